/*
 * Sends three requests (register, password check and second login) through the shared Retrofit
 * service, and fetches the public IP with a plain HttpURLConnection. Each Rx request follows the
 * same steps: read inputs from the view, show loading, subscribe on the io scheduler, observe on
 * the Android main thread, and hand its Subscription to addSubscribe. Results return through
 * userIdArrived, passwordArrived, secLoginSucceed and onIpArrived, and failures through onFailed.
 * getIp runs on its own thread instead of Rx, so its callback does not arrive on the main thread.
 */
package com.fenvalix.projectmanager.presenter.password;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.fenvalix.projectmanager.activity.PasswordActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CheckPasswordBean;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.model.bean.RegisterBean;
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

/**
 * 注册
 */
public class PasswordPresenter extends PasswordContract.Presenter {

    /**
     * Posts the typed password, phone number and the view's current secInit value. Any non-null
     * response goes to passwordArrived without a status check, so the view decides what the status
     * code means.
     */
    @Override
    public void checkPassword() {
        // getView() must be a PasswordActivity. Any other view makes this cast throw
        // ClassCastException before loading is shown.
        final PasswordActivity view = (PasswordActivity) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("passWord", view.password());
        map.put("telphone", view.phoneNum());
        map.put("secondInit", view.secInit());
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .checkPassword(map)
                .subscribeOn(Schedulers.io())               //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new Subscriber<CheckPasswordBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // getMessage() can be null for exceptions built without a message, and that
                    // null is passed to onFailed unchanged.
                    @Override
                    public void onError(Throwable e) {
                        //获取数据失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }


                    // Loading is hidden here and again in onCompleted, so the view's hideLoading
                    // must tolerate being called twice.
                    @Override
                    public void onNext(CheckPasswordBean cooks) {
                        view.hideLoading();
                        if (cooks != null) {
                            view.passwordArrived(cooks);
                        }
                    }
                });
        addSubscribe(subscription);


    }

    /**
     * Registers with the phone number, password, company name and tenant id. Only a response whose
     * status code is the string "1" reaches userIdArrived. A null response or any other code just
     * hides loading, with no error shown.
     */
    @Override
    public void init() {
        final PasswordActivity view = (PasswordActivity) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The integer 1 is always sent here, whereas checkPassword sends whatever secInit()
        // returns.
        map.put("secondInit", 1);
        map.put("telphone", view.phoneNum());
        map.put("passWord", view.password());
        map.put("companyName", view.companyName());
        map.put("tenantId", view.tenantId());


        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .registerRequest(map)
                .subscribeOn(Schedulers.io())               //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new Subscriber<RegisterBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //获取数据失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }


                    @Override
                    public void onNext(RegisterBean cooks) {
                        view.hideLoading();


                        if (cooks != null) {
                            // The literal is on the left, so a null status code compares as false
                            // instead of throwing.
                            if ("1".equals(cooks.getStatusCode())) {
                                view.userIdArrived(cooks);
                            }
                        }


                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Performs the second login with the user id, IP, city and a device description. On status "1"
     * with a body, it stores the user and starts DBServcie before telling the view.
     */
    @Override
    public void secLogin() {
        final PasswordActivity view = (PasswordActivity) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        String model = android.os.Build.MODEL;
        // Formed from the OS release string, for example a release of "11" gives "Android 11".
        String version = "Android " + android.os.Build.VERSION.RELEASE;


        map.put("userId", view.userId());
        map.put("ip", view.ip());
        // The city from the view is sent under the key "address".
        map.put("address", view.city());
        map.put("devicetype", "Android");
        map.put("terminalkernel", model);
        map.put("platform", version);


        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .loginSec(map)
                .subscribeOn(Schedulers.io())               //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new Subscriber<LoginRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //获取数据失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    // Loading is not hidden here; onCompleted or onError does that.
                    @Override
                    public void onNext(LoginRes data) {
                        Log.i("TAG", "Next");
                        if (data != null) {
                            // Status "1" with a null body does nothing at all, neither success nor
                            // onFailed.
                            if ("1".equals(data.getStatusCode())) {
                                LoginRes.BodyBean cooks = data.getBody();
                                if (cooks != null) {
                                    // The cache is cleared before the new user is saved. The
                                    // service is started with the body under "data_login", and
                                    // only then does the view hear of the success.
                                    CacheUtil.CLEAR_CACHE();
                                    CacheUtil.SAVE_USER(cooks, "");
                                    Intent intent = new Intent(view, DBServcie.class);
                                    intent.putExtra("data_login", cooks);
                                    view.startService(intent);
                                    view.secLoginSucceed();
                                }

                            } else {
                                // Any status other than "1" shows the server's msg through
                                // onFailed.
                                view.onFailed(data.getMsg());
                            }

                        }


                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the caller's IP on a new thread that is neither tracked nor cancellable. It keeps
     * the view referenced until the request ends.
     */
    @Override
    public void getIp() {
        final PasswordActivity view = (PasswordActivity) getView();
        Thread thread = new Thread() {
            public static final String TAG = "TAG";

            @Override
            public void run() {
                super.run();

                try {
                    // The base comes from SPTool's "URL" entry, with HYConstant.BASE_URL passed as
                    // the fallback.
                    URL infoUrl = new URL(SPTool.getString("URL", HYConstant.BASE_URL) + "/cityjson?ie=utf-8");
                    URLConnection connection = infoUrl.openConnection();
                    HttpURLConnection httpConnection = (HttpURLConnection) connection;
                    try {
                    int responseCode = httpConnection.getResponseCode();
                    // A non-200 response, or an IOException, ends the thread without ever calling
                    // onIpArrived.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inStream = httpConnection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
                        StringBuilder strber = new StringBuilder();
                        String line = null;
                        while ((line = reader.readLine()) != null)
                            strber.append(line + "\n");
                        inStream.close();
                        // 从反馈的结果中提取出IP地址
                        int startIP = strber.indexOf("{");
                        int endIP = strber.indexOf("}");
                        // json is null when either brace is missing or '}' comes before '{'.
                        String json = (startIP >= 0 && endIP > startIP) ? strber.substring(startIP, endIP + 1) : null;

                        if (json != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                line = jsonObject
                                        .optString("cip");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // line is null here when json was null or failed to parse, because the
                        // read loop only exits once readLine returns null. A parsed object without
                        // "cip" gives "" from optString. This call runs on the worker thread, so
                        // the view must switch to the UI thread itself.
                        view.onIpArrived(line);
                        return;
                    }
                    } finally {
                        // The connection is disconnected on the early return, on the non-200 path
                        // and when getResponseCode or a read throws.
                        httpConnection.disconnect();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        };
        thread.start();


    }
}
