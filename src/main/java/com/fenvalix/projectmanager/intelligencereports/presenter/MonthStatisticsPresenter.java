/*
 * Serves MonthStatisticsFragment with two requests: monthly statistics for a whole group and the
 * tenant's list of groups. getMonthStatistics builds its request from the fragment's group id and
 * month text and sends no user id, unlike PersonalStatisticsPresenter, which calls the same
 * endpoint with one. getGroupList reads the tenant id from the first stored User. Both run on the
 * io scheduler, return on the main thread, hide loading in each callback and pass the Subscription
 * to addSubscribe.
 */
package com.fenvalix.projectmanager.intelligencereports.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.intelligencereports.MonthStatisticsFragment;
import com.fenvalix.projectmanager.intelligencereports.presenter.contract.MonthStatisticsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;
import com.fenvalix.projectmanager.model.bean.MonthlyStatisticBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MonthStatisticsPresenter extends MonthStatisticsContract.Presenter {
    @Override
    public void getMonthStatistics() {
        final MonthStatisticsFragment view = (MonthStatisticsFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // groupId goes in as a boxed int, and month as the exact text the fragment returns, in its
        // display format.
        map.put("groupId", view.getGroupId());
        map.put("month", view.getMonth());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMonthlyStatistic(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MonthlyStatisticBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream without onCompleted, so loading must be hidden
                        // here too.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MonthlyStatisticBean backData) {
                        view.hideLoading();
                        view.getMonthStatisticsReponse(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getGroupList() {
        final MonthStatisticsFragment view = (MonthStatisticsFragment) getView();
        view.showLoading();
       // Requires at least one stored User; an empty table makes get(0) throw before the request
       // is built.
       User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));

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
                        // The result is handed on only after the dialog has been hidden.
                        view.getGroupListReponse(banZuDetails);
                    }
                });
        addSubscribe(subscription);
    }
}
