/*
 * Loads the home-level monthly statistics and the tenant's attendance-group list for
 * IntelligenceReportsFragment. Both methods follow one path: show loading, read the tenant id from
 * the first stored User, and build a parameter map with the saved token. They then run the
 * Retrofit call on the io scheduler, deliver results on the main thread and pass the Subscription
 * to addSubscribe.
 */
package com.fenvalix.projectmanager.intelligencereports.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.intelligencereports.IntelligenceReportsFragment;
import com.fenvalix.projectmanager.intelligencereports.presenter.contract.MonthStatisticsHomeContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;
import com.fenvalix.projectmanager.model.bean.MonthStatisticHomeBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MonthStatisticsHomePresenter extends MonthStatisticsHomeContract.Presenter {
    @Override
    public void getHomeStatistics() {
        // getView is cast to the concrete fragment because getSearchTime and the response
        // callbacks are called on it directly.
        final IntelligenceReportsFragment view = (IntelligenceReportsFragment) getView();
        view.showLoading();
        // Requires at least one row in the local User table; with none, get(0) throws
        // IndexOutOfBoundsException before any request is made.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The tenant id is sent as a string, and a missing token is sent as an empty string.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("searchStartTime", view.getSearchTime());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMonthlyStatisticHome(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MonthStatisticHomeBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message goes to onFailed and loading is hidden here, because
                        // RxJava does not call onCompleted after onError.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MonthStatisticHomeBean banZuDetails) {
                        // hideLoading runs here and again in onCompleted, so on success the dialog
                        // is cancelled twice.
                        view.hideLoading();
                        view.getHomeStatisticsReponse(banZuDetails);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getGroupList() {
        // Same flow as getHomeStatistics but with no search time, and the result goes to
        // getGroupListReponse.
        final IntelligenceReportsFragment view = (IntelligenceReportsFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getGroupMobileList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupMobileListBean>() {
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
                    public void onNext(GroupMobileListBean banZuDetails) {
                        view.hideLoading();
                        view.getGroupListReponse(banZuDetails);
                    }
                });
        addSubscribe(subscription);
    }
}
