/*
 * Calls the getIfChangeTime endpoint for the current user and passes the reply to the settings
 * fragment. ifChangeTime builds a map from the stored user id, the saved token and the tenant id
 * of the first locally stored User, then shows loading. The request runs on an IO thread with
 * callbacks on the main thread. A non-null BackResultBean goes to getResult, and an error message
 * goes to onFailed.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.SetFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.presenter.contract.SetContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class SetPresenter extends SetContract.Presenter {
    @Override
    public void ifChangeTime() {
        // -1 is the default handed to SPTool when no user id is stored, and it would be sent as
        // the userId unchanged.
        int id = SPTool.getInt("USER_ID",-1);

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Only the first stored user is read; with no users stored, get(0) throws
        // IndexOutOfBoundsException before loading is shown.
        User currUser = userList.get(0);
        int tenantId = currUser.getTenantId();
        SetFragment view = (SetFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // userId and tenantId go into the map as Integer values, not as strings.
        map.put("userId", id);
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));

        Subscription getGPS_subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getIfChangeTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackResultBean>() {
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
                    public void onNext(BackResultBean backData) {
                        view.hideLoading();
                        if (null != backData) {
                            view.getResult(backData);
                        }
                    }
                });

        addSubscribe(getGPS_subscription);

    }
}
