/*
 * Fetches the tenant's department tree and removes employees from a department through the shared
 * Retrofit service, with both requests built the same way. Each method casts the attached view to
 * AllDepartmentFragment, shows loading, reads the tenant id from the first stored User row and
 * builds a parameter map that includes the saved token. It subscribes on the io scheduler and
 * delivers results on the Android main thread. Each subscriber hides loading on every terminal
 * path, sends errors to the view's onFailed and forwards non-null results to the view.
 * Subscriptions are handed to addSubscribe from BasePresenter.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.organizationalstructure.AllDepartmentFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 全部部门
 *
 */
public class AllDepartmentPresenter extends AllDepartmentContract.Presenter {
    /***
     * 获取部门树
     ***/
    @Override
    public void getDepartmentTree() {
        // The cast requires the attached view to be an AllDepartmentFragment; any other View
        // implementation throws ClassCastException here, before loading is shown.
        final AllDepartmentFragment view = (AllDepartmentFragment) getView();
        view.showLoading();
        // Requires at least one User row in the local database: on an empty table get(0) throws
        // IndexOutOfBoundsException before any request is made, and the loading indicator shown
        // above is never hidden.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        Map<String, Object> parent = new HashMap<>();
        parent.put("tenantId", tenantId);
        // parentid "-1" and orderId "-2" are fixed String values, so the tree request takes no
        // input from the view apart from nothing at all, only the stored tenant and token.
        parent.put("parentid", "-1");
        parent.put("orderId", "-2");
        parent.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getDepartmentTree(parent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        // Loading is hidden here and again in onCompleted; a null response or one
                        // whose department list is null is dropped without calling the view.
                        view.hideLoading();
                        if (banZuDetails != null && banZuDetails.getDepartList() != null) {
                            view.dataDepartmentTreeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void removeEmployee() {
        final AllDepartmentFragment view = (AllDepartmentFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        Map<String, Object> parent = new HashMap<>();
        parent.put("tenantId", tenantId);
        // The removal is scoped by getDimdepartId() as an Integer, and the user list is the String
        // from partInId(); both are read once, when the request is built.
        parent.put("departId", view.getDimdepartId());
        parent.put("userIds", view.partInId());
        parent.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .removeEmployeeList(parent)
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
                    public void onNext(FeedBackRes banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {

                            view.dataRemoveEmployeeList(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
