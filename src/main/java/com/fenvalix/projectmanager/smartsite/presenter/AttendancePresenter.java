/*
 * Drives AttendanceFragment's two queries for one project: a monthly sign count and a per-day sign
 * record list. Each method builds its own parameter map and runs an independent Retrofit request
 * on the io scheduler. Each returns its result on the main thread to a different view callback.
 * The two calls share the view's loading indicator, so when both are in flight whichever finishes
 * first hides it.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SignCountByMonthBean;
import com.fenvalix.projectmanager.model.bean.SignRecordByDayBean;
import com.fenvalix.projectmanager.smartsite.AttendanceFragment;
import com.fenvalix.projectmanager.smartsite.contract.AttendanceContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttendancePresenter extends AttendanceContract.Presenter {
    @Override
    public void getSignCountByMonth() {
        // The cast and showLoading run before any request, so a view of another type throws
        // ClassCastException, and a null view throws NullPointerException at showLoading.
        final AttendanceFragment view = (AttendanceFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId",view.getProjectId());
        map.put("searchStartTime",view.getSearchStartTime());
        map.put("token",SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getSignCountByMonth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignCountByMonthBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // onFailed receives the exception message, which may be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(SignCountByMonthBean data) {
                        // hideLoading runs here and again in onCompleted, so the view must accept
                        // repeated hides.
                        view.hideLoading();
                        view.dataSignCountByMonth(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getSignRecordByDay() {
        final AttendanceFragment view = (AttendanceFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId",view.getProjectId());
        // The same searchStartTime key carries getSearchDay here, whereas getSignCountByMonth
        // sends getSearchStartTime.
        map.put("searchStartTime",view.getSearchDay());
        map.put("token",SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getSignRecordByDay(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignRecordByDayBean>() {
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
                    public void onNext(SignRecordByDayBean data) {
                        // This onNext does not hide loading. The indicator is cleared only by
                        // onCompleted or onError, so a stream that emits and never terminates
                        // leaves it showing.
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
