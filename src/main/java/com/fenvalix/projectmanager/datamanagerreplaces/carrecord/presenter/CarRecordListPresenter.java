/*
 * Loads one page of car records or car statistics for CarRecordListFragment. getList builds a
 * single parameter map from the view's filters, the tenant of the first stored User and the saved
 * token. It calls getCarRecord when getType() is 0 and getCarStatistic otherwise. Both branches
 * add the same time range and use identical callbacks that hand the response to dataArrived
 * without checking its status. The subscription is registered through addSubscribe.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.carrecord.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.CarRecordListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.carrecord.contract.CarRecordListContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarRecordsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class CarRecordListPresenter extends CarRecordListContract.Presenter {

    @Override
    public void getList() {
        // The cast ties this presenter to CarRecordListFragment; any other view throws
        // ClassCastException.
        CarRecordListFragment view = (CarRecordListFragment) getView();
        // Here the dialog is shown before the user lookup, the reverse of the order used in the
        // detail presenters.
        view.showLoading();

        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The first stored user supplies the tenant; an empty table makes get(0) throw
        // IndexOutOfBoundsException.
        User user = users.get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", view.getProject());
        params.put("searchName", view.getSearchName());
        // limitStart comes from the view as a string while limitEnd is fixed at "10", so the
        // view's offset is the only paging value that changes.
        params.put("limitStart", view.getStartLimit());
        params.put("limitEnd", "10");
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token", ""));

        // Example: type 0 calls getCarRecord; 1, or any other value, calls getCarStatistic with
        // the same parameters.
        if (view.getType() == 0) {

            // Both branches put the same two time keys, so the map differs only in which endpoint
            // receives it.
            params.put("searchStartTime", view.getStartTime());
            params.put("searchEndTime", view.getEndTime());

            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarRecord(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CarRecordsBean>() {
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
                        public void onNext(CarRecordsBean carRecordsBean) {
                            // hideLoading runs here and again in onCompleted, so a successful
                            // response calls it twice.
                            view.hideLoading();
                            // The response is passed on without a null or status-code check, so
                            // the view receives whatever the server returned.
                            view.dataArrived(carRecordsBean);

                        }
                    });
            addSubscribe(subscription);
        } else {

            // Same time range as the record branch.
            params.put("searchStartTime", view.getStartTime());
            params.put("searchEndTime", view.getEndTime());

            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarStatistic(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CarRecordsBean>() {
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
                        public void onNext(CarRecordsBean carRecordsBean) {
                            view.hideLoading();
                            // Statistics use the same response type and the same dataArrived
                            // callback as records.
                            view.dataArrived(carRecordsBean);

                        }
                    });
            addSubscribe(subscription);
        }
    }
}
