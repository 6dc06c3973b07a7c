/*
 * Loads the department tree for OrganizeListFragment, filtered by the view's parent id, order id,
 * department id and search text. The loading indicator is shown only while the search field is not
 * focused, but hideLoading still runs on every outcome. A call whose caller name is
 * "TelBookFragment" carries one extra parameter. The full DepartmentTreeBean is passed back, but
 * only when its depart list is present.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.organizationalstructure.OrganizeListFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class OrganizationalStructureEmployeePresenter extends OrganizationalStructureEmployeeContract.Presenter {
    @Override
    public void getEmployeeMessage() {
        // The cast requires the attached view to be an OrganizeListFragment, or it throws
        // ClassCastException.
        final OrganizeListFragment view = (OrganizeListFragment) getView();

        if(! view.isSearchFocused()) {
            view.showLoading();
        }
        //获取用户信息
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //取出该用户的tenantId
        int tenantId = list.get(0).getTenantId();
        // If the user table is empty, list.get(0) above throws before the request is built.
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        // The lower-case "parentid" key matches doGetDeparts in CreateNewEmployeePresenter, which
        // uses the same getDepartmentTree endpoint but fixes orderId at -2.
        map.put("parentid",view.getParentId());
        map.put("orderId",view.getOrderId());
        map.put("id",view.getDimdepartId());
        map.put("searchName",view.getSearchName());
        // equals is called on getFrom(), so a null caller name throws NullPointerException here,
        // before the request is sent. Any other caller name leaves the "chinese" entry out.
        if(view.getFrom().equals("TelBookFragment")){
            map.put("chinese","通讯录");
        }
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().
                getRetrofitService().
                getDepartmentTree(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<DepartmentTreeBean>() {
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
                        // The bean goes to the view whole, so the view reads the depart list
                        // itself. A null list produces no callback.
                        if (banZuDetails != null && banZuDetails.getDepartList() != null){
                            view.dataEmployeeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
