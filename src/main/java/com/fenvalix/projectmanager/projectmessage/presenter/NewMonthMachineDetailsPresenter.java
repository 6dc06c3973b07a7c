/*
 * Drives the monthly machine detail screen: it fetches one machine's details, deletes that machine
 * and asks the server for a function flag, reporting each result to
 * NewMonthMachineDetailsFragment. Every method casts getView to that fragment, reads the tenant id
 * from the first stored user row and the token from preferences, runs the request on an IO thread
 * and delivers callbacks on the main thread. The loader is hidden on every request outcome, and
 * each subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.projectmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MonthMachineDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.monthmachine.NewMonthMachineDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewMonthMachineDetailsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewMonthMachineDetailsPresenter extends NewMonthMachineDetailsContract.Presenter {


    /**
     * Requests details for the fragment's machine id, sent as a String along with the fragment's
     * project and enable status filters and functionId 0; a non-null reply goes to dataArrived.
     */
    @Override
    public void getBanZuMumberDetails() {
        final NewMonthMachineDetailsFragment view = (NewMonthMachineDetailsFragment) getView();
        view.showLoading();
        // get(0) needs at least one stored user row; if the table is empty it throws after
        // showLoading has already shown the loader.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        params.put("id", String.valueOf(view.getMachineId()));
        params.put("functionId", 0);
        params.put("tenantId", tenantId);
        params.put("projectStatus", view.getProjectState());
        params.put("enableStatus", view.getEnableStatus());
        params.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getMonthMachineDetails(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MonthMachineDetailsBean>() {
                    // With a single-item reply hideLoading runs from both onNext and onCompleted;
                    // on failure onError hides it instead.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed receives only e.getMessage(), which is null for exceptions
                        // created without a message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MonthMachineDetailsBean monthMachineDetailsBean) {
                        view.hideLoading();
                        if (null != monthMachineDetailsBean) {
                            view.dataArrived(monthMachineDetailsBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Deletes the machine shown on this screen: its single id goes under "list" as a String,
     * tenantId is also stringified, and a non-null reply goes to deleteRes.
     */
    @Override
    public void deleteProjectMember() {
        final NewMonthMachineDetailsFragment view = (NewMonthMachineDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId", String.valueOf(tenantId));
        params.put("list", String.valueOf(view.getMachineId()));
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

    /**
     * Queries getTwoAutho with a fixed function name literal and the tenant id. Whatever is
     * emitted is passed to dataFuctionFlag with no null check here, so the fragment must cope with
     * a null bean.
     */
    @Override
    public void getFuctionFlag() {
        final NewMonthMachineDetailsFragment view = (NewMonthMachineDetailsFragment) getView();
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
