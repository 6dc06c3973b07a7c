/*
 * Runs the three requests of the material record detail screen: loading one record, uploading a
 * receipt and fetching a permission flag. Each method reads the tenant id from the first user in
 * the local database and builds a parameter map with the saved token. It sends the call on the IO
 * scheduler, handles the reply on the main thread and passes the subscription to addSubscribe.
 * Results reach the screen only through MaterialRecordsDetailFragment callbacks.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.fragment.MaterialRecordsDetailFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MaterialRecordsDetailPresenter extends MaterialRecordsDetailContract.Presenter {

    @Override
    public void getDetail() {
        // The attached view must be a MaterialRecordsDetailFragment or this cast throws; the same
        // holds in every method here.
        MaterialRecordsDetailFragment view = (MaterialRecordsDetailFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Assumes at least one stored user; with an empty table get(0) throws before any request
        // is sent.
        int tenantId = userList.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getMaterialId());
        map.put("tenantId", tenantId);
        // Loading is shown before the call and hidden in onCompleted or onError, whichever ends
        // the stream.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialRecordDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialRecordDetailRes>() {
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
                    public void onNext(MaterialRecordDetailRes cooks) {
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            // Only a status code of "1" forwards the signed-material detail; any
                            // other code or a null response leaves the screen unchanged, with no
                            // error shown.
                            if ("1".equals(cooks.getStatusCode())) {
                                view.datailArrived(cooks.getBody().getMaterialSigned());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void uploadTicket() {
        MaterialRecordsDetailFragment view = (MaterialRecordsDetailFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("tenantId", view.getTenantId());
        map.put("belongId", view.getBelongId());
        map.put("userId", view.getUserId());
        map.put("receiptCode", view.getReceiptCode());
        map.put("printNumber", view.getPrintNumber());
        map.put("createAt", view.getCreateTime());
        // This second put replaces the tenantId taken from the view, so the request carries the
        // stored user's tenant id.
        map.put("tenantId", tenantId);

        // Unlike the other two requests, this one shows no loading indicator, and the outcome goes
        // only to the succeed or failed callback.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().uploadTicket(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TicketRecordRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.uploadTicketFailed();

                    }

                    @Override
                    public void onNext(TicketRecordRes cooks) {
                        Log.i("TAG", "onNext");
                        // A null reply or any status other than "1" counts as a failure, the same
                        // as a transport error.
                        if (cooks == null || !"1".equals(cooks.getStatusCode())) {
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
        MaterialRecordsDetailFragment view = (MaterialRecordsDetailFragment) getView();
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The request names the single function whose permission flag is wanted.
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
                        // Loading is hidden as soon as a value arrives and again on completion;
                        // the bean is passed on as received, whatever its status.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
