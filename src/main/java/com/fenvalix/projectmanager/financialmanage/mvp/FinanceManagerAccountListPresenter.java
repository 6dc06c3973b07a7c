/*
 * Fetches account data for FinancePayAccountFragment: the account list, project names, a summed
 * balance and a supplier list. Each method reads ids from the first locally stored user row and
 * builds a parameter map from them, the stored token and the view's getters. It then subscribes to
 * one Retrofit call on the IO scheduler, with results handled on the main thread. Results reach
 * the view through its setters and failures through onFailed, and each subscription is passed to
 * addSubscribe.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.financialmanage.FinancePayAccountFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FinanceAccountListBean;
import com.fenvalix.projectmanager.model.bean.FinanceBalanceBean;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.FunctionDao;

/**
 * Holds no request state of its own; every method reads the view's getters at call time, so the
 * view must hold its current filter values before calling.
 */
public class FinanceManagerAccountListPresenter extends FinanceManagerAccountListContract.Presenter {

    @Override
    public void getList() {

        // The attached view must be a FinancePayAccountFragment, or this cast throws
        // ClassCastException.
        final FinancePayAccountFragment view = (FinancePayAccountFragment) getView();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Each of these three lines runs its own query and takes row 0, so the user table must
        // hold at least one row or get(0) throws IndexOutOfBoundsException.
        int deptId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // attach the id of the account function matching the owner type, if it is stored locally
        switch (view.getOwnerType()) {
            // Switching on a null owner type throws NullPointerException; any value other than
            // these two cases leaves functionId out of the map.
            case "供应商":
                // The size check guards the second query's get(0), so a missing function row just
                // sends no functionId; when several match, the first row's Long id is sent as an
                // int.
                if (HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("供应商往来账")).list().size() > 0)
                    map.put("functionId", HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                            .where(FunctionDao.Properties.FunctionName.eq("供应商往来账")).list().get(0).getId().intValue());
                break;
            case "分包方":
                if (HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分包方往来账")).list().size() > 0)
                    map.put("functionId", HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                            .where(FunctionDao.Properties.FunctionName.eq("分包方往来账")).list().get(0).getId().intValue());
                break;
        }

        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        map.put("belongType", view.getOwnerType());
        map.put("supplierId", view.getSupplierName());
        // TextUtils.isEmpty is true for both null and "", so either value leaves the balance key
        // out of the request.
        if (!TextUtils.isEmpty(view.getBalance())) {
            map.put("balance", view.getBalance());
        }
        map.put("createBy", userId);
        map.put("dimDepart", deptId);
        // limitStart is passed as the view's String, while limitEnd stays fixed at 10 for every
        // call.
        map.put("limitStart", view.getLimitStart());
        map.put("projectId", view.getProId());
        map.put("limitEnd", 10);
        // This put replaces the int tenantId stored above, so the request carries the String form,
        // e.g. 42 goes out as "42".
        map.put("tenantId", String.valueOf(tenantId));
        // The request runs on the IO scheduler and the callbacks are delivered on the Android main
        // thread, so they can update the fragment's widgets.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFnianaceAccountList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FinanceAccountListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success hideLoading runs in onNext and again here, so the view has to
                        // accept repeated calls.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not call onCompleted after onError, so this is where loading
                        // is hidden on failure.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FinanceAccountListBean cooks) {
                        view.hideLoading();
                        // A null item skips setList, leaving the view's current list unchanged.
                        if (cooks != null) {
                            view.setList(cooks);
                        }
                    }
                });
        // Passed to the inherited addSubscribe; this method keeps no reference to the
        // subscription.
        addSubscribe(subscription);
    }

    @Override
    public void getProName() {
        final FinancePayAccountFragment view = (FinancePayAccountFragment) getView();
        // Here the user query runs before showLoading, so an empty user table throws before any
        // loading indicator is shown.
        int mTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        map.put("token", SPTool.getString("token", ""));
        // Sends the fixed type value "Y"; the same value is used by FinanceManagerPresenter for
        // its project-name request.
        map.put("type", "Y");
        map.put("tenantId", String.valueOf(mTenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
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
                    public void onNext(SelectProjectNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            // Only a status code of exactly "1" counts as success; any other code,
                            // including null, shows the server's msg through onFailed.
                            if ("1".equals(statusCode)) {
                                view.proNamesArrived(cooks.getBody().getProjectInfoModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getSumBalance() {
        final FinancePayAccountFragment view = (FinancePayAccountFragment) getView();
        int mTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // As in getList, the later put of the String tenantId replaces this int entry.
        map.put("tenantId", mTenantId);
        map.put("token", SPTool.getString("token", ""));
        map.put("belongType", view.getOwnerType());
        map.put("supplierId", view.getSupplierName());
        // The view's getSumBalance value is sent under the key beginDebt.
        map.put("beginDebt", view.getSumBalance());
        map.put("projectId", view.getProId());
        map.put("tenantId", String.valueOf(mTenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFinanceBalance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FinanceBalanceBean>() {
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
                    public void onNext(FinanceBalanceBean cooks) {
                        view.hideLoading();
                        // The response goes to setSumBalance as emitted, with no null check here.
                        view.setSumBalance(cooks);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getSupplierList() {
        final FinancePayAccountFragment view = (FinancePayAccountFragment) getView();
        int deptId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // "供应商" maps to type "S" and "分包方" to "C"; equals tolerates a null owner type, which sends
        // no type key.
        if ("供应商".equals(view.getOwnerType())) {
            map.put("type", "S");
        }
        if ("分包方".equals(view.getOwnerType())) {
            map.put("type", "C");
        }
        map.put("createBy", userId);
        map.put("dimDepart", deptId);
        // Search text is empty and limitStart is 0 with limitEnd 10, so this always requests the
        // same first batch, whatever the view holds.
        map.put("searchName", "");
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFinanceSupplierList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FinanceSupplierBean>() {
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
                    public void onNext(FinanceSupplierBean cooks) {
                        view.hideLoading();
                        // Passed on as emitted, without a null check.
                        view.setSupplierList(cooks);
                    }
                });
        addSubscribe(subscription);
    }
}
