/*
 * Loads the data for the subscribe-meeting screen. getDetail shows loading and sends a fixed page
 * size of 10 together with the stored tenant id and token through getSelectUserReportByMonth. The
 * request runs on the io scheduler and is observed on the main thread. Success passes a non-null
 * result to dataSuccessd, failure passes the error message to onFailed, and every callback hides
 * loading.
 */
package com.fenvalix.projectmanager.videomeeting.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.videomeeting.SubscribeVideoMeetingFragment;
import com.fenvalix.projectmanager.videomeeting.contract.SubscribeVideoMeetingContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscribeVideoMeetingPresenter extends SubscribeVideoMeetingContract.Presenter{
    @Override
    public void getDetail() {
        // The view must be a SubscribeVideoMeetingFragment, or the cast throws before loading is
        // shown. The final local keeps the callbacks bound to the view fetched here, not to one
        // attached later.
        final SubscribeVideoMeetingFragment view = (SubscribeVideoMeetingFragment) getView();
        view.showLoading();
        Map<String ,Object> map=new HashMap<>();
        map.put("pageSize",10);
        map.put("tenantId",SPTool.getInt("TENANTID",0));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSelectUserReportByMonth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectUserReportByMonthBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // RxJava calls onCompleted only after a successful stream, so on success
                        // this is a second hideLoading. After onError, this method does not run.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError----------" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectUserReportByMonthBean resource) {
                        view.hideLoading();
                        if(resource!=null){
                            view.dataSuccessd(resource);
                        }
                    }
                });
        // The subscription is handed to the inherited addSubscribe. Without that, this method
        // drops its only handle to the request.
        addSubscribe(subscription);
    }
}
