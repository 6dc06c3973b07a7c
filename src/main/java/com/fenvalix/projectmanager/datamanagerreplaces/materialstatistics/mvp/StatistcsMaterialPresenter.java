/*
 * Drives the material statistics list screen. Each of the three public entry points sends one
 * Retrofit request and hands the result back to the attached view, which is cast to the concrete
 * list fragment. Every request reads the tenant id from the first stored user row and the saved
 * token, and takes its query values, such as project id, dates and page start, from that same
 * fragment. Each request's Subscription is passed to addSubscribe, and a flag set through
 * setLoading decides whether the statistics request shows a spinner.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsMaterialStatisticsListFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class StatistcsMaterialPresenter extends StatisticsMaterialContract.Presenter {
    private static final String TAG = "TAG";

    /**
     * Read only by getMaterialStatistics. When it is false, that request starts without
     * showLoading, but its terminal callbacks still call hideLoading.
     */
    private boolean loadingShow = true;

    /**
     * Takes effect on the next today() call and stays in force for every later call until it is
     * set again.
     */
    public void setLoading(boolean loading) {
        loadingShow = loading;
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
    public void today() {
        getMaterialStatistics();
    }

    /**
     * Fetches the tenant's project names and delivers them to the view through dataArrived.
     */
    private void getProjectName() {
        DataStatisticsMaterialStatisticsListFragment view = (DataStatisticsMaterialStatisticsListFragment) getView();
        // Takes the first row of the local user table. list().get(0) throws
        // IndexOutOfBoundsException when no user is stored, so this must run only after a user has
        // been saved.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        // The call runs on the io scheduler and its callbacks run on the Android main thread, so
        // the view methods below are invoked on the UI thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                        // RxJava calls only one of onCompleted or onError, so hideLoading appears
                        // in both to close the spinner on either path.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i(TAG, "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        // A null response or body is skipped without calling dataArrived. The
                        // spinner is still closed by the terminal callback.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the bill names for the project currently selected in the view and delivers them
     * through dataBack.
     */
    private void getQingDanName() {
        DataStatisticsMaterialStatisticsListFragment view = (DataStatisticsMaterialStatisticsListFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The project id is read from the view when this runs, so a project must already be chosen
        // there. The id is sent as a string, and paging is fixed at 0 and 10.
        map.put("id", String.valueOf(view.getPorjectId()));
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i(TAG, "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectQingDanNameData selectQingDanNameData) {
                        if (selectQingDanNameData != null && selectQingDanNameData.getBody() != null) {
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody().getItemBillModels();
                            view.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the material statistics for the date range, project and build department that the view
     * currently holds.
     */
    private void getMaterialStatistics() {
        DataStatisticsMaterialStatisticsListFragment view = (DataStatisticsMaterialStatisticsListFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        if (loadingShow) view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("searchStartTime", view.getStartTime());
        map.put("searchEndTime", view.getOtherTime());
        map.put("projectId", view.getPorjectId());
        map.put("buildDepartId", view.getBuildDepartId());
        // The page start comes from the view while the end is fixed at the string "10". To page
        // through results, the view changes what getStartLimit returns between calls.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialStatics(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialStatisticRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i(TAG, "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MaterialStatisticRes workDayStatisticsData) {
                        // Passes the whole response, not only its body, once the body is known to
                        // be non-null.
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() != null)
                            view.dataToday(workDayStatisticsData);
                    }
                });
        addSubscribe(subscription);
    }
}
