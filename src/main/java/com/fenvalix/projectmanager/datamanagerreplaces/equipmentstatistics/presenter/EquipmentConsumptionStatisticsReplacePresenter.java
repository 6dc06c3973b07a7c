/*
 * Loads the three data sets behind the equipment consumption statistics list: project names,
 * qingdan names for the chosen project, and paged statistics rows. Each public contract method
 * forwards to a private loader. The loader reads the tenant id from the first stored user, builds
 * a parameter map with the saved token, and sends a Retrofit call on the io scheduler, with
 * results observed on the Android main thread. Results reach the view through dataArrived,
 * dataBack or dataToday only when the response and its body are non-null, and errors go to
 * onFailed. The loadingShow flag only decides whether the statistics request shows a spinner.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsMachineStatisticsListFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.presenter.contract.EquipmentConsumptionStatisticsReplaceContract;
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

public class EquipmentConsumptionStatisticsReplacePresenter extends EquipmentConsumptionStatisticsReplaceContract.Presenter {



    /**
     * Defaults to true and is read only by getWorkDayConsumptionStatistics, so setting it false
     * suppresses showLoading for statistics requests while hideLoading still runs on completion or
     * error.
     */
    private boolean loadingShow = true;

    /**
     * The value persists until changed again, so it applies to every later statistics() call, not
     * just the next one.
     */
    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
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
        getWorkDayConsumptionStatistics();
    }



    /**
     * Requires getView() to be a DataStatisticsMachineStatisticsListFragment and at least one user
     * row in the DAO; otherwise the cast or get(0) throws before any request is sent.
     */
    private void getProjectName() {
        final DataStatisticsMachineStatisticsListFragment view = (DataStatisticsMachineStatisticsListFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        // The request is subscribed on Schedulers.io() and observed on the main thread, so every
        // view call in the callbacks below runs on the UI thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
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
                        // A null response or a null body delivers nothing to the view; the spinner
                        // is still hidden afterwards by onCompleted.
                        boolean isResponseHeader = selectProjectNameData != null;
                        isResponseHeader = isResponseHeader && selectProjectNameData.getBody() != null;
                        if (isResponseHeader) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }


                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Same preconditions as getProjectName: the view cast must succeed and the user table must
     * hold at least one row.
     */
    private void getQingDanName() {
        final DataStatisticsMachineStatisticsListFragment view = (DataStatisticsMachineStatisticsListFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The view's project id is sent as a String under "id", with fixed paging values
        // limitStart 0 and limitEnd 10, so only that one window of qingdan names is requested.
        map.put("id", String.valueOf(view.getPorjectId()));
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectQingDanName(map)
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
                        // Only a non-null response with a non-null body reaches dataBack;
                        // otherwise the view receives nothing beyond hideLoading.
                        boolean isResponseHeader = selectQingDanNameData != null;
                        isResponseHeader = isResponseHeader && selectQingDanNameData.getBody() != null;
                        if (isResponseHeader) {
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody().getItemBillModels();
                            view.dataBack(qingdanName);
                        }


                    }
                });
        addSubscribe(subscription);

    }



    private void getWorkDayConsumptionStatistics() {
        final DataStatisticsMachineStatisticsListFragment view = (DataStatisticsMachineStatisticsListFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Skipped when setLoading(false) was called earlier; hideLoading in the callbacks runs
        // either way.
        if (loadingShow){
            view.showLoading();
        }
        Map<String, Object> map = new HashMap<>();

        map.put("searchStartTime", view.getStartTime()); // 开始时间
        map.put("searchEndTime", view.getOtherTime()); // 结束时间
        map.put("projectId",view.getPorjectId()) ;
        map.put("buildDepartId",view.getBuildDepartId()) ;
        // The page start comes from the view, so the fragment drives paging; limitEnd is sent as
        // the String "10" here rather than the int used for qingdan names.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getEquipmentStatistics(map)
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
                        boolean isResponseHeader = workDayStatisticsData != null;
                        isResponseHeader = isResponseHeader && workDayStatisticsData.getBody() != null;
                        if (isResponseHeader) {

                            // The whole response is handed over, not just its body, so the view
                            // unpacks the body itself.
                            view.dataToday(workDayStatisticsData);
                        }


                    }
                });
        addSubscribe(subscription);
    }





}
