/*
 * Loads one page of ChenJiang run records for a project and device serial. getRuntimeRecord reads
 * paging and filter values from the view and sends them with the saved token on an IO thread. It
 * calls back on the main thread, with dataRuntimeRecord on success and onFailed on error, and
 * hides the loader in each callback.
 */
package com.fenvalix.projectmanager.smartsite.chenjiang.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ChenJiangRunRecordListBean;
import com.fenvalix.projectmanager.smartsite.chenjiang.ChenJiangRecordFragment;
import com.fenvalix.projectmanager.smartsite.chenjiang.contract.ChenJiangRecordContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 沉降记录
 */
public class ChenJiangRecordPresenter extends ChenJiangRecordContract.Presenter {
    @Override
    public void getRuntimeRecord() {
        // Needs the attached view to be a ChenJiangRecordFragment, or the cast throws
        // ClassCastException.
        final ChenJiangRecordFragment view = (ChenJiangRecordFragment) getView();
        view.showLoading();
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("projectId", view.getProjectId());
        jsonObject.put("searchStartTime", view.getSearchTime());
        jsonObject.put("searchEndTime", view.getSearchTime());
        jsonObject.put("pageNum", view.getLimitStart());
        // Page size is fixed at 10 records, so between loads of the list only pageNum, taken from
        // getLimitStart, changes.
        jsonObject.put("pageSize", 10);
        jsonObject.put("serialNo", view.getSerialNo());
        jsonObject.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getChenJiangRunRecordList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChenJiangRunRecordListBean>() {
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
                    public void onNext(ChenJiangRunRecordListBean liftRecordCount) {
                        // Both onNext and onCompleted hide the loader, so on success hideLoading
                        // runs twice; the bean is passed on without a null check.
                        view.hideLoading();
                        view.dataRuntimeRecord(liftRecordCount);
                    }
                });
        addSubscribe(subscription);
    }
}
