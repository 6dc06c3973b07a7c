/*
 * Drives the man-machine statistics list screen: it fetches a page of statistics records for the
 * chosen project, the tenant's project names, and the QingDan names of a project. Each method
 * reads the tenant id from the first stored user and the saved token, builds a parameter map, and
 * calls one remote query on the IO scheduler. The result is received on the main thread. Results
 * reach the fragment through dataRecordResponse, dataArrived or dataBack, and failures through
 * onFailed. The fragment's project id feeds both getRecord and selectQingdanName, and getRecord
 * sends nothing while that id is "0".
 */
package com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.DataStatisticsManMachineFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.contract.DataStatisticsManMachineContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.StatisticsManMachinePageBean;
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
 * describe : 项目机械
 */

public class DataStatisticsManMachinePresenter extends DataStatisticsManMachineContract.Presenter {

    /**
     * Does nothing while the fragment's project id equals "0": it shows no loading indicator,
     * sends no request and makes no callback to the view.
     */
    @Override
    public void getRecord() {
        final DataStatisticsManMachineFragment view = (DataStatisticsManMachineFragment) getView();
        if (! ((DataStatisticsManMachineFragment) getView()).getPorjectId().equals("0")) {
            view.showLoading();
            SPTool.getInt("USER_ID", -1);
            // Needs at least one stored user, because the first row's tenant id scopes the query.
            // An empty table makes get(0) throw.
            List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
            User user = users.get(0);
            int tenantId = user.getTenantId();
            Map<String, Object> map = new HashMap<>();
            map.put("projectId", ((DataStatisticsManMachineFragment) getView()).getPorjectId());
            // The start offset comes from the fragment, while the end value stays fixed at "10".
            map.put("limitStart", ((DataStatisticsManMachineFragment) getView()).getStartLimit());
            map.put("limitEnd", "10");
            // Each date bound is put in the map only when it is neither null nor "", so an unset
            // date is left out rather than sent blank. getOtherTime supplies the end date.
            if (!TextUtils.isEmpty(((DataStatisticsManMachineFragment) getView()).getStartTime()))
                map.put("searchStartTime", ((DataStatisticsManMachineFragment) getView()).getStartTime());
            if (!TextUtils.isEmpty(((DataStatisticsManMachineFragment) getView()).getOtherTime()))
                map.put("searchEndTime", ((DataStatisticsManMachineFragment) getView()).getOtherTime());
            map.put("tenantId", tenantId);
            map.put("token", SPTool.getString("token", ""));

            // The call runs on the IO scheduler and its callbacks arrive on the main thread, where
            // the fragment can be touched.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getStatisticsManMachineRecord(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<StatisticsManMachinePageBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        // The error message goes to onFailed before the indicator is hidden, and
                        // no record data reaches the view.
                        @Override
                        public void onError(Throwable e) {
                            view.onFailed(e.getMessage());
                            Log.i("TAG", "onError" + e.getMessage());
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(StatisticsManMachinePageBean banZuList) {
                            // Hides the indicator on arrival, and onCompleted hides it again
                            // afterwards.
                            view.hideLoading();
                            if (banZuList != null & banZuList != null) {
                                view.dataRecordResponse(banZuList);
                            }

                        }
                    });
            addSubscribe(subscription);
        }

    }

    /**
     * Needs only the tenant id and token, and the returned project list is handed to dataArrived.
     */
    @Override
    public void selectProjectName() {
        final DataStatisticsManMachineFragment view = (DataStatisticsManMachineFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SelectProjectNameData>() {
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
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        view.hideLoading();
                        // The list is passed on only when both the response and its body exist.
                        // Otherwise the view gets nothing beyond the hidden indicator.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Asks for the QingDan names of the fragment's current project, using the first page only, and
     * returns them through dataBack.
     */
    @Override
    public void selectQingdanName() {
        final DataStatisticsManMachineFragment view = (DataStatisticsManMachineFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Appending "" turns the project id into a String, whatever type the getter returns.
        map.put("id", ((DataStatisticsManMachineFragment) getView()).getPorjectId()+"");
        // These paging values are boxed Integers, whereas getRecord puts its limits in the map as
        // Strings.
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SelectQingDanNameData>() {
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
                    public void onNext(SelectQingDanNameData selectQingDanNameData) {
                        view.hideLoading();
                        // Uses the same guard as for project names, and dataBack receives the
                        // body's getItemBillModels list.
                        if (selectQingDanNameData != null && selectQingDanNameData.getBody() != null) {
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody().getItemBillModels();
                            view.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
