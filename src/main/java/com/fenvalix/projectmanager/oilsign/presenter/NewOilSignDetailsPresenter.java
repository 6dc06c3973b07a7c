/*
 * Loads or deletes a single oil sign record for the details screen. Both methods follow the same
 * path: cast the view, take the tenant id from the first locally stored user, show loading, send
 * token, material id and tenant id to the REST service on the io scheduler, and handle the result
 * on the Android main thread. Each subscription is passed to addSubscribe. getDetail forwards the
 * record only when the status code is "1", while delete forwards any non-null response.
 */
package com.fenvalix.projectmanager.oilsign.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.OilRecordInfo;
import com.fenvalix.projectmanager.oilsign.NewOilSignDetailsFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewOilSignDetailsPresenter extends NewOilSignDetailsContract.Presenter {

    @Override
    public void getDetail() {
        // The cast requires the attached view to be a NewOilSignDetailsFragment; any other view
        // type throws ClassCastException before a request is made.
        final NewOilSignDetailsFragment view = (NewOilSignDetailsFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // At least one user row must exist, because an empty user table throws here before loading
        // is shown.
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getMaterialId());
        map.put("tenantId", tenantId);
        // The work runs on the io scheduler and results come back on the main thread, so the
        // callbacks can touch views directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getOilRecordInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilRecordInfo>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // Loading is hidden on completion and on error alike, so the spinner
                        // clears whatever the outcome.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message is shown to the user through onFailed.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(OilRecordInfo dock) {
                        Log.i("TAG", "onNext");
                        // A response whose status code is anything but "1" is dropped without
                        // notifying the view; only the loading indicator is cleared by
                        // onCompleted.
                        if (dock != null && "1".equals(dock.getStatusCode())) {
                            view.datailArrived(dock.getBody().getOilSigned());
                        }
                    }
                });
        // Registering the subscription hands it to the base presenter instead of leaving it
        // untracked.
        addSubscribe(subscription);
    }

    @Override
    public void delete() {
        final NewOilSignDetailsFragment view = (NewOilSignDetailsFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getMaterialId());
        map.put("tenantId", tenantId);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteOilSignItem(map)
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
                        // Loading is hidden here and again in onCompleted, so on success
                        // hideLoading runs twice.
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // No status code check happens here; the view must read backData itself to
                        // tell success from failure.
                        if (backData != null) {
                            view.dataDeleteArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
