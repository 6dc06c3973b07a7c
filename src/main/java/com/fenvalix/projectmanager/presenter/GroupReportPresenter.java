/*
 * Submits a report for a group with its text content, tagged with the stored user's id when one
 * exists, and passes the server's reply to the GroupReportActivity.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.activity.GroupReportActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.GroupReportContract;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class GroupReportPresenter extends GroupReportContract.Presenter {
    @Override
    public void submitReport() {
        final GroupReportActivity view = (GroupReportActivity) getView();
        Map<String, Object> map = new HashMap<>();
        // unique() yields null for an empty user table, and the report is then sent without a
        // userId.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            map.put("userId", user.getUserId());
        }
        map.put("groupId", view.groupId());
        map.put("content", view.content());
        map.put("token", SPTool.getString("token", ""));


        // No loading indicator is shown, so the only feedback is onSendReportArrived on success or
        // a fixed toast on failure.
        Subscription sub = HttpRestService.getInstance().getRetrofitService()
                .sendReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                        ToastUtil.showToast(view, "发布失败");
                    }

                    @Override
                    public void onNext(BackData backData) {
                        if (backData != null) {
                            view.onSendReportArrived(backData);
                        }
                    }
                });
        addSubscribe(sub);
    }
}
