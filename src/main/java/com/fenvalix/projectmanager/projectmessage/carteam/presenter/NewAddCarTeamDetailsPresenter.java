/*
 * Loads one car team's details, deletes it, and fetches the permission list for a fixed function
 * name, all for the detail screen. Each method casts the view to NewAddCarTeamDetailsFragment,
 * shows the loading dialog, and builds a parameter map with the tenant id of the first locally
 * stored user and the saved token. It then subscribes on the io scheduler with callbacks on the
 * Android main thread. Replies go to dataArrived, deleteRes or dataFuctionFlag, failures go to
 * onFailed, and every subscription is passed to addSubscribe. hideLoading runs in onNext and again
 * in onCompleted or onError, so it can be called twice per request.
 */
package com.fenvalix.projectmanager.projectmessage.carteam.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.motorcademessage.bean.MontorcadeDetailsBean;
import com.fenvalix.projectmanager.projectmessage.carteam.NewAddCarTeamDetailsFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewAddCarTeamDetailsPresenter extends NewAddCarTeamDetailsContract.Presenter {

    @Override
    public void getDetails() {
        // The cast requires the attached view to be NewAddCarTeamDetailsFragment; any other view
        // fails here with a ClassCastException.
        final NewAddCarTeamDetailsFragment view = (NewAddCarTeamDetailsFragment) getView();
        view.showLoading();
        // The tenant comes from the first row in the local user table, so at least one stored user
        // is required before this call.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<String, Object>();
        // The id is sent as a string while functionId is the integer 0; the map is passed to
        // carTeamDetails as it is.
        map.put("id", String.valueOf(view.getItemId()));
        map.put("functionId", 0);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // view can be touched inside them.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().carTeamDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MontorcadeDetailsBean>() {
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
                    public void onNext(MontorcadeDetailsBean monthlyApplyBean) {
                        // A reply without a body is dropped after the dialog is hidden, so
                        // dataArrived only sees replies that have a body.
                        view.hideLoading();
                        if (monthlyApplyBean != null && monthlyApplyBean.getBody() != null) {
                            view.dataArrived(monthlyApplyBean);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void delete() {
        final NewAddCarTeamDetailsFragment view = (NewAddCarTeamDetailsFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The fleet id is sent under "list" as an Integer, unlike the string ids in the other
        // requests.
        map.put("list", view.getItemId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteCarTeam(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData monthlyApplyBean) {
                        view.hideLoading();
                        // A null reply is skipped; otherwise deleteRes receives it whatever its
                        // status code.
                        if (monthlyApplyBean != null) {
                            view.deleteRes(monthlyApplyBean);
                        }

                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void getFuctionFlag() {
        final NewAddCarTeamDetailsFragment view = (NewAddCarTeamDetailsFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The permission query names the function by this fixed text, and tenantId is sent as an
        // int here rather than as a string.
        map.put("name", "车辆信息");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // Unlike the other two callbacks, this one forwards the reply without a
                        // null check.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
