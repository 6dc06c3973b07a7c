/*
 * Saves an edited material record to the server and loads the list of measurement units for the
 * OilUpdateFragment that getView() is cast to. Both requests read the tenant id from the first
 * stored user row and build a parameter map that ends with the token saved in SPTool. Each
 * Retrofit call runs on the io scheduler and delivers its callbacks on the Android main thread.
 * The view is told to show loading before the call and to hide it from onNext, onError and
 * onCompleted. Each subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.OilUpdateFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.presenter.contract.OillUpdateContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OillUpdatePresenter extends OillUpdateContract.Presenter {

    /**
     * The public contract methods only delegate, so the request code lives in the private add()
     * and getDanWei().
     */
    @Override
    public void addProjectMember() {
        add();
    }

    @Override
    public void selectUnit() {
        getDanWei();
    }

    private void add() {
        // A missing USER_ID preference yields -1, which is sent as updateby "-1". The tenant
        // lookup below takes the first row of the user table, so with no stored user it throws
        // IndexOutOfBoundsException before showLoading runs.
        final int createbyId = SPTool.getInt("USER_ID", -1);
        // 租户id
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().
                list().get(0).getTenantId();
        final OilUpdateFragment view = (OilUpdateFragment) getView();
        view.showLoading();

        // Values built with + "" are sent as strings, so a null getter result there becomes the
        // text "null" rather than a missing key; the id and contractCode values go in as returned.
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getMaterialId());//材料id
        map.put("name", view.getMaterialName() + "");//材料名称
        map.put("type", view.getType() + "");//材料类别
        map.put("unit", view.getUnitId() + "");//计量单位
        map.put("materialmodel", view.getMoudle() + "");//规格型号
        map.put("price", view.getPrice() + "");//定额价格
        map.put("innerprice", view.getInnerPrice() + "");//内部价格
        map.put("supplier", view.getSupplier() + "");//供应商
        map.put("updateby", createbyId + "");//修改人
        map.put("contractCode", view.contractCode());
        map.put("tenantId", tenantId + "");//租户id
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the HTTP work off the main thread, and observeOn(mainThread)
        // brings the callbacks back so the view can update its widgets.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateMessage(map)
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

                    // Only the response's status code reaches updataRes. A null response skips the
                    // call, and the view is left with just the loader hidden.
                    @Override
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String add = backData.getStatusCode();
                            view.updataRes(add);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    //单位集合
    private void getDanWei() {
        // Unlike add(), loading is shown before the tenant lookup, so an empty user table throws
        // after the spinner is already visible.
        final OilUpdateFragment view = (OilUpdateFragment) getView();
        view.showLoading();
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", "");
        map.put("limitEnd", "");
        map.put("tenantId", tenantId + "");
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDanWei(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DanweiData>() {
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
                        // Only the body's unitSetVos list reaches dataArrived. A null response or
                        // body skips the call, while a null list inside a present body is still
                        // passed on.
                        if (danweiData != null && danweiData.getBody()
                                != null) {
                            List<DanweiData.BodyBean.UnitSetVosBean> danwei = danweiData
                                    .getBody().getUnitSetVos();
                            view.dataArrived(danwei);
                        }
                    }

                });

        addSubscribe(subscription);

    }
}
