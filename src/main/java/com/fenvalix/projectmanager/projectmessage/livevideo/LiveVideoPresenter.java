/*
 * Fetches one of two camera lists for LiveVideoFragment on an IO thread and delivers the result on
 * the main thread. Each request shows the loading dialog and builds a map from the saved token,
 * the view's project id and the tenant id of the first stored user. It then calls the Retrofit
 * service and hands the subscription to addSubscribe. Results reach the view through dataArrived
 * or smartDataArrived, and errors go to onFailed.
 */
package com.fenvalix.projectmanager.projectmessage.livevideo;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AllVideosBean;
import com.fenvalix.projectmanager.model.bean.LiveVideoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveVideoPresenter extends LiveVideoContract.Presenter {

    @Override
    public void getData() {
        // getView() is cast to LiveVideoFragment, so this presenter works only with that view. The
        // final local lets the subscriber call back into it.
        final LiveVideoFragment view = (LiveVideoFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getProjectId());
        // list().get(0) needs at least one user row in the database; with none it throws before
        // any request is sent.
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProjectCameras(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveVideoBean>() {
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
                    public void onNext(LiveVideoBean data) {
                        // Loading is hidden here and again in onCompleted. A null body reaches no
                        // data callback.
                        view.hideLoading();
                        if (data!=null)
                            view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getSmartData() {
        final LiveVideoFragment view = (LiveVideoFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // The request has the same shape as getData, but the project id goes under "projectId" and
        // the result goes to smartDataArrived.
        map.put("projectId", view.getProjectId());
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAllVideos(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllVideosBean>() {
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
                    public void onNext(AllVideosBean data) {
                        view.hideLoading();
                        if (data!=null)
                            view.smartDataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
