/*
 * Presenter for a material detail screen that loads one record's details and deletes that record,
 * both keyed by the id the fragment returns from getBanZuId. Each call shows loading and builds a
 * map with the tenant id from the first stored User row and the saved token. It runs the request
 * on the io scheduler, delivers on the Android main thread, reports through fragment callbacks and
 * registers the subscription with addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.OilDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DetailsData;
import com.fenvalix.projectmanager.presenter.contract.OilDetailsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class OilDetailsPresenter extends OilDetailsContract.Presenter {
    @Override
    public void getBanZuMumberDetails() {
        banZuDetails();
    }

    @Override
    public void deleteProjectMember() {
        delete();
    }

    /**
     * Looks up the local Function row named "人材机信息". Its id is sent as functionId only when that
     * row exists; otherwise the request goes out with id, tenant and token alone.
     */
    private void banZuDetails() {
        OilDetailsFragment banzuDetailsFragment = (OilDetailsFragment) getView();
        banzuDetailsFragment.showLoading();
        // As in every request here, at least one stored User row is needed, because get(0) on an
        // empty list throws IndexOutOfBoundsException.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("人材机信息")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("id", String.valueOf(banzuDetailsFragment.getBanZuId()));
        if (function != null) {
            map.put("functionId", function.getId().intValue());
        }
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DetailsData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        banzuDetailsFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        banzuDetailsFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        banzuDetailsFragment.hideLoading();
                    }

                    @Override
                    public void onNext(DetailsData banzuDetailsResponse) {
                        //首先隐藏进度条
                        banzuDetailsFragment.hideLoading();
                        // Both callbacks need a response with a non-null body. The top-level
                        // function list goes to dataFuction before the material info goes to
                        // dataArrived, and a null response or body produces no callback.
                        if (banzuDetailsResponse != null && banzuDetailsResponse.getBody() != null) {
                            DetailsData.BodyBean.MaterialInfoBean banzu = banzuDetailsResponse.getBody().getMaterialInfo();
                            List<DetailsData.FunctionBean> functionBeans = banzuDetailsResponse.getFunction();
                            banzuDetailsFragment.dataFuction(functionBeans);
                            banzuDetailsFragment.dataArrived(banzu);
                        }

                    }
                });
        addSubscribe(subscription);

    }

    /**
     * Sends the record id as a String under the key "list" and passes the raw status code to
     * deleteRes, so the fragment decides what counts as success. A null response reports nothing,
     * and a transport error goes to onFailed instead.
     */
    private void delete() {
        OilDetailsFragment banzuDetailsFragment = (OilDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        banzuDetailsFragment.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("list", String.valueOf(banzuDetailsFragment.getBanZuId()));
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .delectMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        banzuDetailsFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        banzuDetailsFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        banzuDetailsFragment.hideLoading();
                    }

                    @Override
                    public void onNext(BackData delectRes) {
                        //首先隐藏进度条
                        banzuDetailsFragment.hideLoading();

                        if (delectRes != null) {
                            String delect = delectRes.getStatusCode();
                            banzuDetailsFragment.deleteRes(delect);
                        }

                    }
                });
        addSubscribe(subscription);
    }
}
