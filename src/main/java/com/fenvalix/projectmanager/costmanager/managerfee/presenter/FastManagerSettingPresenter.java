/*
 * Handles the quick management-fee settings screen: both methods read the first stored user row,
 * build a parameter map with the stored token, and send one Retrofit call whose callbacks run on
 * the main thread against the FastManagerSettingFragment from getView(). getReplaceOrder posts the
 * string from the fragment's getJson() and reports to setReplaceOrder, while deleteItem posts the
 * fragment's item id and reports to setDelete. Each shows loading first and hides it again from
 * its callbacks.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.costmanager.managerfee.FastManagerSettingFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract.FastManagerSettingContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FastManagerSettingPresenter extends FastManagerSettingContract.Presenter{

    @Override
    public void getReplaceOrder() {
        final FastManagerSettingFragment mFragment = (FastManagerSettingFragment) getView();
        mFragment.showLoading();
        // userId here comes from the stored user row rather than the USER_ID preference; an empty
        // user table makes get(0) throw after showLoading has run, so nothing hides the indicator.
        int UserId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserId);
        map.put("tenantId", tenantId);
        // data carries whatever string getJson() builds; this presenter passes it on without
        // inspecting it.
        map.put("data", mFragment.getJson());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .updateManagerFastRun(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        mFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        mFragment.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean selectProjectNameData) {
                        mFragment.hideLoading();
                        // A null reply is dropped after loading is hidden, and setReplaceOrder is
                        // not called.
                        if (selectProjectNameData != null) {
                            mFragment.setReplaceOrder(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteItem() {
        final FastManagerSettingFragment mFragment = (FastManagerSettingFragment) getView();
        // The tenant lookup runs before showLoading, so an empty user table throws before the
        // indicator appears.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        mFragment.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", mFragment.getItemId());
        // type is always sent as 1 for this delete call.
        map.put("type", 1);
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .deleteManagerFastRun(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        mFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        mFragment.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean selectProjectNameData) {
                        mFragment.hideLoading();
                        if (selectProjectNameData != null) {
                            mFragment.setDelete(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
