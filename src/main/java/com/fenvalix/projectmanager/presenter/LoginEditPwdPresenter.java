/*
 * Sends a password reset for the phone number entered in LoginEditPwdActivity. The new password is
 * hashed with MD5Util before it leaves the device and the stored token is attached. The request
 * runs on the io scheduler with results on the main thread. Loading is shown before the call and
 * hidden on the item, on completion or on error, and a non-null response goes to resetResponse.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.activity.LoginEditPwdActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.presenter.contract.LoginEditPwdContract;
import com.fenvalix.projectmanager.utils.MD5Util;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginEditPwdPresenter extends LoginEditPwdContract.Presenter {

    @Override
    public void sendResetRequest() {
        final LoginEditPwdActivity view = (LoginEditPwdActivity) getView();
        view.showLoading();
        Map<String, Object> param = new HashMap<>();
        // The id is sent as -1 on every reset; only the password, phone number and token vary.
        param.put("id", -1);
        param.put("passWord", MD5Util.EncoderByMd5(view.getPassWord()));
        param.put("telphone", view.getPhoneNumber());
        param.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().resetPassWord(param)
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
                    public void onNext(RequestStatusBean backData) {
                        // Loading is hidden as soon as the response arrives and again in
                        // onCompleted; a null response gets no callback.
                        view.hideLoading();
                        if (backData != null) {
                            view.resetResponse(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
