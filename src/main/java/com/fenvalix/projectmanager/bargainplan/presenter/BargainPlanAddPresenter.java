/*
 * Sends a new contract plan to the server. addProjectMember reads the form values from
 * BargainPlanAddFragment, then adds the project id, user id and token kept by SPTool and the
 * tenant id of the first locally stored User. It posts them through the Retrofit addBargainPlan
 * call, which runs on the RxJava io scheduler. The result is delivered on the Android main thread,
 * where the server's status code is handed to view.addRes.
 */
package com.fenvalix.projectmanager.bargainplan.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargainplan.BargainPlanAddFragment;
import com.fenvalix.projectmanager.bargainplan.presenter.contract.BargainPlanAddContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class BargainPlanAddPresenter extends BargainPlanAddContract.Presenter {

    @Override
    public void addProjectMember() {
        // Missing stored values fall back to 0 for the project id and -1 for the user id, and both
        // are sent unchanged.
        int projectId = SPTool.getInt("id",0);
        int createbyId = SPTool.getInt("USER_ID",-1);
        // getView must return a BargainPlanAddFragment or this cast fails; the final local lets
        // the anonymous subscriber below call back into it.
        final BargainPlanAddFragment view = (BargainPlanAddFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // At least one User row must exist, because get(0) on an empty table throws
        // IndexOutOfBoundsException.
        User user = users.get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        map.put("name", view.getBargainPlanName());
        map.put("type", view.getBargainType());
        map.put("signeddate", view.getSignDate());
        map.put("userId", view.getPrincipalId());
        map.put("remark", view.getBargainPlanDescrible());
        map.put("tenantId", tenantId);
        // The same stored user id fills both createby and updateby, and both are sent as strings.
        map.put("createby", String.valueOf(createbyId));
        map.put("updateby", String.valueOf(createbyId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .addBargainPlan(map)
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
                    public void onNext(BackData backData) {
                        // Loading is hidden as soon as a result arrives; onCompleted and onError
                        // hide it too, which covers streams that end without a result. A null
                        // response skips addRes.
                        view.hideLoading();
                        if (backData != null) {
                            String add = backData.getStatusCode();
                            view.addRes(add);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
