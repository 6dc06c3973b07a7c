/*
 * Drives the check-in screen through three requests on SignOnFragment: server time, the sign list
 * for a date, week and time, and the sign action. Each reads the tenant id from the first stored
 * user and the token from SPTool, then shows loading. Each request subscribes on the io scheduler,
 * delivers its results on the main thread and hands its subscription to addSubscribe. None of the
 * three reads another's result inside this class.
 */
package com.fenvalix.projectmanager.sign.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.SignOnBean;
import com.fenvalix.projectmanager.sign.SignOnFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class SignOnPresenter extends SignOnContract.Presenter {

    @Override
    public void getServertime() {
        // The cast requires a SignOnFragment view; another view type throws ClassCastException.
        final SignOnFragment view = (SignOnFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty local user table throws IndexOutOfBoundsException here, before loading is
        // shown.
        final User user = userList.get(0);
        int tenantId = user.getTenantId();

        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        // Unlike getSignList and getSign, the tenant id goes into this map as a String.
        map.put("tenantId",String.valueOf(tenantId));
        String token = SPTool.getString("token","");
        map.put("token", token);
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
                .subscribeOn(Schedulers.io()) //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG","onError");
                    }

                    // onNext leaves the indicator up; it is hidden only by onCompleted or onError.
                    @Override
                    public void onNext(ServerTime serverTime) {
                        // The try is required because onNext cannot declare the checked
                        // ParseException. A parse failure is only printed, so the subscriber is
                        // not errored and onCompleted still hides loading.
                        try {
                            view.dataserverTime(serverTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }



                });
        addSubscribe(subscribe);
    }

    @Override
    public void getSignList() {
        final SignOnFragment view = (SignOnFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User user = userList.get(0);
        int tenantId = user.getTenantId();
        // Whatever SPTool returns, including the -1 passed as the default argument, goes into the
        // map as userId.
        int userId = SPTool.getInt("USER_ID",-1);

        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("signDate",view.getSignDate());
        map.put("signWeek",view.getSignWeek());
        // signTime here comes from getSignTime, not from getSignTrueTime as in getSign.
        map.put("signTime",view.getSignTime());
        map.put("tenantId",tenantId);
        String token = SPTool.getString("token","");
        map.put("token", token);
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getSignList(map)
                .subscribeOn(Schedulers.io()) //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new Subscriber<SignOnBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(SignOnBean serverTime) {
                        // onCompleted hides loading again after this, so a successful reply calls
                        // hideLoading twice; a null reply only hides loading.
                        view.hideLoading();
                        if (serverTime != null) {
                            view.dataSignListArrived(serverTime);
                        }
                    }



                });
        addSubscribe(subscribe);
    }

    @Override
    public void getSign() {
        // Same preconditions as the other two requests: a SignOnFragment view and at least one
        // stored user.
        final SignOnFragment view = (SignOnFragment) getView();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User user = userList.get(0);
        int tenantId = user.getTenantId();
        int userId = SPTool.getInt("USER_ID",-1);

        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("signDate",view.getSignDate());
        map.put("departId",view.getDepartmentId());
        map.put("signTime",view.getSignTrueTime());
        map.put("tenantId",tenantId);
        map.put("signNumber",view.getSignNumber());
        // The map keys differ from the getter names: the module id travels as modelId and the sign
        // name as type.
        map.put("modelId",view.getMoudleId());
        map.put("type",view.getSignName());
        map.put("location",view.getAddress());
        map.put("countDate",view.getCountDate());
        String token = SPTool.getString("token","");
        map.put("token", token);
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().sign(map)
                .subscribeOn(Schedulers.io()) //請求數據的事件發生在io線程
                .observeOn(AndroidSchedulers.mainThread())  //請求完成後在主線程更显UI
                .subscribe(new Subscriber<FeedBackRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(FeedBackRes serverTime) {
                        // On success the reply reaches dataDoSignArrived and loading is hidden
                        // both here and in onCompleted; errors go to onFailed with the exception
                        // message.
                        view.hideLoading();
                        if (serverTime != null) {
                            view.dataDoSignArrived(serverTime);
                        }
                    }



                });
        addSubscribe(subscribe);
    }


}
