/*
 * Loads detail rows for one cost category of a project and hands them to
 * TimeCostTwoDetailFragment. getDetail builds a single request map from the fragment's project id,
 * start time and limitStart, plus a fixed limitEnd of 40 and the stored token. It then compares
 * the fragment's type label against fourteen labels in turn and calls the matching service method.
 * Every branch subscribes on the IO scheduler and observes on the Android main thread. Every
 * branch also parses the reply into ShowMemberCostDetailListBean, so the fragment receives one
 * bean type whatever the category. Each subscription goes to addSubscribe from the contract's
 * presenter base.
 */
package com.fenvalix.projectmanager.timecost.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ShowMemberCostDetailListBean;
import com.fenvalix.projectmanager.timecost.TimeCostTwoDetailFragment;
import com.fenvalix.projectmanager.timecost.contract.TimeCostTwoDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * function:二级列表详情页面
 */
public class TimeCostTwoDetailPresenter extends TimeCostTwoDetailContract.Presenter {
    /**
     * Sends at most one request per call. The fragment's type label, compared with equals from
     * "人工费" down to "税金", picks the endpoint, and the first equal label wins.
     */
    @Override
    public void getDetail() {
        // The view must be a TimeCostTwoDetailFragment; any other attached view class throws
        // ClassCastException at this cast, and a null view fails at showLoading.
        final TimeCostTwoDetailFragment view = (TimeCostTwoDetailFragment) getView();
        view.showLoading();
        // The map is built once and shared by all fourteen branches, so a parameter change here
        // affects every category alike.
        Map<String,Object> map=new HashMap<>();
        map.put("projectId",view.getProjectId());
        map.put("searchStartTime",view.getSearchStartTime());
        map.put("limitStart",view.getLimitStart());
        // limitEnd is fixed at 40 here, against 10 in the other-cost presenter; for example,
        // limitStart 40 is sent with limitEnd 40.
        map.put("limitEnd",40);
        // The token is read from SPTool on each call, with "" as the fallback argument.
        map.put("token", SPTool.getString("token",""));
        // getType() must be non-null, or this first equals call throws NullPointerException. A
        // label matching none of the fourteen leaves the method with no request made and
        // hideLoading never called.
        if(view.getType().equals("人工费")){
            // "人工费" is the first label tried and goes to getShowMemberCostDetailList, whose bean
            // type every later branch reuses.
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getShowMemberCostDetailList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowMemberCostDetailListBean>() {
                        // After a successful reply onCompleted follows onNext, so hideLoading runs
                        // a second time here.
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // onFailed receives getMessage() as is, which may be null for some
                            // throwables; hideLoading follows so the indicator is dismissed on
                            // failure too.
                            view.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(ShowMemberCostDetailListBean data) {
                            // The bean reaches the fragment only after hideLoading, on the main
                            // thread because of observeOn.
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            // The subscription is registered through addSubscribe from the contract's presenter
            // base, not stored in this class.
            addSubscribe(rxSubscription);

        }else if(view.getType().equals("材料费")){
            // "材料费" is the second comparison and calls getShowMaterialPriceDetailList with the
            // shared map; the reply is still parsed as ShowMemberCostDetailListBean.
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getShowMaterialPriceDetailList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowMemberCostDetailListBean>() {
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
                        public void onNext(ShowMemberCostDetailListBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(rxSubscription);

        }else if(view.getType().equals("机械费")){
        // "机械费", the third label, maps to getShowMechanicPriceDetailList; its callbacks match the
        // first branch line for line.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getShowMechanicPriceDetailList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMemberCostDetailListBean>() {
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
                    public void onNext(ShowMemberCostDetailListBean data) {
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(rxSubscription);

    }else if(view.getType().equals("车辆费")){
        // "车辆费" is reached only after three failed comparisons and is sent to
        // getShowVehiclePriceDetailList.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getShowVehiclePriceDetailList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMemberCostDetailListBean>() {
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
                    public void onNext(ShowMemberCostDetailListBean data) {
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(rxSubscription);
    }else if(view.getType().equals("油料费")){
        // "油料费", the fifth label, goes to getShowOilPriceDetailList with the same limitEnd of 40.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getShowOilPriceDetailList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMemberCostDetailListBean>() {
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
                    public void onNext(ShowMemberCostDetailListBean data) {
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(rxSubscription);
    }else if(view.getType().equals("专业分包")){
        // "专业分包" is the sixth label and calls getShowProfessionCostDetailList; the fragment sees
        // the same bean type as for "人工费".
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getShowProfessionCostDetailList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMemberCostDetailListBean>() {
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
                    public void onNext(ShowMemberCostDetailListBean data) {
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(rxSubscription);
    }else if(view.getType().equals("劳务分包")){
        // "劳务分包", seventh in the chain, uses getShowLaborCostDetailList.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getShowLaborCostDetailList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMemberCostDetailListBean>() {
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
                    public void onNext(ShowMemberCostDetailListBean data) {
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(rxSubscription);
    }else if(view.getType().equals("清单措施")){
        // "清单措施" is the eighth label and calls getShowMeasureBillCostDetailList.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getShowMeasureBillCostDetailList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMemberCostDetailListBean>() {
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
                    public void onNext(ShowMemberCostDetailListBean data) {
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(rxSubscription);
    }else if(view.getType().equals("单价措施")){
        // "单价措施", the ninth label, calls getShowUnitPriceMeasureCostDetailList.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getShowUnitPriceMeasureCostDetailList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMemberCostDetailListBean>() {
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
                    public void onNext(ShowMemberCostDetailListBean data) {
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(rxSubscription);
    }else if(view.getType().equals("总价措施")){
        // "总价措施", the tenth label, calls getShowTotalPriceMeasureCostDetailList.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getShowTotalPriceMeasureCostDetailList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMemberCostDetailListBean>() {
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
                    public void onNext(ShowMemberCostDetailListBean data) {
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(rxSubscription);
    }else if(view.getType().equals("其他项目")) {
            // "其他项目" is matched exactly, so the label "其他项目费" used by the other-cost presenter
            // does not reach this branch. It calls getShowItemOtherCostDetailList.
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getShowItemOtherCostDetailList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowMemberCostDetailListBean>() {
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
                        public void onNext(ShowMemberCostDetailListBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(rxSubscription);

        }else if(view.getType().equals("管理费")){
        // "管理费" here calls getshowManageCostDetailList, a different service method from the
        // getShowManageCostDetailList used for the same label in the other-cost presenter, and it
        // parses into ShowMemberCostDetailListBean.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getshowManageCostDetailList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMemberCostDetailListBean>() {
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
                    public void onNext(ShowMemberCostDetailListBean data) {
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(rxSubscription);

    }else if(view.getType().equals("规费")){
        // "规费" likewise calls the lowercase getshowFeesCostDetailList rather than
        // getShowFeesCostDetailList.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getshowFeesCostDetailList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMemberCostDetailListBean>() {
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
                    public void onNext(ShowMemberCostDetailListBean data) {
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(rxSubscription);

    }else if(view.getType().equals("税金")){
        // "税金" is the fourteenth and final comparison and calls getshowTaxCostDetailList.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getshowTaxCostDetailList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowMemberCostDetailListBean>() {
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
                    public void onNext(ShowMemberCostDetailListBean data) {
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        // This is the last point where a request can be started; any unmatched label leaves the
        // method after this branch.
        addSubscribe(rxSubscription);
    }

    }
}
