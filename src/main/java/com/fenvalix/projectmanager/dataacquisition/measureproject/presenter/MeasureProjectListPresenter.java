/*
 * Feeds the measure-project list screen from three independent requests: the tenant's project
 * names, one page of measure-project rows, and the data for a column chart. The list and chart
 * requests share the same filters: the tenant, user and department from the first locally stored
 * user row, status "M", the project and industry type chosen in the fragment, and the id of the
 * locally stored "措施项目" function when one exists. Only the list request adds paging keys. None of
 * these calls shows a loading indicator, and results reach the fragment on the main thread through
 * setProjectList, setList and updateChartData.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.measureproject.MeasureProjectListFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.contract.MeasureProjectListContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MeasurePeojectListBean;
import com.fenvalix.projectmanager.model.bean.MeasureProjectColumnBean;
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

public class MeasureProjectListPresenter extends MeasureProjectListContract.Presenter {
    @Override
    public void getProjectList() {
        final MeasureProjectListFragment view = (MeasureProjectListFragment) getView();
        // Unlike the other two requests, tenantId is sent here as a String, and all three fail
        // with IndexOutOfBoundsException if no user row is stored.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        // Both the wrapper and its body must be non-null before the project models
                        // are handed over, so an empty response leaves the fragment's current list
                        // untouched.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            view.setProjectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getList() {
        final MeasureProjectListFragment view = (MeasureProjectListFragment) getView();
        // Each of these three lines runs its own query for the whole user table and takes the
        // first row.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int dimDepart = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        // greenDAO's unique() returns null when no function has this name and throws if several
        // do; the null case is handled by leaving functionId out of the map.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("措施项目")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("status", "M");
        map.put("projectId", view.getProjectId());
        map.put("ownerId", userId);
        map.put("dimDepart", dimDepart);
        // Without a matching local function, the request is still sent, just without a functionId
        // key.
        if (manage != null) {
            map.put("functionId", manage.getId().intValue());
        }
        // The offset comes from the fragment and the size key is fixed at 10, so the fragment
        // controls which page is loaded by changing getLimitStart between calls.
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        map.put("industryType", view.getIndustryType());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBranchWorkList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MeasurePeojectListBean>() {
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
                    public void onNext(MeasurePeojectListBean danweiData) {
                        // A response whose body is null is dropped, but the whole bean, not just
                        // its body, is what setList receives.
                        if (danweiData != null && danweiData.getBody() != null) {
                            view.setList(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 带参请求
     */
    @Override
    public void updateColumnChart() {
        final MeasureProjectListFragment view = (MeasureProjectListFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int dimDepart = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();

        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("措施项目")).unique();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("status", "M");
        map.put("projectId", view.getProjectId());
        map.put("ownerId", userId);
        map.put("dimDepart", dimDepart);
        if (manage != null) {
            map.put("functionId", manage.getId().intValue());
        }
        map.put("industryType", view.getIndustryType());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMeasureProjectChartData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MeasureProjectColumnBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        // The error message is logged a second time with a prefix, next to the
                        // onFailed call that shows it to the user.
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(MeasureProjectColumnBean danweiData) {
                        // Only the outer bean is null-checked here, so updateChartData must cope
                        // with an empty or missing body itself.
                        if (danweiData != null) {
                            view.updateChartData(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
