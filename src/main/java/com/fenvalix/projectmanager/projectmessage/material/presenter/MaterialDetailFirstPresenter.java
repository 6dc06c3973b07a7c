/*
 * Drives MaterialDetailFirstFragment: getDetails loads one material record, delete removes it, and
 * getFuctionFlag fetches permission data for the record's category. Each method casts getView() to
 * that fragment, shows loading and reads the tenant from the first local User and the token from
 * SPTool. It then runs a Retrofit call on the IO scheduler, delivers results on the main thread
 * and hands the subscription to addSubscribe. getDetails and delete both identify the record by
 * view.getBanZuId(), so the fragment must know that id before either call.
 */
package com.fenvalix.projectmanager.projectmessage.material.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.material.fragment.MaterialDetailFirstFragment;
import com.fenvalix.projectmanager.projectmessage.material.presenter.contract.MaterialDetailFirstContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * The methods cast getView() to MaterialDetailFirstFragment, so only that fragment type works as
 * this presenter's view.
 */
public class MaterialDetailFirstPresenter extends MaterialDetailFirstContract.Presenter{

    @Override
    public void getDetails() {
        //获取View
        MaterialDetailFirstFragment view = (MaterialDetailFirstFragment) getView();

        //显示进度条
        view.showLoading();
        //用户信息
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty User table makes get(0) throw after showLoading has run.
        int tenantId = userList.get(0).getTenantId();
        Map<String,Object> params = new HashMap<>();
        // The record id is sent as a string, so id 42 goes out as "42".
        params.put("id",String.valueOf(view.getBanZuId()));
        // functionId is fixed at 0 here, whereas the add presenter looks up a local Function row.
        params.put("functionId", 0);
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMaterialDetails(params)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//主线程显示数据
                .subscribe(new Subscriber<MaterialDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        //隐藏进度条
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        //隐藏进度条
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MaterialDetailBean data) {
                        //隐藏进度条
                        view.hideLoading();
                        //数据加载成功
                        if (data != null && data.getBody() != null) {
                            view.dataArrived(data);
                        }
                    }
                });

        addSubscribe(subscription);
    }


    /**
     * Deletes the record the fragment is showing, identified by the same getBanZuId value as
     * getDetails.
     */
    @Override
    public void delete() {
        //获取View
        MaterialDetailFirstFragment view = (MaterialDetailFirstFragment) getView();
        // The tenant is read before showLoading, so an empty User table throws before the loading
        // state appears.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        //显示进度条
        view.showLoading();
        Map<String,Object> params = new HashMap<>();
        // The single record id is sent under the key "list" as a string.
        params.put("list",String.valueOf(view.getBanZuId()));
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token",""));

        // delectMessage reports its result as BackData, which goes to deleteRes.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .delectMessage(params)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//主线程显示数据
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        //隐藏进度条
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        //隐藏进度条
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData data) {
                        //隐藏进度条
                        view.hideLoading();
                        //数据加载成功
                        if (data != null)
                            view.deleteRes(data);
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Fetches the permission data that matches the record's category.
     */
    @Override
    public void getFuctionFlag() {
        MaterialDetailFirstFragment view = (MaterialDetailFirstFragment) getView();
        view.showLoading();
        //用户信息
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        //功能点信息
        Map<String, Object> params = new HashMap<>();
        // view.getType() picks one of three fixed permission names. Any other type sends no name
        // key, and a null type throws NullPointerException at equals.
        if (view.getType().equals("材料")){
            params.put("name", "材料信息");
        }else if (view.getType().equals("油料")) {
            params.put("name", "油料信息");
        }else if (view.getType().equals("设备")){
            params.put("name", "机械信息");
        }
        // tenantId is sent as an int here, not as a string.
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token", ""));
        // getTwoAutho returns a PlatformAuthoBean for the chosen name.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(params)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//主线程显示数据
                .subscribe(new Subscriber<PlatformAuthoBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        //隐藏进度条
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        //隐藏进度条
                        view.hideLoading();
                    }

                    // Unlike the other callbacks, this one passes data on without a null check, so
                    // a null response reaches dataFuctionFlag as null.
                    @Override
                    public void onNext(PlatformAuthoBean data) {
                        //隐藏进度条
                        view.hideLoading();
                        //数据加载成功
                        view.dataFuctionFlag(data);
                    }
                });

        // The subscription is handed to addSubscribe, as in the other two methods.
        addSubscribe(subscription);
    }
}
