/*
 * Drives the add-company screen through network steps that report back to AddCompanyActivity. init
 * posts the company name, phone and password to the register endpoint and passes a status "1"
 * RegisterBean to userIdArrived. getIp fetches the client IP on its own thread and passes it to
 * onIpArrived. secLogin posts the user id, IP, city and device details; on success it replaces the
 * cached user, starts DBServcie and calls secLoginSucceed. Both Retrofit calls subscribe on the io
 * scheduler and deliver on the main thread, and their subscriptions go to addSubscribe.
 */
package com.fenvalix.projectmanager.presenter.createCompany;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.fenvalix.projectmanager.activity.AddCompanyActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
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

public class CreateCompanyPresenter extends CreateCompanyContract.Presenter{

    @Override
    public void init() {
        // The cast requires the attached view to be an AddCompanyActivity; any other BaseView
        // throws ClassCastException here.
        final AddCompanyActivity view = (AddCompanyActivity) getView();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("secondInit",2);
        map.put("telphone",view.phoneNum());
        map.put("companyName",view.companyName());
        map.put("passWord",view.passWord());
        //请求数据
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .registerRequest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegisterBean>() {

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
                    public void onNext(RegisterBean cooks) {
                        // Loading is hidden here and again in onCompleted, so a successful call
                        // hides it twice.
                        view.hideLoading();
                        // A null response produces no view callback; only onCompleted then hides
                        // the loading state.
                        if(cooks!=null){
                            // Only a status code of exactly "1" counts as success; calling equals
                            // on the literal keeps a null status code on the failure branch
                            // instead of throwing.
                            if(("1").equals(cooks.getStatusCode())){
                                view.userIdArrived(cooks);
                            }else {

                                view.onFailed(cooks.getMsg());
                            }
                        }
                    }
                });
        // Hands the subscription to BasePresenter so it is tracked together with the presenter's
        // other requests.
        addSubscribe(rxSubscription);
    }

    @Override
    public void secLogin() {
        final AddCompanyActivity view = (AddCompanyActivity) getView();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        String phoneModle = android.os.Build.MODEL;
        // Combines the OS release with a prefix, e.g. a RELEASE of "13" gives "Android 13".
        String platform = "Android "+android.os.Build.VERSION.RELEASE;
        map.put("userId",view.userId());
        map.put("ip",view.ip());
        map.put("address",view.city());
        map.put("devicetype","Android");
        map.put("terminalkernel",phoneModle);
        map.put("platform",platform);
        //请求数据
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .loginSec(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginRes>() {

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
                    public void onNext(LoginRes data) {
                        Log.i("TAG", "Next");
                        if(data!=null){
                            if(("1").equals(data.getStatusCode())){
                                LoginRes.BodyBean body = data.getBody();
                                // With a status "1" but a null body, nothing is cached, no service
                                // starts, and neither success nor failure is reported.
                                if(body!=null){
                                    // Clears the cache before saving so that nothing from a
                                    // previous login survives next to the new user's body.
                                    CacheUtil.CLEAR_CACHE();
                                    CacheUtil.SAVE_USER(body,"");

                                    // The logged-in body travels to DBServcie as the "data_login"
                                    // extra; secLoginSucceed is only called after that service
                                    // start has been requested.
                                    Intent intent = new Intent(view, DBServcie.class);
                                    intent.putExtra("data_login",body);
                                    view.startService(intent);
                                    view.secLoginSucceed();

                                }
                            }else {

                                view.onFailed(data.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getIp() {
        final AddCompanyActivity view = (AddCompanyActivity) getView();
        // The lookup uses blocking HttpURLConnection calls, which Android does not allow on the
        // main thread, so it runs on a plain background thread.
        Thread thread = new Thread() {

            public static final String TAG = "TAG";

            @Override
            public void run() {
                super.run();
                String mip = null;
                HttpURLConnection httpConnection = null;
                InputStream inStream = null;
                try {
                    // The base address comes from the "URL" preference, falling back to
                    // HYConstant.BASE_URL, with the cityjson path appended.
                    URL infoUrl = new URL(SPTool.getString("URL", HYConstant.BASE_URL) + "/cityjson?ie=utf-8");
                    /**打开http连接**/
                    URLConnection connection = infoUrl.openConnection();
                    httpConnection = (HttpURLConnection)connection;
                    /**判断连接响应吗是否为200**/
                    if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        inStream = httpConnection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
                        StringBuilder strber = new StringBuilder();
                        String line ;
                        // readLine strips line endings, so "\n" is re-added to keep the original
                        // line breaks in the buffer.
                        while ((line = reader.readLine()) != null)
                            strber.append(line + "\n");
                        int start = strber.indexOf("{");
                        int end = strber.indexOf("}");
                        // Keeps the span from the first '{' through the first '}' after it. For
                        // example, if '{' is at index 16 and '}' at 60, substring(16, 61) is
                        // parsed; if either brace is missing, json stays null.
                        String json = (start >= 0 && end > start) ? strber.substring(start, end + 1) : null;
                        if (json != null) {
                            try {
                                JSONObject   jsonObject = new JSONObject(json);
                                // optString returns an empty string rather than throwing when
                                // "cip" is absent.
                                mip = jsonObject.optString("cip");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs on the background thread with mip possibly null (no braces or a
                        // parse error), so the view must switch to the UI thread itself.
                        view.onIpArrived(mip);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream and the connection are released on every path, including after
                    // IOException.
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (httpConnection != null) {
                        httpConnection.disconnect();
                    }
                }
            }
        };
        thread.start();
    }
}
