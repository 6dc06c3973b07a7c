/*
 * Drives the data statistics screen. It loads statistics and records for a chosen project and
 * build unit over a time range, and fetches the project and bill name lists offered for selection.
 * Every method reads its inputs from DataStatisticsFragment, adds the first stored user's tenant
 * and the saved token, and calls the Retrofit service on the IO scheduler. The reply is handed to
 * the view on the Android main thread. getStatistics and getRecord do nothing while the view's
 * project id is "0".
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DataRecordBean;
import com.fenvalix.projectmanager.model.bean.DataStatisticsBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.presenter.contract.DataStatisticsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataStatisticsPresenter extends DataStatisticsContract.Presenter {
    @Override
    public void getStatistics() {
        final DataStatisticsFragment v = (DataStatisticsFragment) getView();
        // A project id of "0" means no request, no loading indicator and no callback; any other
        // value proceeds, e.g. "12" queries with projectId "12".
        if (!v.getPorjectId().equals("0")) {
            v.showLoading();
            SPTool.getInt("USER_ID", -1);
            // Requires at least one locally stored user row; get(0) on an empty list throws
            // IndexOutOfBoundsException.
            int tenantId = HongYouApplication.getDaoSession()
                    .getUserDao()
                    .queryBuilder()
                    .list()
                    .get(0)
                    .getTenantId();
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("projectId", v.getPorjectId());
            stringObjectMap.put("buildDepartId", v.getListId());
            // Paging starts at the view's offset while limitEnd is fixed at the string "10"; the
            // time range comes from getStartTime and getOtherTime.
            stringObjectMap.put("limitStart", v.getStartLimit());
            stringObjectMap.put("searchStartTime", v.getStartTime());
            stringObjectMap.put("searchEndTime", v.getOtherTime());
            stringObjectMap.put("limitEnd", "10");
            // tenantId is sent as a number, while the ids, offsets and times keep whatever types
            // the view getters return.
            stringObjectMap.put("tenantId", tenantId);
            stringObjectMap.put("token", SPTool.getString("token", ""));
            // Runs the request on Schedulers.io() and observes on the main thread so the view
            // callbacks below run on the UI thread.
            Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                    .getDataStatistics(stringObjectMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DataStatisticsBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            v.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Either onError or onCompleted ends the stream, so each path hides
                            // the indicator itself.
                            v.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            v.hideLoading();
                        }

                        @Override
                        public void onNext(DataStatisticsBean bean) {
                            // The bean is passed on without a null check, so
                            // dataStatisticsResponse must handle whatever the service returns;
                            // hideLoading runs again in onCompleted.
                            v.hideLoading();
                            Log.i("TAG", "complete");
                            v.dataStatisticsResponse(bean);
                        }
                    });
            addSubscribe(subscribe);
        }
    }

    @Override
    public void getRecord() {
        final DataStatisticsFragment v = (DataStatisticsFragment) getView();
        // Same guard as getStatistics: a "0" project id skips the record query entirely.
        if (!v.getPorjectId().equals("0")) {
            v.showLoading();
            SPTool.getInt("USER_ID", -1);
            int tenantId = HongYouApplication.getDaoSession()
                    .getUserDao()
                    .queryBuilder()
                    .list()
                    .get(0)
                    .getTenantId();
            // Carries the same keys and values as the statistics request; only the service
            // endpoint and reply type differ.
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("projectId", v.getPorjectId());
            stringObjectMap.put("buildDepartId",v.getListId());
            stringObjectMap.put("limitStart", v.getStartLimit());
            stringObjectMap.put("limitEnd","10");
            stringObjectMap.put("tenantId", tenantId);
            stringObjectMap.put("searchStartTime",v.getStartTime());
            stringObjectMap.put("searchEndTime",v.getOtherTime());
            stringObjectMap.put("token", SPTool.getString("token", ""));
            Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                    .getDataRecord(stringObjectMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DataRecordBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            v.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            v.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            v.hideLoading();
                        }

                        @Override
                        public void onNext(DataRecordBean bean) {
                            v.hideLoading();
                            // Like the statistics reply, the record bean is forwarded without a
                            // null check.
                            v.dataRecordResponse(bean);
                        }
                    });
            addSubscribe(subscribe);
        }
    }

    /**
     * Loads the tenant's project names; unlike the two queries above it needs no project id and
     * sends only tenantId and token.
     */
    @Override
    public void selectProjectName() {
        final DataStatisticsFragment v = (DataStatisticsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession()
                .getUserDao()
                .queryBuilder()
                .list()
                .get(0)
                .getTenantId();
        v.showLoading();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("tenantId", tenantId);
        stringObjectMap.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData data) {
                        v.hideLoading();
                        // A reply with no body only hides the indicator; the project list inside a
                        // body is forwarded even if it is null.
                        if (data!= null && data.getBody() != null){
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = data.getBody().getProjectInfoModels();
                            v.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Loads bill names for the view's current project as one fixed page, with limitStart 0 and
     * limitEnd 10 sent as integers rather than the string "10" used above.
     */
    @Override
    public void selectQingdanName() {
        final DataStatisticsFragment v = (DataStatisticsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession()
                .getUserDao()
                .queryBuilder()
                .list()
                .get(0)
                .getTenantId();
        v.showLoading();
        Map<String, Object> stringObjectMap = new HashMap<>();
        // There is no "0" guard here, so the bill query runs with whatever project id the view
        // holds, including "0".
        stringObjectMap.put("id", String.valueOf(v.getPorjectId()));
        stringObjectMap.put("limitStart",0);
        stringObjectMap.put("limitEnd",10);
        stringObjectMap.put("tenantId", tenantId);
        stringObjectMap.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .selectQingDanName(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(SelectQingDanNameData data){
                        v.hideLoading();
                        // The bill list reaches the view through dataBack, kept apart from
                        // dataArrived, which carries project names.
                        if (data!= null && data.getBody() != null){
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = data.getBody().getItemBillModels();
                            v.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
