/*
 * Runs the three requests behind the vehicle record detail screen, each built the same way. Each
 * builds a parameter map with the saved token and the tenant of the first locally stored user,
 * runs a Retrofit call on the io scheduler, and observes it on the Android main thread through a
 * Subscriber that reports back to the fragment. Each Subscription is handed to addSubscribe from
 * the base presenter. The attached view must be a RecordCarDetailFragment and at least one user
 * row must exist, or the cast or get(0) throws before any request starts.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.recordscar.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.fragment.RecordCarDetailFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordCarDetailPresenter extends RecordCarDetailContract.Presenter{
    @Override
    public void getDetail() {
        // Held final so the anonymous Subscriber can call back into the same fragment after the
        // response arrives.
        final RecordCarDetailFragment view = (RecordCarDetailFragment) getView();
        // Uses the first user row from the local database; an empty table throws
        // IndexOutOfBoundsException here, before showLoading runs.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getMaterialId());
        map.put("tenantId", tenantId);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getCarRecordDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarRecordInfo>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onCompleted, so loading has to be
                        // hidden here as well.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CarRecordInfo cooks) {
                        Log.i("TAG", "onNext");
                        // Only statusCode "1" counts as success; any other code or a null response
                        // leaves the screen unchanged, and loading is hidden later in onCompleted.
                        if (cooks != null && "1".equals(cooks.getStatusCode())){
                            view.datailArrived(cooks.getBody().getVehicleSigned());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void uploadTicket() {
        final RecordCarDetailFragment view = (RecordCarDetailFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        // No loading indicator is shown for the upload; the outcome reaches the view only through
        // uploadTicketSucceed or uploadTicketFailed, plus onFailed on errors.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", SPTool.getString("token", ""));
        map.put("tenantId", view.getTenantId());
        map.put("belongId", view.getBelongId());
        map.put("userId", view.getUserId());
        map.put("receiptCode", view.getReceiptCode());
        map.put("printNumber", view.getPrintNumber());
        map.put("createAt", view.getCreateTime());
        // The key tenantId was already put from the view, so this put replaces it: the request
        // carries the stored user's tenant, not view.getTenantId().
        map.put("tenantId", tenantId);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .uploadTicket(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TicketRecordRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error is reported twice: the message through onFailed and
                        // the upload state through uploadTicketFailed.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.uploadTicketFailed();
                    }

                    @Override
                    public void onNext(TicketRecordRes cooks) {
                        Log.i("TAG", "onNext");
                        // A null response or any statusCode other than "1" is treated as a failed
                        // upload.
                        if (cooks == null || !"1".equals(cooks.getStatusCode())){
                            view.uploadTicketFailed();
                        } else {
                            view.uploadTicketSucceed();
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final RecordCarDetailFragment view = (RecordCarDetailFragment) getView();
        view.showLoading();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        // Asks about a fixed feature name; the response bean is passed to the view without
        // checking its status code.
        map.put("name", "数据记录统计");
        map.put("tenantId", tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        // hideLoading is called here and again in onCompleted, so on a normal
                        // response it runs twice.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
