/*
 * Serves a searchable item list whose request type is fixed to "设备", plus delete and permission
 * lookups for ChoseSearchMaterialFragment. Every call reads the tenant from the first stored user,
 * adds the saved token, runs on the io scheduler and reports to the fragment on the main thread.
 * getMaterial loads a page, delete removes the item the view names and shows loading while it
 * runs, and getFuctionFlag picks the permission name from the view's type. Each subscription is
 * passed to addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ChoseSearchMaterialFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ChoseSearchMaterialPresenter extends ChoseSearchMaterialContract.Presenter {

    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void getMaterial() {
        // getMaterial only delegates to the public mateial, so calling mateial directly has the
        // same effect.
        mateial();
    }

    @Override
    public void delete() {
        final ChoseSearchMaterialFragment view = (ChoseSearchMaterialFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // Loading is shown after the tenant lookup, so an empty user table throws before any
        // indicator appears.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The item id is stored as an int here, while tenantId on the next line is converted to a
        // string.
        map.put("list", view.getItemId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().delectMessage(map)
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
                        if (backData != null) {
                            view.deleteRes(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends no loading calls, so a page load never shows an indicator.
     */
    public void mateial() {
        final ChoseSearchMaterialFragment view = (ChoseSearchMaterialFragment) getView();
        if (loadingShow) {
        }
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("functionId", 0);
        map.put("limitStart", view.getStartLimit());
        // limitEnd is the Integer 10 here, not the string "10" that the car list sends.
        map.put("limitEnd", 10);
        // The list request always sends type "设备", whatever getType returns; getType only affects
        // getFuctionFlag.
        map.put("type", "设备");
        map.put("tenantId", tenantId);
        map.put("searchName", view.getSearchName());
        if (!view.getProjects().equals("")) {
            map.put("projectIds", view.getProjects());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getList(map)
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
                        // A response with a null body leaves the fragment untouched, and no
                        // failure is reported.
                        if (materialMachineOilData != null && materialMachineOilData.getBody() != null) {
                            view.materialArrived(materialMachineOilData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {

        final ChoseSearchMaterialFragment view = (ChoseSearchMaterialFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // A type other than "材料", "油料" or "设备" adds no name, and the request is still sent with
        // only tenantId and token. A null type throws NullPointerException after showLoading has
        // already run.
        if (view.getType().equals("材料")) {
            map.put("name", "材料信息");
        } else if (view.getType().equals("油料")) {
            map.put("name", "油料信息");
        } else if (view.getType().equals("设备")) {
            map.put("name", "机械信息");
        }
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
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
                        // The bean is forwarded with no null check, unlike the list response.
                        view.dataFuctionFlag(fuctionBean);

                    }
                });
        addSubscribe(subscription);
    }

}
