/*
 * Sends an edit of an existing type-C supplier record, using the same field set as the add
 * presenter plus the record id from getSupplierId. Form values come from
 * UpdateSubcontractorMessageFragment, creator id and token from SPTool, and tenant and department
 * from the first local user row. The updateSupplierMessage call runs on the io scheduler; on the
 * main thread the loading indicator is cleared and the returned status code is reported through
 * addRes.
 */
package com.fenvalix.projectmanager.subcontractor.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.subcontractor.UpdateSubcontractorMessageFragment;
import com.fenvalix.projectmanager.subcontractor.presenter.contract.UpdateSubcontractorMessageContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateSubcontractorMessagePresenter extends UpdateSubcontractorMessageContract.Presenter {
    @Override
    public void addProjectMember() {

        final UpdateSubcontractorMessageFragment view = getView();
        view.showLoading();
        int createbyId = SPTool.getInt("USER_ID", -1);
        // The local user table must hold at least one row; showLoading has already run at this
        // point, and the request is only built after both reads succeed.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();

        Map<String,Object> map1=new HashMap<>();
        // The id tells the server which record to change; every other field is sent in full, so
        // values left empty in the form go out exactly as the view returns them.
        map1.put("id",view.getSupplierId());
        map1.put("name",view.getSupplierName());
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

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateSupplierMessage(map1)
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
                    public void onNext(BackData   backData) {
                        // On success hideLoading runs here and again in onCompleted; a null
                        // response skips addRes.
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
