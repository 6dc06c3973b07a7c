/*
 * Loads the elevator list and the detail of one elevator for LiftDetailFragment. Both methods
 * follow the same shape: read inputs from the view, add the stored token, run the call on the IO
 * scheduler, deliver on the main thread, and hand the Subscription to addSubscribe. Loading is
 * shown before each request and hidden on every terminal callback, so it clears whether the call
 * succeeds, fails or completes empty.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ElevatorActionDetailBean;
import com.fenvalix.projectmanager.model.bean.SiteListBean;
import com.fenvalix.projectmanager.smartsite.LiftDetailFragment;
import com.fenvalix.projectmanager.smartsite.contract.LiftDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 电梯运行
 */
public class LiftDetailPresenter extends LiftDetailContract.Presenter {
    @Override
    public void getList() {
        // getView must return a LiftDetailFragment, or the cast throws ClassCastException before
        // any request is made.
        final LiftDetailFragment view = (LiftDetailFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("projectId", view.getProjectId());
        // The window is fixed at limitStart 0 and limitEnd 10, so repeated calls fetch the same
        // first page.
        params.put("limitStart", 0);
        params.put("limitEnd", 10);
        Subscription s = HttpRestService.getInstance().
                getRetrofitService().
                getElevatorActionAll(params).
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
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SiteListBean cooks) {
                        // Loading is hidden before the null check, so a null item still clears the
                        // indicator but leaves the list untouched.
                        view.hideLoading();
                        if (cooks != null) {
                            view.setList(cooks);
                        }
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void getDetail() {
        final LiftDetailFragment view = (LiftDetailFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // The detail is looked up by the view's serial id only; no project id is sent.
        params.put("id", view.getSerialId());
        params.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().
                getRetrofitService().
                getElevatorActionDetail(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ElevatorActionDetailBean>() {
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
                    public void onNext(ElevatorActionDetailBean data) {
                        view.hideLoading();
                        // dataArrived gets the emitted bean without a null check.
                        view.dataArrived(data);
                    }
                });
        addSubscribe(s);
    }

}
