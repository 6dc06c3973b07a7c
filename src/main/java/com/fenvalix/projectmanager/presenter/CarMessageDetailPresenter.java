/*
 * Backs the vehicle detail screen for CarMessageDetailsFragment. carMessageDetails fetches one
 * vehicle by the id the view supplies, along with the function list that comes with the reply, and
 * passes both to the view. deleteCar sends that same id for deletion and returns the server's
 * status code through deleteRes. Both take the tenant from the first stored User, add the stored
 * token and answer on the main thread.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.CarMessageDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarDetails;
import com.fenvalix.projectmanager.presenter.contract.CarMessageDetailsContract;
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
 * 车辆详情
 */

public class CarMessageDetailPresenter extends CarMessageDetailsContract.Presenter {
    /**
     * Public entry point; the request is built in getCarMessageDetails.
     */
    @Override
    public void carMessageDetails() {
        getCarMessageDetails();
    }

    /**
     * Public entry point; the request is built in delete.
     */
    @Override
    public void deleteCar() {
        delete();
    }


    private void getCarMessageDetails() {
        final CarMessageDetailsFragment view = (CarMessageDetailsFragment) getView();
        // Loading is shown before the User lookup, so an empty User table throws at get(0) while
        // the indicator is already up.
        view.showLoading();
        DaoSession daoSession = HongYouApplication.getDaoSession();
        List<User> users = daoSession.getUserDao().queryBuilder().list();
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        // Looks up the local function row named for vehicle information; greenDAO's unique() gives
        // null if none exists and throws if several match.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("车辆信息")).unique();
        Map<String, Object> params = new HashMap<>();
        // tenantId is sent as an int in this request but as a String in delete below.
        params.put("tenantId", tenantId);
        params.put("id", String.valueOf(view.getCarId()));
        if (manage != null) {
            // functionId is added only when the function row exists; the Long id is narrowed to
            // int first.
            params.put("functionId", String.valueOf(manage.getId().intValue()));
        }
        params.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getCarMessageDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarDetails>() {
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
                    public void onNext(CarDetails carDetails) {
                        view.hideLoading();
                        boolean bo = carDetails != null;
                        boolean body = carDetails.getBody() != null;
                        // When the reply and its body are present, the function list goes to
                        // dataFuction before the vehicle details go to dataArrived. The view
                        // therefore receives them in that order.
                        if (bo & body) {
                            CarDetails.BodyBean.VehicleInformationBean cardetails = carDetails.getBody().getVehicleInformation();
                            List<CarDetails.FunctionBean> function= carDetails.getFunction();
                            view.dataFuction(function);
                            view.dataArrived(cardetails);
                        }

                    }
                });
        addSubscribe(subscribe);
    }

    private void delete() {
        final CarMessageDetailsFragment view = (CarMessageDetailsFragment) getView();
        DaoSession daoSession = HongYouApplication.getDaoSession();
        List<User> users = daoSession.getUserDao().queryBuilder().list();
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        // Here loading is shown only after the tenant lookup succeeds.
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // The delete request sends this single car id under the key list.
        params.put("list", String.valueOf(view.getCarId()));
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().deleteCar(params)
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
                        // A non-null reply hands its raw status code to deleteRes; the view
                        // decides what the code means.
                        if (backData != null) {
                            String delete = backData.getStatusCode();
                            view.deleteRes(delete);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
