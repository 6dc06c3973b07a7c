/*
 * Loads, permission-checks and deletes quality evaluation records for a list screen, and every
 * method follows the same steps. It reads the tenant id from the first locally stored User and
 * builds a parameter map with that id and the saved token. It then calls a Retrofit endpoint on
 * the io scheduler and delivers the result on the Android main thread to the attached
 * QualityAssessmentListFragment. The view supplies the filter, paging and item values, and each
 * Subscription is passed to addSubscribe. The only state is the loadingShow flag, which affects
 * the list request alone.
 */
package com.fenvalix.projectmanager.qualityassessment.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationListBean;
import com.fenvalix.projectmanager.qualityassessment.QualityAssessmentListFragment;
import com.fenvalix.projectmanager.qualityassessment.contract.QualityAssessmentContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class QualityAssessmentPresenter extends QualityAssessmentContract.Presenter {
    /**
     * Defaults to true. When it is false, getQualitySafetyList skips showLoading, but its
     * callbacks still call hideLoading. getFuctionFlag and deletaData show the indicator
     * regardless of this flag.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void getQualitySafetyList() {
        // The cast assumes the attached view is a QualityAssessmentListFragment; any other view
        // type throws ClassCastException here.
        final QualityAssessmentListFragment view = (QualityAssessmentListFragment) getView();
        List<User> query = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Needs at least one User row in the local database. On an empty table get(0) throws
        // IndexOutOfBoundsException, and because this runs before showLoading, no indicator is
        // left on screen.
        int mtenantId = query.get(0).getTenantId();
        if (loadingShow) {
            view.showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId", mtenantId);
        params.put("createBy", SPTool.getInt("USER_ID", 0));
        params.put("projectId", view.getProjectId());
        // A zero id means no filter, so the key is left out entirely. For example, unitProjectId 5
        // with partProjectId 0 sends only unitProjectId.
        if(view.getUnitProjectId() != 0){
            params.put("unitProjectId", view.getUnitProjectId());
        }
        if(view.getPartProjectId() != 0){
            params.put("partProjectId", view.getPartProjectId());
        }
        params.put("createName", view.getSearchName());
        // The view's start value is sent as pageNum and the page size is fixed at 10. A missing
        // saved token is sent as an empty string, and a missing USER_ID as 0.
        params.put("pageNum", view.getStartLimit());
        params.put("pageSize", 10);
        params.put("token", SPTool.getString("token", ""));

        // subscribeOn moves the request to the io scheduler and observeOn brings callbacks back to
        // the main thread, which they need because they touch the view.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getQualityEvaluationList(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityEvaluationListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() may be null, and that null is passed to onFailed
                        // unchanged.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(QualityEvaluationListBean qualitySafetyListBean) {
                        // On success hideLoading runs here and again in onCompleted, so the view's
                        // hideLoading is called twice for each successful request.
                        view.hideLoading();
                        view.dataListArrived(qualitySafetyListBean);
                    }
                });
        // The request has already started at subscribe(). This only hands its Subscription to the
        // base presenter.
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final QualityAssessmentListFragment view = (QualityAssessmentListFragment) getView();
        view.showLoading();
        List<User> query = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int mtenantId = query.get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        // The fixed feature name tells the server which function's permission to report. The reply
        // is passed to dataFuctionFlag without being inspected here.
        params.put("name", "质量评定");
        params.put("tenantId", mtenantId);
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deletaData() {
        final QualityAssessmentListFragment view = (QualityAssessmentListFragment) getView();
        view.showLoading();
        List<User> query = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int mtenantId = query.get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        // Targets whichever record id the view reports at call time. The server's BackData reply
        // goes to deleteArrivew without any check here.
        params.put("evaluationId", view.getItemId());
        params.put("tenantId", mtenantId);
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteQualityEvaluation(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData fuctionBean) {
                        view.hideLoading();
                        view.deleteArrivew(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
