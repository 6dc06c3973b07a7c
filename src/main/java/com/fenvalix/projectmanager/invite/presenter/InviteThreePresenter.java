/*
 * Submits an invite registration built from the view's form fields, and reports either success or
 * the server's message back to the fragment. inviteRegister reads name, phone, duty, department id
 * and tenant id from the view. It posts them on an IO thread, handles the result on the main
 * thread, and registers the subscription with addSubscribe.
 */
package com.fenvalix.projectmanager.invite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.invite.fragment.InviteThreeFragment;
import com.fenvalix.projectmanager.invite.presenter.contract.InviteThreeContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InviteThreePresenter extends InviteThreeContract.Presenter {
    @Override
    public void inviteRegister() {
        final InviteThreeFragment view = (InviteThreeFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("name",view.getName());
        params.put("telphone",view.getTelphone());
        params.put("duty",view.getDuty());
        // departId and tenantId come back from the view as ints and are autoboxed into the
        // Object-valued map.
        params.put("departId",view.getDepartId());
        params.put("tenantId",view.getTenantId());
        Subscription subscription =
                HttpRestService.getInstance().getRetrofitService().inviteRegister(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseBean>() {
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
                            public void onNext(BaseBean backData) {
                                view.hideLoading();
                                // A null body triggers neither success nor onFailed; only the
                                // loading state is hidden.
                                if (backData != null){
                                    // Status "1" counts as success. Any other code, including a
                                    // null one, routes the server's msg to onFailed, so the same
                                    // callback serves both network errors and rejected
                                    // registrations.
                                    if ("1".equals(backData.getStatusCode())){
                                        view.success();
                                    }else {
                                        view.onFailed(backData.getMsg());
                                    }
                                }
                            }
                        });
        addSubscribe(subscription);
    }
}
