/*
 * Feeds the branch-work list screen with three separate requests: the project names for the
 * selector, one page of records, and column-chart data. The last two use the fragment's current
 * project, date range and search name, always with status B. The tenant id goes out as a String
 * here, taken from the first stored user. Only getProjectList shows and hides the loading
 * indicator. getList and updateColumnChart report failures through onFailed and leave the
 * indicator alone. Each method casts getView() to BranchWorkFragment.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchWorkContract;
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

import www.hy.com.Function;
import www.hy.com.FunctionDao;

/**
 * 工程模块-分部分项工程 Presenter
 */

public class BranchWorkPresenter extends BranchWorkContract.Presenter {
    /**
     * Loads the project names for the selector with just tenant and token. The view receives only
     * the body's project info list, not the whole bean.
     */
    @Override
    public void getProjectList() {
        BranchWorkFragment view = (BranchWorkFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The tenant id is converted to a String for these endpoints. The detail presenters send
        // it as an int.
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
                        view.hideLoading();
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            view.setProjectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Requests one page of records. limitStart comes from the view while limitEnd is always 10.
     * For example, limitStart 20 sends limitStart=20 and limitEnd=10.
     */
    @Override
    public void getList() {
        BranchWorkFragment view = (BranchWorkFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分部分项")).unique();
        Map<String, Object> map = new HashMap<>();
        // Status is fixed to B here rather than read from the view.
        map.put("status","B");
        map.put("projectId", view.getProjectId());
        if(manage!=null){
            map.put("functionId", manage.getId().intValue());
        }
        // The search start time, end time and name are passed as the view returns them, with no
        // checks. A HashMap accepts null values for these keys.
        map.put("searchStartTime", view.getSearchStartTime());
        map.put("searchEndTime", view.getSearchEndTime());
        map.put("searchName", view.getSearchName());
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBranchWorkList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        // Beans with a null body are skipped without notifying the view.
                        if (danweiData != null && danweiData.getBody() != null) {
                            view.setList(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads chart data with the same status and search filters as getList. It sends no paging keys
     * and no functionId.
     */
    @Override
    public void updateColumnChart() {
        BranchWorkFragment view = (BranchWorkFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("status", "B");
        map.put("projectId", view.getProjectId());
        map.put("searchStartTime", view.getSearchStartTime());
        map.put("searchEndTime", view.getSearchEndTime());
        map.put("searchName", view.getSearchName());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBranchWorkChartData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        // Only a null bean is filtered here. Unlike the list call, the body is not
                        // checked before updateChartData.
                        if (danweiData != null) {
                            view.updateChartData(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
