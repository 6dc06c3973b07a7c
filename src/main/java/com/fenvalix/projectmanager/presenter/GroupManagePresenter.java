/*
 * Sends one group-management request, built from the GroupManageActivity's fields, to the
 * editGroupName service call and passes the reply back to the activity, showing a loading
 * indicator while it runs.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.activity.GroupManageActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.GroupManageContract;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class GroupManagePresenter extends GroupManageContract.Presenter {
    @Override
    public void manageGroup() {
        final GroupManageActivity view = (GroupManageActivity) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();

        Map<String, Object> map = new HashMap<>();
        // id and isInvite are always sent. groupOwner is sent only when it is non-null and
        // non-empty, and createName only when a local user row exists.
        map.put("id", view.groupId());
        map.put("isInvite", view.isInvite());
        if (view.groupOwner() != null && view.groupOwner().length() > 0) {
            map.put("groupOwner", view.groupOwner());
        }
        if (user != null) {
            map.put("createName", user.getName());
        }
        map.put("token", SPTool.getString("token", ""));

        Subscription sub = HttpRestService.getInstance().getRetrofitService().editGroupName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    // Errors hide the indicator and show a fixed failure toast instead of calling
                    // onFailed, so the exception's message never reaches the user.
                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        Log.i("TAG", "onError");
                        ToastUtil.showToast(view, "提交失败");
                    }

                    @Override
                    public void onNext(BackData backData) {
                        // The indicator is hidden on the first result as well as on completion; a
                        // null result is ignored.
                        view.hideLoading();
                        if (backData != null) {
                            view.onManageArrived(backData);
                        }

                    }
                });
        addSubscribe(sub);
    }
}
