/*
 * Loads the department tree for the checking-department picker. The first stored user's tenant id,
 * fixed parentid and orderId values, the view's group id and the saved token go to
 * getDepartmentTree. The reply reaches dataDepartmentTreeArrived on the main thread.
 */
package com.fenvalix.projectmanager.sign.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DepartmentTreeBean;
import com.fenvalix.projectmanager.sign.SelectCheckingDepartmentFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class SelectCheckingDepartmentPresenter extends SelectCheckingDepartmentContract.Presenter {
    @Override
    public void getDepartmentTree() {
        final SelectCheckingDepartmentFragment view = (SelectCheckingDepartmentFragment) getView();
        view.showLoading();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();  // 获取本地数据库中存储的数据
        //获取当前用户的租户id
        int tenantId = userList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // Both values are fixed string literals, not ints, and do not depend on the view, so every
        // call requests the tree with the same parentid and orderId.
        map.put("parentid", "-1");
        map.put("orderId", "-2");
        map.put("groupId", view.getGroupId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDepartmentTree(map)
                .subscribeOn(Schedulers.io())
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
                        // A reply is forwarded only if it and its getDepartList are non-null;
                        // otherwise the view gets no data call, though the indicator is already
                        // hidden.
                        view.hideLoading();
                        if (banZuDetails != null && banZuDetails.getDepartList() != null) {
                            view.dataDepartmentTreeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
