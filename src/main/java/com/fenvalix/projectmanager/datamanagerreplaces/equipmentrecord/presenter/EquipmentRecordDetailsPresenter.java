/*
 * Drives the equipment-record detail screen: it fetches one record's details, checks a permission
 * flag and uploads a printed ticket record. Each of these is a Retrofit call that runs on the io
 * scheduler and delivers on the main thread. All three read the first stored user's tenant id and
 * the saved token, and cast the attached view to EquipmentRecordDetailsFragment, whose getters
 * fill the requests and whose callbacks receive results. The detail and permission loads show and
 * hide the loading indicator, while the ticket upload shows none and reports only success or
 * failure.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.fragment.EquipmentRecordDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.presenter.contract.EquipmentRecordDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.EquipmentRecordDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EquipmentRecordDetailsPresenter extends EquipmentRecordDetailsContract.Presenter {

    /**
     * Public entry for the detail load; the work is done in getDetails.
     */
    @Override
    public void getWordAmountStatisticsDetails() {
        getDetails();
    }

    @Override
    public void uploadTicket() {
        final EquipmentRecordDetailsFragment view = (EquipmentRecordDetailsFragment) getView();
        // As in the other loads, an empty local user table makes get(0) throw before any request
        // is built.
        int tenantId = (int) HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("tenantId", view.getTenantId());
        map.put("belongId", view.getBelongId());
        map.put("userId", view.getUserId());
        map.put("receiptCode", view.getReceiptCode());
        map.put("printNumber", view.getPrintNumber());
        map.put("createAt", view.getCreateTime());

        // This second put replaces the tenant id taken from view.getTenantId() above, so the
        // upload always carries the first stored user's tenant id cast to int.
        map.put("tenantId", tenantId);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().uploadTicket(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TicketRecordRes>() {
                    // No loading indicator is shown for the upload, so completion only logs.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    // A transport or parsing error reaches the view twice: as a message through
                    // onFailed and as an outcome through uploadTicketFailed.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.uploadTicketFailed();
                    }

                    @Override
                    public void onNext(TicketRecordRes cooks) {
                        Log.i("TAG", "onNext");
                        boolean data = cooks != null;
                        // Success requires a non-null response whose status code equals the string
                        // "1"; a null response, a null code or any other code counts as failure.
                        if (!data || !"1".equals(cooks.getStatusCode())) {
                            view.uploadTicketFailed();
                        } else {
                            view.uploadTicketSucceed();
                        }
                    }
                });
        addSubscribe(subscription);
    }


    private void getDetails() {
        final EquipmentRecordDetailsFragment view = (EquipmentRecordDetailsFragment) getView();
        int tenantId = (int) HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The details request sends the value of getProjectId under "id".
        map.put("id", view.getProjectId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getEquipmentRecordDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EquipmentRecordDetailsBean>() {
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
                    public void onNext(EquipmentRecordDetailsBean equipmentStatisticsDetailsBean) {
                        boolean data = equipmentStatisticsDetailsBean != null;
                        data = data && equipmentStatisticsDetailsBean.getBody() != null;
                        if (data) {
                            // Only the mechanic-signed part of the body is passed to the view, and
                            // it is passed even if it is null.
                            EquipmentRecordDetailsBean.BodyBean.MechanicSignedBean details = equipmentStatisticsDetailsBean.getBody().getMechanicSigned();
                            view.dataArrived(details);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final EquipmentRecordDetailsFragment view = (EquipmentRecordDetailsFragment) getView();
        view.showLoading();
        int tenantId = (int) HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The permission is looked up by a fixed function-name string sent under "name".
        map.put("name", "数据记录统计");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io())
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
                        // The response goes to the view unchecked, even if it is null. hideLoading
                        // runs here and again in onCompleted, so on success the view gets it
                        // twice.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
