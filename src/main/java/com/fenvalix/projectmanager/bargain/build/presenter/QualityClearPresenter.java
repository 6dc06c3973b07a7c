/*
 * Presenter that loads one page of settlement actions for a contract. getDetails gathers the first
 * stored user's tenant, the fragment's item id, paging and search text and the saved token, then
 * fetches through HttpRestService on the IO scheduler and passes a non-null result to
 * setDetailsData on the main thread.
 */
package com.fenvalix.projectmanager.bargain.build.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.build.QualityBargainClearFragment;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.QualityClearContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.QualityClearActionBean;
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

public class QualityClearPresenter extends QualityClearContract.Presenter {

    /**
     * This presenter never calls showLoading or hideLoading, and errors reach the view only
     * through onFailed with the exception message.
     */
    @Override
    public void getDetails() {
        final QualityBargainClearFragment view = getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int id = users.get(0).getTenantId();
        // unique() returns null when no function matches this literal name, and functionId is then
        // omitted.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("合同结算明细")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getItemId());
        map.put("type", "L");
        map.put("limitStart", view.getLimitStart());
        // The start offset comes from the fragment, and limitEnd is always sent as 10.
        map.put("limitEnd", 10);
        if (manage != null) {
            map.put("functionId", manage.getId());
        }
        map.put("searchName", view.getSearchName());
        map.put("tenantId", String.valueOf(id));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBargainClearingAction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityClearActionBean>() {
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
                        if (selectProjectNameData != null) {
                            view.setDetailsData(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
