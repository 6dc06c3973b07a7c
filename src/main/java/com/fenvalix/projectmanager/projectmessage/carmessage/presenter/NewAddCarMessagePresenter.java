/*
 * Turns a vehicle form into server requests: it loads one car's details into the form, saves the
 * form either as a new car or as an update to an existing car, and fetches the fleet list that the
 * owner field is chosen from. Every request follows the same pattern. It reads the tenant id from
 * the first locally stored user, builds a key/value map from the fragment's getters plus the saved
 * token, runs the Retrofit call on the IO scheduler and delivers results on the main thread. The
 * view's loading state is shown before each call and hidden again in the callbacks.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarDetails;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewAddCarMessageFragment;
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
import www.hy.com.UserDao;

/**
 * Extends the add-car contract's presenter and declares no fields of its own; all the state it
 * uses lives in the view, the local database and the preferences store.
 */
public class NewAddCarMessagePresenter extends NewAddCarMessageContract.Presenter {


    /**
     * Entry point for saving a new car. The work is done in add(), which reads every form field at
     * call time, so the form must be filled in before this is called.
     */
    @Override
    public void addCar() {
        add();
    }

    /**
     * Entry point for loading the fleet choices. getCar() answers through the view's dataArrived
     * overload that takes a fleet list.
     */
    @Override
    public void selectCarTeam() {
        getCar();
    }

