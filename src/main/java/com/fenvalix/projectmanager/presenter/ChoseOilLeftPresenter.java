/*
 * Fetches one page of list items for ChoseOilLeftFragment. It builds a request map from the first
 * stored user's tenant, the fragment's offset, search text and project filter, and the saved
 * token, then calls getList. The request runs on the io scheduler and results arrive on the
 * Android main thread, where a response with a body goes to materialArrived and an error's message
 * goes to onFailed.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ChoseOilLeftFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.presenter.contract.ChoseOilLeftContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ChoseOilLeftPresenter extends ChoseOilLeftContract.Presenter{

    @Override
    public void getList() {
        // The attached view must be a ChoseOilLeftFragment; any other view type makes this cast
        // throw ClassCastException.
        final ChoseOilLeftFragment view = (ChoseOilLeftFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The tenant comes from row 0 of the local user table, so an empty table throws
        // IndexOutOfBoundsException before any request is built.
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("functionId",0);
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd",10);
        map.put("type","设备");
        map.put("tenantId",tenantId);
        map.put("searchName", view.getSearchName());
        // projectIds is added only when the string is non-empty, so an empty filter leaves the key
        // out of the map entirely; a null return would throw NullPointerException here.
        if (!view.getProjects().equals("")) {
            map.put("projectIds", view.getProjects());
        }
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialMachineOilData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(MaterialMachineOilData materialMachineOilData) {
                        // A null response, or one whose body is null, is dropped silently: the
                        // fragment gets neither materialArrived nor onFailed.
                        if (materialMachineOilData != null && materialMachineOilData.getBody()!=null) {
                            view.materialArrived(materialMachineOilData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
