/*
 * Four server calls back the task list screen: three fetch a page of task reports (tasks under the
 * user, tasks the user submitted, all tasks) and one deletes a task. Each method reads its inputs
 * from the attached fragment, adds the stored tenant id and token to a parameter map, and sends
 * the request through the shared Retrofit service. The request runs on an IO thread and the result
 * comes back on the Android main thread. Results and errors go back to the fragment through its
 * callbacks. The three list methods differ only in the endpoint they call and the fragment
 * callback that gets the data.
 */
package com.fenvalix.projectmanager.work.worktask.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.TaskProceedingBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.worktask.NewWorkTaskFragment;
import com.fenvalix.projectmanager.work.worktask.contract.NewWorkTaskContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewWorkTaskPresenter extends NewWorkTaskContract.Presenter {
    private boolean loadingShow = true;

    /**
     * Stores the flag checked at the start of each list request. Nothing else in this class
     * assigns it, so it stays true until a caller passes false.
     */
    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    @Override
    public void getUnderTaskReportList() {
        // getView() must return a NewWorkTaskFragment or the cast throws. The final local lets the
        // anonymous Subscriber reach the fragment later.
        final NewWorkTaskFragment view = (NewWorkTaskFragment) getView();
        if (loadingShow) {
        }

        Map<String, Object> map = new HashMap<>();
        // Paging comes from the fragment while limitEnd stays fixed at 10. For example, if
        // getStartLimit() returns 20, the request carries limitStart 20 and limitEnd 10.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 10);
        // The tenant id is read from the locally stored user through unique(), so the stored user
        // table is expected to yield exactly one row here. If no user is stored, the chained
        // getTenantId() call has nothing to act on.
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId());
        map.put("searchStartTime", view.getSearchStartTime());
        map.put("searchEndTime", view.getSearchEndTime());
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(Schedulers.io()) moves the network call off the main thread.
        // observeOn(AndroidSchedulers.mainThread()) delivers every callback below on the main
        // thread, where the fragment's views can be touched.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTaskProceedingList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaskProceedingBean>() {
                    // On success RxJava calls onNext and then onCompleted, so hideLoading runs
                    // twice. On failure only onError runs, and it reports the exception message
                    // before hiding the loading state.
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
                    public void onNext(TaskProceedingBean taskProceedingBean) {
                        // A response with a null body is dropped without any callback to the
                        // fragment. The loading state is still hidden, so the list simply stays as
                        // it was.
                        view.hideLoading();
                        if (taskProceedingBean != null && taskProceedingBean.getBody() != null)
                            view.tasksUnderArrived(taskProceedingBean);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getMySubmitTaskReportList() {
        final NewWorkTaskFragment view = (NewWorkTaskFragment) getView();
        if (loadingShow) {
        }

        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 10);
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId());
        map.put("searchStartTime", view.getSearchStartTime());
        map.put("searchEndTime", view.getSearchEndTime());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTaskSubmmitedList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaskProceedingBean>() {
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
                    public void onNext(TaskProceedingBean taskProceedingBean) {
                        view.hideLoading();
                        if (taskProceedingBean != null && taskProceedingBean.getBody() != null)
                            view.tasksMySubmitArrived(taskProceedingBean);
                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void getAllTaskReportList() {
        final NewWorkTaskFragment view = (NewWorkTaskFragment) getView();
        if (loadingShow) {
        }

        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 10);
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId());
        map.put("searchStartTime", view.getSearchStartTime());
        map.put("searchEndTime", view.getSearchEndTime());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getAllTasks(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaskProceedingBean>() {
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
                    public void onNext(TaskProceedingBean taskProceedingBean) {
                        view.hideLoading();
                        if (taskProceedingBean != null && taskProceedingBean.getBody() != null)
                            view.tasksAllArrived(taskProceedingBean);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deletaData() {
        // Unlike the list methods, this one shows the loading state unconditionally before sending
        // the request.
        final NewWorkTaskFragment view = (NewWorkTaskFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // Only the task id chosen in the fragment and the token are sent; no tenant id is
        // included.
        map.put("id", view.getDeleteId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .deleteOfficeTask(map)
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
                    public void onNext(AddBuilderDiaryActionBean redDotBean) {
                        view.hideLoading();
                        // Any non-null response counts as success here. The status code is not
                        // checked, unlike the task add and detail presenters.
                        if (redDotBean != null)
                            view.deleteSucessed(redDotBean);
                    }
                });
        addSubscribe(subscription);

    }
}
