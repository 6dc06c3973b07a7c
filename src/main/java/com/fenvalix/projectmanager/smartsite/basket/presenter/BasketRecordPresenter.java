/*
 * Loads the runtime record for one device of a project, filtered by a start time and paged by the
 * view's limitStart, and hands the response to BasketRecordFragment. Every request field is read
 * from the fragment at call time, except the token, which comes from stored preferences, and
 * limitEnd, which is fixed at 10.
 */
package com.fenvalix.projectmanager.smartsite.basket.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectHangingBasketBean;
import com.fenvalix.projectmanager.smartsite.basket.BasketRecordFragment;
import com.fenvalix.projectmanager.smartsite.basket.contract.BasketRecordContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BasketRecordPresenter extends BasketRecordContract.Presenter {
    @Override
    public void getRuntimeRecord() {
        BasketRecordFragment view = (BasketRecordFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();  //将参数放入HashMap中，用Map集合格式封装
        map.put("projectId", view.getProjectId());
        // The serial number is sent under the key devsn, which is the service's parameter name,
        // not the getter's.
        map.put("devsn", view.getSerialNo());
        map.put("searchStartTime", view.getSearchTime());
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSelectHangingBasket(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectHangingBasketBean>() {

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
                    public void onNext(SelectHangingBasketBean data) {
                        view.hideLoading();
                        view.dataRuntimeRecord(data);
                    }
                });
        // The subscription is handed to the base presenter through addSubscribe and is not kept
        // here.
        addSubscribe(subscription);
    }
}
