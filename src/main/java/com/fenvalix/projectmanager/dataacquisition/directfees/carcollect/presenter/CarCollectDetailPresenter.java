/*
 * Loads and deletes a single vehicle collection record for the detail screen. Both methods follow
 * the same path: read the tenant from the first stored user, read the token from shared
 * preferences and the record id from the view, call the REST service on an IO thread, and deliver
 * the result on the main thread. The attached view must be a CarCollectDetailFragment, and at
 * least one user must be stored before either method runs.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.CarCollectDetailFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.carcollect.contract.CarCollectDetailContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class CarCollectDetailPresenter extends CarCollectDetailContract.Presenter {

    @Override
    public void getDetailInfo() {
        // The cast throws ClassCastException if the attached view is not a
        // CarCollectDetailFragment.
        final CarCollectDetailFragment view = (CarCollectDetailFragment) getView();


        // Only the first stored user is read; an empty table makes get(0) throw
        // IndexOutOfBoundsException before any loading indicator shows.
        List<User> listProjectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();

        int tenantId = listProjectName.get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // A missing token is sent as an empty string rather than left out.
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getCarId());
        map.put("tenantId", tenantId);


        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarRecordDetail(map)
                // subscribeOn:指定subscribe()发生在IO线程
                .subscribeOn(Schedulers.io())
                // observeOn:指定Subscriber的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅观察者，成功跟失败回调的处理
                .subscribe(new Subscriber<CarRecordInfo>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw exception message goes to the view; onCompleted does not follow
                        // an error, so the indicator is hidden here too.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CarRecordInfo cooks) {
                        // The indicator is hidden here and again in onCompleted, so it clears as
                        // soon as data arrives.
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String status_code = cooks.getStatusCode();
                            // Only status code "1" reaches the view; a null body or any other
                            // code, for example "0", ends silently with no error shown.
                            if ("1".equals(status_code)){
                                view.datailArrived(cooks);
                            }

                        }
                    }

                });
        addSubscribe(subscription);


    }
    @Override
    public void deleteCarCollect() {
        // Same setup as getDetailInfo: the same three parameters, token, id and tenantId, identify
        // the record to delete.
        final CarCollectDetailFragment view = (CarCollectDetailFragment) getView();


        List<User> listProjectName = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();

        int tenantId = listProjectName.get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getCarId());
        map.put("tenantId", tenantId);


        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteCarCollect(map)
                // subscribeOn:指定subscribe()发生在IO线程
                .subscribeOn(Schedulers.io())
                // observeOn:指定Subscriber的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                // 订阅观察者，成功跟失败回调的处理
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean request) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // Unlike the detail load, the status bean is forwarded without checking
                        // its code, so the view decides whether the delete succeeded.
                        view.deleteSucessed(request);

                    }

                });
        addSubscribe(subscription);


    }
}
