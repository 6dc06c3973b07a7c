/*
 * Performs a background login with the saved user name and password against the process address,
 * and tells ProcessActivity when it succeeds. The request runs on an IO thread and reports back on
 * the main thread. Only the error path tells the activity about a failure.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.activity.ProcessActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.presenter.contract.ProcessContract;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProcessPresenter extends ProcessContract.Presenter {

    private static final String TAG = "TAG";

    @Override
    public void fadeLogin() {
        final ProcessActivity view = (ProcessActivity) getView();
        Map<String, String> map = new HashMap<String, String>();
        map.put("name", SPTool.getString("USER_NAME", ""));
        map.put("pwd", SPTool.getString("pwd", ""));
        // The stored URL setting, defaulting to BASE_URL, decides where the login goes; an empty
        // value ends the call silently, with no request and no callback.
        String url = SPTool.getString("URL", HYConstant.BASE_URL);
        if (url == null || url.length() <= 0) {
            return;
        }
        // The request address is the stored base with PROCESS_URL_PARAM appended directly, with no
        // separator added.
        url = url + HYConstant.PROCESS_URL_PARAM;
        Log.d(TAG, "url: " + url);
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .fadeLogin(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The activity receives the exception's own message, which can be null for
                        // some exception types.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(LoginRes data) {
                        boolean falg;
                        // Any response that carries a body counts as success, and no status code
                        // is checked; a null bean or body leaves the activity uncalled.
                        falg = (data != null && data.getBody() != null);
                        if (falg) {
                            view.onSucceed();
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
