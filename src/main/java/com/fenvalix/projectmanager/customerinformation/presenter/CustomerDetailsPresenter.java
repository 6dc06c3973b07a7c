/*
 * Loads a customer's detail for CustomerInformationDetailsFragment through the same request
 * CustomerDetailPresenter makes; only the view class it casts to differs. It reads the customer id
 * from the view, adds the saved token and runs the call on the IO scheduler, delivering to the
 * main thread. A non-null bean is passed to onCompanyInfoArrived.
 */
package com.fenvalix.projectmanager.customerinformation.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.customerinformation.CustomerInformationDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CompanyDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomerDetailsPresenter extends CustomerDetailContract.Presenter{
    @Override
    public void customerDetail() {
        final CustomerInformationDetailsFragment view = (CustomerInformationDetailsFragment) getView();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();
        map.put("id",view.getCustomerId());
        // With no saved token, an empty string is sent as is.
        map.put("token", SPTool.getString("token", ""));
        Subscription s= HttpRestService.getInstance().getRetrofitService().getCustomerDetail(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CompanyDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");//执行完成后调用
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {//返回错误
                        // Under the RxJava contract an error skips onCompleted, so the indicator
                        // is hidden here. The message passed to onFailed may be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError"); //执行 出现异常，调用
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(CompanyDetailBean companyDetailBean) {
                        view.hideLoading();
                        if (companyDetailBean==null) {return;}
                        view.onCompanyInfoArrived(companyDetailBean);

                    }
                });
        addSubscribe(s);
    }
}
