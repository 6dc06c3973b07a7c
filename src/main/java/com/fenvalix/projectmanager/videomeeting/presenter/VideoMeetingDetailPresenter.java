/*
 * Fetches the data for the meeting-detail screen. getDetail shows loading and builds a map of page
 * size 10, tenant id and token, the last two read through SPTool. It then calls
 * getSelectUserReportByMonth on the io scheduler and observes the result on the main thread. A
 * non-null result goes to dataSuccessd, errors are forwarded to onFailed, and loading is hidden in
 * each callback.
 */
package com.fenvalix.projectmanager.videomeeting.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.videomeeting.VideoMeetingDetailFragment;
import com.fenvalix.projectmanager.videomeeting.contract.VideoMeetingDetailContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoMeetingDetailPresenter extends VideoMeetingDetailContract.Presenter{
    @Override
    public void getDetail() {
        final VideoMeetingDetailFragment view = (VideoMeetingDetailFragment) getView();
        view.showLoading();
        Map<String ,Object> map=new HashMap<>();
        // No page number is sent, so the parameters change between calls only if the stored tenant
        // id or token changes.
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
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is reported to the view before loading is hidden. A null
                        // message from getMessage is passed through as is.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError----------" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectUserReportByMonthBean resource) {
                        view.hideLoading();
                        // A null result only hides loading, and dataSuccessd is never called with
                        // null.
                        if(resource!=null){
                            view.dataSuccessd(resource);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
