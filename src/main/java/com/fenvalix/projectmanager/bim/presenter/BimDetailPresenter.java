/*
 * Sends four BIM requests (upload, pull, token and update) over the shared Retrofit service and
 * routes each reply to the detail view. Every method casts the attached view to BimDetailActivity.
 * It then builds a parameter map from the view's getters, the tenant id of the first stored User
 * and the saved login token. The request is subscribed on the IO scheduler and observed on the
 * main thread. Success values go to the view's matching callback, errors are only logged, and each
 * subscription is handed to addSubscribe on the base presenter.
 */
package com.fenvalix.projectmanager.bim.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bim.BimDetailActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BimDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class BimDetailPresenter  extends BimDetailContract.Presenter {

    /**
     * 上传BIM模型文件
     */
    @Override
    public void upload() {
        // The cast throws ClassCastException if the attached view is any other BaseView; the
        // variable is final so the anonymous subscriber can use it.
        final BimDetailActivity view = (BimDetailActivity) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("ossUrl", view.getOssUrl());
        params.put("fileName", view.getFileName());
        // Takes the first row of the local User table; get(0) throws IndexOutOfBoundsException
        // when no user is stored, and then no request is sent.
        List<User> all = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = all.get(0);
        // Kept as Integer, so a null tenant id is put into the map as null instead of throwing on
        // unboxing.
        Integer tenantId = user.getTenantId();
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token",""));
        // The request runs on the IO scheduler and the callbacks below run on the Android main
        // thread, where the view methods are called.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBimUpload(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BimDetailBean>() {
                    // RxJava calls onCompleted after onNext when the request succeeds, so this is
                    // where the loader is hidden after a successful upload.
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    // Failures are logged without the exception and the view gets no failure
                    // callback; only the loader is hidden.
                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BimDetailBean data) {
                        view.uploadSuccess(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void pull() {
        // pull does not call showLoading itself, but hides the loader on every outcome, including
        // the parameter failure below.
        final BimDetailActivity view = (BimDetailActivity) getView();
        Map<String, Object> params = new HashMap<>();
        // If any step here throws, the error is logged, the loader is hidden and no request is
        // sent.
        try {
            params.put("fileId", view.getFileId());
            List<User> all = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
            User user = all.get(0);
            Integer tenantId = user.getTenantId();
            params.put("tenantId", tenantId);
            params.put("token", SPTool.getString("token",""));
        }catch (Exception e){
            Log.e("TAG", "pull", e);
            view.hideLoading();
            return;
        }

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBimPull(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BimDetailBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BimDetailBean data) {
                        view.pullSuccess(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getToken() {
        // Builds the same fileId, tenantId and token map as pull but without a try block, so an
        // empty User table throws out of this method.
        final BimDetailActivity view = (BimDetailActivity) getView();
        Map<String, Object> params = new HashMap<>();
        params.put("fileId", view.getFileId());
        List<User> all = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = all.get(0);
        Integer tenantId = user.getTenantId();
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBimToken(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BimDetailBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    // The loader is hidden here before tokenSuccess and again in onCompleted, so
                    // the view's hideLoading must tolerate being called twice.
                    @Override
                    public void onNext(BimDetailBean data) {
                        view.hideLoading();
                        view.tokenSuccess(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendTime() {
        // sendTime touches no loader at all: it posts the BIM id with the view token, and on error
        // it only logs.
        final BimDetailActivity view = (BimDetailActivity) getView();
        Map<String, Object> params = new HashMap<>();
        params.put("id", view.getBimId());
        params.put("viewToken", view.getViewToken());
        List<User> all = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = all.get(0);
        Integer tenantId = user.getTenantId();
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateBimInfo(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BimDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(BimDetailBean data) {
                        view.sendSuccess(data);
                    }
                });
        addSubscribe(subscription);
    }
}
