/*
 * Drives the vehicle collection edit screen with three independent server calls: fetching the
 * server time, fetching material stock for the project, and submitting the edited record. Each
 * call reads the tenant from the first stored user and the token from shared preferences, runs on
 * an IO thread and returns on the main thread to a CarCollectEditFragment. The submit call pulls
 * every field from the view's getters at call time, so the form must be filled before
 * EditCarCollect runs. The two fetch calls pass their results to the view only when the status
 * code is "1".
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.CarCollectEditFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.contract.CarCollectEditContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialStock;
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

public class CarCollectEditPresenter extends CarCollectEditContract.Presenter {

    @Override
    public void doGetServerTimer() {

        // The cast throws ClassCastException unless the attached view is a CarCollectEditFragment;
        // the same holds in the other two methods.
        final CarCollectEditFragment view = (CarCollectEditFragment) getView();


        List<User> listProjectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();

        // An empty user table makes get(0) throw IndexOutOfBoundsException before the loading
        // indicator is shown.
        int tenantId = listProjectName.get(0).getTenantId();

        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // Here tenantId is sent as a String, while EditCarCollect puts it as an int;
        // getMaterialStocks also sends a String.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        // On success the response body is a string, which is handed to onServerTimeArrived.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
                // subscribeOn:指定subscribe()发生在IO线程
                .subscribeOn(Schedulers.io())
                // observeOn:指定Subscriber的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅观察者，成功跟失败回调的处理
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Two messages are shown in turn: the exception text, then a fixed prompt
                        // asking the user to check the network.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            // A null response or a code other than "1" leaves the view without a
                            // server time and shows no error.
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(serverTime.getBody());

                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void EditCarCollect(boolean isCbRollBack, String type) {

        // Parameters are read from the view only after the loading indicator is shown, in the
        // order below; none are validated here.
        final CarCollectEditFragment view = (CarCollectEditFragment) getView();


        List<User> listProjectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();

        int tenantId = listProjectName.get(0).getTenantId();
        // The first user's id is sent below as updateby.
        int userId = listProjectName.get(0).getUserId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getCarId());
        map.put("tenantId", tenantId);
        // With the roll-back box checked, the request carries start and end pile numbers and no
        // dumpId; unchecked, it carries the start pile number and dumpId instead, so endpilenum
        // and dumpId are never sent together.
        if (isCbRollBack) {
            map.put("startpilenum", view.getStartpilenum());
            map.put("endpilenum", view.getEndpilenum());
        } else {
            map.put("startpilenum", view.getStartpilenum());
            map.put("dumpId", view.getDumpId());
        }
        map.put("buildDepartId", view.getBuildDepartId());
        map.put("vehicleId", view.getVehicleId());
        map.put("vehiclename", view.getVehiclename());
        map.put("vehiclecode", view.getVehiclecode());
        map.put("contractCode", view.getContractCode());
        map.put("vehiclenumber", view.getVehiclenumber());
        // type "0" sends realitycapacity; any other string, for example "1" or "2", is sent as "1"
        // with weight. A null type throws NullPointerException here.
        if (type.equals("0")) {
            map.put("type", "0");
            map.put("realitycapacity", view.getRealitycapacity());

        } else {
            map.put("type", "1");
            map.put("weight", view.getWeight());

        }
        map.put("addinfo", view.getAddinfo());

        map.put("fleetId", view.getFleetId());
        map.put("latitude", view.getLatitude());
        // The value from the view's getLongtitude is sent under the key longitude.
        map.put("longitude", view.getLongtitude());
        map.put("projectId", view.getProjectId());
        map.put("ratedload", view.getRatedload());
        map.put("roll", view.getRoll());
        map.put("signedaddress", view.getSignedaddress());
        map.put("signeddate", view.getSigneddate());
        map.put("signway", view.getSignway());

        map.put("updateat", view.getUpdateat());
        map.put("updateby", userId);
        // getReportFormId is called twice; a value of 0 leaves the key out of the request
        // entirely.
        if (view.getReportFormId() != 0) {
            map.put("reportFormId", view.getReportFormId());
        }


        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editCarCollect(map)
                // subscribeOn:指定subscribe()发生在IO线程
                .subscribeOn(Schedulers.io())
                // observeOn:指定Subscriber的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅观察者，成功跟失败回调的处理
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean cooks) {
                        view.hideLoading();
                        // The status bean is passed on without checking its code, so datailArrived
                        // also receives failures reported by the server.
                        view.datailArrived(cooks);
                    }

                });
        addSubscribe(subscription);


    }

    @Override
    public void getMaterialStocks() {

        final CarCollectEditFragment view = (CarCollectEditFragment) getView();


        List<User> listProjectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();

        int tenantId = listProjectName.get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // projectId and tenantId go out as strings, while projectStatus and enableStatus are fixed
        // integers 3 and 1.
        map.put("projectId", "" + view.getProjectId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("projectStatus", 3);
        map.put("enableStatus", 1);

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialStocks(map)
                // subscribeOn:指定subscribe()发生在IO线程
                .subscribeOn(Schedulers.io())
                // observeOn:指定Subscriber的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅观察者，成功跟失败回调的处理
                .subscribe(new Subscriber<MaterialStock>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        // As in doGetServerTimer, the raw error text is followed by the fixed
                        // network prompt.
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MaterialStock stock) {
                        view.hideLoading();
                        if (stock != null) {
                            String statusCode = stock.getStatusCode();
                            if ("1".equals(statusCode)) {
                                // Only the body is passed on, and only for status "1".
                                view.onStockArrived(stock.getBody());

                            }
                        }
                    }
                });
        addSubscribe(subscription);


    }

}
