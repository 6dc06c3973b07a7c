/*
 * Loads data for the work-amount record list screen over Retrofit with RxJava: project names,
 * bill-item names and pages of work-amount records. Each of the three public contract methods
 * hands off to a private loader. The loader reads the tenant id from the first User row in the
 * local DAO session and the token from SPTool, shows the view's loading state, and subscribes on
 * the io scheduler with results delivered on the Android main thread. Each success result goes to
 * its own fragment callback (dataArrived, dataBack or dataToday), and failures go to onFailed.
 * getView() must return a DataStatisticsAmountRecordListFragment, because every loader casts to
 * it.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsAmountRecordListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.presenter.contract.WorkAmountConsumptionRecordReplaceContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class WorkAmountConsumptionRecordReplacePresenter extends WorkAmountConsumptionRecordReplaceContract.Presenter {
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }


    @Override
    public void selectProjectName() {
        getProjectName();
    }

    @Override
    public void selectQingdanName() {
        getQingDanName();
    }

    @Override
    public void statistics() {

        getWorkAmountConsumptionStatistics();
    }

    /**
     * 获取所有的项目名称
     */
    private void getProjectName() {
        // The cast requires the attached view to be this fragment, and the variable is final so
        // the anonymous subscriber can call back into it.
        final DataStatisticsAmountRecordListFragment view = (DataStatisticsAmountRecordListFragment) getView();
        List<User> currentUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Takes the first stored user; an empty user table makes get(0) throw before any request
        // starts.
        User userEntity = currentUserList.get(0);
        int tenantId = userEntity.getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The token is read at call time with an empty-string default from SPTool, so each request
        // uses whatever token is currently stored.
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // Loading is hidden in both onCompleted and onError, because an Rx
                        // subscriber receives exactly one of these two terminal events.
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
                        // When the response or its body is null, dataArrived is not called, and
                        // only the loading state changes.
                        if (
                                (selectProjectNameData != null)
                                        && (selectProjectNameData.getBody() != null)
                                ) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }

                    }

                });
        // The subscription is passed to addSubscribe, inherited from the contract presenter,
        // rather than kept in this class.
        addSubscribe(subscription);

    }

    /**
     * 获取所有的请单项名称
     */
    private void getQingDanName() {
        final DataStatisticsAmountRecordListFragment view = (DataStatisticsAmountRecordListFragment) getView();
        List<User> currentUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User userEntity = currentUserList.get(0);
        int tenantId = userEntity.getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The project id comes from the fragment and is sent as a string, while limitStart and
        // limitEnd are fixed at 0 and 10, so every call sends the same window.
        map.put("id", String.valueOf(view.getPorjectId()));
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {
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
                        if (
                                (selectQingDanNameData != null)
                                        && (selectQingDanNameData.getBody() != null)
                                ) {
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody().getItemBillModels();
                            // As with the project list, a null response or body means dataBack is
                            // not called.
                            view.dataBack(qingdanName);
                        }

                    }

                });
        addSubscribe(subscription);

    }

    /**
     * 分页获取工程量记录
     */
    private void getWorkAmountConsumptionStatistics() {
        final DataStatisticsAmountRecordListFragment view = (DataStatisticsAmountRecordListFragment) getView();

        List<User> currentUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User userEntity = currentUserList.get(0);
        int tenantId = userEntity.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The date range, project id, department and start offset are all read from the fragment
        // at call time, so the fragment must set them before statistics() is called.
        map.put("searchStartTime", ((DataStatisticsAmountRecordListFragment) getView()).getStartTime());
        map.put("searchEndTime", ((DataStatisticsAmountRecordListFragment) getView()).getOtherTime());
        map.put("projectId", ((DataStatisticsAmountRecordListFragment) getView()).getPorjectId());
        // buildDepartId is added only when non-empty, so an unset department leaves the key out of
        // the request entirely.
        if(!TextUtils.isEmpty(((DataStatisticsAmountRecordListFragment) getView()).getBuildDepartId())){
            map.put("buildDepartId", ((DataStatisticsAmountRecordListFragment) getView()).getBuildDepartId());
        }
        map.put("limitStart", ((DataStatisticsAmountRecordListFragment) getView()).getStartLimit());
        // limitEnd is always sent as the string "10", while limitStart varies with the fragment's
        // getStartLimit(), which moves the page.
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkAmountRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkAmountRecordData>() {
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
                    public void onNext(WorkAmountRecordData workDayStatisticsData) {
                        // Loading is hidden as soon as a result arrives, before dataToday runs,
                        // and it is hidden again in onCompleted.
                        view.hideLoading();

                        if (
                                (workDayStatisticsData != null)
                                        && (workDayStatisticsData.getBody() != null)
                                ) {

                            // The whole response object goes to dataToday, so the fragment pulls
                            // what it needs from the body.
                            view.dataToday(workDayStatisticsData);
                        }

                    }

                });
        addSubscribe(subscription);

    }
}
