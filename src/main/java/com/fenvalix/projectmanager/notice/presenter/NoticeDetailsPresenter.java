/*
 * Fetches one notice's details on the io scheduler and delivers them on the main thread to the
 * attached NoticeDetailsFragment. The request carries the tenant id from the first stored user
 * row, the saved user id and token, and the notice id the view supplies.
 */
package com.fenvalix.projectmanager.notice.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.NoticeDetailsBean;
import com.fenvalix.projectmanager.notice.NoticeDetailsFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NoticeDetailsPresenter extends NoticeDetailsContract.Presenter {
    /**
     * 获取公告详情
     */
    @Override
    public void getNoticeDetails() {
        // The cast throws if another view type is attached.
        final NoticeDetailsFragment view = (NoticeDetailsFragment) getView();
        view.showLoading();

        // get(0) throws when the user table is empty.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        // The user is sent here as userId, not as createBy as in the list and add requests.
        map.put("userId",userId);
        map.put("id",view.noticeItemId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNoticeDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NoticeDetailsBean>() {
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
                    public void onNext(NoticeDetailsBean banZuDetails) {
                        // Loading is hidden here and again in onCompleted or onError, so the view
                        // must tolerate repeated calls. A null result is not forwarded.
                        view.hideLoading();
                        if(banZuDetails!=null){
                            view.dataNoticeDetailsArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
