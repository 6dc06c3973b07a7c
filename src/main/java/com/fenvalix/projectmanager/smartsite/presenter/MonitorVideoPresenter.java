/*
 * Serves MonitorVideoFragment with two independent calls. getData pages through the project's
 * video monitors, and SignUrl requests a signed result for the view's signId and getUrl values.
 * Each call shows loading, runs on the IO scheduler, returns on the main thread, hides loading on
 * every terminal callback and forwards only non-null results. Their Subscriptions are registered
 * through addSubscribe.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MonitorVideoSignBean;
import com.fenvalix.projectmanager.model.bean.VideoMonitorActionBean;
import com.fenvalix.projectmanager.smartsite.MonitorVideoFragment;
import com.fenvalix.projectmanager.smartsite.contract.MonitorVideoContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频监控列表与签名地址
 */
public class MonitorVideoPresenter extends MonitorVideoContract.Presenter {
    @Override
    public void getData() {
        // The cast requires a MonitorVideoFragment; both methods read every input from it at call
        // time.
        final MonitorVideoFragment view = (MonitorVideoFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("projectId", view.getProId());
        // The offset comes from the view while limitEnd stays 10, so advancing pages is left to
        // the view.
        params.put("limitStart", view.getLimitStart());
        params.put("limitEnd", 10);
        Subscription s = HttpRestService.getInstance().
                getRetrofitService().
                getVideoMonitorAction(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<VideoMonitorActionBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        // The error log includes the exception message, which the view also
                        // receives through onFailed.
                        Log.i("TAG", "onError----------" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(VideoMonitorActionBean data) {
                        view.hideLoading();
                        if (data != null) {
                            // A null bean is dropped after loading is hidden, so dataArrived never
                            // gets null.
                            view.dataArrived(data);
                        }
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void SignUrl() {
        final MonitorVideoFragment view = (MonitorVideoFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("signId", view.getSignId());
        // The getUrl value from the view is sent unchanged under the getUrl key.
        params.put("getUrl", view.getGetUrl());
        Subscription s = HttpRestService.getInstance().
                getRetrofitService().
                getVideoMonitorActionSign(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MonitorVideoSignBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError----------" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MonitorVideoSignBean data) {
                        view.hideLoading();
                        if (data != null) {
                            // signArrived only fires for a non-null bean; a null result ends with
                            // loading hidden and nothing delivered.
                            view.signArrived(data);
                        }
                    }
                });
        addSubscribe(s);
    }
}
