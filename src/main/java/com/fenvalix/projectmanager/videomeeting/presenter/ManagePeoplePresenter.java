/*
 * Fetches one page of the people list. getList reads the current page number from the fragment and
 * adds a fixed page size of 10 and the stored tenant id and token. It sends them with
 * getSelectUserReportByMonth on the io scheduler and delivers the results on the main thread. A
 * non-null result goes to ListSuccessd, a failure message goes to onFailed, and the loading state
 * is hidden in each callback.
 */
package com.fenvalix.projectmanager.videomeeting.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.videomeeting.ManagePeopleFragment;
import com.fenvalix.projectmanager.videomeeting.contract.ManagePeopleContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManagePeoplePresenter extends ManagePeopleContract.Presenter{
    @Override
    public void getList() {
        final ManagePeopleFragment view = (ManagePeopleFragment) getView();
        view.showLoading();
        Map<String ,Object> map=new HashMap<>();
        // The page number is read once, when getList runs, so the fragment must update it before
        // calling. For example, if getPageNum returns 3, the map carries pageNum 3 with pageSize
        // 10.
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
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can return null. It reaches onFailed unchanged, and the log
                        // line shows it as "null".
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError----------" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectUserReportByMonthBean resource) {
                        view.hideLoading();
                        if(resource!=null){
                            view.ListSuccessd(resource);
                        }
                    }
                });
        // Unless the subscription is passed to addSubscribe, nothing in this class keeps a handle
        // with which the request could be cancelled.
        addSubscribe(subscription);
    }
}
