/*
 * Loads one page of stock ground records for the fragment and pushes the result back into it.
 * getStockGroundMessage delegates to stockGroundList, which takes the tenant from the first
 * locally stored user and looks up a local function row by a fixed name. It then gathers paging,
 * search and status filters from the fragment into one request map. The request runs on the IO
 * scheduler with callbacks on the main thread. Any earlier list request still held in
 * listSubscription is unsubscribed first, so only the latest search or refresh can deliver data.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.StockGroundMsgFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.StockGroundListBean;
import com.fenvalix.projectmanager.presenter.contract.StockGroundMsgContract;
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

public class StockGroundMsgPresenter extends StockGroundMsgContract.Presenter {
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;
    private boolean loadingShow = true;

    public void setLoading(boolean b) {
        loadingShow = b;
    }


    @Override
    public void getStockGroundMessage() {
        stockGroundList();
    }


    /**
     * 对模型层进行订阅，那么需要通过  presenter 调用
     */
    private void stockGroundList() {
        // The cast requires the attached view to be a StockGroundMsgFragment; any other view type
        // throws ClassCastException here.
        final StockGroundMsgFragment view = (StockGroundMsgFragment) getView();

        if (loadingShow) {
        }
        //直接从表中取第一条

        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Precondition: the local user table holds at least one row, otherwise get(0) throws
        // IndexOutOfBoundsException before any request is sent.
        int tenantId = users.get(0).getTenantId();

        // unique() returns null when no row matches and throws when more than one does; a null
        // result only leaves functionId out of the request.
        Function function1 = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("料场信息")).unique();

        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", view.getStartLimit());
        // The page size is fixed at ten rows, starting from the offset the fragment supplies.
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("projectId", String.valueOf(view.getprojectId()));
        if (function1 != null) {
            map.put("functionId", function1.getId());
        }
        map.put("searchName", view.getSearchName());
        map.put("projectStatus", view.getProjectState());
        map.put("enableStatus", view.getEnableStatus());
        map.put("token", SPTool.getString("token", ""));
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The new subscription is stored in the field as well as passed to addSubscribe, so the
        // next call can cancel it.
        Subscription subscription = listSubscription = HttpRestService.getInstance().getRetrofitService().stockGroundList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //订阅观察者
                .subscribe(new Subscriber<StockGroundListBean>() {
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
                    public void onNext(StockGroundListBean stockGroundListBean) {
                        // A null bean or a null body is dropped silently: neither dataArrived nor
                        // dataFuction is called, and onFailed is not called either.
                        boolean res = stockGroundListBean != null && stockGroundListBean.getBody() != null;
                        if (res) {
                            List<StockGroundListBean.FunctionBean> fuctionBeens = stockGroundListBean.getFunction();
                            view.dataArrived(stockGroundListBean);
                            view.dataFuction(fuctionBeens);

                        }
                    }
                });
        addSubscribe(subscription);
    }
}
