/*
 * Loads one page of projects for the picker screen. The tenant id comes from the first locally
 * stored user and the token from SPTool. The query fields come from the view, and the request runs
 * on the io scheduler. Results are delivered on the Android main thread back to the same fragment,
 * and the subscription is registered with addSubscribe. setLoading only decides whether the
 * spinner is shown at the start. Every callback still hides it.
 */
package com.fenvalix.projectmanager.projectmessage.worker.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewProjectChoseWorkerPresenter extends NewProjectChoseWorkerContract.Presenter {
    /**
     * Defaults to true. When it is false, no spinner is shown, but hideLoading is still called.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;

    }

    @Override
    public void getProjectMsgList() {
        //项目列表
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        // The user is read from row 0 of the local user table, so at least one stored user is
        // expected.
        int tenantId = user.getTenantId();
        // The view is cast to NewChoseWorkerFragment, so this presenter only works while attached
        // to that fragment.
        final NewChoseWorkerFragment view = (NewChoseWorkerFragment) getView();
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", view.getStartLimit());
        // limitStart comes from the view's page counter, while limitEnd is always the string "10".
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        map.put("searchName", view.getSearchName());
        map.put("functionId", 0);
        // The id filter is added only when the view reports choseNoProject. Otherwise the request
        // carries no id key at all.
        if (view.choseNoProject()) {
            String projects1 = view.getProjects();
            map.put("id", projects1);
        }
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProjestList1(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectInfo>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message is passed to the view's onFailed before the
                        // spinner is hidden.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    // hideLoading runs here and again in onCompleted, so it can run twice for one
                    // successful request.
                    @Override
                    public void onNext(ProjectInfo projectInfo) {
                        view.hideLoading();
                        // Responses that are null or have no body are dropped without any view
                        // callback.
                        boolean result = projectInfo != null && projectInfo.getBody() != null;
                        if (result) {
                            view.dataArrived(projectInfo);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
