/*
 * Drives the department details screen for one branch-work item. Each method reads the item id
 * from the fragment, the tenant from the first stored user and the saved token, builds a parameter
 * map, and starts one Retrofit call on the io scheduler with callbacks on the main thread.
 * getDetailsData and deleteItem show and hide the loading indicator around the call, while
 * checkUpdate and checkDelete run without it and only pass the server's status bean to the view.
 * Every method casts getView() to BranchWorkDepartDetailsFragment, so any other attached view type
 * fails with ClassCastException.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkDepartDetailsFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchWorkDepartDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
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
 * 工程模块-分部分项工程   分部详情Presenter
 */

public class BranchWorkDepartDetailsPresenter extends BranchWorkDepartDetailsContract.Presenter {
    /**
     * Loads the details record with the id and status taken from the view. The tenant id is sent
     * as an int. A functionId is added only when a local Function row matching the name literal
     * exists, so without that row the key is absent from the map.
     */
    @Override
    public void getDetailsData() {
        BranchWorkDepartDetailsFragment view = (BranchWorkDepartDetailsFragment) getView();
        view.showLoading();
        // Reads the tenant from the first row of the local user table. With no stored user, get(0)
        // throws IndexOutOfBoundsException after showLoading has already run, so no callback ever
        // hides the indicator.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // greenDAO's unique() returns null when no row matches, which the guard below handles, and
        // throws when more than one row matches.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分部分项")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("status", view.getStatus());
        if(manage!=null){
            map.put("functionId", manage.getId().intValue());
        }
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBranchWorkDetails(map)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BranchWorkDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // In RxJava an error ends the stream without onCompleted, so the indicator
                    // must also be hidden here. The view receives the exception message, which may
                    // be null.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BranchWorkDetailsBean danweiData) {
                        // On success onNext runs and then onCompleted, so hideLoading is called
                        // twice and the view must tolerate repeated calls.
                        view.hideLoading();
                        // A response with a null body is dropped without any callback, so setData
                        // only ever receives a bean whose body is non-null.
                        if (danweiData != null && danweiData.getBody() != null) {
                            view.setData(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends the delete request. The item id goes under the key list, not id, together with the
     * current status, and no functionId is sent. The response is handed to checkedDeleteResponse.
     */
    @Override
    public void deleteItem() {
        BranchWorkDepartDetailsFragment view = (BranchWorkDepartDetailsFragment) getView();
        // Unlike getDetailsData, the tenant is read before showLoading, so an empty user table
        // throws before any indicator appears.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object>map=new HashMap<>();
        map.put("list",view.getItemId());
        map.put("status",view.getStatus());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendBranchWorkDeleteRequest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean danweiData) {
                        view.hideLoading();
                        if (danweiData != null) {
                            view.checkedDeleteResponse(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Asks the server whether the item may be edited, sending only id, tenant and token. No
     * loading indicator is touched, so the only view callbacks are checkUpdateLimit and onFailed.
     */
    @Override
    public void checkUpdate() {
        BranchWorkDepartDetailsFragment view = (BranchWorkDepartDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object>map=new HashMap<>();
        map.put("id",view.getItemId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkBranchUpdateLimit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean danweiData) {
                        // A null status bean produces no view callback at all, neither a limit
                        // result nor an error.
                        if (danweiData != null) {
                            view.checkUpdateLimit(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Same flow as checkUpdate, but against the delete-limit endpoint. The result goes to
     * checkDeleteLimit.
     */
    @Override
    public void checkDelete() {
        BranchWorkDepartDetailsFragment view = (BranchWorkDepartDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object>map=new HashMap<>();
        map.put("id",view.getItemId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkBranchDeleteLimit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean danweiData) {
                        // As in checkUpdate, a null response leaves the view without any answer.
                        if (danweiData != null) {
                            view.checkDeleteLimit(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
