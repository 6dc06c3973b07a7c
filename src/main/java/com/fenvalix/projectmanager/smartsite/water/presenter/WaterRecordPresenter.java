/*
 * Loads one page of a water meter's runtime records for the record screen. getRuntimeRecord
 * collects the project id, serial number, page value and search date range from the view, then
 * adds the first local user's tenant id and the stored token. It calls the runtime-record endpoint
 * on the IO scheduler and delivers results on the main thread. Success goes to dataRuntimeRecord
 * and failure to onFailed, and the loading indicator is hidden on each path.
 */
package com.fenvalix.projectmanager.smartsite.water.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.EquipmentRuntimeRecordBean;
import com.fenvalix.projectmanager.smartsite.water.WaterRecordFragment;
import com.fenvalix.projectmanager.smartsite.water.contract.WaterRecordContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class WaterRecordPresenter extends WaterRecordContract.Presenter{
    @Override
    public void getRuntimeRecord() {
        //获取View
        final WaterRecordFragment view = (WaterRecordFragment) getView();
        view.showLoading();
        //构造请求参数Map
        Map<String, Object> params = new HashMap<>();
        int projectId = view.getProjectId();
        String serialNo = view.getSerialNo();
        params.put("projectId", projectId);
        params.put("devsn", serialNo);
        //获取当前用户
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty local user table makes get(0) throw IndexOutOfBoundsException, and the request
        // is never sent.
        User userBean = userList.get(0);
        params.put("tenantId", userBean.getTenantId());

        // The view's getLimitStart result is sent under the key pageNum. The page size beside it
        // is fixed at 10 for every request.
        int pageNum = view.getLimitStart();
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        // Both date bounds are passed on exactly as the view returns them, with no formatting or
        // checks here.
        params.put("searchStartDate", view.searchStartTime());
        params.put("searchEndDate", view.searchEndTime());

        String token = SPTool.getString("token", "");
        params.put("token", token);
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getWaterRuntimeRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EquipmentRuntimeRecordBean>() {

                    //订阅结束
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    //接收异常
                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream without onCompleted, so hideLoading is repeated
                        // here to clear the indicator.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(EquipmentRuntimeRecordBean data) {
                        view.hideLoading();
                        // The record bean goes to the view without a null check.
                        view.dataRuntimeRecord(data);
                    }


                });
        // Passes the subscription to the inherited addSubscribe.
        addSubscribe(subscribe);
    }
}
