/*
 * Backs the monthly machine list screen: it loads a page of machines for a project, deletes a
 * machine and fetches a function flag, reporting each result to NewMonthMachineMsgFragment.
 * getMonthMachine is the public entry for the list load, which is built in the private
 * monthMachineList. The list load never calls showLoading or hideLoading, while the delete and
 * flag requests show the loader and hide it on every request outcome. Every request takes the
 * tenant id from the first stored user row and the token from preferences.
 */
package com.fenvalix.projectmanager.projectmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MonthMachineBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.monthmachine.NewMonthMachineMsgFragment;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewMonthMachineMsgContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewMonthMachineMsgPresenter extends NewMonthMachineMsgContract.Presenter {


    /**
     * Set through setLoading, defaults to true and is read only by monthMachineList.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean b) {
        this.loadingShow = b;
    }

    /**
     * Delegates to monthMachineList, so every list load uses the same paging and filter fields.
     */
    @Override
    public void getMonthMachine() {
        monthMachineList();
    }

    /**
     * Sends the fragment's getMachineId value as given under "list" and tenantId as an int,
     * whereas the details screen stringifies both; a non-null reply goes to deleteRes.
     */
    @Override
    public void deleteProjectMember() {
        final NewMonthMachineMsgFragment view = (NewMonthMachineMsgFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId", tenantId);
        params.put("list", view.getMachineId());
        params.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().deleteMonthMachine(params).subscribeOn(Schedulers.io())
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
                    public void onNext(BackData s) {
                        view.hideLoading();
                        if (null != s) {
                            view.deleteRes(s);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    //包月设备列表获取
    private void monthMachineList() {
        final NewMonthMachineMsgFragment view = (NewMonthMachineMsgFragment) getView();
        if (loadingShow) {
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        // For paging, limitStart comes from the fragment while limitEnd is the fixed string "10".
        // projectId is stringified and functionId is fixed at 0, and the search text and both
        // status filters are taken from the view.
        params.put("limitStart", view.getStartLimit());
        params.put("limitEnd", "10");
        params.put("tenantId", tenantId);
        params.put("projectId", String.valueOf(view.getProjectId()));
        params.put("functionId", 0);
        params.put("searchName", view.getSearchName());
        params.put("projectStatus", view.getProjectState());
        params.put("enableStatus", view.getEnableStatus());
        params.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getMonthMachineList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MonthMachineBean>() {
                    // No loader is hidden here because this request never shows one.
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
                    public void onNext(MonthMachineBean monthMachineBean) {
                        // Only a reply with a non-null body reaches dataArrived; otherwise the
                        // fragment hears nothing, not even onFailed.
                        if (monthMachineBean != null && monthMachineBean.getBody() != null) {
                            view.dataArrived(monthMachineBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Sends the same flag lookup as the details presenter: a fixed function name and the tenant id
     * go to getTwoAutho, and the emitted bean goes to dataFuctionFlag without a null check.
     */
    @Override
    public void getFuctionFlag() {
        final NewMonthMachineMsgFragment view = (NewMonthMachineMsgFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> fuctionParams = new HashMap<>();

        fuctionParams.put("name", "包月设备");

        fuctionParams.put("tenantId", tenantId);
        fuctionParams.put("token", SPTool.getString("token", ""));
        Subscription rxS = HttpRestService.getInstance().getRetrofitService().getTwoAutho(fuctionParams).subscribeOn(Schedulers.io())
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(rxS);
    }


}
