/*
 * Fetches the year's data for TimeCostOneFragment as one ListByMonthBean, keyed by the project id,
 * the search year and the stored token. A loading indicator brackets the call, which runs on the
 * IO scheduler. The result reaches dataArrived on the main thread, errors are sent to onFailed,
 * and the Subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.timecost.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ListByMonthBean;
import com.fenvalix.projectmanager.timecost.TimeCostOneFragment;
import com.fenvalix.projectmanager.timecost.contract.TimeCostOneContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一级月份
 */

public class TimeCostOnePresenter extends TimeCostOneContract.Presenter {

    @Override
    public void getDetail() {
        // The cast requires a TimeCostOneFragment as the attached view. The final local variable
        // lets the Subscriber callbacks use it.
        final TimeCostOneFragment view = (TimeCostOneFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        // This request sends searchYear rather than the searchStartTime key used by the other
        // requests in this package.
        map.put("searchYear", view.getSearchYear());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getListByMonth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ListByMonthBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        // Because onError is not followed by onCompleted, this call is what clears
                        // the indicator on failure.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ListByMonthBean data) {
                        // hideLoading is called here and again in onCompleted on success, so it
                        // must accept a second call.
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
