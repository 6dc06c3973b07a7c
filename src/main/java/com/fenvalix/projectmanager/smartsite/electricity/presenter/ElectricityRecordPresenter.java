/*
 * Fetches one page of runtime records for a device. It reads the project id, serial number, page
 * number and time range from the fragment. It adds a fixed page size of 10, the tenant of the
 * first stored user and the stored token. The request runs off the main thread, and the response
 * goes to dataRuntimeRecord on the main thread.
 */
package com.fenvalix.projectmanager.smartsite.electricity.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.EquipmentRuntimeRecordBean;
import com.fenvalix.projectmanager.smartsite.electricity.ElectricityRecordFragment;
import com.fenvalix.projectmanager.smartsite.electricity.contract.ElectricityRecordContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ElectricityRecordPresenter extends ElectricityRecordContract.Presenter {
    @Override
    public void getRuntimeRecord() {
        // The cast means this presenter works only while attached to an ElectricityRecordFragment.
        final ElectricityRecordFragment view = (ElectricityRecordFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId",view.getProjectId());
        map.put("devsn", view.getSerialNo());
        List<User> users=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        map.put("tenantId",users.get(0).getTenantId());
        // pageNum is the fragment's current limitStart; only the fragment advances it, and this
        // presenter never changes it.
        map.put("pageNum",view.getLimitStart());
        // With 10 per page, page 3 covers records 21 to 30.
        map.put("pageSize",10);
        map.put("searchStartDate",view.searchStartTime());//开始时间
        map.put("searchEndDate",view.searchEndTime());//结束时间
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getEquipmentRuntimeRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EquipmentRuntimeRecordBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure leaves the fragment's page counter unchanged, so the next
                        // load-more asks for the same page again.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(EquipmentRuntimeRecordBean data) {
                        view.hideLoading();
                        view.dataRuntimeRecord(data);
                    }
                });
        addSubscribe(subscription);
    }

}
