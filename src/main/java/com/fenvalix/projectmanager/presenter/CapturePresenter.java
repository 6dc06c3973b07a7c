/*
 * Serves the CaptureFragment view with two independent requests, both sending the stored token and
 * answering on the main thread. getDayOrNightStatus asks for the day or night shift status of a
 * project member at a given sign time. doGetServerTimer fetches the server time for the first
 * stored User's tenant. Neither method shows or hides a loading indicator, so progress display is
 * left to the view.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.fragment.CaptureFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.presenter.contract.CaptureContract;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.DaoSession;
import www.hy.com.User;

/**
 * 查询白夜班状态
 */

public class CapturePresenter extends CaptureContract.Presenter {
    @Override
    public void getDayOrNightStatus() {
        // This method reads no local User, so it works even when the User table is empty, unlike
        // doGetServerTimer.
        final CaptureFragment view = (CaptureFragment) getView();
        Map<String, Object> params = new HashMap<>();
        params.put("name", view.getType());
        params.put("projectMemberId", view.getItemId());
        // searchStartTime comes from DateUtils.getCurrentDate on the device, while signeddate
        // comes from view.getTime, so the two can differ.
        params.put("searchStartTime", DateUtils.getCurrentDate());
        params.put("signeddate", view.getTime());
        params.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getDayOrNightStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the view only through onFailed; the view gets no status
                        // object in that case.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(RequestStatusBean workerData) {
                        // The reply is forwarded as is, without a null or status check, so
                        // getDayOrNightStatusResponse must handle whatever the server returns.
                        view.getDayOrNightStatusResponse(workerData);
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void doGetServerTimer() {
        final CaptureFragment view = (CaptureFragment) getView();
        DaoSession daoSession = HongYouApplication.getDaoSession();
        List<User> users = daoSession.getUserDao().queryBuilder().list();
        // Requires at least one stored User; with an empty table get(0) throws before any request
        // is made.
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getServerTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed is called twice per failure, first with the exception message
                        // and then with a fixed network-failure message, so the view sees both.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        // Only a reply whose status code is exactly "1" passes its body to
                        // onServerTimeArrived. Any other code or a null reply is dropped without
                        // telling the view.
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(serverTime.getBody());
                            }
                        }

                    }
                });
        addSubscribe(subscribe);
    }
}
