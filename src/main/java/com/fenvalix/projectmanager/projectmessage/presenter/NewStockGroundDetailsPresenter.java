/*
 * Backs the stock ground detail screen: it loads one stock ground record, deletes it and fetches
 * the permission flags of a named function. Each method reads the tenant from the first stored
 * user and builds a parameter map with the saved token and the view's machine id or filter values.
 * It then subscribes on the RxJava IO scheduler and observes on the Android main thread. Replies
 * and failures go to NewStockGroundDetailsFragment, which must be the view getView returns; the
 * loading indicator is shown before each request and hidden in every callback.
 */
package com.fenvalix.projectmanager.projectmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.StockGroundDetailsBean;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewStockGroundDetailsContract;
import com.fenvalix.projectmanager.projectmessage.stockground.NewStockGroundDetailsFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewStockGroundDetailsPresenter extends NewStockGroundDetailsContract.Presenter {

    /**
     * Fetches the stock ground detail record for the view's machine id through stockGroundDetails,
     * narrowed by the view's project status and enable status.
     */
    @Override
    public void getBanZuMumberDetails() {
        final NewStockGroundDetailsFragment view = (NewStockGroundDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();
        Map<String, Object> jsonparams = new HashMap<>();
        // Id and tenant are turned into strings here while functionId stays the Integer 0; the two
        // status values keep whatever type the view getters return.
        jsonparams.put("id", String.valueOf(view.getMachineId()));
        jsonparams.put("functionId", 0);
        jsonparams.put("tenantId",String.valueOf(tenantId));
        jsonparams.put("projectStatus", view.getProjectState());
        jsonparams.put("enableStatus", view.getEnableStatus());
        jsonparams.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .stockGroundDetails(jsonparams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockGroundDetailsBean>() {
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
                    public void onNext(StockGroundDetailsBean banZuMemberlsitInfo) {
                        view.hideLoading();
                        // Only a null response is skipped; unlike the list screen, a response with
                        // no body still reaches dataArrived.
                        if (banZuMemberlsitInfo != null) {
                            view.dataArrived(banZuMemberlsitInfo);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Deletes the stock ground shown by the view; the machine id is sent as a string under the key
     * list, and the tenant is also stringified.
     */
    @Override
    public void deleteProjectMember() {
        final NewStockGroundDetailsFragment view = (NewStockGroundDetailsFragment) getView();
        // The user lookup runs before showLoading, so an empty user table throws before the
        // indicator appears.
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> jsonparams = new HashMap<>();
        jsonparams.put("list", String.valueOf(view.getMachineId()));
        jsonparams.put("tenantId",String.valueOf(tenantId));
        jsonparams.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .deleteStock(jsonparams)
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
                    public void onNext(BackData onlyResponse) {
                        // Clearing the indicator before the null check keeps it hidden even when
                        // deleteRes is skipped.
                        view.hideLoading();
                        if (onlyResponse != null) {
                            view.deleteRes(onlyResponse);
                        }
                    }
                });
        addSubscribe(subscription);
    }
    /**
     * 获取料场信息权限
     */
    @Override
    public void getFuctionFlag() {
        final NewStockGroundDetailsFragment view = (NewStockGroundDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list()
                .get(0).getTenantId();
        Map<String, Object> jsonparams = new HashMap<>();
        // The fixed name selects which function's permission flags come back; the list presenter
        // sends the same string.
        jsonparams.put("name", "料场信息");
        // Here tenantId goes in as an Integer, not as the string used by the two requests above.
        jsonparams.put("tenantId", tenantId);
        jsonparams.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(jsonparams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // No null check: a null bean is forwarded to dataFuctionFlag.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
