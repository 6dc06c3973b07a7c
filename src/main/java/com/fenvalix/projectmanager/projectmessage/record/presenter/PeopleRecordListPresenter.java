/*
 * Loads one page of worker sign summaries. getList collects the page, the time range, an optional
 * project filter, the first stored User's tenant id and the token into a map, then calls
 * getWorkSignList on an IO thread. Results come back on the main thread through dataArrived, and
 * failures go to onFailed. The subscription is passed to addSubscribe so the base presenter holds
 * it.
 */
package com.fenvalix.projectmanager.projectmessage.record.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.WorkSignListBean;
import com.fenvalix.projectmanager.projectmessage.record.PeopleRecordListFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class PeopleRecordListPresenter extends  PeopleRecordListContract.Presenter {

@Override
public void getList() {
    // The attached view must be a PeopleRecordListFragment, or this cast throws
    // ClassCastException.
    final PeopleRecordListFragment view = (PeopleRecordListFragment) getView();
    view.showLoading();
    List<User> Users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
    // Needs at least one stored User, because get(0) on an empty list throws before any request is
    // made.
    int tenantId = Users.get(0).getTenantId();
    Map<String, Object> map = new HashMap<>();
    // The projectIds key is added only when getProjects returns a non-empty string, and
    // getProjects must not return null because equals is called on its result.
    if (!view.getProjects().equals("")) {
        map.put("projectIds",view.getProjects());
    }
    map.put("pageNum", view.getStartLimit());
    // Each request asks for ten entries, with pageNum taken as the string the view returns.
    map.put("pageSize", 10);
    map.put("tenantId", tenantId);
    map.put("searchStartTime", view.getSearchStartTime());
    map.put("searchEndTime", view.getSearchEndTime());
    // A missing token is sent as an empty string.
    map.put("token", SPTool.getString("token",""));
    Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkSignList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<WorkSignListBean>() {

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
                public void onNext(WorkSignListBean data) {
                    // The loading indicator is hidden on the first result and again in
                    // onCompleted. On error only onError runs, and it also hides the indicator.
                    view.hideLoading();
                    view.dataArrived(data);

                }
            });
    addSubscribe(subscription);

}
}
