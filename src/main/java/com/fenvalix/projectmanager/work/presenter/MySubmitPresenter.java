/*
 * Loads five paged lists for MySubmitFragment: work reports, tasks, fee applications,
 * reimbursements and approvals. Each request combines the tenant from the local user table, the
 * token, the fragment's start offset and a limitEnd of 10. All requests except getTaskReportList
 * also add the USER_ID preference. Calls run on the io scheduler and are observed on the main
 * thread. Every subscriber hides the loading indicator on next, error and completion, and passes
 * on only replies whose bean and body are non-null. The requests differ from AllSubmitPresenter's
 * in the status string, in a listType of 1 instead of 2, or in the task endpoint.
 */
package com.fenvalix.projectmanager.work.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApproveListBean;
import com.fenvalix.projectmanager.model.bean.FeeApplyListBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementListRes;
import com.fenvalix.projectmanager.model.bean.TaskProceedingBean;
import com.fenvalix.projectmanager.model.bean.WorkReportListBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.MySubmitFragment;
import com.fenvalix.projectmanager.work.presenter.contract.MySubmitContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class MySubmitPresenter extends MySubmitContract.Presenter {

    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void getWorkReportList() {
        // With no view attached, the method returns before any database read or request.
        if (getView() == null) {
            return;
        }
        // The cast requires a MySubmitFragment; the final local is captured by the subscriber
        // callbacks.
        final MySubmitFragment view = (MySubmitFragment) getView();
        // This needs at least one stored user row; on an empty table, get(0) throws before the map
        // is built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        // A missing USER_ID preference becomes -1 and is still sent as ownerId.
        int ownerId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The status "提交" is the only difference from AllSubmitPresenter's work-report request,
        // which sends "全部" to the same endpoint.
        map.put("status", "提交");
        map.put("tenantId", tenantId);
        map.put("ownerId", ownerId);
        // The offset comes from the fragment on every call, so moving to the next page is up to
        // the view; limitEnd is fixed at 10.
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));

        // The io scheduler keeps the network call off the UI thread, and mainThread brings the
        // callbacks back to it.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getUnderwayWorkReportList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkReportListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success this follows onNext, which has already hidden the indicator,
                        // so hideLoading runs twice.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null error message is passed to onFailed unchanged.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        // RxJava does not call onCompleted after onError, so this is where the
                        // indicator clears on failure.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(WorkReportListBean underwayWorkReportListBean) {
                        // Clearing before the body check means an empty reply still hides the
                        // indicator but leaves the list untouched.
                        view.hideLoading();
                        if (underwayWorkReportListBean != null && underwayWorkReportListBean.getBody() != null) {
                            view.dataArrived(underwayWorkReportListBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getTaskReportList() {
        // getView() is cast without a null check, so a MySubmitFragment must be attached when this
        // runs.
        final MySubmitFragment view = (MySubmitFragment) getView();
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 10);
        // unique() expects exactly one user row, and this map carries no user id.
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId());
        map.put("token", SPTool.getString("token", ""));

        // getTaskSubmmitedList is called here, where AllSubmitPresenter.getAllTasks calls
        // getAllTasks with the same parameters.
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
                        if (taskProceedingBean != null && taskProceedingBean.getBody() != null) {
                            view.tasksArrived(taskProceedingBean);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void getFeeApplyList() {
        final MySubmitFragment view = (MySubmitFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("applicantId", ownerId);
        // listType 1 is the only difference from AllSubmitPresenter.getFeeApplyList, which sends
        // 2.
        map.put("listType", 1);
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getFeeApplyList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeeApplyListBean>() {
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
                    public void onNext(FeeApplyListBean taskProceedingBean) {
                        view.hideLoading();
                        if (taskProceedingBean != null && taskProceedingBean.getBody() != null) {
                            // Only a reply with a non-null body reaches feeApplyArrived.
                            view.feeApplyArrived(taskProceedingBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getReimbursementList() {
        final MySubmitFragment view = (MySubmitFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The user id is sent as applicantId, as for fee applications.
        map.put("applicantId", ownerId);
        // listType 1 here, against 2 in AllSubmitPresenter.
        map.put("listType", 1);
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getReimbursementList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReimbursementListRes>() {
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
                    public void onNext(ReimbursementListRes reimbursementListRes) {
                        view.hideLoading();
                        if (reimbursementListRes != null && reimbursementListRes.getBody() != null) {
                            view.reimbursementArrived(reimbursementListRes);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveList() {
        final MySubmitFragment view = (MySubmitFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // Approvals key the user id as ownerId rather than applicantId.
        map.put("ownerId", ownerId);
        map.put("listType", 1);
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getApproveList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveListBean>() {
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
                    public void onNext(ApproveListBean reimbursementListRes) {
                        view.hideLoading();
                        if (reimbursementListRes != null && reimbursementListRes.getBody() != null) {
                            // Only a non-null bean with a body is passed to approveArrived.
                            view.approveArrived(reimbursementListRes);
                        }
                    }
                });
        // addSubscribe hands the subscription to the base presenter, as in the other four methods.
        addSubscribe(subscription);
    }
}
