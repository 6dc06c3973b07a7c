/*
 * Requests a page of clearing records for a contract and hands the result to a
 * QualityBargainClearFragment. The parameters combine the view's item id, paging offset and search
 * text with the stored tenant and token. They also include a function id found by the same label
 * that QualityClearDetailsPresenter uses. The request runs on the io scheduler and the view is
 * updated on the main thread.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainClearFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityClearContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.QualityClearActionBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class QualityClearPresenter extends QualityClearContract.Presenter{
    @Override
    public void getDetails() {
        final QualityBargainClearFragment view = getView();

        // Throws if the local user table is empty, since get(0) needs at least one row.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Function unique = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("合同结算明细")).unique();

        Map<String, Object> deTailsParams = new HashMap<>();
        deTailsParams.put("contractId", view.getItemId());
        deTailsParams.put("type", "L");
        deTailsParams.put("limitStart", view.getLimitStart());
        // limitEnd is fixed at 10 whatever limitStart is, e.g. limitStart 10 sends limitStart=10
        // and limitEnd=10.
        deTailsParams.put("limitEnd", 10);
        if(unique != null) {
            deTailsParams.put("functionId", unique.getId());
        }
        deTailsParams.put("searchName", view.getSearchName());
        deTailsParams.put("tenantId", String.valueOf(tenantId));
        deTailsParams.put("token", SPTool.getString("token", ""));

        Subscription subscribe = HttpRestService.getInstance()
                .getRetrofitService().getBargainClearingAction(deTailsParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityClearActionBean>() {
                    // Unlike the details presenters, no callback here changes the loading state.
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
                    public void onNext(QualityClearActionBean selectProjectNameData) {
                        // A null bean is ignored; only a non-null result reaches setDetailsData.
                        if (selectProjectNameData != null){
                            view.setDetailsData(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscribe);

    }

}
