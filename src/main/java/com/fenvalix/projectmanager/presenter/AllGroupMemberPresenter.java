/*
 * Fetches the member list of one group over the REST service and reports it to
 * AllGroupMemberActivity. groupMembers reads the group id from the view and the saved token, shows
 * loading, runs the request on the io scheduler and delivers the bean or the error message back on
 * the main thread. The resulting subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.activity.AllGroupMemberActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.presenter.contract.AllGroupMemberContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 群成员: loads the members of the group the view names.
 */
public class AllGroupMemberPresenter extends AllGroupMemberContract.Presenter {

    @Override
    public void groupMembers() {
        // Captured as final so the subscriber callbacks reach the same view that started the
        // request.
        final AllGroupMemberActivity view = getView();
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", view.groupId());
        map.put("token", SPTool.getString("token", ""));
        // Loading is hidden again in onNext or onError; onCompleted only writes a log line.
        view.showLoading();
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .groupMember(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupMemberBean>() {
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
                    public void onNext(GroupMemberBean bean) {
                        view.hideLoading();
                        // A null body still clears loading but calls no view method.
                        if (bean != null) {
                            view.onGroupMemberArrived(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
