/*
 * Submits the current user's progress feedback on one work task. The task id, progress and planner
 * id come from WorkTaskScheduleFragment, the executor id from the single stored user row, and the
 * token from shared preferences. The call runs on the io scheduler and reports back on the main
 * thread, and a non-null response is handed to dataArrived.
 */
package com.fenvalix.projectmanager.work.worktask.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.worktask.WorkTaskScheduleFragment;
import com.fenvalix.projectmanager.work.worktask.contract.WorlTaskScheduleContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 反馈Presenter
 */
public class WorkTaskSchedulePresenter extends WorlTaskScheduleContract.Presenter {


    @Override
    public void feedBack() {
        // The cast requires the attached view to be a WorkTaskScheduleFragment, since the getters
        // below exist only there.
        final WorkTaskScheduleFragment view = (WorkTaskScheduleFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("id", view.getWorkTaskId());
        // unique() needs exactly one stored user; this id is sent as the executor, while the
        // planner id comes from the fragment.
        params.put("executorId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId());
        params.put("taskProgress", view.getTaskProgress());
        params.put("plannerId", view.getPlannerId());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().feedBack(params)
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
                        // Errors end the stream without onCompleted, so the message goes to
                        // onFailed and the dialog is hidden here.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(AddBuilderDiaryActionBean banZuDetails) {
                        // A null response hides the dialog without calling dataArrived.
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
