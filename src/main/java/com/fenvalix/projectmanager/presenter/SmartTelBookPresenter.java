/*
 * Presenter that loads the employee list for SmartTelBookFragment, filtered by the fragment's
 * search text. requestListData shows the loading indicator and takes the tenant from the first
 * stored User row. It then sends one paged request on the IO scheduler and, on the main thread,
 * hands a non-null AllEmployeeBean to getListDataRequest; failures go to onFailed.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.SmartTelBookFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AllEmployeeBean;
import com.fenvalix.projectmanager.presenter.contract.SmartTelBookContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class SmartTelBookPresenter extends SmartTelBookContract.Presenter {

    @Override
    public void requestListData() {
        final SmartTelBookFragment view = (SmartTelBookFragment) getView();

        view.showLoading();

        // This needs at least one stored User row; get(0) throws IndexOutOfBoundsException on an
        // empty table.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        Map<String, Object> map = new HashMap<>();

        map.put("tenantId", String.valueOf(tenantId));
        // The paging bounds 0 and 1000 are sent in one request, and this presenter never asks for
        // a further page.
        map.put("limitStart", 0);
        map.put("limitEnd", 1000);
        // searchName is read from the view at call time, so a changed search only takes effect
        // when requestListData is called again.
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAllEmployee(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllEmployeeBean>() {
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
                    public void onNext(AllEmployeeBean contactListBean) {
                        // hideLoading runs here and again when the stream ends, so the indicator
                        // is cleared on the success path and on the error path.
                        view.hideLoading();
                        if (null == contactListBean) {
                            return;
                        }
                        view.getListDataRequest(contactListBean);
                    }
                });
        addSubscribe(subscription);
    }
}
