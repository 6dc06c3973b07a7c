/*
 * Loads the price breakdown for one related record and gives it to PriceConstituteFragment.
 * getList reads the project id and relation id from the fragment, adds the first stored User's
 * tenant id as a String and the SPTool token, and calls getPriceConstitute on the IO scheduler.
 * The result is handed to setList on the main thread. The loading indicator is shown first and
 * hidden in each callback, and the subscription goes to addSubscribe.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.PriceConstituteFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.PriceConstituteContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PriceConstituteBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class PriceConstitutePresenter extends PriceConstituteContract.Presenter {
    @Override
    public void getList() {
        // The attached view must be a PriceConstituteFragment; it provides the project id and
        // relation id sent in the request.
        final PriceConstituteFragment view = (PriceConstituteFragment) getView();
        view.showLoading();
        // At least one stored User is needed; only the first row's tenant id is read.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("tenantId", String.valueOf(tenantId));
        // relationId is passed through as the fragment returns it and selects which record's
        // breakdown the server returns.
        map.put("relationId", view.getRelationId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPriceConstitute(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())       //请求完成后在主线程中执行
                .subscribe(new Subscriber<PriceConstituteBean>() {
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
                    public void onNext(PriceConstituteBean Data) {
                        // hideLoading runs here and again in onCompleted after success; the second
                        // call is harmless and covers an empty stream.
                        view.hideLoading();
                        // Unlike the other presenters in this package, only the response itself is
                        // null-checked, so a response with a null body still reaches setList.
                        if (Data != null){
                            view.setList(Data);
                        }
                    }

                });
        addSubscribe(subscription);
    }
}
