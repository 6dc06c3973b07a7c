/*
 * Asks the server for the function flags of two named functions for the current tenant and hands
 * the result to the quality-safety fragment. getFuctionFlag reads the tenant id from the first
 * stored User and sends both names as a single name value, together with the saved token, through
 * getTwoAutho. It then delivers the PlatformAuthoBean to dataFuctionFlag on the main thread.
 */
package com.fenvalix.projectmanager.qualitysafety.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.qualitysafety.QualitySafetyFragment;
import com.fenvalix.projectmanager.qualitysafety.presenter.contract.QualitySafetyContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class QualitySafetyPresenter extends QualitySafetyContract.Presenter {

    @Override
    public void getFuctionFlag() {
        final QualitySafetyFragment view = (QualitySafetyFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String,Object> queryMap = new HashMap<String,Object>();
        // Both names travel in one string joined by a comma, so the endpoint receives them as a
        // single parameter; SafetyCheckPresenter calls the same endpoint with only one name.
        queryMap.put("name","质量巡查,安全巡查");
        queryMap.put("tenantId",tenantId);
        queryMap.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(queryMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        // dataFuctionFlag receives whatever bean is emitted, without the null
                        // check the other presenters here make before their callbacks.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });

        addSubscribe(subscription);

    }






}
