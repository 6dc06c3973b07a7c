/*
 * Loads and submits one oil approval item for ApproveOilDetailsFragment. Its three methods share
 * one path: take the tenant from the first local User, show loading, and collect request values
 * from the fragment plus the user id and token from SPTool. Each method calls its Retrofit
 * endpoint on the IO scheduler and returns the bean to the fragment on the main thread. Two
 * requests read the item's details and its selectable people; the third submits the agree decision
 * with remark, chosen people, step, maxStep and listId. The methods share no state beyond the
 * fragment, so each reflects the fragment's values at call time.
 */
package com.fenvalix.projectmanager.approve.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.ApproveOilDetailsFragment;
import com.fenvalix.projectmanager.approve.bean.ApproveOilDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveOilDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApproveOilDetailsPresenter extends ApproveOilDetailsContract.Presenter {
    @Override
    public void getApproveOilDetailsData() {
        // The attached view must be an ApproveOilDetailsFragment, or the cast throws
        // ClassCastException; final lets the Subscriber reach it.
        final ApproveOilDetailsFragment view = (ApproveOilDetailsFragment) getView();
        // An empty local User table makes get(0) throw IndexOutOfBoundsException before anything
        // is shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("id", view.getItemId());
        map.put("projectId", view.getProjectId());
        // The detail request keys the store type as "belongid" and the user as "approvalUserId",
        // unlike the other two requests.
        map.put("belongid", view.getStoreType());
        // Missing USER_ID sends -101; a missing token sends an empty string.
        map.put("approvalUserId", SPTool.getInt("USER_ID", -101));
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn moves the network call to IO threads; observeOn brings every callback back
        // to the main thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveOilDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveOilDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message passed on can be null when the throwable carries none.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveOilDetailsBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null) {
                            view.setApproveOilDetailsData(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveOilPeopleList() {
        final ApproveOilDetailsFragment view = (ApproveOilDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // The item id is sent as "signId" and the current user as "userId" for the people-list
        // endpoint.
        map.put("signId", view.getItemId());
        map.put("projectId", view.getProjectId());
        map.put("belongId", view.getStoreType());
        map.put("userId", SPTool.getInt("USER_ID", -101));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveOilPeopleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveWorkerPeopleListBean>() {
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
                    public void onNext(ApproveWorkerPeopleListBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null) {
                            view.setApproveOilPeopleList(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendApproveOilAgreeRequest() {
        final ApproveOilDetailsFragment view = (ApproveOilDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // All decision fields are read from the fragment at call time, so it must already hold the
        // decision, remark, people and step values to be submitted.
        map.put("agreeOrNot", view.getAgreeOrNot());
        map.put("signId", view.getItemId());
        map.put("projectId", view.getProjectId());
        map.put("belongId", view.getStoreType());
        // The current user is the submitter here; "userId" below carries the selected people ids
        // instead.
        map.put("submitId", SPTool.getInt("USER_ID", -101));
        map.put("remark", view.getCommitContent());
        map.put("userId", view.getPeopleIds());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("listId", view.getListId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendApproveOilAgree(map)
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
                    public void onNext(RequestStatusBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null) {
                            // The fragment handles the returned status; a null body means this
                            // call is skipped.
                            view.sendApproveOilAgreeBtn(detailsBean);
                        }
                    }
                });
        // Hands the subscription to the inherited addSubscribe, like the other two requests.
        addSubscribe(subscription);
    }
}
