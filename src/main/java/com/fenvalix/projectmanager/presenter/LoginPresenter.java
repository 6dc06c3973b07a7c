/*
 * Presenter for LoginActivity that handles third-party login, second-stage login, the IP lookup,
 * and a login with a fixed account. Parameter maps are built from the activity's getters, posted
 * through the shared Retrofit service on the io scheduler and answered on the main thread, and
 * each subscription is passed to addSubscribe. A status code of "1" with a setCode other than "0"
 * clears the cache, saves the user, may record the phone, and starts DBServcie with the login body
 * before loginSuccess. getIpAddress runs on its own thread and reports to onIpArrived.
 */
package com.fenvalix.projectmanager.presenter;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.fenvalix.projectmanager.activity.LoginActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.presenter.contract.LoginContract;
import com.fenvalix.projectmanager.service.DBServcie;
import com.fenvalix.projectmanager.utils.CacheUtil;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.MD5Util;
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

public class LoginPresenter extends LoginContract.Presenter {
    private String pwd = "";
    private static final String TAG = "TAG";

    /**
     * Always takes the third-party path; this method performs no account or password login.
     */
    @Override
    public void login() {
        performLogin();
    }

    @Override
    public void loginSec() {
        // Works only when the attached view is a LoginActivity, since getView() is cast to it.
        final LoginActivity view = (LoginActivity) getView();
        view.showProgress();
        // Sends userId with ip and city as the view holds them, including null, unlike the
        // fallbacks performLogin applies.
        Map<String, Object> param = new HashMap<>();
        String model = Build.MODEL;//手机型号
        String version = "Android " + Build.VERSION.RELEASE;
        param.put("userId", view.userId());
        param.put("ip", view.getIp());
        param.put("address", view.getCity());
        param.put("devicetype", "Android");
        param.put("terminalkernel", model);
        param.put("platform", version);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().loginSec(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.cancelProgress();
                    }

                    // The exception text goes to the view, and progress is closed here because an
                    // error ends the stream without onCompleted.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.cancelProgress();
                    }

