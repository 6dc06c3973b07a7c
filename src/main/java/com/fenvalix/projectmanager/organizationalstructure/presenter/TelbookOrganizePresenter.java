/*
 * Requests the department tree filtered by the fragment's current search text and passes it to the
 * employee view. getEmployeeMessage reads the tenant from the first stored user. It sends the
 * tenant, the root ids, a fixed Chinese label under the key chinese, the search name and the saved
 * token to the same getDepartmentTree endpoint. A result with a non-null department list reaches
 * dataEmployeeArrived on the main thread.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.organizationalstructure.TelbookOrganizeFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class TelbookOrganizePresenter extends OrganizationalStructureEmployeeContract.Presenter {
    /**
     * 获取组织结构树
     */

    @Override
    public void getEmployeeMessage() {
        // The view must be a TelbookOrganizeFragment, since it also supplies isSearch and
        // getSearchName.
        final TelbookOrganizeFragment view = (TelbookOrganizeFragment) getView();
        // The loading dialog is skipped while searching, yet every callback below still calls
        // hideLoading.
        if(!view.isSearch()){
            view.showLoading();
        }
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty local User table makes get(0) throw before the request is built.
        int id = user.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", id);
        map.put("parentid", -1);
        map.put("orderId", -1);
        map.put("chinese","通讯录");
        // searchName is read at call time, so changed search text needs a new call to take effect.
        map.put("searchName",view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDepartmentTree(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        // onNext hides the dialog first and forwards only a bean whose department
                        // list is non-null; other results are dropped silently.
                        view.hideLoading();
                        if (banZuDetails != null && banZuDetails.getDepartList() != null) {
                            view.dataEmployeeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
