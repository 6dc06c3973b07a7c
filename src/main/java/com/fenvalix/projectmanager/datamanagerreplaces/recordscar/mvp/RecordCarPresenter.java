/*
 * Loads the data for the vehicle record list: project names, bill names for the chosen project,
 * and a page of vehicle records. The public contract methods only forward to private loaders. Each
 * loader reads filters from the attached fragment, adds the saved token and the first stored
 * user's tenant, and runs the Retrofit call on the io scheduler with results on the main thread.
 * It then registers the Subscription through addSubscribe. The attached view must be a
 * DataStatisticsCarRecordListFragment and the local user table must not be empty.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.recordscar.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsCarRecordListFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarRecordRes;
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

public class RecordCarPresenter extends RecordCarContract.Presenter {
    /**
     * Starts true; only getCarRecords consults it, so turning it off skips showLoading for record
     * pages while hideLoading still runs when the request ends.
     */
    private boolean loadingShow = true;

    /**
     * Set before calling today() to load records without the indicator; the value stays until set
     * again and applies to every later record request.
     */
    public void setLoading(boolean b) {
        loadingShow = b;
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
        getCarRecords();
    }

    private void getProjectName(){
        final DataStatisticsCarRecordListFragment view = (DataStatisticsCarRecordListFragment) getView();
        // Throws IndexOutOfBoundsException when no user is stored, before showLoading is reached.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token", ""));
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
                        // A null response or body leaves the view untouched; the project list
                        // itself may still be null and is passed on as is.
                        if (selectProjectNameData != null && selectProjectNameData.getBody()!= null){
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName =
                                    selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getQingDanName(){
        final DataStatisticsCarRecordListFragment view = (DataStatisticsCarRecordListFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        // getPorjectId returns a String, so String.valueOf resolves to the Object overload and a
        // null id is sent as the text "null".
        map.put("id", String.valueOf(view.getPorjectId()));
        // Bill names are requested with the constant window limitStart 0 and limitEnd 10, sent as
        // integers, so this call never pages further.
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId",tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectQingDanName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectQingDanNameData selectQingDanNameData) {
                        if (selectQingDanNameData != null && selectQingDanNameData.getBody() != null){
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody().getItemBillModels();
                            // The bill list is forwarded unchanged, even if it is null or empty.
                            view.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getCarRecords(){
        final DataStatisticsCarRecordListFragment view = (DataStatisticsCarRecordListFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // When loadingShow is false no indicator appears, yet onCompleted and onError still call
        // hideLoading.
        if (loadingShow){
            view.showLoading();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("searchStartTime", view.getStartTime());
        map.put("searchEndTime", view.getOtherTime());
        map.put("projectId",view.getPorjectId());
        map.put("buildDepartId", view.getBuildDepartId());
        // The offset comes from the view as a string, and limitEnd is the string "10" here but the
        // integer 10 in getQingDanName, so the two requests send the same size with different
        // value types.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("tenantId",tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getCarRecords(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarRecordRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        // onError replaces onCompleted, so hideLoading is repeated here to clear
                        // the indicator on failure.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CarRecordRes workDayStatisticsData) {
                        // The whole CarRecordRes is passed on, not just its body, once both the
                        // response and its body are non-null; otherwise nothing reaches the view.
                        if (workDayStatisticsData != null && workDayStatisticsData.getBody() != null){
                            view.dataToday(workDayStatisticsData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
