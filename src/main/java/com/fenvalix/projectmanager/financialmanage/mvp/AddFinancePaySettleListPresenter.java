/*
 * Loads data for AddFinancePaySettleListFragment over three remote calls, each authenticated with
 * the saved token. Each request runs on the IO scheduler, and results are delivered on the main
 * thread. addData chooses between the unpaid-material and unpaid-payment lists by the view's pay
 * type. getFkCount asks for a count for one id within the current tenant. getAdvanceList loads
 * advance payments for the view's supplier and project. Every call shows loading first, hides it
 * on completion, on error and on each result, and hands its subscription to addSubscribe.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.financialmanage.AddFinancePaySettleListFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddFinancePaySettleListBean;
import com.fenvalix.projectmanager.model.bean.FkCountBean;
import com.fenvalix.projectmanager.model.bean.NewFinanceSecondListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddFinancePaySettleListPresenter extends AddFinancePaySettleListContract.Presenter {
    @Override
    public void addData() {
        // The cast requires the attached view to be an AddFinancePaySettleListFragment, or
        // ClassCastException is thrown.
        AddFinancePaySettleListFragment view = (AddFinancePaySettleListFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // getPayType must not be null because equals is called on it. Only the exact label "结算"
        // takes the material branch; every other value goes to the payment branch.
        if (view.getPayType().equals("结算"))
        {
        // Both branches send the token, supplier id and name, project, pay type and search range.
        // Only this branch adds type and contractType.
        map.put("token", SPTool.getString("token", ""));
        // The supplier name is sent twice, as searchName and as supplierName.
        map.put("searchName", view.getSupplierName());
        map.put("type", view.getType());
        map.put("supplierId", view.getSupplierId());
        map.put("supplierName", view.getSupplierName());
        map.put("contractType", view.getContractType());
        map.put("projectId", view.getProId());
        map.put("payType", view.getPayType());
        map.put("searchStartTime", view.getSearchStartTime());
        map.put("searchEndTime", view.getSearchEndTime());
        // Either endpoint's result arrives as AddFinancePaySettleListBean and goes to setSuccess,
        // so the callback alone does not show which branch produced it.
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getUnPayMaterialList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddFinancePaySettleListBean>() {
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
                    public void onNext(AddFinancePaySettleListBean list) {
                        // Loading is hidden here and again in onCompleted, so the view must accept
                        // a second hide.
                        view.hideLoading();
                        if (list != null) {
                            view.setSuccess(list);
                        }
                    }
                });
        addSubscribe(subscribe);
        }else
        {
            map.put("token", SPTool.getString("token", ""));
            map.put("searchName", view.getSupplierName());
            map.put("supplierId", view.getSupplierId());
            map.put("supplierName", view.getSupplierName());
            map.put("projectId", view.getProId());
            map.put("payType", view.getPayType());
            map.put("searchStartTime", view.getSearchStartTime());
            map.put("searchEndTime", view.getSearchEndTime());
            // The payment branch calls getUnPayMentList and leaves out type and contractType even
            // when the view has them.
            Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getUnPayMentList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AddFinancePaySettleListBean>() {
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
                        public void onNext(AddFinancePaySettleListBean list) {
                            view.hideLoading();
                            if (list != null) {
                                view.setSuccess(list);
                            }
                        }
                    });
            addSubscribe(subscribe);
        }

    }

    @Override
    public void getFkCount(int id) {
        AddFinancePaySettleListFragment view = (AddFinancePaySettleListFragment) getView();
        // The tenant id comes from the first stored user row. An empty user table throws here,
        // before loading is shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // The id argument is sent unchecked, next to the tenant id as an int.
        map.put("id", id);
        map.put("tenantId", tenantId);

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getFkCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FkCountBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                       view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null, and it is forwarded to onFailed unchanged.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FkCountBean list) {
                        view.hideLoading();
                        if (list != null) {
                            view.FkCount(list);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getAdvanceList() {
        AddFinancePaySettleListFragment view = (AddFinancePaySettleListFragment) getView();
        // Same first-user lookup as getFkCount; at least one stored user is required.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("tenantId", tenantId);
        // The view's supplier id is sent under the key "id", alongside the supplier name and
        // project id.
        map.put("id", view.getSupplierId());
        map.put("supplierName", view.getSupplierName());
        map.put("projectId", view.getProId());
        map.put("searchName", "");
        // limitStart is 1 here, not the 0 used by the supplier-list presenters. No limitEnd is
        // sent, and scope is fixed at 1.
        map.put("limitStart", 1);
        map.put("scope", 1);

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getAdvancePaymentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewFinanceSecondListBean>() {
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
                    public void onNext(NewFinanceSecondListBean list) {
                        view.hideLoading();
                        // Any non-null bean goes straight to setAdvanceList without further
                        // checks.
                        if (list != null) {
                            view.setAdvanceList(list);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
