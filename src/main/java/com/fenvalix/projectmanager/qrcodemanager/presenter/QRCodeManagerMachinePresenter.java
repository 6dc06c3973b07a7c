/*
 * Drives the equipment QR-code list fragment through three separate requests: a paged list
 * filtered by type, a day-or-night status lookup for one selected item, and a server-time query.
 * Each method casts getView() to the machine list fragment and builds a parameter map that always
 * carries the shared-preferences token. Each then subscribes on the IO scheduler, observes on the
 * main thread and registers the subscription with addSubscribe. The status and server-time calls
 * wrap their request in showLoading and hideLoading; the list call shows no loading state.
 */
package com.fenvalix.projectmanager.qrcodemanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.qrcodemanager.QRCodeManagerMachineListFragment;
import com.fenvalix.projectmanager.qrcodemanager.presenter.contract.QRCodeManagerMachineContract;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class QRCodeManagerMachinePresenter extends QRCodeManagerMachineContract.Presenter {
    @Override
    public void getMachineQrcodeList() {
        final QRCodeManagerMachineListFragment view = (QRCodeManagerMachineListFragment) getView();
        //获取tenantId
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> params = new HashMap<>();
        params.put("limitStart", view.getStartLimit());
        // Here the page end is the integer 9. The type value selects the equipment category on the
        // shared getList endpoint, which the material and oil presenters also call with their own
        // type values.
        params.put("limitEnd", 9);
        params.put("type", "设备");
        params.put("tenantId", tenantId);
        // projectIds is added only for a non-empty project string; a null from getProjects would
        // throw here.
        if (!view.getProjects().equals("")) {
            //如果传项目Id
            params.put("projectIds", view.getProjects());
        }
        params.put("searchName", view.getSearchName());
        params.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getList(params)
                .subscribeOn(Schedulers.io())                //内部切换到子线程
                .observeOn(AndroidSchedulers.mainThread())   //转换到主线程，之后可以操作UI
                .subscribe(new Subscriber<MaterialMachineOilData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    //网络连接失败
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MaterialMachineOilData materialMachineOilData) {
                        view.getMachineQRCodeListResponse(materialMachineOilData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDayOrNightStatus() {
        final QRCodeManagerMachineListFragment view = (QRCodeManagerMachineListFragment) getView();
        // Loading is shown before the request, and every terminal path below hides it again. On
        // success onNext hides it first and onCompleted hides it again, so hideLoading runs twice.
        view.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("name", "设备");
        // The item id and sign date are read from the fragment's current state at call time.
        // searchStartTime is today's date from DateUtils.
        params.put("projectMemberId", view.getItemId());
        params.put("searchStartTime", DateUtils.getCurrentDate());
        params.put("signeddate", view.getTime());
        params.put("token", SPTool.getString("token","") );

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDayOrNightStatus(params)
                .subscribeOn(Schedulers.io())                //内部切换到子线程
                .observeOn(AndroidSchedulers.mainThread())   //转换到主线程，之后可以操作UI
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    //网络连接失败
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean workerData) {
                        view.hideLoading();
                        // The status bean goes to the fragment as received, with no status check
                        // in this method.
                        view.getDayOrNightStatusResponse(workerData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void doGetServerTimer() {
        final QRCodeManagerMachineListFragment view = (QRCodeManagerMachineListFragment) getView();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> params = new HashMap<>();
        // Unlike the list request, which puts the int, this call sends the tenant id as a string.
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getServerTime(params)
                .subscribeOn(Schedulers.io())                //内部切换到子线程
                .observeOn(AndroidSchedulers.mainThread())   //转换到主线程，之后可以操作UI
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    //网络连接失败
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        // A failure gives the fragment two onFailed calls: first the raw exception
                        // message, then a fixed network-trouble message.
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        // The body reaches onServerTimeArrived only when the response is non-null
                        // and its status code equals the string "1". For example, status "0" only
                        // hides loading and delivers nothing. Writing "1".equals(...) also keeps a
                        // null status code from throwing.
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
