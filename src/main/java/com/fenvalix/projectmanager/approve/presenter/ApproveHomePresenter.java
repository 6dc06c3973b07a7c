/*
 * Fetches approval counts for the signed-in user and hands them to the approval home fragment.
 * getApproveCount reads the tenant and default project from the first locally stored User and the
 * date range from the fragment. It takes the user id and token from SPTool and sends all of these
 * as one parameter map to the Retrofit service. The result is delivered back to the fragment on
 * the Android main thread.
 */
package com.fenvalix.projectmanager.approve.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.ApproveFragment;
import com.fenvalix.projectmanager.approve.bean.ApproveCountListBean;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveHomeContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ApproveHomePresenter extends ApproveHomeContract.Presenter {
    @Override
    public void getApproveCount() {
        // The attached view must be an ApproveFragment, or this cast throws ClassCastException; it
        // is final so the anonymous Subscriber below can call back into it.
        final ApproveFragment view = (ApproveFragment) getView();
        // Tenant comes from the first row of the local User table; with no stored user, get(0)
        // throws IndexOutOfBoundsException before loading is ever shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("searchStartTime", view.getStartTime());
        map.put("searchEndTime", view.getEndTime());
        map.put("projectId", user.getDefaultProjectId());
        // SPTool falls back to -101 for the user id and an empty string for the token when nothing
        // is stored.
        map.put("approvalUserId", SPTool.getInt("USER_ID", -101));
        map.put("token", SPTool.getString("token", ""));
        // Network work runs on the IO scheduler and callbacks on the main thread, so the fragment
        // is only touched from the UI thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveCountList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveCountListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveCountListBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null) {
                            view.setCount(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
