/*
 * Fetches the live camera list for the current tenant, filtered by the fragment's search text, and
 * returns it to LiveFragment on the main thread.
 */
package com.fenvalix.projectmanager.projectmessage.livevideo;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.LiveBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LivePresenter extends LiveContract.Presenter {
    @Override
    public void getData() {
        final LiveFragment view = (LiveFragment) getView();

        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        // The tenant id comes from the first user stored in the local database, so the request
        // needs at least one stored user; with none, get(0) throws before anything is sent.
        map.put("tenantId",HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        map.put("searchName",view.getSearchName());

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProjectListCameras(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to onFailed with the exception message. Unlike the data
                        // analysis presenter, this one never shows or hides a loading indicator.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError----------" + e.getMessage());
                    }

                    @Override
                    public void onNext(LiveBean data) {
                        // A null response is skipped, and only dataArrived and onFailed end the
                        // fragment's refresh animation.
                        if (data!=null){
                            view.dataArrived(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
