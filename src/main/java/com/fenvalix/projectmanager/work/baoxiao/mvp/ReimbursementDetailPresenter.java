/*
 * Drives the reimbursement detail screen by sending one Retrofit request per public method. Each
 * method reads the signed-in user's tenant and user ids from the local user store, the saved token
 * from SPTool and the ids the fragment currently holds, then puts them into a parameter map. The
 * Rx chain runs the request on the IO scheduler and delivers the result on the main thread. There
 * the subscriber toggles the fragment's loading indicator and passes results or errors back to it.
 * Every subscription is handed to the inherited addSubscribe. The methods do not depend on each
 * other, but each reads view state when it is called, so the fragment must already hold the needed
 * ids.
 */
package com.fenvalix.projectmanager.work.baoxiao.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementNewDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementDetailFragment;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Every method casts getView() to ReimbursementDetailFragment, so this presenter only works with
 * that fragment as its view; any other view type fails with ClassCastException on the first call.
 */
public class ReimbursementDetailPresenter extends ReimbursementDetailContruct.Presenter {
    @Override
    public void getReimbursementDetail() {
        ReimbursementDetailFragment view = (ReimbursementDetailFragment) getView();
        // Both ids come from unique() on the user query, which expects a single stored user row;
        // the same query runs twice, once per id.
        Integer tenant_id = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().unique().getTenantId();
        Integer user_id = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().unique().getUserId();
        // The indicator is shown before the request and hidden again in every callback path below.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getClickedItemId());
        map.put("tenantId", tenant_id);
        map.put("userId", user_id);
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread) is
        // what makes it legal for the callbacks to touch the fragment's views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                getReimbursementDetail(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ReimbursementNewDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading also runs in onNext, so a successful response calls it
                        // twice; the fragment's hideLoading has to tolerate repeat calls.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message is passed as is and can be null for exceptions
                        // created without one.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ReimbursementNewDetailsBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only statusCode "1" reaches the fragment; a null body or any other
                            // code, e.g. "0", just hides the indicator and shows nothing.
                            if ("1".equals(code)) {
                                view.reimbursementDetailArrived(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getExamers() {
        ReimbursementDetailFragment view = (ReimbursementDetailFragment) getView();
        view.showLoading();
        // list().get(0) takes the first stored user; an empty user table throws
        // IndexOutOfBoundsException here, before the map is built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId is fixed at 31 here and in submit, revoke and delete, while
        // getApprovalUserByBelongId sends the view's detail id under the same key.
        map.put("belongId", 31);
        map.put("projectId", projectId);
        // The user id comes from the SPTool key "USER_ID", with -1 when it is absent, not from the
        // user row used for tenant and project.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("id", view.getDetailId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                getNormalCheckApprove(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<CheckFeeApproveBean>() {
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
                            if (("1").equals(statusCode)) {
                                view.setFeeExamers(backData);
                            } else {
                                // Any code other than "1" goes to onFailed as the raw status
                                // string, e.g. "0", rather than as a readable message.
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void submit() {
        ReimbursementDetailFragment view = (ReimbursementDetailFragment) getView();
        // One lookup serves the whole request; only the tenant id is read from it.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", user.getTenantId());
        map.put("belongId", 31);
        // reimburseId is added only when present, so a null id leaves the key out instead of
        // sending null; revoke and delete follow the same rule.
        if (view.getReimburseId() != null) {
            map.put("reimburseId", view.getReimburseId());
        }
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getSubmitType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", view.getSubmitId());
        map.put("userIds", view.getUserIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getAdvice());
        // state is always sent as 4, here and in revoke and delete.
        map.put("state", 4);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                sendNormalApprove(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean data) {
                        // Logs the whole response through its toString.
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        // No status code is checked here, so any non-null response reaches
                        // submitSucceed; the fragment has to inspect the RequestStatusBean to tell
                        // acceptance from rejection.
                        if (data != null) {
                            view.submitSucceed(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApprovalUserByBelongId() {
        // The tenant comes from the first stored user, while the user id comes from SPTool, as in
        // getExamers.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0).getTenantId();
        ReimbursementDetailFragment view = (ReimbursementDetailFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // Here belongId carries the view's detail id, not the fixed value used by the other
        // requests.
        map.put("belongId", view.getDetailId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                getApprovalUserByBelongId(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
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
                        // The bean is forwarded unchecked, even when it is null or carries a
                        // non-success code, so setApprovalUserByBelongId must handle both.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    //自定义审批
    @Override
    public void approvalCustom() {
        ReimbursementDetailFragment view = (ReimbursementDetailFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The list id and the data payload are read from the fragment when the call is made, so
        // they must be set before approvalCustom runs.
        map.put("listId", view.getApprovalUserListId());
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                getApprovalCustom(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ApprovalCustomBean>() {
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
                        // The bean is passed on without a null or status check, unlike
                        // getReimbursementDetail and getExamers.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends backApproval with acceptNot 3; delete() builds the same request, and acceptNot is the
     * only value that differs between them.
     */
    @Override
    public void revoke() {
        ReimbursementDetailFragment view = (ReimbursementDetailFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("belongId", 31);
        if (view.getReimburseId() != null) {
            map.put("reimburseId", view.getReimburseId());
        }
        map.put("state", 4);
        map.put("acceptNot", 3);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                backApproval(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseBean>() {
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
                    public void onNext(BaseBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // On code "1" the fragment is told the revoke succeeded; any other
                            // code shows a failure toast on the view's context, and a null body
                            // only hides the indicator.
                            if ("1".equals(code)) {
                                view.revokeSuccess();
                            } else {
                                ToastUtil.showToast(view.getContext(), "撤回失败");
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Same request as revoke() apart from acceptNot, with the same success and failure handling.
     */
    @Override
    public void delete() {
        ReimbursementDetailFragment view = (ReimbursementDetailFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("belongId", 31);
        if (view.getReimburseId() != null) {
            map.put("reimburseId", view.getReimburseId());
        }
        map.put("state", 4);
        // Sending 4 rather than revoke's 3 is what separates this request from a revoke on the
        // same endpoint.
        map.put("acceptNot", 4);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                backApproval(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseBean>() {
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
                    public void onNext(BaseBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Code "1" calls deleteSuccess, other codes show a failure toast, and
                            // a null body is ignored after hiding the indicator.
                            if ("1".equals(code)) {
                                view.deleteSuccess();
                            } else {
                                ToastUtil.showToast(view.getContext(), "删除失败");
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
