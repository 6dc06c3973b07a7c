/*
 * Runs the network requests for the approval agree-or-disagree screen, and only works with
 * ApproveAgreeOrDisAgreeFragment as its view. Each method follows the same path. It reads the
 * tenant from the first locally stored user and the user id and token from SPTool, then pulls the
 * remaining parameters from the view's getters into a map. The request is sent through
 * HttpRestService on the IO scheduler, and the callbacks run on the Android main thread. Details,
 * submit and fee-check results reach the view only with status code "1". The approver lookup and
 * custom-data responses are passed on unchecked. Every subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.work.approve.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.approve.ApproveAgreeOrDisAgreeFragment;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no fields of its own. All request state is read from the view or storage at the moment a
 * method runs.
 */
public class ApproveAgreeOrDisAgreePresenter extends ApproveAgreeOrDisAgreeContract.Presenter {


    @Override
    public void getApproveDetails() {
        //获取租户id
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        //获取用户id
        int ownerId = SPTool.getInt("USER_ID", -1);
        // The cast ties this presenter to ApproveAgreeOrDisAgreeFragment, and any other View
        // implementation fails with ClassCastException. The local is final so the anonymous
        // subscriber can reach it.
        final ApproveAgreeOrDisAgreeFragment view = (ApproveAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", view.getApproveMainId());
        params.put("tenantId", tenantId);
        params.put("ownerId", ownerId);
        params.put("token", SPTool.getString("token", ""));
        // The request runs on the IO scheduler and results are observed on the main thread. That
        // is why the subscriber can call view methods directly.
        Subscription sub = HttpRestService.getInstance().getRetrofitService()
                .getApproveDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // After a normal single response, onNext has already hidden the indicator.
                        // This call covers a stream that completes without emitting anything.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null for exceptions built without a message, so
                        // onFailed may receive null here.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveDetailsBean backData) {
                        view.hideLoading();
                        String code = backData != null ? backData.getStatusCode() : null;
                        // Only status "1" reaches the view. Other codes or an empty body are
                        // reported as a failure with the raw code.
                        if ("1".equals(code)) {
                            view.setApproveDetails(backData);
                        } else {
                            // Example: status "0" gives onFailed("0"). A null body leaves code as
                            // null, so onFailed(null) is called.
                            view.onFailed(code);
                        }
                    }
                });
        // Registers the subscription with the base presenter through addSubscribe.
        addSubscribe(sub);
    }

    /**
     * Builds the approval submission from the view's step, node and approver getters plus tenant,
     * user and token, and posts it with sendNormalApprove.
     */
    @Override
    public void getApproveSubmit() {
        //获取租户id
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final ApproveAgreeOrDisAgreeFragment view = (ApproveAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("backId", view.getBackId());
        params.put("tenantId", tenantId);
        params.put("belongId", view.getBelongId());
        params.put("reimburseId", view.getReimburseId());
        params.put("listId", view.getListId());
        params.put("nodeId", view.getNodeId());
        params.put("type", view.getType());
        params.put("step", view.getStep());
        params.put("maxStep", view.getMaxStep());
        // The logged-in user is sent as submitId here, whereas getApproveDetails sends the same id
        // as ownerId.
        params.put("submitId", SPTool.getInt("USER_ID", -1));
        // The approver id string from approveIds is sent as is, with no splitting or validation
        // here.
        params.put("userIds", view.approveIds());
        params.put("acceptNot", view.getAcceptNot());
        params.put("approvalNumber", view.getApprovalNumber());
        params.put("remark", view.getRemark());
        // state is the fixed number 5 for every submission from this presenter, and no view getter
        // can change it.
        params.put("state", 5);
        params.put("token", SPTool.getString("token", ""));
        Subscription sub = HttpRestService.getInstance().getRetrofitService()
                .sendNormalApprove(params)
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
                        // A null body produces neither setSaveApproveSubmit nor onFailed; only the
                        // indicator is hidden. A non-"1" code is passed raw to onFailed.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(sub);
    }

    /**
     * Unlike the two methods above, showLoading runs before the user-table reads here. The
     * indicator is therefore already visible if get(0) throws.
     */
    @Override
    public void checkFeeApprove() {
        final ApproveAgreeOrDisAgreeFragment view = (ApproveAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        // tenantId and projectId both come from the first stored user, and the table is queried
        // once for each value.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId", tenantId);
        params.put("belongId", view.getBelongId());
        params.put("projectId", projectId);
        params.put("userId", SPTool.getInt("USER_ID", -1));
        params.put("definedId", view.getDefinedId());
        // The reimburse id is sent under the key id here, not reimburseId as in getApproveSubmit.
        params.put("id", view.getReimburseId());
        // acceptNot is sent with both this check and the submission, so the two requests see the
        // same value only if the view's state is unchanged between calls.
        params.put("acceptNot", view.getAcceptNot());
        params.put("token", SPTool.getString("token", ""));
        Subscription sub = HttpRestService.getInstance().getRetrofitService()
                .getNormalCheckApprove(params)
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
                                // As in getApproveDetails and getApproveSubmit, a non-"1" status is
                                // reported. The raw code string is passed as the failure message.
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(sub);
    }

    /**
     * Looks up approvers and forwards the raw response. This method does not call showLoading, but
     * its callbacks still call hideLoading.
     */
    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final ApproveAgreeOrDisAgreeFragment view = (ApproveAgreeOrDisAgreeFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The view's reimburse id is sent under the belongId key, not getBelongId.
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription sub = HttpRestService.getInstance().getRetrofitService()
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
                        // No null or status-code check is made, so the view receives failure codes
                        // and must handle them itself.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(sub);
    }

    /**
     * Sends the view's custom approval data with getApprovalUserListId as listId. The response
     * goes to customBeanData unfiltered.
     */
    @Override
    public void approvalCustom() {
        final ApproveAgreeOrDisAgreeFragment view = (ApproveAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId", tenantId);
        params.put("listId", view.getApprovalUserListId());
        // The string from getData is placed in the map unchanged, and this presenter does no
        // encoding of it.
        params.put("data", view.getData());
        params.put("token", SPTool.getString("token", ""));
        Subscription sub = HttpRestService.getInstance().getRetrofitService()
                .getApprovalCustom(params)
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
        addSubscribe(sub);
    }
}
