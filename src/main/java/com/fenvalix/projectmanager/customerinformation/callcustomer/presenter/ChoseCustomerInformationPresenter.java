/*
 * Fetches one page of a customer's contacts for a ChoseCustomerInformationFragment and passes
 * non-null replies to onCustomerListArrived. It shows loading first and runs the request on the io
 * scheduler with callbacks on the main thread. Loading is cleared in onNext, onCompleted or
 * onError.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.customerinformation.callcustomer.ChoseCustomerInformationFragment;
import com.fenvalix.projectmanager.customerinformation.callcustomer.contract.ChoseCustomerInformationContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ContactBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/*联系人信息网络请求presenter*/
public class ChoseCustomerInformationPresenter extends ChoseCustomerInformationContract.Presenter {
    @Override
    public void customerInfoList() {
        final ChoseCustomerInformationFragment view = (ChoseCustomerInformationFragment) getView();
        // Requires at least one stored User; get(0) throws on an empty table before loading is
        // shown.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0); //租户id
        int tenantId = user.getTenantId();
        view.showLoading();
        //调用网络请求
        Map<String, Object> map = new HashMap<>();
        // The tenant id is sent as text here, so 7 becomes the string 7, and cid and pageNum are
        // the view's strings as given.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("cid", view.getCustomerId());
        // pageSize is fixed at 10 while pageNum comes from the view, so moving to the next page
        // depends on the view changing getPageNum.
        map.put("pageSize", 10);
        map.put("pageNum", view.getPageNum());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getContractMessageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContactBean>() {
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
                    public void onNext(ContactBean data) {
                        // Loading is hidden before the null check, so a null reply still clears it
                        // while skipping onCustomerListArrived.
                        view.hideLoading();
                        if (data != null) {
                            view.onCustomerListArrived(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
