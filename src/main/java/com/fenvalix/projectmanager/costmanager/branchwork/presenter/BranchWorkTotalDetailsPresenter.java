/*
 * Drives a branch-work detail fragment through four server calls: fetching the record, deleting
 * it, and two checks on whether it may be updated or deleted. Every method reads the item id from
 * the attached BranchWorkTotalDetailFragment, the tenant id from the first stored User and the
 * token from SPTool. It then runs its Retrofit call on the IO scheduler and hands the response to
 * a fragment callback on the main thread. getDetailsData and deleteItem show and hide the loading
 * indicator, while the two check methods never touch it. Each Subscription is registered with
 * addSubscribe.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkTotalDetailFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchWorkDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class BranchWorkTotalDetailsPresenter extends BranchWorkDetailsContract.Presenter{

    @Override
    public void getDetailsData() {
        // The cast requires the attached view to be a BranchWorkTotalDetailFragment; it supplies
        // the item id and status that identify the record.
        final BranchWorkTotalDetailFragment view = (BranchWorkTotalDetailFragment) getView();
        view.showLoading();
        // Only the first stored User is read; an empty table makes get(0) throw before the request
        // is built.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // The function id is looked up by name in the local Function table; unique() yields null
        // when nothing matches, and the key is then omitted.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分部分项")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("status", view.getStatus());
        if (unique != null){
            map.put("functionId", unique.getId().intValue());
        }
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBranchWorkDetails(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())       //请求完成后在主线程中执行
                .subscribe(new Subscriber<BranchWorkDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(BranchWorkDetailsBean Data) {
                        // hideLoading runs here and again in onCompleted after a successful call;
                        // the second call covers a stream that completes without emitting.
                        view.hideLoading();
                        // A missing response or body is ignored silently, so the fragment keeps
                        // its previous data and gets no failure callback.
                        if (Data != null && Data.getBody() != null){
                            view.setData(Data);
                        }
                    }

                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteItem() {
        final BranchWorkTotalDetailFragment view = (BranchWorkTotalDetailFragment) getView();
        // The tenant lookup runs before showLoading in this method, so an empty User table fails
        // before the indicator is ever shown.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The single item id is sent under the key list, and status is the fixed code B.
        map.put("list", view.getItemId());
        map.put("status", "B");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendBranchWorkDeleteRequest(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())       //请求完成后在主线程中执行
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean Data) {
                        view.hideLoading();
                        // Only the response object is null-checked, not its body, so a response
                        // with an empty body still reaches checkedDeleteResponse.
                        if (Data != null){
                            view.checkedDeleteResponse(Data);
                        }
                    }

                });
        addSubscribe(subscription);
    }

    @Override
    public void checkUpdate() {
        final BranchWorkTotalDetailFragment view = (BranchWorkTotalDetailFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkBranchUpdateLimit(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())       //请求完成后在主线程中执行
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the fragment through the same onFailed callback used by
                        // every other method here, carrying only the exception message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(RequestStatusBean Data) {
                        if (Data != null){
                            view.checkUpdateLimit(Data);
                        }
                    }

                });
        addSubscribe(subscription);
    }

    @Override
    public void checkDelete() {
        final BranchWorkTotalDetailFragment view = (BranchWorkTotalDetailFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkBranchDeleteLimit(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())       //请求完成后在主线程中执行
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean Data) {
                        if (Data != null){
                            view.checkDeleteLimit(Data);
                        }
                    }

                });
        addSubscribe(subscription);
    }
}
