/*
 * Fetches the statistics detail for the fragment's project, department and time range. It takes
 * the tenant id from the first stored User and the token from SPTool, builds a map of string
 * parameters, and calls getBillPageDataDetial on an io thread. The result is delivered on the main
 * thread. The Subscription is registered with addSubscribe.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.databill;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BillPageDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class DataStatisticsBillDetailPresenter extends DataStatisticsBillDetailContract.Presenter {
    @Override
    public void getData() {
        // The cast requires the attached view to be a DataStatisticsBillDetailFragment, and the
        // getters it calls must already hold the fragment's arguments.
        final DataStatisticsBillDetailFragment view = (DataStatisticsBillDetailFragment) getView();
        // Takes the first row of the user table; if the table is empty, get(0) throws
        // IndexOutOfBoundsException before any request starts.
        User mUser = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = mUser.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProjectId() + "");
        map.put("tenantId", String.valueOf(tenantId));
        map.put("buildDepartId", view.getDepartId() + "");
        map.put("searchStartTime", view.getStartTime());
        map.put("searchEndTime", view.getEndTime());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBillPageDataDetial(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BillPageDetailBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG","onError");
                        Log.i("TAG","onCompleted"+e.getMessage());
                    }

                    @Override
                    public void onNext(BillPageDetailBean data) {
                        view.hideLoading();
                        Log.i("TAG","Next");
                        // A null body or any status code other than "1" only hides the loading
                        // dialog. Neither onDataArrived nor onFailed is called, so the page keeps
                        // its previous values.
                        if (data != null && "1".equals(data.getStatusCode())) {
                            view.onDataArrived(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
