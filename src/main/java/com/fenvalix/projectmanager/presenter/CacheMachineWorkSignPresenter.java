/*
 * Submits a machine sign-in for the CacheMachineSignDetailFragment view. sign calls doSign, which
 * builds a parameter map. The map holds the tenant id of the first locally stored User, the stored
 * USER_ID as creator and the stored token. The rest comes from the view: project, machine, start
 * pile number, address and coordinates, all stamped with the server time. It posts the map through
 * getMachineWorkSign on the IO scheduler and reports the reply on the main thread.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.CacheMachineSignDetailFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.presenter.contract.CacheMachineWorkSignContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.DaoSession;
import www.hy.com.User;

/**
 * 机械签到
 */

public class CacheMachineWorkSignPresenter extends CacheMachineWorkSignContract.Presenter {


    @Override
    public void sign() {
        doSign();
    }

    private void doSign() {
        // The cast requires the attached view to be a CacheMachineSignDetailFragment, or it throws
        // ClassCastException.
        final CacheMachineSignDetailFragment view = (CacheMachineSignDetailFragment) getView();
        view.showLoading();
        DaoSession daoSession = HongYouApplication.getDaoSession();
        // Only the first stored User supplies the tenant id; an empty User table makes get(0)
        // throw after showLoading has already run.
        List<User> users = daoSession.getUserDao().queryBuilder().list();
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        // A missing USER_ID yields -1, which is sent as createby "-1".
        final int createbyId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", view.getProjectId());
        params.put("materialInfoId", view.getMachineId());

        params.put("buildDepartId", view.getQingDanId());

        params.put("tenantId", String.valueOf(tenantId));
        params.put("signedflag",view.getSignedflag());

        // The same server time is written to signeddate, updateat and createat, so the three
        // values are identical.
        params.put("signeddate", view.getSeverTime());

        params.put("updateat", view.getSeverTime());
        params.put("createat", view.getSeverTime());

        // Sign-in sends startpilenum, while the sign-off presenter sends endpilenum for the same
        // machine.
        params.put("startpilenum",view.getStartZhuanghao());

        params.put("signedaddress",view.getAddress());


        params.put("code", view.getMachineCode());
        params.put("name", view.getMachineName());
        params.put("unitprice",view.getMachinePrice());

        // Coordinates go out under latitude and longitude as strings; the sign-off request names
        // them signedoutlatitude and signedoutlongitude instead.
        params.put("latitude", String.valueOf(view.getLatitude()));
        params.put("longitude",String.valueOf(view.getLongtitude()));


        params.put("createby", String.valueOf(createbyId));
        params.put("materialmodel",view.getMachineXinghao());
        params.put("belongid","19");

        params.put("contractCode",view.contractCode());

        params.put("token", SPTool.getString("token", ""));

        // The sign-off presenter's doSign calls this same service method, so the fields in the map
        // are what separate a sign-in from a sign-out.
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getMachineWorkSign(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RengGongSign>() {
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
                    public void onNext(RengGongSign cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // Any non-null reply reaches dataSignSuccess without a status check; a
                        // null reply only clears the loading indicator.
                        if (cooks != null) {
                            RengGongSign signSuccess = cooks;
                            view.dataSignSuccess(signSuccess);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
