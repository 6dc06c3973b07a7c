/*
 * Fetches one record by id for CarStatisticDetailFragment, using the same getCarRecordDetail
 * endpoint as the record detail presenter. It takes the tenant from the first stored User, the
 * token from SPTool and the id from getMaterialId. The request runs on an IO thread and its
 * results arrive on the main thread. A response with status code "1" is handed to datailArrived;
 * errors go to onFailed. The subscription is registered through addSubscribe.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.carrecord.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.CarStatisticDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.contract.CarStatisticDetailContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class CarStatisticDetailPresenter extends CarStatisticDetailContract.Presenter {


    @Override
    public void getDetail() {

        // The cast ties this presenter to CarStatisticDetailFragment; any other view throws
        // ClassCastException.
        CarStatisticDetailFragment view = (CarStatisticDetailFragment) getView();

        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty local user table throws IndexOutOfBoundsException here, before showLoading
        // runs.
        User user = users.get(0);
        int tenantId = user.getTenantId();


        view.showLoading();
        Map<String, Object> params = new HashMap<>();

        // Uses an empty string when no token has been stored.
        params.put("token", SPTool.getString("token", ""));
        // The id is the fragment's mId, read through getMaterialId.
        params.put("id", view.getMaterialId());
        params.put("tenantId", tenantId);


        // subscribeOn keeps the network call off the main thread; observeOn returns callbacks to
        // the main thread for view updates.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarRecordDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarRecordInfo>() {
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
                    public void onNext(CarRecordInfo materialBean) {
                        Log.i("TAG", "onNext");


                        // Null responses are skipped, and onCompleted still hides the dialog.
                        if (materialBean == null) {
                            return;
                        }
                        // A null status code compares false because the constant comes first; any
                        // status other than "1" is silently ignored.
                        if ("1".equals(materialBean.getStatusCode())) {
                            view.datailArrived(materialBean.getBody().getVehicleSigned());
                        }
                    }
                });
        // Registers the subscription with the base presenter.
        addSubscribe(subscription);
    }
}
