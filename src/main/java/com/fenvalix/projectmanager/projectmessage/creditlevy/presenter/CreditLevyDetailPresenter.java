/*
 * Runs the two requests of the credit record detail screen. getDetail sends the token, record id
 * and tenant id and passes the reply to dataArrived. deleteData sends the token and the same id
 * under "ids" and passes a non-null reply to dataDeleteArrived. Each call runs on the IO scheduler
 * with callbacks on the main thread, and errors go to onFailed with the exception message.
 */
package com.fenvalix.projectmanager.projectmessage.creditlevy.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MemberCreditInfoBean;
import com.fenvalix.projectmanager.projectmessage.creditlevy.CreditLevyDetailsFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreditLevyDetailPresenter extends CreditLevyDetailContract.Presenter {
    @Override
    public void getDetail() {
        // The cast ties this presenter to the detail fragment; any other view type throws here.
        final CreditLevyDetailsFragment view = (CreditLevyDetailsFragment) getView();
        // Reads the first stored user row and throws if the table is empty, before showLoading is
        // reached.
        int tId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getItemId());
        map.put("tenantId", tId);
        Subscription sSelectProjectPTotalName = HttpRestService.getInstance().getRetrofitService()
                .getMemberCreditInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MemberCreditInfoBean>() {
                    @Override
                    public void onCompleted() {
                        //请求完成
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    // There is no hideLoading here; the indicator stays until onCompleted follows
                    // the reply.
                    @Override
                    public void onNext(MemberCreditInfoBean selectProjectNameData) {
                        view.dataArrived(selectProjectNameData);
                    }
                });
        addSubscribe(sSelectProjectPTotalName);
    }

    @Override
    public void deleteData() {
        final CreditLevyDetailsFragment view = (CreditLevyDetailsFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // The id goes under the plural key "ids" as a single int, and this call sends no tenant
        // id.
        map.put("ids", view.getItemId());
        Subscription s2 = HttpRestService.getInstance().getRetrofitService()
                .deletememberCreditAction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        //请求完成
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData banZuDetails) {
                        // The indicator is hidden before the null check, so a null reply still
                        // clears it but produces no callback.
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataDeleteArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(s2);
    }
}
