/*
 * Loads one slice of type "S" records from getFinanceSupplierList, using the first user row in the
 * local DAO, the view's search text and its start offset. Each call first unsubscribes the request
 * held in listSubscription, so only the newest search can deliver to provideArrived. Replies and
 * failures go to provideArrived and onFailed on the main thread. No loading indicator is toggled
 * here.
 */
package com.fenvalix.projectmanager.presenter.provide;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ProvideItemTwoFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 供应商2
 */
public class ProvideItemTwoPresenter extends ProvideItemTwoContract.Presenter {
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;

    @Override
    public void getProvides() {
        final ProvideItemTwoFragment view = (ProvideItemTwoFragment) getView();
        // Each of these lines queries the full user table again and takes row 0. An empty table
        // makes get(0) throw IndexOutOfBoundsException before any request is built.
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // This type code is the only request value that differs from the first page's presenter,
        // which sends "C".
        map.put("type", "S");
        map.put("createBy", userId);
        map.put("dimDepart", departId);
        map.put("searchName", view.getSearchName());
        map.put("limitStart", view.getStartLimit());
        // limitEnd is fixed at 10 and does not change with limitStart.
        map.put("limitEnd", 10);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("state", 0);
        // Stops the previous request so a slow older reply cannot overwrite newer results. Calling
        // unsubscribe on a finished Subscription has no effect.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The chained assignment stores one Subscription both for the next cancel and for
        // addSubscribe.
        Subscription subscription = listSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getFinanceSupplierList(map)
                .subscribeOn(Schedulers.io())               //请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())  //请求完成后在主线程更显UI
                .subscribe(new Subscriber<FinanceSupplierBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        //获取数据失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }


                    @Override
                    public void onNext(FinanceSupplierBean cooks) {
                        // The bean reaches provideArrived unchecked, so it may be null or carry an
                        // error status.
                        view.provideArrived(cooks);
                    }
                });
        addSubscribe(subscription);
    }

}
