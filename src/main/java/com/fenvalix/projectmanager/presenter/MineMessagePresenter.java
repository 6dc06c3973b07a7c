/*
 * Loads the chat participants for MineMessageActivity. The user ids come from the activity's
 * getUserId_2() and the tenant from the first stored User row. A non-null result is handed to
 * dataArrived on the main thread.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.activity.MineMessageActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ChatPeopleListBean;
import com.fenvalix.projectmanager.presenter.contract.MineMessageContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MineMessagePresenter extends MineMessageContract.Presenter {
    @Override
    public void getChatPeople() {
        MineMessageActivity view = (MineMessageActivity) getView();
        // Throws IndexOutOfBoundsException when no User row is stored, before any request starts.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId=user.getTenantId();
        Map<String,Object> map=new HashMap<>();
        map.put("userIds",view.getUserId_2());
        // tenantId goes out as an int, not converted to a string.
        map.put("tenantId",tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getChatPeople (map)

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<ChatPeopleListBean>() {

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

                    // This method never calls showLoading, and onNext does not hide loading. Only
                    // onCompleted and onError call hideLoading.
                    @Override
                    public void onNext(ChatPeopleListBean banZuList) {

                        if(null!=banZuList){

                            view.dataArrived(banZuList);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
