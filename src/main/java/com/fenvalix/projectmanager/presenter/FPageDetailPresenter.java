/*
 * Loads four kinds of approved records for a detail fragment and hands each result back to it.
 * Each public entry point calls a private worker that reads the tenant id from the first stored
 * user, collects the fragment's filter values into a parameter map, and calls a matching Retrofit
 * endpoint. The call runs on the IO scheduler and delivers its callbacks on the Android main
 * thread. The workers share only the attached view and the subscription list fed by addSubscribe,
 * so a view must be attached and a user row must exist before any of them runs.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.FPageDetailFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarRecordRes;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsData;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;
import com.fenvalix.projectmanager.presenter.contract.FPageDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class FPageDetailPresenter extends FPageDetailContract.Presenter {

    /**
     * A single log tag shared by every callback in this presenter, so the four request types can't
     * be told apart in the log by tag alone.
     */
    public static final String TAG = "TAG";

    @Override
    public void getProDetails() {
    }

    @Override
    public void getDayDetails() {
        // Work-day records are fetched by a private worker so that the public contract method
        // stays a one-line delegate.
        getWorkDayDetails();

    }

    private void getWorkDayDetails() {

        // getView() must return an FPageDetailFragment, or this cast throws ClassCastException.
        // The reference is final so that the anonymous Subscriber below can call back into the
        // same view.
        final FPageDetailFragment view = (FPageDetailFragment) getView();

        // Only the first row of the user table is read; list().get(0) throws
        // IndexOutOfBoundsException when no user is stored, before any loading indicator is shown.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        // The loading indicator is shown before the request is built and is hidden again in each
        // callback path below.
        view.showLoading();
        Map<String, Object> requestParas = new HashMap<>();

        requestParas.put("searchStartTime", view.getStartTime());
        requestParas.put("searchEndTime", view.getEndTime());
        requestParas.put("projectId", view.getPorjectId());
        requestParas.put("buildDepartId", view.getBuildDepartId());
        // The pile-number range narrows the search; the car request sends only the start value and
        // the amount request sends neither.
        requestParas.put("startpilenum", view.getStartZhuanghao());
        requestParas.put("endpilenum", view.getEndZhuanghao());
        // Paging takes its start offset from the view, while the end bound is always the fixed
        // string "10".
        requestParas.put("limitStart", view.getStartLimit());
        // Only records with approve status "Y" are requested, here and in every other request in
        // this presenter.
        requestParas.put("approvestatus", "Y");
        requestParas.put("limitEnd", "10");
        // The tenant id is sent as text, so a stored tenant 12 goes out as "12".
        requestParas.put("tenantId", String.valueOf(tenantId));
        // The session token comes from SPTool and falls back to an empty string when none is
        // stored.
        requestParas.put("token", SPTool.getString("token", ""));

        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread)
        // makes every view call in the callbacks run on the UI thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkDayRecord(requestParas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkDayStatisticsData>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not call onCompleted after onError, so the loading indicator
                        // must be hidden here as well.
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i(TAG, "onError");
                    }

                    @Override
                    public void onNext(WorkDayStatisticsData workDayStatisticsData) {
                        // On success hideLoading runs twice, once here and once in onCompleted, so
                        // the view's hideLoading must tolerate repeated calls.
                        view.hideLoading();
                        Log.d(TAG, "onNext() called with: workDayStatisticsData = [" + workDayStatisticsData + "]");
                        // A null response or null body is dropped without telling the view, which
                        // is then left with no data and no error.
                        boolean dataCorrect = (workDayStatisticsData != null) && (workDayStatisticsData.getBody() != null);
                        if (dataCorrect) {
                            view.onDataArrived(workDayStatisticsData);
                        }
                    }
                });

        // The subscription is handed to the inherited addSubscribe, which keeps it with this
        // presenter's other subscriptions.
        addSubscribe(subscription);
    }


    @Override
    public void getAmounts() {
        doGetAmountRecords();
    }

    /**
     * Sends the same filters as the work-day request except for the pile-number range.
     */
    private void doGetAmountRecords() {
        final FPageDetailFragment view = (FPageDetailFragment) getView();
        // Fails with IndexOutOfBoundsException when no user row exists, the same as every other
        // worker here.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> requestParas = new HashMap<>();
        requestParas.put("searchStartTime", view.getStartTime());
        requestParas.put("searchEndTime", view.getEndTime());
        requestParas.put("projectId", view.getPorjectId());
        requestParas.put("buildDepartId", view.getBuildDepartId());
        // Paging works as for work days, starting at the view's offset with "10" as the end bound.
        requestParas.put("limitStart", view.getStartLimit());
        requestParas.put("limitEnd", "10");
        requestParas.put("approvestatus", "Y");
        requestParas.put("tenantId", String.valueOf(tenantId));
        requestParas.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkAmountRecord(requestParas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkAmountRecordData>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i(TAG, "onError");

                    }

                    @Override
                    public void onNext(WorkAmountRecordData workDayStatisticsData) {
                        view.hideLoading();
                        Log.d(TAG, "onNext() called with: workDayStatisticsData = [" + workDayStatisticsData + "]");
                        // Despite the parameter name, this is the work-amount response; it reaches
                        // the same onDataArrived entry as the other record types.
                        boolean dataCorrect = (workDayStatisticsData != null) && (workDayStatisticsData.getBody() != null);
                        if (dataCorrect) {
                            view.onDataArrived(workDayStatisticsData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void getCars() {
        doGetCars();
    }

    /**
     * Unlike the other workers, this request carries no paging bounds and no end pile number, so
     * the server decides how many vehicle records come back.
     */
    private void doGetCars() {
        final FPageDetailFragment view = (FPageDetailFragment) getView();

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> requestParas = new HashMap<>();
        requestParas.put("searchStartTime", view.getStartTime());
        requestParas.put("searchEndTime", view.getEndTime());
        requestParas.put("projectId", view.getPorjectId());
        requestParas.put("buildDepartId", view.getBuildDepartId());
        requestParas.put("startpilenum", view.getStartZhuanghao());
        requestParas.put("approvestatus", "Y");
        requestParas.put("tenantId", String.valueOf(tenantId));
        requestParas.put("token", SPTool.getString("token", ""));

        // The same thread pattern as the other requests: the network work runs on IO and the
        // callbacks run on the main thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarRecords(requestParas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarRecordRes>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i(TAG, "onError");
                        view.onFailed("");
                    }

                    @Override
                    public void onNext(CarRecordRes workDayStatisticsData) {
                        view.hideLoading();

                        // The fragment receives the response only when both the response and its
                        // body are non-null.
                        boolean dataCorrect = (workDayStatisticsData != null) && (workDayStatisticsData.getBody() != null);
                        if (dataCorrect) {
                            view.onDataArrived(workDayStatisticsData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void getMachines() {
        doGetMachines();
    }

    /**
     * Sends the full filter set used for work days, including both pile numbers and paging, to the
     * equipment endpoint.
     */
    private void doGetMachines() {
        final FPageDetailFragment view = (FPageDetailFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> requestParas = new HashMap<>();
        requestParas.put("searchStartTime", view.getStartTime());
        requestParas.put("searchEndTime", view.getEndTime());
        requestParas.put("projectId", view.getPorjectId());
        requestParas.put("buildDepartId", view.getBuildDepartId());
        requestParas.put("startpilenum", view.getStartZhuanghao());
        requestParas.put("endpilenum", view.getEndZhuanghao());
        requestParas.put("limitStart", view.getStartLimit());
        // The end bound is again the fixed string "10", while the start offset comes from the
        // view.
        requestParas.put("limitEnd", "10");
        requestParas.put("approvestatus", "Y");
        requestParas.put("tenantId", String.valueOf(tenantId));
        requestParas.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getEquipmentRecord(requestParas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EquipmentStatisticsData>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i(TAG, "onError");
                        view.onFailed("");

                    }

                    @Override
                    public void onNext(EquipmentStatisticsData workDayStatisticsData) {
                        view.hideLoading();

                        // An empty or bodiless equipment response is ignored after the loading
                        // indicator has been hidden.
                        boolean dataCorrect = (workDayStatisticsData != null) && (workDayStatisticsData.getBody() != null);
                        if (dataCorrect) {
                            view.onDataArrived(workDayStatisticsData);
                        }
                    }
                });

        // The subscription is registered with addSubscribe, as in the other three workers.
        addSubscribe(subscription);
    }


}
