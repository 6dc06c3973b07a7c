/*
 * Loads one measure-project record, deletes it, and fetches the permission flags for the "措施项目"
 * function, each for the attached MeasureProjectDetailsFragment. Every request follows the same
 * path: it reads the item id and the stored token, builds a parameter map, runs the Retrofit call
 * on the IO scheduler and delivers the result on the Android main thread. Each call shows the
 * loading indicator first, and the subscriber hides it again on the result, on completion or on
 * error. Every subscription is handed to addSubscribe, and nothing here depends on the order in
 * which the three requests are made.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.dataacquisition.measureproject.MeasureProjectDetailsFragment;
import com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.contract.MeasureProjectDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MeasureProjectDetailBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeasureProjectDetailsPresenter extends MeasureProjectDetailsContract.Presenter {
    @Override
    public void getMeasureProjectDetailsRequest() {
        // The cast assumes the attached view is a MeasureProjectDetailsFragment; any other
        // implementation of the contract view throws ClassCastException here.
        final MeasureProjectDetailsFragment view = (MeasureProjectDetailsFragment) getView();
        // When no user id has been stored, -1 is sent as userId rather than the request being
        // skipped.
        int userId = SPTool.getInt("USER_ID",-1);
        view.showLoading();
        Map<String,Object> map=new HashMap<>();
        map.put("id", view.getItemId());
        map.put("userId", userId);
        // functionId is always sent as 0 here and is not looked up from the local function table.
        map.put("functionId", 0);
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) lets
        // the callbacks below touch the fragment directly.
        Subscription subscription= HttpRestService.getInstance().getRetrofitService()
                .getMeasureProjectDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MeasureProjectDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null, for example for some network exceptions, so
                        // the fragment's onFailed receives whatever the throwable carries.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MeasureProjectDetailBean measureProjectDetailBean) {
                        // The indicator is hidden as soon as a result arrives, and onCompleted
                        // hides it again afterwards; a null body is ignored, so the fragment gets
                        // no callback for it.
                        view.hideLoading();
                        if (measureProjectDetailBean != null) {
                            view.getMeasureProjectDetailsResponse(measureProjectDetailBean);
                        }
                    }
                });
        // Registering the subscription with the base presenter makes it available to
        // addSubscribe's lifecycle handling.
        addSubscribe(subscription);
    }

    @Override
    public void deleteMeasureProjectDetailsRequest() {
        final MeasureProjectDetailsFragment view = (MeasureProjectDetailsFragment) getView();
        view.showLoading();
        Map<String,Object> map =new HashMap<>();
        // Deletion identifies the record by the same view item id as the detail request, but sends
        // neither userId nor functionId.
        map.put("id",view.getItemId());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription=HttpRestService.getInstance().getRetrofitService().deleteMeasureProjectDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean requestStatusBean) {
                        view.hideLoading();
                        // Only a non-null status bean is forwarded, so the fragment decides
                        // success or failure from the bean's own contents.
                        if (requestStatusBean != null){
                            view.deleteMeasureProjectDetailsResponse(requestStatusBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final MeasureProjectDetailsFragment view = (MeasureProjectDetailsFragment) getView();
        view.showLoading();
        // The tenant comes from the first row of the local user table; if that table is empty,
        // get(0) throws IndexOutOfBoundsException before any request is sent.
        int tenantId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The function name literal matches the one used to look up the function row in
        // MeasureProjectListPresenter.
        map.put("name", "措施项目");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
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
                        view.hideLoading();
                        // The permission bean is passed on unchecked, so dataFuctionFlag receives
                        // whatever the service emitted.
                        view.dataFuctionFlag(fuctionBean);
                    }

                });
        addSubscribe(subscription);
    }
}
