/*
 * Loads cost data for TimeCostCalendarFragment through two RxJava requests whose parameters are
 * read from the view at call time. getDetail sends the project id and start time and passes its
 * result to dataArrived. getBottomDetail sends the project id and the selected day, keeps a
 * loading indicator up until the call ends, and passes its result to bottomDataArrived. Each
 * request runs on the IO scheduler, reports back on the Android main thread, routes failures to
 * onFailed and hands its Subscription to addSubscribe.
 */
package com.fenvalix.projectmanager.timecost.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ShowListByMonthBean;
import com.fenvalix.projectmanager.model.bean.ShowProjectCostByDateBean;
import com.fenvalix.projectmanager.timecost.TimeCostCalendarFragment;
import com.fenvalix.projectmanager.timecost.contract.TimeCostCalendarContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeCostCalendarPresenter extends TimeCostCalendarContract.Presenter {

    @Override
    public void getDetail() {
        // The cast requires the attached view to be a TimeCostCalendarFragment, and any other
        // implementation throws ClassCastException before a request is built.
        final TimeCostCalendarFragment view = (TimeCostCalendarFragment) getView();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("searchStartTime", view.getSearchStartTime());
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(Schedulers.io()) keeps the network call off the caller's thread.
        // observeOn(AndroidSchedulers.mainThread()) runs the callbacks on the UI thread, where the
        // fragment's widgets may be touched.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowProjectCostListByDate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowListByMonthBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This request never shows or hides the loading indicator, so a failure is
                        // reported only through onFailed.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ShowListByMonthBean data) {
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getBottomDetail() {
        final TimeCostCalendarFragment view = (TimeCostCalendarFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        // The day from getSearchDay goes under the same searchStartTime key that getDetail fills
        // from getSearchStartTime.
        map.put("searchStartTime", view.getSearchDay());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowProjectCostByDate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowProjectCostByDateBean>() {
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
                    public void onNext(ShowProjectCostByDateBean data) {
                        // On success, onNext is followed by onCompleted, so hideLoading runs twice
                        // and must tolerate being repeated. onError ends the stream without
                        // onCompleted, which is why the error callback hides the indicator itself.
                        view.hideLoading();
                        view.bottomDataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
