/*
 * Loads the approval-step history for one record and passes it to an ApproveStepActivity. All nine
 * public methods follow the same path: take the tenant id from the first locally stored User and
 * show the loading indicator. Each then builds a parameter map from that tenant id, the view's
 * record id and the saved token, and calls one endpoint of the shared Retrofit service on an IO
 * thread, handling the result on the main thread. The methods differ in endpoint, in whether the
 * record id is sent as signId or reimburseId, in result type, in whether the server status code is
 * checked, and in which view setter receives the data. Each subscription is registered with
 * addSubscribe; the methods share no other state and can be called in any order.
 */
package com.fenvalix.projectmanager.approve.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.ApproveStepActivity;
import com.fenvalix.projectmanager.approve.bean.ApproveStepBean;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveStepContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeeApplyStepBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementStepRes;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ApproveStepPresenter extends ApproveStepContract.Presenter {
    /**
     * Fetches the step list through getWorkerStep and renders it with setApproveStepData; the
     * material, car, machine, oil and project variants below repeat this body with a different
     * endpoint.
     */
    @Override
    public void getApproveStepData() {
        // The cast ties this presenter to ApproveStepActivity; any other view type throws
        // ClassCastException here. The local is final because the anonymous subscriber below
        // captures it.
        final ApproveStepActivity view = (ApproveStepActivity) getView();
        // The query loads every stored User row but only the first is used. With an empty table,
        // get(0) throws IndexOutOfBoundsException before showLoading runs, so no indicator is left
        // showing.
        List<User> mUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = mUserList.get(0).getTenantId();
        // The indicator is shown only after the local lookups succeed, so an exception above
        // cannot leave it on screen.
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // The tenant id is sent as a String, so a tenant id of 42 goes out as "42".
        map.put("tenantId", String.valueOf(tenantId));
        // 签证审批详情签证Id
        map.put("signId", view.getSignId());
        // The token falls back to an empty string when none is saved, and the request is still
        // sent with that value.
        map.put("token", SPTool.getString("token", ""));

        // The network call runs on an IO thread, and every callback is delivered on the main
        // thread so it can touch the activity's views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkerStep(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveStepBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        // hideLoading is also called in onNext and onError, so the indicator
                        // clears on whichever path runs; after a normal response it is called
                        // twice.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is passed as-is; for an exception created without a message,
                        // getMessage() returns null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveStepBean detailsBean) {
                        view.hideLoading();
                        // A null bean or null body hides the indicator but neither updates the
                        // screen nor reports a failure.
                        if (detailsBean != null && detailsBean.getBody() != null) {
                            view.setApproveStepData(detailsBean);
                        }
                    }
                });
        // The subscription is handed to the base presenter's addSubscribe rather than kept in a
        // field.
        addSubscribe(subscription);
    }

    /**
     * Same flow as getApproveStepData through getMaterialStep, with the same bean type and setter.
     */
    @Override
    public void getMaterialStepData() {
        final ApproveStepActivity view = (ApproveStepActivity) getView();
        List<User> mUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = mUserList.get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // 签证审批详情签证Id
        map.put("signId", view.getSignId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialStep(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveStepBean>() {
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
                    public void onNext(ApproveStepBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null && detailsBean.getBody() != null) {
                            // Material steps land in the same setter as approval steps, so the
                            // activity renders both the same way.
                            view.setApproveStepData(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Same flow through getCarStep, with the same null-body rule.
     */
    @Override
    public void getCarStepData() {
        final ApproveStepActivity view = (ApproveStepActivity) getView();
        List<User> mUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = mUserList.get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // 签证审批详情签证Id
        map.put("signId", view.getSignId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarStep(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveStepBean>() {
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
                    public void onNext(ApproveStepBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null && detailsBean.getBody() != null) {
                            view.setApproveStepData(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Same flow through getMachineStep.
     */
    @Override
    public void getMachineStepData() {
        final ApproveStepActivity view = (ApproveStepActivity) getView();
        List<User> mUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = mUserList.get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // 签证审批详情签证Id
        map.put("signId", view.getSignId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMachineStep(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveStepBean>() {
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
                    public void onNext(ApproveStepBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null && detailsBean.getBody() != null) {
                            view.setApproveStepData(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Same flow through getOilStep.
     */
    @Override
    public void getOilStepData() {
        final ApproveStepActivity view = (ApproveStepActivity) getView();
        List<User> mUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = mUserList.get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // 签证审批详情签证Id
        map.put("signId", view.getSignId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getOilStep(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveStepBean>() {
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
                    public void onNext(ApproveStepBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null && detailsBean.getBody() != null) {
                            view.setApproveStepData(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Same flow through getProjectStep, which completes the group of six methods sharing
     * ApproveStepBean and setApproveStepData.
     */
    @Override
    public void getProjectStepData() {
        final ApproveStepActivity view = (ApproveStepActivity) getView();
        List<User> mUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = mUserList.get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // 签证审批详情签证Id
        map.put("signId", view.getSignId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProjectStep(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveStepBean>() {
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
                    public void onNext(ApproveStepBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null && detailsBean.getBody() != null) {
                            view.setApproveStepData(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads fee-application steps into setFeeApplyStepData, using a FeeApplyStepBean instead of
     * ApproveStepBean.
     */
    @Override
    public void getFeeApplyStepData() {
        final ApproveStepActivity view = (ApproveStepActivity) getView();
        List<User> mUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = mUserList.get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // id
        map.put("reimburseId", view.getSignId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFeeApplyStep(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeeApplyStepBean>() {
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
                    public void onNext(FeeApplyStepBean detailsBean) {
                        view.hideLoading();
                        // Only the bean itself is null-checked; its body and status are left for
                        // the activity to inspect.
                        if (detailsBean != null) {
                            view.setFeeApplyStepData(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads reimbursement steps through reimbursementProcedure. It differs from the methods above
     * in that it checks the server's status code before handing the data on.
     */
    @Override
    public void getReimbursementStepData() {
        final ApproveStepActivity view = (ApproveStepActivity) getView();
        List<User> mUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = mUserList.get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // id
        map.put("reimburseId", view.getSignId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().reimbursementProcedure(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReimbursementStepRes>() {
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
                    public void onNext(ReimbursementStepRes detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null) {
                            // Only a status code of exactly "1" is treated as success. A status of
                            // "0", or a null status, goes to onFailed with the server's message
                            // instead of rendering; the constant-first equals avoids a
                            // NullPointerException on a null status.
                            if ("1".equals(detailsBean.getStatusCode())) {
                                view.setReimbursementStepData(detailsBean);
                            } else {
                                view.onFailed(detailsBean.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads steps for a general approval through normalApproveStep. It can add a pay-type filter,
     * and it applies the same "1" status-code rule as the reimbursement method.
     */
    @Override
    public void getNormalStepData() {
        final ApproveStepActivity view = (ApproveStepActivity) getView();
        List<User> mUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = mUserList.get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // A pay type of 0 means the type key is left out of the request. Any other value, for
        // example 2, is sent as type=2 without the String conversion used for tenantId.
        if (view.getPayType() != 0) {
            map.put("type", view.getPayType());
        }

        map.put("tenantId", String.valueOf(tenantId));
        // id
        map.put("reimburseId", view.getSignId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().normalApproveStep(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeeApplyStepBean>() {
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
                    public void onNext(FeeApplyStepBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null) {
                            // On success the bean goes to setNormalStepData. Any other status
                            // shows the server's msg through onFailed, and a null bean shows
                            // nothing.
                            if ("1".equals(detailsBean.getStatusCode())) {
                                view.setNormalStepData(detailsBean);
                            } else {
                                view.onFailed(detailsBean.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }


}
