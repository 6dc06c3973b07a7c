/*
 * Issues the network requests behind the direct-fees fragment and routes each result back to it.
 * Each method casts getView() to HomeDataDirectFeesFragment and reads the token and user id from
 * SPTool, falling back to "" and -1. Most also read the tenant id from the first stored user row.
 * The method builds a parameter map and calls one Retrofit endpoint; the call runs on
 * Schedulers.io(), and its callbacks arrive on the Android main thread. onNext hands the body to a
 * matching fragment callback, onError passes the message to onFailed, and every Subscription goes
 * to addSubscribe. All methods except getPersonalMsg show the loading indicator first and hide it
 * in each callback.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.NewHomeDataDirectFeesListBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeDataDirectFeesPresenter extends HomeDataDirectFeesContract.Presenter {

    @Override
    public void getData() {
        // The cast assumes the attached view is a HomeDataDirectFeesFragment; any other view type
        // throws ClassCastException here, as in every method below.
        final HomeDataDirectFeesFragment view = (HomeDataDirectFeesFragment) getView();
        view.showLoading();
        // get(0) needs at least one stored user. On an empty table it throws
        // IndexOutOfBoundsException after showLoading has already run, so the indicator is left
        // showing.
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);//用户id
        map.put("projectId", view.getProjectId());
        // limitStart 0 and limitEnd 1000 bound the rows requested in this single call; nothing in
        // this class asks for a further range.
        map.put("limitEnd", 1000);
        map.put("limitStart", 0);

        // subscribeOn moves the HTTP call off the main thread, and observeOn brings the callbacks
        // back to it. That lets the callbacks touch the fragment's views directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().GetHomeDataDirectFees(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewHomeDataDirectFeesListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream without onCompleted being called, so the
                        // indicator has to be hidden here as well.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError----------" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(NewHomeDataDirectFeesListBean banZuDetails) {
                        // On success hideLoading runs here and again in onCompleted, so the
                        // fragment's hideLoading must tolerate being called twice. A null body
                        // still hides the indicator but skips dataArrived.
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkApprove() {
        final HomeDataDirectFeesFragment view = (HomeDataDirectFeesFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int defaultProjectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);//租户id
        // belongId is the fixed value 42, the same value submit() sends.
        map.put("belongId", 42);//模型id
        map.put("projectId", view.getProjectId());//项目id
        map.put("userId", SPTool.getInt("USER_ID", -1));//当前用户id
        // A definedId of 0 means the key is left out of the request entirely rather than sent as
        // 0.
        if (view.getDefinedId() != 0) {
            map.put("definedId", view.getDefinedId());
        }
        map.put("acceptNot", 0);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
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
                        // Unlike getData, no null check guards this call, so setCheckApprove
                        // receives whatever the call emits.
                        view.setCheckApprove(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendReportForm() {
        final HomeDataDirectFeesFragment view = (HomeDataDirectFeesFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        // departId comes from unique() rather than list().get(0), so this query relies on the user
        // table holding a single row.
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("departId", departId);//人事系统的 当前用户的部门ids
        map.put("tenantId", tenantId);//租户id
        map.put("projectId", view.getProjectId());//项目id
        map.put("applicantId", userId);//申请人的userId
        // state is the string "D" here, whereas submit() sends the integer 7 under the same key.
        map.put("state", "D");
        // getWeekPlanIds() must not return null, since equals is called on it. An empty string
        // leaves weekPlanId out of the map.
        if (!view.getWeekPlanIds().equals("")) {
            map.put("weekPlanId", view.getWeekPlanIds());//周计划
        }
        // id and nextRemark are always put in the map, taken as-is from the fragment.
        map.put("id", view.getReportFormId());//修改时候的id
        map.put("nextRemark", view.getRemark());//提交审批的时候的审批理由
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendReportFormRequest(map)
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
                        Log.i("TAG", "onError----------" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.sendReportFormResponse(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void submit() {
        final HomeDataDirectFeesFragment view = (HomeDataDirectFeesFragment) getView();
        // Here the tenant id is read before showLoading, so an empty user table throws before the
        // indicator is ever shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 42);
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getSubmitType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", view.getApproveSubmitId());
        // userIds, step and maxStep are passed through unchanged; the presenter does no checking
        // of their values.
        map.put("userIds", view.getUserIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("state", 7);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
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
                    public void onNext(RequestStatusBean data) {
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
    public void deleteData(int id) {
        final HomeDataDirectFeesFragment view = (HomeDataDirectFeesFragment) getView();
        view.showLoading();

        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("userId", userId);
        // weekPlanId is sent only when getWeekPlanId() is non-zero; note this getter differs from
        // getWeekPlanIds() used in sendReportForm.
        if (view.getWeekPlanId() != 0) {
            map.put("weekPlanId", view.getWeekPlanId());
        }
        // The single id is placed under the key ids as an int; nothing here joins several ids
        // together.
        map.put("ids", id);

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteItemBillVoAction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemBillVoActionBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError----------" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ItemBillVoActionBean banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.deleteSuccess(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getPersonalMsg() {
        final HomeDataDirectFeesFragment view = (HomeDataDirectFeesFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("userId", userId);
        // tenantId + "" sends the tenant id as a String, whereas the other methods put it in the
        // map as an int.
        map.put("tenantId", tenantId + "");

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures still reach onFailed even though no indicator was shown for
                        // this request.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        final HomeDataDirectFeesFragment view = (HomeDataDirectFeesFragment) getView();
        view.showLoading();
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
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
        // As with the other requests, the Subscription is handed to addSubscribe rather than kept
        // in a local field.
        addSubscribe(subscription);
    }
}
