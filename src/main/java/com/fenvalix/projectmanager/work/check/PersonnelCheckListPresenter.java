/*
 * Runs the two network loads for the attendance screen and returns their results to the fragment.
 * Both methods show the loading dialog, build a parameter map, call the Retrofit service on an IO
 * thread and deliver results on the Android main thread, registering each subscription through
 * addSubscribe. getGroupMobileList takes the tenant id from the first locally stored User, while
 * getList reads it from SPTool; both read the token from SPTool. The fragment starts getList only
 * after groups arrive, because the request needs a group id.
 */
package com.fenvalix.projectmanager.work.check;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.GroupMobileListBean;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class PersonnelCheckListPresenter extends PersonnelCheckListContract.Presenter {
    @Override
    public void getList() {
        // getView is cast to the concrete fragment, so this presenter works only when attached to
        // PersonnelCheckListFragment; the callbacks below keep this view reference.
        PersonnelCheckListFragment view = (PersonnelCheckListFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", view.getGroupId());
        map.put("startTime", view.getStartTime());
        map.put("endTime", view.getEndTime());
        map.put("pageNum", view.getPageNum());
        // The page size is fixed at 10, so a page with fewer rows is the last one with data.
        // searchName may be null before any typing; tenantId defaults to 0 and token to "" when
        // they are not stored.
        map.put("pageSize", 10);
        map.put("searchName", view.getSearchName());
        map.put("tenantId", SPTool.getInt("TENANTID", 0));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSelectUserReportByMonth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectUserReportByMonthBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // The dialog is hidden in onNext and again in onCompleted or onError, so
                        // it closes whichever of these callbacks runs.
                        view.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError----------" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectUserReportByMonthBean data) {
                        view.hideLoading();
                        // A null result skips ListSuccessd; only the dialog is closed.
                        if (data != null) {
                            view.ListSuccessd(data);
                        }
                    }
                });
        // Registered with the base presenter, which holds it.
        addSubscribe(subscription);
    }

    @Override
    public void getGroupMobileList() {
        PersonnelCheckListFragment view = (PersonnelCheckListFragment) getView();
        view.showLoading();
        //从数据库中获取当前用户信息
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // At least one User must be stored; get(0) on an empty table throws
        // IndexOutOfBoundsException.
        User user = list.get(0);
        int tenantId = user.getTenantId();

        Map<String, Object> map = new HashMap<>();
        // The tenant id is sent as a String here, while getList sends the int from SPTool.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getGroupMobileList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GroupMobileListBean>() {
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
                    public void onNext(GroupMobileListBean banZuDetails) {
                        view.hideLoading();
                        // dataGroupList picks the first group and starts the first list load from
                        // it.
                        view.dataGroupList(banZuDetails);
                    }
                });
        addSubscribe(subscription);
    }
}
