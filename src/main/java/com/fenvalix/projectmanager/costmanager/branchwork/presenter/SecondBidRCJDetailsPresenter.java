/*
 * Fetches the detail record of one RCJ item on a bid bill and hands it to
 * SecondBidRCJDetailsFragment. getRCJDetails reads the tenant id from the first stored User and
 * pulls the item's identifying fields from the fragment. It then calls the getRCJDetails REST
 * endpoint through RxJava on an IO thread. The reply comes back on the Android main thread, where
 * loading is cleared and the view gets the bean only when its body is present.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.SecondBidRCJDetailsFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.SecondBidRCJDetailsContract;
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

public class SecondBidRCJDetailsPresenter extends SecondBidRCJDetailsContract.Presenter {
    @Override
    public void getRCJDetails() {
         // getView() is cast to the concrete fragment because the getters below (getBillId,
         // getCode, getUnit and so on) are read from it; any other view type throws
         // ClassCastException here.
         final SecondBidRCJDetailsFragment view = (SecondBidRCJDetailsFragment) getView();
        view.showLoading();
        // Loads every stored User on the calling thread and uses the first one's tenant id. With
        // no stored User, get(0) throws IndexOutOfBoundsException before any request is made, and
        // hideLoading is never reached.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The tenant id is sent as a String, while the other fields go in as the fragment's
        // getters return them.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("billId", view.getBillId());
        map.put("tag", view.getRCJTag());
        map.put("code", view.getCode());
        map.put("type", view.getType());
        map.put("name", view.getName());
        map.put("specifications", view.getSpecifications());
        map.put("unit", view.getUnit());
        // The saved token travels in the same parameter map, and the empty default is used when
        // none was stored.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn runs the network call on the IO scheduler, and observeOn delivers every
        // callback on the main thread, where the view methods below are called.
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
                        // Only the exception message reaches the view, and it is null for
                        // exceptions created without one.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RCJDetailsBean rcjDetailsBean) {
                        // hideLoading runs here and again in onCompleted, so the indicator clears
                        // as soon as data arrives.
                        view.hideLoading();
                        // A null bean or a null body is dropped without calling onFailed, so the
                        // view gets neither details nor an error.
                        boolean isSuccess = (rcjDetailsBean != null) && (rcjDetailsBean.getBody() != null);
                        if (isSuccess) {
                            view.getDetails(rcjDetailsBean);
                        }
                    }
                });
        // The subscription is handed to the base presenter through addSubscribe.
        addSubscribe(subscription);
    }
}
