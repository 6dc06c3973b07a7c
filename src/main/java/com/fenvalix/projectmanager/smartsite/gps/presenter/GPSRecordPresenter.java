/*
 * Fetches one page of run-time records for a serial number and hands it to GPSRecordFragment.
 * getRuntimeRecord builds the query from the view and calls the Retrofit service on the io
 * scheduler. The reply goes to dataRuntimeRecord on the main thread, and loading is hidden on
 * reply, completion or error.
 */
package com.fenvalix.projectmanager.smartsite.gps.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.GPSRecordListBean;
import com.fenvalix.projectmanager.smartsite.gps.GPSRecordFragment;
import com.fenvalix.projectmanager.smartsite.gps.contract.GPSRecordContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GPSRecordPresenter extends GPSRecordContract.Presenter {
    @Override
    public void getRuntimeRecord() {
        // The cast ties this presenter to GPSRecordFragment, and it runs before showLoading.
        final GPSRecordFragment view = (GPSRecordFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId",view.getProjectId());
        // Both time bounds take the single getSearchTime value, so the start and end sent are
        // always equal.
        map.put("searchStartTime",view.getSearchTime());
        map.put("searchEndTime",view.getSearchTime());
        // pageNum is whatever getLimitStart returns, while pageSize stays 10, so a view returning
        // 3 sends pageNum 3 with pageSize 10.
        map.put("pageNum",view.getLimitStart());
        map.put("pageSize",10);
        map.put("serialNo",view.getSerialNo());
        map.put("token",SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getGPSRecordList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GPSRecordListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(GPSRecordListBean data) {
                        view.hideLoading();
                        // The reply is forwarded without a null check, so dataRuntimeRecord must
                        // handle null.
                        view.dataRuntimeRecord(data);
                    }
                });
        // addSubscribe hands the subscription to the base presenter, and no other reference to it
        // is kept here.
        addSubscribe(subscription);
    }
}
