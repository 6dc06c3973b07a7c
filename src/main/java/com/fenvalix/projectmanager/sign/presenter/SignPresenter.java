/*
 * Requests the server time for the sign screen. getServertime takes the tenant id from the first
 * stored user, sends it as a string with the saved token to getServerTime, and hands the
 * ServerTime to SignFragment on the main thread. Loading is shown before the request and hidden by
 * onCompleted or onError, not by onNext.
 */
package com.fenvalix.projectmanager.sign.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.sign.SignFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class SignPresenter extends SignContract.Presenter {

    @Override
    public void getServertime() {
        // The presenter must be attached to a SignFragment, otherwise the cast throws
        // ClassCastException.
        final SignFragment view = (SignFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty user table throws IndexOutOfBoundsException here, before showLoading runs.
        final User user = userList.get(0);
        int tenantId = user.getTenantId();

        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",String.valueOf(tenantId));
        String token = SPTool.getString("token","");
        map.put("token", token);
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
                .subscribeOn(Schedulers.io()) //請求數據的事件發生在io線程
                .observeOn(AndroidSchedulers.mainThread())  //請求完成後在主線程更显UI
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        // onNext cannot throw the checked ParseException that dataserverTime
                        // declares, so it is caught and printed, and the request still ends
                        // through onCompleted.
                        try {
                            view.dataserverTime(serverTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }



                });
        addSubscribe(subscribe);
    }


}
