/*
 * Loads data for a fragment that shows branch-work entries under a parent item: getList fetches a
 * page of item bill actions and getDetailsData fetches one branch-work record. Both methods follow
 * the same path. Each reads request values from the attached fragment, takes the tenant id from
 * the first locally stored User and adds the token kept in SPTool. It then runs a Retrofit call on
 * the IO scheduler and delivers the result back to the fragment on the main thread. Each
 * Subscription is passed to addSubscribe, and the loading indicator is shown before the call and
 * hidden in every callback.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkTotalDepartDetailFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchWorkTotalDepartDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.model.bean.ItemBillActionListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class BranchWorkTotalDepartDetailsPresenter extends BranchWorkTotalDepartDetailsContract.Presenter {
    @Override
    public void getList() {
        // The attached view must be a BranchWorkTotalDepartDetailFragment, because the cast is
        // what exposes its getters for projectId, parentId, status and limitStart; any other view
        // type throws ClassCastException here.
        final BranchWorkTotalDepartDetailFragment view = (BranchWorkTotalDepartDetailFragment) getView();
        view.showLoading();
        // At least one User row must be stored locally, and only the first row's tenant id is
        // used; with an empty table get(0) throws before any request is sent.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("tenantId", tenantId);
        // The function id is the fixed value 33 here, while getDetailsData looks its function id
        // up in the local Function table.
        map.put("functionId", 33);
        map.put("parentId", view.getParentId());
        map.put("status", view.getStatus());
        // limitStart comes from the fragment while limitEnd is always 10, so changing limitStart
        // in the fragment is the only way these requests differ from one call to the next.
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        // The token is read from SPTool on each call, so a token stored after the presenter was
        // created is still picked up; an empty string is sent when none is stored.
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getItemBillActionList(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())       //请求完成后在主线程中执行
                .subscribe(new Subscriber<ItemBillActionListBean>() {
                    @Override
                    public void onCompleted() {
                        // In RxJava a successful call delivers onNext and then onCompleted, so
                        // hideLoading can run twice; calling it here as well clears the indicator
                        // when the call completes without emitting anything.
                        view.hideLoading();
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream and onCompleted does not follow, so the
                        // indicator has to be hidden here too; the fragment receives only the
                        // exception message.
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(ItemBillActionListBean Data) {
                        view.hideLoading();
                        // A null response or a response without a body is dropped without telling
                        // the fragment, so whatever list it already shows stays unchanged.
                        if (Data != null && Data.getBody() != null){
                            view.setList(Data);
                        }
                    }

                });
        addSubscribe(subscription);
    }

    @Override
    public void getDetailsData() {
        final BranchWorkTotalDepartDetailFragment view = (BranchWorkTotalDepartDetailFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // unique() returns null when no Function row has this name, and greenDAO throws if more
        // than one row matches.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分部分项")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("status", view.getStatus());
        // When the lookup finds no row, functionId is left out of the request entirely rather than
        // sent as null.
        if (unique != null){
            map.put("functionId", unique.getId().intValue());
        }
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBranchWorkDetails(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())       //请求完成后在主线程中执行
                .subscribe(new Subscriber<BranchWorkDetailsBean>() {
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
                    public void onNext(BranchWorkDetailsBean Data) {
                        view.hideLoading();
                        if (Data != null && Data.getBody() != null){
                            view.setData(Data);
                        }
                    }

                });
        addSubscribe(subscription);
    }
}
