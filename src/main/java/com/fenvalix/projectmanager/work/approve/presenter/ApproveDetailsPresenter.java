/*
 * Loads approval details and copy-to names for ApproveOwnerDetailsFragment, the only view type it
 * accepts. Both methods read the tenant from the first stored user and the token from SPTool. Each
 * sends one request on the IO scheduler and handles the result on the main thread. Only responses
 * with status code "1" reach the view. Other codes and null bodies just hide the indicator, while
 * transport errors go to onFailed with the exception message.
 */
package com.fenvalix.projectmanager.work.approve.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.approve.ApproveOwnerDetailsFragment;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApproveDetailsPresenter extends ApproveDetailsContract.Presenter {


    @Override
    public void getApproveDetails() {
        //获取租户id
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // A view that is not ApproveOwnerDetailsFragment fails this cast with ClassCastException.
        final ApproveOwnerDetailsFragment view = (ApproveOwnerDetailsFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", view.getApproveMainId());
        params.put("tenantId", tenantId);
        // Only id, tenantId and token are sent; no ownerId is included.
        params.put("token", SPTool.getString("token", ""));
        // The request runs on the IO scheduler and the callbacks run on the main thread, where
        // view calls are made.
        Subscription sub = HttpRestService.getInstance().getRetrofitService()
                .getApproveDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveDetailsBean>() {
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
                    public void onNext(ApproveDetailsBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // A code other than "1" ends here without onFailed. For example, "0"
                            // only hides the indicator.
                            if ("1".equals(code)) {
                                view.setApproveDetails(backData);
                            }

                        }
                    }
                });
        // Registers the subscription with the base presenter.
        addSubscribe(sub);
    }

    @Override
    public void getReferNames() {
        final ApproveOwnerDetailsFragment view = (ApproveOwnerDetailsFragment) getView();
        // Here the tenant lookup also precedes showLoading, so an empty user table throws before
        // the indicator appears.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // The refer id string from the view is sent under copyToIds as is.
        params.put("copyToIds", view.getRefers());
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token", ""));
        Subscription sub = HttpRestService.getInstance().getRetrofitService()
                .getCopyTo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReferNamesRes>() {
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
                    public void onNext(ReferNamesRes backData) {
                        view.hideLoading();
                        // A null body or non-"1" code is dropped. refersArrived is never called
                        // with a failed response.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.refersArrived(backData);
                            }
                        }
                    }
                });
        addSubscribe(sub);
    }


}
