/*
 * Drives a password-reset screen with two independent requests: one sends a phone number and a new
 * password to the update endpoint, and the other sends the phone number to the message-code
 * endpoint. Each reads its input from the attached ForgetPasswordActivity, adds the stored session
 * token, runs on the IO scheduler and delivers a non-null result to the activity on the main
 * thread. Neither request depends on the other having run.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.activity.ForgetPasswordActivity;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.presenter.contract.ForgetPwdContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPwdPresenter extends ForgetPwdContract.Presenter {

    @Override
    public void sendUpdateRequest() {
        // getView() must return a ForgetPasswordActivity, or this cast throws ClassCastException.
        final ForgetPasswordActivity view = (ForgetPasswordActivity) getView();
        // Only the update request shows the loading indicator; sendMsgRequest neither shows nor
        // hides it.
        view.showLoading();
        Map<String, Object> requestParas = new HashMap<>();
        requestParas.put("telphone", view.getTel());
        requestParas.put("passWord", view.getPwd());
        // The token falls back to an empty string when none is saved.
        requestParas.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updatePassWord(requestParas)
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
                        // This path must hide the loading indicator itself because onCompleted
                        // does not follow an error.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        // A null response is skipped after hiding the loading indicator, so the
                        // activity gets no result and no error.
                        if (backData != null) {
                            view.dataArrived(backData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void sendMsgRequest() {
        // No loading indicator is shown here, which is why the callbacks below never hide one.
        final ForgetPasswordActivity view = (ForgetPasswordActivity) getView();

        Map<String, Object> requestParas = new HashMap<>();
        requestParas.put("telphone", view.getTel());
        // The type is put as an Integer rather than a String, unlike the text values used
        // elsewhere in these maps.
        requestParas.put("type", 1);
        requestParas.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkMsgCode(requestParas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgCheckBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MsgCheckBean backData) {
                        if (backData != null) {
                            // Message-code results go to msgDataArrived, kept apart from the
                            // password-update result delivered through dataArrived.
                            view.msgDataArrived(backData);
                        }
                    }
                });

        // Both requests register their subscription through the inherited addSubscribe.
        addSubscribe(subscription);
    }


}
