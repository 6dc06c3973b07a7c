/*
 * Runs one approval detail screen through three server calls: loading the record's details,
 * loading the list of people, and sending the agree-or-not decision. Each method reads the tenant
 * id from the first locally stored User row, and the user id and token from SPTool. It adds the
 * record ids and form values taken from the fragment and sends them all as one parameter map. The
 * request runs on the io scheduler and the result comes back on the Android main thread, where the
 * fragment is updated, and every subscription is handed to addSubscribe. The attached view must be
 * an ApproveAmountDetailsFragment, because each method casts getView() to that type.
 */
package com.fenvalix.projectmanager.approve.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.ApproveAmountDetailsFragment;
import com.fenvalix.projectmanager.approve.bean.ApproveAmountDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveAmountDetailsContract;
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

public class ApproveAmountDetailsPresenter extends ApproveAmountDetailsContract.Presenter {
    @Override
    public void getApproveAmountDetailsData() {
        // The cast fails with ClassCastException if any other view type is attached; the local is
        // final so the subscriber callbacks below can use it.
        final ApproveAmountDetailsFragment view = (ApproveAmountDetailsFragment) getView();
        // Loads every stored User row but uses only the first; with an empty table, get(0) throws
        // IndexOutOfBoundsException before the spinner is shown or any request is sent.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = userList.get(0);
        int tenantId = user.getTenantId();
        // The spinner goes up before the request is built, and each callback below (onNext,
        // onError, onCompleted) takes it down again.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("projectId", view.getProjectId());
        // The same fixed "21" is sent by all three requests in this class.
        map.put("belongid", "21");
        // If no user id has been saved, -101 is sent in its place.
        map.put("approvalUserId", SPTool.getInt("USER_ID", -101));
        map.put("token", SPTool.getString("token", ""));


        // subscribeOn puts the network call on the io scheduler and observeOn moves the callbacks
        // to the main thread, which is why the subscriber can touch the view directly.
        final Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApproveAmountDetails(map)
                .subscribeOn(Schedulers.io())   //请求数据在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成切换到主线程处理
                .subscribe(new Subscriber<ApproveAmountDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can return null for some exceptions, so onFailed has to
                        // accept a null message; the spinner is hidden after the failure is
                        // reported.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    // On success onNext runs and then onCompleted, so hideLoading is called twice
                    // and must be harmless to repeat; a null body is skipped and the screen keeps
                    // what it showed before.
                    @Override
                    public void onNext(ApproveAmountDetailsBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null) {
                            view.setApproveAmountDetailsData(detailsBean);
                        }
                    }
                });
        // The subscription is handed to the base presenter through addSubscribe so it is kept
        // together with the others this presenter starts.
        addSubscribe(subscription);
    }

    @Override
    public void getApproveAmountPeopleList() {
        // Follows the same flow as the details request, but the record id is sent as signId and
        // the current user as userId, not as id and approvalUserId.
        final ApproveAmountDetailsFragment view = (ApproveAmountDetailsFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = userList.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("signId", view.getItemId());
        map.put("projectId", view.getProjectId());
        map.put("belongId", "21");
        map.put("userId", SPTool.getInt("USER_ID", -101));
        map.put("token", SPTool.getString("token", ""));

        final Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApproveAmountPeopleList(map)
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
                            // Only the parameter names and the target setter differ from the
                            // details call; the people list goes to the fragment unchanged.
                            view.setApproveAmountPeopleList(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Reads the whole decision from the fragment at the moment of the call, so the form must
     * already hold its final values when this runs.
     */
    @Override
    public void sendApproveAmountAgreeRequest() {
        final ApproveAmountDetailsFragment view = (ApproveAmountDetailsFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = userList.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // The decision, the actual quantity and total, the remark, the chosen people ids and the
        // step values come straight from the view's getters with no checks here; whatever they
        // return is what gets sent.
        map.put("agreeOrNot", view.getAgreeOrNot());
        map.put("actualnumber", view.getActualNumber());
        map.put("actualtotal", view.getActualTotal());
        map.put("signId", view.getItemId());
        map.put("projectId", view.getProjectId());
        map.put("belongId", "21");
        // submitId carries the logged-in user, while userId below carries the people chosen on the
        // screen; the two keys hold different things.
        map.put("submitId", SPTool.getInt("USER_ID", -101));
        map.put("remark", view.getCommitContent());
        map.put("userId", view.getPeopleIds());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("listId", view.getListId());
        map.put("token", SPTool.getString("token", ""));

        final Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .sendApproveAmountAgree(map)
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
                            // The status bean goes to the fragment as it arrived; this presenter
                            // never reads its status, so the view decides what success or failure
                            // means.
                            view.sendApproveAmountAgreeBtn(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
