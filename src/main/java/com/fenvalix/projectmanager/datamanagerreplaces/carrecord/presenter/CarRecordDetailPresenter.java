/*
 * Fetches one car record by id for CarRecordDetailFragment. It takes the tenant from the first
 * locally stored User, the token from SPTool and the id from the view. It then calls
 * getCarRecordDetail on an IO thread and observes on the main thread. Only a response with status
 * code "1" reaches datailArrived. Errors go to onFailed, and hideLoading runs on completion or on
 * error. The subscription is registered through addSubscribe.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.carrecord.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.CarRecordDetailFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.contract.CarRecordDetailContract;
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

public class CarRecordDetailPresenter extends CarRecordDetailContract.Presenter {


    @Override
    public void getDetail() {

        // The cast ties this presenter to CarRecordDetailFragment; attaching it to any other view
        // throws ClassCastException.
        CarRecordDetailFragment view = (CarRecordDetailFragment) getView();

        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty user table makes get(0) throw IndexOutOfBoundsException here, before the
        // loading dialog is shown.
        User user = users.get(0);
        int tenantId = user.getTenantId();


        view.showLoading();
        Map<String, Object> params = new HashMap<>();

        // Sends an empty token when none has been saved.
        params.put("token", SPTool.getString("token", ""));
        params.put("id", view.getMaterialId());
        params.put("tenantId", tenantId);


        // subscribeOn runs the request off the main thread; observeOn delivers callbacks on the
        // main thread so they may touch views.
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


                        // A null response is ignored, and onCompleted still hides the loading
                        // dialog.
                        if (materialBean == null) {
                            return;
                        }
                        // The constant comes first, so a null status code compares as false; any
                        // status other than "1" is dropped with no message to the user.
                        if ("1".equals(materialBean.getStatusCode())) {
                            view.datailArrived(materialBean.getBody().getVehicleSigned());
                        }
                    }
                });
        // Registers the subscription with the base presenter.
        addSubscribe(subscription);
    }
}
