/*
 * Loads cost data for TimeCostMainCostFragment through two paged RxJava requests that share one
 * parameter set: the project id, the start time, the view's offset as limitStart, limitEnd fixed
 * at 10 and the stored token. getDetail delivers its result to dataArrived and getCalendarDetail
 * delivers its result to calendardataArrived. Both show the loading indicator first and hide it on
 * every outcome. Both run the call on the IO scheduler with callbacks on the main thread, and both
 * pass the Subscription to addSubscribe.
 */
package com.fenvalix.projectmanager.timecost.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ShowMainCostDetailByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowMainCostDetailListBean;
import com.fenvalix.projectmanager.timecost.TimeCostMainCostFragment;
import com.fenvalix.projectmanager.timecost.contract.TimeCostMainCostContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeCostMainCostPresenter extends TimeCostMainCostContract.Presenter {

    @Override
    public void getDetail() {
        // The cast requires the attached view to be a TimeCostMainCostFragment. The variable is
        // final so the anonymous Subscriber can reach it from its callbacks.
        final TimeCostMainCostFragment view = (TimeCostMainCostFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("searchStartTime", view.getSearchStartTime());
        map.put("limitStart", view.getLimitStart());
        // limitEnd is 10 whatever the offset is. For example, a view that returns 20 from
        // getLimitStart sends limitStart=20 and limitEnd=10.
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));
        // The request is made on an IO thread, and every callback below runs on the Android main
        // thread, so the view methods are called where UI updates are allowed.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowMainCostDetailList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMainCostDetailListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null for some exceptions, and that value is passed
                        // to onFailed unchanged.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ShowMainCostDetailListBean data) {
                        // hideLoading runs here and again in onCompleted, so it must tolerate
                        // being called twice for one successful request.
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getCalendarDetail() {
        final TimeCostMainCostFragment view = (TimeCostMainCostFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("searchStartTime", view.getSearchStartTime());
        // Builds the same map as getDetail. Only the service method and the view callback that
        // receives the result differ.
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowMainCostDetailByDate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMainCostDetailByDateBean>() {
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
                    public void onNext(ShowMainCostDetailByDateBean data) {
                        view.hideLoading();
                        view.calendardataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
