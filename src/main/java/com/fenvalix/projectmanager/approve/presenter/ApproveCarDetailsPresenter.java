/*
 * Runs a second approval detail screen through four server calls: loading the record's details,
 * loading the list of people, asking the server for a fee worked out from capacity and price, and
 * sending the agree-or-not decision. Every request starts from the tenant id of the first stored
 * User row and the token from SPTool, and most of them also send record ids and the user id. It
 * runs on the io scheduler, and its result reaches the ApproveCarDetailsFragment on the main
 * thread. The fee call and the decision call are linked only through the view: the fee is sent to
 * onCarFeeArrived, and the decision later reads a fee value back from the view's own
 * getTotalFee().
 */
package com.fenvalix.projectmanager.approve.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.ApproveCarDetailsFragment;
import com.fenvalix.projectmanager.approve.bean.ApproveCarDetailsBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerPeopleListBean;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveCarDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarFeeRes;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ApproveCarDetailsPresenter extends ApproveCarDetailsContract.Presenter {
    @Override
    public void getApproveCarDetailsData() {
        // getView() is cast to ApproveCarDetailsFragment, so attaching any other view type makes
        // this line throw.
        final ApproveCarDetailsFragment view = (ApproveCarDetailsFragment) getView();
        // Only the first User row is used; with no rows stored, get(0) throws before showLoading
        // runs and no request goes out.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = userList.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("id", view.getItemId());
        map.put("projectId", view.getProjectId());
        // The fixed "20" is sent by the details, people-list and decision requests in this class;
        // the fee request does not send it.
        map.put("belongid", "20");
        // -101 is sent in place of the user id when none has been saved.
        map.put("approvalUserId", SPTool.getInt("USER_ID", -101));
        map.put("token", SPTool.getString("token", ""));

        // The network work runs on the io scheduler and the callbacks run on the main thread, so
        // the view is only touched from the UI thread.
        final Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApproveCarDetails(map)
                .subscribeOn(Schedulers.io())   //请求数据在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成切换到主线程处理
                .subscribe(new Subscriber<ApproveCarDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception's message, which may be null, is passed to the view before
                        // the spinner is hidden.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    // On success both onNext and onCompleted call hideLoading, so repeated calls
                    // must be harmless; a null result leaves the screen unchanged.
                    @Override
                    public void onNext(ApproveCarDetailsBean detailsBean) {
                        view.hideLoading();
                        if (detailsBean != null) {
                            view.setApproveCarDetailsData(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveCarPeopleList() {
        final ApproveCarDetailsFragment view = (ApproveCarDetailsFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = userList.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // This request names the record signId and the current user userId, unlike the details
        // request's id and approvalUserId.
        map.put("signId", view.getItemId());
        map.put("projectId", view.getProjectId());
        map.put("belongId", "20");
        map.put("userId", SPTool.getInt("USER_ID", -101));
        map.put("token", SPTool.getString("token", ""));

        final Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApproveCarPeopleList(map)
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
                            view.setApproveCarPeopleList(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendApproveCarAgreeRequest() {
        // Every value in this request is read from the fragment when the call is made, so
        // capacity, fee, remark and chosen people must already be set.
        final ApproveCarDetailsFragment view = (ApproveCarDetailsFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = userList.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("agreeOrNot", view.getAgreeOrNot());
        map.put("signId", view.getItemId());
        map.put("projectId", view.getProjectId());
        map.put("belongId", "20");
        map.put("submitId", SPTool.getInt("USER_ID", -101));
        map.put("remark", view.getCommitContent());
        // userId holds the ids of the people picked on the screen, while submitId above holds the
        // logged-in user.
        map.put("userId", view.getPeopleIds());
        // Instead of an actual quantity and total, this screen sends a capacity and a transport
        // price.
        map.put("realitycapacity", view.getCapacity());
        // transportprice comes from the view's getTotalFee(), which is a separate method from this
        // presenter's getTotalFee(); the presenter method only starts the fee request.
        map.put("transportprice", view.getTotalFee());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("listId", view.getListId());
        map.put("token", SPTool.getString("token", ""));


        final Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .sendApproveCarAgree(map)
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
                            // The status bean goes to the fragment without being read here, so the
                            // view decides how to react to it.
                            view.sendApproveCarAgreeBtn(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getTotalFee() {
        // Sends only the tenant id, capacity, haul price and token, with no record or user ids, so
        // the fee depends only on those two form values.
        final ApproveCarDetailsFragment view = (ApproveCarDetailsFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = userList.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("realitycapacity", view.getCapacity());
        map.put("haulprice", view.getPrice());
        map.put("token", SPTool.getString("token", ""));

        final Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getCarFee(map)
                .subscribeOn(Schedulers.io())   //请求数据在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成切换到主线程处理
                .subscribe(new Subscriber<CarFeeRes>() {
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
                        // Besides the general failure message, onFeeFailed is called so the view
                        // can treat a failed fee lookup on its own; it runs last, after the
                        // spinner is hidden.
                        view.onFeeFailed();
                    }

                    @Override
                    public void onNext(CarFeeRes carFeeRes) {
                        view.hideLoading();
                        if (carFeeRes != null) {
                            // The response body is turned into text with toPlainString() and that
                            // string, not a number, is what onCarFeeArrived receives; a null
                            // response is skipped.
                            view.onCarFeeArrived(carFeeRes.getBody().toPlainString());
                        }
                    }
                });
        addSubscribe(subscription);
    }


}
