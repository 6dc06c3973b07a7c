/*
 * Fetches a page of surface monitoring records and a function permission result for the list
 * fragment. getSurfaceMonitoringRecordList sends the project, search text and page number with a
 * fixed page size of 10. getFuctionFlag looks up the tenant id of the first locally stored user
 * and asks the server about a fixed function name. Both calls run on the io scheduler, deliver on
 * the main thread and hide loading in every callback.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.surfacemonitoringrecord.bean.SurfaceMonitoringRecordListBean;
import com.fenvalix.projectmanager.surfacemonitoringrecord.fragment.SurfaceMonitoringRecordListFragment;
import com.fenvalix.projectmanager.surfacemonitoringrecord.presenter.contract.SurfaceMonitoringRecordListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class SurfaceMonitoringRecordListPresenter extends SurfaceMonitoringRecordListContract.Presenter {


    @Override
    public void getSurfaceMonitoringRecordList() {
        // The cast ties this presenter to SurfaceMonitoringRecordListFragment; any other view
        // fails here before loading is shown.
        SurfaceMonitoringRecordListFragment view = (SurfaceMonitoringRecordListFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());//项目id
        // The fragment's search text goes out under the key "searchNameNew"; no filtering happens
        // on the device.
        map.put("searchNameNew", view.getSearchName());//搜索内容
        map.put("pageNum", view.getPageNum());//页码
        // The page size is fixed at 10 here; only the page number comes from the fragment.
        map.put("pageSize", 10);//每页条数
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getSurfaceMonitoringRecordList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SurfaceMonitoringRecordListBean>() {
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
                    public void onNext(SurfaceMonitoringRecordListBean surfaceMonitoringRecordListBean) {
                        view.hideLoading();
                        if (surfaceMonitoringRecordListBean != null) {
                            // A null list bean only hides loading and leaves the fragment's list
                            // unchanged.
                            view.showSurfaceMonitoringRecordList(surfaceMonitoringRecordListBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        SurfaceMonitoringRecordListFragment view = (SurfaceMonitoringRecordListFragment) getView();
        view.showLoading();

        // Takes the tenant id from the first row of the local user table. With no stored user,
        // get(0) throws IndexOutOfBoundsException after showLoading and before any request, so
        // neither onFailed nor hideLoading runs.
        int tenantIdDB = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<String, Object>();
        // The function name is a fixed string, so every call asks about the same function for the
        // current tenant.
        map.put("name", "人工全站仪测量记录");
        map.put("tenantId", tenantIdDB);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean pro) {
                        // Unlike the list call, this one passes the bean on without a null check,
                        // so dataFuctionFlag receives whatever the call emits.
                        view.hideLoading();
                        view.dataFuctionFlag(pro);
                    }
                });
        addSubscribe(subscription);

    }
}
