/*
 * Fetches supplier or subcontractor lists for SelectFinancePayRightFragment from
 * getFinanceSupplierList, filtered by the first stored user's ids and the saved token. Requests
 * run on the IO scheduler and results arrive on the main thread. getSupplierList passes only
 * responses with a non-null body to setSupplierList, while getList sends every non-null response
 * to setList. The tenant id is a String in one request map and an int in the other.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.financialmanage.SelectFinancePayRightFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddFinancePayListRightPresenter extends AddFinancePayListRightContract.Presenter {
    @Override
    public void getSupplierList() {
        // The view must be a SelectFinancePayRightFragment, or the cast throws ClassCastException.
        SelectFinancePayRightFragment view = (SelectFinancePayRightFragment) getView();
        // Takes the first user row from the local DAO, one query per field. If no user is stored,
        // get(0) throws before loading is shown.
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // "供应商" sends type "S" and "分包方" sends "C". When the belong type is neither label, the
        // request goes out with no type key.
        if ("供应商".equals(view.getBelongType())) {
            map.put("type", "S");
        }
        if ("分包方".equals(view.getBelongType())) {
            map.put("type", "C");
        }
        map.put("state", 0);
        map.put("createBy", userId);
        map.put("dimDepart", dimPartId);
        map.put("searchName", "");
        map.put("limitStart", 0);
        // The request always asks for limitStart 0 to limitEnd 10 with an empty searchName.
        map.put("limitEnd", 10);
        // Stringified tenant id; getList puts the raw int under the same key.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getFinanceSupplierList(map)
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
                        // onFailed receives e.getMessage(), which may be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FinanceSupplierBean list) {
                        // hideLoading also runs in onCompleted, so a successful request hides
                        // loading twice.
                        view.hideLoading();
                        // A response lacking a body is ignored, with no callback to the view.
                        if (list != null && list.getBody() != null) {
                            view.setSupplierList(list);
                        }
                    }
                });
        // The subscription is passed to the base presenter's addSubscribe.
        addSubscribe(subscribe);
    }

    @Override
    public void getList() {
        SelectFinancePayRightFragment view = (SelectFinancePayRightFragment) getView();
        // Here loading appears before the user lookup, unlike getSupplierList, which reads the
        // user first.
        view.showLoading();
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        if ("供应商".equals(view.getBelongType())) {
            map.put("type", "S");
        }
        if ("分包方".equals(view.getBelongType())) {
            map.put("type", "C");
        }
        map.put("state", 0);
        map.put("createBy", userId);
        map.put("dimDepart", dimPartId);
        // The int tenant id is sent here, while getSupplierList sends it as a String.
        map.put("tenantId", tenantId);
        map.put("searchName", "");
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getFinanceSupplierList(map)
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
                    public void onNext(FinanceSupplierBean list) {
                        view.hideLoading();
                        // Only a null response is skipped; a null body still goes to setList.
                        if (list != null) {
                            view.setList(list);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
