/*
 * Loads one surface monitoring record for the detail fragment and deletes it. Both methods take
 * the record id from the fragment and add the saved token. They run the Retrofit call on the io
 * scheduler and deliver results on the main thread, showing loading first and hiding it in every
 * callback. Results go back through getSurfaceMonitoringRecordDetailSuccess and
 * deleteSurfaceMonitoringRecordSuccess, and errors go through onFailed.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.surfacemonitoringrecord.bean.SurfaceMonitoringRecordDetailBean;
import com.fenvalix.projectmanager.surfacemonitoringrecord.fragment.SurfaceMonitoringRecordDetailFragment;
import com.fenvalix.projectmanager.surfacemonitoringrecord.presenter.contract.SurfaceMonitoringRecordDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SurfaceMonitoringRecordDetailPresenter extends SurfaceMonitoringRecordDetailContract.Presenter {


    @Override
    public void getSurfaceMonitoringRecordDetail() {
        // The view must be a SurfaceMonitoringRecordDetailFragment; otherwise the cast throws
        // before any request is made.
        SurfaceMonitoringRecordDetailFragment view = (SurfaceMonitoringRecordDetailFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getDetailId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getSurfaceMonitoringRecordDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SurfaceMonitoringRecordDetailBean>() {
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
                    public void onNext(SurfaceMonitoringRecordDetailBean surfaceMonitoringRecordDetailBean) {
                        view.hideLoading();
                        // A null bean only hides the loading indicator; the fragment is not told
                        // about it.
                        if (surfaceMonitoringRecordDetailBean != null) {
                            view.getSurfaceMonitoringRecordDetailSuccess(surfaceMonitoringRecordDetailBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteSurfaceMonitoringRecord() {
        SurfaceMonitoringRecordDetailFragment view = (SurfaceMonitoringRecordDetailFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The delete request sends the single detail id under the key "ids", so this call names
        // just this record.
        map.put("ids", view.getDetailId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .deleteSurfaceMonitoringRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are shown through onFailed with the throwable's message, which
                        // may be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        if (backData != null) {
                            // Success is reported only for a non-null BackData; what follows a
                            // deletion is left to the fragment.
                            view.deleteSurfaceMonitoringRecordSuccess(backData);
                        }
                    }
                });
        // The subscription is passed to the base presenter through addSubscribe.
        addSubscribe(subscription);
    }
}
