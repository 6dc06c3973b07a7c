/*
 * Requests one page of a point's run-time records for the attached SubSiteRecordFragment.
 * getRuntimeRecord shows the loading indicator and builds a query map from the view's getters plus
 * the stored token. It subscribes on the IO scheduler and observes on the main thread, then hands
 * each reply to dataRuntimeRecord. The loading indicator is hidden on success, on error and on
 * completion.
 */
package com.fenvalix.projectmanager.smartsite.subsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SubSiteRunRecordListBean;
import com.fenvalix.projectmanager.smartsite.subsite.SubSiteRecordFragment;
import com.fenvalix.projectmanager.smartsite.subsite.contract.SubSiteRecordContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubSiteRecordPresenter extends SubSiteRecordContract.Presenter {
    @Override
    public void getRuntimeRecord() {
        // The cast ties this presenter to SubSiteRecordFragment; another View implementation
        // throws ClassCastException.
        SubSiteRecordFragment view  = (SubSiteRecordFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        // Both the start and the end of the range are taken from getSearchTime, so a request
        // covers that single search time value.
        map.put("searchStartTime", view.getSearchTime());
        map.put("searchEndTime", view.getSearchTime());
        map.put("point", view.getPoint());
        // The page number is whatever getLimitStart returns, and each request asks for a page size
        // of 10.
        map.put("pageNum", view.getLimitStart());
        map.put("pageSize", 10);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSubSiteRunRecordList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubSiteRunRecordListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // After a successful reply, hideLoading runs in both onNext and
                        // onCompleted. The view's hideLoading must therefore tolerate being called
                        // twice.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure message is passed to onFailed before the loading indicator
                        // is hidden.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SubSiteRunRecordListBean data) {
                        view.hideLoading();
                        // The reply is passed to the view unchanged.
                        view.dataRuntimeRecord(data);
                    }
                });
        addSubscribe(subscription);
    }
}
