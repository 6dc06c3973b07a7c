/*
 * Loads one page of supplier payment records: getList reads filters from the detail fragment and
 * ids from the first stored User row, posts them through getSupplierPayList on an io thread, and
 * delivers a non-null result to setList on the main thread. The subscription is registered through
 * addSubscribe.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.financialmanage.NewFinancePayTypeDetailFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.NewFinanceListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewFinancePayTypeDetailPresenter extends NewFinancePayTypeDetailContract.Presenter {
    @Override
    public void getList() {
        final NewFinancePayTypeDetailFragment fragment = (NewFinancePayTypeDetailFragment) getView();
        Map<String, Object> map = new HashMap<>();
        // Each of these three reads queries the User table again and takes row 0, so an empty
        // table throws before the request is sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        map.put("token", SPTool.getString("token", ""));
        map.put("belongType",fragment.getOwnerType());
        map.put("payType", fragment.getPayType());
        map.put("searchName", fragment.getSearchName());
        map.put("limitStart", fragment.getLimitStart());
        map.put("projectId",fragment.getProId());
        // limitEnd is always 10 whatever limitStart the fragment supplies.
        map.put("limitEnd", 10);
        // createBy and dimDepart come from the stored User row, while projectId and the other
        // filters come from the fragment.
        map.put("createBy",userId);
        map.put("dimDepart", dimPartId);
        // The tenant id is sent as a String rather than the int itself.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getSupplierPayList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewFinanceListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG",  "onCompleted");
                        fragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        fragment.onFailed(e.getMessage());
                        Log.i("TAG",  "onError");
                        fragment.hideLoading();
                    }

                    @Override
                    public void onNext(NewFinanceListBean cooks) {
                        // A null result only hides the indicator and leaves setList uncalled.
                        fragment.hideLoading();
                        if (cooks != null) {
                            fragment.setList(cooks);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
