/*
 * Collects the supplier form fields from AddSupplierMessageFragment, adds fixed and session
 * values, and posts them through getAddSupplierMessage. The request runs on the io scheduler and
 * its callbacks on the Android main thread, so the fragment's methods are only touched from the UI
 * thread. The loading indicator is shown before the request and hidden in onNext, onCompleted and
 * onError; on success hideLoading therefore runs twice and has to tolerate repeated calls. The
 * server's status code string is handed to view.addRes for the fragment to interpret.
 */
package com.fenvalix.projectmanager.suppliermessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.suppliermessage.AddSupplierMessageFragment;
import com.fenvalix.projectmanager.suppliermessage.presenter.contract.AddSupplierMessageContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:添加供应商信息
 */
public class AddSupplierMessagePresenter extends AddSupplierMessageContract.Presenter {

    @Override
    public void addProjectMember() {
        final AddSupplierMessageFragment view = (AddSupplierMessageFragment) getView();
        view.showLoading();
        int createbyId = SPTool.getInt("USER_ID", -1);
        // Tenant and department come from the first stored user row; with no user saved, get(0)
        // throws before any request is made.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> map = new HashMap<>();
        map.put("name", view.getSupplierName());
        // Type S is sent as a constant for every record created here.
        map.put("type", "S");
        map.put("license",view.getLicense());
        map.put("beginDebt", view.getBeginDebt());
        map.put("bank1",view.getBank1());
        map.put("account1",view.getAccount1());
        map.put("bank2",view.getBank2());
        map.put("account2",view.getAccount2());
        map.put("bank3",view.getBank3());
        map.put("account3",view.getAccount3());
        map.put("state", view.getState());
        map.put("legalPerson",view.getLegalPerson());
        map.put("remark",view.getRemark());
        map.put("tenantId", tenantId);
        map.put("createBy", createbyId);
        map.put("dimDepart", departId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAddSupplierMessage(map)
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
                        // A null response reaches neither addRes nor an error path; only the
                        // loading indicator is cleared.
                        if (backData != null) {
                            String  add = backData.getStatusCode();
                            view.addRes(add);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
