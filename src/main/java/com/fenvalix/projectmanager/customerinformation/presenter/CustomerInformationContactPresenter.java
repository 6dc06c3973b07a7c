/*
 * Fetches one page of a customer's contacts for CustomerInformationContactFragment. It reads the
 * tenant from the first locally stored User, and the customer id and page number from the view,
 * then adds the saved token. The request runs on the IO scheduler, and a non-null ContactBean is
 * handed to setContactsList on the main thread.
 */
package com.fenvalix.projectmanager.customerinformation.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.customerinformation.CustomerInformationContactFragment;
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

public class CustomerInformationContactPresenter extends CustomerInformationContactContract.Presenter{
    @Override
    public void getContactList() {
        final CustomerInformationContactFragment view = (CustomerInformationContactFragment) getView();
        // An empty local user table makes get(0) throw here, before showLoading, so no request
        // starts.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        final int tenantId = user.getTenantId();//租户ID
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",String.valueOf(tenantId));
        map.put("cid",view.getCustomerId());
        // Page size is fixed at 10, while the page number comes from the view as a String, so the
        // view decides which page of ten contacts is requested.
        map.put("pageSize",10);
        map.put("pageNum",view.getPageNum());
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService().getContractMessageList(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContactBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");//执行完成后调用
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {//返回错误
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError"); //执行 出现异常，调用
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(ContactBean contactBean) {
                        view.hideLoading();
                        // A null reply leaves the list unchanged; the loading indicator has
                        // already been hidden just above.
                        if (contactBean==null) {return;}
                        view.setContactsList(contactBean);
                    }
                });
        addSubscribe(s);

    }

}
