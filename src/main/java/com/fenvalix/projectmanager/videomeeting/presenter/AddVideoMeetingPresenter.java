/*
 * Loads data for the add-meeting screen. getDetail shows the fragment's loading state and builds a
 * request from a fixed page size of 10 plus the tenant id and token read through SPTool, then
 * sends it with getSelectUserReportByMonth. The request runs on the io scheduler and its callbacks
 * run on the Android main thread. A non-null result goes to dataSuccessd, an error message goes to
 * onFailed, and every callback hides the loading state.
 */
package com.fenvalix.projectmanager.videomeeting.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.videomeeting.AddVideoMeetingFragment;
import com.fenvalix.projectmanager.videomeeting.contract.SubscribeVideoMeetingContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddVideoMeetingPresenter extends SubscribeVideoMeetingContract.Presenter{
    @Override
    public void getDetail() {
        // The cast needs the attached view to be an AddVideoMeetingFragment, or a
        // ClassCastException is thrown before any request starts. Keeping it final lets the
        // callbacks reach this same view.
        final AddVideoMeetingFragment view = (AddVideoMeetingFragment) getView();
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
                        // After a success, onNext runs and then onCompleted runs, so hideLoading
                        // is called twice and the view must cope with that.
                        view.hideLoading();
                        if(resource!=null){
                            view.dataSuccessd(resource);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
