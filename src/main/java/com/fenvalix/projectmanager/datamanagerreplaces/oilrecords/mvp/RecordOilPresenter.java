/*
 * Carries out the oil-records list contract for DataStatisticsOilRecordListFragment. Three public
 * entry points, one each for project names, bill names and records, each delegate to a private
 * request. Each request casts the attached view, takes the tenant id from the first stored User
 * and adds the saved token. It calls the Retrofit service on the io scheduler, hands the result to
 * the view on the main thread and registers the subscription with addSubscribe. Responses with a
 * null body are dropped silently, and the spinner is hidden in onCompleted or onError. The
 * loadingShow flag affects only the records request, so a caller can reload records without
 * showing the spinner.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsOilRecordListFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.OilRecordsRes;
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

import www.hy.com.User;

public class RecordOilPresenter extends RecordsOilContract.Presenter {
    /**
     * True by default; when false, getOilRecords skips showLoading but still calls hideLoading
     * when the request finishes.
     */
    private boolean loadingShow = true;

    /**
     * Has to be set before today() to take effect on that request.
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

    //今日记录
    @Override
    public void today() {
        getOilRecords();
    }


    private void getProjectName() {
        final DataStatisticsOilRecordListFragment view = (DataStatisticsOilRecordListFragment) getView();
        // Throws IndexOutOfBoundsException when no User is stored locally.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = (int) user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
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
                        // Only the project list is passed on; a null body gives the view no
                        // callback beyond hideLoading.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    private void getQingDanName() {//清单名称联动
        final DataStatisticsOilRecordListFragment view = (DataStatisticsOilRecordListFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = (int) user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The project id is sent as a string, and the bill names always come from the first page
        // of 10 (limitStart 0, limitEnd 10).
        map.put("id", String.valueOf(view.getPorjectId()));
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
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
                        if (selectQingDanNameData != null && selectQingDanNameData.getBody() != null) {
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody().getItemBillModels();
                            view.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }


    private void getOilRecords() {
        final DataStatisticsOilRecordListFragment view = (DataStatisticsOilRecordListFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = (int) user.getTenantId();
        // loadingShow controls only the start of the spinner.
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        // Filters and paging come from the view's getters at call time; limitEnd is the fixed
        // string "10", so each call requests one page starting at the view's start offset.
        map.put("searchStartTime", view.getStartTime());
        map.put("searchEndTime", view.getEndTime());
        map.put("projectId", view.getPorjectId());
        map.put("buildDepartId", view.getBuildDepartId());
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        // approvestatus is sent only when the view returns exactly "Y"; any other value, including
        // null, leaves the filter out.
        if (view.getApprovestatus() != null && view.getApprovestatus().equals("Y")) {
            map.put("approvestatus", "Y");
        }

        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getOilRecords(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OilRecordsRes>() {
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
                    public void onNext(OilRecordsRes workDayStatisticsData) {
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() != null) {

                            // The whole response is passed on, so the view reads the list and any
                            // totals from the body itself.
                            view.dataToday(workDayStatisticsData);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
