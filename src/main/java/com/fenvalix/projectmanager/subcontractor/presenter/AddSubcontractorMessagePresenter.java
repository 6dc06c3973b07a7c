/*
 * Builds a create request for a type-C supplier record from the form values exposed by
 * AddSubcontractorMessageFragment plus the logged-in user's ids, and sends it through the Retrofit
 * service. The request runs on the io scheduler and its callbacks arrive on the Android main
 * thread, where the loading indicator is cleared and the server status code is passed to addRes.
 * Creator id and token come from SPTool preferences, while tenant and department come from the
 * first row of the local user table.
 */
package com.fenvalix.projectmanager.subcontractor.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.subcontractor.AddSubcontractorMessageFragment;
import com.fenvalix.projectmanager.subcontractor.presenter.contract.AddSubcontractorMessageContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddSubcontractorMessagePresenter extends AddSubcontractorMessageContract.Presenter {
    @Override
    public void addProjectMember() {

        final AddSubcontractorMessageFragment view = getView();
        view.showLoading();
        // USER_ID falls back to -1 when no value is stored, so the request still goes out with
        // createBy set to -1.
        int createbyId = SPTool.getInt("USER_ID", -1);
        // Takes the first locally stored user; the table must hold at least one row or get(0)
        // throws before any request is sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();

        Map<String,Object> map1=new HashMap<>();
        map1.put("name",view.getSupplierName());
        // Type is fixed to C, the same filter SubcontractorMessagePresenter sends when listing, so
        // records created here match that list.
        map1.put("type","C");
        map1.put("license",view.getLicense());
        map1.put("beginDebt",view.getBeginDebt());
        map1.put("bank1",view.getBank1());
        map1.put("account1",view.getAccount1());
        map1.put("bank2",view.getBank2());
        map1.put("account2",view.getAccount2());
        map1.put("bank3",view.getBank3());
        map1.put("account3",view.getAccount3());
        map1.put("state",view.getState());
        map1.put("legalPerson",view.getLegalPerson());
        map1.put("remark",view.getRemark());

        map1.put("tenantId",tenantId);
        map1.put("createBy",createbyId);
        map1.put("dimDepart",departId);
        map1.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAddSupplierMessage(map1)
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
                    public void onNext(BackData  backData) {
                        // On success hideLoading runs here and again in onCompleted; a null
                        // response skips addRes, leaving the view with no result callback.
                        view.hideLoading();
                        if (backData != null   ) {
                       String add=backData.getStatusCode();
                          view.addRes( add);
                        }
                    }
                });

        addSubscribe(subscription);
    }
}
