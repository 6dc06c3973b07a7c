/*
 * Drives the second machine-rent details screen. getDetails reads the tenant from the first stored
 * User row and the token from SPTool, then requests the column layout for the fragment's contract
 * id on the io scheduler. A non-null MachineRentColumnBean is handed to setDetailsData on the main
 * thread; an error goes to onFailed, and the loading indicator is hidden on next, error and
 * completion.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentDetailsTwoFragment;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentDetailsTwoContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MachineRentColumnBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * getDetails casts getView() to MachineRentDetailsTwoFragment, so this presenter only works when
 * bound to that fragment.
 */
public class MachineRentDetailsTwoPresenter extends MachineRentDetailsTwoContract.Presenter {
    @Override
    public void getDetails() {
        final MachineRentDetailsTwoFragment view = (MachineRentDetailsTwoFragment) getView();
        //获取租户ID
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        // With no User row stored, the get(0) above throws IndexOutOfBoundsException before
        // showLoading runs.
        int tenantID = user.getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("contractId",view.getItemId());
        map.put("type","E");
        // No projectId is sent here: contractId, type, tenant and token make up the whole query.
        map.put("tenantId",String.valueOf(tenantID));
        map.put("token",SPTool.getString("token",""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getMachineRentColumn(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MachineRentColumnBean>() {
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
                    public void onNext(MachineRentColumnBean machineRentColumnBean) {
                        view.hideLoading();
                        if (machineRentColumnBean != null){
                            view.setDetailsData(machineRentColumnBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
