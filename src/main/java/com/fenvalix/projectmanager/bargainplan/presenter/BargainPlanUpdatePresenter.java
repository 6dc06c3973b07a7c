/*
 * Sends edits to an existing contract plan. projectMemberUpdata collects the plan id and the
 * edited fields from BargainPlanUpdateFragment, then adds the stored user id as updateby, the
 * tenant id of the first local User and the SPTool token. It posts them through the Retrofit
 * updateBargainPlan call, which runs on the io scheduler. The result comes back on the main
 * thread, where the server status code goes to updataRes.
 */
package com.fenvalix.projectmanager.bargainplan.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargainplan.BargainPlanUpdateFragment;
import com.fenvalix.projectmanager.bargainplan.presenter.contract.BargainPlanUpdateContract;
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

public class BargainPlanUpdatePresenter extends BargainPlanUpdateContract.Presenter {

    @Override
    public void projectMemberUpdata() {
        // The user id falls back to -1 when none is stored, and unlike in the add request it is
        // sent as an int rather than a string.
        int createbyId = SPTool.getInt("USER_ID",-1);
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // This lookup runs before showLoading, so an empty User table throws before any indicator
        // appears.
        User user = users.get(0);
        int tenantId = user.getTenantId();
        final BargainPlanUpdateFragment view = (BargainPlanUpdateFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The id selects the plan to update; the remaining fields carry the edited values from the
        // form.
        map.put("id", view.getBargainPlanId());
        map.put("name", view.getBargainPlanName());
        map.put("type", view.getBargainType());
        map.put("signeddate", view.getSignDate());
        map.put("userId", view.getPrincipalId());
        map.put("remark", view.getBargainPlanDescrible());
        map.put("updateby", createbyId);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .updateBargainPlan(map)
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
                        // Loading is hidden on the first result; onCompleted and onError hide it
                        // too, and a null response skips updataRes.
                        view.hideLoading();
                        if (backData != null) {
                            String add = backData.getStatusCode();
                            view.updataRes(add);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
