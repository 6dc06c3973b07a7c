/*
 * Fetches one work-amount record's details for WorkAmountRecordDetailsFragment.
 * getWordAmountRecordDetails is the only public entry point and calls getDetails. getDetails takes
 * the tenant id from the first local User and the token from SPTool, sends the fragment's
 * getProjectId() as the id parameter, and runs the Retrofit call on the io scheduler with results
 * on the main thread. The body's EngineerSigned part goes to dataArrived, errors go to onFailed,
 * and loading is hidden on either terminal event.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.WorkAmountRecordDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.presenter.contract.WorkAmountRecordDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class WorkAmountRecordDetailsPresenter extends WorkAmountRecordDetailsContract.Presenter {


    private void getDetails() {
        // getView() must be a WorkAmountRecordDetailsFragment, or the cast throws before any
        // request is made.
        final WorkAmountRecordDetailsFragment view = (WorkAmountRecordDetailsFragment) getView();
        List<User> currentUserList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User userEntity = currentUserList.get(0);
        int tenantId = userEntity.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The id parameter carries whatever getProjectId() returns, so the fragment must have that
        // value set before details are requested.
        map.put("id", view.getProjectId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkAmountRecordDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkAmountRecordDetailBean>() {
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
                    public void onNext(WorkAmountRecordDetailBean workAmountDetailBean) {
                        if (
                                (workAmountDetailBean != null)
                                        && (workAmountDetailBean.getBody() != null)
                                ) {
                            // Only the EngineerSigned part of the body is passed on; a null
                            // response or body skips dataArrived, and only the loading state is
                            // handled.
                            WorkAmountRecordDetailBean.BodyBean.EngineerSignedBean details = workAmountDetailBean.getBody().getEngineerSigned();
                            view.dataArrived(details);
                        }

                    }

                });
        // The subscription goes to addSubscribe from the contract presenter rather than being kept
        // in this class.
        addSubscribe(subscription);
    }

    @Override
    public void getWordAmountRecordDetails() {
        getDetails();
    }
}
