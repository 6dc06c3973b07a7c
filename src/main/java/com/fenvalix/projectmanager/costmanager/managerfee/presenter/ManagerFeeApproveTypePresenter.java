/*
 * Loads one page of fee-type list rows for the attached ManagerApproveTypeListFragment. The
 * request it sends depends on the fragment's getFrom() value. The fragment supplies the query
 * values: project, fee type or building id, paging start, and search name or time range. The
 * tenant id comes from the first locally stored user and the token from SPTool. Each request runs
 * on the IO scheduler, and its result returns on the Android main thread to the same fragment
 * through setList or onFailed.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.managerfee.ManagerApproveTypeListFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract.ManagerFeeApproveTypeContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ManagerTypeListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ManagerFeeApproveTypePresenter extends ManagerFeeApproveTypeContract.Presenter {
    @Override
    public void getList() {
        // getView() is cast to ManagerApproveTypeListFragment, so this presenter must only be
        // attached to that fragment. The final local lets the anonymous subscribers below call
        // back into it.
        final ManagerApproveTypeListFragment view = ((ManagerApproveTypeListFragment) getView());
        // At least one user row must be stored. On an empty table, get(0) throws
        // IndexOutOfBoundsException before any request is built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Only the two origin strings tested here trigger a request, and any other value of
        // getFrom() sends nothing. A null getFrom() would throw at this equals call.
        if(view.getFrom().equals("ManagerFeeFragment")){
            Map<String, Object> map = new HashMap<>();
            map.put("projectId", view.getProId());
            map.put("feeTypeId", view.getFeeTypeId());
            map.put("limitStart", view.getLimitStart());
            // The window ends ten rows past limitStart, so for limitStart 20 the server is asked
            // for rows 20 to 30.
            map.put("limitEnd", view.getLimitStart() + 10);
            map.put("searchName", view.getSearchName());
            map.put("tenantId", tenantId);
            map.put("token", SPTool.getString("token", ""));
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getManagerFeeNewTypeList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ManagerTypeListBean>() {
                @Override
                public void onCompleted() {
                    Log.i("TAG", "onCompleted");
                }
                @Override
                public void onError(Throwable e) {
                    // The error message is passed to the fragment, and the list it already shows
                    // is not cleared.
                    view.onFailed(e.getMessage());
                    Log.i("TAG", "onError");

                }
                @Override
                public void onNext(ManagerTypeListBean danweiData) {
                    // A null response is dropped, so the fragment keeps whatever list it already
                    // shows.
                    if (danweiData != null) {
                        view.setList(danweiData);
                    }
                }
            });
            addSubscribe(subscription);
        }else if(view.getFrom().equals("DataStatisticsBillDetailFragment")){
            Map<String, Object> map = new HashMap<>();
            map.put("projectId", view.getProId());
            map.put("buildId", view.getDepartId());
            map.put("limitStart", view.getLimitStart());
            map.put("limitEnd", view.getLimitStart() + 10);
            map.put("searchStartTime", view.getStartTime());
            map.put("searchEndTime", view.getEndTime());
            map.put("tenantId", tenantId);
            map.put("token", SPTool.getString("token", ""));
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getManagerList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ManagerTypeListBean>() {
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
                public void onNext(ManagerTypeListBean danweiData) {
                    // On success hideLoading runs here and again in onCompleted, so the fragment
                    // must accept repeated calls.
                    view.hideLoading();
                    if (danweiData != null) {
                        view.setList(danweiData);
                    }
                }
            });
            addSubscribe(subscription);
        }

    }
}
