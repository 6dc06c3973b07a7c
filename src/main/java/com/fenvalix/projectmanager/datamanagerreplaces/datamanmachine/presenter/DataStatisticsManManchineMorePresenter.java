/*
 * Serves the "more" statistics screen. It loads project names, work amount statistics, and a page
 * of member, material or vehicle records for one project, and returns the results to
 * DataStatisticsManMachineMoreFragment. Every request reads the tenant id from the first stored
 * user and the saved token, runs on the IO scheduler, and delivers its callbacks on the main
 * thread. The public selectProjectName and statistics entry points only delegate to the private
 * loaders. The one piece of shared state is loadingShow: setLoading changes it, and only the work
 * amount load reads it to decide whether to show the indicator.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.DataStatisticsManMachineMoreFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.contract.DataStatisticsManManchineMoreContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.StatisticsMaterialMoreBean;
import com.fenvalix.projectmanager.model.bean.StatisticsMemberMoreBean;
import com.fenvalix.projectmanager.model.bean.StatisticsVehicleMoreBean;
import com.fenvalix.projectmanager.model.bean.WorkAmountStatisticsData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;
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
 * Requires the attached view to be a DataStatisticsManMachineMoreFragment, because each method
 * casts getView() to that type.
 */
public class DataStatisticsManManchineMorePresenter extends DataStatisticsManManchineMoreContract.Presenter {
    /**
     * Starts true, so the work amount load shows the indicator until setLoading(false) is called.
     * The flag then keeps that value for all later calls.
     */
    private boolean loadingShow = true;

    /**
     * Affects only statistics() calls made afterwards; getProjectName and getRecord show the
     * indicator regardless of this flag.
     */
    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void selectProjectName() {
        getProjectName();
    }

    @Override
    public void statistics() {
        getWorkAmountConsumptionStatistics();
    }


    /**
     * Sends only the tenant id and token, and passes the returned project list to dataArrived.
     */
    private void getProjectName() {
        final DataStatisticsManMachineMoreFragment view = (DataStatisticsManMachineMoreFragment) getView();
        // Needs at least one stored user, because only the first row's tenant id is used.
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

                    // Unlike the other callbacks, onNext here leaves the indicator alone, so it is
                    // hidden only by onCompleted or onError.
                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        // The list is forwarded only when the response and its body are both
                        // present.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Builds the fullest filter set in this class: both dates, the project id and the
     * buildDepartId straight from the fragment, plus the paging start from the view and a fixed
     * end of "10".
     */
    private void getWorkAmountConsumptionStatistics() {
        final DataStatisticsManMachineMoreFragment view = (DataStatisticsManMachineMoreFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        // When loadingShow is false the indicator is not shown, but onCompleted and onError still
        // call hideLoading.
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        // Unlike the list presenter, these values are put in the map without any emptiness check.
        map.put("searchStartTime", view.getStartTime());
        map.put("searchEndTime", view.getOtherTime());
        map.put("projectId", view.getPorjectId());
        map.put("buildDepartId", view.getBuildDepartId());
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        // the service emits WorkAmountStatisticsData; the subscriber is typed for WorkAmountStatisticsData
        Subscription subscription =
                HttpRestService.getInstance().getRetrofitService().getWorkAmountStatistics(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<WorkAmountStatisticsData>() {
                            @Override
                            public void onCompleted() {
                                Log.i("TAG", "onCompleted");
                                view.hideLoading();
                            }

                            // The message goes to the fragment's onFailed, then the indicator is
                            // hidden.
                            @Override
                            public void onError(Throwable e) {
                                view.onFailed(e.getMessage());
                                Log.i("TAG", "onError");
                                view.hideLoading();
                            }

                            @Override
                            public void onNext(WorkAmountStatisticsData statisticsData) {
                                if (statisticsData != null && statisticsData.getBody() != null) {
                                }
                            }
                        });
        addSubscribe(subscription);
    }

    /**
     * Type 1 queries member records and answers with dataToday1, and type 2 queries material
     * records and answers with dataToday2. Any other value, for example 3, queries vehicle records
     * and answers with dataToday3. All three branches send the same parameter map.
     */
    @Override
    public void getRecord(int type) {
        final DataStatisticsManMachineMoreFragment view = (DataStatisticsManMachineMoreFragment) getView();
        // Shows the indicator unconditionally; loadingShow is not consulted here.
        view.showLoading();
        SPTool.getInt("USER_ID", -1);
        // Expects at least one stored user, because an empty table makes get(0) throw before the
        // request is built.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", ((DataStatisticsManMachineMoreFragment) getView()).getPorjectId());
        // The paging start comes from the fragment, while the end stays fixed at "10".
        map.put("limitStart", ((DataStatisticsManMachineMoreFragment) getView()).getStartLimit());
        map.put("limitEnd", "10");
        // Both dates are sent even when empty, unlike the list presenter, which leaves blank dates
        // out.
        map.put("searchStartTime", ((DataStatisticsManMachineMoreFragment) getView()).getStartTime());
        map.put("searchEndTime", ((DataStatisticsManMachineMoreFragment) getView()).getOtherTime());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        if (type == 1) {
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMemberMore(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<StatisticsMemberMoreBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        // Errors reach the fragment through onFailed, and this log line records
                        // only the word, without the message.
                        @Override
                        public void onError(Throwable e) {
                            ((DataStatisticsManMachineMoreFragment) getView()).onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(StatisticsMemberMoreBean banZuList) {
                            // Hides the indicator first, then passes the bean to dataToday1
                            // exactly as received.
                            view.hideLoading();
                            view.dataToday1(banZuList);

                        }
                    });
            addSubscribe(subscription);
        } else if (type == 2) {
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialMore(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<StatisticsMaterialMoreBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ((DataStatisticsManMachineMoreFragment) getView()).onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(StatisticsMaterialMoreBean banZuList) {
                            // Same order as the member branch, with the material bean going to
                            // dataToday2.
                            view.hideLoading();
                            view.dataToday2(banZuList);

                        }
                    });
            addSubscribe(subscription);
        } else {
            // Default branch for every type other than 1 and 2.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getVehicleMore(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<StatisticsVehicleMoreBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ((DataStatisticsManMachineMoreFragment) getView()).onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(StatisticsVehicleMoreBean banZuList) {
                            // Same order as the other branches, with the vehicle bean going to
                            // dataToday3.
                            view.hideLoading();
                            view.dataToday3(banZuList);

                        }
                    });
            addSubscribe(subscription);
        }
    }
}
