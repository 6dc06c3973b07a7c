/*
 * Supplies the cost-item overview screen with three server results: the project picker list, one
 * range of items matching the view's filters, and chart data for those same filters. Each method
 * reads the tenant from the first stored user row and adds the saved token. The list and chart
 * maps also take the view's parent, project, date range and name filters. Calls run on an IO
 * thread and call the fragment back on the main thread. None of them shows a loading indicator,
 * and every subscription goes to addSubscribe.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.measureprogram.fragment.MeasureProgramFragment;
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract.MeasureProgramContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BranchWorkListBean;
import com.fenvalix.projectmanager.model.bean.ColumnBean;
import com.fenvalix.projectmanager.model.bean.MeasurePeojectListBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.DaoSession;
import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class MeasureProgramPresenter extends MeasureProgramContract.Presenter {

    //获取项目列表
    @Override
    public void getProjectList() {
        // Needs a stored user row, since get(0) throws on an empty table. The view is captured by
        // the anonymous subscriber, which Java allows because it is never reassigned.
        MeasureProgramFragment view = (MeasureProgramFragment) getView();

        DaoSession daoSession = HongYouApplication.getDaoSession();
        final int mTenantId = daoSession.getUserDao().queryBuilder().list().get(0).getTenantId();

        final Map<String, Object> map = new HashMap<>();
        // Only the tenant and token are sent, with the tenant as a string, for example 3 as "3".
        map.put("tenantId", String.valueOf(mTenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())            // 在 IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())    // 回到主线程去处理请求结果
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        Boolean result1 = selectProjectNameData != null;
                        Boolean result2 = result1 && selectProjectNameData.getBody() != null;
                        if (result1 & result2) {
                            // Only the project models inside the body reach the view; the rest of
                            // the response is dropped.
                            view.setProjectList(selectProjectNameData.getBody().
                                    getProjectInfoModels());
                        }
                    }
                });

        addSubscribe(subscription);
    }

    //获取清单
    @Override
    public void getList() {

        final MeasureProgramFragment view = (MeasureProgramFragment) getView();

        DaoSession daoSession = HongYouApplication.getDaoSession();
        final int tenantId = daoSession.getUserDao().queryBuilder().list().get(0).getTenantId();
        // A null result from unique() leaves functionId out of the map. More than one record with
        // this name makes greenDAO throw.
        Function manage = daoSession.getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("措施项目")).unique();

        final Map<String, Object> map = new HashMap<>();
        map.put("status", "M");
        map.put("parentId", view.getParentId());
        map.put("projectId", view.getProjectId());
        if (manage != null) {
            map.put("functionId", manage.getId().intValue());
        }
        map.put("searchStartTime", view.getSearchStartTime());
        map.put("searchEndTime", view.getSearchEndTime());
        map.put("searchName", view.getSearchName());
        // The start comes from the view, while the end is always 10. A start of 20 therefore sends
        // limitStart 20 and limitEnd 10.
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBranchWorkList(map)
                .subscribeOn(Schedulers.io())            // 在 IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())    // 回到主线程去处理请求结果
                .subscribe((Subscriber<? super MeasurePeojectListBean>) (Subscriber) new Subscriber<BranchWorkListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(BranchWorkListBean danweiData) {
                        Boolean result1 = danweiData != null;
                        Boolean result2 = result1 && danweiData.getBody() != null;
                        if (result1 & result2) {
                            // The full bean is passed on after the response and body null checks;
                            // the fragment unpacks the rows.
                            view.setList(danweiData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    //获取柱状图数据
    @Override
    public void updateColumnChart() {
        final MeasureProgramFragment view = (MeasureProgramFragment) getView();

        DaoSession daoSession = HongYouApplication.getDaoSession();
        final int tenantId = daoSession.getUserDao().queryBuilder().list().get(0).getTenantId();

        final Map<String, Object> map = new HashMap<>();
        // Sends the same status, parent, project, date and name filters as getList, but no
        // functionId and no range keys.
        map.put("status", "M");
        map.put("parentId", view.getParentId());
        map.put("projectId", view.getProjectId());
        map.put("searchStartTime", view.getSearchStartTime());
        map.put("searchEndTime", view.getSearchEndTime());
        map.put("searchName", view.getSearchName());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        final Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBranchWorkChartData(map)
                .subscribeOn(Schedulers.io())            // 在 IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())    // 回到主线程去处理请求结果
                .subscribe(new Subscriber<ColumnBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ColumnBean danweiData) {
                        if (danweiData != null) {
                            // Only the response is null-checked before updateChartData; a null
                            // response is dropped silently.
                            view.updateChartData(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
