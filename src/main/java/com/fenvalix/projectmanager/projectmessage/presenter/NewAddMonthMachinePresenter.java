/*
 * Presenter for the monthly machine form shown by NewAddMonthMachineFragment. It loads the list of
 * selectable machines, creates a monthly machine record, loads one record's details, and updates
 * an existing record. Each public method reads the tenant id from the first stored User row. It
 * gathers form values from the fragment, plus the project id, user id and token kept in SPTool,
 * and sends one Retrofit request. The request runs on the RxJava io scheduler, and its callbacks
 * run on the Android main thread, where the fragment hides its loading state and receives the
 * response or an error message. The methods share no fields, so any of them can be called once a
 * view is attached and a User row exists.
 */
package com.fenvalix.projectmanager.projectmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.MonthMachineDetailsBean;
import com.fenvalix.projectmanager.projectmessage.monthmachine.NewAddMonthMachineFragment;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewAddMonthMachineContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewAddMonthMachinePresenter extends NewAddMonthMachineContract.Presenter{
    @Override
    public void selectMachine() {
        // The cast throws ClassCastException if the attached view is not a
        // NewAddMonthMachineFragment. The local is final so the anonymous subscriber below can
        // reach it.
        final NewAddMonthMachineFragment view = (NewAddMonthMachineFragment) getView();
        // Reads every User row and uses only the first. With an empty table, get(0) throws
        // IndexOutOfBoundsException before any loading state is shown or request is made.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        // tenantId is sent as a string here, so tenant 7 goes out as "7". The token falls back to
        // an empty string when none has been saved.
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        // subscribeOn moves the network call onto the io scheduler. observeOn brings every
        // callback back to the main thread, so the fragment's UI methods are called there.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getDeviceList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeviceListRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading runs both here and in onNext, so the loading state is
                        // cleared whether or not a value arrived before completion.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Reports the exception's own message first, then a fixed message asking
                        // the user to check the network. One failure therefore produces two
                        // onFailed calls on the view.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(DeviceListRes deviceRes) {
                        view.hideLoading();
                        if (deviceRes != null) {
                            String statusCode = deviceRes.getStatusCode();
                            // Only status code "1" passes the material list to the view. Any other
                            // code leaves the view unchanged apart from the hidden loading state.
                            // A null code does too, because the constant-first equals returns
                            // false instead of throwing.
                            if ("1".equals(statusCode)) {
                                view.dataMachineName(deviceRes.getBody().getMaterialInfoList());
                            }
                        }
                    }
                });
        // The subscription is handed to addSubscribe from the contract's base presenter, as in
        // every method here.
        addSubscribe(rxSubscription);
    }

    @Override
    public void addMachine() {
        final NewAddMonthMachineFragment view = (NewAddMonthMachineFragment) getView();
        // Project id comes from SPTool key "id" and defaults to 0. The user id defaults to -1, so
        // with no saved user both createby and updateby carry "-1".
        int projectId = SPTool.getInt("id",0);
        int uid = SPTool.getInt("USER_ID", -1);
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        map.put("projectId",String.valueOf(projectId));
        // String.valueOf turns a null object from a getter into the text "null" instead of leaving
        // the key out.
        map.put("materialId",String.valueOf(view.getMachineId()));
        // rent and price both take view.getPrice(), so the two fields always carry the same value.
        map.put("rent",String.valueOf(view.getPrice()));
        map.put("starttime",String.valueOf(view.getStartTime()));
        map.put("endtime",String.valueOf(view.getEndTime()));
        map.put("price",String.valueOf(view.getPrice()));
        map.put("remark",String.valueOf(view.getInfo()));
        // tenantId, buildDepartId and both pile numbers go in as the raw objects returned, while
        // the fields above are converted to strings.
        map.put("tenantId",tenantId);
        map.put("createby",String.valueOf(uid));
        map.put("updateby",String.valueOf(uid));
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("startpilenum", view.getStartZhuanghao());
        map.put("endpilenum", view.getEndZhuanghao());
        map.put("token",SPTool.getString("token",""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().addMonthMachine(map).subscribeOn(Schedulers.io())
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
                    public void onNext(BackData addRes) {
                        view.hideLoading();
                        if (addRes != null) {
                            // The whole BackData is handed to addRes; no status code is inspected
                            // in this presenter.
                            view.addRes(addRes);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getBanZuMumberDetails() {
        final NewAddMonthMachineFragment view = (NewAddMonthMachineFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        // Requests the record whose id the fragment holds, with functionId fixed at 0 and the
        // fragment's project and enable status passed straight through.
        map.put("id",view.getItemId());
        map.put("functionId",0);
        map.put("tenantId",tenantId);
        map.put("projectStatus",view.getProjectState());
        map.put("enableStatus",view.getEnableStatus());
        map.put("token",SPTool.getString("token",""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getMonthMachineDetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MonthMachineDetailsBean>() {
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
                    public void onNext(MonthMachineDetailsBean monthMachineDetailsBean) {
                        view.hideLoading();
                        if (monthMachineDetailsBean != null) {
                            view.dataArrived(monthMachineDetailsBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void update() {
        // The update map carries the record id and the editable fields, with tenantId as a string.
        // It has no materialId, price or createby keys, unlike addMachine.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        int projectId = SPTool.getInt("id",0);
        int uid = SPTool.getInt("USER_ID", -1);
        final NewAddMonthMachineFragment view = (NewAddMonthMachineFragment) getView();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("projectId",String.valueOf(projectId));
        map.put("id",view.getItemId());
        map.put("rent",String.valueOf(view.getPrice()));
        map.put("starttime",String.valueOf(view.getStartTime()));
        map.put("endtime",String.valueOf(view.getEndTime()));
        map.put("remark",String.valueOf(view.getInfo()));
        map.put("updateby",String.valueOf(uid));
        map.put("buildDepartId", view.getBuildDepartId());
        map.put("startpilenum", view.getStartZhuanghao());
        map.put("endpilenum", view.getEndZhuanghao());
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().updateMonthMachine(map).subscribeOn(Schedulers.io())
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
                    public void onNext(BackData addRes) {
                        view.hideLoading();
                        if (addRes != null) {
                            // Edit results go to updataRes rather than addRes, keeping update
                            // responses apart from creation responses in the fragment.
                            view.updataRes(addRes);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
