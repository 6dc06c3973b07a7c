/*
 * Adds, loads and updates one car team for the add/edit screen. addMontorcade and updateMontorcade
 * read the form through the view's getters and put the values in a parameter map. The map also
 * holds the user id saved under "USER_ID", the tenant id of the first locally stored user and the
 * saved token, while getDetails sends the fleet id. Each request runs on the io scheduler with
 * callbacks on the main thread, and its subscription goes to addSubscribe. Replies reach addRes,
 * dataArrived or updataRes, failures reach onFailed, and hideLoading runs in onNext and again when
 * the stream ends.
 */
package com.fenvalix.projectmanager.projectmessage.carteam.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.motorcademessage.bean.MontorcadeDetailsBean;
import com.fenvalix.projectmanager.projectmessage.carteam.NewAddCarTeamFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewAddCarTeamPresenter extends NewAddCarTeamContract.Presenter {
    @Override
    public void addMontorcade() {

        // The cast requires the attached view to be NewAddCarTeamFragment, whose getters supply
        // the form values below.
        final NewAddCarTeamFragment view = (NewAddCarTeamFragment) getView();
        view.showLoading();
        SPTool.getInt("id", 0);
        // Falls back to -1 when no "USER_ID" is stored; the same value is sent as both creator and
        // updater.
        int createbyId = SPTool.getInt("USER_ID", -1);
        // The tenant id is taken from the first row of the local user table, which must not be
        // empty.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<String, Object>();
        // projectId stays an int, and the name and three price fields are passed as the strings
        // the view returns; the keys use lowercase price names.
        map.put("projectId",view.getProjectId());
        map.put("vehicleName",view.getVehicleName());
        map.put("unitprice",view.getUnitPrice());
        map.put("valuation",view.getValuation());
        map.put("addprice",view.getAddPrice());
        // tenantId is sent as an int for add but as a string for update and details.
        map.put("tenantId",tenantId);
        map.put("createby", String.valueOf(createbyId));
        map.put("updateby",String.valueOf(createbyId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addCarTeam(map)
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
                    public void onNext(BackData list) {
                        view.hideLoading();
                        // Null replies are skipped; addRes receives every non-null reply.
                        if (list != null) {
                            view.addRes(list);
                        }

                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void getDetails() {
        final NewAddCarTeamFragment view = (NewAddCarTeamFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<String, Object>();
        // Same request shape as the detail presenter: the id as a string and functionId fixed at
        // 0.
        map.put("id", String.valueOf(view.getItemId()));
        map.put("functionId", 0);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        // Same endpoint as the detail presenter's getDetails, so both screens receive the same
        // MontorcadeDetailsBean shape.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().carTeamDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MontorcadeDetailsBean>() {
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
                    public void onNext(MontorcadeDetailsBean monthlyApplyBean) {
                        view.hideLoading();
                        // Replies with no body are dropped, so dataArrived only sees replies that
                        // have one.
                        if (monthlyApplyBean != null && monthlyApplyBean.getBody() != null) {
                            view.dataArrived(monthlyApplyBean);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void updateMontorcade() {
        SPTool.getInt("id", 0);
        int createbyId = SPTool.getInt("USER_ID", -1);
        // The preferences and the user table are read before the view is cast and the loading
        // dialog is shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final NewAddCarTeamFragment view = (NewAddCarTeamFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("projectId",view.getProjectId());
        // fleetId from getItemId selects the record to change; unlike add, no createby is sent.
        map.put("fleetId",view.getItemId());
        map.put("vehicleName",view.getVehicleName());
        map.put("unitprice",view.getUnitPrice());
        map.put("valuation",view.getValuation());
        map.put("addprice",view.getAddPrice());
        map.put("updateby", String.valueOf(createbyId));
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateCarTeam(map)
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
                    public void onNext(BackData monthlyApplyBean) {
                        view.hideLoading();
                        // Null replies are skipped; any other reply, whatever its status, goes to
                        // updataRes.
                        if (monthlyApplyBean != null) {
                            view.updataRes(monthlyApplyBean);
                        }

                    }
                });
        addSubscribe(subscription);
    }


}
