/*
 * Requests one page of oil entries for the hand-input oil screen through the same getList endpoint
 * the other-list screen uses. It passes the fragment's start, type and search text, the first
 * stored User's tenant id and the saved token. Unlike the sibling presenters, it keeps the running
 * request in listSubscription and unsubscribes it before each new call, so each call cancels the
 * one before it. Responses are observed on the main thread and go to materialArrived when a body
 * exists, or to onFailed on error.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.HandInputOilFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.presenter.contract.HandInputOilContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class HandInputOilPresenter extends HandInputOilContract.Presenter {
    private boolean loadingShow = true;
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;

    public void setLoading(boolean loadingFlag) {
        loadingShow = loadingFlag;
    }

    @Override
    public void getMaterial() {
        // ClassCastException is thrown here if the attached view is not a HandInputOilFragment.
        HandInputOilFragment view = (HandInputOilFragment) getView();
        if (loadingShow) {
        }
        // A stored User row is required; an empty table makes get(0) throw before the earlier
        // request is cancelled.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 20);
        map.put("type", view.getType());
        map.put("tenantId", tenantId);
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        // Cancelling first keeps a slow response for an older search or page from reaching the
        // fragment once the newer request has started; on the first call the field is null and
        // nothing is cancelled.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The same Subscription is kept in the field for the next cancellation and is also passed
        // to addSubscribe.
        Subscription handInputMaterialList = listSubscription = HttpRestService.getInstance().getRetrofitService().getList(map)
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
                        // Only a response with a body is forwarded; a null body produces no
                        // callback to the fragment.
                        if (materialMachineOilData != null && materialMachineOilData.getBody() != null) {
                            view.materialArrived(materialMachineOilData);
                        }
                    }
                });
        addSubscribe(handInputMaterialList);
    }
}
