/*
 * Fetches BillModelVoActionBean data with status "B" for a ChoseBranchFragment. getData queries
 * getBillVoAction by tenant, creator and project, and getPlanData queries getWeekPlanByUserId by
 * project, tenant and the view's week plan id. Both read the tenant from the first locally stored
 * User and the token from SPTool. Each request runs on the IO scheduler and delivers its callbacks
 * on the main thread. Each call shows loading before the request, hides it on any callback, and
 * hands its subscription to addSubscribe.
 */
package com.fenvalix.projectmanager.dataacquisition.tree.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.tree.ChoseBranchFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BillModelVoActionBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ChoseBranchPresenter extends ChoseBranchContract.Presenter {
    @Override
    public void getData() {
        // The cast requires the attached view to be a ChoseBranchFragment; any other BaseView
        // throws ClassCastException here.
        ChoseBranchFragment view = (ChoseBranchFragment) getView();

        // get(0) takes the first row of the User table, so at least one User must be stored; an
        // empty table throws IndexOutOfBoundsException before loading is shown or any request
        // starts.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        // -1 is the fallback passed when no USER_ID is saved, and that value is sent as createBy
        // unchanged.
        int createbyId = SPTool.getInt("USER_ID", -1);
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // tenantId goes into the map as a String, while createBy and projectId go in as their int
        // values.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("status", "B");
        map.put("token", SPTool.getString("token", ""));
        map.put("createBy", createbyId);
        map.put("projectId", view.projectId());
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets every callback below call the view directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getBillVoAction(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BillModelVoActionBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava an error ends the stream without onCompleted, so loading must
                        // be hidden here as well.
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(BillModelVoActionBean data) {

                        // After a successful emission hideLoading runs again in onCompleted, so
                        // the view must accept repeated calls; data reaches dataArrived without a
                        // null check.
                        view.hideLoading();
                        view.dataArrived(data);

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getPlanData() {
        // Follows the same steps as getData against getWeekPlanByUserId, keyed by the view's week
        // plan id instead of the creator; createBy is not sent.
        ChoseBranchFragment view = (ChoseBranchFragment) getView();

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.projectId());
        map.put("status", "B");
        map.put("weekPlanId", view.getWeekPlanId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getWeekPlanByUserId(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BillModelVoActionBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(BillModelVoActionBean data) {

                        view.hideLoading();
                        view.dataPlanArrived(data);

                    }
                });
        addSubscribe(subscription);
    }
}
