/*
 * Queries an elevator's runtime records and their summary count for LiftRecordFragment.
 * getRuntimeRecord pages through records from one search time, using an offset from the view, and
 * drives the loading indicator. getRuntimeRecordCount asks for a count over a start and end time
 * and leaves the indicator alone. The two requests are independent and may run together; each
 * reads project id, serial number and token at call time and registers its Subscription through
 * addSubscribe.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.RuntimeRecordBean;
import com.fenvalix.projectmanager.model.bean.RuntimeRecordCount;
import com.fenvalix.projectmanager.smartsite.LiftRecordFragment;
import com.fenvalix.projectmanager.smartsite.contract.LiftRecordContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 运行记录
 */
public class LiftRecordPresenter extends LiftRecordContract.Presenter {
    @Override
    public void getRuntimeRecord() {
        final LiftRecordFragment view = (LiftRecordFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", view.getProjectId());
        params.put("serialNo", view.getSerialNo());
        // The record list filters by getSearchTime only, a different getter from the start/end
        // pair the count request uses.
        params.put("searchStartTime", view.getSearchTime());
        // The offset comes from the view and limitEnd stays 10 on every page.
        params.put("limitStart", view.getLimitStart());
        params.put("limitEnd", 10);
        params.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().
                getRetrofitService().
                getElevatorRuntimeRecord(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<RuntimeRecordBean>() {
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
                    public void onNext(RuntimeRecordBean data) {
                        view.hideLoading();
                        view.dataRuntimeRecord(data);
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void getRuntimeRecordCount() {
        // There is no showLoading here and no hideLoading in the callbacks, so this request never
        // touches the indicator that getRuntimeRecord manages.
        final LiftRecordFragment view = (LiftRecordFragment) getView();
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", view.getProjectId());
        params.put("serialNo", view.getSerialNo());
        params.put("searchStartTime", view.getSearchStartTime());
        // The count covers the range between getSearchStartTime and getSearchEndTime.
        params.put("searchEndTime", view.getSearchEndTime());
        params.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().
                getRetrofitService().
                getElevatorRuntimeRecordCount(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<RuntimeRecordCount>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors still reach the view through onFailed, so a failed count surfaces
                        // the same way as a failed record load.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(RuntimeRecordCount data) {
                        // The count is forwarded to the view without a null check.
                        view.dataRuntimeRecordCount(data);
                    }
                });
        addSubscribe(s);
    }
}
