/*
 * Fetches the current user's function permissions from the server and passes the result to the
 * work-bench fragment. Each of the three public methods builds the same request: a token, the user
 * id from SPTool, the tenant id from the first stored User row, and an optional function id read
 * from the fragment. The request runs on an IO thread and delivers results on the Android main
 * thread. The methods differ only in which function id they read from the view and which view
 * callback gets the data. Each subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.workbench;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * The view is always cast to WorkBenchFragment, so this presenter only works when attached to that
 * fragment; any other view type throws ClassCastException.
 */
public class WorkBenchPresenter extends WorkBenchContract.Presenter {

    /**
     * Requests the permissions for the function id the fragment reports through getFuctionId and
     * delivers them to dataFuctionArrived.
     */
    @Override
    public void getFuction() {
        final WorkBenchFragment view = (WorkBenchFragment) getView();
        // Only the first row of the User table is used for the tenant id. If the table is empty,
        // get(0) throws IndexOutOfBoundsException before the loading indicator is shown or any
        // request is sent.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        // A missing USER_ID preference is sent as -1 rather than being left out.
        int userId = SPTool.getInt("USER_ID", -1);
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        map.put("tenantId", tenantId);

        // A function id of 0 means none is set, so the functionId key is left out of the request
        // entirely rather than sent as 0.
        if(view.getFuctionId() != 0){
            map.put("functionId", view.getFuctionId());
        }

        // subscribeOn(io) keeps the network call off the UI thread. observeOn(mainThread) is
        // needed because every callback below touches fragment views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFunctionAuthority(map).subscribeOn(Schedulers.io())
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
                    public void onNext(BackData cooks) {
                        // hideLoading runs here and again in onCompleted, so a successful call
                        // hides the loader twice; only onError ends without onCompleted.
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // A null body is skipped silently; the loader is still hidden.
                        if (cooks != null) {
                            view.dataFuctionArrived(cooks);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    /**
     * Same flow as getFuction, but the id comes from getManagerFeeFuctionId and the result goes to
     * dataManagerFeeFuctionArrived.
     */
    @Override
    public void getManagerFeeFuction() {
        final WorkBenchFragment view = (WorkBenchFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        map.put("tenantId", tenantId);

        if(view.getManagerFeeFuctionId() != 0){
            map.put("functionId", view.getManagerFeeFuctionId());
        }

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFunctionAuthority(map).subscribeOn(Schedulers.io())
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
                    public void onNext(BackData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            view.dataManagerFeeFuctionArrived(cooks);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    /**
     * Same flow as getFuction, but the id comes from getBuildersDiaryFuctionId and the result goes
     * to dataBuildersDiaryFuctionArrived.
     */
    @Override
    public void getBuildersDiaryFuction() {
        final WorkBenchFragment view = (WorkBenchFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        map.put("tenantId", tenantId);

        if(view.getBuildersDiaryFuctionId() != 0){
            map.put("functionId", view.getBuildersDiaryFuctionId());
        }

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFunctionAuthority(map).subscribeOn(Schedulers.io())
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
                    public void onNext(BackData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            view.dataBuildersDiaryFuctionArrived(cooks);
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
