/*
 * Loads the people list for the charge screen. getAllPerson takes the tenant id from the first
 * locally stored user, the department ids and group id from the attached SignChargeFragment, and
 * the saved token, and sends them all to getAllPeopleList. The request runs on the io scheduler
 * and its callbacks run on the Android main thread, where the fragment receives the list or the
 * error message and the loading indicator is hidden; the subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.sign.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AllSignPeopleBean;
import com.fenvalix.projectmanager.sign.SignChargeFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 带班负责人列表
 */

public class SignChargePresenter extends SignChargeContract.Presenter {
    @Override
    public void getAllPerson() {
        // The cast requires a SignChargeFragment view; any other view type throws
        // ClassCastException.
        final SignChargeFragment view = (SignChargeFragment) getView();
        view.showLoading();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // At least one stored user is needed; an empty list throws IndexOutOfBoundsException here,
        // after showLoading has already run.
        final User user = userList.get(0);
        int tenantId = user.getTenantId();


        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("departIds",view.getDetails());
        map.put("groupId", view.getGroupId());
        String token = SPTool.getString("token","");
        map.put("token", token);
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getAllPeopleList(map)
                .subscribeOn(Schedulers.io()) //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new Subscriber<AllSignPeopleBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(AllSignPeopleBean banZuDetails) {
                        // onCompleted hides loading again after this, and a null body only hides
                        // loading without calling dataAttendanceList.
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataAttendanceList(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
