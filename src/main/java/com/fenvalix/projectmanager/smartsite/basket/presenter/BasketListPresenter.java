/*
 * Fetches records for a project, filtered by the view's search text and starting at the view's
 * current limitStart, and delivers them to BasketListFragment on the main thread. The view owns
 * the paging position and the query. This presenter only reads them when getList is called, builds
 * the request map, and sends the results or error messages back.
 */
package com.fenvalix.projectmanager.smartsite.basket.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.HangingBasketNoBean;
import com.fenvalix.projectmanager.smartsite.basket.BasketListFragment;
import com.fenvalix.projectmanager.smartsite.basket.contract.BasketListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BasketListPresenter extends BasketListContract.Presenter {
    @Override
    public void getList() {
        BasketListFragment view = (BasketListFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProId());
        // limitStart comes from the view while limitEnd stays at 10, so paging depends entirely on
        // the fragment changing its own counter before each call.
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        map.put("searchName", view.getSearchName());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getHangingBasketNo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HangingBasketNoBean>() {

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
                    public void onNext(HangingBasketNoBean cooks) {
                        view.hideLoading();
                        // A null body is ignored and the list stays as it was, but the loading
                        // dialog has already been hidden.
                        if (cooks != null) {
                            view.setList(cooks);
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
