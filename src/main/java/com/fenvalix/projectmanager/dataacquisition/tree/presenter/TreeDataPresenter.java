/*
 * Drives a TreeDataFragment through three independent requests, each sending the token from
 * SPTool. getPlanList fetches a PlanListBean for the view's project, addData saves item bill and
 * measure ids together, and addPlanData posts a caller-built data string to getConfirmButton. Each
 * request shows loading first, runs on the IO scheduler and calls back on the main thread. Null
 * results are filtered before they reach the view. No User lookup is made, so none of these needs
 * a stored User.
 */
package com.fenvalix.projectmanager.dataacquisition.tree.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.dataacquisition.tree.TreeDataFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.PlanListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TreeDataPresenter extends TreeDataContract.Presenter {
    @Override
    public void getPlanList() {
        // The cast requires a TreeDataFragment as the attached view; another view type throws
        // ClassCastException.
        TreeDataFragment view = (TreeDataFragment) getView();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.projectId());
        // The IO scheduler keeps the request off the main thread, and observeOn returns each
        // callback to the main thread, where the view is updated.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getPlanList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onCompleted, so loading is hidden here
                        // too.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(PlanListBean datas) {
                        // onCompleted follows a successful onNext, so hideLoading is called twice
                        // per success; a null PlanListBean is dropped.
                        view.hideLoading();
                        if (datas != null) {
                            view.setPlanList(datas);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void addData(String itemBillIds, String measureIds) {
        TreeDataFragment view = (TreeDataFragment) getView();
        view.showLoading();
        // -1 stands in when no USER_ID is saved and is sent as userId.
        int createbyId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("itemBillIds", itemBillIds);
        map.put("measureIds", measureIds);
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
                        // Results reach setSaveSuccess only when non-null, keeping them apart from
                        // the confirm result below.
                        view.hideLoading();
                        if (datas != null) {
                            view.setSaveSuccess(datas);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void addPlanData(String data) {
        // Only the token and the data string are sent; no project, user or status is added, so
        // data must carry whatever the confirm request needs.
        TreeDataFragment view = (TreeDataFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("data", data);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getConfirmButton(map).subscribeOn(Schedulers.io())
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
                        if (datas != null) {
                            // Confirm results go to setSaveSuccess1, not setSaveSuccess, so the
                            // view can tell a confirmed plan from saved ids.
                            view.setSaveSuccess1(datas);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
