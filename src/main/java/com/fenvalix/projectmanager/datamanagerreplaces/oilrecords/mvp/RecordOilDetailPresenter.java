/*
 * Carries out the detail contract with RxJava network calls. Each method casts the attached view
 * to RecordOilDetailFragment and reads the tenant id from the first locally stored User. It builds
 * a parameter map that includes the token saved in SPTool and calls the Retrofit service. The work
 * runs on the io scheduler and results are delivered on the main thread. Each subscription is
 * passed to addSubscribe. Loading and hiding the spinner is split across onNext, onCompleted and
 * onError, so a view callback can arrive after the fragment has begun showing other state.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.fragment.RecordOilDetailFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.OilRecordInfo;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class RecordOilDetailPresenter extends RecordOilDetailContract.Presenter {
    @Override
    public void getDetail() {//获取油料记录详情
        // The cast throws ClassCastException when the attached view is any other implementation of
        // the contract's View.
        final RecordOilDetailFragment view = (RecordOilDetailFragment) getView();
        // get(0) throws IndexOutOfBoundsException when no User is stored.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        // The stored tenant id is a long and is narrowed to int before being sent.
        int tenantId = (int) user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getMaterialId());
        map.put("tenantId", tenantId);

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getOilRecordInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OilRecordInfo>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed receives the error message, which may be null, before the
                        // spinner is hidden.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(OilRecordInfo cooks) {
                        Log.i("TAG", "onNext");
                        // Only status code "1" reaches the view; any other status or a null
                        // response just ends with hideLoading in onCompleted.
                        if (cooks != null && "1".equals(cooks.getStatusCode())) {
                            view.datailArrived(cooks.getBody().getOilSigned());
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void uploadTicket() {
        final RecordOilDetailFragment view = (RecordOilDetailFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = (int) user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // Keys are unique in a HashMap, so the later "tenantId" put replaces this value and the
        // stored user's tenant id is the one sent.
        map.put("tenantId", view.getTenantId());
        map.put("belongId", view.getBelongId());
        map.put("userId", view.getUserId());
        map.put("receiptCode", view.getReceiptCode());
        map.put("printNumber", view.getPrintNumber());
        map.put("createAt", view.getCreateTime());
        map.put("tenantId", tenantId);

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().uploadTicket(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TicketRecordRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        // A transport error reports both onFailed and uploadTicketFailed.
                        view.uploadTicketFailed();
                    }

                    @Override
                    public void onNext(TicketRecordRes cooks) {
                        Log.i("TAG", "onNext");
                        // A null response or any status other than "1" counts as a failed upload.
                        if (cooks == null || !"1".equals(cooks.getStatusCode())) {
                            view.uploadTicketFailed();
                        } else {
                            view.uploadTicketSucceed();
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public  void getFuctionFlag(){//请求接口权限
        final RecordOilDetailFragment view = (RecordOilDetailFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = (int) user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("name","数据记录统计");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PlatformAuthoBean>(){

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
                        // hideLoading is called here and again in onCompleted. The response is
                        // passed on without a null or status check.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(rxSubscription);

    }
}
