/*
 * Loads one worker's detail record for the people-information screen: getDetail reads the worker
 * id from the attached fragment and the stored token, sends them to getWorkerDetailActionById on
 * the IO scheduler, and delivers the PeopleInformationBean back to the fragment on the Android
 * main thread, showing the loading indicator before the request and hiding it when a result, error
 * or completion arrives.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PeopleInformationBean;
import com.fenvalix.projectmanager.smartsite.PeopleInformationFragment;
import com.fenvalix.projectmanager.smartsite.contract.PeopleInforMationContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PeopleInformationPresenter extends PeopleInforMationContract.Presenter {

    @Override
    public void getDetail() {
        // The cast assumes the presenter is attached to a PeopleInformationFragment; any other
        // view type throws ClassCastException here, before anything is shown or sent.
        final PeopleInformationFragment view = (PeopleInformationFragment) getView();
        view.showLoading();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("id", view.workId());
        map1.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkerDetailActionById(map1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PeopleInformationBean>() {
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
                    public void onNext(PeopleInformationBean data) {
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        // The subscription is handed to the inherited addSubscribe so the base presenter holds on
        // to it.
        addSubscribe(subscription);
    }
}
