/*
 * Loads one area list for the kanban screen. getDatas takes the tenant id from the first locally
 * stored User, the area id from the view and the token saved in preferences, and sends all three
 * as a request map. The request runs on the IO scheduler and the result is handed to the view on
 * the main thread. The subscription is registered through addSubscribe.
 */
package com.fenvalix.projectmanager.projectkanban.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProjectKanBanAreaListBean;
import com.fenvalix.projectmanager.projectkanban.ProjectKanBanAreaFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ProjectKanBanAreaPresenter extends ProjectKanBanAreaContract.Presenter {

    @Override
    public void getDatas() {
        // The cast is unconditional, so the attached view must be a ProjectKanBanAreaFragment or
        // this throws a ClassCastException.
        final ProjectKanBanAreaFragment view = (ProjectKanBanAreaFragment) getView();
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Needs at least one stored User row; an empty table throws here, before any request is
        // built.
        int tenantId = user.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getAreaId());
        String token = SPTool.getString("token", "");
        map.put("token", token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAreaList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectKanBanAreaListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ProjectKanBanAreaListBean bean) {
                        if (bean != null) {
                            view.setDatas(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
