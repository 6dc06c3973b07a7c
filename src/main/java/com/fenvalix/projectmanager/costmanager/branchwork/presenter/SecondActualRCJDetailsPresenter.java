/*
 * Fetches the details of one RCJ entry for SecondActualRCJDetailsFragment. It uses the same
 * getRCJDetails endpoint and the same parameters as the plan details presenter: bill id, tag,
 * code, type, name, specifications and unit from the fragment, plus the first stored User's tenant
 * id as a String and the SPTool token. The request runs on the IO scheduler, and the result is
 * passed to getDetails on the main thread. The loading indicator is hidden in every callback.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.SecondActualRCJDetailsFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.SecondActualRCJDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.RCJDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class SecondActualRCJDetailsPresenter extends SecondActualRCJDetailsContract.Presenter {
    @Override
    public void getRCJDetails() {
        // The cast requires a SecondActualRCJDetailsFragment, since every request value is read
        // from its getters.
        final SecondActualRCJDetailsFragment view = (SecondActualRCJDetailsFragment) getView();
        view.showLoading();
        // An empty User table makes get(0) throw after showLoading has already run.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // tenantId goes in as a String, matching the other RCJ presenters.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("billId", view.getBillId());
        map.put("tag", view.getRCJTag());
        // The entry fields are copied unchanged from the fragment; the server receives whatever
        // these getters return, including null.
        map.put("code", view.getCode());
        map.put("type", view.getType());
        map.put("name", view.getName());
        map.put("specifications", view.getSpecifications());
        map.put("unit", view.getUnit());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getRCJDetails(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())       //请求完成后在主线程中执行
                .subscribe(new Subscriber<RCJDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RCJDetailsBean Data) {
                        // hideLoading is called here and again in onCompleted, so the indicator
                        // clears whether or not an item arrives.
                        view.hideLoading();
                        // A null response or body is ignored, and the fragment's getDetails is
                        // never called for it.
                        if (Data != null && Data.getBody() != null){
                            view.getDetails(Data);
                        }
                    }

                });
        addSubscribe(subscription);
    }
}
