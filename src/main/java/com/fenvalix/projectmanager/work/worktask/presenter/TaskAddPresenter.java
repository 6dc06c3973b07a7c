/*
 * Creates and edits a single task: the presenter saves it as a draft, commits it, loads an
 * existing task's detail, and resolves participant ids to names. Every call reads the form values
 * from the attached TaskAddFragment, sends them with the stored tenant id and token through the
 * shared Retrofit service, and reports back on the main thread. A response only counts as success
 * when its status code is the string "1"; any other code just hides the loading state. A task id
 * of -1 marks a task that has no server id yet.
 */
package com.fenvalix.projectmanager.work.worktask.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.TaskAddRes;
import com.fenvalix.projectmanager.model.bean.TaskDetailBean;
import com.fenvalix.projectmanager.model.bean.TaskSaveRes;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.worktask.TaskAddFragment;
import com.fenvalix.projectmanager.work.worktask.contract.TaskAddContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskAddPresenter extends TaskAddContract.Presenter {
    @Override
    public void saveDraft() {
        // getView() must be a TaskAddFragment; the loading state is shown before any parameter is
        // read.
        final TaskAddFragment view = (TaskAddFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // The keys "tittle", "remark" and "reviewId" are sent exactly as the server-side names in
        // this map, filled from the title, description text and chosen reviewer id.
        map.put("tittle", view.title());
        map.put("remark", view.subscription());
        map.put("reviewId", view.chargeId());
        // TextUtils.isEmpty is true for both null and "", so referIds is left out when no
        // participants were picked.
        if (!TextUtils.isEmpty(view.partInId()))
            map.put("referIds", view.partInId());
        // When the end time still shows this literal label instead of a chosen date, enddate is
        // omitted so the draft can be saved without one.
        if (!"点击选择".equals(view.endTime()))
            map.put("enddate", view.endTime());
        // The alarm time works the same way: if it equals this literal label, reminddate is not
        // sent.
        if (!"不提醒".equals(view.alarmTime()))
            map.put("reminddate", view.alarmTime());
        // The submitter id is sent twice, once as submitId and once as ownerid.
        map.put("submitId", view.submmitId());
        map.put("dimdepart", view.departId());
        map.put("ownerid", view.submmitId());

        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId());
        // With getTaskId() returning -1, no id key is sent and the request carries no task id.
        // With 42, the map gets id 42 and the request refers to that task.
        if (-1 != view.getTaskId())
            map.put("id", view.getTaskId());

        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .saveDraft(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaskAddRes>() {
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
                    public void onNext(TaskAddRes backData) {
                        view.hideLoading();
                        if (backData != null) {
                            // Only a status code equal to "1" reaches saveDraftSucceed. A null
                            // code or any other value leaves the fragment without a success or
                            // failure callback, apart from hideLoading.
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.saveDraftSucceed();
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void commit() {
        final TaskAddFragment view = (TaskAddFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tittle", view.title());
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId());
        map.put("remark", view.subscription());
        map.put("reviewId", view.chargeId());
        if (!TextUtils.isEmpty(view.partInId()))
            map.put("referIds", view.partInId());
        // Unlike saveDraft, enddate is put unconditionally here. Whatever text the end time field
        // holds, including its label, goes to the server.
        map.put("enddate", view.endTime());
        if (!"不提醒".equals(view.alarmTime()))
            map.put("reminddate", view.alarmTime());
        map.put("submitId", view.submmitId());
        map.put("dimdepart", view.departId());
        map.put("ownerid", view.submmitId());

        // The same -1 rule applies as in saveDraft, so committing an existing draft carries its
        // id.
        if (-1 != view.getTaskId())
            map.put("id", view.getTaskId());

        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .saveTask(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaskSaveRes>() {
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
                    public void onNext(TaskSaveRes backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                // This is reached only when the saveTask response's status code is
                                // "1".
                                view.commitDraftSucceed();
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDetail() {
        final TaskAddFragment view = (TaskAddFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // The task id is sent as-is with no -1 check, so this call relies on the fragment already
        // holding a server task id.
        map.put("id", view.getTaskId());
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId());

        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTaskDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaskDetailBean>() {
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
                    public void onNext(TaskDetailBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.taskDetailArrived(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getReferNames() {
        final TaskAddFragment view = (TaskAddFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // The participant id string goes under the key "referIdss", even when it is empty. A
        // status code of "1" hands the names to refersArrived.
        map.put("referIdss", view.partInId());
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getRefers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReferNamesRes>() {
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
                    public void onNext(ReferNamesRes backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.refersArrived(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
