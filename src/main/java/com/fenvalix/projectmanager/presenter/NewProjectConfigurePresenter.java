/*
 * Asks the server which project-settings menu entries are enabled for the tenant, in two separate
 * batches. Both methods call the same getTwoAutho endpoint with a comma-separated list of menu
 * names in one "name" parameter. They differ only in the list and in which fragment callback
 * receives the result. Each method shows the fragment's loading indicator before the request and
 * hides it on the first callback.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.presenter.contract.NewProjectConfigueContract;
import com.fenvalix.projectmanager.projectmessage.NewProjectConfigureFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


/**
 * 获取项目设置权限菜单
 */
public class NewProjectConfigurePresenter extends NewProjectConfigueContract.Presenter {
    @Override
    public void getFuctionFlag() {
        // The view must be a NewProjectConfigureFragment.
        final NewProjectConfigureFragment view= (NewProjectConfigureFragment) getView();
        view.showLoading();
        // The tenant id is read after showLoading, so row 0 of the user table must exist for the
        // request to go out.
        int tenantId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map=new HashMap<>();
            // Six menu names travel as a single comma-separated string, and the reply for all of
            // them arrives as one PlatformAuthoBean.
            map.put("name","领导班子,项目文档,包月设备,料场信息,合同计划,项目监控");
        // The tenant id is sent as an int.
        map.put("tenantId",tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        // The bean is passed to dataFuctionFlag without a null check, and the
                        // indicator is hidden again when onCompleted follows.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag1() {
        final NewProjectConfigureFragment view= (NewProjectConfigureFragment) getView();
        view.showLoading();
        int tenantId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map=new HashMap<>();
        // Eight names this time. Results go to dataFuctionFlag1, which keeps them apart from the
        // first list.
        map.put("name","人工信息,材料信息,油料信息,机械信息,车辆信息,供应商,分包商,征信库");
        map.put("tenantId",tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // A null bean is not filtered here either.
                        view.dataFuctionFlag1(fuctionBean);

                    }
                });
        // This subscription is registered separately from the one in getFuctionFlag.
        addSubscribe(subscription);
    }
}
