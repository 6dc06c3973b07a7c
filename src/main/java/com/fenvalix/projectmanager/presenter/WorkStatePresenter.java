/*
 * Drives the work state screen. It loads the tenant's project names, the sign-in users and the
 * work records for a chosen project and time span, and it checks one permission flag. Each method
 * takes the tenant from the first locally stored user and builds a request map with the saved
 * token. It calls a REST endpoint on the IO scheduler and hands either the bean or the error
 * message to the fragment on the main thread. getSignUser and getDataList request nothing while
 * the fragment's project id is "0". Every subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.WorkStateDataListBean;
import com.fenvalix.projectmanager.model.bean.WorkStateSignUserBean;
import com.fenvalix.projectmanager.presenter.contract.WorkStateContract;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.workstate.WorkStateFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class WorkStatePresenter extends WorkStateContract.Presenter {

    @Override
    public void getProName() {
        final WorkStateFragment view = (WorkStateFragment) getView();

        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Every method here needs at least one row in the local user table; with none, get(0)
        // throws and no request is made.
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The tenant is sent as a string here, but as an int in the other requests of this class.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //订阅观察者
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        // This request never calls showLoading itself, yet its completion, error
                        // and data callbacks all hide the indicator, so hideLoading must tolerate
                        // being called without a matching show.
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(SelectProjectNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // A null bean is skipped after hiding the indicator, so onProNamesArrived
                        // only ever receives a non-null value.
                        if (cooks != null) {
                            view.onProNamesArrived(cooks);
                        }

                    }
                });
        addSubscribe(subscription);


    }

    @Override
    public void getSignUser() {
        final WorkStateFragment view = (WorkStateFragment) getView();

        //直接从表中取第一条
        if (view.getProjectId().equals("0")) {
            // With project id "0" the method returns before any request or callback, leaving the
            // loading state untouched; getProjectId must not return null, since equals is called
            // on its result.
            return;
        }
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Both time bounds are sent exactly as the fragment returns them, with no check of their
        // order or format.
        map.put("searchStartTime", view.getStartTime());
        map.put("searchEndTime", view.getEndTime());
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkStateSignUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //订阅观察者
                .subscribe(new Subscriber<WorkStateSignUserBean>() {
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
                    public void onNext(WorkStateSignUserBean stockGroundListBean) {
                        view.hideLoading();
                        // The bean goes to dataArrived without a null check, unlike getDataList,
                        // so the fragment must accept null.
                        view.dataArrived(stockGroundListBean);

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDataList() {
        final WorkStateFragment view = (WorkStateFragment) getView();

        //直接从表中取第一条
        if (view.getProjectId().equals("0")) {
            // Same guard as getSignUser: a project id of "0" sends nothing and calls no view
            // method.
            return;
        }

        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // A type of 0 sends type "day" and no paging keys; any other type sends limitStart 0 and
        // limitEnd 5 and no type key. For example, type 2 gives limitStart=0, limitEnd=5.
        if (view.getType() != 0) {
            map.put("limitStart", 0);
            map.put("limitEnd", 5);
        } else {
            map.put("type", "day");
        }

        map.put("searchStartTime", view.getStartTime());
        map.put("searchEndTime", view.getEndTime());
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        // userId is added for every click tag except 1; with tag 1 the request omits userId
        // entirely.
        if (view.getClickTag() != 1) {
            map.put("userId", view.getPrincipalId());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkStateDataList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //订阅观察者
                .subscribe(new Subscriber<WorkStateDataListBean>() {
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
                    public void onNext(WorkStateDataListBean stockGroundListBean) {
                        view.hideLoading();
                        // A null bean or a null data list is ignored after the indicator is
                        // hidden, so dataListArrived is not called for it.
                        boolean res = stockGroundListBean != null && stockGroundListBean.getData() != null;
                        if (res) {
                            view.dataListArrived(stockGroundListBean);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void getFuctionFlag() {
        WorkStateFragment view = (WorkStateFragment) getView();
        // Unlike getProName, this method shows the indicator before the request, and each of the
        // three callbacks hides it.
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Queries the getTwoAutho endpoint for one fixed function name; WelcomePresenter uses the
        // same endpoint with a comma-separated list.
        map.put("name", "项目基本信息");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //订阅观察者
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
                        view.dataFuctionFlag(fuctionBean);

                    }
                });
        addSubscribe(subscription);
    }
}
