/*
 * Fetches one record's detail, deletes that record, and fetches a permission bean for the view's
 * type. Each of the three methods reads its inputs from the attached fragment, takes the tenant id
 * from the first stored User row and the saved token, and builds a parameter map. It then
 * subscribes on the io scheduler and delivers the result to fragment callbacks on the main thread.
 * The methods share no state and can run in any order, but each needs a
 * MaterialDetailSecondFragment as the view and at least one User row. Each subscription is handed
 * to addSubscribe.
 */
package com.fenvalix.projectmanager.projectmessage.material.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.material.fragment.MaterialDetailSecondFragment;
import com.fenvalix.projectmanager.projectmessage.material.presenter.contract.MaterialDetailSecondContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MaterialDetailSecondPresenter extends MaterialDetailSecondContract.Presenter {

    @Override
    public void getDetails() {
        // getView() is cast to the concrete fragment, so this presenter only works while a
        // MaterialDetailSecondFragment is attached; any other view type throws ClassCastException
        // here.
        final MaterialDetailSecondFragment view = (MaterialDetailSecondFragment) getView();
        view.showLoading();
        // The tenant comes from the first User row of the local DAO table; with no rows, get(0)
        // throws IndexOutOfBoundsException and no request is sent.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The record id is sent as a string, e.g. an id of 15 goes out as "15", while functionId
        // is the integer 0.
        map.put("id", String.valueOf(view.getBanZuId()));
        map.put("functionId", 0);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        // Subscribing on the io scheduler keeps the network call off the main thread, and
        // observing on the main thread lets the callbacks touch the view directly.
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getMaterialDetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading appears in every terminal callback, so the indicator closes
                        // whether the stream completes or fails; on success it runs in onNext and
                        // again here.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }


                    @Override
                    public void onNext(MaterialDetailBean detailsData) {
                        view.hideLoading();
                        // A null response or a null body is dropped without telling the view, so
                        // the screen keeps whatever it showed before.
                        if (detailsData != null && detailsData.getBody() != null) {
                            view.dataArrived(detailsData);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void delete() {
        final MaterialDetailSecondFragment view = (MaterialDetailSecondFragment) getView();

        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> paramMap = new HashMap<>();
        // The delete endpoint takes the id under the key "list", built as a string from the same
        // getBanZuId used by getDetails, so this removes the record currently on screen.
        paramMap.put("list", String.valueOf(view.getBanZuId()));
        paramMap.put("tenantId", String.valueOf(tenantId));
        paramMap.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .delectMessage(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        if (backData != null) {
                            // deleteRes receives the raw BackData, and any check of its outcome is
                            // up to the fragment.
                            view.deleteRes(backData);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getFuctionFlag() {
        final MaterialDetailSecondFragment view = (MaterialDetailSecondFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        // The view's type selects one of three permission names; a type matching none of the three
        // sends the request with no "name" entry at all.
        if(view.getType().equals("材料")) {
            map.put("name", "材料信息");
        }else if(view.getType().equals("油料")){
            map.put("name", "油料信息");
        }else if(view.getType().equals("设备")){
            map.put("name", "机械信息");
        }
        // Here tenantId goes into the map as an int, while getDetails and delete send it as a
        // string.
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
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
                        // Unlike the detail and delete responses, the permission bean is forwarded
                        // without a null check.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscribe);
    }
}
