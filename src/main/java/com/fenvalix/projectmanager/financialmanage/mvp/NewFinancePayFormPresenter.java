/*
 * Sends the requests behind the new payment form: adding the payment, checking for an existing
 * approval flow, submitting an approval step, loading the user's profile and loading an approval
 * template. Each method builds a parameter map from the attached fragment, the first stored user's
 * tenant id and the saved token. It then runs the Retrofit call on the io scheduler and delivers
 * the result on the Android main thread to one of the fragment's callbacks. Every method except
 * getPersonalMsg hides the loading indicator however the request ends. A user row must already
 * exist in the local database before any method runs.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.financialmanage.NewFinancePayFormFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddSuccessBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


/**
 * Each public method starts one request and returns at once; results reach the view only through
 * the subscriber callbacks, and the subscription is passed to addSubscribe.
 */
public class NewFinancePayFormPresenter extends NewFinancePayFormContract.Presenter {
    @Override
    public void AddData() {
        // The cast fails with ClassCastException if any other view implementation is attached, and
        // view is dereferenced straight away when info and payList are read.
        final NewFinancePayFormFragment view = (NewFinancePayFormFragment) getView();
        Map<String, Object> map = new HashMap<>();
        // The tenant id comes from the first row of the local user table, so an empty table makes
        // get(0) throw before any request is built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        // info and payList are put into the map exactly as the fragment returns them; the map is
        // the whole request body handed to the Retrofit service.
        map.put("info", view.getInfo());
        map.put("payList", view.getPayList());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getAddSupplierPay(map)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Subscriber<AddSuccessBean>() {
                    // Under the Rx contract onCompleted follows a successful onNext, so on success
                    // hideLoading runs twice and the view must accept repeated calls.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // onError ends the stream in place of onCompleted; getMessage can return null,
                    // so onFailed may receive null.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(AddSuccessBean cooks) {
                        view.hideLoading();
                        // A null body is dropped silently: the indicator is hidden but setSuccess
                        // is not called.
                        if (cooks != null) {
                            view.setSuccess(cooks);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkApprove() {
        final NewFinancePayFormFragment view = (NewFinancePayFormFragment) getView();
        // The indicator is shown before the database reads and the request so that it covers the
        // whole round trip; each callback below hides it.
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        // The fixed value 43 is sent as belongId here and again in submit, so both calls name the
        // same belong id.
        int belongId = 43;
        Integer projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getDefaultProjectId();
        //用于查询是否已经有审批流程
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", belongId);
        map.put("projectId", view.getProjectId());
        // If no user id was saved, -1 is sent as the userId.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        // acceptNot is always 0 for the check, whereas submit sends the view's own value.
        map.put("acceptNot", 0);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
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
                        // Unlike AddData and submit, the result goes to setCheckApprove without a
                        // null check, so the view must handle whatever arrives.
                        view.setCheckApprove(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void submit() {
        final NewFinancePayFormFragment view = (NewFinancePayFormFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        int belongId = 43;
        // Loading is shown only after the tenant id has been read, so a failed database read
        // leaves the indicator untouched.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Each approval field is read from the fragment when submit is called, so the view must
        // already hold the current node, step and submitter values.
        map.put("backId", view.getBackId());
        //参数
        map.put("tenantId", tenantId);
        map.put("belongId", belongId);
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getSubmitType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", view.getApproveSubmitId());
        map.put("userIds", view.getUserIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        // state is always the fixed value 8 for this submission, whatever the view holds.
        map.put("state", 8);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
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
                    public void onNext(RequestStatusBean data) {
                        // The log call concatenates data, so a null response logs as "null" before
                        // the null check below.
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data != null) {
                            view.submitSucceed(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getPersonalMsg() {
        final NewFinancePayFormFragment view = (NewFinancePayFormFragment) getView();
        // If no user id was saved, userId falls back to -1.
        int userId = SPTool.getInt("USER_ID", -1);
        //个人中心 用户信息
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // Only this request sends the tenant id as a String; the other methods put the int into
        // the map.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getPersonalInfo(map)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    // No loading indicator is shown or hidden here, so this request can run
                    // alongside the others without touching it.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // The profile reaches the view only when both the response and its body
                        // are non-null; otherwise it is ignored.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        //审批模板
        final NewFinancePayFormFragment view = (NewFinancePayFormFragment) getView();
        view.showLoading();
        //用户信息
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // data is the fragment's raw string and is forwarded unchanged to select the template.
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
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
                        // The template result goes to the view without a null check, matching
                        // checkApprove.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }
}
