/*
 * Loads and submits one material approval item for ApproveMaterialsDetailsFragment. Each of the
 * three methods follows the same path: read the tenant from the first local User, show loading,
 * and build a parameter map from fragment getters plus the user id and token in SPTool. It then
 * calls a Retrofit service method on the IO scheduler and passes the returned bean to the fragment
 * on the main thread. The detail and people-list requests only read, while the agree request
 * submits the decision, remark, chosen people and step data. Nothing here orders the three calls;
 * each builds its map fresh from the fragment's current values.
 */
package com.fenvalix.projectmanager.approve.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.ApproveMaterialsDetailsFragment;
import com.fenvalix.projectmanager.approve.bean.ApproveMaterialsDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveMaterialsDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApproveMaterialsDetailsPresenter extends ApproveMaterialsDetailsContract.Presenter {
    @Override
    public void getApproveMaterialsDetailsData() {
        // The attached view must be an ApproveMaterialsDetailsFragment, or this cast throws
        // ClassCastException; final lets the anonymous Subscriber use it.
        final ApproveMaterialsDetailsFragment view = (ApproveMaterialsDetailsFragment) getView();
        // Needs at least one stored User; an empty table makes get(0) throw before loading is
        // shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // The item goes under "id" here but under "signId" in the other two requests, and the
        // current user under "approvalUserId"; keys are sent exactly as written.
        map.put("id", view.getItemId());
        map.put("projectId", view.getProjectId());
        map.put("belongid", view.getStoreType());
        // Without a stored USER_ID the value -101 is sent, and without a token an empty string.
        map.put("approvalUserId", SPTool.getInt("USER_ID", -101));
        map.put("token", SPTool.getString("token", ""));
        // Request runs on the IO scheduler; the Subscriber's callbacks run on the main thread so
        // they can update the fragment.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveMaterialsDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveMaterialsDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null for exceptions without a message, so the fragment
                        // may receive null here.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveMaterialsDetailsBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null) {
                            view.setApproveMaterialsDetailsData(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveMaterialsPeopleList() {
        final ApproveMaterialsDetailsFragment view = (ApproveMaterialsDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // Reuses the item, project and store values of the detail request, keyed for the
        // people-list endpoint, with the current user sent as "userId".
        map.put("signId", view.getItemId());
        map.put("projectId", view.getProjectId());
        map.put("belongId", view.getStoreType());
        map.put("userId", SPTool.getInt("USER_ID", -101));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveMaterialsPeopleList(map)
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
                            view.setApproveMaterialsPeopleList(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendApproveMaterialsAgreeRequest() {
        final ApproveMaterialsDetailsFragment view = (ApproveMaterialsDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // Decision, remark, people ids, step, maxStep and listId are read from the fragment when
        // this runs, so whatever it holds at that moment is submitted.
        map.put("agreeOrNot", view.getAgreeOrNot());
        map.put("signId", view.getItemId());
        map.put("projectId", view.getProjectId());
        map.put("belongId", view.getStoreType());
        // The current user goes in as submitId, leaving userId for the people ids chosen in the
        // fragment.
        map.put("submitId", SPTool.getInt("USER_ID", -101));
        map.put("remark", view.getCommitContent());
        map.put("userId", view.getPeopleIds());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("listId", view.getListId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendApproveMaterialsAgree(map)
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
                            // The fragment receives the status bean and decides how to react; a
                            // null body skips this call.
                            view.sendApproveMaterialsAgreeBtn(detailsBean);
                        }
                    }
                });
        // Registers the subscription through the addSubscribe inherited from the contract's
        // Presenter.
        addSubscribe(subscription);
    }
}
