/*
 * Loads the quota item bill under one parent node and passes it to the detail quota fragment.
 * getDetailsData sends the fragment's status, project ID and parent ID, together with the tenant
 * ID of the first stored user and the saved token, to getQuotaItemBill. The request runs on the io
 * scheduler, with callbacks on the main thread.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkDetailQuotaFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchDetailsQuotaContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.QuotaItemBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BranchDetailsQuotaPresenter extends BranchDetailsQuotaContract.Presenter {
    @Override
    public void getDetailsData() {
        // Unlike the other presenters, this flow never calls showLoading or hideLoading.
        final BranchWorkDetailQuotaFragment view = (BranchWorkDetailQuotaFragment) getView();
        // get(0) needs at least one stored user. The tenant ID is sent as a string.
        int mTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> inputData = new HashMap<String, Object>();
        inputData.put("status", view.getStatus());
        inputData.put("projectId", view.getProjectId());
        inputData.put("parentId", view.getParentId());
        inputData.put("tenantId", String.valueOf(mTenantId));
        inputData.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getQuotaItemBill(inputData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuotaItemBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the fragment only through onFailed; nothing else is reset.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(QuotaItemBean danweiData) {
                        // Only a null bean is filtered out. A bean with empty content still
                        // reaches setData, unlike the presenters that also check getBody().
                        if (danweiData != null) {
                            view.setData(danweiData);
                        }

                    }
                });
        addSubscribe(subscription);
    }
}
