/*
 * Fetches a contract's column data for the second detail fragment. The tenant from the first
 * stored User row, the fragment's item id as contractId, the fixed type "L" and the saved token go
 * to getQualityColumn. A non-null reply is passed to setDetailsData. The request runs on the io
 * scheduler, its callbacks run on the main thread, and the subscription goes to the inherited
 * addSubscribe.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainDetailsTwoFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityDetailsTwoContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.QualityColumnBean;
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
 * getView() is cast to QualityBargainDetailsTwoFragment, so this presenter only works with that
 * fragment.
 */
public class QualityDetailsTwoPresenter extends QualityDetailsTwoContract.Presenter {
    @Override
    public void getDetails() {
        final QualityBargainDetailsTwoFragment view = (QualityBargainDetailsTwoFragment) getView();
        List<User> tempList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty user table makes get(0) throw before showLoading is reached.
        int tenantId = tempList.get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getItemId());
        map.put("type", "L");
        // Unlike getDetails in QualityDetailsPresenter, no projectId is sent, and tenantId is
        // again a String.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance().getRetrofitService()
                .getQualityColumn(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityColumnBean>() {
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
                    public void onNext(QualityColumnBean selectProjectNameData) {
                        // On success, hideLoading runs here and again in onCompleted, so the view
                        // must accept repeated calls.
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            view.setDetailsData(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