                    @Override
                    public void onNext(LoginRes data) {
                        Log.i("TAG", "Next");
                        if (data != null) {
                            // Only status "1" with a non-null body stores the session and calls
                            // secLoginSucceed; a null response does nothing beyond the progress
                            // close in onCompleted.
                            if ("1".equals(data.getStatusCode())) {
                                LoginRes.BodyBean body = data.getBody();
                                if (body != null) {
                                    // Clearing comes first, so the user stored by SAVE_USER is
                                    // written after the clear.
                                    CacheUtil.CLEAR_CACHE();
                                    SPTool.saveString("phone", view.getUsername());
                                    CacheUtil.SAVE_USER(body, view.getOriginPwd());
                                    // The login body travels to DBServcie in the data_login extra.
                                    Intent intent = new Intent(view, DBServcie.class);
                                    intent.putExtra("data_login", body);
                                    view.startService(intent);
                                    view.secLoginSucceed();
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
    public void getIpAddress() {
        final LoginActivity view = (LoginActivity) getView();
        // Each call starts a new thread, and onIpArrived is invoked from that thread, not the main
        // thread.
        Thread mThread = new Thread() {
            public static final String TAG = "TAG";

            @Override
            public void run() {
                super.run();
                String ipAddress = null;
                HttpURLConnection httpConn = null;
                InputStream inStream = null;
                try {
                    // The base address comes from the URL value in SPTool, or from
                    // HYConstant.BASE_URL if nothing is stored.
                    URL infoUrl = new URL(SPTool.getString("URL", HYConstant.BASE_URL) + "/cityjson?ie=utf-8");
                    URLConnection connection = infoUrl.openConnection();
                    httpConn = (HttpURLConnection) connection;
                    int responseCode = httpConn.getResponseCode();
                    // Non-200 responses and any IOException leave onIpArrived uncalled.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        inStream = httpConn.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
                        StringBuilder strber = new StringBuilder();
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            strber.append(line + "\n");
                        }
                        // 响应是一段脚本，截取其中的 JSON 对象
                        int startIndex = strber.indexOf("{");
                        // The slice runs from the first { to the first }. For x={"cip":"a"}; the
                        // indices are 2 and 12, and substring(2, 13) is the object. With no }
                        // after the {, json stays null.
                        int endIndex = strber.indexOf("}");
                        String json = (startIndex >= 0 && endIndex > startIndex) ? strber.substring(startIndex, endIndex + 1) : null;
                        if (json != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // A missing cip key gives an empty string, and malformed JSON
                                // leaves ipAddress null; either way the value still reaches
                                // onIpArrived.
                                ipAddress = jsonObject.optString("cip");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        view.onIpArrived(ipAddress);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the stream and the connection whether parsing
                    // succeeded or threw.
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

    /**
     * 第三方登录
     */
    private void performLogin() {
        String model = Build.MODEL;//手机型号
        String version = "Android " + Build.VERSION.RELEASE;
        final LoginActivity view = (LoginActivity) getView();
        Map<String, Object> param = new HashMap<>();
        // Chooses the id key by provider: a getType() equal to Wechat sends weChatId, and any
        // other value sends qqId.
        if (view.getType().equals("Wechat")) {
            param.put("weChatId", view.getChatOrQqId());
        } else {
            param.put("qqId", view.getChatOrQqId());
        }
        param.put("devicetype", "Android");
        param.put("terminalkernel", model);
        param.put("platform", version);
        // A null IP or city is replaced with a fixed fallback value, so the server receives both
        // fields.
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
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors show a fixed network message rather than the exception
                        // text.
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                    }

                    @Override
                    public void onNext(LoginRes data) {
                        Log.i("TAG", "Next");
                        if (data != null) {
                            if ("1".equals(data.getStatusCode())) {
                                // A setCode of "0" reports success immediately, without caching or
                                // starting DBServcie; any other value, including a null setCode,
                                // continues to the caching branch.
                                if (data.getBody() != null && data.getBody().getUser() != null
                                        && data.getBody().getUser().getSetCode() != null && "0".equals(data.getBody().getUser().getSetCode())) {
                                    view.loginSuccess(data);
                                    return;
                                } else {
                                    LoginRes.BodyBean body = data.getBody();
                                    if (body != null) {
                                        CacheUtil.CLEAR_CACHE();
                                        // The view's original password is saved with the user,
                                        // although this path logs in by a third-party id.
                                        CacheUtil.SAVE_USER(body, view.getOriginPwd());
                                        // A blank username field leaves the stored phone
                                        // untouched.
                                        if (!view.getUsername().equals("")) {
                                            SPTool.saveString("phone", view.getUsername());
                                        }
                                        Intent intent = new Intent(view, DBServcie.class);
                                        intent.putExtra("data_login", body);
                                        view.startService(intent);
                                        view.loginSuccess(data);
                                    }
                                }
                            } else {
                                // Status codes other than "1" report the server's message.
                                view.onFailed(data.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Logs in with a fixed name and the MD5 hash of a fixed password, and builds the same device,
     * IP, city and secondInit fields as performLogin.
     */
    @Override
    public void performLogin1() {
        String model = Build.MODEL;//手机型号
        String version = "Android " + Build.VERSION.RELEASE;
        final LoginActivity view = (LoginActivity) getView();
        Map<String, Object> param = new HashMap<>();
        param.put("name", "13000000000");
        param.put("passWord", MD5Util.EncoderByMd5("PASSWORD_PLACEHOLDER"));
        param.put("devicetype", "Android");
        param.put("terminalkernel", model);
        param.put("platform", version);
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
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                    }

                    @Override
                    public void onNext(LoginRes data) {
                        Log.i("TAG", "Next");
                        if (data != null) {
                            if ("1".equals(data.getStatusCode())) {
                                if (data.getBody() != null && data.getBody().getUser() != null
                                        && data.getBody().getUser().getSetCode() != null && "0".equals(data.getBody().getUser().getSetCode())) {
                                    view.loginSuccess(data);
                                    return;
                                } else {
                                    LoginRes.BodyBean body = data.getBody();
                                    if (body != null) {
                                        CacheUtil.CLEAR_CACHE();
                                        // An empty password is saved with the user on this path.
                                        CacheUtil.SAVE_USER(body, "");
                                        // The check reads the view's username field, but the value
                                        // stored under phone is the fixed name.
                                        if (!view.getUsername().equals("")) {
                                            SPTool.saveString("phone", "13000000000");
                                        }
                                        Intent intent = new Intent(view, DBServcie.class);
                                        intent.putExtra("data_login", body);
                                        view.startService(intent);
                                        view.loginSuccess(data);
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
}
