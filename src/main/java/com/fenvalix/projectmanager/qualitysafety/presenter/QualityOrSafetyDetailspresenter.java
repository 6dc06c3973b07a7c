/*
 * Loads or deletes a single quality or safety check record for the details fragment, choosing the
 * endpoint by record kind. Each of the four methods follows one path: it reads the tenant id from
 * the first stored User and shows the view's loading state. It then builds a query map of
 * tenantId, the fragment's item id and the saved token, runs the Retrofit call on the io scheduler
 * and delivers results on the Android main thread. Results reach the fragment through dataArrived,
 * dataSafetyArrived or deleteArrived, and failures reach it through onFailed with the throwable's
 * message.
 */
package com.fenvalix.projectmanager.qualitysafety.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.QualityDetailsBean;
import com.fenvalix.projectmanager.model.bean.SafetyDetailsBean;
import com.fenvalix.projectmanager.qualitysafety.QualityOrSafetyDetailsFragment;
import com.fenvalix.projectmanager.qualitysafety.presenter.contract.QualityOrSafetyDetailsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class QualityOrSafetyDetailspresenter extends QualityOrSafetyDetailsContract.Presenter {
    @Override
    public void getDetails() {
        // getView() is cast to the concrete fragment because the item id getter and the arrival
        // callbacks are called on that type; any other view implementation makes the cast throw
        // ClassCastException.
        final QualityOrSafetyDetailsFragment view = (QualityOrSafetyDetailsFragment) getView();
        // list().get(0) takes whichever User row the query returns first. If the user table is
        // empty it throws IndexOutOfBoundsException before loading is shown, so this must only run
        // after a user has been saved.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("tenantId", tenantId);
        // The detail endpoints take the record under the key id, while the delete endpoints below
        // send the same view.getItemId() under ids.
        queryMap.put("id",view.getItemId());
        queryMap.put("token", SPTool.getString("token", ""));
        // subscribeOn(Schedulers.io()) keeps the network call off the UI thread, and
        // observeOn(AndroidSchedulers.mainThread()) is what lets the callbacks touch the fragment
        // directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getQualityCheckDetails(queryMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onCompleted are alternative terminal events, so loading is
                        // hidden in both to clear it whichever way the request ends.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(QualityDetailsBean bean) {
                    // Loading is hidden as soon as the bean arrives here, and onCompleted hides it
                    // again afterwards. A null bean is dropped without any view callback.
                    view.hideLoading();
                    if (bean != null) {
                        view.dataArrived(bean);
                    }
                    }
                });

        // The subscription is handed to addSubscribe from the contract's Presenter base; apart
        // from that call, the local variable is the only reference to it.
        addSubscribe(subscription);
    }

    @Override
    public void delete() {
        final QualityOrSafetyDetailsFragment view = (QualityOrSafetyDetailsFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("tenantId", tenantId);
        // Delete sends the record under ids rather than id. A non-null response goes to
        // deleteArrived, and unlike getDetails, loading stays visible until onCompleted.
        queryMap.put("ids",view.getItemId());
        queryMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteQualityCheck(queryMap).subscribeOn(Schedulers.io())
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
                    public void onNext(BackData bean) {
                        if (bean != null) {
                            view.deleteArrived(bean);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void getSafetyDetails() {
        final QualityOrSafetyDetailsFragment view = (QualityOrSafetyDetailsFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("tenantId", tenantId);
        queryMap.put("id",view.getItemId());
        queryMap.put("token", SPTool.getString("token", ""));
        // Same flow as getDetails but against the safety endpoint, with the result typed as
        // SafetyDetailsBean and delivered to dataSafetyArrived.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSafetyCheckDetails(queryMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SafetyDetailsBean>() {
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
                    public void onNext(SafetyDetailsBean bean) {
                        if (bean != null) {
                            view.dataSafetyArrived(bean);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void deleteSafety() {
        final QualityOrSafetyDetailsFragment view = (QualityOrSafetyDetailsFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("tenantId", tenantId);
        queryMap.put("ids",view.getItemId());
        queryMap.put("token", SPTool.getString("token", ""));
        // Safety deletion reuses deleteArrived, so the fragment gets the same callback whether a
        // quality record or a safety record was removed.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteSafetyCheck(queryMap).subscribeOn(Schedulers.io())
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
                    public void onNext(BackData bean) {
                        if (bean != null) {
                            view.deleteArrived(bean);
                        }
                    }
                });

        addSubscribe(subscription);
    }

}
