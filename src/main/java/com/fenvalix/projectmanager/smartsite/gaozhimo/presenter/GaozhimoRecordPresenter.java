/*
 * Requests run records for one device and passes them to the record fragment. getRuntimeRecord
 * collects the project id, device serial, a search time and the offset from the view, and adds the
 * saved token. It calls getSelectHighFormwork on the io scheduler and delivers the result on the
 * main thread to dataRuntimeRecord.
 */
package com.fenvalix.projectmanager.smartsite.gaozhimo.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectHighFormworkBean;
import com.fenvalix.projectmanager.smartsite.gaozhimo.GaozhimoRecordFragment;
import com.fenvalix.projectmanager.smartsite.gaozhimo.contract.GaozhimoRecordContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GaozhimoRecordPresenter extends GaozhimoRecordContract.Presenter{

    @Override
    public void getRuntimeRecord() {
        GaozhimoRecordFragment view = (GaozhimoRecordFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        // The device serial is sent under the key devsn.
        map.put("devsn", view.getSerialNo());
        // The searchStartTime parameter is filled from getSearchTime; getSearchStartTime and
        // getSearchEndTime are not read here.
        map.put("searchStartTime", view.getSearchTime());
        map.put("limitStart", view.getLimitStart());
        // The page size stays 10 while the offset follows the fragment's limitStart.
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSelectHighFormwork(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectHighFormworkBean>() {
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
                    public void onNext(SelectHighFormworkBean data) {
                        view.hideLoading();
                        // Unlike the list presenters, the result is forwarded without a null
                        // check, so dataRuntimeRecord must cope with whatever onNext receives.
                        view.dataRuntimeRecord(data);
                    }
                });
        addSubscribe(subscription);
    }
}
