/*
 * Drives the login screen's network work. It builds parameter maps from values the Login1Activity
 * exposes, sends them through the shared Retrofit service and reports back through the activity's
 * callbacks. Each Rx request runs on the io scheduler, delivers results on the Android main
 * thread, and has its subscription handed to addSubscribe. A login with status code "1" that does
 * not stop early at setCode "0" clears the cache, stores the user and a password, may record the
 * phone number, and starts DBServcie with the login body before telling the view. getIpAddress
 * fetches an address on a plain thread and passes it to onIpArrived.
 */
package com.fenvalix.projectmanager.presenter;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.fenvalix.projectmanager.activity.Login1Activity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.model.bean.PlatFormBean;
import com.fenvalix.projectmanager.presenter.contract.Login1Contract;
import com.fenvalix.projectmanager.service.DBServcie;
import com.fenvalix.projectmanager.utils.CacheUtil;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Login1Presenter extends Login1Contract.Presenter {

    /**
     * Thin entry point: type is forwarded unchanged, and performLogin treats 1 as account login
     * and any other value as third-party login.
     */
    @Override
    public void login(int type) {
        performLogin(type);
    }

    @Override
    public void loginSec() {
        // getView() is cast to the concrete activity, so this presenter works only when attached
        // to a Login1Activity; any other view type throws ClassCastException here.
        final Login1Activity view = (Login1Activity) getView();
        view.showProgress();
        // Second-stage login: unlike performLogin it sends the userId from the view and passes ip
        // and city through as they are, with no fallback for null.
        Map<String, Object> param = new HashMap<>();
        String model = Build.MODEL;//手机型号
        String version = "Android " + Build.VERSION.RELEASE;
        param.put("userId", view.userId());
        param.put("ip", view.getIp());
        param.put("address", view.getCity());
        param.put("devicetype", "Android");
        param.put("terminalkernel", model);
        param.put("platform", version);
        // The request runs on the io scheduler and all callbacks run on the main thread, so they
        // may touch the view directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().loginSec(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.cancelProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.cancelProgress();
                    }

                    @Override
                    public void onNext(LoginRes data) {
                        Log.i("TAG", "Next");
                        // A null response, or a success with no body, produces no view callback;
                        // only the progress dialog is closed, by onCompleted.
                        if (data != null) {
                            if ("1".equals(data.getStatusCode())) {
                                LoginRes.BodyBean body = data.getBody();
                                if (body != null) {
                                    // The old cache is cleared before the new user and the
                                    // original password are saved, so the clear runs ahead of both
                                    // writes.
                                    CacheUtil.CLEAR_CACHE();
                                    SPTool.saveString("phone", view.getUsername());
                                    CacheUtil.SAVE_USER(body, view.getOriginPwd());
                                    // DBServcie receives the login body under the data_login
                                    // extra.
                                    Intent intent = new Intent(view, DBServcie.class);
                                    intent.putExtra("data_login", body);
                                    view.startService(intent);
                                    view.secLoginSucceed();
                                }
                            } else {
                                // Any status code other than "1" counts as failure, and the
                                // server's message is shown.
                                view.onFailed(data.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getIpAddress() {
        final Login1Activity view = (Login1Activity) getView();
        // Plain thread rather than Rx: the request, the parsing and the onIpArrived call all
        // happen on this worker thread, not the main thread.
        Thread mThread = new Thread() {
            public static final String TAG = "TAG";

            @Override
            public void run() {
                super.run();
                String ipAddress = null;
                HttpURLConnection httpConn = null;
                InputStream inStream = null;
                try {
                    // The endpoint base is the URL saved in SPTool, falling back to
                    // HYConstant.BASE_URL when none is stored.
                    URL infoUrl = new URL(SPTool.getString("URL", HYConstant.BASE_URL) + "/cityjson?ie=utf-8");
                    URLConnection connection = infoUrl.openConnection();
                    httpConn = (HttpURLConnection) connection;
                    int responseCode = httpConn.getResponseCode();
                    // Only an HTTP 200 reaches the parsing and the onIpArrived call; any other
                    // code, and any IOException, end the thread without notifying the view.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        inStream = httpConn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
                        StringBuilder strber = new StringBuilder();
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            // Lines are rejoined with newlines because readLine strips the line
                            // terminators.
                            strber.append(line + "\n");
                        }
                        // 响应是一段脚本，截取其中的 JSON 对象
                        int startIndex = strber.indexOf("{");
                        // Finds the first closing brace, so for text such as a{b}c the indices are
                        // 1 and 3 and substring(1, 4) gives {b}; if no closing brace follows the
                        // opening one, json is null.
                        int endIndex = strber.indexOf("}");
                        String json = (startIndex >= 0 && endIndex > startIndex) ? strber.substring(startIndex, endIndex + 1) : null;
                        if (json != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // optString yields an empty string when cip is missing, while a
                                // parse failure leaves ipAddress null.
                                ipAddress = jsonObject.optString("cip");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Called whenever the status was 200, even when ipAddress is still null
                        // because no JSON was found or parsing failed.
                        view.onIpArrived(ipAddress);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream and the connection are released in finally, so they are closed on
                    // both the success and the exception paths.
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (httpConn != null) {
                        httpConn.disconnect();
                    }
                }
            }
        };
        mThread.start();
    }

    @Override
    public void getByPlatForm() {
        final Login1Activity view = (Login1Activity) getView();
        // Looks up the platform for the phone number the user typed into the username field.
        Map<String, Object> param = new HashMap<>();
        param.put("telphone", view.getUsername());
        view.showProgress();
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getByPlatForm(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatFormBean>() {
                    @Override
                    public void onCompleted() {
                        view.cancelProgress();
                        Log.i("TAG", "onCompleted");
                    }

                    // Errors are only logged and the progress closed; the view receives no failure
                    // callback here.
                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                        view.cancelProgress();
                    }

                    @Override
                    public void onNext(PlatFormBean data) {
                        // Progress is closed on the item as well as in onCompleted, and the data,
                        // even when null, is passed straight to platFormArrived.
                        view.cancelProgress();
                        view.platFormArrived(data);
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * 账号登录或第三方登录
     */
    private void performLogin(final int type) {
        String model = Build.MODEL;//手机型号
        String version = "Android " + Build.VERSION.RELEASE;
        final Login1Activity view = (Login1Activity) getView();
        Map<String, Object> param = new HashMap<>();
        // Type 1 sends the account name plus either the SMS code, when the view is in message
        // mode, or the password. Any other type sends a WeChat or QQ id, chosen by whether
        // getType() equals Wechat.
        if (type == 1) {
            param.put("name", view.getUsername());
            if (view.isMessage()) {
                param.put("identifyingCode", view.getCode());
            } else {
                param.put("passWord", view.getUserpwd());
            }
        } else {
            if (view.getType().equals("Wechat")) {
                param.put("weChatId", view.getChatOrQqId());
            } else {
                param.put("qqId", view.getChatOrQqId());
            }
        }
        param.put("devicetype", "Android");
        param.put("terminalkernel", model);
        param.put("platform", version);
        // When the view has no IP or city yet, fixed fallback values are sent instead of null.
        param.put("ip", view.getIp() == null ? "203.0.113.80" : view.getIp());
        param.put("address", view.getCity() == null ? "北京" : view.getCity());
        //secondInit 默认传0，无论哪种方式登录都传0
        param.put("secondInit", 0);
        view.showProgress();
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().loginPost(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.cancelProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any transport error is reported with a fixed network message instead of
                        // the exception text.
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                    }

                    @Override
                    public void onNext(LoginRes data) {
                        Log.i("TAG", "Next");
                        if (data != null) {
                            if ("1".equals(data.getStatusCode())) {
                                // When the user's setCode is "0" the view is told of success right
                                // away, and nothing is cached or started. For example, setCode "0"
                                // returns here, while setCode "1" or a null setCode falls to the
                                // else branch.
                                if (data.getBody() != null && data.getBody().getUser() != null
                                        && data.getBody().getUser().getSetCode() != null && "0".equals(data.getBody().getUser().getSetCode())) {
                                    view.loginSuccess(data, type);
                                    return;
                                } else {
                                    LoginRes.BodyBean body = data.getBody();
                                    if (body != null) {
                                        CacheUtil.CLEAR_CACHE();
                                        // An SMS-code login has no password to keep, so an empty
                                        // string is saved with the user.
                                        if (view.isMessage()) {
                                            CacheUtil.SAVE_USER(body, "");
                                        } else {
                                            CacheUtil.SAVE_USER(body, view.getOriginPwd());
                                        }
                                        // The phone key is overwritten only when the username
                                        // field is non-empty, so a login with an empty username
                                        // keeps the previously stored phone.
                                        if (!view.getUsername().equals("")) {
                                            SPTool.saveString("phone", view.getUsername());
                                        }
                                        Intent intent = new Intent(view, DBServcie.class);
                                        intent.putExtra("data_login", body);
                                        view.startService(intent);
                                        // The original type goes back to the view together with
                                        // the response.
                                        view.loginSuccess(data, type);
                                    }
                                }
                            } else {
                                view.onFailed(data.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendMsgRequest() {
        final Login1Activity view = (Login1Activity) getView();
        // Requests an SMS code check with type fixed at 4 and the stored token, empty when none is
        // saved; no progress indicator is shown for this call.
        Map<String, Object> param = new HashMap<>();
        param.put("telphone", view.getUsername());
        param.put("type", 4);
        param.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkMsgCode(param)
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
                        // Only a non-null response is forwarded; errors go to onFailed with the
                        // exception message.
                        if (backData != null) {
                            view.msgDataArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
