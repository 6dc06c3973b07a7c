/*
 * Fetches the detail of one weekly plan and hands it to the left-hand detail fragment. getDetail
 * reads the plan id from the view and the saved token, then sends the request. The request runs on
 * an IO thread, and its callbacks come back on the main thread, where each path hides the loading
 * dialog. The loadingShow flag, set through setLoading before getDetail, decides only whether the
 * dialog is shown when the request starts. The resulting subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.progress.week.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProgressMonthDetailBean;
import com.fenvalix.projectmanager.progress.week.WeekProgressDetailLeftFragment;
import com.fenvalix.projectmanager.progress.week.contract.WeekProgressDetailLeftContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class WeekProgressDetailLeftPresenter extends WeekProgressDetailLeftContract.Presenter {
    /**
     * Starts as true, so the first load shows the dialog unless setLoading(false) was called
     * first; it is read only at the start of getDetail.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    @Override
    public void getDetail() {
        // The cast requires the attached view to be a WeekProgressDetailLeftFragment, or it throws
        // ClassCastException; it is final so the anonymous subscriber below can use it.
        final WeekProgressDetailLeftFragment view = (WeekProgressDetailLeftFragment) getView();
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", view.getPlanId());


        // Falls back to an empty string when no token is saved; the request is still sent.
        String token = SPTool.getString("token", "");
        map.put("token", token);


        // subscribeOn puts the network call on the IO scheduler, and observeOn moves every
        // callback to the main thread, since they touch views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProgressWeekList1(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProgressMonthDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On a normal run both onNext and onCompleted hide the dialog, so
                        // hideLoading is called twice.
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ProgressMonthDetailBean list) {
                        view.hideLoading();
                        // A null body still leaves the dialog hidden, and the view keeps what it
                        // showed before.
                        if (list == null) {
                            return;
                        }
                        view.showDetail(list);

                    }
                });
        addSubscribe(subscription);
    }
}
