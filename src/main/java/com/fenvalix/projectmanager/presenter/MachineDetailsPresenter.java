/*
 * Loads one machine record's details and deletes that record, and both requests report back to a
 * MachineDetailsFragment. Each public contract method hands off to a private worker. The worker
 * reads the tenant id from the first stored User row and builds a parameter map around the id the
 * fragment supplies. It then subscribes with network work on an IO thread and callbacks on the
 * Android main thread. Each worker shows the fragment's loading indicator before its request, and
 * each callback path hides it again. The resulting Subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MachineDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DetailsData;
import com.fenvalix.projectmanager.presenter.contract.MachineDetailsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class MachineDetailsPresenter extends MachineDetailsContract.Presenter {

    @Override
    public void getBanZuMumberDetails() {
        banZuDetails();
    }

    @Override
    public void deleteProjectMember() {
        delete();
    }

    //机械详情获取
    private void banZuDetails() {
        // The cast means this presenter works only when attached to a MachineDetailsFragment; any
        // other view type fails with ClassCastException.
        final MachineDetailsFragment view = (MachineDetailsFragment) getView();
        view.showLoading();
        // The tenant comes from the first row of the local User table; with an empty table get(0)
        // throws before any request is sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Function framingJobManage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("人材机信息")).unique();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("id", String.valueOf(view.getBanZuId()));
        // functionId is added only when a Function row with exactly that name exists locally;
        // otherwise the request goes out without it.
        if (framingJobManage != null) {
            map.put("functionId", framingJobManage.getId().intValue());
        }
        map.put("token", SPTool.getString("token", ""));
        // Network work runs on the IO scheduler and callbacks on the main thread, so the
        // Subscriber can call view methods directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DetailsData>() {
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
                    public void onNext(DetailsData detailsData) {
                        view.hideLoading();
                        // A null response or one without a body is dropped, so the view gets
                        // neither callback; otherwise the function list is delivered before the
                        // material details.
                        if (detailsData != null && detailsData.getBody() != null) {
                            DetailsData.BodyBean.MaterialInfoBean banzu = detailsData.getBody().getMaterialInfo();
                            List<DetailsData.FunctionBean> functionBeans = detailsData.getFunction();
                            view.dataFuction(functionBeans);
                            view.dataArrived(banzu);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void delete() {
        final MachineDetailsFragment view = (MachineDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // The single record id is sent, as a string, under the list key.
        map.put("list", String.valueOf(view.getBanZuId()));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().delectMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        // Only the status code string of a non-null response is passed to
                        // deleteRes.
                        if (backData != null) {
                            String delect = backData.getStatusCode();
                            view.deleteRes(delect);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
