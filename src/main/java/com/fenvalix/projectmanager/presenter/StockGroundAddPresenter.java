/*
 * Presenter that submits a new stock ground record from StockGroundAddFragment's form.
 * addStockGround delegates to add, which gathers the project id and user id from preferences, the
 * tenant from the first stored User row, and the name, distance and pile number from the view. add
 * posts these with the token and, on the main thread, passes the response's status code to addRes.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.StockGroundAddFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.StockGroundAddContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StockGroundAddPresenter extends StockGroundAddContract.Presenter {

    @Override
    public void addStockGround() {
        add();
    }

    private void add() {

        final StockGroundAddFragment view = (StockGroundAddFragment) getView();
        view.showLoading();

        // The project id comes from the "id" preference, so an unset value is sent as "0". An
        // unset "USER_ID" makes createby and updateby both "-1".
        int id = SPTool.getInt("id", 0);
        int createbyId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("projectId", String.valueOf(id));
        map.put("distance", view.getDistance());
        map.put("name", view.getName());
        map.put("pilenum", view.getRoadZhuanghao());
        // tenantId goes in as an int, while projectId, createby and updateby are strings.
        map.put("tenantId", tenantId);
        // On creation, the same user is recorded as both creator and last updater.
        map.put("createby", String.valueOf(createbyId));
        map.put("updateby", String.valueOf(createbyId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addStock(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        // A null response is ignored. Otherwise only the status code string is
                        // passed on, and its interpretation is left to addRes.
                        if (null == backData) return;

                        String add = backData.getStatusCode();
                        view.addRes(add);
                    }
                });
        addSubscribe(subscription);
    }
}
