/*
 * Turns the fields of the vehicle-edit fragment into a request map and sends it to the updateCar
 * service call, and separately loads the fleet list that the fragment offers as choices. Both
 * public entry points delegate to private workers. Each worker reads the tenant from the first
 * stored User row and the token from SPTool, runs the Retrofit observable on the io scheduler and
 * delivers on the Android main thread. Results go back to the fragment through updateRes or
 * dataArrived, and each Subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.CarUpdateFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.presenter.contract.CarUpdateContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class CarUpdatePresenter extends CarUpdateContract.Presenter {
    @Override
    public void updateCar() {
        update();
    }

    @Override
    public void selectCarTeam() {
        getCar();
    }


    /**
     * 修改车辆信息
     */
    private void update() {
        // The cast assumes the attached view is a CarUpdateFragment; any other view type throws
        // ClassCastException here, before loading is shown.
        final CarUpdateFragment view = (CarUpdateFragment) getView();
        view.showLoading();
        // Requires at least one User row: on an empty table get(0) throws
        // IndexOutOfBoundsException and no request is sent.
        User company = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0);
        int tenantId = company.getTenantId();
        // This user is recorded as updateby; -1 is the fallback passed when no USER_ID is stored,
        // and it is then sent as the text "-1".
        int createbyId= SPTool.getInt("USER_ID",-1);
        Map<String, Object> map = new HashMap();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("id", String.valueOf(view.getCarId()));
        map.put("vehiclename", String.valueOf(view.getCarName()));
        map.put("vehiclemodels", String.valueOf(view.getCarXinghao()));
        map.put("vehiclenumber", String.valueOf(view.getCarNumber()));
        // fleetId and contractCode are put as the fragment returns them, while every other field
        // is wrapped in String.valueOf.
        map.put("fleetId", view.getCarOwner());
        map.put("vehicletype", String.valueOf(view.getCarType()));
        map.put("drivername", String.valueOf(view.getCarDriver()));
        map.put("deadweight", String.valueOf(view.getZaiZhong()));
        map.put("ratedload", String.valueOf(view.getRate()));
        map.put("oilwear", String.valueOf(view.getOil()));
        map.put("vehiclelong", String.valueOf(view.getLong()));
        map.put("vehiclewide", String.valueOf(view.getWeight()));
        map.put("vehiclehigh", String.valueOf(view.getHeight()));
        map.put("volume", String.valueOf(view.getPingXiang()));
        map.put("addhigh", String.valueOf(view.getAddHeight()));
        map.put("addvolume", String.valueOf(view.getAddTiji()));
        map.put("overheadinformation", String.valueOf(view.getInfo()));
        map.put("updateby", String.valueOf(createbyId));
        map.put("contractCode", view.contractCode());
        map.put("carrier", String.valueOf(view.getCarrier()));
        map.put("token",SPTool.getString("token",""));
        // subscribeOn moves the network call off the caller's thread and observeOn brings
        // callbacks back to the main thread, so the view methods below run on the UI thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                updateCar(map).
                subscribeOn(Schedulers.io())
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
                        // On success hideLoading runs here and again in onCompleted. Only a
                        // non-null response reaches updateRes, which receives the raw status code
                        // string for the fragment to interpret.
                        view.hideLoading();
                        if (backData != null) {
                            String update = backData.getStatusCode();
                            view.updateRes(update);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * 获取车队数据
     */
    private void getCar() {
        final CarUpdateFragment view = (CarUpdateFragment) getView();
        view.showLoading();
        User company = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0);
        int tenantId = company.getTenantId();
        // greenDAO unique() yields null when no Function row has this name, and the check below
        // handles that by leaving functionId out of the request.
        Function manage =  HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("车辆信息")).unique();
        Map<String, Object> map = new HashMap();
        // Empty limit values are sent as empty strings, unlike the tenantId put next, which goes
        // in as a number rather than text.
        map.put("limitStart", "");
        map.put("limitEnd", "");
        map.put("tenantId", tenantId);
        if(manage!=null)
        {
            map.put("functionId", String.valueOf(manage.getId().intValue()));
        }
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                carTeamList(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarTeamListBean>() {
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
                    public void onNext(CarTeamListBean carTeamListBean) {
                        view.hideLoading();
                        // With a null response or body, dataArrived is never called, and the
                        // fragment only sees loading hidden.
                        if (carTeamListBean != null && carTeamListBean.getBody() != null) {
                            List<CarTeamListBean.BodyBean.FleetInfosBean> danwei = carTeamListBean.getBody().getFleetInfos();
                            view.dataArrived(danwei);
                        }
                    }
                });
        addSubscribe(subscription);
    }


}
