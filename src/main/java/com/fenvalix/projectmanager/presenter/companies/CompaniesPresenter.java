/*
 * Sends the second-stage login request and, on a success status, replaces the cached user and
 * starts the database service with the returned body. loginSec delegates to performLogin.
 * performLogin builds the request map from view fields and device info, then subscribes on an IO
 * thread. Results are delivered on the main thread, where the callbacks update the view.
 */
package com.fenvalix.projectmanager.presenter.companies;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.fenvalix.projectmanager.activity.LoginCompaniesActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.service.DBServcie;
import com.fenvalix.projectmanager.utils.CacheUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompaniesPresenter extends CompaniesContract.Presenter {
    private static final String TAG = "TAG";
    /**
     * Password passed to CacheUtil.SAVE_USER together with the login body; this class reads it but
     * never assigns it.
     */
    private String pwd = "";

    @Override
    public void loginSec() {
        performLogin();
    }

    private void performLogin() {
        // The view must be a LoginCompaniesActivity because it is later used as the Context for
        // the Intent and to start the service; any other view type throws ClassCastException here.
        LoginCompaniesActivity view = (LoginCompaniesActivity) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        String model = Build.MODEL;
        // For example, release 10 gives the platform value "Android 10".
        String release = "Android " + Build.VERSION.RELEASE;
        map.put("userId", view.getUserId_2());
        // getIp and getCity are compared with equals, so they must not return null; an empty value
        // falls back to a fixed default.
        if (view.getIp().equals("")) {
            map.put("ip", "203.0.113.80");
        } else {
            map.put("ip", view.getIp());
        }
        if (view.getCity().equals("")) {
            map.put("address", "北京");
        } else {
            map.put("address", view.getCity());
        }
        map.put("devicetype", "Android");
        map.put("terminalkernel", model);
        map.put("platform", release);
        // subscribeOn keeps the network call off the main thread, and observeOn moves the
        // callbacks back to it so they can touch the view.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().loginSec(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only onFailed and hideLoading run, because RxJava does not
                        // call onCompleted after onError.
                        view.onFailed(e.getMessage());
                        Log.i(TAG, "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(LoginRes data) {
                        Log.i(TAG, "Next");
                        // dataLoginArrived receives every non-null response, whatever its status;
                        // only status code "1" with a non-null body goes on to the cache and
                        // service steps.
                        if (data != null) {

                            view.dataLoginArrived(data);
                            if ("1".equals(data.getStatusCode())) {
                                LoginRes.BodyBean body = data.getBody();
                                if (body != null) {
                                    //保存缓存
                                    CacheUtil.CLEAR_CACHE();
                                    CacheUtil.SAVE_USER(body, pwd);
                                    //开启数据库服务
                                    Intent intent = new Intent(view, DBServcie.class);
                                    intent.putExtra("data_login", body);
                                    view.startService(intent);
                                    // Called last, after the cache is written and the service has
                                    // been started.
                                    view.secLoginSucceed();
                                }
                            }
                        }
                    }
                });
        // Registers the subscription with the base presenter through addSubscribe.
        addSubscribe(subscription);
    }
}
