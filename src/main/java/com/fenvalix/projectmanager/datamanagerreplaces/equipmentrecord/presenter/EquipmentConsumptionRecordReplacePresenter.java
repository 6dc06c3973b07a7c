/*
 * Loads the three data sets behind the machine-record statistics list: project names, qingdan
 * names for the chosen project, and a page of equipment records. Each load is one Retrofit call
 * that runs on the io scheduler and delivers its result on the Android main thread. Every request
 * is keyed by the tenant id of the first locally stored user and the saved token, and takes its
 * filters from the attached fragment, so a user must be stored and the fragment attached before
 * any call. Results return through three separate view callbacks, and each subscription is handed
 * to addSubscribe.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsMachineRecordListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.presenter.contract.EquipmentConsumptionRecordReplaceContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsData;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EquipmentConsumptionRecordReplacePresenter extends EquipmentConsumptionRecordReplaceContract.Presenter {

    /**
     * Gates only the showLoading call in getWorkDayConsumptionStatistics; hideLoading still runs
     * on completion or error, so switching it off skips the spinner without leaving one open.
     */
    private boolean loadingShow=true;

    /**
     * The flag is read when the records request is built, so it must be set before statistics() to
     * take effect.
     */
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

    /**
     * Each of the three public overrides just forwards to its private loader.
     */
    @Override
    public void statistics() {
        getWorkDayConsumptionStatistics();
    }
    private void getProjectName() {
        // The cast binds this presenter to DataStatisticsMachineRecordListFragment; any other
        // attached view fails here with a ClassCastException.
        final DataStatisticsMachineRecordListFragment view = (DataStatisticsMachineRecordListFragment) getView();
        // The tenant id comes from the first row of the local user table and is cast to int; an
        // empty table makes get(0) throw before the spinner shows or any request is sent.
        int tenantId = (int) HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        // The call runs on the io scheduler and the callbacks on the main thread, which is why the
        // view can be touched inside them.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    // RxJava delivers either onCompleted or onError, not both, so the spinner is
                    // hidden once per request.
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
                        // A null response or null body is dropped without telling the view; the
                        // spinner still closes in onCompleted. The project list inside a non-null
                        // body is passed on even if it is null.
                        boolean data = selectProjectNameData != null;
                        data = data && selectProjectNameData.getBody() != null;
                        if (data) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName=selectProjectNameData.getBody().getProjectInfoModels();
                          view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getQingDanName() {
        final DataStatisticsMachineRecordListFragment view = (DataStatisticsMachineRecordListFragment) getView();
        int tenantId = (int) HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The selected project id is sent as a String under "id". The window is fixed at
        // limitStart 0 and limitEnd 10, so only that first window of qingdan names is ever
        // requested.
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

                        // The same null guard as for project names applies: only a non-null body
                        // reaches dataBack.
                        boolean data = selectQingDanNameData != null;
                        data = data && selectQingDanNameData.getBody() != null;
                        if (data) {
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName=selectQingDanNameData.getBody().getItemBillModels();
                            view.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(subscription);
    }
    /****获取机械记录****/
    private void getWorkDayConsumptionStatistics() {
        final DataStatisticsMachineRecordListFragment view = (DataStatisticsMachineRecordListFragment) getView();
        int tenantId = (int) HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // When loadingShow is false, no spinner is shown, but hideLoading is still called later.
        if (loadingShow){
            view.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("searchStartTime", view.getStartTime()); //查询开始时间
        map.put("searchEndTime", view.getOtherTime());    //查询结束时间
        map.put("projectId", view.getPorjectId());    //工程名称
        map.put("buildDepartId", view.getBuildDepartId());  //清单名称
        // Unlike getQingDanName, both limits here are strings: the start comes from the view and
        // the end is the fixed "10".
        map.put("limitStart", view.getStartLimit()); //起始页
        map.put("limitEnd", "10"); //加载页数
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getEquipmentRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EquipmentStatisticsData>() {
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
                    public void onNext(EquipmentStatisticsData workDayStatisticsData) {
                        // Only a response with a non-null body reaches dataToday, which receives
                        // the whole response object rather than just the body.
                        boolean data = workDayStatisticsData != null;
                        data = data && workDayStatisticsData.getBody() != null;
                        if (data) {
                            view.dataToday(workDayStatisticsData);

                        }
                    }
                });
        addSubscribe(subscription);
    }
}
