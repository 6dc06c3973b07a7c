/*
 * Supplies data to the home fragment. Each public method reads what it needs from
 * HomeNoFuctionFragment and local storage, fires one Retrofit request on the IO scheduler, and
 * passes the parsed bean to a matching view method on the main thread. The chart, bill-list and
 * both quality-task-count requests use the main REST service with the saved token, and all except
 * the bill list also send the first stored User's tenant id as a string. Weather and air quality
 * come from separate services and are keyed only by city name. The methods share no fields and can
 * be called in any order, and each registers its own subscription through addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.HomeNoFuctionFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BillListBean;
import com.fenvalix.projectmanager.model.bean.HFAirBean;
import com.fenvalix.projectmanager.model.bean.HomeTimeCostGraphBean;
import com.fenvalix.projectmanager.model.bean.JHWeatherBean;
import com.fenvalix.projectmanager.model.bean.QualityTaskCountBean;
import com.fenvalix.projectmanager.presenter.contract.HomeNoFuctionFragmentContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class HomeNoFuctionFragmentPresenter extends HomeNoFuctionFragmentContract.Presenter {

    @Override
    public void requestChartData() {
        // Each method here casts the view the same way, so the presenter must be attached to a
        // HomeNoFuctionFragment.
        HomeNoFuctionFragment view = (HomeNoFuctionFragment) getView();
        // At least one User must be stored; get(0) throws on an empty table before any request is
        // sent.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        // Here the tenant id is sent as a String, whereas the material list presenters put it in
        // as an int.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getChartData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeTimeCostGraphBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the error message and the loading state reach the view, so a failed
                        // chart request does not leave the indicator showing.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(HomeTimeCostGraphBean detailsBean) {
                        // hideLoading runs on onNext, onError and onCompleted, so the indicator is
                        // cleared on every outcome, even a null bean; a normal run calls it twice,
                        // from onNext and then from onCompleted.
                        view.hideLoading();
                        // A null bean skips initChartData without any failure being reported.
                        if (detailsBean != null) {
                            view.initChartData(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void getWeather(String cityName) {
        HomeNoFuctionFragment view = (HomeNoFuctionFragment) getView();
        // This request uses the separate weather service instead of the main REST one and sends
        // only the city name and an app key, with no token or tenant.
        Subscription subscription = HttpRestService.getInstance().getJHRetrofitService().getWeather(cityName, "YOUR_JUHE_APP_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JHWeatherBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; unlike the chart request, the fragment is not
                        // notified.
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(JHWeatherBean jhWeatherBean) {
                        // Only a result code of "200" counts as success; calling equals on the
                        // literal also handles a null result code without throwing.
                        if (jhWeatherBean != null && "200".equals(jhWeatherBean.getResultcode())) {
                            view.showWeather(jhWeatherBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void getAir(String cityName) {
        HomeNoFuctionFragment view = (HomeNoFuctionFragment) getView();
        // Air quality comes from another dedicated service with its own key, queried with the same
        // kind of city name as the weather.
        Subscription subscription = HttpRestService.getInstance().getHFRetrofitService().getAir(cityName,"YOUR_HEWEATHER_APP_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HFAirBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(HFAirBean hfAirBean) {
                        // A non-empty HeWeather6 list is required; a null or empty list is
                        // dropped, and errors above are only logged, so the fragment is told
                        // nothing in those cases.
                        if (hfAirBean!=null&&hfAirBean.getHeWeather6()!=null&&hfAirBean.getHeWeather6().size()!=0){
                            view.showAir(hfAirBean);
                        }

                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void getBillList() {
        HomeNoFuctionFragment view = (HomeNoFuctionFragment) getView();
        // An empty User table makes get(0) throw here as well, before the request is made.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Only projectId and token are sent for the bill list.
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription=HttpRestService.getInstance().getRetrofitService().getBillList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BillListBean>() {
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
                    public void onNext(BillListBean billListBean) {
                        // Any non-null bean is forwarded; no body check is made here, unlike the
                        // chart and material responses.
                        if (billListBean !=null){
                            view.setBillList(billListBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getQualityTaskCount() {
        HomeNoFuctionFragment view = (HomeNoFuctionFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Type 0 is what separates this request from getQualityTaskCount1, which calls the same
        // endpoint with type 1; this result goes to setQualityTaskCount.
        map.put("type", 0);
        map.put("projectId", view.getProjectId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getQualityTaskCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityTaskCountBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each count request reports its own error, so if both fail, onFailed is
                        // called twice.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(QualityTaskCountBean qualityTaskCount) {
                        if (qualityTaskCount !=null){
                            view.setQualityTaskCount(qualityTaskCount);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void getQualityTaskCount1() {
        HomeNoFuctionFragment view = (HomeNoFuctionFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The request matches getQualityTaskCount except for type 1, and its result goes to
        // setQualityTaskCount1, so the two counts reach separate setters.
        map.put("type", 1);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getQualityTaskCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityTaskCountBean>() {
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
                    public void onNext(QualityTaskCountBean qualityTaskCount1) {
                        if (qualityTaskCount1 !=null){
                            view.setQualityTaskCount1(qualityTaskCount1);
                        }

                    }
                });
        addSubscribe(subscription);
    }
}
