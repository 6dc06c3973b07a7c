/*
 * Sends a company's contact data to the server for the edit contact fragment. It reads the tenant
 * and user ids from the first stored User and adds the company id and contacts value from the view
 * plus the token from SPTool. The call runs on an IO thread with results on the main thread, and
 * the loading state is shown before it and hidden in each callback.
 */
package com.fenvalix.projectmanager.customerinformation.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.customerinformation.EditContactMessageFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class EditContactMessagePresenter extends EditContactMessageContract.Presenter {

    @Override
    public void getAddContract() {
        final EditContactMessageFragment view = (EditContactMessageFragment) getView();
        // The user list is read before showLoading, so an empty table throws
        // IndexOutOfBoundsException at get(0) without the loading state ever being shown.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int id = users.get(0).getTenantId();
        Integer userId = users.get(0).getUserId();

        view.showLoading();
        Map<String, Object> param = new HashMap<>();
        // tenantId is sent as a String while ownerId stays a boxed Integer, so the two values
        // reach the request map in different types.
        param.put("tenantId", String.valueOf(id));
        param.put("id", view.getCompanyId());
        param.put("ownerId", userId);
        param.put("contactJ", view.getContracts());
        param.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addContractMessage(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackResultBean>() {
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
                    public void onNext(BackResultBean departmentDataBean) {
                        view.hideLoading();
                        // A null result is ignored. Any non-null BackResultBean goes to
                        // setAddContract whatever its content, so the view must judge success
                        // itself.
                        if (departmentDataBean != null) {
                            view.setAddContract(departmentDataBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
