/*
 * Loads cost data for TimeCostMeasureCostFragment through two paged RxJava requests built from
 * identical parameters: the project id, the start time, the view's offset as limitStart, limitEnd
 * set to 10 and the stored token. getDetail hands its list bean to dataArrived and
 * getCalendarDetail hands its by-date bean to calendarArrived. Each request shows the loading
 * indicator before the call and hides it on success, completion or error. Each works on the IO
 * scheduler, delivers on the main thread and registers its Subscription through addSubscribe.
 */
package com.fenvalix.projectmanager.timecost.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ShowMeasureCostDetailByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowMeasureCostDetailListBean;
import com.fenvalix.projectmanager.timecost.TimeCostMeasureCostFragment;
import com.fenvalix.projectmanager.timecost.contract.TimeCostMeasureCostContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 计量支付
 */

public class TimeCostMeasureCostPresenter extends TimeCostMeasureCostContract.Presenter {

    @Override
    public void getDetail() {
        // The cast fails with ClassCastException unless the attached view is a
        // TimeCostMeasureCostFragment. The view is final because the Subscriber callbacks capture
        // it.
        final TimeCostMeasureCostFragment view = (TimeCostMeasureCostFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("searchStartTime", view.getSearchStartTime());
        map.put("limitStart", view.getLimitStart());
        // The page size is always 10 while the offset varies. For example, an offset of 10 sends
        // limitStart=10 and limitEnd=10.
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowMeasureCostDetailList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMeasureCostDetailListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream without a following onCompleted, so the
                        // hideLoading call here is the only thing that clears the indicator after
                        // a failure.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ShowMeasureCostDetailListBean data) {
                        // Clearing the indicator before dataArrived means it is already gone while
                        // the list is rendered. onCompleted then calls hideLoading again.
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getCalendarDetail() {
        final TimeCostMeasureCostFragment view = (TimeCostMeasureCostFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("searchStartTime", view.getSearchStartTime());
        // The calendar request carries the same paging fields as getDetail, so changing the offset
        // in the view affects both requests.
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowMeasureCostDetailByDate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMeasureCostDetailByDateBean>() {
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
                    public void onNext(ShowMeasureCostDetailByDateBean data) {
                        view.hideLoading();
                        view.calendarArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
