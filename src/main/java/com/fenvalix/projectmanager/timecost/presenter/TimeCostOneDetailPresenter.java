/*
 * Fetches one ShowProjectCostBean for TimeCostOneDetailFragment using the project id, the start
 * time and the stored token. A loading indicator is shown before the call and hidden on success,
 * completion or error. The call runs on the IO scheduler, the result reaches dataArrived on the
 * main thread, failures go to onFailed, and the Subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.timecost.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ShowProjectCostBean;
import com.fenvalix.projectmanager.timecost.TimeCostOneDetailFragment;
import com.fenvalix.projectmanager.timecost.contract.TimeCostOneDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeCostOneDetailPresenter extends TimeCostOneDetailContract.Presenter {

    @Override
    public void getDetail() {
        // The attached view must be a TimeCostOneDetailFragment, otherwise the cast throws before
        // showLoading runs.
        final TimeCostOneDetailFragment view = (TimeCostOneDetailFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("searchStartTime", view.getSearchStartTime());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowProjectCost(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowProjectCostBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        // No onCompleted follows an error, so the indicator has to be hidden here
                        // as well.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ShowProjectCostBean data) {
                        // On success hideLoading runs both here and in onCompleted, so repeated
                        // calls must be harmless.
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
