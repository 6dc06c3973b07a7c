/*
 * Loads the data for the oil statistics list screen: project names, bill item names for a project,
 * and one page of oil statistics. Each public contract method delegates to a private request
 * method that reads the tenant id from the first stored User, builds a parameter map with the
 * saved token, runs the Retrofit call on the io scheduler and delivers results on the main thread.
 * Results go to DataStatisticsOilStatisticsListFragment, and loadingShow lets callers suppress the
 * loading indicator for the statistics request only.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsOilStatisticsListFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.OilStatisticRes;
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

public class StatisticsOilTodayPresenter extends StatisticsOilTodayContract.Presenter {
    /**
     * Defaults to true; it gates showLoading in getOilStatistics alone, while hideLoading still
     * runs when that request ends.
     */
    private boolean loadingShow = true;

    /**
     * Set this to false before calling today() to refresh statistics without a loading indicator;
     * the value stays in force for later calls until it is changed again.
     */
    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    /**
     * 获取所有的项目名称
     */


    @Override
    public void selectProjectName() {
        // The project list arrives later, through dataArrived.
        getProjectName();
    }

    @Override
    public void selectQingdanName() {
        getQingDanName();
    }

    @Override
    public void today() {
        getOilStatistics();
    }

    private void getProjectName() {
        // The cast requires the presenter to be attached to
        // DataStatisticsOilStatisticsListFragment; another view type throws ClassCastException.
        final DataStatisticsOilStatisticsListFragment view = (DataStatisticsOilStatisticsListFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty user table makes get(0) throw before the request is sent.
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token", ""));

        @SuppressWarnings("unchecked") Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        // A null response or a missing body is ignored, so dataArrived is not
                        // called; loading still ends in onCompleted.
                        boolean hasBack = selectProjectNameData != null && selectProjectNameData.getBody() != null;
                        if (hasBack) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    private void getQingDanName() {
        final DataStatisticsOilStatisticsListFragment view = (DataStatisticsOilStatisticsListFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();

        // getPorjectId returns a String, so String.valueOf turns a null id into the text "null"
        // rather than leaving the key out.
        params.put("id", String.valueOf(view.getPorjectId()));
        // The bill lookup always sends limitStart 0 and limitEnd 10 as integers, whereas
        // getOilStatistics sends its limits as strings.
        params.put("limitStart", 0);
        params.put("limitEnd", 10);
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token", ""));
        @SuppressWarnings("unchecked") Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectQingDanName(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        // As with projects, only a non-null response with a body reaches dataBack.
                        boolean hasBack = selectQingDanNameData != null && selectQingDanNameData.getBody() != null;
                        if (hasBack) {
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody().getItemBillModels();
                            view.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getOilStatistics() {
        final DataStatisticsOilStatisticsListFragment view = (DataStatisticsOilStatisticsListFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        // When a caller has cleared loadingShow, no indicator is shown, but onCompleted and
        // onError still call hideLoading.
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("searchStartTime", view.getStartTime());
        params.put("searchEndTime", view.getEndTime());
        params.put("projectId", view.getPorjectId());
        params.put("buildDepartId", view.getBuildDepartId());
        // limitStart is taken from the view while limitEnd stays "10" on every call, so only the
        // start value can vary between requests.
        params.put("limitStart", view.getStartLimit());
        params.put("limitEnd", "10");
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token", ""));
        @SuppressWarnings("unchecked") Subscription subscription = HttpRestService.getInstance().getRetrofitService().getOilStatistics
                (params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OilStatisticRes>() {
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
            public void onNext(OilStatisticRes workDayStatisticsData) {
                boolean hasBack = workDayStatisticsData != null && workDayStatisticsData.getBody() != null;
                if (hasBack) {
                    // The full response object is passed on rather than just its body, so the
                    // fragment reads the body fields itself.
                    view.dataToday(workDayStatisticsData);
                }
            }
        });

        addSubscribe(subscription);


    }
}
