/*
 * Implements the detail screen's presenter for one quality evaluation. getDetails loads the record
 * named by the view's item ID and delivers it through dataArrived, and deletaData deletes the same
 * record and passes the reply to deleteArrivew. Both methods take the tenant ID from the first
 * locally stored User and the token from SPTool, run the request on the io scheduler and deliver
 * the result on the main thread.
 */
package com.fenvalix.projectmanager.qualityassessment.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.QualityEvaluationByIdBean;
import com.fenvalix.projectmanager.qualityassessment.QualityAssessmentDetailsFragment;
import com.fenvalix.projectmanager.qualityassessment.contract.QualityAssessmentDetailsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class QualityAssessmentDetailsPresenter extends QualityAssessmentDetailsContract.Presenter {

    @Override
    public void getDetails() {
        // Throws ClassCastException if the attached view is not a
        // QualityAssessmentDetailsFragment.
        final QualityAssessmentDetailsFragment view = (QualityAssessmentDetailsFragment) getView();
        // Needs at least one stored User; an empty table makes get(0) throw before any request is
        // made.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        //添加参数
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);//租户ID
        map.put("evaluationId", view.getItemId());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getQualityEvaluationById(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityEvaluationByIdBean>() {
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
                    public void onNext(QualityEvaluationByIdBean result) {
                        // Loading is hidden here and again in onCompleted.
                        view.hideLoading();
                        if (result != null) {
                            // A null result hides loading but leaves the screen unchanged.
                            view.dataArrived(result);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deletaData() {
        final QualityAssessmentDetailsFragment view = (QualityAssessmentDetailsFragment) getView();
        // In this method loading is shown before the user lookup, the reverse of the order used in
        // getDetails.
        view.showLoading();

        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("evaluationId", view.getItemId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteQualityEvaluation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        // The reply is passed on without a null check, unlike in getDetails, so
                        // deleteArrivew must handle whatever arrives.
                        view.deleteArrivew(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
