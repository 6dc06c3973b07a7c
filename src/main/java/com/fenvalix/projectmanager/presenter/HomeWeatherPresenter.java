/*
 * Fetches weather, air quality and a module permission flag, and passes each result to
 * HomeWeatherFragment. Weather and air quality come from two separate Retrofit services, each
 * called with the location string and a fixed key argument. The permission check goes to the app's
 * own backend with the stored tenant id and token. All requests run on the IO scheduler, deliver
 * on the main thread and are handed to addSubscribe, and none of them shows a loading indicator.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.HomeWeatherFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.HFAirBean;
import com.fenvalix.projectmanager.model.bean.JHWeatherBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.presenter.contract.HomeWeatherContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 文件描述：天气和空气质量模块
 */

public class HomeWeatherPresenter extends HomeWeatherContract.Presenter{

    /**
     * Requests the weather for locate; the view is updated only when the response's result code
     * equals the string "200", and any other code is ignored.
     */
    @Override
    public void getWeather(String locate) {
        final HomeWeatherFragment view = getView();
        Subscription rxSubscription = HttpRestService.getInstance()
                .getJHRetrofitService().getWeather(locate, "YOUR_JUHE_WEATHER_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JHWeatherBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    // Weather errors are only logged; the fragment gets no callback at all.
                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(JHWeatherBean jhWeatherBean) {
                        if (jhWeatherBean != null) {
                            if ("200".equals(jhWeatherBean.getResultcode())) {
                            view.showWeather(jhWeatherBean);

                            }
                        }
                    }
                });
        this.addSubscribe(rxSubscription);
    }

    /**
     * Requests air quality for locate and forwards it only when the HeWeather6 list is non-null
     * and has at least one element; a response with an empty list is dropped.
     */
    @Override
    public void getAir(String locate) {
        final HomeWeatherFragment view = getView();
        Subscription rxSubscription = HttpRestService.getInstance()
                .getHFRetrofitService().getAir(locate, "YOUR_HEWEATHER_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HFAirBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As with weather, an air-quality error is only logged and the view is not
                        // told.
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(HFAirBean jhAirBean) {
                        if (jhAirBean != null && jhAirBean.getHeWeather6()!=null && jhAirBean.getHeWeather6().size()!=0) {
                            view.showAir(jhAirBean);
                        }
                    }
                });
        this.addSubscribe(rxSubscription);
    }

    /**
     * Checks the permission flag for one fixed module name; unlike the home screen's check, no
     * level parameter is sent, and failures do reach onFailed here.
     */
    @Override
    public void getFuctionFlag() {
        final HomeWeatherFragment view = getView();
        // Requires at least one stored user; get(0) throws on an empty user table.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> param = new HashMap<>();
        param.put("name", "施工日志");
        param.put("tenantId", tenantId);
        param.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService().getTwoAutho(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        this.addSubscribe(rxSubscription);
    }
}
