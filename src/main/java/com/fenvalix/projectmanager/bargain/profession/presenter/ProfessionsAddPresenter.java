/*
 * Creates and updates profession detail rows and loads the two pick lists the form needs, all for
 * a ProfessionsDetailsAddFragment. Each method reads form values through the fragment's getters
 * and adds the tenant (and in some methods the department) from the first row of the local user
 * table, plus the saved token. It then posts the map through the shared Retrofit service on the IO
 * scheduler and hands the result back to the fragment on the main thread. Every Subscription is
 * passed to the base class through addSubscribe.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.profession.ProfessionsDetailsAddFragment;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionsAddContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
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

public class ProfessionsAddPresenter extends ProfessionsAddContract.Presenter {
    @Override
    public void addRequest() {
        // The cast ties this presenter to ProfessionsDetailsAddFragment, so any other view
        // attached through the contract fails here with a ClassCastException. The local is final
        // so the anonymous Subscriber below can use it.
        final ProfessionsDetailsAddFragment view = (ProfessionsDetailsAddFragment) getView();
        // The user id comes from SPTool with -1 passed as the fallback value, and goes into the
        // map as an Integer under ownerId.
        int ownerId = SPTool.getInt("USER_ID", -1);
        // Department and tenant are each read by their own query on the first row of the local
        // user table. An empty table makes get(0) throw IndexOutOfBoundsException before the
        // loading indicator is shown or any request is made.
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // tenantId is sent as a String here, while getQingdanList puts the raw int.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("itemCode", view.getQingdanCode());
        map.put("contractId", view.getContractId());
        map.put("subcontractname", view.getPackageName());
        map.put("subcontracttype", view.getPackageType());
        map.put("measuringunit", view.getMeasuringUnit());
        map.put("quantities", view.getQuantities());
        map.put("unitprice", view.getUnitPrice());
        map.put("engineeringamount", view.getEngineeringamount());
        map.put("remark", view.getRemark());
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn runs the call on the IO scheduler and observeOn brings every callback back
        // to the Android main thread, which is what lets the callbacks touch the fragment
        // directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addProfessions(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // An error ends the stream without onCompleted, so this path must hide the
                    // indicator itself. The exception message, which may be null, is passed to
                    // onFailed unchanged.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    // Hides the indicator, then hands the BackData to addResponse without checking
                    // it. onCompleted follows and hides it a second time, so hideLoading must
                    // tolerate repeated calls.
                    @Override
                    public void onNext(BackData bargainPlanListBean) {
                        view.hideLoading();
                        view.addResponse(bargainPlanListBean);
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Builds the same map as addRequest but adds id from getItemId and leaves out contractId,
     * posts it to updateProfessions and delivers the result to editResponse. The empty-user-table
     * rule and the callback order are the same.
     */
    @Override
    public void editRequest() {
        final ProfessionsDetailsAddFragment view = (ProfessionsDetailsAddFragment) getView();
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("id", view.getItemId());
        map.put("itemCode", view.getQingdanCode());
        map.put("subcontractname", view.getPackageName());
        map.put("subcontracttype", view.getPackageType());
        map.put("measuringunit", view.getMeasuringUnit());
        map.put("quantities", view.getQuantities());
        map.put("unitprice", view.getUnitPrice());
        map.put("engineeringamount", view.getEngineeringamount());
        map.put("remark", view.getRemark());
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateProfessions(map)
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
                    public void onNext(BackData bargainPlanListBean) {
                        view.hideLoading();
                        view.editResponse(bargainPlanListBean);
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Requests entries for the view's project with limitStart 0 and limitEnd 10, passes the item
     * list to setQingdanList, and sends the tenant id as an int with no user id or department.
     */
    @Override
    public void getQingdanList() {
        final ProfessionsDetailsAddFragment view = (ProfessionsDetailsAddFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getProjectId());
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {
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

                    // Unlike the other success callbacks, this one does not hide the indicator and
                    // leaves that to onCompleted or onError. A null response or body means
                    // setQingdanList is not called.
                    @Override
                    public void onNext(SelectQingDanNameData selectQingDanNameData) {
                        if (selectQingDanNameData != null && selectQingDanNameData.getBody() != null) {
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody().getItemBillModels();
                            view.setQingdanList(qingdanName);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * 获取单位列表
     */
    @Override
    public void getUnitList() {
        final ProfessionsDetailsAddFragment view = (ProfessionsDetailsAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        // Looks up the local function row by a fixed name. greenDAO's unique() returns null when
        // no row matches and throws when more than one does, so without a match the request goes
        // out with no functionId key.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("专业分包明细")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", "");
        map.put("limitEnd", "");
        map.put("tenantId", String.valueOf(tenantId));
        if (function != null)
            map.put("functionId", function.getId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDanWei(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DanweiData>() {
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

                    // Hides the indicator and passes the whole DanweiData, not just its body, to
                    // setUnitList, but only when both the response and its body are non-null.
                    @Override
                    public void onNext(DanweiData danweiData) {
                        view.hideLoading();
                        if (danweiData != null && danweiData.getBody() != null) {
                            view.setUnitList(danweiData);
                        }
                    }
                });


        addSubscribe(subscription);

    }
}
