/*
 * Loads one page of list data for the hand-input "other" list screen. getMaterial gathers the
 * paging start, type and search text from the fragment, the tenant id of the first locally stored
 * User and the saved token, and sends them through the REST service's getList call. The request
 * runs on the IO scheduler and its callbacks run on the Android main thread, where a response with
 * a body goes to materialArrived and an error message to onFailed. setLoading only sets a flag
 * that getMaterial reads.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.HandInputMaterialOtherListFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.presenter.contract.HandInputMaterialOtherListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class HandInputMaterialOtherListPresenter extends HandInputMaterialOtherListContract.Presenter {
    /**
     * Defaults to true and is changed only through setLoading.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loadingFlag) {
        loadingShow = loadingFlag;
    }

    @Override
    public void getMaterial() {
        // The cast ties this presenter to a HandInputMaterialOtherListFragment; any other attached
        // view type throws ClassCastException here.
        HandInputMaterialOtherListFragment view = (HandInputMaterialOtherListFragment) getView();
        if (loadingShow) {
        }
        // At least one User row must be stored locally, because get(0) on an empty list throws
        // IndexOutOfBoundsException before any request is built; when several rows exist, only the
        // first row's tenant is used.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", view.getStartLimit());
        // This value stays at 20 whatever getStartLimit returns, so a start of 40 still sends
        // limitEnd 20.
        map.put("limitEnd", 20);
        map.put("type", view.getType());
        map.put("tenantId", tenantId);
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        Subscription handInputMaterialList = HttpRestService.getInstance().getRetrofitService().getList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialMachineOilData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MaterialMachineOilData materialMachineOilData) {
                        // A null response or null body is dropped: the fragment then gets neither
                        // materialArrived nor onFailed.
                        if (materialMachineOilData != null && materialMachineOilData.getBody() != null) {
                            view.materialArrived(materialMachineOilData);
                        }
                    }
                });
        // An earlier request from this method is not cancelled here, so each call adds another
        // subscription.
        addSubscribe(handInputMaterialList);
    }
}
