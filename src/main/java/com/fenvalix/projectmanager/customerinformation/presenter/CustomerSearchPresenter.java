/*
 * Searches the customer list and deletes single customer records for the customer search fragment.
 * Both operations first read the locally stored users and take the first one. They build a
 * parameter map from view values plus the token from SPTool and send it through the shared
 * Retrofit service on an IO thread, with results delivered on the main thread. Loading is shown
 * before the request and hidden in every callback, and the subscription is then registered through
 * addSubscribe.
 */
package com.fenvalix.projectmanager.customerinformation.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.customerinformation.CustomerSearchFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CustomerInfoList;
import com.fenvalix.projectmanager.model.bean.JianBackData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class CustomerSearchPresenter extends CustomerSearchContract.Presenter {

    @Override
    public void customerInfoList() {
        // The cast ties this presenter to CustomerSearchFragment, so attaching any other view
        // throws ClassCastException.
        final CustomerSearchFragment view = (CustomerSearchFragment) getView();
        view.showLoading();
        // Only the first row of the user list is used, so at least one User must be stored. With
        // an empty table, get(0) throws IndexOutOfBoundsException after showLoading has already
        // run and before any request is made.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        int userId = users.get(0).getUserId();
        int departId = users.get(0).getDepartId();
        Map<String, Object> param = new HashMap<>();
        // tenantId, ownerId and deptId are sent together with the search name, the level, type and
        // status filters and the page values from the view.
        param.put("tenantId", tenantId);
        param.put("ownerId", userId);
        param.put("deptId", departId);
        param.put("name", view.getSearchName());
        param.put("level", view.level());
        param.put("type", view.type());
        param.put("status", view.status());
        param.put("pageSize", view.pageSize());//分页参数
        param.put("pageNum", view.pageNum());
        param.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCustomerList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CustomerInfoList>() {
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
                    public void onNext(CustomerInfoList data) {
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        // The list callback fires only when both the wrapper and its data part are
                        // non-null. Otherwise the loading indicator is hidden and nothing else is
                        // reported to the view.
                        if (data != null&&data.getData()!=null) {
                            view.onCustomerListArrived(data.getData());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void delCustomerInfo() {
        final CustomerSearchFragment view = (CustomerSearchFragment) getView();
        view.showLoading();
        // The delete request carries only the record id and the token. Because the user list is
        // still read first, an empty user table makes get(0) throw here too, before the request is
        // made.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        int userId = users.get(0).getUserId();
        int departId = users.get(0).getDepartId();

        Map<String, Object> param = new HashMap<>();
        param.put("id", view.clientInfoId());
        param.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().delCustomerInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JianBackData>() {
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
                    public void onNext(JianBackData data) {
                        // Unlike the list callback, the delete result is passed on whole after a
                        // single null check. hideLoading is called here and again in onCompleted.
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data != null) {
                            view.onDelArrived(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
