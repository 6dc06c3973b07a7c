/*
 * Fetches the employees of one department for EmployeeListRemoveFragment, with the same request,
 * parameters and result handling as getEmployeeList in EmployeeListDeletePresenter. The department
 * comes from getDimdepartId(), the tenant from the first locally stored User, and the token from
 * SPTool. The result is forwarded on the main thread only when its body is non-null. This class
 * sends no request that removes employees.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.EmployeeListBean;
import com.fenvalix.projectmanager.organizationalstructure.EmployeeListRemoveFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class EmployeeListRemovePresenter extends EmployeeListRemoveContract.Presenter {
    @Override
    public void getEmployeeList() {
        // The cast requires the attached view to be an EmployeeListRemoveFragment, or it throws
        // ClassCastException before loading is shown.
        final EmployeeListRemoveFragment view = (EmployeeListRemoveFragment) getView();
        view.showLoading();
        //查询数据库获取用户信息
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //取出该用户的tenantId
        int tenantId = list.get(0).getTenantId();
        // If the user table is empty, list.get(0) above throws IndexOutOfBoundsException, and the
        // indicator shown by showLoading is never hidden.
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("departId",view.getDimdepartId());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().
                getRetrofitService().
                getEmployeeList(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<EmployeeListBean>() {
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
                    public void onNext(EmployeeListBean banZuDetails) {
                        view.hideLoading();
                        // The whole bean is forwarded, but a null body means no callback at all.
                        if (banZuDetails != null && banZuDetails.getBody() != null){
                            // 在这里处理服务器返回的数据
                            view.dataEmployeeListArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
