/*
 * Fetches the work-day detail statistics for a set of filters and the permission flag for one
 * named function, then hands each result to WorkDayStatisticsDetailsReplaceFragment. Both methods
 * follow the same path: they cast the attached view, read the tenant id from the first stored User
 * and the token from SPTool, and build a parameter map. They then run the Retrofit call on the IO
 * scheduler and receive callbacks on the Android main thread. Each call is wrapped in showLoading
 * and hideLoading, reports errors through onFailed and registers its subscription with
 * addSubscribe. The two requests do not depend on each other and can be issued in any order.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.fragment.WorkDayStatisticsDetailsReplaceFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.presenter.contract.WorkDayConsumptionStatisticsDetailsReplaceContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkDayConsumptionStatisticsDetailsData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 *描述:工天统计
 */

public class WorkDayConsumptionStatisticsDetailsReplacePresenter extends WorkDayConsumptionStatisticsDetailsReplaceContract.Presenter {

    @Override
    public void getWordDayStatisticsDetails() {
        // The cast ties this presenter to WorkDayStatisticsDetailsReplaceFragment, so any other
        // attached view fails here with ClassCastException; final lets the anonymous subscriber
        // reach it.
        final WorkDayStatisticsDetailsReplaceFragment view = (WorkDayStatisticsDetailsReplaceFragment) getView();
        // Reads every stored User and uses the first one, so at least one row must exist,
        // otherwise get(0) throws before any loading indicator is shown.
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantid = user.get(0).getTenantId();
        view.showLoading();
        // Filter values come straight from the view's getters without any checks, so the server
        // receives whatever the fragment currently holds.
        Map<String, Object> map = new HashMap<>();
        map.put("signedtype", view.getSignType());
        map.put("projectId", view.getProjectId());
        map.put("buildDepartId", view.getBuildDepartId());
        map.put("searchStartTime", view.getOtherTime());//结束时间
        map.put("searchEndTime", view.getStartTime());//开始时间
        map.put("startpilenum", view.getStartZhuanghao());
        map.put("endpilenum", view.getEndZhuanghao());
        map.put("contractCode", view.getContractCode());
        map.put("name", view.getSearchName());

        // The tenant id is sent here in its string form.
        map.put("tenantId", String.valueOf(tenantid));
        String token = SPTool.getString("token", "");
        map.put("token", token);

        Observable<WorkDayConsumptionStatisticsDetailsData> observable = HttpRestService.getInstance().getRetrofitService().getWorkDayStatisticsDetails(map);
        // subscribeOn keeps the network call off the UI thread, and observeOn delivers every
        // callback on the main thread, where the view methods are called.
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkDayConsumptionStatisticsDetailsData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception message reaches the view; hideLoading is repeated
                        // here because onCompleted does not follow an error.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(WorkDayConsumptionStatisticsDetailsData detailsData) {
                        // A response without a body is ignored, so dataArrived is not called,
                        // while onCompleted still hides the loading indicator.
                        boolean isData = detailsData != null
                                && detailsData.getBody() != null;
                        if (isData) {
                            WorkDayConsumptionStatisticsDetailsData.BodyBean.ProjectMemberSignedBean details=detailsData.getBody().getProjectMemberSigned();
                            view.dataArrived(details);

                        }
                    }
                });
        addSubscribe(subscription);


    }

    @Override
    public void getFuctionFlag() {
        final WorkDayStatisticsDetailsReplaceFragment view = (WorkDayStatisticsDetailsReplaceFragment) getView();
        view.showLoading();
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantid = user.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "数据记录统计");
        // The tenant id goes in as an int here, unlike the string form sent by
        // getWordDayStatisticsDetails.
        map.put("tenantId", tenantid);
        String token = SPTool.getString("token", "");
        map.put("token", token);

        Observable<PlatformAuthoBean> observable = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        // The indicator is hidden as soon as the flag arrives and again in
                        // onCompleted; the bean is passed on without a null check.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }

                });
        addSubscribe(subscription);
    }
}
