/*
 * Loads one page of oil records and deletes selected ones for the record search fragment. Each
 * action reads the first stored User's tenant id and the saved token, builds a parameter map from
 * the fragment's getters, and then picks an endpoint by view.getType(): 0 uses the vehicle
 * endpoints, any other value the mechanic-usage or message endpoints. Requests run on the io
 * scheduler, and their callbacks run on the main thread, where they hide the loading indicator and
 * pass data or errors back to the fragment. Every subscription goes to addSubscribe, but only list
 * requests are also kept in listSubscription.
 */
package com.fenvalix.projectmanager.oilrecord.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AppselectVehicleOilRecordsBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.oilrecord.RecordSearchFragment;
import com.fenvalix.projectmanager.oilrecord.contract.RecordSearchContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class RecordSearchPresenter extends RecordSearchContract.Presenter {
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;
    @Override
    public void getList() {
        // The cast throws ClassCastException if the attached view is not a RecordSearchFragment.
        final RecordSearchFragment view = (RecordSearchFragment) getView();
        view.showLoading();
        // get(0) throws IndexOutOfBoundsException when no User row is stored, so a user must be
        // saved before searching; only the first row is used.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // An empty project string leaves projectIds out of the request entirely; a null would
        // throw NullPointerException here.
        if (!view.getProjects().equals("")) {
            map.put("projectIds", view.getProjects());
        }
        map.put("searchName", view.getSearchName());
        // pageNum comes from the fragment, and the page size is fixed at 10, so each call asks for
        // at most 10 records.
        map.put("pageNum", view.getStartLimit());
        map.put("pageSize", 10);
        map.put("tenantId", tenantId);
        map.put("functionId", 0);
        // searchType "N" is sent only for that oil type; for any other value the key is absent.
        if (view.getOilType().equals("neibu")) {
            map.put("searchType", "N");
        }
        map.put("token", SPTool.getString("token", ""));
        // Cancelling first stops an older, slower response from calling dataArrived after a newer
        // request and replacing its results.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        if (view.getType() == 0) {
            // The chained assignment keeps the same Subscription in listSubscription for later
            // cancelling and in the local for addSubscribe.
            Subscription subscription = listSubscription = HttpRestService.getInstance().getRetrofitService().getAppselectVehicleOilRecords(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AppselectVehicleOilRecordsBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // getMessage() can be null for some exceptions, and it is passed to
                            // onFailed unchanged.
                            view.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(AppselectVehicleOilRecordsBean data) {
                            // hideLoading runs here and again in onCompleted after a normal
                            // response, so the fragment must accept repeated calls.
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else {
            // The same map goes to the mechanic-usage endpoint, and its response is read into the
            // same bean type as vehicle records.
            Subscription subscription = listSubscription = HttpRestService.getInstance().getRetrofitService().getAppoilMechanicUsageRecords(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AppselectVehicleOilRecordsBean>() {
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
                        public void onNext(AppselectVehicleOilRecordsBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        }


    }

    @Override
    public void delete() {
        final RecordSearchFragment view = (RecordSearchFragment) getView();
        // Has the same preconditions as getList: a stored User row and a RecordSearchFragment
        // view.
        final User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The ids from the fragment are sent under "list" as they are; tenantId is sent as a
        // String here, but as an int in getList.
        map.put("list", view.getItemId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        if (view.getType() == 0) {
            // Delete subscriptions are not stored in listSubscription, so neither a new search nor
            // a later delete cancels a delete that is still running.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteCar(map)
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
                            view.hideLoading();
                            // deleteRes runs only for a non-null body; a null body just hides the
                            // loading indicator.
                            if (backData != null) {
                                view.deleteRes(backData);
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            // Any type other than 0 deletes through the message endpoint with the same map.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().delectMessage(map)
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
                            view.hideLoading();
                            if (backData != null) {
                                view.deleteRes(backData);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }
}
