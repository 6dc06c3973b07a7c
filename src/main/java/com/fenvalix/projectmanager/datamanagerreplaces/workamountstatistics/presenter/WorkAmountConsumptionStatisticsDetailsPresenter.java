/*
 * Fetches the signed engineer work-amount detail for one project section and pile range and hands
 * it to the details fragment. getWordAmountStatisticsDetails delegates to getDetails, which reads
 * the filter values from the view and adds the stored tenant id and token. It then issues the
 * request on the IO scheduler and delivers the result on the main thread. A loading indicator is
 * shown before the request and hidden on either completion or error, and the subscription is
 * registered through addSubscribe.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.WorkAmountConsumptionStatisticsDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.presenter.contract.WorkAmountConsumptionStatisticsDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.WorkAmountDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkAmountConsumptionStatisticsDetailsPresenter extends WorkAmountConsumptionStatisticsDetailsContract.Presenter {
    private void getDetails() {
        // The attached view must be a WorkAmountConsumptionStatisticsDetailsFragment, otherwise
        // this cast throws ClassCastException before anything is shown.
        final WorkAmountConsumptionStatisticsDetailsFragment view = (WorkAmountConsumptionStatisticsDetailsFragment) getView();
        // Takes the tenant id of the first stored user row; with no user saved, get(0) throws
        // before any request is made.
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("projectId", view.getProjectId() );//项目id
        map.put("buildDepartId", view.getBuildDepartId() );//标段id
        map.put("searchStartTime", view.getOtherTime() );//搜索时间
        map.put("searchEndTime", view.getStartTime() );//搜索时间
        map.put("startpilenum", view.getStartZhuanghao() );//起始桩号
        map.put("endpilenum", view.getEndZhuanghao() );//结束桩号
        map.put("tenantId", userId);//租户id
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getWorkAmountStatisticsDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkAmountDetailBean>() {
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
                    public void onNext(WorkAmountDetailBean workAmountDetailBean) {

                        // A null response or one without a body is dropped silently, so the view
                        // gets no dataArrived call, but hideLoading still runs in onCompleted.
                        boolean resultStatus = (workAmountDetailBean != null) && (workAmountDetailBean.getBody() != null) ;

                        if (resultStatus ){
                            WorkAmountDetailBean.BodyBean.EngineerSignedBean details = workAmountDetailBean.getBody().getEngineerSigned();
                            view.dataArrived(details);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getWordAmountStatisticsDetails() {
        // Each call builds a fresh request from the view's current filter values, so repeated
        // calls start separate subscriptions.
        getDetails();
    }

}
