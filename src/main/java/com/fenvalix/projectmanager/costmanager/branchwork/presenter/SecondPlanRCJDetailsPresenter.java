/*
 * Fetches the detail record of one RCJ item on a plan bill for SecondPlanRCJDetailsFragment,
 * sending the same fields to the same getRCJDetails endpoint as the bid-side details presenter.
 * The tenant id comes from the first stored User. The bill id, tag and the item's code, type,
 * name, specifications and unit come from the fragment. The request runs on an IO thread. On the
 * main thread, loading is hidden and getDetails receives the bean only when its body is non-null.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.SecondPlanRCJDetailsFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.SecondPlanRCJDetailsContract;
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

public class SecondPlanRCJDetailsPresenter extends SecondPlanRCJDetailsContract.Presenter {
    @Override
    public void getRCJDetails() {
         // The cast ties this presenter to SecondPlanRCJDetailsFragment, whose getters supply the
         // request fields.
         final SecondPlanRCJDetailsFragment view = (SecondPlanRCJDetailsFragment) getView();
        view.showLoading();
        // The query runs on the calling thread. If no User is stored, get(0) throws and the
        // request is never sent.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // tenantId is converted to a String before it goes into the map.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("billId", view.getBillId());
        map.put("tag", view.getRCJTag());
        map.put("code", view.getCode());
        map.put("type", view.getType());
        map.put("name", view.getName());
        map.put("specifications", view.getSpecifications());
        map.put("unit", view.getUnit());
        map.put("token",SPTool.getString("token",""));
        // The endpoint call is built and subscribed at once, so the request starts here.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getRCJDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RCJDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors pass only their message to the view, then hide the loading
                        // indicator.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RCJDetailsBean rcjDetailsBean) {
                        // Loading is hidden on the first item, before onCompleted hides it again.
                        view.hideLoading();
                        // Only a non-null bean with a non-null body is passed on. Anything else is
                        // ignored without telling the view.
                        boolean isSuccess = (rcjDetailsBean != null) && (rcjDetailsBean.getBody() != null);
                        if (isSuccess) {
                            view.getDetails(rcjDetailsBean);
                        }
                    }
                });
        // The subscription is handed to addSubscribe.
        addSubscribe(subscription);
    }
}
