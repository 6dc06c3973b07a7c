/*
 * Fetches one person's monthly performance and hands it to the fragment. getMonthData reads pid,
 * uid and month from the attached view, adds the saved token to a request map, and runs the call
 * on an IO thread. Results are delivered on the main thread. A response with code "1" goes to
 * onPersonPerformanceArrived, any other code goes to onFailed with the server message, and the
 * subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.performance.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PersonPerformanceBean;
import com.fenvalix.projectmanager.performance.PerformancePersonFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class  PerformancePersonPresenter extends PerformancePersonContract.Presenter {
    @Override
    public void getMonthData() {
        // The view is cast to the concrete fragment, so attaching any other view type throws
        // ClassCastException here.
        final PerformancePersonFragment view = (PerformancePersonFragment) getView();
        view.showLoading();
        Map<String,Object> jsonMap = new HashMap<>();
        jsonMap.put("pid",view.getPid());
        jsonMap.put("uid",view.getUid());
        jsonMap.put("month",view.getMonth());
        jsonMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .personalPerformance(jsonMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonPerformanceBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not call onCompleted after onError, so on a failure this is
                        // the only place the loading indicator is hidden.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(PersonPerformanceBean personPerformanceBean) {
                        view.hideLoading();
                        if (personPerformanceBean!=null){
                            String code = personPerformanceBean.getCode();
                            // Comparing from the literal keeps a null code safe: code "0" or null
                            // both reach onFailed with getMsg(). A null bean gets no callback
                            // beyond hiding the loader.
                            if ("1".equals(code)) {
                                view.onPersonPerformanceArrived(personPerformanceBean);
                            }else {
                                view.onFailed(personPerformanceBean.getMsg());
                            }
                        }
                    }
                });

        addSubscribe(subscription);
    }
}
