/*
 * Requests one fixed slice of records for the current project from the REST service and passes the
 * result to BasketDetailFragment. The request runs on an IO thread and all callbacks run on the
 * main thread, so they can touch the view directly. The loading dialog is shown before the call
 * and hidden by whichever callback ends it.
 */
package com.fenvalix.projectmanager.smartsite.basket.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.HangingBasketNoBean;
import com.fenvalix.projectmanager.smartsite.basket.BasketDetailFragment;
import com.fenvalix.projectmanager.smartsite.basket.contract.BasketDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BasketDetailPresenter extends BasketDetailContract.Presenter {


    @Override
    public void getList() {
        // The cast ties this presenter to BasketDetailFragment, and attaching it to any other view
        // type makes it throw ClassCastException.
        BasketDetailFragment view = (BasketDetailFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProjectId());
        // The window is fixed at limitStart 0 and limitEnd 10, so this presenter only ever fetches
        // that one slice.
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getHangingBasketNo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HangingBasketNoBean>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava 1, onCompleted does not follow onError, so the dialog must
                        // also be hidden here.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(HangingBasketNoBean cooks) {
                        view.hideLoading();
                        if (cooks != null) {
                            view.setList(cooks);
                        }

                    }
                });
        addSubscribe(subscription);

    }
}
