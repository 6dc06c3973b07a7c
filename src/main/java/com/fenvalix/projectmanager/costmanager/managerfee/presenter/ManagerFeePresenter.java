/*
 * Feeds the attached ManagerFeeFragment with four kinds of data: the project list, one page of fee
 * records, bar-chart data, and a flag for a fixed function name. Each method reads its filters
 * (parent id, project id, search name, paging start) from the fragment at call time. So getList
 * and updateColumnChart called after the same filter change send the same filters. The tenant id
 * comes from the first stored user and the token from SPTool. Results return on the main thread
 * through the fragment's setters, and errors through onFailed. Only getFuctionFlag shows and hides
 * the loading indicator.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.managerfee.fragment.ManagerFeeFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract.ManagerFeeContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ManagerFeeColumnBean;
import com.fenvalix.projectmanager.model.bean.ManagerNewListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ManagerFeePresenter extends ManagerFeeContract.Presenter {

    @Override
    public void getProjectList() {
        // The cast requires a ManagerFeeFragment as the attached view.
        final ManagerFeeFragment view = ((ManagerFeeFragment) getView());
        // The user table must hold at least one row, otherwise get(0) throws before the request is
        // made.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Here the tenant id is sent as a String, as in getList and updateColumnChart, while
        // getFuctionFlag sends the int.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SelectProjectNameData>() {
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
            public void onNext(SelectProjectNameData selectProjectNameData) {
                // Only the project models inside the body reach the fragment. A null response or
                // null body leaves the fragment untouched.
                if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                    view.setProjectList(selectProjectNameData.getBody().getProjectInfoModels());
                }
            }
        });
        addSubscribe(subscription);
    }


    @Override
    public void getList() {
        final ManagerFeeFragment view = ((ManagerFeeFragment) getView());
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", view.getParentId());
        map.put("projectId", view.getProjectId());
        // functionId is fixed at 33 for every list request, whatever the fragment holds.
        map.put("functionId", 33);
        map.put("searchName", view.getSearchName());
        map.put("limitStart", view.getLimitStart());
        // limitEnd is the constant "10" rather than limitStart plus 10 as in
        // ManagerFeeApproveTypePresenter, so limitStart 20 still sends limitEnd "10".
        map.put("limitEnd", "10");
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getManagerFeeNewList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ManagerNewListBean>() {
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
            public void onNext(ManagerNewListBean danweiData) {
                // A null response is dropped, so the fragment's current list stays as it is.
                if (danweiData != null) {
                    view.setList(danweiData);
                }
            }
        });
        addSubscribe(subscription);
    }

    /**
     * 获取柱状图的数据
     */
    @Override
    public void updateColumnChart() {
        final ManagerFeeFragment view = ((ManagerFeeFragment) getView());
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The chart request uses the same parent, project and search filters as getList. It sends
        // no paging values and no functionId.
        map.put("parentId", view.getParentId());
        map.put("projectId", view.getProjectId());
        map.put("searchName", view.getSearchName());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().getManagerFeeChartData(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ManagerFeeColumnBean>() {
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
                    public void onNext(ManagerFeeColumnBean danweiData) {
                        if (danweiData != null) {
                            // Chart data is passed only when the response is non-null.
                            view.updateChartData(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final ManagerFeeFragment view = ((ManagerFeeFragment) getView());
        // This is the only method here that shows the loading indicator. It is cleared in onError,
        // or in onNext and then onCompleted.
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "管理费用");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PlatformAuthoBean>() {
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
            public void onNext(PlatformAuthoBean fuctionBean) {
                view.hideLoading();
                // The response goes to dataFuctionFlag after hideLoading, without the null check
                // the other callbacks make.
                view.dataFuctionFlag(fuctionBean);
            }
        });
        addSubscribe(subscription);
    }
}
