/*
 * Drives the approval screen for an attendance sign record. Each public method reads its inputs
 * from ApproveRepairCardFragment and SPTool at call time and puts them into a parameter map that
 * always holds tenantId and the session token. It then calls one Retrofit endpoint on the IO
 * scheduler and passes the result back to the fragment on the main thread. Details, submit and
 * route-check results reach a fragment setter only when the status code is "1". Approver-list and
 * custom-data results are passed on as they arrive. The presenter keeps no fields of its own, and
 * each subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.sign.repaircard.prensenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.AttendanceSignByIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.sign.repaircard.ApproveRepairCardFragment;
import com.fenvalix.projectmanager.sign.repaircard.contract.ApproveRepairCardContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Every method casts getView() to ApproveRepairCardFragment, so the attached view must be that
 * fragment or the cast throws ClassCastException before any request is built.
 */
public class ApproveRepairCardPresenter extends ApproveRepairCardContract.Presenter {
    @Override
    public void getApproveDetails() {
        // SPTool returns -1 when no tenant id is stored, and the request is still sent with that
        // value.
        int tenantId = SPTool.getInt("TENANTID", -1);
        SPTool.getInt("USER_ID", -1);
        // Declared final so the anonymous Subscriber below can call back into the same fragment
        // after the response arrives.
        final ApproveRepairCardFragment view = (ApproveRepairCardFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));

        // subscribeOn(Schedulers.io()) keeps the network call off the UI thread, and
        // observeOn(AndroidSchedulers.mainThread()) makes every callback below run on the main
        // thread, which is why they can touch the fragment directly.
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getAttendanceSignByBelongId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AttendanceSignByIdBean>() {
                    // hideLoading is called from every terminal callback, so on success it runs
                    // twice: once in onNext and again here.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed receives the throwable's message, which can be null for
                        // exceptions created without one.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(AttendanceSignByIdBean backData) {
                        view.hideLoading();
                        // Only status code "1" reaches setApproveDetails. A null response or any
                        // other code ends with no callback to the fragment, unlike
                        // getApproveSubmit and checkFeeApprove, which report other codes through
                        // onFailed.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setApproveDetails(backData);
                            }
                        }
                    }
                });
        // The subscription is registered through addSubscribe from the contract's base presenter.
        addSubscribe(subscription);
    }

    /**
     * Sends the approver's decision. The map combines the record's identifiers, its place in the
     * flow (step, maxStep, acceptNot), the next approvers from approveIds, the approval number and
     * the remark text.
     */
    @Override
    public void getApproveSubmit() {
        int tenantId = SPTool.getInt("TENANTID", -1);
        final ApproveRepairCardFragment view = (ApproveRepairCardFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());//表id
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());//总表id
        map.put("reimburseId", view.getReimburseId());//审批id
        map.put("listId", view.getListId());//自定义id
        map.put("nodeId", view.getNodeId());//审批的标题id
        map.put("type", view.getType());//状态
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // submitId is the current user id from preferences, or -1 if none is stored.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());//是不是是最后一个
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getRemark());
        map.put("state", 31);//单据审批状态
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .sendNormalApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        // A null response produces neither setSaveApproveSubmit nor onFailed.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only "1" counts as success. Any other code is passed to onFailed.
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Asks the server to check the approval route for this record. On code "1" the response goes
     * to setCheckApprove, and otherwise the code itself is passed to onFailed.
     */
    @Override
    public void checkFeeApprove() {
        final ApproveRepairCardFragment view = (ApproveRepairCardFragment) getView();
        view.showLoading();
        int tenantId = SPTool.getInt("TENANTID", -1);
        // Takes the first User row from the local DAO session to read its default project id. At
        // least one user must be stored, because get(0) on an empty list throws
        // IndexOutOfBoundsException before the request is built.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int projectId = user.getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());//员工id
        map.put("projectId", projectId);//项目id
        map.put("userId", SPTool.getInt("USER_ID", -1));//用户id
        map.put("definedId", view.getDefinedId());//审批的标题id
        map.put("id", view.getReimburseId());//审批id
        map.put("acceptNot", view.getAcceptNot());//审批的标识是否是最后一级
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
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
                    public void onNext(CheckFeeApproveBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            } else {
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the approvers for the record, sending getReimburseId under the key belongId. Unlike
     * the other methods it calls no showLoading before subscribing, although its callbacks still
     * call hideLoading.
     */
    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = SPTool.getInt("TENANTID", -1);
        final ApproveRepairCardFragment view = (ApproveRepairCardFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getReimburseId());//审批id
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApprovalUserByBelongId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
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
                    public void onNext(ApprovalUserByBelongIdBean backData) {
                        view.hideLoading();
                        // The response goes to the fragment without a null or status-code check,
                        // so setApprovalUserByBelongId must cope with both.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);

    }



    /**
     * Requests custom approval data for getApprovalUserListId and getData. The response is passed
     * to customBeanData unchecked, as in getApprovalUserByBelongId.
     */
    @Override
    public void approvalCustom() {
        final ApproveRepairCardFragment view = (ApproveRepairCardFragment) getView();
        view.showLoading();
        int tenantId = SPTool.getInt("TENANTID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("listId", view.getApprovalUserListId());//审批id
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApprovalCustom(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {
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
                    public void onNext(ApprovalCustomBean backData) {
                        view.hideLoading();
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);

    }
}
