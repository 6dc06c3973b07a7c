/*
 * Presenter behind OilAddFragment that handles two requests: one submits a new material built from
 * the form fields, the other loads the unit list. Both read the tenant id from the first stored
 * User and the token from SPTool, and both run the Retrofit call on the io scheduler with
 * callbacks on the main thread. Loading is shown before each call and hidden in every callback,
 * and the Subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.OilAddFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.presenter.contract.OillAddContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class OillAddPresenter extends OillAddContract.Presenter {


    /**
     * Submits the material form through add().
     */
    @Override
    public void addProjectMember() {
        add();
    }

    @Override
    public void selectUnit() {
        getDanWei();
    }


    /**
     * Builds the new material from the view's fields. It needs at least one stored User, because
     * get(0) on an empty list throws before any request is sent.
     */
    private void add() {
        final OilAddFragment view = (OilAddFragment) getView();
        view.showLoading();
        // createbyId is the saved USER_ID, or -1 when none is stored, and it fills both createby
        // and updateby.
        int createbyId = SPTool.getInt("USER_ID", -1);
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Most form values are converted with String.valueOf before sending; tenantId goes in as
        // an int, and contractCode and token are put as returned.
        map.put("name", String.valueOf(view.getMaterialName()));
        map.put("type", String.valueOf(view.getType()));
        map.put("unit",String.valueOf(view.getUnitId()));
        map.put("materialmodel", String.valueOf(view.getMoudle()));
        map.put("price", String.valueOf(view.getPrice()));
        map.put("innerprice", String.valueOf(view.getInnerPrice()));
        map.put("supplier", String.valueOf(view.getSupplier()));
        map.put("tenantId",tenantId);
        map.put("createby", String.valueOf(createbyId));
        map.put("updateby", String.valueOf(createbyId));
        map.put("contractCode", view.getContractCode());
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .addMessage(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<BackData>() {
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

            // The raw statusCode string is handed to addRes whatever its value, so the view
            // decides what counts as success. A null response is ignored.
            @Override
            public void onNext(BackData backData) {
                view.hideLoading();
                if (backData != null) {
                    String add = backData.getStatusCode();
                    view.addRes(add);
                }
            }
        });

        addSubscribe(subscription);
    }


    /**
     * Loads unit entries for the tenant, sending limitStart and limitEnd as empty strings. Any
     * response with a non-null body passes getUnitSetVos to dataArrived without a status-code
     * check.
     */
    private void getDanWei() {
        final OilAddFragment view = (OilAddFragment) getView();
        view.showLoading();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", "");
        map.put("limitEnd", "");
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getDanWei(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                        .mainThread()).subscribe(new Subscriber<DanweiData>() {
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
                    public void onNext(DanweiData danweiData) {
                        view.hideLoading();
                        boolean code = (danweiData != null) && (danweiData.getBody() != null);
                        if (code) {
                            List<DanweiData.BodyBean.UnitSetVosBean> danwei = danweiData.getBody().getUnitSetVos();
                            view.dataArrived(danwei);
                        }
                    }
                });

        addSubscribe(subscription);
    }
}
