/*
 * Fetches water-meter data for the detail screen over Retrofit with RxJava 1. getList loads the
 * project's equipment of type "WM", and getDetail loads one meter's live state by serial number.
 * Each call builds a parameter map from the view's ids, the stored token and the tenant id of the
 * first locally stored user. It runs the request on the IO scheduler and delivers the callbacks on
 * the Android main thread. Each subscription is handed to the inherited addSubscribe.
 */
package com.fenvalix.projectmanager.smartsite.water.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AllEquipmentBean;
import com.fenvalix.projectmanager.model.bean.NewStateBean;
import com.fenvalix.projectmanager.smartsite.water.WaterDetailFragment;
import com.fenvalix.projectmanager.smartsite.water.contract.WaterDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class WaterDetailPresenter extends WaterDetailContract.Presenter{
    @Override
    public void getList() {
        //获取View
        final WaterDetailFragment view = (WaterDetailFragment) getView();
        // Loading is shown before the request is built, and every callback path below hides it
        // again.
        view.showLoading();
        //构造请求参数Map
        Map<String, Object> params = new HashMap<>();
        String token = SPTool.getString("token", "");
        int projectId = view.getProjectId();
        params.put("token", token);
        params.put("projectId", projectId);
        params.put("type", "WM");
        //获取当前用户
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The first row of the local user table is taken as the current user. An empty table makes
        // get(0) throw IndexOutOfBoundsException before any request is sent.
        User userBean = userList.get(0);
        params.put("tenantId", userBean.getTenantId());
        // The network work runs on the IO scheduler and the callbacks run on the main thread, so
        // the view methods called below run on the UI thread.
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getAllEquipment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllEquipmentBean>() {

                    //订阅结束
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    //接收异常
                    @Override
                    public void onError(Throwable e) {
                        // In RxJava 1 a stream ends with either onError or onCompleted, never
                        // both, so the loading indicator has to be hidden here as well. The
                        // message passed to onFailed can be null if the throwable has none.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(AllEquipmentBean allEquipmentBean) {

                        view.hideLoading();
                        // A null item skips setList and leaves the current list as it is. Loading
                        // was already hidden on the line above.
                        if (allEquipmentBean != null) {
                            view.setList(allEquipmentBean);
                        }

                    }


                });
        // Hands the subscription to the inherited addSubscribe instead of dropping the handle.
        addSubscribe(subscribe);
    }

    @Override
    public void getDetail() {
        //获取View
        final WaterDetailFragment view = (WaterDetailFragment) getView();
        view.showLoading();
        //构造请求参数Map
        Map<String, Object> params = new HashMap<>();
        // The view's serial number is sent under devsn. Together with the project and tenant ids,
        // it selects the meter whose live state is requested.
        String serialNo = view.getSerialNo();
        int projectId = view.getProjectId();
        params.put("devsn", serialNo);
        params.put("projectId", projectId);
        //获取当前用户
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // This is the same first-user lookup as in getList, so an empty user table throws here
        // before anything is sent.
        User userBean = userList.get(0);
        params.put("tenantId", userBean.getTenantId());

        String token = SPTool.getString("token", "");
        params.put("token", token);
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getWaterState(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewStateBean>() {

                    //订阅结束
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    //接收异常
                    @Override
                    public void onError(Throwable e) {
                        // onError replaces onCompleted on failure, so hideLoading is repeated
                        // here.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(NewStateBean data) {
                        view.hideLoading();
                        // Unlike getList, this passes data on without a null check, so dataArrived
                        // receives whatever the stream emits.
                        view.dataArrived(data);
                    }


                });
        // Passes the subscription to the inherited addSubscribe.
        addSubscribe(subscribe);
    }

}
