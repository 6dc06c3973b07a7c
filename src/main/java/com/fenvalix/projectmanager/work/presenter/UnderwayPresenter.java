/*
 * Loads five kinds of list for the view: work reports with a fixed status, tasks in progress, fee
 * applications, reimbursements and approvals. Each request method builds a map from the tenant id
 * of the locally stored user, the saved USER_ID and token, the view's paging offset and a fixed
 * limitEnd of 10. It sends that map through the shared Retrofit service on an IO thread and
 * handles the reply on the main thread. Every subscription is passed to addSubscribe, and every
 * callback path ends in hideLoading.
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
import com.fenvalix.projectmanager.work.UnderwayFragment;
import com.fenvalix.projectmanager.work.presenter.contract.UnderwayContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Every request method casts getView() to UnderwayFragment, so the presenter works only while that
 * fragment is the attached view; any other view type throws ClassCastException.
 */
public class UnderwayPresenter extends UnderwayContract.Presenter {

    private boolean loadingShow = true;

    /**
     * Only replaces the flag, which starts as true.
     */
    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void getWorkReportList() {
        if (getView() != null) {
            final UnderwayFragment view = (UnderwayFragment) getView();
            // The tenant id comes from the first User row in the local database. An empty table
            // makes get(0) throw IndexOutOfBoundsException before any request is sent.
            List<User> userlist = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
            int tenantId = userlist.get(0).getTenantId();
            // When USER_ID was never stored, the owner id falls back to -1 and is sent as it is.
            int onwerId = SPTool.getInt("USER_ID", -1);
            Map<String, Object> data = new HashMap<>();
            data.put("status", "待阅");
            data.put("tenantId", tenantId);
            data.put("ownerId", onwerId);
            // The offset is whatever string the view reports, while limitEnd stays at 10. Only the
            // view's state moves the requested window from one call to the next.
            data.put("limitStart", view.getStartLimit());
            data.put("limitEnd", 10);
            data.put("token", SPTool.getString("token", ""));
            // Network work runs on an IO thread and every callback below is posted to the main
            // thread, so the view's UI methods run on the UI thread.
            Subscription subscription = HttpRestService.getInstance()
                    .getRetrofitService()
                    .getUnderwayWorkReportList(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<WorkReportListBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The throwable's message, which may be null, goes to onFailed.
                            // UnderwayFragment offers that method, but the contract's View
                            // interface does not declare it, which is one reason for the cast.
                            view.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(WorkReportListBean underwayWorkReportListBean) {
                            // hideLoading runs here and again in onCompleted, so a successful call
                            // hides the loader twice. The fragment's method must accept repeated
                            // calls.
                            view.hideLoading();
                            // A null response or a null body is dropped quietly: the loader is
                            // hidden, but dataArrived is not called and no error is shown.
                            if (underwayWorkReportListBean != null && underwayWorkReportListBean.getBody() != null) {
                                view.dataArrived(underwayWorkReportListBean);
                            }
                        }
                    });
            // The subscription is passed to the base presenter's addSubscribe, which is the only
            // place this presenter hands it on.
            this.addSubscribe(subscription);
        }
    }

    @Override
    public void getTaskProceedingList() {
        final UnderwayFragment view = (UnderwayFragment) getView();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("limitStart", view.getStartLimit());
        requestMap.put("limitEnd", 10);
        // greenDAO's unique() returns null for an empty table and throws for more than one row, so
        // this method needs exactly one stored user.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        int tenantId = user.getTenantId();
        requestMap.put("tenantId", tenantId);
        requestMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getTaskProceedingList(requestMap)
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
        this.addSubscribe(subscription);
    }

    @Override
    public void getFeeApplyList() {
        final UnderwayFragment view = (UnderwayFragment) getView();
        List<User> userlist = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userlist.get(0).getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> requestBean = new HashMap<>();
        requestBean.put("tenantId", tenantId);
        requestBean.put("applicantId", ownerId);
        requestBean.put("listType", 0);
        requestBean.put("limitStart", view.getStartLimit());
        requestBean.put("limitEnd", 10);
        requestBean.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getFeeApplyList(requestBean)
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
                            view.feeApplyArrived(taskProceedingBean);
                        }
                    }
                });
        this.addSubscribe(subscription);
    }

    @Override
    public void getReimbursementList() {
        final UnderwayFragment view = (UnderwayFragment) getView();
        List<User> userlist = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userlist.get(0).getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> requestBean = new HashMap<>();
        requestBean.put("tenantId", tenantId);
        requestBean.put("applicantId", ownerId);
        requestBean.put("listType", 0);
        requestBean.put("limitStart", view.getStartLimit());
        requestBean.put("limitEnd", 10);
        requestBean.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getReimbursementList(requestBean)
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
        this.addSubscribe(subscription);
    }

    @Override
    public void getApproveList() {
        final UnderwayFragment view = (UnderwayFragment) getView();
        List<User> userlist = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userlist.get(0).getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> requestBean = new HashMap<>();
        requestBean.put("tenantId", tenantId);
        requestBean.put("ownerId", ownerId);
        requestBean.put("listType", 0);
        requestBean.put("limitStart", view.getStartLimit());
        requestBean.put("limitEnd", 10);
        requestBean.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getApproveList(requestBean)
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
        this.addSubscribe(subscription);
    }

}
