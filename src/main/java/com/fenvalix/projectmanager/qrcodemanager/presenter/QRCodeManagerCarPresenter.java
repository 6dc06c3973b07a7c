/*
 * Fetches one page of vehicle QR-code records and hands it back to the car list fragment. The
 * fragment supplies the page start, project filter and search text. The tenant id comes from the
 * first stored user and the token from shared preferences. The request runs on the IO scheduler
 * and its results are observed on the main thread.
 */
package com.fenvalix.projectmanager.qrcodemanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.qrcodemanager.QRCodeManagerCarListFragment;
import com.fenvalix.projectmanager.qrcodemanager.presenter.contract.QRCodeManagerCarContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QRCodeManagerCarPresenter extends QRCodeManagerCarContract.Presenter {
    @Override
    public void getCarQrcodeList() {
        final QRCodeManagerCarListFragment view = (QRCodeManagerCarListFragment) getView();
        //获取tenantId
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        params.put("limitStart", view.getStartLimit());
        // The page end is fixed and sent as the string "9", while limitStart comes from the
        // fragment.
        params.put("limitEnd", "9");
        params.put("tenantId", tenantId);
        // projectIds is sent only when the fragment's project string is non-empty. getProjects
        // must not return null, or equals throws before the request is built.
        if (!view.getProjects().equals("")) {
            //如果传项目Id
            params.put("projectIds", view.getProjects());
        }
        params.put("searchName", view.getSearchName());
        params.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarMessage(params)
                .subscribeOn(Schedulers.io())                //内部切换到子线程
                .observeOn(AndroidSchedulers.mainThread())   //转换到主线程，之后可以操作UI
                .subscribe(new Subscriber<CarData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    //网络连接失败
                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the fragment as the exception message, and nothing is
                        // retried.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(CarData carData) {
                        view.getCarQRCodeListResponse(carData);
                    }
                });
        // The subscription is registered through addSubscribe from the contract's base presenter.
        addSubscribe(subscription);
    }
}
