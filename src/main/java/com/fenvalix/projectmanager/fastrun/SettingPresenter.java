/*
 * Submits the reordered shortcut list. It reads tenant and user ids from the first stored user row
 * and sends them with the view's JSON order and the saved token, then reports the result back to
 * SettingFragment. The request runs on the IO scheduler and its callbacks run on the Android main
 * thread, so those callbacks can update views.
 */
package com.fenvalix.projectmanager.fastrun;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingPresenter extends SettingContract.Presenter {

    @Override
    public void getReplaceOrder() {
        // The view must be a SettingFragment, or this cast fails; loading is shown before the
        // request is even built.
        final SettingFragment view = (SettingFragment) getView();
        view.showLoading();
        // get(0) needs at least one stored user row, and the same query runs again for the user
        // id.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String,Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("tenantId",tenantId);
        map.put("data",view.getJson());
        // A missing token is sent as an empty string.
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShortCutOrder(map)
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
                    public void onNext(RequestStatusBean selectProjectNameData) {
                        // Loading is hidden on every callback path; a null reply is dropped
                        // without calling setReplaceOrder.
                        view.hideLoading();
                        if(selectProjectNameData != null) {
                            view.setReplaceOrder(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
