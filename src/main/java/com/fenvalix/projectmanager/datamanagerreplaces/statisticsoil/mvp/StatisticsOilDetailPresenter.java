/*
 * Fetches the signed oil statistics detail and the user's function permissions for the detail
 * fragment. Each method reads the tenant id from the first locally stored User, builds a parameter
 * map with the saved token, and sends a Retrofit request whose work runs on the io scheduler while
 * its callbacks run on the main thread. Results reach the fragment through datailArrived or
 * dataFuctionFlag, and each subscription is registered with addSubscribe.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.fragment.StatisticOilDetailFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.OilStatisticResInfo;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class StatisticsOilDetailPresenter extends StatisticsOilDetailContract.Presenter {

    @Override
    public void getDetail() {
        // getView is cast to StatisticOilDetailFragment, so this presenter only works when
        // attached to that fragment; any other view type throws ClassCastException.
        final StatisticOilDetailFragment view = (StatisticOilDetailFragment)getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty user table makes get(0) throw IndexOutOfBoundsException before loading is shown
        // or any request is sent.
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("storagetype", view.getStoragetype());
        params.put("projectId", view.getProjectId());
        params.put("buildDepartId", view.getQingDanId());
        params.put("contractCode", view.getContract());
        params.put("searchStartTime", view.getOtherTime());
        params.put("searchEndTime", view.getStartTime());
        params.put("name", view.getSearchName());
        params.put("tenantId", tenantId);
        params.put("code", view.getCode());
        @SuppressWarnings("unchecked") Subscription subscription = HttpRestService.getInstance().getRetrofitService().getOilStatisticsInfo(params).subscribeOn
                (Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OilStatisticResInfo>() {
            @Override
            public void onCompleted() {
                Log.i("TAG", "onCompleted");
                // Loading is hidden on both completion and error, so the indicator clears
                // whichever way the stream ends.
                view.hideLoading();

            }

            @Override
            public void onError(Throwable e) {
                view.onFailed(e.getMessage());
                Log.i("TAG", "onError");
                view.hideLoading();

            }

            @Override
            public void onNext(OilStatisticResInfo oilStatisticResInfo) {

                Log.i("TAG", "onNext");
                // Only a response whose status code is the string "1" is forwarded; any other
                // code, or a null response, is dropped without a message and the view just sees
                // loading end.
                if (oilStatisticResInfo != null && "1".equals(oilStatisticResInfo.getStatusCode())){
                    OilStatisticResInfo.BodyBean.OilSignedBean data = oilStatisticResInfo.getBody().getOilSigned();
                    view.datailArrived(data);
                }

            }
        });

        addSubscribe(subscription);


    }

    @Override
    public void getFuctionFlag() {
        final StatisticOilDetailFragment mView = (StatisticOilDetailFragment)getView();
        mView.showLoading();


        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        // The permission lookup is keyed by the fixed module name 数据记录统计 together with the tenant
        // id and token.
        params.put("name","数据记录统计");
        params.put("tenantId",tenantId);
        params.put("token",com.fenvalix.projectmanager.utils.SPTool.getString("token", ""));

        @SuppressWarnings("unchecked") Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PlatformAuthoBean>() {
            @Override
            public void onCompleted() {
                Log.i("TAG", "onCompleted");
                mView.hideLoading();

            }

            @Override
            public void onError(Throwable e) {
                mView.onFailed(e.getMessage());
                Log.i("TAG", "onError");
                mView.hideLoading();

            }

            @Override
            public void onNext(PlatformAuthoBean fuctionBean) {

                // Loading is hidden before the flag is delivered, and onCompleted hides it again
                // afterward, so hideLoading can run twice per request.
                mView.hideLoading();
                // Unlike getDetail, no status code is checked here; the whole bean goes to the
                // fragment as received.
                mView.dataFuctionFlag(fuctionBean);

            }
        });

        addSubscribe(subscription);


    }
}
