/*
 * Asks the server for the current tenant's permission flags on two named functions and hands the
 * reply to NewQualityFragment. It uses the same pattern as the other presenters: show loading, run
 * on the io scheduler, call back on the main thread, addSubscribe.
 */
package com.fenvalix.projectmanager.newqualitysafety.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.newqualitysafety.fragment.NewQualityFragment;
import com.fenvalix.projectmanager.newqualitysafety.presenter.contract.NewQualityContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewQualityPresenter extends NewQualityContract.Presenter {

    @Override
    public void getFuctionFlag() {
        NewQualityFragment view = getView();
        view.showLoading();
        // This lookup needs at least one stored user row. Here it runs after showLoading, unlike
        // in the other presenters.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Both function names travel in one "name" value, joined by a comma, so a single request
        // covers both flags.
        map.put("name","质量巡查,质量评定");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getTwoAutho(map)
                .subscribeOn(Schedulers.io())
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
                        // The reply is forwarded without a null check, so dataFuctionFlag must
                        // cope with a null bean.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(rxSubscription);
    }
}
