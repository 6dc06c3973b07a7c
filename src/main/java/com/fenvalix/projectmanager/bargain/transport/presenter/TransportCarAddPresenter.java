/*
 * Sends add and edit requests for a transport vehicle. The vehicle fields come from the fragment,
 * the owner id from preferences, and the tenant and department from the first stored user. Each
 * method shows the loading indicator before sending and runs the request on an IO thread. It
 * returns the SimpleRes to the fragment on the main thread through AddResponse or EditResponse.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.transport.TransportCarAddFragment;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportCarAddContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class TransportCarAddPresenter extends TransportCarAddContract.Presenter {

    @Override
    public void sendAddRequest() {
        final TransportCarAddFragment view = (TransportCarAddFragment) getView();
        // Both this lookup and the departId lookup below read the first stored user row, so an
        // empty table throws before anything is shown.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        // When USER_ID was never stored, -1 is sent as ownerId.
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        // The indicator is hidden in all three callbacks; on success both onNext and onCompleted
        // hide it, so hideLoading must tolerate a repeat.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Only the add request carries transferContractId and projectId; the edit request sends
        // neither.
        map.put("transferContractId", view.transferContractId());
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("tenantId", user.getTenantId());
        map.put("projectId", view.getProjectId());
        map.put("vehicleName", view.vehicleName());
        map.put("vehicleNumber", view.vehicleNumber());
        map.put("drivingLicense", view.drivingLicense());
        map.put("load", view.load());
        map.put("weight", view.weight());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .addTransportCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error message is passed to the fragment before the indicator is
                        // cleared.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SimpleRes selectProjectNameData) {
                        view.hideLoading();
                        // A null body clears the indicator but skips AddResponse.
                        if (selectProjectNameData != null) {
                            view.AddResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void sendEditRequest() {
        final TransportCarAddFragment view = (TransportCarAddFragment) getView();
        // Edit reads the same user, owner and department sources as add, so the same empty-table
        // precondition applies.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", user.getTenantId());
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("vehicleName", view.vehicleName());
        map.put("vehicleNumber", view.vehicleNumber());
        map.put("drivingLicense",view.drivingLicense());
        map.put("load", view.load());
        map.put("weight", view.weight());
        // The record to update is identified only by the fragment's detail id.
        map.put("id", view.getDetailId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .editTransportCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleRes>() {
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
                    public void onNext(SimpleRes selectProjectNameData) {
                        view.hideLoading();
                        // As with add, a null body clears the indicator without calling
                        // EditResponse.
                        if (selectProjectNameData != null) {
                            view.EditResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
