/*
 * Loads the payment and settlement list for FinancePayFragment. It picks a function id from the
 * owner type and pay type, adds the token, the view's filters, paging values and ids from the
 * first stored user row, and sends one list request. The result reaches setList on the main
 * thread.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.financialmanage.FinancePayFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FinanceListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.FunctionDao;

public class FinanceManagerListPresenter extends FinanceManagerListContract.Presenter {
    @Override
    public void getList() {
        // The attached view must be a FinancePayFragment or the cast throws.
        final FinancePayFragment view = (FinancePayFragment) getView();
        Map<String, Object> map = new HashMap<>();
        // Each line takes row 0 of the user table, so at least one stored user is required.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int deptId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        // attach the id of the function matching owner and pay type, if it is stored locally
        switch (view.getOwnerType()) {
            case "供应商":
                // For example, owner "分包方" with pay type "结算" looks up the function named
                // "分包方结算管理" and sends its id as an int; a pay type matching neither case sends no
                // functionId.
                switch (view.getPayType()) {
                    case "付款":
                        if (HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("供应商付款管理")).list().size() > 0)
                            map.put("functionId", HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                                    .where(FunctionDao.Properties.FunctionName.eq("供应商付款管理")).list().get(0).getId().intValue());
                        break;
                    case "结算":
                        if (HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("供应商结算管理")).list().size() > 0)
                            map.put("functionId", HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                                    .where(FunctionDao.Properties.FunctionName.eq("供应商结算管理")).list().get(0).getId().intValue());
                        break;
                }
                break;
            case "分包方":
                switch (view.getPayType()) {
                    case "付款":
                        if (HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分包方付款管理")).list().size() > 0)
                            map.put("functionId", HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                                    .where(FunctionDao.Properties.FunctionName.eq("分包方付款管理")).list().get(0).getId().intValue());
                        break;
                    case "结算":
                        if (HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分包方结算管理")).list().size() > 0)
                            map.put("functionId", HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                                    .where(FunctionDao.Properties.FunctionName.eq("分包方结算管理")).list().get(0).getId().intValue());
                        break;
                }
                break;
            // The "业主" owner has one function name whatever the pay type, so getPayType is not
            // switched on here and may be null.
            case "业主":
                if (HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("业主收款管理")).list().size() > 0)
                    map.put("functionId", HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                            .where(FunctionDao.Properties.FunctionName.eq("业主收款管理")).list().get(0).getId().intValue());
                break;
        }
        map.put("token", SPTool.getString("token", ""));
        map.put("belongType", view.getOwnerType());
        map.put("payType", view.getPayType());
        map.put("searchName", view.getSearchName());
        // The view's String limitStart and the fixed limitEnd of 10 are the only paging inputs.
        map.put("limitStart", view.getLimitStart());
        map.put("projectId", view.getProId());
        map.put("limitEnd", 10);
        map.put("createBy", userId);
        map.put("dimDepart", deptId);
        // The tenant id is sent only in String form here.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFnianaceList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FinanceListBean>() {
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
                    public void onNext(FinanceListBean cooks) {
                        view.hideLoading();
                        // A null item is dropped, so setList always receives a non-null list bean.
                        if (cooks != null) {
                            view.setList(cooks);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
