/*
 * Loads the advance-payment list for ChooseAdvanceFragment. getList() puts the token, the first
 * stored user's tenant id and the fragment's supplier, project and page values into a request map.
 * It runs the call on an IO thread and hands a non-null result to setList on the main thread,
 * while errors go to onFailed.
 */
package com.fenvalix.projectmanager.financialmanage.chooseadvance;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ChooseAdvancePresenter extends ChooseAdvanceContract.Presenter {


    @Override
    public void getList() {

        final ChooseAdvanceFragment view = (ChooseAdvanceFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty user table makes get(0) throw before any request is made.
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("tenantId", tenantId);
        map.put("id", view.getSupplierId());
        map.put("supplierName",view.getSupplierName());
        map.put("projectId", view.getProId());
        // searchName is always sent empty and scope is fixed at 1, so only the supplier, project
        // and page values vary between calls.
        map.put("searchName", "");
        // limitStart carries the fragment's page number, which starts at 1 there.
        map.put("limitStart", view.getPageNum());
        map.put("scope",1);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAdvancePaymentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewFinanceSecondListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(NewFinanceSecondListBean listBean) {
                        if (listBean != null) {
                            view.setList(listBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }


}
