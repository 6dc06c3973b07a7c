/*
 * Loads one work task's details and submits an acceptance of that task, each as a
 * token-authenticated request built from the bound WorkTaskDetailsFragment and the single stored
 * user row. Both methods follow the same path. They show the loading dialog, build a parameter
 * map, run the call on the io scheduler and deliver callbacks on the main thread. A non-null
 * result goes to a fragment callback, and each subscription is registered through the base
 * presenter's addSubscribe.
 */
package com.fenvalix.projectmanager.work.worktask.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.WorkTaskDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.worktask.WorkTaskDetailsFragment;
import com.fenvalix.projectmanager.work.worktask.contract.WorlTaskDetailContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class WorkTaskDetailPresenter extends WorlTaskDetailContract.Presenter {

    @Override
    public void getWorkTaskDetail() {
        // getView() is cast to the concrete fragment because getters such as getWorkTaskId exist
        // only on that type; a view of any other class makes this line throw ClassCastException.
        final WorkTaskDetailsFragment view = (WorkTaskDetailsFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("id", view.getWorkTaskId());
        // greenDAO's unique() returns null when no user row exists and throws when more than one
        // matches, so exactly one stored user is a precondition for sending this request.
        params.put("userId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId());// 当前用户id
        // subscribeOn moves the network call onto an io thread, while observeOn brings every
        // callback back to the main thread, where the fragment's view methods must run.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkTaskDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkTaskDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onCompleted, so the dialog has to be
                        // hidden here as well.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(WorkTaskDetailBean banZuDetails) {
                        // hideLoading also runs in onCompleted, so a normal one-item response
                        // hides the dialog twice.
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataAddNoticeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void acceptanceTask() {
        // Every value except the token and the planner id is read from the fragment at call time,
        // so the fragment's checked id, type, status, progress and executor must be set before
        // this runs.
        final WorkTaskDetailsFragment view = (WorkTaskDetailsFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("id", view.getWorkTaskId());
        // In this request the current user is sent as the planner and the executor id comes from
        // the fragment, the reverse of the feedback request.
        params.put("plannerId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId());
        params.put("checkedId", view.getCheckedId());
        params.put("taskType", view.getTaskType());
        params.put("taskStatus", view.getTaskStatus());
        params.put("taskProgress", view.getTaskProgress());
        params.put("executorId", view.getExecutorId());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().acceptanceTask(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddBuilderDiaryActionBean>() {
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
                    public void onNext(AddBuilderDiaryActionBean banZuDetails) {
                        // When the response is null, the dialog is hidden and
                        // acceptanceTaskArrived is simply not called.
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.acceptanceTaskArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
