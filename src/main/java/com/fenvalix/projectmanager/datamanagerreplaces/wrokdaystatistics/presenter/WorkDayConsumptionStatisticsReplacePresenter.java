/*
 * Loads the picker data and the paged work-day totals for
 * DataStatisticsWorkerStatisticsListFragment: the project list, the bill items of the chosen
 * project, and one page of statistics for a date range, project and build department. Every method
 * reads the tenant id from the first stored User and the token from SPTool. It runs its Retrofit
 * call on the IO scheduler and reports back on the main thread through its own view callback.
 * selectQingdanName and statistics read the project id from the view, so a project must be chosen
 * before they are called. The loadingShow flag, set through setLoading, decides only whether
 * statistics shows the loading indicator.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsWorkerStatisticsListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.presenter.contract.WorkDayConsumptionStatisticsReplaceContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;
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
 * 描述:统计消耗总工天
 */
public class WorkDayConsumptionStatisticsReplacePresenter extends WorkDayConsumptionStatisticsReplaceContract.Presenter {
    /**
     * Defaults to true, so statistics shows the indicator until setLoading(false) is called, and
     * the value stays as set for every later call.
     */
    private boolean loadingShow=true;
    public  void  setLoading(boolean loadingShow){
        this.loadingShow=loadingShow;
    }
    @Override
    public void selectProjectName() {
        // The cast means only DataStatisticsWorkerStatisticsListFragment can be attached here;
        // final lets the anonymous subscriber reach it.
        final DataStatisticsWorkerStatisticsListFragment view = (DataStatisticsWorkerStatisticsListFragment) getView();
        // Uses the tenant of the first stored User; with no User row, get(0) throws before the
        // request starts.
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantid = user.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantid));
        String token = SPTool.getString("token", "");
        map.put("token", token);
        Observable<SelectProjectNameData> observable = HttpRestService.getInstance().getRetrofitService().selectProjectName(map);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view only as e.getMessage(), and hideLoading runs here
                        // because onCompleted is not called after onError.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData projectNameData) {
                        boolean isData = projectNameData != null
                                && projectNameData.getBody() != null;
                        if (isData) {
                            // Only a non-null response with a body reaches dataArrived, and the
                            // list itself is passed on without checks.
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName=projectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void selectQingdanName() {
        final DataStatisticsWorkerStatisticsListFragment view = (DataStatisticsWorkerStatisticsListFragment) getView();

        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantid = user.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Lists bill items for the project currently chosen in the view, always with limitStart 0
        // and limitEnd 10, sent as integers rather than strings.
        map.put("id", String.valueOf(view.getPorjectId()));
        map.put("limitStart", 0);
        map.put("limitEnd",  10);
        map.put("tenantId", String.valueOf(tenantid));
        String token = SPTool.getString("token", "");
        map.put("token", token);
        Observable<SelectQingDanNameData> observable = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {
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
                    public void onNext(SelectQingDanNameData qingdanNameData) {
                        boolean isData = qingdanNameData != null
                                && qingdanNameData.getBody() != null;
                        if (isData) {
                            // Bill items go to dataBack, a separate callback from the dataArrived
                            // used for project names.
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = qingdanNameData.getBody().getItemBillModels();
                            view.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void statistics() {
        final DataStatisticsWorkerStatisticsListFragment view = (DataStatisticsWorkerStatisticsListFragment) getView();
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantid = user.get(0).getTenantId();

        // When loadingShow is false no indicator is shown, yet every callback below still calls
        // hideLoading.
        if(loadingShow==true){
            view.showLoading();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("searchStartTime", view.getStartTime());//统计开始时间
        map.put("searchEndTime", view.getOtherTime());//统计结束时间
        map.put("projectId", view.getPorjectId());
        map.put("buildDepartId", view.getBuildDepartId());
        // limitStart comes from the view's paging state as a string, and limitEnd is fixed at the
        // string "10", unlike the integer 10 that selectQingdanName sends.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("tenantId", String.valueOf(tenantid));
        String token = SPTool.getString("token", "");
        map.put("token", token);

        Observable<WorkDayStatisticsData> observable = HttpRestService.getInstance().getRetrofitService().getWorkDayStatistics(map);
        Subscription subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkDayStatisticsData>() {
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
                    public void onNext(WorkDayStatisticsData workDayStatisticsData) {
                        boolean isData = workDayStatisticsData != null
                                && workDayStatisticsData.getBody() != null;
                        if (isData) {
                            // The whole response, not just its body, goes to dataToday, and
                            // nothing is delivered when the body is missing.
                            view.dataToday(workDayStatisticsData);
                        }
                    }
                    });
        addSubscribe(subscription);
    }



}
