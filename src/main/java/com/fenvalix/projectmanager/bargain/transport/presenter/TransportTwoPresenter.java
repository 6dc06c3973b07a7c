/*
 * Loads the transport contract analysis for TransportTwoFragment. getDetails reads the tenant from
 * the first stored user and the token from SPTool, sends the item's contractId with type "T", and
 * hands a non-null TransportTwoBean to setDetailsData on the main thread.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.transport.TransportTwoFragment;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportTwoContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.TransportTwoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransportTwoPresenter extends TransportTwoContract.Presenter {
    /**
     * Unlike TransportDetailsPresenter.getDetails, this shows the loading indicator first and
     * sends no projectId; tenantId goes as a String. The cast requires the attached view to be a
     * TransportTwoFragment, and get(0) needs at least one stored user.
     */
    @Override
    public void getDetails() {
        TransportTwoFragment view = (TransportTwoFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getItemId());
        map.put("type", "T");
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().transportAnalysis(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TransportTwoBean>() {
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
                    public void onNext(TransportTwoBean selectProjectNameData) {
                        // hideLoading runs here and again in onCompleted or onError, so the
                        // indicator clears whether or not data arrives; null results are dropped.
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            view.setDetailsData(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
