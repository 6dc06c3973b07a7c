/*
 * Loads one page of child entries under a measure-project bill for MeasureProjectNextListFragment.
 * The bill id, search text and page offset are read from the fragment, combined with the tenant
 * from the first stored user row, and sent with a fixed page size. The result comes back on the
 * main thread and is passed to setList, with the loading indicator shown before the call and
 * hidden on result, completion or error.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.measureproject.MeasureProjectNextListFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.contract.MeasureProjectNextListContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MeasureProjectNextListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeasureProjectNextListPresenter extends MeasureProjectNextListContract.Presenter {

    @Override
    public void getList() {
        final MeasureProjectNextListFragment view = (MeasureProjectNextListFragment) getView();
        view.showLoading();
        // get(0) requires at least one locally stored user row and throws
        // IndexOutOfBoundsException otherwise.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("itemBillId", view.getItemBillId());
        // searchName is put into the map exactly as the fragment returns it, so an empty or null
        // filter is forwarded to the service unchanged.
        map.put("searchName", view.getSearchName());
        map.put("limitStart", view.getStartLimit());
        // The page size is sent as the String "10" here, while MeasureProjectListPresenter sends
        // it as an int.
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMeasureProjectNextList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MeasureProjectNextListBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(MeasureProjectNextListBean danweiData) {
                        view.hideLoading();
                        // The bean is forwarded only when its list is non-null, so a response
                        // without a list leaves the fragment's current rows in place.
                        if (danweiData != null && danweiData.getList() != null) {
                            view.setList(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
