/*
 * Loads and deletes one settlement record for the CloseAccountDetailFragment. Both methods show
 * loading, send the view's primary id, the token and the tenant id from the first local user row,
 * run on the io scheduler, deliver on the main thread and register the Subscription through
 * addSubscribe. A reply with status "1" goes to onDetailArrived or onDelArrived; any other status
 * shows a fixed failure message, and a null reply only hides loading.
 */
package com.fenvalix.projectmanager.financialmanage.mvp.closeaccount;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.financialmanage.closeaccount.CloseAccountDetailFragment;
import com.fenvalix.projectmanager.financialmanage.mvp.collection.CollectionDetailContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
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

/**
 * It extends CollectionDetailContract.Presenter and casts getView() to CloseAccountDetailFragment,
 * so it must be attached to that fragment.
 */
public class CloseAccountDetailPresenter extends CollectionDetailContract.Presenter{
    @Override
    public void getCollectionDetail() {
        CloseAccountDetailFragment view = (CloseAccountDetailFragment) getView();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        // All three ids read the first local user row; an empty user table makes get(0) throw
        // before any request.
        int dimPartId =  HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int userId =  HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Here functionId is added only when a function row with the matching name exists. With no
        // match, or a belongType other than "供应商" or "分包方", the key is left out; the add presenter
        // sends 0 instead.
        if("供应商".equals(view.belongType())){
            List<Function> functions = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("供应商结算管理")).list();
            if (functions.size()>0){
                map.put("functionId",functions.get(0).getId());
            }

        }else if("分包方".equals(view.belongType())){
            List<Function> functions = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分包方结算管理")).list();
            if (functions.size()>0){
                map.put("functionId",functions.get(0).getId());
            }
        }

        map.put("createBy",userId);
        map.put("dimDepart",dimPartId);
        // getPrimaryId() picks the record whose detail is fetched; the same id is used by
        // delCollection.
        map.put("id", view.getPrimaryId());
        map.put("belongType",view.belongType());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getFinanceDetail(map
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CollectDetailRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading also runs in onNext, so on success it is called twice.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors show the exception message, which can be null,
                        // rather than a fixed text.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CollectDetailRes backData) {
                        view.hideLoading();
                        if (backData != null) {
                            // Only status "1" reaches onDetailArrived. Other statuses go to
                            // onFailed; a null response only hides loading.
                            if ("1".equals(backData.getStatusCode())) {
                                view.onDetailArrived(backData);
                            } else {
                                view.onFailed("获取详情失败");
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void delCollection() {
        CloseAccountDetailFragment view = (CloseAccountDetailFragment) getView();
        // Only the id, the tenant id and the token are sent. The delete does not depend on
        // belongType or on the function lookup.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        // The record removed is the one the view currently reports through getPrimaryId().
        map.put("id",view.getPrimaryId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .delFinanceItem(map
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleRes>() {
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
                    public void onNext(SimpleRes backData) {
                        view.hideLoading();
                        if (backData != null) {
                            // A non-"1" status shows a fixed delete-failure message, and the
                            // server's msg is not shown.
                            if ("1".equals(backData.getStatusCode())) {
                                view.onDelArrived(backData);
                            } else {
                                view.onFailed("删除失败");
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
