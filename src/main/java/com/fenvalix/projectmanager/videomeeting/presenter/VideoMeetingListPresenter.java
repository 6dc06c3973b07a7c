/*
 * Loads one page of the video meeting list. getList takes the page number from the fragment and
 * adds a page size of 10 and the stored tenant id and token. It sends them with
 * getSelectUserReportByMonth, doing network work on the io scheduler and callbacks on the main
 * thread. Non-null results go to ListSuccessd and failure messages go to onFailed. The loading
 * state is hidden on every callback path.
 */
package com.fenvalix.projectmanager.videomeeting.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.videomeeting.VideoMeetingListFragment;
import com.fenvalix.projectmanager.videomeeting.contract.VideoMeetingListContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoMeetingListPresenter extends VideoMeetingListContract.Presenter {
    @Override
    public void getList() {
        final VideoMeetingListFragment view = (VideoMeetingListFragment) getView();
        view.showLoading();
        Map<String ,Object> map=new HashMap<>();
        // The page is taken from the view at call time. For example, if getPageNum returns 2, the
        // request carries pageNum 2 and pageSize 10, so paging depends on the fragment changing
        // its page between calls.
        map.put("pageNum",view.getPageNum());
        map.put("pageSize",10);
        map.put("tenantId",SPTool.getInt("TENANTID",0));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSelectUserReportByMonth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectUserReportByMonthBean>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted runs after onNext on success, so hideLoading runs twice
                        // there. On error, only onError's call runs.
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
                        // When the response is null, ListSuccessd is skipped and no error is
                        // reported, so the view gets no list for that call.
                        if(resource!=null){
                            view.ListSuccessd(resource);
                        }
                    }
                });
        // Passing the subscription to addSubscribe keeps a handle to the pending request outside
        // this method.
        addSubscribe(subscription);
    }
}
