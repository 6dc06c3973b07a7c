/*
 * Runs a third approval detail screen through three server calls: loading the record's details,
 * loading the list of people, and sending the agree-or-not decision with an actual quantity and
 * total. Each method takes the tenant id from the first stored User row, the user id and token
 * from SPTool, and the record ids from the ApproveEquipmentDetailsFragment. It sends them as one
 * parameter map on the io scheduler and passes the result to the fragment on the main thread. Each
 * subscription is handed to addSubscribe. Unlike the other approval presenters, the people-list
 * call also sends a value taken from the view's getBuildDepartId().
 */
package com.fenvalix.projectmanager.approve.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.ApproveEquipmentDetailsFragment;
import com.fenvalix.projectmanager.approve.bean.ApproveEquipmentDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveEquipmentDetailsContract;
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

public class ApproveEquipmentDetailsPresenter extends ApproveEquipmentDetailsContract.Presenter {
    @Override
    public void getApproveEquipmentDetailsData() {
        // The attached view must be an ApproveEquipmentDetailsFragment or this cast throws; the
        // final local is what the callbacks capture.
        final ApproveEquipmentDetailsFragment view = (ApproveEquipmentDetailsFragment) getView();
        // Takes the tenant from the first stored User; an empty user table makes get(0) throw
        // before any loading indicator appears.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = userList.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("id", view.getItemId());
        map.put("projectId", view.getProjectId());
        // The fixed "19" goes out with all three requests in this class.
        map.put("belongid", "19");
        // When no user id is stored, -101 is sent instead.
        map.put("approvalUserId", SPTool.getInt("USER_ID", -101));
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));


        // The request is made on the io scheduler and the result is observed on the main thread,
        // so the callbacks can update the view directly.
        final Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApproveEquipmentDetails(map)
                .subscribeOn(Schedulers.io())   //请求数据在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成切换到主线程处理
                .subscribe(new Subscriber<ApproveEquipmentDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // The view gets the exception's possibly-null message and then the spinner is
                    // hidden.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    // A successful call reaches hideLoading in both onNext and onCompleted, so the
                    // view must accept the repeat; a null result is ignored.
                    @Override
                    public void onNext(ApproveEquipmentDetailsBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null) {
                            view.setApproveEquipmentDetailsData(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveEquipmentPeopleList() {
        // Same flow as the details request, but the record goes out as signId and the current user
        // as userId.
        final ApproveEquipmentDetailsFragment view = (ApproveEquipmentDetailsFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = userList.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("signId", view.getItemId());
        map.put("projectId", view.getProjectId());
        map.put("belongId", "19");
        map.put("userId", SPTool.getInt("USER_ID", -101));
        // billId is filled from getBuildDepartId(), so the fragment must already know that value,
        // for example from the loaded details, before this request is sent.
        map.put("billId", view.getBuildDepartId());
        map.put("token", SPTool.getString("token", ""));


        final Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApproveEquipmentPeopleList(map)
                .subscribeOn(Schedulers.io())   //请求数据在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成切换到主线程处理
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
                            view.setApproveEquipmentPeopleList(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendApproveEquipmentAgreeRequest() {
        // The decision is built from the fragment's current form values, so they must be final
        // before this is called.
        final ApproveEquipmentDetailsFragment view = (ApproveEquipmentDetailsFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = userList.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("agreeOrNot", view.getAgreeOrNot());
        // The actual quantity and total are taken unchecked from the view and sent alongside the
        // decision, remark and step values.
        map.put("actualnumber", view.getActualNumber());
        map.put("actualtotal", view.getActualTotal());
        map.put("signId", view.getItemId());
        map.put("projectId", view.getProjectId());
        map.put("belongId", "19");
        map.put("submitId", SPTool.getInt("USER_ID", -101));
        map.put("remark", view.getCommitContent());
        // userId carries the people chosen on the screen, which is different from submitId, the
        // logged-in user.
        map.put("userId", view.getPeopleIds());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("listId", view.getListId());
        map.put("token", SPTool.getString("token", ""));


        final Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .sendApproveEquipmentAgree(map)
                .subscribeOn(Schedulers.io())   //请求数据在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成切换到主线程处理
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
                            // The status bean is passed on as it arrived; checking whether the
                            // server accepted the decision is left to the fragment.
                            view.sendApproveEquipmentAgreeBtn(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
