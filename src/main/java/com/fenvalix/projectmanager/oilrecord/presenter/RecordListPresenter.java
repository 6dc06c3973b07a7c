/*
 * Loads, deletes and checks function flags for the oil-record list screen. Each method reads the
 * first stored user and the saved token, builds a parameter map from the fragment, and sends it
 * through the shared Retrofit service on an IO thread with results delivered on the main thread.
 * The fragment's type chooses between the vehicle and equipment endpoints for both loading and
 * deleting. Results go back to the fragment unchanged through dataArrived, deleteRes and
 * dataFuctionFlag, and failures go to onFailed.
 */
package com.fenvalix.projectmanager.oilrecord.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AppselectVehicleOilRecordsBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.GeneralFunctionBean;
import com.fenvalix.projectmanager.oilrecord.RecordListFragment;
import com.fenvalix.projectmanager.oilrecord.contract.RecordListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class RecordListPresenter extends RecordListContract.Presenter {
    @Override
    public void getList() {
        // This presenter must be attached to a RecordListFragment, or the cast throws.
        final RecordListFragment view = (RecordListFragment) getView();
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // An empty string means no project filter and leaves the key out. getProjects must not
        // return null, because equals is called on it.
        if (!view.getProjects().equals(""))
            map.put("projectIds", view.getProjects());
        map.put("searchName", view.getSearchName());
        // The page number comes from the view and each page has a fixed size of 10.
        map.put("pageNum", view.getStartLimit());
        map.put("pageSize", 10);
        map.put("tenantId", tenantId);
        map.put("functionId",0);
        if (view.getOilType().equals("neibu")) {
            map.put("searchType","N");
        }
        map.put("token",SPTool.getString("token",""));
        // Type 0 queries the vehicle endpoint and any other type queries the equipment endpoint.
        // Both return the same bean type, so the two branches handle results the same way.
        if (view.getType() == 0)
        {
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .getAppselectVehicleOilRecords(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AppselectVehicleOilRecordsBean>() {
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
                        public void onNext(AppselectVehicleOilRecordsBean data) {
                            view.hideLoading();
                            // No status code is checked here. The view gets the bean whatever the
                            // server reported and must inspect it.
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else {
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .getAppoilMechanicUsageRecords(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AppselectVehicleOilRecordsBean>() {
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
                        public void onNext(AppselectVehicleOilRecordsBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        }


    }

    @Override
    public void delete() {
        // Loading is shown only after the user lookup, so an empty user table throws before the
        // indicator appears.
        final RecordListFragment view = (RecordListFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        view.showLoading();
        final Map<String, Object> map = new HashMap<>();
        // "list" carries the single id the view reports. The tenant id is sent as a String here,
        // but as an int in getList.
        map.put("list", view.getItemId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        // Type 0 deletes through deleteCar and any other type through delectMessage, matching the
        // split used in getList.
        if (view.getType() == 0)
        {
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .deleteCar(map)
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
                            // A null bean only hides the indicator and never reaches deleteRes.
                            if (backData != null) {
                                view.deleteRes(backData);
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .delectMessage(map)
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
                            if (backData != null) {
                                view.deleteRes(backData);
                            }
                        }
                    });
            addSubscribe(subscription);
        }

    }

    @Override
    public void getFuctionFlag() {
        // Like the other methods, this requires a stored user, because list().get(0) runs before
        // the request is built.
        final RecordListFragment view = (RecordListFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int userId = userList.get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        map.put("args",view.getArgs());
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getGeneralFunction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GeneralFunctionBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // showLoading is not called here, but each callback hides the indicator,
                        // which also ends one left visible by another request.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(GeneralFunctionBean fuctionBean) {
                        view.hideLoading();
                        // The flags bean is passed on without a status check, and the view decides
                        // what it enables.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
