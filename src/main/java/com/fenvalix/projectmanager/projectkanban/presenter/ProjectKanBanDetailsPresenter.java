/*
 * Loads details for one project. getDatas takes the tenant id from the first stored User, the
 * project id from the view and the saved token, and sends them as a request map on the IO
 * scheduler. The bean is delivered to the view on the main thread. Errors go to the view's
 * onFailed with the exception message, and the subscription is kept through addSubscribe.
 */
package com.fenvalix.projectmanager.projectkanban.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProjectKanBanDetailsBean;
import com.fenvalix.projectmanager.projectkanban.ProjectKanBanDetailsFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ProjectKanBanDetailsPresenter extends ProjectKanBanDetailsContract.Presenter {
    @Override
    public void getDatas() {
        // The view must be a ProjectKanBanDetailsFragment, since the cast is unconditional.
        final ProjectKanBanDetailsFragment view = (ProjectKanBanDetailsFragment) getView();
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty User table throws here, before the map is built.
        int tenantId = user.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        String token = SPTool.getString("token", "");
        map.put("token", token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProjectKanBanDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectKanBanDetailsBean>() {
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
                    public void onNext(ProjectKanBanDetailsBean bean) {
                        // A null bean is dropped without notice, so the view keeps whatever it
                        // showed before.
                        if (bean != null) {
                            view.setDatas(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
