/*
 * Drives the WeChat or QQ account-binding screen. Each request method reads input from the
 * BindingActivity view and builds a parameter map. It calls a Retrofit service on an IO thread and
 * hands the result back to the activity on the main thread. Every request shows the loader first,
 * hides it on next, error or completion, and passes its subscription to addSubscribe. The SPTool
 * token is attached to the code, registration and binding requests. sendBinding forwards to
 * invokeBinding, which on a successful reply may reset the local cache, save the user and start
 * DBServcie before reporting login success.
 */
package com.fenvalix.projectmanager.presenter;

import android.content.Intent;
import android.util.Log;

import com.fenvalix.projectmanager.activity.BindingActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.model.bean.PlatFormBean;
import com.fenvalix.projectmanager.model.bean.RegisterBean;
import com.fenvalix.projectmanager.presenter.contract.BindingContract;
import com.fenvalix.projectmanager.service.DBServcie;
import com.fenvalix.projectmanager.utils.CacheUtil;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 绑定界面的领域性质类
 */
public class BindingPresenter extends BindingContract.Presenter {
    @Override
    public void getByPlatForm() {
        // The view must be a BindingActivity, or the cast throws ClassCastException. It is held in
        // a final local so the anonymous subscriber below can reach it.
        final BindingActivity context = (BindingActivity) getView();

        // Only the phone number is sent, and the whole PlatFormBean reply goes to platFormArrived
        // unchecked.
        Map<String, Object> map = new HashMap<>();
        map.put("telphone", context.getPhone());
        context.showLoading();
        // The request runs on the IO scheduler and callbacks arrive on the main thread, so the
        // subscriber may touch the activity's widgets directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getByPlatForm(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatFormBean>() {
                    @Override
                    public void onCompleted() {
                        // onNext has usually hidden the loader already; hiding it again here
                        // covers a stream that completes without emitting.
                        context.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the loader is hidden and the view gets a failure callback.
                        // platFormArrived is not called.
                        Log.i("TAG", "onError");
                        context.hideLoading();
                        context.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(PlatFormBean data) {
                        context.hideLoading();
                        context.platFormArrived(data);
                    }
                });
        // Passing the subscription to the base presenter's addSubscribe lets it be tracked with
        // the presenter's other requests.
        addSubscribe(subscription);
    }

    @Override
    public void login() {

    }

    @Override
    public void sendMsgRequest() {
        final BindingActivity context = (BindingActivity) getView();
        context.showLoading();
        /**
         * 发送验证码的请求
         */
        Map<String, Object> map = new HashMap<>();
        map.put("telphone", context.getPhone());
        // The type is sent as the fixed integer 5, and the token falls back to an empty string
        // when none has been saved.
        map.put("type", 5);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkMsgCode(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgCheckBean>() {
                    @Override
                    public void onCompleted() {
                        context.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        context.hideLoading();
                        context.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MsgCheckBean backData) {
                        context.hideLoading();
                        // A null reply is dropped after the loader is hidden, so the view gets
                        // neither data nor a failure call.
                        if (backData != null) {
                            context.msgDataArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 微信或者qq登录的操作
     */
    @Override
    public void sendBinding() {
        // All request building and reply handling lives in invokeBinding.
        invokeBinding();
    }

    @Override
    public void sendRegisterRequest() {
        final BindingActivity context = (BindingActivity) getView();

        context.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("companyName", context.getCompany());
        // secondInit is sent here as the string "3", while invokeBinding sends the integer 0; the
        // map holds plain Objects, so each keeps its own type.
        map.put("secondInit", "3");
        map.put("name", context.getUserName());
        map.put("passWord", context.getPassWord());
        map.put("telphone", context.getPhone());
        // Only the exact text "Wechat" selects weChatId; any other type value sends the same id as
        // qqId, and a null type throws NullPointerException.
        if (context.getType().equals("Wechat")) {
            map.put("weChatId", context.getChatOrQqId());

        } else {
            map.put("qqId", context.getChatOrQqId());
        }
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().registerRequest(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegisterBean>() {
                    @Override
                    public void onCompleted() {
                        context.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other handlers, this one reports the failure before hiding
                        // the loader.
                        context.onFailed(e.getMessage());
                        context.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(RegisterBean backData) {
                        context.hideLoading();
                        if (backData != null) {
                            context.bindingSuccess(backData);
                        }
                    }
                });;
        addSubscribe(subscription);
    }

    private void invokeBinding() {
        String device = android.os.Build.MODEL;   // 设备模型
        String system = "Android " + android.os.Build.VERSION.RELEASE;   // 系统版本号
        final BindingActivity context = (BindingActivity) getView();
        context.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The phone number goes under the key "name", together with the verification code the user
        // typed.
        map.put("name", context.getPhone());
        map.put("identifyingCode", context.getCode());
        if ((context.getType()).equals("Wechat")) {
            map.put("weChatId", context.getChatOrQqId());

        } else {
            map.put("qqId", context.getChatOrQqId());
        }
        map.put("devicetype", "Android");
        map.put("terminalkernel", device);
        map.put("platform", system);
        // When the view has no IP or city, fixed literal values are sent instead, so both keys are
        // always present.
        map.put("ip", context.getIp() == null ? "203.0.113.80" : context.getIp());
        map.put("address", (context.getCity() == null ? "北京" : context.getCity()));
        map.put("secondInit", 0);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().bindingServerKey(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginRes>() {
                    @Override
                    public void onCompleted() {
                        context.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        context.onFailed(e.getMessage());
                        context.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(LoginRes data) {
                        context.hideLoading();
                        Log.i("TAG", "Next");
                        if (data != null) {
                            // Only the status code "1" counts as success; any other value, null
                            // included, passes the server's msg to onFailed.
                            if ("1".equals(data.getStatusCode())) {
                                //登录成功
                                if (data.getBody() != null && data.getBody().getUser() != null
                                        && data.getBody().getUser().getSetCode() != null
                                        && "0".equals(data.getBody().getUser().getSetCode())) {
                                    // A user whose setCode is "0" is reported as logged in at
                                    // once, with no cache reset and no service start.
                                    context.loginSuccess(data);
                                } else {
                                    LoginRes.BodyBean body = data.getBody();
                                    if (body != null) {
                                        // The cache is cleared before the new body is saved, so
                                        // data from a previous user is not mixed with this one.
                                        CacheUtil.CLEAR_CACHE();

                                        CacheUtil.SAVE_USER(body, "");
                                        // getPhone must not return null here; an empty phone skips
                                        // saving it.
                                        if (!context.getPhone().equals("")) {
                                            SPTool.saveString("phone", context.getPhone());
                                        }
                                        Intent intent = new Intent(context, DBServcie.class);
                                        // The body travels to DBServcie as the extra "data_login",
                                        // which compiles only because BodyBean can be stored in an
                                        // Intent.
                                        intent.putExtra("data_login", body);
                                        context.startService(intent);
                                        // If body is null in this branch, the loader is hidden but
                                        // neither success nor failure reaches the view.
                                        context.loginSuccess(data);
                                    }
                                }
                            } else {
                                //登录失败
                                context.onFailed(data.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
