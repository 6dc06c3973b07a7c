/*
 * Presenter that loads the car team list and the permission data for ChoseCarFragment through
 * Retrofit with RxJava. Each request takes the tenant id from the first User row in the local
 * database and the token from SPTool, and builds a parameter map from them. It runs the call on
 * the io scheduler and delivers callbacks on the Android main thread. Results go back to the view
 * through dataArrived or dataFuctionFlag, failures go through onFailed, and each subscription is
 * passed to addSubscribe from BasePresenter.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.carmessage.ChoseCarFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ChoseCarPresenter extends ChoseCarContract.Presenter {
    //查询车辆
    @Override
    public void getCar() {
        // getView() must be a ChoseCarFragment at this point, or the cast throws
        // ClassCastException.
        final ChoseCarFragment view = (ChoseCarFragment) getView();
        view.showLoading();
        //获取租户id
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // At least one stored User is required; an empty table makes get(0) throw
        // IndexOutOfBoundsException before any request is sent.
        int tenantId = users.get(0).getTenantId();

        Map<String, Object> postParams = new HashMap<>();
        postParams.put("limitStart", view.getStartLimit());
        // The page size is fixed at 10 rows, starting at the view's offset.
        postParams.put("limitEnd", "10");
        postParams.put("tenantId", tenantId);
        // projectIds is sent only when the view gives a non-empty string; getProjects must not
        // return null, since equals is called on it.
        if (!view.getProjects().equals("")){
            postParams.put("projectIds", view.getProjects());
        }
        postParams.put("functionId", 0);
        // A missing token is sent as an empty string.
        postParams.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .carTeamList(postParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarTeamListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //错误信息
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CarTeamListBean carTeamListBean) {
                        // On success hideLoading runs here and again in onCompleted; on error only
                        // onError hides the dialog.
                        view.hideLoading();
                        // A null body is dropped, so dataArrived is skipped but loading still
                        // ends.
                        if (carTeamListBean != null) {
                            view.dataArrived(carTeamListBean);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    //权限
    @Override
    public void getFuctionFlag() {
        final ChoseCarFragment view = (ChoseCarFragment) getView();
        view.showLoading();
        //获取租户id
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();

        Map<String, Object> postParams = new HashMap<>();
        // The permission lookup is keyed by the fixed name 车辆信息 together with the tenant id and
        // token.
        postParams.put("name", "车辆信息");
        postParams.put("tenantId", tenantId);
        postParams.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(postParams)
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
                        //错误信息
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // Unlike getCar, the result is passed on without a null check.
                        view.dataFuctionFlag(fuctionBean);

                    }
                });
        addSubscribe(subscription);
    }

}
