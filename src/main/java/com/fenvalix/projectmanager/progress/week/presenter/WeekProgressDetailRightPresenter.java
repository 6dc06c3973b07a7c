/*
 * Loads one page of the day entries under a weekly plan for the right-hand detail fragment.
 * getList takes the plan id and the paging start from the view, adds a fixed limitEnd and the
 * saved token, and sends the request on an IO thread. Results, errors and completion are delivered
 * on the main thread, and each one hides the loading dialog. setLoading, called before getList,
 * decides whether the dialog appears, so later page loads can skip it.
 */
package com.fenvalix.projectmanager.progress.week.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.WeekProgressDetailRightBean;
import com.fenvalix.projectmanager.progress.week.WeekProgressDetailRightFragment;
import com.fenvalix.projectmanager.progress.week.contract.WeekProgressDetailRightContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeekProgressDetailRightPresenter extends WeekProgressDetailRightContract.Presenter {
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    @Override
    public void getList() {
        // The cast requires a WeekProgressDetailRightFragment as the attached view; final lets the
        // subscriber below capture it.
        final WeekProgressDetailRightFragment view = (WeekProgressDetailRightFragment) getView();

        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("weekPlanId", view.getPlanId());
        // Only limitStart changes between pages; limitEnd stays 10 on every call, for example
        // start 20 still sends 10.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 10);
        String token = SPTool.getString("token", "");
        map.put("token", token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProgressDayList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WeekProgressDetailRightBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw exception message, which may be null, goes straight to the view
                        // before the dialog is closed.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(WeekProgressDetailRightBean list) {
                        // The dialog is hidden before the null check, so a null page still clears
                        // the dialog.
                        view.hideLoading();
                        if (list == null) {
                            return;
                        }
                        view.showList(list);

                    }
                });

        // The subscription is passed to addSubscribe, as in the other presenters here.
        addSubscribe(subscription);
    }
}
