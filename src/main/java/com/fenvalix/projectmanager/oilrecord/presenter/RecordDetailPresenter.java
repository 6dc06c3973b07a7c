/*
 * Builds request maps for one item's oil usage from the detail fragment's filters and sends them
 * through the shared Retrofit service. Each request runs on an IO thread and delivers to the main
 * thread. getTimeRecord fetches data grouped for a chart and getRecord fetches one page of raw
 * records. Both methods read the tenant id from the first locally stored user and the token from
 * shared preferences, so a user must be saved before either runs. A status code of "1" passes the
 * bean to the view; anything else sends the server message to onFailed.
 */
package com.fenvalix.projectmanager.oilrecord.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.OilMechanicUsageGroupByMonthBean;
import com.fenvalix.projectmanager.model.bean.OilMechanicUsageRecordsBean;
import com.fenvalix.projectmanager.oilrecord.RecordDetailFragment;
import com.fenvalix.projectmanager.oilrecord.contract.RecordDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class RecordDetailPresenter extends RecordDetailContract.Presenter {
    @Override
    public void getTimeRecord() {
        // getView() is cast to the concrete fragment, so this presenter only works when attached
        // to a RecordDetailFragment.
        final RecordDetailFragment view = (RecordDetailFragment) getView();
        view.showLoading();
        // Reads every stored user and takes the first one's tenant id. get(0) throws if no user
        // row exists.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // For example, choseType 0 sends "week" with a start and end time, 1 sends "line" with a
        // year and month, and any other value such as 2 sends "bar" with only a year.
        if (view.getChoseType() == 0) {
            map.put("tableType", "week");
            map.put("searchStartTime", view.getSearchStartTime());
            map.put("searchEndTime", view.getSearchEndTime());
        } else if (view.getChoseType() == 1) {
            map.put("tableType", "line");
            map.put("year", view.getYear());
            map.put("month", view.getMonth());
        } else {
            map.put("tableType", "bar");
            map.put("year", view.getYear());
        }
        // Only "neibu" adds searchType "N". Any other value leaves the key out of the request.
        if (view.getOilType().equals("neibu")) {
            map.put("searchType","N");
        }
        // Type 0 sends the id as carId, and any other type sends it as equipmentId. The request
        // therefore never carries both keys.
        if (view.getType() == 0)
            map.put("carId", view.getItemId());
        else
            map.put("equipmentId", view.getItemId());
        map.put("projectId", view.getProjects());
        map.put("tenantId", tenantId);
        // Falls back to an empty token when none is stored.
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getOilMechanicUsageGroupByMonth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilMechanicUsageGroupByMonthBean>() {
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
                    public void onNext(OilMechanicUsageGroupByMonthBean data) {
                        // The loading indicator is hidden before the result is handled, so it also
                        // disappears when the status is not "1". onCompleted hides it again.
                        view.hideLoading();
                        // getStatusCode() is called directly, so a response without a status code
                        // fails here.
                        if (data.getStatusCode().equals("1")) {
                            view.timeRecordArrived(data);
                        } else
                            view.onFailed(data.getMsg());
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getRecord() {
        // Unlike getTimeRecord, this method does not call showLoading, though its callbacks still
        // call hideLoading.
        final RecordDetailFragment view = (RecordDetailFragment) getView();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjects());
        if (view.getOilType().equals("neibu")) {
            map.put("searchType","N");
        }
        if (view.getType() == 0)
            map.put("carId", view.getItemId());
        else
            map.put("equipmentId", view.getItemId());
        // The page number comes from the view and the page size is fixed at 10, so page n covers
        // records 10(n-1)+1 to 10n.
        map.put("pageNum", view.getStartLimit());
        map.put("pageSize", 10);
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getOilMechanicUsageRecords(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilMechanicUsageRecordsBean>() {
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
                    public void onNext(OilMechanicUsageRecordsBean data) {
                        view.hideLoading();
                        if (data.getStatusCode().equals("1")) {
                            view.recordArrived(data);
                        } else
                            view.onFailed(data.getMsg());
                    }
                });
        addSubscribe(subscription);
    }
}
