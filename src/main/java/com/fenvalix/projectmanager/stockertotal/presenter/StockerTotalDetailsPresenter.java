/*
 * Loads and saves one stocker item's details for StockerTotalDetailsFragment. Both methods read
 * the tenant id from the first stored User through greenDAO, show the loading indicator and build
 * a string-keyed request map that includes the saved token. They then issue a Retrofit call as an
 * RxJava Observable that runs on the io scheduler and delivers on the main thread. Results return
 * to the same fragment through dataDetailsArrived or editDetailsArrived, failures through
 * onFailed, and either terminal event hides the indicator. Each Subscription is handed to
 * addSubscribe from the base presenter.
 */
package com.fenvalix.projectmanager.stockertotal.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.StockerTotalDetailsBean;
import com.fenvalix.projectmanager.stockertotal.StockerTotalDetailsFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.DaoSession;
import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class StockerTotalDetailsPresenter extends StockerTotalDetailsContract.Presenter {


    @Override
    public void getDetailsData() {
        // Because of this cast, the attached view must be a StockerTotalDetailsFragment; any other
        // Contract.View implementation throws ClassCastException here.
        StockerTotalDetailsFragment view = (StockerTotalDetailsFragment) getView();
        //数据库获取查询信息
        DaoSession daoSession = HongYouApplication.getDaoSession();
        // Loads every stored User but uses only the first; an empty table makes get(0) throw
        // IndexOutOfBoundsException before any request is sent.
        List<User> userList = daoSession.getUserDao().queryBuilder().list();
        //查询用户
        User user = userList.get(0);
        //获取租户id
        int tenantId = user.getTenantId();
        // unique() yields null when no Function row has this name, and functionId is then left out
        // of the request.
        Function function = daoSession.getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("工料机汇总")).unique();

        // Falls back to -1 when no user id was saved, and that -1 is sent unchanged.
        int userId = SPTool.getInt("USER_ID", -1);

        // Shown before subscribing; whichever terminal callback runs hides it again.
        view.showLoading();
        Map<String, Object> obj = new HashMap<>();
        if (function != null) obj.put("functionId", function.getId());
        obj.put("userId", userId);
        obj.put("tenantId", tenantId);
        obj.put("id", view.getStockerItemId());
        obj.put("token", SPTool.getString("token",""));
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) lets
        // the callbacks update the fragment's views directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getStockerTotalDetails(obj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockerTotalDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with either onError or onCompleted, never both, so
                        // the indicator is hidden exactly once; getMessage may be null for
                        // exceptions without a message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(StockerTotalDetailsBean selectProjectNameData) {

                        if (selectProjectNameData != null) {
                            view.dataDetailsArrived(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void editDetailsData() {
        StockerTotalDetailsFragment view = (StockerTotalDetailsFragment) getView();
        //数据库获取查询信息
        DaoSession daoSession = HongYouApplication.getDaoSession();
        List<User> userList = daoSession.getUserDao().queryBuilder().list();
        //查询用户
        User user = userList.get(0);
        //获取租户id
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> obj = new HashMap<>();

        // Unlike getDetailsData, this request carries no userId or functionId, only the tenant,
        // the item id, the form fields and the token.
        obj.put("tenantId", tenantId);
        obj.put("id", view.getStockerItemId());
        obj.put("type", view.getType());
        // The request keys differ from the getter names in two places: getSupplierId goes out as
        // supplyId and getCallTaxAlone as calTaxAlone.
        obj.put("supplyId", view.getSupplierId());
        obj.put("contractCode", view.getContractCode());
        obj.put("goodsType", view.getGoodsType());
        obj.put("ownerCount", view.getOwnerCount());
        obj.put("taxRate", view.getTaxRate());
        obj.put("beforeMarketPrice", view.getBeforeMarketPrice());
        obj.put("marketPrice", view.getMarketPrice());
        obj.put("quantity", view.getQuantity());
        obj.put("bmDiffTotal", view.getBmDiffTotal());
        obj.put("estimate", view.getEstimate());
        obj.put("mainMaterial", view.getMainMaterial());
        obj.put("calTaxAlone", view.getCallTaxAlone());
        obj.put("origin", view.getOrigin());
        obj.put("factory", view.getFactory());
        obj.put("handleGoods", view.getHandleGoods());
        obj.put("arrival", view.getArrival());
        obj.put("qualityLevel", view.getQualityLevel());
        obj.put("remark", view.getRemark());
        obj.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editStockerTotalItem(obj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackResultBean>() {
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
                    public void onNext(BackResultBean selectProjectNameData) {
                        if (selectProjectNameData != null) {
                            view.editDetailsArrived(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
