/*
 * Pages through runtime records for one serial number: getData builds a request from the
 * fragment's project id, serial number, search start time and offset, calls getTowerRuntimeRecord
 * on the IO scheduler, and hands each TowerRuntimeRecordbean to the fragment's dataArrived on the
 * main thread while toggling its loading indicator.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.TowerRuntimeRecordbean;
import com.fenvalix.projectmanager.smartsite.TowerRecordFragment;
import com.fenvalix.projectmanager.smartsite.contract.TowerRecordContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TowerRecordPresenter extends TowerRecordContract.Presenter {

    @Override
    public void getData() {
        // Requires a TowerRecordFragment as the attached view.
        final TowerRecordFragment view = (TowerRecordFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("serialNo", view.getSerialNo());
        // The value of the view's getSearchTime is sent under the key searchStartTime.
        map.put("searchStartTime", view.getSearchTime());
        map.put("limitStart", view.getLimitStart());
        // Only limitStart varies between pages; limitEnd stays 10, e.g. limitStart 10 still sends
        // limitEnd 10.
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTowerRuntimeRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TowerRuntimeRecordbean>() {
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
                    public void onNext(TowerRuntimeRecordbean data) {
                        view.hideLoading();
                        // dataArrived receives the payload as delivered, with no null guard in
                        // between.
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
