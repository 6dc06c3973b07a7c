/*
 * Fetches one page of customer visits for a CallCustomerListFragment, hands non-null replies to
 * setList and reports failures through onFailed. No loading indicator is shown or hidden around
 * this request.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.customerinformation.callcustomer.CallCustomerListFragment;
import com.fenvalix.projectmanager.customerinformation.callcustomer.contract.CallCustomerListContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CustomerVisitActionAllBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*客户拜访列表请求接口*/
public class CallCustomerPresenter extends CallCustomerListContract.Presenter {
    @Override
    public void getList() {
        // The cast requires a CallCustomerListFragment.
        final CallCustomerListFragment view = (CallCustomerListFragment) getView();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // The tenant id is put as an int from the first stored User row; an empty table throws
        // here.
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        map.put("customerId",view.getCustomerId());
        // limitStart is taken unchanged from getPageNum while limitEnd is fixed at 10. With
        // getPageNum returning 20, the map holds limitStart 20 and limitEnd 10. Any page
        // arithmetic belongs to the view.
        map.put("limitStart", view.getPageNum());
        map.put("limitEnd", 10);
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getCustomerVisitActionAll(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CustomerVisitActionAllBean>() {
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
                    public void onNext(CustomerVisitActionAllBean cooks) {
                        // A null reply is skipped, so setList only receives a bean.
                        if (cooks != null) {
                            view.setList(cooks);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
