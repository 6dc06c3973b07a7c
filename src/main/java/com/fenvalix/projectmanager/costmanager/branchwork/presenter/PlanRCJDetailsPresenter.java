/*
 * Fetches the details of one RCJ entry and hands them to PlanRCJDetailsFragment. getRCJDetails
 * copies the bill id, tag and the entry's code, type, name, specifications and unit from the
 * fragment into a request map. It adds the first stored User's tenant id and the SPTool token,
 * then calls getRCJDetails on the IO scheduler. The result is delivered on the main thread, and
 * the subscription goes to addSubscribe.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.PlanRCJDetailsFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.PlanRCJDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.RCJDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class PlanRCJDetailsPresenter extends PlanRCJDetailsContract.Presenter{
    @Override
    public void getRCJDetails() {
        // The attached view must be a PlanRCJDetailsFragment, since all request values come from
        // its getters.
        final PlanRCJDetailsFragment view = (PlanRCJDetailsFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Requires at least one stored User; get(0) throws on an empty table after the loading
        // indicator is already shown.
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // tenantId is sent as a String here, whereas the branch-work presenters put it into the
        // map as an int.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("billId", view.getBillId());
        map.put("tag", view.getRCJTag());
        // These six values are copied exactly as the fragment getters return them, with no
        // conversion or null check in between.
        map.put("code", view.getCode());
        map.put("type", view.getType());
        map.put("name", view.getName());
        map.put("specifications", view.getSpecifications());
        map.put("unit", view.getUnit());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getRCJDetails(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())       //请求完成后在主线程中执行
                .subscribe(new Subscriber<RCJDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RCJDetailsBean Data) {
                        // hideLoading runs both here and in onCompleted, so a stream that
                        // completes without emitting still clears the indicator.
                        view.hideLoading();
                        // A null response or null body is dropped, and getDetails on the fragment
                        // is not called at all.
                        if (Data != null && Data.getBody() != null){
                            view.getDetails(Data);
                        }
                    }

                });
        addSubscribe(subscription);
    }
}
