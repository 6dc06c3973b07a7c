/*
 * Loads a page of UAV list entries for the current tenant and project: getList takes the tenant id
 * from the first locally stored User row, adds the token, project id, search text and offset,
 * calls getUAVList on the IO scheduler, and passes a non-null UAVListBean to the fragment's
 * setList on the main thread.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.UAVListBean;
import com.fenvalix.projectmanager.smartsite.UAVListFragment;
import com.fenvalix.projectmanager.smartsite.contract.UAVListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class UAVListPresenter extends UAVListContract.Presenter {
    @Override
    public void getList() {
        final UAVListFragment view = (UAVListFragment) getView();
        // The user lookup runs before showLoading, so with no stored User the get(0) below throws
        // IndexOutOfBoundsException before any loading indicator appears.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("token", SPTool.getString("token", ""));
        param.put("tenantId", tenantId);
        param.put("projectId", view.getProId());
        // The search text is sent under searchName here, not under serialNo as in the site lists.
        param.put("searchName", view.getSearchName());
        param.put("limitStart", view.getLimitStart());
        // limitEnd is fixed at 10 while limitStart follows the view, e.g. limitStart 30 still
        // sends limitEnd 10.
        param.put("limitEnd", 10);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getUAVList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UAVListBean>() {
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
                    public void onNext(UAVListBean data) {
                        view.hideLoading();
                        // A null payload skips setList after loading has been hidden.
                        if (data != null) {
                            view.setList(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
