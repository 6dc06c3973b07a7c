/*
 * Loads the department tree for the current tenant and passes it to the choose-department fragment
 * when a department list is present. The tenant comes from the first stored User row and the token
 * from SPTool. The call runs on the io scheduler, with callbacks on the main thread.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ChoseDepartmentFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.presenter.contract.ChoseDepartmentContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ChoseDepartmentPresenter extends ChoseDepartmentContract.Presenter {

    @Override
    public void getDepartmentTree() {
        final ChoseDepartmentFragment view = (ChoseDepartmentFragment) getView();
        view.showLoading();
        // Throws before any request if no User row is stored.
        User company = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0);
        int tenantId = company.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // tenantId is put as an int here, while several other presenters in this package send it
        // as text.
        map.put("tenantId", tenantId);
        // parentid and orderId are fixed string literals; this presenter offers no way to request
        // another subtree or order.
        map.put("parentid", "-1");
        map.put("orderId", "-2");
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDepartmentTree(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DepartmentTreeBean>() {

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
                    public void onNext(DepartmentTreeBean banZuDetails) {
                        view.hideLoading();
                        // The tree is forwarded only when getDepartList() is non-null; otherwise
                        // the fragment sees loading hidden and nothing else.
                        if (banZuDetails != null && banZuDetails.getDepartList() != null) {

                            view.dataDepartmentTreeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
