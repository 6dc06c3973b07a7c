/*
 * Sends the material form of a MaterialAddSecondFragment to the server, either as a new record
 * (add) or as a change to an existing one (edit). It also loads an existing record's details
 * (getDetails). Each method casts getView() to the fragment and builds a parameter map from the
 * fragment's getters, SPTool values and the tenant id of the first local User row. It then
 * subscribes to a Retrofit call on the IO scheduler and receives results on the main thread. Each
 * subscription goes to addSubscribe, and the view must be attached, since getView() is used
 * without a null check.
 */
package com.fenvalix.projectmanager.projectmessage.material.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DetailsData;
import com.fenvalix.projectmanager.projectmessage.material.fragment.MaterialAddSecondFragment;
import com.fenvalix.projectmanager.projectmessage.material.presenter.contract.MaterialAddSecondContract;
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

/**
 * Every method casts getView() to MaterialAddSecondFragment, so attaching any other view type
 * throws ClassCastException.
 */
public class MaterialAddSecondPresenter extends MaterialAddSecondContract.Presenter {
    @Override
    public void add() {
        //获取View
        MaterialAddSecondFragment view = (MaterialAddSecondFragment) getView();

        // The loading state is shown before the request is built and is hidden only in the
        // subscriber callbacks.
        view.showLoading();
        // projectId falls back to 0 and createbyId to -1 when nothing was stored. With no stored
        // USER_ID, for example, createby and updateby are sent as "-1".
        int projectId = SPTool.getInt("id", 0);

        int createbyId = SPTool.getInt("USER_ID", -1);

        // The tenant is taken from the first stored User; an empty table makes get(0) throw
        // IndexOutOfBoundsException.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        // The form values go out as strings, while projectId and tenantId stay int in this map.
        params.put("name", String.valueOf(view.getMaterialName()));
        params.put("type", String.valueOf(view.getType()));
        params.put("unit", String.valueOf(view.getUnitId()));
        params.put("materialmodel", String.valueOf(view.getMoudle()));
        params.put("price", String.valueOf(view.getPrice()));
        params.put("supplier", String.valueOf(view.getSupplier()));
        // add sends tenantId as an int, while edit and getDetails send it through String.valueOf.
        params.put("tenantId", tenantId);
        params.put("createby",String.valueOf(createbyId));
        params.put("updateby", String.valueOf(createbyId));
        // contractCode is put as returned, not converted; a null value is stored as a null map
        // entry.
        params.put("contractCode", view.getContractCode());
        params.put("token", SPTool.getString("token", ""));
        // The level decides the payload: only level 1 also sends view.getData(), and any other
        // level sends level alone.
        params.put("level", view.getLevel());
        if (view.getLevel() == 1){
            params.put("data", view.getData());
        }
        // addMessage runs on the IO scheduler, and observeOn moves the callbacks to the main
        // thread so they can touch the fragment's views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .addMessage(params)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//主线程显示数据
                .subscribe(new Subscriber<BackData>() {
                    // On success onNext runs before onCompleted, so hideLoading can run twice for
                    // one request.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        //隐藏进度条
                        view.hideLoading();
                    }

                    // e.getMessage() can be null and is passed to onFailed unchanged.
                    @Override
                    public void onError(Throwable e) {
                        //加载失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        //隐藏进度条
                        view.hideLoading();
                    }

                    // A null response skips addRes and only hides loading.
                    @Override
                    public void onNext(BackData data) {
                        //隐藏进度条
                        view.hideLoading();
                        //数据加载成功
                        if (data != null)
                        view.addRes(data);
                    }
                });

        // The subscription is handed to addSubscribe from the contract's presenter base.
        addSubscribe(subscription);
    }

    /**
     * Loads an existing record by the fragment's item id, including a function id when one is
     * stored locally.
     */
    @Override
    public void getDetails() {
        //获取View
        MaterialAddSecondFragment view = (MaterialAddSecondFragment) getView();

        //显示进度条
        view.showLoading();
        //用户信息
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Here the tenant is sent as a string.
        int tenantId = userList.get(0).getTenantId();
        //功能点信息
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("人材机信息")).unique();

        Map<String, Object> params = new HashMap<>();
        params.put("id", view.getItemId());
        // With no matching Function, the functionId key is left out. getId() is a Long, and
        // intValue() narrows it to int.
        if (function != null) {
            params.put("functionId", function.getId().intValue());
        }
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));

        // getDetails uses the same thread switch as add.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getDetails(params)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//主线程显示数据
                .subscribe(new Subscriber<DetailsData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        //隐藏进度条
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        //隐藏进度条
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(DetailsData data) {
                        //隐藏进度条
                        view.hideLoading();
                        //数据加载成功
                        if (data != null && data.getBody() != null) {
                            view.dataDetailsArrived(data);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * edit differs from add in several ways. It reads the tenant before showLoading, sends the
     * record id instead of projectId, omits createby, sends tenantId as a string and calls
     * updateMessage. The level 1 rule for data is the same.
     */
    @Override
    public void edit() {
        //用户信息
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty User table throws here before the loading state is shown.
        int tenantId = userList.get(0).getTenantId();

        int createbyId = SPTool.getInt("USER_ID", -1);
        //获取View
        MaterialAddSecondFragment view = (MaterialAddSecondFragment) getView();
        //显示进度条
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // The id selects which existing record the server updates.
        params.put("id", view.getItemId());
        params.put("name", String.valueOf(view.getMaterialName()));
        params.put("type", String.valueOf(view.getType()));
        params.put("unit", String.valueOf(view.getUnitId()));
        params.put("materialmodel", String.valueOf(view.getMoudle()));
        params.put("price", String.valueOf(view.getPrice()));
        params.put("supplier", String.valueOf(view.getSupplier()));
        params.put("updateby", String.valueOf(createbyId));
        params.put("contractCode", view.getContractCode());
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        params.put("level", view.getLevel());
        if (view.getLevel() == 1){
            params.put("data", view.getData());
        }
        // The result goes to updataRes instead of addRes.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .updateMessage(params)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .observeOn(AndroidSchedulers.mainThread())//主线程显示数据
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        //隐藏进度条
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        //隐藏进度条
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData data) {
                        //隐藏进度条
                        view.hideLoading();
                        //数据加载成功
                        if (data != null)
                            view.updataRes(data);
                    }
                });

        // The subscription is handed to addSubscribe, as in add.
        addSubscribe(subscription);
    }
}
