/*
 * Fetches the five cost data lists for AllDataFragment over Retrofit with RxJava. Each method
 * reads query values from the view, the tenant id from the first stored user row and the token
 * from SPTool, then builds a parameter map. It runs the call on the io scheduler and delivers on
 * the main thread. A non-null result goes to the matching view setter, any error message goes to
 * view.onFailed, and the Subscription is handed to addSubscribe. The methods share no state
 * besides the view.
 */
package com.fenvalix.projectmanager.costmanager.alldata;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ItemBillActionListBean;
import com.fenvalix.projectmanager.model.bean.ManagerNewListBean;
import com.fenvalix.projectmanager.model.bean.MeasureProgramListBean;
import com.fenvalix.projectmanager.model.bean.OtherItemListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class AllDataPresenter extends AllDataContract.Presenter {

    @Override
    public void getBranchWorkList() {
        // The cast requires the attached view to be an AllDataFragment; any other View
        // implementation throws ClassCastException here.
        AllDataFragment view = (AllDataFragment) getView();

        // Reads the first row of the local user table, so at least one user must be stored; an
        // empty table makes get(0) throw before any request is sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Each view value is read once while the map is built; a later change in the view needs a
        // new call.
        map.put("projectId", view.getProjectId());
        map.put("tenantId", tenantId);
        map.put("limitStart", view.getLimitStart());//分页开始
        // Page size stays 10 for every page; only limitStart from the view moves between requests.
        map.put("limitEnd", 10);
        // Function id is a fixed 33 here, while three of the other methods resolve it by function
        // name from the local Function table.
        map.put("functionId", 33);
        map.put("parentId", view.getParentId());
        map.put("status", view.getStatus());
        map.put("searchName", view.getSearchName());
        map.put("industryType", view.getIndustryType());
        // Falls back to an empty string when no token has been saved, so the request is still
        // sent.
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getItemBillActionList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemBillActionListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes the raw exception message, which may be null, as the only failure
                        // signal to the view.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ItemBillActionListBean danweiData) {

                        // A null item is ignored, and no setter is called.
                        if (danweiData != null) {
                            view.setNewBranchWorkList(danweiData);
                        }

                    }
                });
        // Kept with the presenter's other subscriptions through addSubscribe, as in every method
        // here.
        addSubscribe(subscription);
    }

    @Override
    public void getOtherItemList() {
        AllDataFragment view = (AllDataFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // unique() returns null when no Function has this name, and more than one match makes
        // greenDAO throw.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分部分项")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", view.getParentId());
        map.put("projectId", view.getProjectId());
        // Without a matching Function, the functionId key is left out of the request entirely.
        if (manage != null) {
            map.put("functionId", manage.getId().intValue());
        }
        // Both time bounds are always sent as empty strings; the view has no getter for them.
        map.put("searchStartTime", "");
        map.put("searchEndTime", "");
        map.put("searchName", view.getSearchName());
        map.put("limitStart", view.getLimitStart());
        // limitEnd and tenantId go as strings here, whereas getManagerFeeList sends limitEnd as an
        // int; the map takes any Object.
        map.put("limitEnd", "10");
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getOtherItemList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OtherItemListBean>() {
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
                    public void onNext(OtherItemListBean danweiData) {
                        if (danweiData != null) {
                            view.setOtherItemList(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getManagerFeeList() {
        AllDataFragment view = (AllDataFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分部分项")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", view.getParentId());
        map.put("projectId", view.getProjectId());
        if (manage != null) {
            map.put("functionId", manage.getId().intValue());
        }
        map.put("searchStartTime", "");
        map.put("searchEndTime", "");
        map.put("searchName", view.getSearchName());
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        // Same map as getOtherItemList apart from limitEnd being an int; only the endpoint and
        // result type differ.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getManagerFeeNewList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ManagerNewListBean>() {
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
                    public void onNext(ManagerNewListBean danweiData) {

                        if (danweiData != null) {
                            view.setManagerFeeList(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getMeasureProgramList() {
        AllDataFragment view = (AllDataFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分部分项")).unique();
        // userId and departId come from the same first user row, and each of these calls runs the
        // user query again.
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int dimDepart = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> map = new HashMap<>();
        map.put("searchName", view.getSearchName());
        map.put("tenantId", tenantId);
        // Status is fixed to "M" here instead of taken from getStatus, and parentId is not sent.
        map.put("status", "M");
        map.put("projectId", view.getProjectId());
        map.put("ownerId", userId);
        map.put("dimDepart", dimDepart);
        if (manage != null) {
            map.put("functionId", manage.getId().intValue());
        }
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        map.put("industryType", view.getIndustryType());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBranchWorkAllList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MeasureProgramListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(MeasureProgramListBean danweiData) {
                        if (danweiData != null) {
                            // Results of this method go to setBranchWorkList, while
                            // getBranchWorkList answers through setNewBranchWorkList.
                            view.setBranchWorkList(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getMeasureProjectList() {
        AllDataFragment view = (AllDataFragment) getView();
        HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId().intValue();
        Map<String, Object> map = new HashMap<>();
        // Sends no tenantId, functionId or parentId, only the project, paging, status, industry
        // type, search text and token.
        map.put("projectId", view.getProjectId());
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        map.put("status", view.getStatus());
        map.put("industryType", view.getIndustryType());
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));

        // Returns the same ItemBillActionListBean type as getBranchWorkList but from a separate
        // endpoint, and the result is delivered to setMeasureProjectList.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMeasureBillActionList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemBillActionListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError:::");
                    }

                    @Override
                    public void onNext(ItemBillActionListBean danweiData) {
                        if (danweiData != null) {
                            view.setMeasureProjectList(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
