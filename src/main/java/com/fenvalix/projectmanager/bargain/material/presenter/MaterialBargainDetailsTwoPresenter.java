/*
 * Loads the column layout of a material contract and passes it to the fragment's setDetailsData.
 * The request carries the contract id from the view, the fixed type "M", the tenant id and the
 * stored token. It runs on an io thread, answers on the main thread, and its subscription is
 * passed to addSubscribe.
 */
package com.fenvalix.projectmanager.bargain.material.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainDetailsTwoFragment;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainDetailsTwoContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialBargainColumnBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MaterialBargainDetailsTwoPresenter extends MaterialBargainDetailsTwoContract.Presenter {
    @Override
    public void getDetails() {
        final MaterialBargainDetailsTwoFragment view = (MaterialBargainDetailsTwoFragment) getView();
        // The tenant comes from the first cached user row, so an empty user table throws before
        // showLoading is reached.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//租户
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("contractId",view.getItemId());
        map.put("type","M");
        // tenantId is sent as a string, and unlike MaterialBargainDetailsPresenter.getDetails, no
        // projectId goes into this map.
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialBargainColumn(map)
                .subscribeOn(Schedulers.io())//请求数据在子线程
                .observeOn(AndroidSchedulers.mainThread())//响应view在主线程（UI线程）
                .subscribe(new Subscriber<MaterialBargainColumnBean>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MaterialBargainColumnBean materialBargainColumnBean) {
                        // A null bean leaves the fragment's data untouched; the spinner is still
                        // cleared here and again in onCompleted.
                        view.hideLoading();
                        if (null!=materialBargainColumnBean) {
                            view.setDetailsData(materialBargainColumnBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
