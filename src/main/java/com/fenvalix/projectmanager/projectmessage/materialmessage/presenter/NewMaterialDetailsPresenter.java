/*
 * Implements the material details presenter. Each method reads the tenant id from the first
 * locally stored user, builds a parameter map with the saved token, calls one endpoint on an IO
 * thread and hands the result to the NewMaterialDetailsFragment on the main thread. getDetails and
 * delete both use the same getBanZuId value, and getFuctionFlag turns the view's category into
 * permission names. Loading is shown before each request and hidden in every callback.
 */
package com.fenvalix.projectmanager.projectmessage.materialmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewMaterialDetailsFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewMaterialDetailsPresenter extends NewMaterialDetailsContract.Presenter {


    @Override
    public void getDetails() {
        // The cast needs the attached view to be a NewMaterialDetailsFragment; any other view
        // throws ClassCastException here.
        final NewMaterialDetailsFragment view = (NewMaterialDetailsFragment) getView();
        view.showLoading();
        // Precondition: at least one local user row exists, or get(0) throws
        // IndexOutOfBoundsException after showLoading has run.
        List<User> preV = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //租住Id
        int tenantId = preV.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The record id is sent as a string, and functionId is fixed at 0 instead of coming from a
        // function lookup.
        map.put("id",String.valueOf(view.getBanZuId()));
        map.put("functionId", 0);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getMaterialDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialDetailBean>() {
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
                    public void onNext(MaterialDetailBean integratedDetailsData) {
                        view.hideLoading();
                        // Details reach the view only when both the response and its body are
                        // present; otherwise the screen just stops loading.
                        if (integratedDetailsData != null && integratedDetailsData.getBody() != null) {

                            view.dataArrived(integratedDetailsData);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Deletes a single record by sending its id as a string under "list"; for example, id 42
     * becomes list="42". The tenant lookup runs before showLoading, so an empty user table fails
     * before the indicator appears.
     */
    @Override
    public void delete() {
        final NewMaterialDetailsFragment view = (NewMaterialDetailsFragment) getView();
        List<User> preV = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //租住Id
        int tenantId = preV.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("list", String.valueOf(view.getBanZuId()));
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().delectMessage(map)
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
                    public void onNext(BackData data) {
                        view.hideLoading();
                        // A null response is dropped, so deleteRes only ever receives a non-null
                        // BackData.
                        if (data != null) {
                            view.deleteRes(data);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Asks the server for the permission flags of the functions that match the view's category.
     */
    @Override
    public void getFuctionFlag() {
        final NewMaterialDetailsFragment view = (NewMaterialDetailsFragment) getView();
        view.showLoading();
        List<User> preV = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //租住Id
        int tenantId = preV.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // getType() must be non-null, or equals throws NullPointerException. A category other than
        // the three listed adds no "name" key, so the request goes out with only tenantId and
        // token.
        if (view.getType().equals("材料")){
            map.put("name", "材料信息");
        } else if (view.getType().equals("油料")){
            map.put("name", "油料信息");
        } else if (view.getType().equals("设备")){
            // Equipment maps to two function names, joined by a comma into one value.
            map.put("name", "机械信息,机车油耗记录统计");
        }
        // tenantId is put as an int here, while getDetails and delete send it as a string.
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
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
                        // Unlike the other handlers, this one forwards the response without a null
                        // check, so dataFuctionFlag receives whatever arrives, null included.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(rxSubscription);
    }

}
