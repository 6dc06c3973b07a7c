/*
 * Fetches the logged-in user's groups over the REST service and hands them to GroupListActivity.
 * groupList takes the user id from the locally stored User row and the saved token, shows loading,
 * runs the request on the io scheduler and delivers the bean or the error message on the main
 * thread. The subscription goes to addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.activity.GroupListActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.GroupListBean;
import com.fenvalix.projectmanager.presenter.contract.GroupListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import www.hy.com.User;

/**
 * 我的群组: loads the groups of the logged-in user.
 */
public class GroupListPresenter extends GroupListContract.Presenter {

    @Override
    public void groupList() {
        final GroupListActivity view = getView();
        Map<String, Object> map = new HashMap<>();
        // With no stored user, unique() yields null and the request is sent without a userId key,
        // carrying only the token.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            map.put("userId", user.getUserId());
        }
        map.put("token", SPTool.getString("token", ""));
        // Either onNext or onError hides loading again; onCompleted only logs.
        view.showLoading();
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .groupList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(GroupListBean bean) {
                        view.hideLoading();
                        // A null bean clears loading without calling onGroupListArrived.
                        if (bean != null) {
                            view.onGroupListArrived(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
