/*
 * Fetches three kinds of data for the material-records list screen: project names, bill (qingdan)
 * names for the selected project, and a page of material records. Each result goes to the fragment
 * acting as view. Each public contract method delegates to one private fetch. Each fetch reads the
 * tenant id of the first locally stored user and builds a request map with that id and the saved
 * token. It then subscribes on the io scheduler and observes results on the Android main thread.
 * The only state kept between calls is the loadingShow flag, and it affects only the
 * material-records request.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsMaterialRecordListFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialRecordRes;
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

public class MaterialRecordsPresenter extends MaterialRecordsContract.Presenter {

    private static final String TAG = "TAG";

    /**
     * Defaults to true; when false, getMaterialRecords skips showLoading, but its callbacks still
     * call hideLoading on completion or error.
     */
    private boolean loadingShow = true;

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
    public void today() {
        getMaterialRecords();
    }

    private void getProjectName() {
        // The view is cast to the concrete fragment so its dataArrived and loading methods can be
        // called; any other view type fails here with ClassCastException before a request is
        // built.
        final DataStatisticsMaterialRecordListFragment view = (DataStatisticsMaterialRecordListFragment) getView();

        // Takes the first row of the local user table; with no stored user, get(0) throws
        // IndexOutOfBoundsException and no request is sent.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();


        view.showLoading();
        Map<String, Object> bodyTag = new HashMap<>();
        bodyTag.put("tenantId", tenantId);
        // A missing token is still sent, as an empty string, rather than leaving the key out.
        bodyTag.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(bodyTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                        // The dialog is closed on either terminal event, never in onNext, so it
                        // stays up until the stream completes or fails.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i(TAG, "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        // A null response or body is dropped without any data callback; the view
                        // then only gets hideLoading from onCompleted.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    private void getQingDanName() {
        final DataStatisticsMaterialRecordListFragment view = (DataStatisticsMaterialRecordListFragment) getView();

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();


        view.showLoading();
        Map<String, Object> bodyTag = new HashMap<>();
        // The project id is read from the view at call time and sent as a string; paging is fixed
        // to the first window, 0 to 10.
        bodyTag.put("id", String.valueOf(view.getPorjectId()));
        bodyTag.put("limitStart", 0);
        bodyTag.put("limitEnd", 10);
        bodyTag.put("tenantId", tenantId);
        bodyTag.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectQingDanName(bodyTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i(TAG, "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectQingDanNameData selectQingDanNameData) {
                        if (selectQingDanNameData != null && selectQingDanNameData.getBody() != null) {
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody().getItemBillModels();
                            selectQingDanNameData.getBody().getTotal();
                            view.dataBack(qingdanName);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    private void getMaterialRecords() {
        final DataStatisticsMaterialRecordListFragment view = (DataStatisticsMaterialRecordListFragment) getView();

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        // Call setLoading(false) before today() to fetch records without showing the dialog.
        if (loadingShow) {
            view.showLoading();
        }

        Map<String, Object> bodyTag = new HashMap<>();
        // All filter values are read from the view while the map is built, so the view must
        // already hold the chosen dates, project, department and page start.
        bodyTag.put("searchStartTime", view.getStartTime());
        bodyTag.put("searchEndTime", view.getEndTime());
        bodyTag.put("projectId", view.getPorjectId());
        bodyTag.put("buildDepartId", view.getBuildDepartId());
        bodyTag.put("tenantId", tenantId);
        bodyTag.put("limitStart", view.getStartLimit());
        bodyTag.put("limitEnd", "10");
        // approvestatus is added only when the view reports exactly "Y"; null or any other value
        // leaves the key out of the request.
        if (view.getApprovestatus() != null && view.getApprovestatus().equals("Y")){
            bodyTag.put("approvestatus", "Y");
        }
        bodyTag.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMaterialRecords(bodyTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialRecordRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i(TAG, "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MaterialRecordRes workDayStatisticsData) {
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() != null) {
                            // The whole response, not just its body, is handed to dataToday.
                            view.dataToday(workDayStatisticsData);
                        }
                    }
                });

        addSubscribe(subscription);
    }
}
