/*
 * Drives the add-vehicle screen for CarAddFragment through two requests. addCar posts the vehicle
 * fields from the view with the tenant id, the stored user id as both creator and updater, and the
 * token. It passes the server's status code back through addRes. selectCarTeam loads the tenant's
 * fleet list, with the functionId of the local function named for vehicle information when one
 * exists, and passes it to dataArrived. Both run on the IO scheduler, report on the main thread
 * and register their Subscription with addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.CarAddFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.presenter.contract.CarAddContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.DaoSession;
import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

/**
 * 车辆
 */

public class CarAddPresenter extends CarAddContract.Presenter {


    /**
     * Public entry point; the request is built in add.
     */
    @Override
    public void addCar() {
        add();
    }

    /**
     * Public entry point; the fleet list request is built in getCar.
     */
    @Override
    public void selectCarTeam() {
        getCar();
    }

    private void add() {
        final CarAddFragment view = (CarAddFragment) getView();
        view.showLoading();
        // Defaults to -1 when USER_ID is not stored, giving createby and updateby "-1".
        int createbyId = SPTool.getInt("USER_ID", -1);
        DaoSession daoSession = HongYouApplication.getDaoSession();
        List<User> users = daoSession.getUserDao().queryBuilder().list();
        // Only the first stored User's tenant is used; an empty table makes get(0) throw after
        // showLoading.
        User user = users.get(0);
        final int tenantId = user.getTenantId();

        Map<String, Object> params = new HashMap<>();


        // Each view value is converted with String.valueOf, so an object getter returning null
        // sends the text "null" rather than omitting the field.
        params.put("vehiclename", String.valueOf(view.getCarName()));

        params.put("vehiclemodels", String.valueOf(view.getCarXinghao()));

        params.put("vehiclenumber", String.valueOf(view.getCarNumber()));

        // The fleet chosen as the car's owner is sent under the key fleetId.
        params.put("fleetId",String.valueOf(view.getCarOwner()));

        params.put("vehicletype",String.valueOf(view.getCarType()));

        params.put("drivername", String.valueOf(view.getCarDriver()));
        params.put("deadweight", String.valueOf(view.getZaiZhong()));
        params.put("ratedload", String.valueOf(view.getRate()));
        params.put("oilwear", String.valueOf(view.getOil()));
        params.put("vehiclelong", String.valueOf(view.getLong()));
        params.put("vehiclewide", String.valueOf(view.getWeight()));
        params.put("vehiclehigh", String.valueOf(view.getHeight()));
        params.put("volume", String.valueOf(view.getPingXiang()));
        params.put("addhigh", String.valueOf(view.getAddHeight()));
        params.put("addvolume", String.valueOf(view.getAddTiji()));
        params.put("overheadinformation", String.valueOf(view.getInfo()));
        // tenantId goes into the map as an int here, while the other requests in these presenters
        // send it as a String.
        params.put("tenantId", tenantId);
        params.put("createby", String.valueOf(createbyId));
        // createby and updateby carry the same id, since a new record is created and last updated
        // by the same user.
        params.put("updateby", String.valueOf(createbyId));
        // contractCode is put in unconverted, so unlike the fields above it is sent exactly as the
        // getter returns it.
        params.put("contractCode", view.getContractCode());
        params.put("carrier",String.valueOf(view.getCarrier()));
        params.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().addCar(params)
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
                            // The raw status code is handed to addRes, so the view decides whether
                            // it means success.
                            String add = backData.getStatusCode();
                            view.addRes(add);
                        }
                    }
                });
        addSubscribe(subscribe);
    }



    private void getCar() {
        final CarAddFragment view = (CarAddFragment) getView();
        view.showLoading();
        DaoSession daoSession = HongYouApplication.getDaoSession();
        List<User> users = daoSession.getUserDao().queryBuilder().list();
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        // greenDAO's unique() returns null when no function has this name and throws when more
        // than one does.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("车辆信息")).unique();
        Map<String, Object> params = new HashMap<>();
        params.put("limitStart", "");
        params.put("limitEnd", "");
        params.put("tenantId", tenantId);
        // functionId is only added when the function row exists; its Long id is narrowed to int
        // before conversion to text.
        if (manage != null) {
            params.put("functionId", String.valueOf(manage.getId().intValue()));
        }
        params.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().carTeamList(params)
                .subscribeOn(Schedulers.io())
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

                        boolean bo = carTeamListBean != null;
                        boolean body = carTeamListBean.getBody() != null;
                        // Only when both the response and its body are present is the FleetInfos
                        // list passed to dataArrived.
                        if (bo & body) {
                            List<CarTeamListBean.BodyBean.FleetInfosBean> danwei = carTeamListBean.getBody().getFleetInfos();
                            view.dataArrived(danwei);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
