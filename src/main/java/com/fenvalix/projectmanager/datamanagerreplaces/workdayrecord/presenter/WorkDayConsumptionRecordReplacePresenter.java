/*
 * Loads the choices and results for the work-day statistics list shown by
 * DataStatisticsWorkerRecordListFragment. These are a project list, the item bill list for the
 * project the view reports, and a page of work-day statistics. The statistics are filtered by the
 * fragment's time range, project and build department. Each of the three public entry points
 * delegates to one private request method. Every request reads the tenant id from the first stored
 * user, sends the saved token, runs on the io scheduler and reports back on the main thread. The
 * loadingShow flag, set through setLoading, affects only the statistics request.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsWorkerRecordListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.presenter.contract.WorkDayConsumptionRecordReplaceContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class WorkDayConsumptionRecordReplacePresenter extends WorkDayConsumptionRecordReplaceContract.Presenter {
    /**
     * Starts true, so statistics requests show loading by default. setLoading(false) suppresses
     * only the showLoading call; hideLoading still runs when the request ends.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void selectProjectName() {
        getProjectName();
    }

    @Override
    public void selectQingdanName() {
        getQingDanName();
    }

    @Override
    public void statistics() {
        getWorkDayConsumptionStatistics();
    }

    private void getProjectName() {
        // getView must be a DataStatisticsWorkerRecordListFragment, or the cast throws. All three
        // request methods rely on this.
        final DataStatisticsWorkerRecordListFragment view = (DataStatisticsWorkerRecordListFragment) getView();
        // With no stored user row, get(0) throws before loading is shown or a request is made.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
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
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        // A null response or body leaves the view untouched, and onCompleted still
                        // hides loading. The project list handed to dataArrived is not
                        // null-checked.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>
                                    projectName = selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getQingDanName() {
        final DataStatisticsWorkerRecordListFragment view = (DataStatisticsWorkerRecordListFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The project id is read from the view at call time and sent as text through
        // String.valueOf.
        map.put("id",String.valueOf(view.getPorjectId()));
        // The window here is fixed: limitStart 0 and limitEnd 10, both sent as ints. Unlike the
        // statistics request, this one never varies its range.
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
                .subscribeOn(Schedulers.io())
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
                    public void onNext(SelectQingDanNameData selectQingDanNameData) {
                        if (selectQingDanNameData != null && selectQingDanNameData.getBody() != null) {
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>
                                    qingdanName = selectQingDanNameData.getBody().getItemBillModels();
                            // Results go to dataBack, not dataArrived, so the fragment receives
                            // item bill names and project names through separate methods.
                            view.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getWorkDayConsumptionStatistics() {
        final DataStatisticsWorkerRecordListFragment view = (DataStatisticsWorkerRecordListFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        // Every filter comes from the fragment's state at call time: start and other time, project
        // id, build department and the start offset.
        map.put("searchStartTime", view.getStartTime());
        map.put("searchEndTime", view.getOtherTime());
        map.put("projectId", view.getPorjectId());
        map.put("buildDepartId", view.getBuildDepartId());
        map.put("limitStart", view.getStartLimit());
        // limitEnd is the string "10" here but the int 10 in getQingDanName, so map values are not
        // typed the same way. Only limitStart, read from getStartLimit, differs between calls.
        map.put("limitEnd", "10");
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkDayRecord(map)
                .subscribeOn(Schedulers.io())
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
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() != null) {
                            // The whole response, not just its body, goes to dataToday, so the
                            // fragment reads the body itself.
                            view.dataToday(workDayStatisticsData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
