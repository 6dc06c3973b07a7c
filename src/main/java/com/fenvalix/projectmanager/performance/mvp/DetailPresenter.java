/*
 * Loads one personal performance detail record from the REST service and hands it to the attached
 * fragment. getDetails builds the request from the single stored User, the fragment's day and sid,
 * and the saved token. It runs the call on the IO scheduler and delivers the result on the Android
 * main thread. The loading indicator is shown before the request and hidden in each subscriber
 * callback, and the subscription is passed to addSubscribe from the base presenter.
 */
package com.fenvalix.projectmanager.performance.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PersonalPerformanceBean;
import com.fenvalix.projectmanager.performance.PersonalDetailPerformanceFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class DetailPresenter extends DetailContract.Presenter {
    @Override
    public void getDetails() {
        // The cast ties this presenter to PersonalDetailPerformanceFragment; attaching any other
        // view type fails here with a ClassCastException before any request is sent.
        final PersonalDetailPerformanceFragment view = (PersonalDetailPerformanceFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();


        // unique() yields null when no User row is stored; pid and uid are then left out of the
        // map rather than sent as null.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            Integer userId = user.getUserId();
            Integer defaultProjectId = user.getDefaultProjectId();

            map.put("pid", defaultProjectId);
            map.put("uid", userId);
        }
        map.put("day", view.getDay());
        map.put("sid", view.getSid());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .personalPerformanceDetail(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalPerformanceBean>() {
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
                    public void onNext(PersonalPerformanceBean performanceBean) {
                        // hideLoading also runs in onCompleted after this, so the view sees it
                        // twice on success. Only code "1" with non-null data reaches
                        // detailArrived; other codes and null bodies end without any view callback
                        // or onFailed.
                        view.hideLoading();
                        if (performanceBean != null) {
                            String code = performanceBean.getCode();
                            if ("1".equals(code)) {
                                PersonalPerformanceBean.DataBean dataBean = performanceBean.getData();
                                if (dataBean != null) {
                                    view.detailArrived(dataBean);
                                }
                            }
                        }

                    }
                });
        addSubscribe(subscription);

    }

}
