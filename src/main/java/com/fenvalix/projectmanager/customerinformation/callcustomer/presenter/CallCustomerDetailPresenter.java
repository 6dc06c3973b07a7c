/*
 * Loads and deletes one customer visit for a CallCustomerDetailsFragment. Both methods cast
 * getView to that fragment and take the tenant id from the first stored User row. They send the
 * token, the view's item id and the tenant id, and run the call on the io scheduler with callbacks
 * on the main thread. Detail replies go to dataArrived, delete replies to dataDeleteArrived, and
 * failures to onFailed with the exception message.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.customerinformation.callcustomer.CallCustomerDetailsFragment;
import com.fenvalix.projectmanager.customerinformation.callcustomer.contract.CallCustomerDetailContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CustomerVisitActionDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/*客户拜访详情请求的接口*/
public class CallCustomerDetailPresenter extends CallCustomerDetailContract.Presenter {

    @Override
    public void getDetail() {
        // The cast requires a CallCustomerDetailsFragment, and an empty User table makes get(0)
        // throw before loading shows.
        final CallCustomerDetailsFragment view = (CallCustomerDetailsFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0); //租户id
        int tenantId = user.getTenantId();
        view.showLoading();
        //调用网络请求
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getItemId());
        map.put("tenantId", tenantId);
        // Same endpoint and keys as the detail load in AddCallCustomerPresenter, so both screens
        // request one visit the same way.
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getCustomerVisitActionDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CustomerVisitActionDetailBean>() {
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
                    public void onNext(CustomerVisitActionDetailBean selectProjectNameData) {
                        // Loading is not hidden here; onCompleted after the reply, or onError,
                        // clears it.
                        view.dataArrived(selectProjectNameData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDelete() {
        final CallCustomerDetailsFragment view = (CallCustomerDetailsFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0); //租户id
        int tenantId = user.getTenantId();
        view.showLoading();
        //调用网络请求
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getItemId());
        map.put("tenantId", tenantId);
        // Only the service method differs from getDetail; the scheduling and error handling are
        // the same.
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getCustomerVisitActionDelete(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean data) {
                        // The status is passed on without a null check, and loading waits for
                        // onCompleted to be hidden.
                        view.dataDeleteArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
