/*
 * Fetches one employee's details and updates that employee's collect flag, both keyed by the id
 * the fragment supplies. Each method builds a small parameter map with the saved token and calls
 * the shared Retrofit service, with the request on the IO scheduler and callbacks on the main
 * thread. Success passes the bean to onBadAssInfoArrived or onCollectArrived. Failure sends the
 * error message to onFailed, and every callback hides the loading view.
 */
package com.fenvalix.projectmanager.contact.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.contact.EmployeeInfoFragment;
import com.fenvalix.projectmanager.contact.presenter.contract.EmployeeInfoContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BadAssInfoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EmployeeInfoPresenter extends EmployeeInfoContract.Presenter {
    @Override
    public void requestEmployeeInfo() {
        // The view is captured final so the anonymous Subscriber can reach it. Neither method here
        // calls showLoading, so the fragment is expected to show the spinner itself if it wants
        // one.
        final EmployeeInfoFragment view = getView();

        Map<String, Object> map = new HashMap<>();
        // The employee id comes from the fragment for each call, so both requests target whichever
        // employee the fragment currently holds.
        map.put("id", view.getEmployeeId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBadAssInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BadAssInfoBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                        view.hideLoading();
                    }

                    // Errors are logged and passed to the view.
                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                        view.hideLoading();
                        view.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BadAssInfoBean badAssInfoBean) {
                        // On success Rx calls onNext and then onCompleted, so hideLoading runs
                        // twice. After an error, only onError runs.
                        view.hideLoading();
                        if (badAssInfoBean != null)
                            view.onBadAssInfoArrived(badAssInfoBean);
                    }

                });
        addSubscribe(subscription);
    }

    @Override
    public void collect() {
        final EmployeeInfoFragment view = getView();

        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getEmployeeId());
        // IsCollect is sent as the fragment's current isCollect() value. The server's BackData
        // reply is what reaches onCollectArrived, and this presenter keeps no flag of its own.
        map.put("IsCollect", view.isCollect());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().collectEmployee(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed collect is logged and passed to the view.
                        Log.i("TAG", "onError");
                        view.hideLoading();
                        view.onFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        if (backData != null)
                            view.onCollectArrived(backData);
                    }

                });
        // As in requestEmployeeInfo, the subscription is handed to the base presenter through
        // addSubscribe.
        addSubscribe(subscription);
    }
}
