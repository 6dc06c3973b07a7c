/*
 * Presenter for ProfessionTwoFragment with a single request. getDetails reads the tenant from the
 * first stored User and posts contractAnalysis with the fragment's contract id, the fixed type
 * "P", the tenant and the saved token. The bean arrives on the main thread and goes to
 * setDetailsData. The subscription is registered through addSubscribe.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.profession.ProfessionTwoFragment;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionTwoContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProfessionTwoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 专项合同详情
 */
public class ProfessionTwoPresenter extends ProfessionTwoContract.Presenter {

    /**
     * Unlike ProfessionTotalDetailsPresenter.getDetails, this map carries no projectId. The result
     * goes to setDetailsData instead of setDetails.
     */
    @Override
    public void getDetails() {
        final ProfessionTwoFragment view = (ProfessionTwoFragment) getView();
        view.showLoading();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // If the User table is empty, get(0) throws before the request is built.
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getItemId());
        map.put("type", "P");
        // tenantId is sent as a String, as in the other presenter's getDetails.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .contractAnalysis(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfessionTwoBean>() {
                    @Override
                    public void onCompleted() {
                        // On success onNext and onCompleted both hide the loading indicator, so
                        // the hide happens twice.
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
                    public void onNext(ProfessionTwoBean selectProjectNameData) {
                        view.hideLoading();
                        // A null bean is ignored, leaving the fragment's current details
                        // unchanged.
                        if (selectProjectNameData != null) {
                            view.setDetailsData(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
