/*
 * Implements the pooled analysis presenter as five independent requests through the app's Retrofit
 * service, each built the same way. Each reads the tenant id from the first locally stored User
 * and puts it, ids from the attached PooledAnalysisFragment and the saved token into a parameter
 * map. Each runs the call on the io scheduler and delivers results on the Android main thread.
 * Replies go to the matching fragment setter, errors go to view.onFailed, and every Subscription
 * is passed to addSubscribe. None of the requests uses another's result, so they can be issued in
 * any order.
 */
package com.fenvalix.projectmanager.costmanager.pooledanalysis;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CostManagerTotalBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PooledListBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.TaxBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class PooledAnalysisPresenter extends PooledAnalysisContract.Presenter {
    @Override
    public void getProjectList() {
        // getView() is cast to PooledAnalysisFragment, so this presenter works only when attached
        // to that fragment; any other view throws ClassCastException.
        final PooledAnalysisFragment view = (PooledAnalysisFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // At least one User must be stored: an empty table makes get(0) throw before any request
        // is sent. When several Users exist, the first one returned is used.
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // The token is read through SPTool with an empty-string default, so a missing token still
        // sends the request, with an empty value.
        map.put("token", SPTool.getString("token", ""));

        // The call is made on Schedulers.io(), and observeOn(mainThread) delivers onNext and
        // onError on the main thread, which is why the callbacks can touch the fragment directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    // No loading indicator is shown for this request, so none of its callbacks
                    // hides one.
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
                        view.setProjectList(selectProjectNameData);
                    }
                });
        addSubscribe(subscription);
    }
    @Override
    public void getDetails() {
        final PooledAnalysisFragment view = (PooledAnalysisFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        // showLoading runs before the request. On success, hideLoading runs in onNext and again in
        // onCompleted; on failure, it runs once in onError. The indicator is therefore cleared on
        // both paths.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // parentId and projectId go in as the ints returned by the view, while tenantId is sent as
        // a String.
        map.put("parentId", view.getParentId());
        map.put("projectId", view.getProjectId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getPooledAnalysisDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CostManagerTotalBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null for exceptions without a message, and that
                        // null is passed to onFailed as is.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CostManagerTotalBean danweiData) {
                        view.hideLoading();
                        // A null reply is ignored, leaving whatever details the fragment already
                        // shows.
                        if(danweiData!=null){
                            view.setDetails(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
    @Override
    public void getTax() {
        final PooledAnalysisFragment view = (PooledAnalysisFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Unlike getDetails, the tax request is keyed only by project, tenant and token, with no
        // parentId.
        map.put("projectId", view.getProjectId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTaxByProject(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaxBean>() {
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
                    public void onNext(TaxBean danweiData) {
                        view.hideLoading();
                        if(danweiData!=null){
                            view.setTax(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
    @Override
    public void getList() {
        final PooledAnalysisFragment view = (PooledAnalysisFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        // Here tenantId is put as an int, not as the String used in getDetails and getTax.
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getPooledList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PooledListBean>() {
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
                    public void onNext(PooledListBean danweiData) {
                        view.hideLoading();
                        if(danweiData!=null){
                            view.setPooledList(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
    @Override
    public void getFuctionFlag() {
        final PooledAnalysisFragment view = (PooledAnalysisFragment) getView();
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Apart from tenant and token, the query is fixed: a constant name and level 3, with no
        // project or parent id, so the reply does not depend on the selected project.
        map.put("name", "项目成本管理");
        map.put("level", 3);
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();

                        // Unlike the other four replies, this one is passed to dataFuctionFlag
                        // even if it is null.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
