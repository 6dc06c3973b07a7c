/*
 * Loads the permission flags for two named functions for the current tenant and passes the
 * response straight to the task fragment.
 */
package com.fenvalix.projectmanager.work.worktask.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.worktask.TaskFragment;
import com.fenvalix.projectmanager.work.worktask.contract.TaskContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskPresenter extends TaskContract.Presenter {

    @Override
    public void getFuctionFlag() {
        final TaskFragment view = (TaskFragment) getView();
        view.showLoading();
        // Takes the first stored user's tenant id. If no user is stored, get(0) on the empty list
        // throws IndexOutOfBoundsException.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        // The name parameter is a single string of two comma-joined names, so the flags for both
        // are requested in one call.
        map.put("name", "质量巡查,安全巡查");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // Unlike the other presenters, the response goes to the fragment without a
                        // null or status check.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }

}
