/*
 * Loads sign messages for the current tenant and shows them in the basic message fragment.
 * getSignMsg shows loading, reads the tenant id of the first locally stored User, and sends it as
 * a string with the saved token. getSignMessage runs on an IO thread with callbacks on the main
 * thread. A reply with a body list goes to dataArrived, while a null body or a request error goes
 * to onFailed.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.BasicMessageFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SignMessageData;
import com.fenvalix.projectmanager.presenter.contract.SignMessageContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class SignMessagePresenter extends SignMessageContract.Presenter {
    @Override
    public void getSignMsg() {
        signMessage();
    }

    private void signMessage() {
        // The cast throws ClassCastException unless the attached view is a BasicMessageFragment.
        BasicMessageFragment view = (BasicMessageFragment) getView();
        // Loading appears before the user lookup, so an empty user table throws
        // IndexOutOfBoundsException while the loading state is already showing.
        view.showLoading();

        //获取租户Id
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User currUser = userList.get(0);
        int tenantId = currUser.getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription login_subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getSignMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignMessageData>() {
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
                    public void onNext(SignMessageData signMessageData) {
                        view.hideLoading();
                        List<SignMessageData.BodyBean> signMessage = signMessageData.getBody();
                        // Only a null body is reported as no data with a fixed message; an empty
                        // list still goes to dataArrived.
                        if(null == signMessage){
                            view.onFailed("查询无数据");
                        }else{
                            view.dataArrived(signMessage);
                        }
                    }

                });

        // After this method returns, the inherited addSubscribe is the only place that still holds
        // the subscription.
        addSubscribe(login_subscription);
    }
}
