/*
 * Loads one page of team entries for a picker. getProvides builds a search request from the first
 * stored user's department, user and tenant ids, adds the view's search text and start offset, and
 * passes the server's reply to the view. The call runs on an IO thread with callbacks on the main
 * thread, and the subscription is registered through addSubscribe.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.ChoseDirectFeesTeamFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.contract.ChoseTeamContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoseTeamPresenter extends ChoseTeamContract.Presenter {

    @Override
    public void getProvides() {
        ChoseDirectFeesTeamFragment view = (ChoseDirectFeesTeamFragment) getView();
        view.showLoading();
        // Three separate queries read the same first user row; an empty user table makes get(0)
        // throw before the request is sent.
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // Fixed filter values that do not depend on the view.
        map.put("type", "C");
        map.put("createBy", userId);
        map.put("dimDepart", dimPartId);
        map.put("searchName", view.getSearchName());
        // Only the start comes from the view and the end stays 10, so a start of 20 sends
        // limitStart 20 and limitEnd 10.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 10);
        map.put("state", 0);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getFinanceSupplierList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FinanceSupplierBean>() {

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(FinanceSupplierBean cooks) {
                        // The reply is handed to the view as is, with no null check or status code
                        // test.
                        view.hideLoading();
                        view.provideArrived(cooks);
                    }
                });
        addSubscribe(subscribe);
    }
}
