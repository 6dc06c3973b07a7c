/*
 * Requests the data for the send-meeting screen. getDetail shows loading and builds a map with a
 * page size of 10 and the tenant id and token stored through SPTool. It then subscribes to
 * getSelectUserReportByMonth, with network work on the io scheduler and callbacks on the main
 * thread. A non-null result is handed to dataSuccessd, errors go to onFailed, and loading is
 * hidden whichever way the request ends.
 */
package com.fenvalix.projectmanager.videomeeting.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.videomeeting.SendVideoMeetingFragment;
import com.fenvalix.projectmanager.videomeeting.contract.SendVideoMeetingContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendVideoMeetingPresenter extends SendVideoMeetingContract.Presenter {
    @Override
    public void getDetail() {
        final SendVideoMeetingFragment view = (SendVideoMeetingFragment) getView();
        view.showLoading();
        Map<String ,Object> map=new HashMap<>();
        map.put("pageSize",10);
        // If nothing is stored, SPTool yields 0 for the tenant id. The request is still sent with
        // these defaults rather than stopping locally.
        map.put("tenantId", SPTool.getInt("TENANTID",0));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSelectUserReportByMonth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectUserReportByMonthBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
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
                        // A null emission hides loading but skips dataSuccessd, and onFailed is
                        // not called either, so the view is told nothing about it.
                        if(resource!=null){
                            view.dataSuccessd(resource);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
