/*
 * Loads the whole department tree for the signed-in tenant and hands it to the first
 * organizational-structure screen. getDepartmentTree reads the tenant id from the first locally
 * stored user. It builds the request parameters with the saved token and subscribes to the
 * getDepartmentTree call, doing the work on the IO scheduler and running callbacks on the Android
 * main thread. The subscriber passes a usable result to the fragment, and each of its callbacks
 * closes the loading dialog.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.organizationalstructure.OrganizationalStructureFirstFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class OrganizationalStructureFirstPresenter extends OrganizationalStructureFirstContract.Presenter {

    /**
     * 获取组织结构树
     */
    @Override
    public void getDepartmentTree() {
        // The cast requires the attached view to be an OrganizationalStructureFirstFragment; any
        // other view type throws ClassCastException here.
        final OrganizationalStructureFirstFragment view = (OrganizationalStructureFirstFragment) getView();
        view.showLoading();
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Takes the tenant from the first stored User row; an empty table makes get(0) throw
        // IndexOutOfBoundsException before any request is made.
        int id = user.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", id);
        map.put("parentid", "-1");
        map.put("orderId", "-1");
        // The token is read from SPTool with an empty string as the fallback, so the token key is
        // always present in the map even when nothing was saved.
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDepartmentTree(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DepartmentTreeBean>() {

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
                    public void onNext(DepartmentTreeBean banZuDetails) {
                        // Hiding the dialog before the check means a null bean or a null
                        // department list still clears the loading state, but nothing is delivered
                        // to the view.
                        view.hideLoading();
                        if (banZuDetails != null && banZuDetails.getDepartList() != null) {
                            view.dataDepartmentTreeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
