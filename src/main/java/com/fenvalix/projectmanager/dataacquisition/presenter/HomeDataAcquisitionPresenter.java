/*
 * Issues four network requests for the home data-acquisition screen and routes each result to
 * HomeDataAcquisitionFragment. Each method takes the tenant id from the first stored user row and
 * the token from preferences, and takes its filters from the view. It runs the call on the io
 * scheduler and delivers the reply on the Android main thread. Replies go to the view's matching
 * callback and errors go to onFailed with the exception message. Each subscription is then handed
 * to addSubscribe.
 */
package com.fenvalix.projectmanager.dataacquisition.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.HomeDataAcquisitionFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationChoseTypeBean;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationTypeInformation;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.ValidBillsDataBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class HomeDataAcquisitionPresenter extends HomeDataAcquisitionContract.Presenter {



    @Override
    public void getProName() {
        // getView() must return a HomeDataAcquisitionFragment, or this cast throws
        // ClassCastException. The variable is final so the anonymous subscriber below can use it.
        final HomeDataAcquisitionFragment view = (HomeDataAcquisitionFragment) getView();
        // Reads the tenant from the first row of the local user table. If no user is stored,
        // get(0) throws IndexOutOfBoundsException before loading is shown or any request is sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // This request sends the tenant id as a String, while the other three requests in this
        // class put the int itself.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onCompleted are terminal and mutually exclusive in RxJava,
                        // so on failure only this branch runs and hides the loading indicator.
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(SelectProjectNameData response) {
                        // Loading is hidden here and again in onCompleted, so on a normal reply
                        // hideLoading runs twice and must tolerate the repeat.
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // A null reply falls through quietly: neither onProNamesArrived nor
                        // onFailed is called.
                        if (response != null) {
                            String statusCode = response.getStatusCode();
                            String msg = response.getMsg();
                            // Only status "1" counts as success. For example, status "0" sends the
                            // server's msg to onFailed instead of delivering the project list.
                            if ("1".equals(statusCode)) {
                                view.onProNamesArrived(response.getBody().getProjectInfoModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Unlike the other three fetches, this one never calls showLoading or hideLoading. It passes
     * whatever bean arrives straight to dataArrived, with no null or status check.
     */
    @Override
    public void getGeneralConfigurationType() {

        final HomeDataAcquisitionFragment view = (HomeDataAcquisitionFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        HashMap<String, Object> bodyMap = new HashMap<>();
        // The tenant id goes in as an int here, next to the project id the view currently reports.
        bodyMap.put("tenantId", tenantId);
        bodyMap.put("projectId", view.getProjectId());
        bodyMap.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().getGeneralConfigurationChoseType(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GeneralConfigurationChoseTypeBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(GeneralConfigurationChoseTypeBean generalConfigurationBean) {

                        view.dataArrived(generalConfigurationBean);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getTypeInformation() {

        final HomeDataAcquisitionFragment view = (HomeDataAcquisitionFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Queries the user table a second time, now for the user id, which is sent under the key
        // createby.
        int user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("tenantId", tenantId);
        bodyMap.put("projectId", view.getProjectId());
        bodyMap.put("createby", user);
        // searchStartTime is the view's getTime() string passed through unchanged. This request
        // sends no end time.
        bodyMap.put("searchStartTime", view.getTime());
        bodyMap.put("token",SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().getTypeInformation(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GeneralConfigurationTypeInformation>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(GeneralConfigurationTypeInformation typeInformation) {
                        view.hideLoading();
                        // The reply goes to typeInformation without a null or status check, so the
                        // view must handle either.
                        view.typeInformation(typeInformation);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getValidBills() {
        final HomeDataAcquisitionFragment view = (HomeDataAcquisitionFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        HashMap<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("tenantId", tenantId);
        bodyMap.put("projectId", view.getProjectId());
        bodyMap.put("industryType", view.getIndustryType());
        bodyMap.put("searchStartTime", view.getTime());
        // Start and end both take the same getTime() value, so the search range begins and ends at
        // that one time.
        bodyMap.put("searchEndTime", view.getTime());
        bodyMap.put("token",SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().getValidBills(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ValidBillsDataBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ValidBillsDataBean typeInformation) {
                        view.hideLoading();
                        // The valid-bills bean is passed on without a null or status check, as in
                        // the type-information fetch.
                        view.validBillsInformation(typeInformation);
                    }
                });
        addSubscribe(subscription);
    }
}
