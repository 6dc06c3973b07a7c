/*
 * Fetches the details of one actual RCJ entry and hands them to the details fragment.
 * getRCJDetails reads the tenant ID from the first locally stored user, collects the entry's
 * identifying fields from the fragment along with the saved token, and sends them through the
 * shared Retrofit service. The call runs on the io scheduler and its callbacks run on the Android
 * main thread. There, loading is hidden and a result with a body is passed back to the fragment.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.ActualRCJDetailsFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.ActualRCJDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.RCJDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActualRCJDetailsPresenter extends ActualRCJDetailsContract.Presenter {

    @Override
    public void getRCJDetails() {
        // The cast assumes the attached view is an ActualRCJDetailsFragment; any other view type
        // throws ClassCastException here.
        final ActualRCJDetailsFragment view = (ActualRCJDetailsFragment) getView();
        view.showLoading();
        //查询TenantId
        int mTenantId = HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder().list()
                .get(0).getTenantId();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("projectId", view.getProjectId());
        map.put("tenantId", String.valueOf(mTenantId));
        map.put("billId", view.getBillId());
        map.put("code", view.getCode());
        map.put("type", view.getType());
        map.put("name", view.getName());
        map.put("specifications", view.getSpecifications());
        map.put("unit", view.getUnit());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getActualRCJDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RCJDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a failed stream with onError instead of onCompleted, so
                        // loading has to be hidden here as well.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RCJDetailsBean rcjDetailsBean) {
                        // On success hideLoading runs here and again in onCompleted, so it must
                        // tolerate repeated calls. A null bean or body only hides loading and
                        // never notifies the fragment.
                        view.hideLoading();
                        if(rcjDetailsBean != null && rcjDetailsBean.getBody() != null){
                            view.getDetails(rcjDetailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
