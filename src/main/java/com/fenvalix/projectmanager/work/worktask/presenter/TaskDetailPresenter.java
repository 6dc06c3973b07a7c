/*
 * Backs the task detail screen. The presenter loads a task by id, marks it abandoned or finished,
 * and resolves its participant ids to names. Every request carries the fragment's task id or
 * participant string, the stored tenant id and the saved token. The request runs on an IO thread
 * and its callbacks run on the Android main thread. Each fragment success callback fires only when
 * the response is non-null and its status code is "1". Errors pass the exception message to
 * onFailed.
 */
package com.fenvalix.projectmanager.work.worktask.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.TaskDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.worktask.TaskDetailFragment;
import com.fenvalix.projectmanager.work.worktask.contract.TaskDetailContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskDetailPresenter extends TaskDetailContract.Presenter {
    @Override
    public void getDetail() {
        // getView() must be a TaskDetailFragment. The final local is what the anonymous Subscriber
        // uses later to call back into it.
        final TaskDetailFragment view = (TaskDetailFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // The same three keys, id, tenantId and token, are built for getDetail, abandon and
        // finished. Only the endpoint and the success callback differ between them.
        map.put("id", view.getTaskId());
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId());
        map.put("token", SPTool.getString("token", ""));

        // With a successful response, hideLoading runs in onNext and again in onCompleted. With an
        // error, it runs once in onError.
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
                        // A non-null response whose code is not "1" is ignored apart from hiding
                        // the loading state. The fragment gets no onFailed call in that case.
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
    public void abandon() {
        final TaskDetailFragment view = (TaskDetailFragment) getView();
        view.showLoading();

        // Abandoning needs only the task id, tenant id and token. abandonSucceed fires only for
        // status "1".
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getTaskId());
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .abandon(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleRes>() {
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
                    public void onNext(SimpleRes backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.abandonSucceed();
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void finished() {
        final TaskDetailFragment view = (TaskDetailFragment) getView();
        view.showLoading();

        // Finishing a task sends the same parameters as abandon but calls finishTask.
        // finishSucceed fires only for status "1".
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getTaskId());
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .finishTask(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleRes>() {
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
                    public void onNext(SimpleRes backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.finishSucceed();
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getReferNames() {
        final TaskDetailFragment view = (TaskDetailFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // The participant ids come from getRefers() on the detail fragment and are sent under the
        // key "referIdss", as the add screen does.
        map.put("referIdss", view.getRefers());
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
