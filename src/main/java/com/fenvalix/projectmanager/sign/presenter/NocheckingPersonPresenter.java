/*
 * Loads the people list for the no-checking-person screen. It takes the tenant id of the first
 * locally stored user and sends it with the view's group id, its details string and the saved
 * token. A non-null AllSignPeopleBean is passed to dataAttendanceList on the main thread, and
 * failures go to onFailed.
 */
package com.fenvalix.projectmanager.sign.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AllSignPeopleBean;
import com.fenvalix.projectmanager.sign.NocheckingPersonFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NocheckingPersonPresenter extends NocheckingPersonContract.Presenter {
    @Override
    public void getAllPerson() {
        final NocheckingPersonFragment view = (NocheckingPersonFragment) getView();
        view.showLoading();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();  // 获取本地数据库中存储的数据
        //获取当前用户的租户id
        int tenantId = userList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The view's getDetails string goes out unchanged under key departIds; this method does
        // not parse or check it.
        map.put("departIds", view.getDetails());
        map.put("groupId", view.getGroupId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAllPeopleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllSignPeopleBean>() {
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

                    // hideLoading runs here and again in onCompleted on success; on failure only
                    // onError runs, and it clears the indicator itself.
                    @Override
                    public void onNext(AllSignPeopleBean banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataAttendanceList(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
