/*
 * Fetches all video channels for a project and passes them to MonitorFragment. Unlike the other
 * presenters here, it takes the tenant id from the first User row in the local database rather
 * than from SPTool. That query runs synchronously on the calling thread before the request is
 * built, while the network call itself runs on the IO scheduler.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AllVideosBean;
import com.fenvalix.projectmanager.smartsite.MonitorFragment;
import com.fenvalix.projectmanager.smartsite.contract.MonitorContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 全部视频
 */
public class MonitorPresenter extends MonitorContract.Presenter {
    @Override
    public void getSmartData() {
        final MonitorFragment view = (MonitorFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("projectId", view.getProjectId());
        // list() loads every stored User and get(0) needs at least one. An empty table makes
        // get(0) throw IndexOutOfBoundsException after showLoading and before any request is sent.
        List<User> userlist = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        params.put("tenantId", userlist.get(0).getTenantId());
        Subscription s = HttpRestService.getInstance().
                getRetrofitService().
                getAllVideos(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<AllVideosBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        // The error log appends the exception message, which the view also
                        // receives through onFailed.
                        Log.i("TAG", "onError----------" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(AllVideosBean data) {
                        view.hideLoading();
                        // Null results are skipped after loading is hidden, so smartDataArrived
                        // only sees a non-null bean.
                        if (data != null) {
                            view.smartDataArrived(data);
                        }
                    }
                });
        addSubscribe(s);
    }
}
