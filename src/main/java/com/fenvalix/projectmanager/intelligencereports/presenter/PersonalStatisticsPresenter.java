/*
 * Fetches one person's monthly attendance statistics for PersonalStatisticsFragment. It reads the
 * group id, month text and user id from the fragment, adds the saved token and calls
 * getMonthlyStatistic on the io scheduler. The result comes back on the main thread to
 * getMonthStatisticsReponse, and the Subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.intelligencereports.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.intelligencereports.PersonalStatisticsFragment;
import com.fenvalix.projectmanager.intelligencereports.presenter.contract.PersonalStatisticsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MonthlyStatisticBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalStatisticsPresenter extends PersonalStatisticsContract.Presenter {


    @Override
    public void getMonthStatistics() {
        final PersonalStatisticsFragment view = (PersonalStatisticsFragment) getView();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        map.put("groupId", view.getGroupId());
        map.put("month", view.getMonth());
        // userId is the one parameter beyond the group-level request in MonthStatisticsPresenter;
        // it is -1 when the fragment fell back to an unsaved id.
        map.put("userId", view.getUserId());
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
                        // Failures reach onFailed and the dialog is hidden here, because
                        // onCompleted does not follow onError.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MonthlyStatisticBean backData) {
                        // The dialog is hidden before the fragment rebuilds its lists from the
                        // response.
                        view.hideLoading();
                        view.getMonthStatisticsReponse(backData);
                    }
                });
        addSubscribe(subscription);
    }
}
