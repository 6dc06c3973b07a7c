/*
 * Presenter for the material pick approval detail screen. Each method reads ids from the attached
 * ApprovePickMaterialDetailsFragment, from the first locally stored User and from SPTool values,
 * puts them in a map and sends one Retrofit request on the io scheduler. Callbacks run on the main
 * thread and report back to the fragment through its setter methods or onFailed, and each
 * subscription is registered with addSubscribe. Instead of a fixed belongId, checkFeeApprove and
 * commit both send getStoreType(). The methods share no fields, and they need an attached view and
 * at least one User row.
 */
package com.fenvalix.projectmanager.approvepick.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approvepick.ApprovePickMaterialDetailsFragment;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickMaterialsDetailsBean;
import com.fenvalix.projectmanager.approvepick.presenter.contract.ApprovePickMaterialDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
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
 * Each method casts getView() to ApprovePickMaterialDetailsFragment, so the attached view must be
 * that fragment type.
 */
public class ApprovePickMaterialDetailsPresenter extends ApprovePickMaterialDetailsContract.Presenter {
    /**
     * Loads the material record for getItemId(), sending only tenantId, id, approvalUserId and
     * token. Loading is shown before the request and hidden in every callback.
     */
    @Override
    public void getApprovePickMaterialsDetailsData() {
        ApprovePickMaterialDetailsFragment view = (ApprovePickMaterialDetailsFragment) getView();
        // tenantId is read before showLoading, so an empty User table throws
        // IndexOutOfBoundsException with no indicator shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("id", view.getItemId());
        // A view approvalUserId of 0 is sent as 0. Any other value is replaced by the stored
        // USER_ID, which defaults to -101. Example: the view reports 8 and USER_ID is 30, so 30 is
        // sent.
        if (view.getApprovalUserId() == 0) {
            map.put("approvalUserId", view.getApprovalUserId());
        } else {
            map.put("approvalUserId", SPTool.getInt("USER_ID", -101));
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getNewApproveMaterialsDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovePickMaterialsDetailsBean>() {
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
                    public void onNext(ApprovePickMaterialsDetailsBean backData) {
                        view.hideLoading();
                        // A null response is dropped, and only hideLoading runs.
                        if (backData != null) {
                            view.setApprovePickMaterialsDetailsData(backData);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Looks up approvers with getItemId() as belongId. It does not call showLoading, but its
     * callbacks call hideLoading, which can clear an indicator started by another request.
     */
    @Override
    public void getApprovalUserByBelongId() {
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        ApprovePickMaterialDetailsFragment view = (ApprovePickMaterialDetailsFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getItemId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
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
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Checks approval for the record. A statusCode of "1" passes the bean to setCheckApprove; any
     * other value, null included, goes to onFailed.
     */
    @Override
    public void checkFeeApprove() {
        ApprovePickMaterialDetailsFragment view = (ApprovePickMaterialDetailsFragment) getView();
        view.showLoading();
        // tenantId and projectId come from separate queries of the first User row. If the table is
        // empty, get(0) throws after showLoading has run.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId comes from the view's store type, the same getter that feeds belongId in
        // commit.
        map.put("belongId", view.getStoreType());
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        // id is always sent here, whereas the equipment presenter adds it only when
        // getIsShowApproval() is non-zero.
        map.put("id", view.getItemId());
        map.put("acceptNot", view.getAcceptNot());
        // billId is left out of the map when getBuildDepartId() is 0.
        if (view.getBuildDepartId() != 0) {
            map.put("billId", view.getBuildDepartId());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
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
        addSubscribe(subscribe);

    }

    /**
     * Sends view.getData() with an optional listId, present only for a non-zero getDefinedId(),
     * and forwards the response to customBeanData without a null check.
     */
    @Override
    public void approvalCustom() {
        ApprovePickMaterialDetailsFragment view = (ApprovePickMaterialDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        if (view.getDefinedId() != 0) {
            map.put("listId", view.getDefinedId());
        }
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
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
        addSubscribe(subscribe);
    }

    /**
     * Submits the approval with state 22 and the store type as belongId. signId is taken from
     * getBelongId() and reimburseId from getItemId(). The remaining keys mirror the equipment
     * commit field for field.
     */
    @Override
    public void commit() {
        ApprovePickMaterialDetailsFragment view = (ApprovePickMaterialDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("signId", view.getBelongId());
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", view.getStoreType());
        map.put("reimburseId", view.getItemId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // submitId falls back to -1 when no USER_ID is stored.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getCommitContent());
        map.put("state", 22);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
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
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only statusCode "1" counts as success and calls commitDraftSucceed;
                            // any other code, null included, is shown through onFailed. A null
                            // bean only hides loading.
                            if ("1".equals(code)) {
                                view.commitDraftSucceed();
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
