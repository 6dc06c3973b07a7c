/*
 * Loads and saves customer chat-record entries for the chat records fragment through the shared
 * Retrofit service. Each method reads its inputs from the view and builds a parameter map that
 * includes the token from SPTool. It runs the call on an IO thread and delivers results on the
 * Android main thread. Both methods show the loading state first, hide it in every callback, and
 * then register the subscription with addSubscribe.
 */
package com.fenvalix.projectmanager.customerinformation.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.customerinformation.CustomerInformationChatRecordsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.ClientStepBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class CustomerRecordPresenter extends CustomerRecordContruct.Presenter {

    @Override
    public void recordSteps() {
        // The cast ties this presenter to CustomerInformationChatRecordsFragment, so attaching any
        // other view throws ClassCastException here.
        final CustomerInformationChatRecordsFragment view = (CustomerInformationChatRecordsFragment) getView();
        view.showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("cid", view.getCustomerId());
        // The page size is fixed at 10 and only the page number comes from the view, so each page
        // step moves the server request by a block of ten records.
        param.put("pageSize", 10);
        param.put("pageNum", view.pageNum());
        param.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCustomerRecords(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ClientStepBean>() {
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
                    public void onNext(ClientStepBean clientStepBean) {
                        // On a normal response hideLoading runs here and again in onCompleted, so
                        // the view must tolerate two calls. A null bean is dropped without
                        // notifying the view.
                        view.hideLoading();
                        if (clientStepBean != null) {
                            view.onClientStepsArrived(clientStepBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void saveSingleInfo() {
        final CustomerInformationChatRecordsFragment view = (CustomerInformationChatRecordsFragment) getView();
        view.showLoading();
        // With no User row stored locally, uid keeps its default of 0, so the save is still sent
        // with creator 0 instead of failing.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        Integer uid = 0;
        if (user != null) {
            uid = user.getUserId();
        }
        Map<String, Object> param = new HashMap<>();
        param.put("cid", view.getCustomerId());
        // The record text sent as name is whatever getContent returns at call time; this method
        // does not check it for null or empty.
        param.put("name", view.getContent());
        param.put("creator", uid);
        param.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveSingleInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackResultBean>() {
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
                    public void onNext(BackResultBean backResultBean) {
                        view.hideLoading();
                        if (backResultBean != null) {
                            view.onSaveArrived(backResultBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
