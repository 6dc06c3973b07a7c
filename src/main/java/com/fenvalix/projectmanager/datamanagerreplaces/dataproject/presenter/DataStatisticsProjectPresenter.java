/*
 * Loads project names and project detail statistics from the REST service for the data-statistics
 * fragment. Each method casts the attached view to the fragment and builds a parameter map that
 * includes the stored token. It runs the call on the IO scheduler and delivers results on the main
 * thread. A response with status code "1" goes to the view's arrival callback, while any other
 * status or a thrown error goes to onFailed. Each subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.dataproject.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.dataproject.DataStatisticsProjectFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProDetailBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Description：数据统计---项目
 */
public class DataStatisticsProjectPresenter extends DataStatisticsProjectContract.Presenter {

    /**
     * 获取项目名称
     */
    @Override
    public void getProName() {
        // The cast requires the attached view to be a DataStatisticsProjectFragment; any other
        // BaseView implementation throws ClassCastException here.
        final DataStatisticsProjectFragment view = (DataStatisticsProjectFragment) getView();

        //查询登录人的tenantID
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Assumes the local user table holds at least one row; only the tenant id of the first row
        // returned by the query is sent.
        final int tenantId = users.get(0).getTenantId();//租户ID

        view.showLoading();

        // 构造参数map
        Map<String, Object> map = new HashMap<>();
        // The tenant id is sent as a string, e.g. tenant 12 becomes "12".
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    // On success, onNext and then onCompleted both hide the loading view, and on
                    // failure onError hides it, so each outcome ends with it hidden.
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(SelectProjectNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // A null response ends with the loading view hidden and no callback to the
                        // view.
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)) {
                                view.onProNamesArrived(cooks.getBody().getProjectInfoModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 根据条件获取数据
     */
    @Override
    public void getProDetail() {
        // Same cast requirement as in getProName: the attached view must be the fragment.
        final DataStatisticsProjectFragment view = (DataStatisticsProjectFragment) getView();

        // A project id of "0" skips the request entirely, so no loading view is shown and the view
        // receives nothing.
        if (!view.getProjectId().equals("0")) {
            String projectId = view.getProjectId();
            String searchStartTime = view.getStartTime();
            String searchEndTime = view.getEndTime();

            view.showLoading();

            // 构造参数map
            Map<String, Object> map = new HashMap<>();
            map.put("token", SPTool.getString("token", ""));
            map.put("projectId", projectId);
            // Empty or null time bounds are left out of the map rather than sent blank, e.g. with
            // only a start time the map holds token, projectId and searchStartTime.
            if (!TextUtils.isEmpty(searchStartTime)) {
                map.put("searchStartTime", searchStartTime);
            }
            if (!TextUtils.isEmpty(searchEndTime)) {
                map.put("searchEndTime", searchEndTime);
            }

            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProDetail(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ProDetailBean>() {
                        @Override
                        public void onCompleted() {
                            view.hideLoading();
                            Log.i("TAG", "onCompleted");
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFailed(e.getMessage());
                            view.hideLoading();
                            Log.i("TAG", "onError");
                        }

                        @Override
                        public void onNext(ProDetailBean proDetailBean) {
                            view.hideLoading();
                            Log.i("TAG", "onNext");
                            // As with project names, a null body only hides the loading view.
                            if (proDetailBean != null) {
                                String statusCode = proDetailBean.getStatusCode();
                                String msg = proDetailBean.getMsg();
                                if ("1".equals(statusCode)) {
                                    view.onProDetailArrived(proDetailBean.getBody());
                                } else {
                                    view.onFailed(msg);
                                }
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }
}
