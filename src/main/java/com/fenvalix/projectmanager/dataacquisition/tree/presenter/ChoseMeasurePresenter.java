/*
 * Fetches BillModelVoActionBean data with status "M" for a ChoseMeasureFragment, in the same way
 * the branch presenter does with "B". getData calls getBillVoAction with tenant, creator and
 * project, and getPlanData calls getWeekPlanByUserId with project, tenant and week plan id. The
 * tenant comes from the first stored User and the token from SPTool. Requests run on the IO
 * scheduler, callbacks run on the main thread, and each subscription goes to addSubscribe.
 */
package com.fenvalix.projectmanager.dataacquisition.tree.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.tree.ChoseMeasureFragment;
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

public class ChoseMeasurePresenter extends ChoseMeasureContract.Presenter {
    @Override
    public void getData() {
        // Only a ChoseMeasureFragment can be attached; any other view type fails this cast with
        // ClassCastException.
        ChoseMeasureFragment view = (ChoseMeasureFragment) getView();

        // Requires at least one stored User: with an empty table get(0) throws before showLoading,
        // so no spinner is left showing.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        // USER_ID falls back to -1 when absent and is then sent as createBy.
        int createbyId = SPTool.getInt("USER_ID", -1);
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // "M" is the only value that distinguishes this request from the branch presenter's
        // identical getBillVoAction call, which sends "B".
        map.put("status", "M");
        map.put("token", SPTool.getString("token", ""));
        map.put("createBy", createbyId);
        map.put("projectId", view.projectId());
        // The request runs on an IO thread, and results come back on the main thread so the view
        // can be updated from the callbacks.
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
                        // onError and onCompleted never both fire for one stream, so each hides
                        // loading itself.
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(BillModelVoActionBean data) {
                        // onCompleted follows a successful onNext, so hideLoading runs twice on
                        // success; data is forwarded even if null.
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getPlanData() {
        // Mirrors getData but calls getWeekPlanByUserId with weekPlanId from the view instead of
        // createBy, and returns the result through dataPlanArrived.
        ChoseMeasureFragment view = (ChoseMeasureFragment) getView();

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.projectId());
        map.put("status", "M");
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
