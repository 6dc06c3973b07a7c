/*
 * Fetches the item-bill list and the column-chart data for the attached fragment over Retrofit
 * with RxJava. Both methods read the fragment's getters and the first stored user's tenant id, add
 * a saved token, run the request on the io scheduler and deliver on the Android main thread, where
 * results go to setList or updateChartData and errors to onFailed. Each subscription is passed to
 * addSubscribe from the base presenter.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.branchlist.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.directfees.branchlist.BranchWorkListFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.branchlist.contrant.BranchWorkListContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ColumnBean;
import com.fenvalix.projectmanager.model.bean.ItemBillActionListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class BranchWorkListPresenter extends BranchWorkListContract.Presenter {
    @Override
    public void getList() {
        // The cast requires the attached view to be a BranchWorkListFragment; any other BaseView
        // implementation fails here with ClassCastException.
        BranchWorkListFragment view = (BranchWorkListFragment) getView();
        // Takes the first stored user row, so at least one user must be saved in the local
        // database before this runs, otherwise get(0) throws.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        Map<String, Object> map = new HashMap<>();

        map.put("projectId", view.getProjectId());
        map.put("tenantId", tenantId);
        map.put("functionId", 33);
        map.put("parentId", view.getParentId());
        map.put("status", view.getStatus());
        map.put("searchName", view.getSearchName());
        map.put("industryType", view.getIndustryType());
        // A missing token is sent as an empty string rather than left out of the request.
        map.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getBranchWorkActionList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemBillActionListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives the throwable's message, which may be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ItemBillActionListBean danweiData) {

                        // A response without a body is dropped without telling the view, so the
                        // list stays as it was and no error appears.
                        boolean b = danweiData != null && danweiData.getBody() != null;
                        if (b) {
                            view.setList(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void updateColumnChart() {
        BranchWorkListFragment view = (BranchWorkListFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The chart request always sends the fixed status B, independent of the view's getStatus,
        // and sends the tenant id as a string, unlike the integer used by getList.
        map.put("status", "B");
        map.put("projectId", view.getProjectId());
        map.put("searchName", view.getSearchName());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getBranchWorkChartData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ColumnBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ColumnBean danweiData) {
                        // Only a null bean is filtered here; a bean with empty contents still
                        // reaches updateChartData.
                        if (danweiData != null) {
                            view.updateChartData(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
