/*
 * Builds a request map from the edit-group-name screen and the locally stored user, then posts it
 * on an IO thread. Callbacks run on the main thread, and each non-null reply is handed back to the
 * activity through onEditArrived. The subscription is passed to the base presenter through
 * addSubscribe.
 */
package com.fenvalix.projectmanager.presenter.selectcompany;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.activity.EditGroupNameActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.EditGroupNameContract;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Sends the edited group name for the view's group id. There is no loading dialog, and a failure
 * is logged and shown to the user as a toast.
 */
public class EditGroupNamePresenter extends EditGroupNameContract.Presenter {

    @Override
    public void editName() {

        // The view must be an EditGroupNameActivity, because the cast throws ClassCastException
        // for any other view; the final local lets the anonymous subscriber use it.
        final EditGroupNameActivity view = (EditGroupNameActivity) getView();

        // greenDAO's unique() returns the single stored user, or null when there is none, and
        // throws when more than one row matches.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();

        Map<String, Object> map = new HashMap<>();
        map.put("id", view.groupId());
        map.put("name", view.getGroupName());
        // Without a stored user the request leaves out createName instead of sending a null value.
        if (user != null) {
            map.put("createName", user.getName());
        }
        map.put("groupOwner", view.groupOwner());
        // SPTool falls back to an empty string, so a missing token is still sent under the token
        // key.
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editGroupName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError", e);
                        ToastUtil.showToast(view, "编辑失败");
                    }

                    @Override
                    public void onNext(BackData cooks) {
                        // A null reply is ignored, so in that case the view is never told that the
                        // edit arrived.
                        if (cooks != null) {

                            view.onEditArrived(cooks);
                        }
                    }
                });

        addSubscribe(subscription);
    }
}
