/*
 * Drives the data-statistics list screen with three independent server queries: the tenant's
 * project names, the bill (qingdan) names of the selected project, and a paged work-amount
 * consumption statistic. Each public contract method delegates to a private method. That method
 * builds a parameter map from the DataStatisticsAmountStatisticsListFragment plus the tenant id of
 * the first stored user and the saved token, subscribes on the IO scheduler and delivers on the
 * main thread. Results go to dataArrived, dataBack and dataToday respectively. The loadingShow
 * flag lets callers suppress the spinner for the statistics query only.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsAmountStatisticsListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.presenter.contract.WorkAmountConsumptionStatisticsReplaceContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkAmountStatisticsData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkAmountConsumptionStatisticsReplacePresenter extends WorkAmountConsumptionStatisticsReplaceContract.Presenter {

    /**
     * Only consulted by getWorkAmountConsumptionStatistics; the project and bill lookups show the
     * spinner regardless. Defaults to true.
     */
    private boolean loadingShow = true;

    /**
     * Takes effect on the next statistics() call. For example, after setLoading(false),
     * statistics() skips showLoading, yet its onCompleted or onError still calls hideLoading.
     */
    public void setLoading(boolean loading){
        loadingShow = loading;
    }
    //查询项目名称列表
    @Override
    public void selectProjectName() {
        getProjectName();
    }

    //查询清单名称列表
    @Override
    public void selectQingdanName() {
        getQingDanName();
    }

    //查询工程量消耗统计
    @Override
    public void statistics() {
        getWorkAmountConsumptionStatistics();
    }
    //查询项目名称列表方法
    private void getProjectName() {
        // The cast requires the attached view to be a DataStatisticsAmountStatisticsListFragment;
        // the same holds in the other two query methods.
        final DataStatisticsAmountStatisticsListFragment view = (DataStatisticsAmountStatisticsListFragment) getView();
        // get(0) on the user table throws if no user is stored, so a saved user row is a
        // precondition for every query in this class.
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId", userId);//租户id
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(map)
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

                        // Null responses or ones without a body are ignored; the view is not
                        // notified, though hideLoading still runs on completion.
                        boolean resultStatus = (selectProjectNameData != null) && (selectProjectNameData.getBody() != null);

                        if (resultStatus ){
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }

                    }
                });
        addSubscribe(subscription);
    }
    //查询清单名称列表方法
    private void getQingDanName() {
        final DataStatisticsAmountStatisticsListFragment view = (DataStatisticsAmountStatisticsListFragment) getView();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<String, Object>();
        // The project id is read from the view at call time, so a project must be chosen before
        // selectQingdanName is called; String.valueOf turns a null id into the text null.
        map.put("id", String.valueOf(view.getPorjectId()) );//项目id
        // Bill names are always requested with limitStart 0 and limitEnd 10, with no offset taken
        // from the view; both go as Integer values, unlike the String page size in the statistics
        // query.
        map.put("limitStart",   0);//起始位置
        map.put("limitEnd",   10);//每页展示数量
        map.put("tenantId", userId);//租户id
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectQingDanName(map)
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

                        boolean resultStatus = (selectQingDanNameData != null) && (selectQingDanNameData.getBody() != null);

                        if (resultStatus ){
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody().getItemBillModels();
                            // Bill names are reported through dataBack, keeping them apart from
                            // the project names delivered by dataArrived.
                            view.dataBack(qingdanName);
                        }

                    }
                });
        addSubscribe(subscription);
    }
    //查询工程量消耗统计方法
    private void getWorkAmountConsumptionStatistics() {
        final DataStatisticsAmountStatisticsListFragment view = (DataStatisticsAmountStatisticsListFragment) getView();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
      // Unlike the other two queries, the spinner here depends on loadingShow, while hideLoading
      // below runs unconditionally.
      if(loadingShow)  view.showLoading();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("searchStartTime", view.getStartTime() );//搜索时间
        map.put("searchEndTime", view.getOtherTime() );//搜索时间
        map.put("projectId", view.getPorjectId() );//项目id
        map.put("buildDepartId", view.getBuildDepartId() );//标段id
        // The offset comes from the view as a String, so paging is driven by the fragment while
        // the page size stays fixed at 10.
        map.put("limitStart", view.getStartLimit() );//起始位置
        map.put("limitEnd",   "10");//每页展示数量
        map.put("tenantId", userId);//租户id
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getWorkAmountStatistics(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkAmountStatisticsData>() {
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
                    public void onNext(WorkAmountStatisticsData workDayStatisticsData) {

                        boolean resultStatus = (workDayStatisticsData != null) && (workDayStatisticsData.getBody() != null);

                        if (resultStatus ){
                            // The whole response object is passed on rather than an extracted
                            // list, unlike the two lookups above.
                            view.dataToday(workDayStatisticsData);
                        }

                    }
                });
        addSubscribe(subscription);
    }
}
