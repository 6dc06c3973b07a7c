/*
 * Fetches one page of transport cars for a contract. The contract id, search text and offset come
 * from the list fragment, and the tenant, user and function ids come from the local database. The
 * request runs on the IO scheduler. On the main thread, a response whose status code is "1" is
 * handed to setList, while any other status code or a thrown error is reported through onFailed.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.transport.TransportCarsFragment;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportCarsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.TransportCarBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class TransportCarsPresenter extends TransportCarsContract.Presenter {

    @Override
    public void getCarList() {
        final TransportCarsFragment view = getView();
        // Each id reads the first row of the local user table. An empty table makes get(0) throw
        // before the request is sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        // This uses the same function name as the car-detail lookup. If that record is absent,
        // functionId is left out of the request.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("运输车辆明细")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("transferContractId", view.getContractId());
        map.put("limitStart", view.getLimitStart());
        // The page window pairs the fragment's offset with a fixed limitEnd of 10.
        map.put("limitEnd", 10);
        map.put("searchName", view.getSearchName());
        map.put("tenantId", String.valueOf(tenantId));
        if (unique != null) {
            map.put("functionId", unique.getId());
        }
        map.put("ownerId", userId);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .transportCars(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TransportCarBean>() {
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
                    public void onNext(TransportCarBean cars) {
                        view.hideLoading();
                        if (cars != null){
                            String statusCode = cars.getStatusCode();
                            // Comparing from the literal side means a null status code counts as
                            // failure and goes to onFailed with the response message.
                            if ("1".equals(statusCode)){
                                view.setList(cars);
                            }else {
                                view.onFailed(cars.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
