/*
 * Loads one page of detail rows for a single cost category and hands them to
 * TimeCostOtherCostFragment. getDetail reads the project id, start time and limitStart from the
 * fragment, adds a fixed limitEnd of 10 and the stored token, then picks one of four service calls
 * by matching the fragment's type label against "其他项目费", "管理费", "规费" and "税金". The request runs on
 * the IO scheduler and its callbacks run on the Android main thread. There they hide the loading
 * indicator and pass either the OtherCostDetailListBean or the error message back to the fragment,
 * and the subscription goes to addSubscribe from the contract's presenter base.
 */
package com.fenvalix.projectmanager.timecost.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.OtherCostDetailListBean;
import com.fenvalix.projectmanager.timecost.TimeCostOtherCostFragment;
import com.fenvalix.projectmanager.timecost.contract.TimeCostOtherCostContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * function:费用
 */
public class TimeCostOtherCostPresenter extends TimeCostOtherCostContract.Presenter {
    /**
     * Issues at most one request per call, because the type label selects a single branch of the
     * if/else chain.
     */
    @Override
    public void getDetail() {
        // getView() is cast to TimeCostOtherCostFragment, so an attached view of another class
        // throws ClassCastException here, and a null view fails at showLoading.
        final TimeCostOtherCostFragment view = (TimeCostOtherCostFragment) getView();
        view.showLoading();
        // All four branches send this same map and differ only in the service method, so a key
        // added here reaches every category.
        Map<String,Object> map=new HashMap<>();
        map.put("projectId",view.getProjectId());
        map.put("searchStartTime",view.getSearchStartTime());
        map.put("limitStart",view.getLimitStart());
        // limitEnd is always 10, whatever limitStart the fragment reports; for example, limitStart
        // 20 goes out together with limitEnd 10.
        map.put("limitEnd",10);
        // The token is read at request time rather than cached in the presenter, with "" passed to
        // SPTool as the fallback argument.
        map.put("token", SPTool.getString("token",""));
        // Labels are compared with equals in order and the first match wins, so getType() must not
        // return null. A label matching none of the four returns without a request and without
        // calling hideLoading.
        if(view.getType().equals("其他项目费")) {
            // Subscribing on Schedulers.io() keeps the network call off the main thread, and
            // observeOn(mainThread) lets the callbacks touch the fragment's views.
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getShowOtherCostDetailList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<OtherCostDetailListBean>() {
                        // On success RxJava calls onNext before onCompleted, so hideLoading runs
                        // twice per response; after an error neither runs and onError hides it
                        // instead.
                        @Override
                        public void onCompleted() {
                            Log.i("TAG","onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // getMessage() can be null and is passed to onFailed unchanged.
                            view.onFailed(e.getMessage());
                            Log.i("TAG","onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(OtherCostDetailListBean data) {
                            // hideLoading precedes dataArrived, so the fragment gets the bean
                            // after the indicator is dismissed.
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            // The subscription is handed to addSubscribe from the contract's presenter base rather
            // than kept in a field here.
            addSubscribe(rxSubscription);
        }else if(view.getType().equals("管理费")){
            // Same map and callbacks as the first branch; only the service method called for "管理费"
            // differs.
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getShowManageCostDetailList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<OtherCostDetailListBean>() {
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
                        public void onNext(OtherCostDetailListBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(rxSubscription);
        }else if(view.getType().equals("规费")){
            // "规费" is the third label tried and is sent to getShowFeesCostDetailList.
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getShowFeesCostDetailList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<OtherCostDetailListBean>() {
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
                        public void onNext(OtherCostDetailListBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(rxSubscription);
        }else if(view.getType().equals("税金")){
            // "税金" is the last label tested, so any type other than the four falls through after
            // this comparison.
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getShowTaxCostDetailList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<OtherCostDetailListBean>() {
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
                        public void onNext(OtherCostDetailListBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(rxSubscription);
        }
    }
}
