/*
 * Loads five paged lists for AllSubmitFragment: work reports, tasks, fee applications,
 * reimbursements and approvals. Each method builds a parameter map from the stored tenant, the
 * token and the fragment's current start offset, with a fixed limitEnd of 10. All methods except
 * getAllTasks also add the USER_ID preference. Each request runs on the io scheduler and is
 * observed on the main thread. Every subscriber calls hideLoading in onNext, onError and
 * onCompleted, so the loading indicator clears on success, failure or an empty reply. A reply
 * reaches the fragment only when both the bean and its body are non-null.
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
import com.fenvalix.projectmanager.work.AllSubmitFragment;
import com.fenvalix.projectmanager.work.presenter.contract.AllSubmitContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class AllSubmitPresenter extends AllSubmitContract.Presenter {

    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void getWorkReportList() {
        // With no view attached, the method returns before it reads the database or sends a
        // request.
        if (getView() == null) {
            return;
        }
        // The cast requires the attached view to be an AllSubmitFragment; the final local lets the
        // anonymous subscriber call it later.
        final AllSubmitFragment view = (AllSubmitFragment) getView();
        // The tenant comes from the first stored user row, so the user table must hold at least
        // one row, or get(0) throws.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        // An absent USER_ID falls back to -1, which is sent unchanged as ownerId.
        int ownerId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The status value "全部" is the only difference from the request MySubmitPresenter sends to
        // the same getUnderwayWorkReportList endpoint, which uses "提交".
        map.put("status", "全部");
        map.put("tenantId", tenantId);
        map.put("ownerId", ownerId);
        // The start offset is read from the fragment on every call, so the paging position is kept
        // by the view; limitEnd stays 10 for every page.
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));

        // subscribeOn(io) keeps the HTTP call off the UI thread, and observeOn(mainThread)
        // delivers callbacks where the fragment can touch its views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getUnderwayWorkReportList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkReportListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success, hideLoading has already run in onNext, so the indicator is
                        // hidden a second time here.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null, and it is passed to onFailed as is.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        // RxJava does not call onCompleted after onError, so this call is the only
                        // one that clears the indicator on failure.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(WorkReportListBean underwayWorkReportListBean) {
                        // hideLoading runs before the body check, so the indicator also clears
                        // when the reply has no body.
                        view.hideLoading();
                        if (underwayWorkReportListBean != null && underwayWorkReportListBean.getBody() != null) {
                            view.dataArrived(underwayWorkReportListBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getAllTasks() {
        // getView() is cast without a null check, so a view must be attached when this runs.
        final AllSubmitFragment view = (AllSubmitFragment) getView();
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 10);
        // unique() replaces list().get(0) here, so this request depends on the user table holding
        // a single row; the map carries no user id.
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId());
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
                        if (taskProceedingBean != null && taskProceedingBean.getBody() != null) {
                            view.tasksArrived(taskProceedingBean);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void getFeeApplyList() {
        final AllSubmitFragment view = (AllSubmitFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("applicantId", ownerId);
        // listType 2 is the only difference from MySubmitPresenter.getFeeApplyList, which sends 1
        // with the same other keys.
        map.put("listType", 2);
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
                            // Only a reply with a non-null body reaches feeApplyArrived; an empty
                            // reply just clears the indicator.
                            view.feeApplyArrived(taskProceedingBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getReimbursementList() {
        final AllSubmitFragment view = (AllSubmitFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The user id goes under applicantId here, as in getFeeApplyList, but under ownerId in
        // getApproveList.
        map.put("applicantId", ownerId);
        // listType 2 again, where the MySubmitPresenter counterpart sends 1.
        map.put("listType", 2);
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
        final AllSubmitFragment view = (AllSubmitFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // Approvals key the user id as ownerId, unlike fee applications and reimbursements.
        map.put("ownerId", ownerId);
        map.put("listType", 2);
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
                            view.approveArrived(reimbursementListRes);
                        }
                    }
                });
        // addSubscribe passes the subscription to the base presenter, as in every other method
        // here.
        addSubscribe(subscription);
    }
}
