/*
 * Requests one page of hand-input materials for a material type and a search text, and hands the
 * whole response bean to the HandInputMaterialListFragment. The page start comes from the fragment
 * and the other bound is fixed, so paging depends only on the value that getStartLimit() returns
 * on each call.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.HandInputMaterialListFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.HandInputMaterialListDetailsBean;
import com.fenvalix.projectmanager.presenter.contract.HandInputMaterialListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class HandInputMaterialListPresenter extends HandInputMaterialListContract.Presenter {
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        this.loadingShow = loading;
    }

    @Override
    public void getMaterial() {
        final HandInputMaterialListFragment view = (HandInputMaterialListFragment) getView();
        if (loadingShow) {
        }
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The tenant comes from the first stored user row, so an empty user table throws before
        // the request is built.
        int tenantid = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Each call sends getStartLimit() as the start with limitEnd fixed at 20. For example, a
        // start of 40 sends limitStart 40 and limitEnd 20.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 20);
        map.put("quoatMaterialTypeId",view.getMaterialTypeId());
        map.put("tenantId", tenantid);
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getHandInputMaterialDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HandInputMaterialListDetailsBean>() {
                               @Override
                               public void onCompleted() {
                                   Log.i("TAG", "onCompleted");
                               }

                               // Errors go to onFailed; no loading indicator is shown or hidden on
                               // any path.
                               @Override
                               public void onError(Throwable e) {
                                   view.onFailed(e.getMessage());
                                   Log.i("TAG", "onError");
                               }

                               @Override
                               public void onNext(HandInputMaterialListDetailsBean handInputMaterialListDetailsBean) {
                                   // The bean is passed on whole, but only when its body is
                                   // non-null; otherwise the response is dropped without notice.
                                   if (handInputMaterialListDetailsBean != null && handInputMaterialListDetailsBean.getBody() != null) {
                                       view.materialArrived(handInputMaterialListDetailsBean);
                                   }
                               }
                           }
                );
        addSubscribe(subscription);
    }
}