    /**
     * Fetches one car by the id the view reports and passes the whole response to
     * view.dataArrived, so the form can be filled in for editing.
     */
    @Override
    public void carMessageDetails() {
        // getView() is cast to the concrete fragment, so this presenter only works when attached
        // to NewAddCarMessageFragment; any other view type throws ClassCastException here.
        NewAddCarMessageFragment view = (NewAddCarMessageFragment) getView();
        // Loading is shown before the local database read, so if that read fails the indicator
        // stays visible and no callback will hide it.
        view.showLoading();
        List<User> list;
        UserDao userUao = HongYouApplication.getDaoSession().getUserDao();
        // Every stored user is loaded but only the first is used. If the user table is empty,
        // get(0) throws IndexOutOfBoundsException before any request starts, so at least one user
        // row must be stored.
        list = userUao.queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // tenantId is put as an int here, while updateCar puts it as text; the map's Object values
        // allow either.
        map.put("tenantId", tenantId);
        map.put("id", String.valueOf(view.getCarId()));
        // functionId is a fixed 0 for this lookup, unlike getCar, which looks its value up in the
        // local Function table.
        map.put("functionId", 0);
        map.put("token", SPTool.getString("token", ""));
        // Subscribing starts the request. subscribeOn moves the network work to the IO pool, and
        // observeOn runs all three callbacks on the main thread, where touching the view is
        // allowed.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarMessageDetails(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarDetails>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success hideLoading runs twice, once in onNext and again here, so the
                        // view must tolerate repeated hides.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A Throwable's message can be null, so onFailed may receive null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CarDetails data) {
                        view.hideLoading();
                        // A response without a body is dropped silently: loading is hidden, but
                        // the view gets neither data nor an error.
                        if (data != null && data.getBody() != null) {

                            view.dataArrived(data);

                        }
                    }
                });
        // Registered with the base presenter through addSubscribe, as every request in this class
        // is.
        addSubscribe(subscription);
    }

    /**
     * Sends the edited form as an update to the car identified by getCarId. The field keys match
     * add(), except that id is added and projectId and createby are left out.
     */
    @Override
    public void updateCar() {
        NewAddCarMessageFragment view = (NewAddCarMessageFragment)getView();
        view.showLoading();
        List<User> list;
        UserDao userUao = HongYouApplication.getDaoSession().getUserDao();
        list = userUao.queryBuilder().list();
        int tentId = list.get(0).getTenantId();
        // USER_ID is read with -1 as the default argument and sent as updateby.
        int createByID = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tentId));
        map.put("id", String.valueOf(view.getCarId()));
        // String.valueOf turns each getter result into text; for a null object reference it yields
        // the text "null", and that text would be sent as the field's value.
        map.put("vehiclename", String.valueOf(view.getCarName()));
        map.put("vehiclemodels", String.valueOf(view.getCarXinghao()));
        map.put("vehiclenumber", String.valueOf(view.getCarNumber()));
        // fleetId is put exactly as the getter returns it, while add() converts it with
        // String.valueOf.
        map.put("fleetId", view.getCarOwner());
        map.put("vehicletype", String.valueOf(view.getCarType()));
        map.put("drivername", String.valueOf(view.getCarDriver()));
        map.put("deadweight", String.valueOf(view.getZaiZhong()));
        map.put("ratedload", String.valueOf(view.getEDingZaiRong()));
        map.put("oilwear", String.valueOf(view.getOil()));
        map.put("vehiclelong", String.valueOf(view.getLong()));
        map.put("vehiclewide", String.valueOf(view.getWeight()));
        map.put("vehiclehigh", String.valueOf(view.getHeight()));
        map.put("volume", String.valueOf(view.getPingXiang()));
        map.put("addhigh", String.valueOf(view.getAddHeight()));
        map.put("addvolume", String.valueOf(view.getAddTiji()));
        map.put("overheadinformation", String.valueOf(view.getInfo()));
        map.put("updateby", String.valueOf(createByID));
        // contractCode is put unconverted here, and the same is done in add().
        map.put("contractCode",view.getContractCode());
        map.put("carrier",String.valueOf(view.getCarrier()));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateCar(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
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
                        // Any non-null BackData reaches updateRes without being examined; deciding
                        // success from its contents is left to the view.
                        if (data != null) {
                            view.updateRes(data);

                        }
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * Builds the create request. projectId comes from the stored "id" preference with 0 as the
     * default argument.
     */
    private void add() {
        NewAddCarMessageFragment view = (NewAddCarMessageFragment) getView();
        view.showLoading();
        int projectId = SPTool.getInt("id", 0);
        // -1 is the default argument for USER_ID, and the same value fills both createby and
        // updateby, so a new record starts with the same creator and updater.
        int createByID = SPTool.getInt("USER_ID", -1);
        List<User> list;
        UserDao userUao = HongYouApplication.getDaoSession().getUserDao();
        list = userUao.queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", String.valueOf(projectId));
        map.put("vehiclename", String.valueOf(view.getCarName()));
        map.put("vehiclemodels", String.valueOf(view.getCarXinghao()));
        map.put("vehiclenumber", String.valueOf(view.getCarNumber()));
        // Here fleetId is converted to text, while updateCar sends the raw getter value.
        map.put("fleetId", String.valueOf(view.getCarOwner()));
        map.put("vehicletype", String.valueOf(view.getCarType()));
        map.put("drivername", String.valueOf(view.getCarDriver()));
        map.put("deadweight", String.valueOf(view.getZaiZhong()));
        map.put("ratedload", String.valueOf(view.getEDingZaiRong()));
        map.put("oilwear", String.valueOf(view.getOil()));
        map.put("vehiclelong", String.valueOf(view.getLong()));
        map.put("vehiclewide", String.valueOf(view.getWeight()));
        map.put("vehiclehigh", String.valueOf(view.getHeight()));
        map.put("volume", String.valueOf(view.getPingXiang()));
        map.put("addhigh", String.valueOf(view.getAddHeight()));
        map.put("addvolume", String.valueOf(view.getAddTiji()));
        map.put("overheadinformation", String.valueOf(view.getInfo()));
        // tenantId goes in as an int, while the form fields around it are all text.
        map.put("tenantId", tenantId);
        map.put("createby", String.valueOf(createByID));
        map.put("updateby", String.valueOf(createByID));
        map.put("contractCode",view.getContractCode());
        map.put("carrier",String.valueOf(view.getCarrier()));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addCar(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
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
                        if (data != null) {

                            view.addRes(data);

                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the fleet list for the owner picker and passes only the body's fleet-info list to
     * the view.
     */
    private void getCar() {
        NewAddCarMessageFragment view = (NewAddCarMessageFragment) getView();
        // Loading is shown before the user and function lookups run, so a failure in either lookup
        // leaves it visible.
        view.showLoading();
        List<User> list;
        UserDao userUao = HongYouApplication.getDaoSession().getUserDao();
        list = userUao.queryBuilder().list();
        int tentId = list.get(0).getTenantId();
        FunctionDao functionUaoDao = HongYouApplication.getDaoSession().getFunctionDao();
        // Searches the local Function table for the row whose name equals this fixed string;
        // unique() returns null when no row matches.
        Function functionUser = functionUaoDao.queryBuilder().where(FunctionDao.Properties.FunctionName.eq("车辆信息")).unique();
        Map<String, Object> map = new HashMap<>();
        // Both paging bounds are sent as empty strings, unlike the car list, which sends an offset
        // and "10".
        map.put("limitStart", "");
        map.put("limitEnd", "");
        map.put("tenantId", tentId);
        // functionId is sent only when the local row exists; otherwise the key is left out of the
        // map entirely. Example: a stored row with id 7 sends functionId "7".
        if (functionUser != null)
            map.put("functionId", String.valueOf(functionUser.getId().intValue()));
        map.put("token", SPTool.getString("token", ""));
        // The result type here is CarTeamListBean; the fleet list it carries is delivered through
        // the dataArrived overload that is chosen by argument type.
        Subscription su3 = HttpRestService.getInstance().getRetrofitService().carTeamList(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(CarTeamListBean objectBaseWebservice) {
                        view.hideLoading();
                        if (objectBaseWebservice != null && objectBaseWebservice.getBody() != null) {
                            // The list is passed on as returned, with no null or empty check, so
                            // the view must handle an absent or empty list.
                            List<CarTeamListBean.BodyBean.FleetInfosBean> danwei = objectBaseWebservice.getBody().getFleetInfos();
                            view.dataArrived(danwei);
                        }
                    }
                });
        addSubscribe(su3);
    }
}
