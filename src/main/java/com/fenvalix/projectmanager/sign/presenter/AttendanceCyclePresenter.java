/*
 * Presenter for the attendance-cycle screen. Each of its three operations reads the tenant id of
 * the first locally stored user and combines it with values from the attached
 * AttendanceCycleFragment and the saved token into a parameter map. It then fires one service
 * request. The work runs on an RxJava io thread, and results come back on the Android main thread
 * to a matching fragment callback, with failures going to onFailed.
 */
package com.fenvalix.projectmanager.sign.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CycleBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.sign.AttendanceCycleFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class AttendanceCyclePresenter extends AttendanceCycleContract.Presenter {
    /**
     * Fetches one cycle for the view's cycle id and hands it to dataCylceArrived. The attached
     * view must be an AttendanceCycleFragment; any other view fails the cast before a request is
     * built.
     */
    @Override
    public void getCycle() {
        final AttendanceCycleFragment view = (AttendanceCycleFragment) getView();
        view.showLoading();

        // The query has no filter, so the first row returned supplies the tenant id; with no
        // stored user, get(0) throws after showLoading has already run, and no request is sent.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();  // 获取本地数据库中存储的数据
        //获取当前用户的租户id
        int tenantId = userList.get(0).getTenantId();

        // The map is the whole argument to getCycle, so its key strings and value types define the
        // request; a missing token becomes an empty string.
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("cycleId", view.getCycleId());
        map.put("token", SPTool.getString("token", ""));

        // subscribeOn puts the call on an io thread and observeOn moves every callback to the main
        // thread, where the fragment may be touched.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCycle(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CycleBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // RxJava calls onError instead of onCompleted on failure, so the indicator
                    // must be cleared here too; the message passed on may be null.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    // On success onNext precedes onCompleted, so hideLoading runs twice; a null
                    // item is dropped without any call to the view.
                    @Override
                    public void onNext(CycleBean banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataCylceArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads one day of a cycle, adding the view's module id under key modelId and its day to
     * tenant, cycle and token. The reply goes to the fragment's getDataList(CycleBean), a view
     * method distinct from this one.
     */
    @Override
    public void getDataList() {
        final AttendanceCycleFragment view = (AttendanceCycleFragment) getView();
        view.showLoading();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();  // 获取本地数据库中存储的数据
        //获取当前用户的租户id
        int tenantId = userList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("modelId", view.getMoudleId());
        map.put("cycleId", view.getCycleId());
        map.put("day", view.getDay());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDayList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CycleBean>() {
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
                    public void onNext(CycleBean banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.getDataList(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * Submits the edited cycle: the cycle id travels under key id, alongside name, dayNumbers, the
     * details under cycleModelList and rulesId. The FeedBackRes reply goes to editAttendance, and
     * nothing here checks the view's values first.
     */
    @Override
    public void editSchedulingDate() {
        final AttendanceCycleFragment view = (AttendanceCycleFragment) getView();
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();  // 获取本地数据库中存储的数据
        //获取当前用户的租户id
        int tenantId = userList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getCycleId());
        map.put("name", view.getName());
        map.put("dayNumbers", view.getDayNumber());
        map.put("cycleModelList", view.getDetails());
        map.put("rulesId", view.getRulesId());
        map.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editCycle(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedBackRes>() {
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
                    public void onNext(FeedBackRes banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.editAttendance(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
