/*
 * Fetches two lists for a screening view: the unit projects of a project and the part projects of
 * a unit project. Both methods read the tenant id from the first stored User and add the id the
 * view currently holds plus the saved token. They run the request on the io scheduler and deliver
 * the result on the main thread to the attached QualityAssessmentScreenFragment. Both responses
 * parse into UnitProjectListBean and differ only in endpoint and view callback.
 */
package com.fenvalix.projectmanager.qualityassessment.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.UnitProjectListBean;
import com.fenvalix.projectmanager.qualityassessment.QualityAssessmentScreenFragment;
import com.fenvalix.projectmanager.qualityassessment.contract.QualityAssessmentScreenContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class QualityAssessmentScreenPresenter extends QualityAssessmentScreenContract.Presenter {
    @Override
    public void getUnitProjectList() {
        final QualityAssessmentScreenFragment view = (QualityAssessmentScreenFragment) getView();
        List<User> query = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // get(0) throws on an empty User table. Because that happens before showLoading, no
        // indicator is left visible in that case.
        int mtenantId = query.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId", mtenantId);
        // The project id is sent exactly as the view returns it, with no zero check that would
        // drop the key.
        params.put("projectId", view.getProjectId());
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getUnitProjectList(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnitProjectListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null exception message is forwarded to onFailed as is.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(UnitProjectListBean bean) {
                        // hideLoading runs here and again in onCompleted, so a successful response
                        // hides the indicator twice.
                        view.hideLoading();
                        view.dataUnitProjectList(bean);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getPartProjectList() {
        final QualityAssessmentScreenFragment view = (QualityAssessmentScreenFragment) getView();
        List<User> query = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int mtenantId = query.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId", mtenantId);
        // Only the unit project id scopes this query and no project id is sent, so the result
        // depends solely on the view's current unit project id.
        params.put("unitProjectId", view.getUnitProjectId());
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPartProjectList(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnitProjectListBean>() {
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
                    public void onNext(UnitProjectListBean bean) {
                        view.hideLoading();
                        // The bean type is the same as for the unit list, but the result is routed
                        // to dataPartProjectList so the view can tell the two replies apart.
                        view.dataPartProjectList(bean);
                    }
                });
        addSubscribe(subscription);
    }
}
