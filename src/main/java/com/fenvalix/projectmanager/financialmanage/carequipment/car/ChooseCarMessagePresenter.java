/*
 * Loads pages of car records and deletes cars for the car-choosing fragment, using the REST
 * service through RxJava. Each request reads the tenant id from the first locally stored user and
 * builds a parameter map from the fragment's getters plus the saved token. It then runs the call
 * on the io scheduler and delivers results to the fragment on the Android main thread. Both
 * methods cast the presenter's view to ChooseCarMessageFragment, so this presenter only works with
 * that fragment.
 */
package com.fenvalix.projectmanager.financialmanage.carequipment.car;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ChooseCarMessagePresenter extends ChooseCarMessageContract.Presenter {

    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    @Override
    public void carMessage() {
        getCarMessage();
    }

    @Override
    public void deleteCar() {
        // Throws ClassCastException if the attached view is not a ChooseCarMessageFragment.
        final ChooseCarMessageFragment view = (ChooseCarMessageFragment) getView();

        //登录成功后获取登录实体信息
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // At least one stored user row is required; with an empty table get(0) throws before any
        // request is made.
        int tenantId = users.get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The car id is sent as a string under the key list, and tenantId is also stringified
        // here.
        map.put("list", String.valueOf(view.getCarId()));
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        // The call runs on the io scheduler, and observeOn moves every callback below onto the
        // main thread so they can touch the fragment's views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteCar(
                map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success, onNext has already hidden the loading indicator, so
                        // hideLoading can run twice for one request.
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
                        // A null response is dropped without telling the fragment.
                        if (backData != null) {
                            view.deleteRes(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getCarMessage() {
        final ChooseCarMessageFragment view = (ChooseCarMessageFragment) getView();

        if (loadingShow) {
        }

        //登录成功后获取登录实体信息
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Paging uses the fragment's start value with limitEnd fixed to the string 10. Unlike
        // deleteCar, tenantId and functionId go in as ints.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("functionId", 0);
        // A filter key is sent only when its value is non-empty: if getProjects returns "", the
        // map has no projectIds entry. A null value would throw here.
        if (!view.getProjects().equals("")) {
            map.put("projectIds", view.getProjects());
        }
        if (!view.getSupplier().equals("")) {
            map.put("supplier", view.getSupplier());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarMessage(
                map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Subscriber<CarData>() {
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
                    public void onNext(CarData carData) {
                        // The fragment is only called when the response has a body; this request
                        // never shows or hides the loading indicator.
                        if (carData != null && carData.getBody() != null) {
                            view.dataArrived(carData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
