/*
 * Presenter for the bill screen that sends three network requests through the shared Retrofit
 * service and passes the results back to its DataStatisticsBillFragment view. Each request builds
 * a parameter map from the first stored User (tenant and department), from values kept in SPTool
 * (token and user id), and, for the page request, from the fragment's current project, offset and
 * date range. Requests run on the io scheduler and deliver on the Android main thread, so every
 * view callback runs on the UI thread. Each Subscription is handed to addSubscribe from the base
 * contract presenter.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.databill;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BillPageBean;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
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
 * 清单
 */

public class DataStatisticsBillPresenter extends DataStatisticsBillContract.Presenter {

    /**
     * Public entry from the contract. It delegates to doGetFrontPage, which sends nothing while
     * the fragment's project id is "0".
     */
    @Override
    public void getFrontPage() {

        doGetFrontPage();
    }

    /**
     * Delegates to doGetProNames, which shows the loading indicator before the request starts.
     */
    @Override
    public void getProName() {

        doGetProNames();

    }

    @Override
    public void checkDefaultProjectName() {
        // The cast assumes the attached view is a DataStatisticsBillFragment; any other view type
        // throws ClassCastException here. The view is held in a final local so the subscriber
        // callbacks can reach it later.
        final DataStatisticsBillFragment view = (DataStatisticsBillFragment) getView();
        /**获取租户id*/
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Tenant and department come from the first User row returned by the DAO query. With no
        // stored users, get(0) throws IndexOutOfBoundsException before any request is made.
        int tenantId = userList.get(0).getTenantId();
        int partId = userList.get(0).getDepartId();
        /**获取用户id*/
        int userId = SPTool.getInt("USER_ID", -1);
        // Unlike the other two requests, tenantId and userId go in as ints rather than strings.
        // userId is -1 when SPTool has no stored value, and the token falls back to an empty
        // string.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("tenantId", tenantId);
        params.put("dimDepart", partId);
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkDefaultProjectName(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DefaultProjectNameBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(DefaultProjectNameBean defaultProjectNameBean) {
                        // A response with a null bean or null body is dropped silently, with
                        // neither dataArrived nor onFailed called. No loading indicator was shown
                        // for this request, so there is nothing to hide.
                        boolean flag = defaultProjectNameBean != null && defaultProjectNameBean.getBody() != null;
                        if (flag) {
                            view.dataArrived(defaultProjectNameBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the tenant's project names. The fragment gets onProNamesArrived with the project
     * info list when the status code is "1", and otherwise gets onFailed with the server message.
     */
    private void doGetProNames() {
        final DataStatisticsBillFragment view = (DataStatisticsBillFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // The tenant id is sent as a String here, so tenant 7 becomes "7".
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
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
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        // On success, hideLoading runs here and again in onCompleted, so the view
                        // receives it twice; on error, only the call in onError runs.
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // A null payload ends with neither callback; the loading indicator has
                        // already been hidden above.
                        if (selectProjectNameData != null) {
                            String code = selectProjectNameData.getStatusCode();
                            String msg = selectProjectNameData.getMsg();
                            // Only status code "1" counts as success. Any other code, including
                            // null, goes to onFailed with the server message.
                            if ("1".equals(code)) {
                                view.onProNamesArrived(selectProjectNameData.getBody().getProjectInfoModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads one page of bill data for the fragment's selected project. The offset comes from
     * view.getStartLimit() and the date filters from getStartTime and getEndTime, so the fragment
     * must update those before calling getFrontPage to page or filter.
     */
    private void doGetFrontPage() {
        final DataStatisticsBillFragment view = (DataStatisticsBillFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // A project id of "0" means no request at all: no loading indicator and no callback.
        // getProjectId() must not return null, or equals throws.
        if (!view.getProjectId().equals("0")) {
            view.showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("token", SPTool.getString("token", ""));
            params.put("projectId", view.getProjectId());
            params.put("limitStart", view.getStartLimit());
            // limitEnd is always the literal "15", while limitStart follows the fragment's state.
            params.put("limitEnd", "15");
            // Date filters are optional. An empty or null start or end time leaves its key out of
            // the map instead of sending an empty value.
            if (!TextUtils.isEmpty(view.getStartTime())) {
                params.put("searchStartTime", view.getStartTime());
            }
            if (!TextUtils.isEmpty(view.getEndTime())) {
                params.put("searchEndTime", view.getEndTime());
            }
            params.put("tenantId", String.valueOf(tenantId));
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .getBillPageData(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BillPageBean>() {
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
                            Log.i("TAG", "onCompleted" + e.getMessage());
                        }

                        @Override
                        public void onNext(BillPageBean billPageBean) {
                            view.hideLoading();
                            Log.i("TAG", "Next");
                            // Only a non-null bean with status "1" reaches onDataArrived. Other
                            // status codes are ignored without calling onFailed, unlike in
                            // doGetProNames.
                            if (billPageBean != null && "1".equals(billPageBean.getStatusCode())) {
                                view.onDataArrived(billPageBean);
                            }
                        }
                    });
            addSubscribe(subscription);
        }

    }
}
