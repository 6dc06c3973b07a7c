/*
 * Fetches environment-monitoring data for one project over the REST service and pushes each result
 * back into EnvironmentDetailFragment. Each of the four methods reads its inputs from the view and
 * adds the stored token. It then runs the request on the IO scheduler, delivers the result on the
 * Android main thread and hands the Subscription to addSubscribe. The methods share no state
 * beyond the view returned by getView, which must be an EnvironmentDetailFragment or the cast
 * throws ClassCastException. getDetail and getHistorical both send whatever serial id the view
 * holds at call time, while getList needs only the project id.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.EnvironmentDetailBean;
import com.fenvalix.projectmanager.model.bean.EnvironmentHistoricalBean;
import com.fenvalix.projectmanager.model.bean.SiteListBean;
import com.fenvalix.projectmanager.model.bean.StandardActionBean;
import com.fenvalix.projectmanager.smartsite.EnvironmentDetailFragment;
import com.fenvalix.projectmanager.smartsite.contract.EnvironmentDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 环境监测
 */
public class EnvironmentDetailPresenter extends EnvironmentDetailContract.Presenter {
    @Override
    public void getList() {
        // The view is captured once in a final local so the anonymous Subscriber can reach it;
        // every callback uses the instance read here, not a fresh getView().
        final EnvironmentDetailFragment view = (EnvironmentDetailFragment) getView();
        // Loading is shown before the request and hidden in onNext, onError and onCompleted. It
        // therefore clears on every terminal path, including a stream that completes without
        // emitting; on a successful single-item call hideLoading runs twice.
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // The token falls back to the empty default when none is stored, and the request is still
        // sent.
        params.put("token", SPTool.getString("token", ""));
        params.put("projectId", view.getProjectId());
        // Both bounds are fixed, so every call asks for the same window, limitStart 0 and limitEnd
        // 10; this list never pages.
        params.put("limitStart", 0);
        params.put("limitEnd", 10);
        Subscription s = HttpRestService.getInstance().
                getRetrofitService().
                getEnvironmentMonitorAll(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<SiteListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure message is passed through as-is, so a Throwable without a
                        // message gives onFailed null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SiteListBean cooks) {
                        view.hideLoading();
                        // A null item is dropped silently, so setList never receives null; loading
                        // has already been hidden just above.
                        if (cooks != null) {
                            view.setList(cooks);
                        }
                    }
                });
        // Passing the Subscription to addSubscribe is the only place this method keeps a reference
        // to the running request.
        addSubscribe(s);
    }

    @Override
    public void getDetail() {
        final EnvironmentDetailFragment view = (EnvironmentDetailFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // The detail request is keyed by the view's serial id, not by the project id.
        params.put("id", view.getSerialId());
        params.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().
                getRetrofitService().
                getEnvironmentMonitorDetail(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<EnvironmentDetailBean>() {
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
                    public void onNext(EnvironmentDetailBean data) {
                        view.hideLoading();
                        // Unlike getList, no null check is made, so dataArrived receives the
                        // emitted value as-is.
                        view.dataArrived(data);
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void getHistorical() {
        final EnvironmentDetailFragment view = (EnvironmentDetailFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // History is queried by both the serial id and the project id.
        params.put("id", view.getSerialId());
        params.put("projectId", view.getProjectId());
        params.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().
                getRetrofitService().
                getEnvironmentMonitorHistorical(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<EnvironmentHistoricalBean>() {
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
                    public void onNext(EnvironmentHistoricalBean data) {
                        view.hideLoading();
                        view.historicalDataArrived(data);
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void getStandardAction() {
        final EnvironmentDetailFragment view = (EnvironmentDetailFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // The type parameter is fixed at 1 for every call from this screen.
        params.put("type", 1);
        params.put("projectId", view.getProjectId());
        params.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().
                getRetrofitService().
                getStandardAction(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<StandardActionBean>() {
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
                    public void onNext(StandardActionBean data) {
                        view.hideLoading();
                        // standardActionDataArrived is called without a null check, like getDetail
                        // and getHistorical.
                        view.standardActionDataArrived(data);
                    }
                });
        addSubscribe(s);
    }
}
