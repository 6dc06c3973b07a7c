/*
 * Sends a create request for a new BanZu entry, using the name typed in the fragment. The request
 * carries the tenant of the first user row in the local database, the stored USER_ID, type 0 and
 * the stored token. It runs on the io scheduler and delivers on the Android main thread. On
 * success the server's status code goes to addRes, and on error the message goes to onFailed. The
 * subscription is registered through addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.BanZuAddFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.BanZuAddContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BanZuAddPresenter extends BanZuAddContract.Presenter {

    @Override
    public void addBanZu() {
        add();
    }

    private void add() {
        // The hard cast means this presenter only works while bound to a BanZuAddFragment; any
        // other view makes the cast throw ClassCastException.
        BanZuAddFragment view = (BanZuAddFragment) getView();
        view.showLoading();
        // Falls back to -1 when no USER_ID has been stored.
        int createbyId = SPTool.getInt("USER_ID",-1);
        // Requires at least one user row in the local database; with none, get(0) throws
        // IndexOutOfBoundsException and no request is sent.
        int tenantId =  HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("name", view.getName());
        map.put("tenantId", tenantId);
        map.put("userId", createbyId);
        map.put("type",0);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .addBanZu(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData data) {
                        // Loading is hidden here and again in onCompleted, so a successful call
                        // hides it twice.
                        view.hideLoading();
                        if (data != null) {
                            String add = data.getStatusCode();
                            view.addRes(add);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
