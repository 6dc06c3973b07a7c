/*
 * Loads one month plan's detail for MonthProgressDetailLeftFragment. getDetail builds a request
 * map from the fragment's plan id and the stored token, runs the call on an IO thread, and handles
 * the bean, the error or completion on the main thread, where each callback hides the loading
 * dialog. The subscription is registered through addSubscribe from the base presenter.
 */
package com.fenvalix.projectmanager.progress.month.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProgressMonthDetailBean;
import com.fenvalix.projectmanager.progress.month.MonthProgressDetailLeftFragment;
import com.fenvalix.projectmanager.progress.month.contract.MonthProgressDetailLeftContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MonthProgressDetailLeftPresenter extends MonthProgressDetailLeftContract.Presenter {

    /**
     * True by default, so getDetail shows the dialog unless setLoading(false) was called first;
     * the value stays set for later calls.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean show) {
        loadingShow = show;
    }

    @Override
    public void getDetail() {
        // The cast ties this presenter to MonthProgressDetailLeftFragment; any other attached view
        // throws ClassCastException here.
        final MonthProgressDetailLeftFragment view = (MonthProgressDetailLeftFragment) getView();
        if (loadingShow) {
            view.showLoading();
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", view.getPlanId());
        map.put("token", SPTool.getString("token", ""));
        // The network call runs on the IO scheduler and callbacks run on the Android main thread,
        // so the subscriber can touch views directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getProgressMonthList1(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProgressMonthDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // RxJava does not call onCompleted after onError, so this path hides the
                    // dialog itself after passing the message to onFailed.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ProgressMonthDetailBean data) {
                        // The dialog is hidden on any emission, but showDetail runs only for a
                        // non-null bean.
                        view.hideLoading();
                        if (data != null) {
                            view.showDetail(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
