package com.fenvalix.projectmanager.qualitysafety.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.QualityCheckListBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.qualitysafety.QualityCheckFragment;
import com.fenvalix.projectmanager.qualitysafety.presenter.contract.QualityCheckContract;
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
 * Presenter for the quality check list screen, covering project choices, the paged list and the
 * feature flag.
 */
public class QualityCheckPresenter extends QualityCheckContract.Presenter {
    private boolean loadingShow = true;

    public void setLoading(boolean loading){
        loadingShow = loading;
    }

    @Override
    public void selectProjectName() {
        final QualityCheckFragment view = (QualityCheckFragment) getView();
        // Every method takes the tenant from the first stored user row, and an empty user table
        // makes get(0) throw.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("tenantId", tenantId);
        queryMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(queryMap).subscribeOn(Schedulers.io())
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
                        // Only a null response or body is filtered out. getProjectInfoModels() may
                        // still be null, so dataArrived must handle a null list.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getQualitySafetyList() {
        final QualityCheckFragment view = (QualityCheckFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("tenantId", tenantId);
        // Project, paging start and time range are read from the view when the call is made.
        queryMap.put("projectId",view.getProjectId());
        queryMap.put("limitStart",view.getStartLimit());
        // limitEnd is fixed at 10 whatever limitStart is. With limitStart 20, the request still
        // sends limitEnd 10.
        queryMap.put("limitEnd",10);
        queryMap.put("searchStartTime",view.getStartTime());
        queryMap.put("searchEndTime",view.getEndTime());
        queryMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getQualityCheckList(queryMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityCheckListBean>() {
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
                    public void onNext(QualityCheckListBean bean) {
                        // The indicator is hidden on arrival. When the body is missing, the view
                        // gets no list callback at all.
                        view.hideLoading();
                        if (bean != null && bean.getBody()!=null) {
                            view.dataListArrived(bean);
                        }
                    }
                });

        addSubscribe(subscription);

    }

    @Override
    public void getFuctionFlag() {
        final QualityCheckFragment view = (QualityCheckFragment) getView();
        // The indicator is shown before the user lookup, so an empty user table throws with it
        // still visible.
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String,Object> queryMap = new HashMap<String,Object>();
        // Requests a single flag name, the first of the two that QualitySafetyPresenter asks for.
        queryMap.put("name","质量巡查");
        queryMap.put("tenantId",tenantId);
        queryMap.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(queryMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        // There is no null check, so dataFuctionFlag must accept a null bean.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });

        addSubscribe(subscription);

    }
}
