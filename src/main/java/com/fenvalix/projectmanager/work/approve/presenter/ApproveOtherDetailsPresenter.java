/*
 * Loads an approval and saves a decision on it for ApproveOtherDetailsFragment, the only view type
 * this presenter accepts. Both methods take the tenant from the first stored user and the token
 * from SPTool. The approval id comes from getApproveMainId. Each request runs on the IO scheduler
 * with its callbacks on the main thread. Only responses with status code "1" reach
 * setApproveDetails or setSaveApproveSubmit. Other codes and null bodies are dropped silently, and
 * transport errors go to onFailed with the exception message.
 */
package com.fenvalix.projectmanager.work.approve.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.approve.ApproveOtherDetailsFragment;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApproveOtherDetailsPresenter extends ApproveOtherDetailsContract.Presenter {


    @Override
    public void getApproveDetails() {
        //获取租户id
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // A view that is not ApproveOtherDetailsFragment fails this cast with ClassCastException.
        final ApproveOtherDetailsFragment view = (ApproveOtherDetailsFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", view.getApproveMainId());
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token", ""));
        Subscription sub = HttpRestService.getInstance().getRetrofitService()
                .getApproveDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveDetailsBean>() {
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
                    public void onNext(ApproveDetailsBean backData) {
                        view.hideLoading();
                        // A non-"1" code such as "0" does not reach onFailed; only the indicator
                        // is hidden.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setApproveDetails(backData);
                            }
                        }
                    }
                });
        // Registers the subscription with the base presenter.
        addSubscribe(sub);
    }

    /**
     * Posts the decision with saveApproveSubmit. The response is a FeedBackRes rather than the
     * RequestStatusBean used by the agree-or-disagree submit.
     */
    @Override
    public void getApproveSubmit() {
        //获取租户id
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final ApproveOtherDetailsFragment view = (ApproveOtherDetailsFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // state is the String from getState, passed through unchanged; the presenter adds no fixed
        // value.
        params.put("state", view.getState());
        params.put("tenantId", tenantId);
        params.put("id", view.getApproveMainId());
        // The opinion text from the view is sent as is, and an empty or null opinion is not
        // checked here.
        params.put("opinion", view.getOpinion());
        params.put("token", SPTool.getString("token", ""));
        Subscription sub = HttpRestService.getInstance().getRetrofitService()
                .saveApproveSubmit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedBackRes>() {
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
                    public void onNext(FeedBackRes backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only code "1" calls setSaveApproveSubmit. A failed save therefore
                            // gives no message unless the request itself errors.
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }
                });
        addSubscribe(sub);
    }
}
