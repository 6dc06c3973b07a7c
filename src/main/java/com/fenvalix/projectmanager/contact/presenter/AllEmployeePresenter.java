/*
 * Loads the employee list for the current tenant and hands it to the fragment. requestListData
 * builds a parameter map from the first locally stored User, the fragment's search text and the
 * saved token. It calls getAllEmployee on the shared Retrofit service, running the request on the
 * IO scheduler and the callbacks on the main thread. The Subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.contact.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.contact.AllEmployeeFragment;
import com.fenvalix.projectmanager.contact.presenter.contract.AllEmployeeContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AllEmployeeBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class AllEmployeePresenter extends AllEmployeeContract.Presenter {
    @Override
    public void requestListData() {
        // The fragment is held in a final local so the anonymous Subscriber below can call it from
        // its callbacks.
        final AllEmployeeFragment view = getView();


        // The spinner is shown only when the fragment is not searching, but the callbacks call
        // hideLoading in every case, so the view must accept a hide without a matching show.
        if (!view.isSearch()) view.showLoading();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The tenant comes from the first row of the local User table. If that table is empty,
        // get(0) throws IndexOutOfBoundsException before any request is made.
        int tenantId = list.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("limitStart", 0);
        // The range 0 to 1000 is sent in this one request, and this method asks for no further
        // pages.
        map.put("limitEnd", 1000);
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAllEmployee(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllEmployeeBean>() {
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
                    public void onNext(AllEmployeeBean contactListBean) {
                        view.hideLoading();
                        if (contactListBean != null)
                            view.getListDataRequest(contactListBean);
                    }
                });
        addSubscribe(subscription);
    }

}
