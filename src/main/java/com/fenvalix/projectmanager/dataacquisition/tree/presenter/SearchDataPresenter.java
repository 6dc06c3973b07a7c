/*
 * Runs three requests for a SearchDataFragment, each taking its status from the view rather than a
 * fixed code. searchData looks items up by name with getItemBillVoAction, addData saves chosen ids
 * with saveItemBillVoAction, and searchPlanData loads week plan data with getWeekPlanByUserId.
 * Every request sends the SPTool token, runs on the IO scheduler and calls back on the main
 * thread. Each subscription goes to addSubscribe. Only searchPlanData needs a stored User, for its
 * tenant id.
 */
package com.fenvalix.projectmanager.dataacquisition.tree.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.tree.SearchDataFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BillModelVoActionBean;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class SearchDataPresenter extends SearchDataContract.Presenter {
    @Override
    public void searchData() {
        // The attached view must be a SearchDataFragment or this cast throws ClassCastException.
        SearchDataFragment view = (SearchDataFragment) getView();

        // -1 is the fallback used when no USER_ID is saved; it is sent as createBy.
        int createbyId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("name", view.getSearchName());
        // Status comes from the view, so the same search serves whatever status the fragment
        // holds, for example "B" or "M" as sent by the chose presenters.
        map.put("status", view.getStatus());
        map.put("createBy", createbyId);
        map.put("projectId", view.projectId());
        // No showLoading call precedes this request, yet every callback below calls hideLoading.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getItemBillVoAction(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemBillVoActionBean>() {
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
                    public void onNext(ItemBillVoActionBean datas) {
                        view.hideLoading();
                        // A null response still hides loading but never reaches setSuccess.
                        if (datas != null) {
                            view.setSuccess(datas);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void addData(String ids) {
        SearchDataFragment view = (SearchDataFragment) getView();
        view.showLoading();
        int createbyId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // getStatus must not be null, or equals throws NullPointerException. For example, status
        // "B" sends ids under itemBillIds and any other status, such as "M", sends them under
        // measureIds, so exactly one of the two keys is present.
        if (view.getStatus().equals("B")) {
            map.put("itemBillIds", ids);
        } else {
            map.put("measureIds", ids);
        }
        // The saved USER_ID, or -1 when none is stored, is sent as userId here rather than as
        // createBy.
        map.put("userId", createbyId);
        map.put("projectId", view.projectId());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .saveItemBillVoAction(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemBillVoActionBean>() {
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
                    public void onNext(ItemBillVoActionBean datas) {
                        view.hideLoading();
                        // Save results reach setSaveSuccess only when non-null; loading is hidden
                        // either way.
                        if (datas != null) {
                            view.setSaveSuccess(datas);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void searchPlanData() {
        SearchDataFragment view = (SearchDataFragment) getView();

        // This is the only method here that reads the User table; get(0) throws if no User is
        // stored, before loading is shown.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.projectId());
        // Unlike the chose presenters, which fix status at "B" or "M", this passes the view's
        // current status through.
        map.put("status", view.getStatus());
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

                        // The result goes to dataPlanArrived without a null check, unlike the two
                        // requests above.
                        view.hideLoading();
                        view.dataPlanArrived(data);

                    }
                });
        addSubscribe(subscription);
    }
}
