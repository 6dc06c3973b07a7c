/*
 * Sends the mechanical cost record requests for the add and edit screen: fetching server time,
 * then creating, loading, editing or deleting a record. Each method casts getView() to
 * AddMechanicalCollectFragment and shows the loading dialog. It then builds a parameter map from
 * the stored token, the first row of the local user table and the view's getters, and runs the
 * Retrofit call on the IO scheduler with delivery on the Android main thread. Replies go to the
 * view's matching callback and errors go to onFailed. Every subscription is passed to
 * addSubscribe.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.mechanicalcollect.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.directfees.mechanicalcollect.AddMechanicalCollectFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.mechanicalcollect.contract.AddMechanicalCollectContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.MechanicalCollectDetail;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Keeps no fields; all state comes from the view, SPTool and the DAO session on each call.
 */
public class AddMechanicalCollectPresenter extends AddMechanicalCollectContract.Presenter {


    /**
     * Only a reply whose statusCode is "1" forwards its body to onServerTimeArrived; a null reply
     * or any other code just hides the dialog, so nothing chained on the time runs.
     */
    @Override
    public void doGetServerTimer() {
        // The cast ties this presenter to AddMechanicalCollectFragment; any other view type throws
        // ClassCastException here.
        final AddMechanicalCollectFragment view = (AddMechanicalCollectFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Requires at least one stored user: with an empty table, get(0) throws before the dialog
        // is shown.
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Here tenantId is sent as a String, while the add, load and edit maps put the int itself.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the exception text and then a fixed network message, in that
                        // order.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        // After a normal reply, hideLoading runs here and again in onCompleted, so
                        // the view's hideLoading is called twice.
                        view.hideLoading();
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            if ("1".equals(statusCode))
                            view.onServerTimeArrived(serverTime.getBody());
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Creates a new record; the map combines form values, the logged-in user and fixed flags.
     */
    @Override
    public void addMechaicalCollect() {
        final AddMechanicalCollectFragment view = (AddMechanicalCollectFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // userId falls back to -1 when USER_ID is absent, and that value is sent as both createby
        // and updateby.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProjectId());
        map.put("materialInfoId", view.getMachineId());
        map.put("buildDepartId", view.getbuildDepartId());
        // unitprice and complete go in as doubles straight from the view, with no rounding here.
        map.put("unitprice", view.getPrice());
        map.put("code", view.getCode());
        map.put("contractCode", view.getContractCode());
        map.put("materialmodel",view.getMaterialmodel());
        map.put("name", view.getMaterialName());
        map.put("latitude", view.getLatitude());
        map.put("longitude", view.getLongitude());
        map.put("signedaddress", view.getSignedaddress());
        // signeddate, signedoutdate, updateat and createat all receive the same getTime() string.
        map.put("signeddate", view.getTime());
        map.put("signedoutdate", view.getTime());
        map.put("updateat", view.getTime());
        map.put("createby", userId);
        map.put("supplier", view.getSupplier());
        map.put("complete", view.getComplete());
        map.put("remark", view.getRemark());
        map.put("tenantId", tenantId);
        map.put("updateby", userId);
        map.put("createat", view.getTime());
        // signedflag and thinFat are fixed at 0 and 1 for every new record.
        map.put("signedflag", 0);
        map.put("thinFat",1);
        // zhang is left out entirely when empty; getZhang must not return null, because equals is
        // called on its result.
        if (!view.getZhang().equals("")){
            map.put("zhang", view.getZhang());
        }
        map.put("industry", view.getIndustry());
        // dimdepart comes from a fresh query of the first user row, separate from the users list
        // read above.
        map.put("dimdepart", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId());
        map.put("providerId",view.getSupplierId());
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().AddMechaicalCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddBuilderDiaryActionBean>() {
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
                    public void onNext(AddBuilderDiaryActionBean banZuDetails) {
                        view.hideLoading();
                        // The reply is passed on whatever its status code; the view decides
                        // whether it means success.
                        if (banZuDetails != null) {
                            view.dataAddNoticeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Loads one record by getMechanicalId within the current tenant and passes it to
     * dataDetailArrived.
     */
    @Override
    public void getMechaicalCollect() {
        final AddMechanicalCollectFragment view = (AddMechanicalCollectFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getMechanicalId());
        map.put("tenantId", tenantId);
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().MechaicalCollectDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MechanicalCollectDetail>() {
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
                    public void onNext(MechanicalCollectDetail banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataDetailArrived(banZuDetails);

                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Not declared in the contract, so callers need the concrete presenter type; the request
     * carries only the token and getMechanicalId.
     */
    public void deleteMechaicalCollect() {
        final AddMechanicalCollectFragment view = (AddMechanicalCollectFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getMechanicalId());
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().deleteMechaicalCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddBuilderDiaryActionBean>() {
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
                    public void onNext(AddBuilderDiaryActionBean banZuDetails) {
                        view.hideLoading();
                        // As with add, any non-null reply reaches dataDeleteNoticeArrived
                        // regardless of its status code.
                        if (banZuDetails != null) {
                            view.dataDeleteNoticeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Updates the record with id getMechanicalId. Unlike add, it sends no createby, createat,
     * signeddate, signedoutdate, contractCode, zhang, industry, dimdepart, providerId or thinFat,
     * and records only updateat and updateby.
     */
    @Override
    public void EditMechaicalCollect() {
        final AddMechanicalCollectFragment view = (AddMechanicalCollectFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getMechanicalId());
        map.put("projectId", view.getProjectId());
        map.put("buildDepartId",view.getbuildDepartId());
        map.put("code", view.getCode());
        map.put("materialInfoId", view.getMachineId());
        map.put("materialmodel", view.getMaterialmodel());
        map.put("name", view.getMaterialName());
        map.put("latitude", view.getLatitude());
        map.put("longitude", view.getLongitude());
        map.put("signedaddress", view.getSignedaddress());
        map.put("signedflag", 0);
        map.put("tenantId", tenantId);
        // Only updateat takes the time here, so getTime must already hold the value meant for the
        // update.
        map.put("updateat", view.getTime());
        map.put("updateby", userId);
        map.put("supplier", view.getSupplier());
        map.put("unitprice", view.getPrice());
        map.put("complete", view.getComplete());
        map.put("remark", view.getRemark());
        // A reportFormId of 0 leaves the key out of the request; for example, 0 sends nothing and
        // 14 sends reportFormId=14.
        if (view.getReportFormId()!=0){
            map.put("reportFormId",view.getReportFormId());
        }
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().editMechaicalCollect(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddBuilderDiaryActionBean>() {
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
                    public void onNext(AddBuilderDiaryActionBean banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataEditNoticeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscribe);
    }


}
