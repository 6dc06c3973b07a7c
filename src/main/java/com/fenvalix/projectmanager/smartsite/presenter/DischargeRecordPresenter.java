/*
 * Fetches a page of unload platform records for one serial number and passes it to
 * DischargeRecordFragment's dataArrived. getData reads the project, serial number, search time and
 * page number from the view, then adds the stored token and a page size of 10. It runs the
 * Retrofit call on the io scheduler and delivers the reply on the main thread.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformRecordBean;
import com.fenvalix.projectmanager.smartsite.DischargeRecordFragment;
import com.fenvalix.projectmanager.smartsite.contract.DischargeRecordContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DischargeRecordPresenter extends DischargeRecordContract.Presenter {
    @Override
    public void getData() {
        // Only DischargeRecordFragment can be the attached view, and showLoading runs before the
        // request is built.
        final DischargeRecordFragment view = (DischargeRecordFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("serialNo", view.getSerialNo());
        // Only a start time is sent, taken from getSearchTime.
        map.put("searchStartTime", view.getSearchTime());
        // pageNum follows getLimitStart, so a view returning 2 sends pageNum 2 with pageSize 10.
        map.put("pageNum", view.getLimitStart());
        map.put("pageSize", 10);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getUnloadPlatformRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnloadPlatformRecordBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The message given to onFailed may be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(UnloadPlatformRecordBean data) {
                        view.hideLoading();
                        // hideLoading runs here and again in onCompleted, and the data is
                        // forwarded without a null check.
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
