/*
 * Fetches the cost breakdown of one project for a chosen year and passes the ProjectCostDetailBean
 * to TimeCostTwoFragment. getDetail reads the project id and year from the fragment, adds the
 * stored token and makes a single service call on the IO scheduler, with callbacks on the main
 * thread.
 */
package com.fenvalix.projectmanager.timecost.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProjectCostDetailBean;
import com.fenvalix.projectmanager.timecost.TimeCostTwoFragment;
import com.fenvalix.projectmanager.timecost.contract.TimeCostTwoContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeCostTwoPresenter extends TimeCostTwoContract.Presenter {
    @Override
    public void getDetail() {
        final TimeCostTwoFragment view = (TimeCostTwoFragment) getView();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();
        map.put("projectId",view.getProjectId());
        // The year from getSearchYear is sent under the key searchStartTime, and no limitStart or
        // limitEnd is added, so this request carries no paging values.
        map.put("searchStartTime",view.getSearchYear());
        map.put("token", SPTool.getString("token",""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getProjectCostDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectCostDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ProjectCostDetailBean data) {
                        // hideLoading runs here and again in onCompleted on success, while onError
                        // alone hides it on failure.
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(rxSubscription);
    }
}
