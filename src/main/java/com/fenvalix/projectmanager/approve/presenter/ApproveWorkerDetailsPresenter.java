/*
 * Drives the visa-approval details fragment: it loads a record's details, loads the list of people
 * attached to it, and submits the approver's decision. Each of the three methods takes the tenant
 * id from the first stored User and shows the loading indicator. It then builds a parameter map
 * from the fragment's getters plus the stored user id and token, and calls one Retrofit endpoint
 * on an IO thread. A non-null result goes to a fragment setter on the main thread. The fragment
 * values are read at call time, and the methods share no state apart from registering their
 * subscriptions with addSubscribe.
 */
package com.fenvalix.projectmanager.approve.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.ApproveWorkerDetailsFragment;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveWorkerDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 描述：审批中，签证审批详情页面
 */
public class ApproveWorkerDetailsPresenter extends ApproveWorkerDetailsContract.Presenter {
    /**
     * Loads the record's details into setApproveWorkerDetailsData, sending the fragment's item id
     * as id.
     */
    @Override
    public void getApproveWorkerDetailsData() {
        // The cast ties this presenter to ApproveWorkerDetailsFragment; the local is final so the
        // subscriber can capture it.
        final ApproveWorkerDetailsFragment view = (ApproveWorkerDetailsFragment) getView();
        List<User> mUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // With no stored User rows, get(0) throws IndexOutOfBoundsException before the indicator
        // is shown.
        int tenantId = mUserList.get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // 签证审批详情签证Id
        map.put("id", view.getItemId());
        // 签证审批详情项目Id
        map.put("projectId", view.getProjectId());
        // 签证审批详情id
        map.put("belongid", "18");
        // 签证审批详情审批人Id
        map.put("approvalUserId", SPTool.getInt("USER_ID", -101));
        // The stored USER_ID read just above falls back to -101 when nothing is saved. The token
        // falls back to an empty string, and the request is sent either way.
        map.put("token", SPTool.getString("token", ""));

        // Work runs on an IO thread and callbacks on the main thread. hideLoading is called in
        // onNext, onCompleted and onError, so the indicator clears on every path.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveWorkerDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveWorkerDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveWorkerDetailsBean detailsBean) {
                        view.hideLoading();
                        // A null bean hides the indicator without updating the fragment or
                        // reporting a failure.
                        if (detailsBean != null) {
                            view.setApproveWorkerDetailsData(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the people attached to the record. The same item id is sent here as signId, with the
     * current user as userId.
     */
    @Override
    public void getApproveWorkerPeopleList() {
        final ApproveWorkerDetailsFragment view = (ApproveWorkerDetailsFragment) getView();
        List<User> mUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = mUserList.get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // 签证审批详情签证Id
        map.put("signId", view.getItemId());
        // 签证审批详情项目Id
        map.put("projectId", view.getProjectId());
        // 签证审批详情id
        map.put("belongId", "18");
        // 签证审批详情审批人Id
        map.put("userId", SPTool.getInt("USER_ID", -101));
        // 所属单位
        map.put("billId", view.getBuildDepartId());
        // billId takes the fragment's getBuildDepartId value.
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveWorkerPeopleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveWorkerPeopleListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveWorkerPeopleListBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null) {
                                // The whole bean is handed on without a status check, so the
                                // fragment decides how to treat an unsuccessful reply.
                                view.setApproveWorkerPeopleList(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Submits the approver's decision, collecting every value from the fragment at the moment of
     * the call. Anything the user changes afterwards is not sent.
     */
    @Override
    public void sendApproveWorkerAgreeRequest() {
        final ApproveWorkerDetailsFragment view = (ApproveWorkerDetailsFragment) getView();
        List<User> mUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = mUserList.get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // 是否同意。同意为1
        map.put("agreeOrNot", view.getAgreeOrNot());
        // 实际人数
        map.put("actualnumber", view.getActualNumber());
        // 实际天数*人数*单价
        map.put("actualtotal", view.getActualTotal());
        // 签证审批详情签证Id
        map.put("signId", view.getItemId());
        // 签证审批详情项目Id
        map.put("projectId", view.getProjectId());
        // 签证审批详情id
        map.put("belongId", "18");
        // 签证审批详情审批人Id
        map.put("submitId", SPTool.getInt("USER_ID", -101));
        // 审批备注
        map.put("remark", view.getCommitContent());
        // 合并人员Id字符串
        map.put("userId", view.getPeopleIds());
        // 被审批人的role
        map.put("step", view.getStep());
        // 最大role
        map.put("maxStep", view.getMaxStep());
        // 被审批的Id
        map.put("listId", view.getListId());
        // The token is read last with the same empty-string fallback; the current user goes out as
        // submitId here rather than userId, which in this request carries the merged people ids.
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendApproveWorkerAgree(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null) {
                            // The status bean goes to sendApproveWorkerAgreeBtn unchecked. A
                            // transport failure instead reaches onFailed with the exception
                            // message, which may be null.
                            view.sendApproveWorkerAgreeBtn(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
