/*
 * Loads one detail entry for the attached ManagerFeeNewDetailsFragment and passes the response to
 * setDetails. The entry is identified by both its details id and its item id. The tenant id comes
 * from the first stored user, which must exist, and the token from SPTool. The call runs on the IO
 * scheduler with callbacks on the Android main thread.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.managerfee.ManagerFeeNewDetailsFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract.ManagerFeeNewDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ManagerFeeNewDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ManagerFeeNewDetailsPresenter extends ManagerFeeNewDetailsContract.Presenter {
    @Override
    public void getDetails() {
        // The cast requires a ManagerFeeNewDetailsFragment as the attached view. The final local
        // is used inside the anonymous subscriber.
        final ManagerFeeNewDetailsFragment view = ((ManagerFeeNewDetailsFragment) getView());
        // The loading indicator is shown before any lookup. It is cleared by onError on failure,
        // or by both onNext and onCompleted on success.
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("detailsId", view.getDetailsId());
        map.put("id", view.getItemId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getManagerFeeNewDetails(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ManagerFeeNewDetailsBean>() {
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
            public void onNext(ManagerFeeNewDetailsBean danweiData) {
                view.hideLoading();
                // A null response only clears the loading indicator, and setDetails is not called.
                if (danweiData != null) {
                    view.setDetails(danweiData);
                }
            }
        });
        addSubscribe(subscription);
    }

}
