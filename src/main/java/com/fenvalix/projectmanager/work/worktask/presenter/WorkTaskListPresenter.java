/*
 * Fetches pages of work tasks for the current user: those the user executes or those the user
 * planned, filtered by the status and time range held in WorkTaskListFragment. Both requests send
 * the fragment's start offset, a fixed limitEnd of 10 and the stored token, run on the io
 * scheduler and report on the main thread. The loadingShow flag, set through setLoading before a
 * call, only decides whether the dialog is shown. The callbacks hide it either way, and a result
 * reaches the fragment only when both the response and its body are non-null.
 */
package com.fenvalix.projectmanager.work.worktask.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.WorkTaskListBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.worktask.WorkTaskListFragment;
import com.fenvalix.projectmanager.work.worktask.contract.WorkTaskListContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class WorkTaskListPresenter extends WorkTaskListContract.Presenter {
    /**
     * Defaults to true and persists across calls: after setLoading(false), every later request
     * skips showLoading until setLoading(true) is called.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void getAllToMe() {
        final WorkTaskListFragment view = (WorkTaskListFragment) getView();
        // Only showing is conditional; the callbacks below still call hideLoading when nothing was
        // shown.
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        // The current user is matched as executor here, which selects tasks assigned to them;
        // getAllFromMe sends the same id as plannerId instead.
        params.put("executorId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId());
        params.put("limitStart", view.getStartLimit());
        // The value stays 10 whatever the offset, so a fragment start of 20 sends limitStart=20
        // and limitEnd=10.
        params.put("limitEnd", 10);
        params.put("taskStatus", view.getTaskStatus());
        // Both search times are passed through exactly as the fragment returns them, with no check
        // of order or format.
        params.put("searchStartTime", view.getSearchStartTime());// 搜索开始时间
        params.put("searchEndTime", view.getSearchEndTime());// 搜索结束时间
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAllToMe(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkTaskListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error skips onCompleted, so hideLoading is repeated here.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(WorkTaskListBean taskProceedingBean) {
                        view.hideLoading();
                        // Unlike the detail presenter, this also requires getBody() to be
                        // non-null. A response with an empty body hides the dialog but does not
                        // call tasksAllToMe.
                        if (taskProceedingBean != null && taskProceedingBean.getBody() != null) {
                            view.tasksAllToMe(taskProceedingBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getAllFromMe() {
        final WorkTaskListFragment view = (WorkTaskListFragment) getView();
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        // Same request shape as getAllToMe except the user id is sent under plannerId and the
        // endpoint is getAllFromMe.
        params.put("plannerId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId());
        params.put("limitStart", view.getStartLimit());
        params.put("limitEnd", 10);
        params.put("taskStatus", view.getTaskStatus());
        params.put("searchStartTime", view.getSearchStartTime());// 搜索开始时间
        params.put("searchEndTime", view.getSearchEndTime());// 搜索结束时间
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAllFromMe(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkTaskListBean>() {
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
                    public void onNext(WorkTaskListBean taskProceedingBean) {
                        view.hideLoading();
                        // The same null checks as above guard tasksAllFromMe.
                        if (taskProceedingBean != null && taskProceedingBean.getBody() != null) {
                            view.tasksAllFromMe(taskProceedingBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
