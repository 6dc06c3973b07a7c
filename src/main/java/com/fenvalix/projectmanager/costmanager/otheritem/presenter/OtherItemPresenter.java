/*
 * Supplies the other-item list screen with its project choices, a page of items and chart data.
 * All three methods cast getView to OtherItemFragment, read filters from it and add the stored
 * token. Each calls the shared Retrofit service on an IO thread and delivers non-null results to
 * the fragment on the main thread, reporting errors through onFailed with the exception message.
 * None of them show a loading indicator, and each subscription goes to addSubscribe.
 */
package com.fenvalix.projectmanager.costmanager.otheritem.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.otheritem.fragment.OtherItemFragment;
import com.fenvalix.projectmanager.costmanager.otheritem.presenter.contract.OtherItemContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.OtherItemColumnBean;
import com.fenvalix.projectmanager.model.bean.OtherItemListBean;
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

public class OtherItemPresenter extends OtherItemContract.Presenter {


    /**
     * Fetches project names for the tenant. When the body is present, its project info models go
     * to setProjectList.
     */
    @Override
    public void getProjectList() {
        final OtherItemFragment view = (OtherItemFragment) getView();
        // Needs at least one stored user; get(0) throws if the local user table is empty.
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap();
        // The tenant id is sent as a String here, while getList sends it as an int.
        map.put("tenantId", String.valueOf(id));
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        if (selectProjectNameData != null && selectProjectNameData.getBody()!=null) {
                            view.setProjectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Requests one page of items filtered by parent, project, start and end time and name.
     */
    @Override
    public void getList() {
        final OtherItemFragment view = (OtherItemFragment) getView();
        //获取用户租户id
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Looks up the local Function row by this fixed name. unique() returns null when none
        // matches, and the put below is then skipped.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("\u5176\u4ed6\u9879\u76ee")).unique();
        Map<String, Object> map = new HashMap();
        map.put("parentId", view.getParentId());
        map.put("projectId", view.getProjectId());
        // Only the next line is guarded, so functionId is omitted when no Function row was found.
        if(manage!=null)
        map.put("functionId",manage.getId().intValue());
        map.put("searchStartTime",view.getSearchStartTime());
        map.put("searchEndTime",view.getSearchEndTime());
        map.put("searchName", view.getSearchName());
        map.put("limitStart", view.getLimitStart());
        // limitEnd is always the string 10, whatever limitStart the fragment supplies, so paging
        // depends on the fragment advancing limitStart between calls.
        map.put("limitEnd","10");
        map.put("tenantId", id);
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getOtherItemList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OtherItemListBean>() {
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
                    public void onNext(OtherItemListBean danweiData) {
                        // A response with a null body is dropped silently, so the list keeps its
                        // current contents.
                        if (danweiData != null&&danweiData.getBody()!=null) {
                            view.setList(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches chart data with the same parent, project, time and name filters as getList. It sends
     * no tenant, functionId or paging keys.
     */
    @Override
    public void updateColumnChart() {
        final OtherItemFragment view = (OtherItemFragment) getView();

        Map<String, Object> map = new HashMap();
        map.put("parentId", view.getParentId());
        map.put("projectId", view.getProjectId());
        map.put("searchStartTime",view.getSearchStartTime());
        map.put("searchEndTime",view.getSearchEndTime());
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getOtherItemChartData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OtherItemColumnBean>() {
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
                    public void onNext(OtherItemColumnBean danweiData) {
                        // Unlike getList, any non-null response is passed on here, even one whose
                        // body is null.
                        if (danweiData != null) {
                            view.updateChartData(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
