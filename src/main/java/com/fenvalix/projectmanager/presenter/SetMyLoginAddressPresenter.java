/*
 * Sends one save-URL request with a fixed unit name, an address literal and the flag 1. The
 * request runs on an IO thread and is observed on the main thread. Every callback only logs, so
 * neither success nor failure reaches a view.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SingleUrl;
import com.fenvalix.projectmanager.presenter.contract.SetMyLoginAddressContract;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetMyLoginAddressPresenter extends SetMyLoginAddressContract.Presenter {


    @Override
    public void setMyLoginAddress() {
        saveSingleUrl();
    }

    private void saveSingleUrl() {
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .saveUrl("示例单位", "http://www.example-org.example", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SingleUrl>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(SingleUrl cooks) {
                        Log.i("TAG", "onNext");
                    }
                });
        // After this method returns, the inherited addSubscribe is the only place that still holds
        // the subscription.
        addSubscribe(subscription);
    }

}
