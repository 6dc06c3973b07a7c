/*
 * Loads one page of sign records for a single worker. getList reads the query inputs from the
 * view, the tenant id from the first stored User and the token from SPTool, then calls
 * getWorkSignInfo on an IO thread. The result comes back on the main thread through dataArrived,
 * and errors go to onFailed. The subscription is passed to addSubscribe so the base presenter
 * holds it.
 */
package com.fenvalix.projectmanager.projectmessage.record.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.WorkSignInfoBean;
import com.fenvalix.projectmanager.projectmessage.record.PeopleRecordDetailFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class PeopleRecordDetailPresenter extends  PeopleRecordDetailContract.Presenter {

@Override
public void getList() {
    // The attached view must be a PeopleRecordDetailFragment; any other view type makes this cast
    // throw ClassCastException.
    final PeopleRecordDetailFragment view = (PeopleRecordDetailFragment) getView();
    view.showLoading();
    List<User> Users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
    // Needs at least one stored User. With an empty table, get(0) throws before any request is
    // made, and only the first row's tenant id is used.
    int tenantId = Users.get(0).getTenantId();
    Map<String, Object> map = new HashMap<>();
    map.put("workerId", view.getWorkerId());
    map.put("pageNum", view.getStartLimit());
    // The page size is fixed at 10, and pageNum is passed through as the string the view returns.
    map.put("pageSize", 10);
    map.put("tenantId", tenantId);
    map.put("searchStartTime", view.getSearchStartTime());
    map.put("searchEndTime", view.getSearchEndTime());
    // A token that is not stored is sent as an empty string rather than left out of the map.
    map.put("token", SPTool.getString("token", ""));
    Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkSignInfo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<WorkSignInfoBean>() {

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
                public void onNext(WorkSignInfoBean data) {
                    // hideLoading runs here and again in onCompleted, so a successful load calls
                    // it twice. On failure RxJava calls onError in place of onCompleted.
                    view.hideLoading();
                    view.dataArrived(data);

                }
            });
    addSubscribe(subscription);

}
}
