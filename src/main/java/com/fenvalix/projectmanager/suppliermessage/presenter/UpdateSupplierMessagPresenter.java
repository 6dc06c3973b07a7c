/*
 * Sends the edited supplier form from UpdateSupplierMessageFragment through updateSupplierMessage.
 * The map has the same keys the add presenter builds, plus the record's id from getSupplierId,
 * with type S, the current user as createBy, and the first stored user's tenant and department.
 * Work runs on the io scheduler and results arrive on the main thread, where the loading indicator
 * is hidden in each callback. The status code goes to view.addRes, the same fragment method name
 * the add flow uses.
 */
package com.fenvalix.projectmanager.suppliermessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.suppliermessage.UpdateSupplierMessageFragment;
import com.fenvalix.projectmanager.suppliermessage.presenter.contract.UpdateSupplierMessageContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:修改供应商信息
 */
public class UpdateSupplierMessagPresenter extends UpdateSupplierMessageContract.Presenter {

    @Override
    public void addProjectMember() {
        final UpdateSupplierMessageFragment view = (UpdateSupplierMessageFragment) getView();
        view.showLoading();
        int createbyId = SPTool.getInt("USER_ID", -1);
        // Needs at least one stored user row; get(0) throws otherwise.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> map = new HashMap<>();
        // The id is the only key that sets this request apart from the add request.
        map.put("id", view.getSupplierId());
        map.put("name", view.getSupplierName());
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
        // createBy carries the editing user's id, under the same key the add flow uses for the
        // creator.
        map.put("createBy", createbyId);
        map.put("dimDepart", departId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateSupplierMessage(map)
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
                        // With a null response only the loading indicator is cleared and addRes is
                        // not called.
                        if (backData != null) {
                            String  add = backData.getStatusCode();
                            view.addRes(add);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
