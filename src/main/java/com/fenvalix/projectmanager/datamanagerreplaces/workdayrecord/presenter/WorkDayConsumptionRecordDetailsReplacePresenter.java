/*
 * Runs three network calls for the work-day record details screen and sends the results back to
 * its fragment. Each call reads the tenant id from the first stored user and builds a parameter
 * map with the saved token. The Retrofit request runs on the io scheduler, and its callbacks run
 * on the Android main thread, where they call the fragment's loading, data and failure methods.
 * getWordDayRecordDetails loads the record, getFuctionFlag fetches a PlatformAuthoBean for a fixed
 * name, and uploadTicket posts the view's receipt fields. Every subscription is passed to
 * addSubscribe.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.fragment.WorkDayRecordDetailsReplaceFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.presenter.contract.WorkDayConsumptionRecordDetailsReplaceContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
import com.fenvalix.projectmanager.model.bean.WorkDayRecordDetailsData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class WorkDayConsumptionRecordDetailsReplacePresenter extends WorkDayConsumptionRecordDetailsReplaceContract.Presenter{
    @Override
    public void getWordDayRecordDetails() {
        getDetails();
    }

    @Override
    public void uploadTicket() {
        // getView must return a WorkDayRecordDetailsReplaceFragment, or this cast throws. The
        // final local lets the anonymous subscriber below reach the view.
        final WorkDayRecordDetailsReplaceFragment view = (WorkDayRecordDetailsReplaceFragment) getView();
        // Requires at least one stored user row. On an empty list, get(0) throws
        // IndexOutOfBoundsException before any request is sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("tenantId", view.getTenantId());
        map.put("belongId", view.getBelongId());
        map.put("userId", view.getUserId());
        map.put("receiptCode", view.getReceiptCode());
        map.put("printNumber", view.getPrintNumber());
        map.put("createAt", view.getCreateTime());
        // replaces the view's tenantId with the logged-in user's
        map.put("tenantId", String.valueOf(tenantId));

        // Because of observeOn, every callback runs on the main thread, so the fragment's UI
        // methods can be called directly from them.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().uploadTicket(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TicketRecordRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing error reaches both onFailed, with the message,
                        // and uploadTicketFailed. So the view gets the generic failure report as
                        // well as the upload-specific one.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.uploadTicketFailed();
                    }
                    @Override
                    public void onNext(TicketRecordRes cooks) {
                        Log.i("TAG", "onNext");
                        // Only status code "1" counts as success. A null response or any other
                        // code reports failure.
                        if (cooks == null || !"1".equals(cooks.getStatusCode())) {
                            view.uploadTicketFailed();
                        } else {
                            view.uploadTicketSucceed();
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loading is shown before the request and hidden only by whichever terminal callback runs,
     * onCompleted or onError. A response with a null body still clears loading but delivers
     * nothing.
     */
    private void getDetails() {
        final WorkDayRecordDetailsReplaceFragment view = (WorkDayRecordDetailsReplaceFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The record id comes from the fragment through getIds. Here tenantId is sent as a String.
        map.put("id", view.getIds());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkDayRecordDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkDayRecordDetailsData>() {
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
                    public void onNext(WorkDayRecordDetailsData workDayRecordDetailsData) {
                        // Only a non-null response with a non-null body reaches dataArrived. The
                        // project member part passed on is not checked and may itself be null.
                        if (workDayRecordDetailsData != null && workDayRecordDetailsData.getBody() != null) {
                            WorkDayRecordDetailsData.BodyBean.ProjectMemberSignedBean
                                    details = workDayRecordDetailsData.getBody().getProjectMemberSigned();
                            view.dataArrived(details);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final WorkDayRecordDetailsReplaceFragment view = (WorkDayRecordDetailsReplaceFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The name is a fixed lookup value. Unlike the other two calls, tenantId goes into the map
        // as an int, not a String.
        map.put("name", "数据记录统计");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        // Loading is hidden as soon as a result arrives and again in onCompleted.
                        // The bean goes to dataFuctionFlag without a null check.
                        view.hideLoading();
                            view.dataFuctionFlag(fuctionBean);
                        }
                });
        addSubscribe(subscription);
    }
}
