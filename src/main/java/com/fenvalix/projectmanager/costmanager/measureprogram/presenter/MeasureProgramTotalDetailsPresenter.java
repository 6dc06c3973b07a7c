/*
 * Backs the total detail fragment with four server calls, each built the same way. The tenant id
 * of the first stored user, the fragment's item id and the saved token go into a parameter map.
 * The Retrofit call runs on the io scheduler, and its results arrive on the Android main thread.
 * getDetailsData and deleteItem show and hide the loading indicator; checkUpdate and checkDelete
 * leave it alone and only forward a non-null RequestStatusBean to the matching view callback. Each
 * subscription is passed to the inherited addSubscribe.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.costmanager.measureprogram.fragment.MeasureProgramTotalDetailFragment;
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract.MeasureProgramDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;


/**
 * Concrete presenter for MeasureProgramDetailsContract. It keeps no fields, so each method reads
 * the view and the database again on every call.
 */
public class MeasureProgramTotalDetailsPresenter extends MeasureProgramDetailsContract.Presenter {
    @Override
    public void getDetailsData() {
        // The cast binds this presenter to MeasureProgramTotalDetailFragment, and the anonymous
        // subscriber captures this local, so its callbacks reach the same fragment instance that
        // started the call.
        MeasureProgramTotalDetailFragment view = (MeasureProgramTotalDetailFragment) getView();
        view.showLoading();
        // Needs at least one user row, because list().get(0) throws IndexOutOfBoundsException on
        // an empty table; this runs after showLoading has already been called.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("分部分项")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("status", "M");
        // unique() gives null when no function has this name, and the functionId key is then left
        // out of the map; it throws if several rows match.
        if (function != null) {
            map.put("functionId", function.getId().intValue());
        }
        map.put("tenantId", tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getBranchWorkDetails(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                .subscribe(new Subscriber<BranchWorkDetailsBean>() {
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
                    public void onNext(BranchWorkDetailsBean danweiData) {
                        // onNext and onCompleted both hide the indicator, so a successful response
                        // hides it twice; a null response or null body updates nothing and reports
                        // no error.
                        view.hideLoading();
                        boolean b;
                        b = danweiData != null;
                        b = b && danweiData.getBody() != null;
                        if (b) {
                            view.setData(danweiData);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Sends the delete request. Unlike the detail query, the item id goes under the key list,
     * status M is kept and no functionId is sent.
     */
    @Override
    public void deleteItem() {
        MeasureProgramTotalDetailFragment view = (MeasureProgramTotalDetailFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("list", view.getItemId());
        map.put("status", "M");
        map.put("tenantId", tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendBranchWorkDeleteRequest(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean danweiData) {
                        view.hideLoading();
                        // Only a non-null response reaches checkedDeleteResponse; a null one is
                        // ignored once the indicator has been hidden.
                        if (danweiData != null) {
                            view.checkedDeleteResponse(danweiData);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Calls checkBranchUpdateLimit with only id, tenantId and token. No loading indicator is
     * shown, and none of its callbacks hide one.
     */
    @Override
    public void checkUpdate() {
        MeasureProgramTotalDetailFragment view = (MeasureProgramTotalDetailFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("tenantId", tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().checkBranchUpdateLimit(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go through the same onFailed as the detail and delete requests,
                        // carrying only the exception message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(RequestStatusBean danweiData) {
                        // A null status response is dropped silently.
                        if (danweiData != null) {
                            view.checkUpdateLimit(danweiData);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Same shape as checkUpdate, but calls checkBranchDeleteLimit and forwards the result to
     * checkDeleteLimit.
     */
    @Override
    public void checkDelete() {
        MeasureProgramTotalDetailFragment view = (MeasureProgramTotalDetailFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("tenantId", tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().checkBranchDeleteLimit(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean danweiData) {
                        if (danweiData != null) {
                            view.checkDeleteLimit(danweiData);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
