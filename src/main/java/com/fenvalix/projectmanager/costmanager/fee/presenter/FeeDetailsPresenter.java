/*
 * Loads one fee record, deletes it, or fetches the fee module's permission flag, and pushes each
 * result into FeeDetailsFragment. Each method first casts the attached view and shows the loading
 * dialog. It then builds a parameter map that carries the session token and calls the shared
 * Retrofit service. The work runs on the io scheduler, the callbacks are delivered on the Android
 * main thread, and the subscription is handed to addSubscribe. Loading and deleting both use
 * getItemId, so the view must already know which record it shows.
 */
package com.fenvalix.projectmanager.costmanager.fee.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.costmanager.fee.FeeDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class FeeDetailsPresenter extends FeeDetailsContract.Presenter {
    @Override
    public void getFeeDetailsRequest() {
        // The cast throws ClassCastException unless the attached view is a FeeDetailsFragment. The
        // variable is final so the anonymous subscriber can call back into the same fragment when
        // the response arrives.
        final FeeDetailsFragment view = (FeeDetailsFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("token", SPTool.getString("token", ""));
        // Because observeOn moves the callbacks to the main thread, the subscriber may touch the
        // fragment's views directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFeeOrTaxDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeeOrTaxDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message goes to the view's onFailed. It is null when the
                        // throwable carries no message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FeeOrTaxDetailsBean data) {
                        // On success, hideLoading is called here and again from onCompleted, so
                        // the view's hideLoading must tolerate being called twice.
                        view.hideLoading();
                        // A null result skips the callback, but the dialog has already been hidden
                        // on the line above.
                        if (data != null) {
                            view.getFeeDetailsResponse(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteFeeDetailsRequest() {
        final FeeDetailsFragment view = (FeeDetailsFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteFeeOrTaxDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean data) {
                        view.hideLoading();
                        // Only a non-null status reaches deleteFeeDetailsResponse. The view
                        // decides whether the delete succeeded.
                        if (data != null) {
                            view.deleteFeeDetailsResponse(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final FeeDetailsFragment view = (FeeDetailsFragment) getView();
        view.showLoading();
        // Takes the first stored user row. If the local user table is empty, get(0) throws
        // IndexOutOfBoundsException before any request is sent.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // This fixed module name is sent to getTwoAutho together with the first user's tenant id.
        map.put("name", "规费管理");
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
                        view.hideLoading();
                        // Unlike the other two requests, this result is passed on without a null
                        // check.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }

}
