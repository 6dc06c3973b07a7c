/*
 * Presenter for the equipment-message screen. Each request method builds a map from the fragment's
 * getters, the saved token and, for most calls, the first stored user's tenant id. It sends the
 * map through the shared Retrofit service on an IO thread and delivers the result on the Android
 * main thread. The four requests are a paged list, a delete of the selected items, a day/night
 * status query and a server-time fetch, and each success callback hands its data back to the
 * fragment. Every subscription goes through addSubscribe so the base presenter can track it.
 * getView() must be a ChooseEquipmentMessageFragment, since each request method casts to it.
 */
package com.fenvalix.projectmanager.financialmanage.carequipment.equipment;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class ChooseEquipmentMessagePresenter extends ChooseEquipmentMessageContract.Presenter {
    /**
     * Stores the flag that mateial() checks before building its request; it is true unless changed
     * here.
     */
    public void setLoading(boolean loading) {
        this.loadingShow = loading;
    }

    private boolean   loadingShow = true;

    /**
     * Contract entry point for loading the list; it only delegates to mateial().
     */
    @Override
    public void getMaterial() {
        mateial();
    }

    @Override
    public void delete() {
        // Sends the fragment's selected item ids for deletion. The loading indicator shown below
        // is hidden in onNext and again in onCompleted or onError, so hideLoading runs twice on
        // success.
        final ChooseEquipmentMessageFragment view = (ChooseEquipmentMessageFragment) getView();
        // The tenant id comes from the first user row in the local database. An empty user table
        // makes get(0) throw IndexOutOfBoundsException before any request is sent.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("list",view.getItemId());
        // tenantId is sent as a string here, while mateial() puts it in as an int.
        map.put("tenantId", String.valueOf(tenantId));
        // If no token has been saved, the empty string is sent instead of null.
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().delectMessage(map)
                .subscribeOn(Schedulers.io())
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        // A null response skips deleteRes, so the fragment is only told about a
                        // delete when data came back.
                        if (backData!=null) {
                            view.deleteRes(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    public void mateial() {
        // Builds the paged list request. limitStart comes from the fragment, the page size is
        // fixed at 20, and the project and supplier filters are added only when they are
        // non-empty.
        final ChooseEquipmentMessageFragment view = (ChooseEquipmentMessageFragment) getView();
        if (loadingShow) {
        }

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        // functionId is the id of the function row with this exact name. unique() gives null when
        // no row matches, and then the key is left out of the request.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("人材机信息")).unique();
        Map<String, Object> map = new HashMap<>();
        if (manage != null) {
            map.put("functionId", manage.getId().intValue());
        }
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 20);
        map.put("type", view.getType());
        map.put("tenantId", tenantId);
        map.put("searchName", view.getSearchName());
        // getProjects() and getSupplier() must not return null, because equals is called on them;
        // an empty string means no filter.
        if (!view.getProjects().equals("")) {
            map.put("projectIds", view.getProjects());
        }
        if (!view.getSupplier().equals("")) {
            map.put("supplier", view.getSupplier());
        }
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialMachineOilData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MaterialMachineOilData materialMachineOilData) {
                        // Responses that are null or have no body are dropped without notice, so
                        // materialArrived only ever gets a populated payload.
                        if (materialMachineOilData != null && materialMachineOilData.getBody() != null) {
                            view.materialArrived(materialMachineOilData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDayOrNightStatus() {
        // Asks for a status by type and item id. The current date from DateUtils is the search
        // start, the fragment's time goes in as signeddate, and no tenant id is sent.
        final ChooseEquipmentMessageFragment view = (ChooseEquipmentMessageFragment) getView();

        Map<String, Object> map = new HashMap<>();

        map.put("name", view.getType());
        map.put("projectMemberId", view.getItemId());
        map.put("searchStartTime", DateUtils.getCurrentDate());
        map.put("signeddate", view.getTime());
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDayOrNightStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(RequestStatusBean statusBean) {
                        // Unlike the other callbacks, this one passes the response on without a
                        // null check.
                        view.getDayOrNightStatusResponse(statusBean);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 获取服务器的时间
     **/
    @Override
    public void doGetServerTimer() {
        // Fetches the server time for the tenant. The body reaches the fragment only when
        // statusCode is exactly "1".
        final ChooseEquipmentMessageFragment view = (ChooseEquipmentMessageFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the fragment gets two onFailed calls: first the raw exception
                        // message, then a fixed network-problem message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            // Putting the constant first keeps a null statusCode from throwing.
                            // Any code other than "1" is ignored without telling the view.
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
