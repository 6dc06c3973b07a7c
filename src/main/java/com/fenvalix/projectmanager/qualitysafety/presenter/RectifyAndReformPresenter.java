/*
 * Creates a rectification task for a checked quality or safety record, with an executor and a
 * deadline chosen in the fragment. Both methods read the tenant id from the first stored User and
 * the planner id from SPTool. They take the check id, executor id and deadline from
 * RectifyAndReformFragment and send them, with the saved token, to the quality or the safety
 * endpoint. The BackData reply goes to the same dataArrived callback in both cases, so the
 * callback alone does not tell the fragment which kind of task was created.
 */
package com.fenvalix.projectmanager.qualitysafety.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.qualitysafety.RectifyAndReformFragment;
import com.fenvalix.projectmanager.qualitysafety.presenter.contract.RectifyAndReformContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class RectifyAndReformPresenter extends RectifyAndReformContract.Presenter {
    @Override
    public void getRectifyTask() {
        final RectifyAndReformFragment view = (RectifyAndReformFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        // plannerId comes from SPTool under USER_ID, with -1 as the default argument, while
        // executorId comes from the fragment through getUid.
        int userId = SPTool.getInt("USER_ID",-1);
        view.showLoading();
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("tenantId", tenantId);
        queryMap.put("plannerId", userId);
        // The check id, executor and deadline are read from the view at call time, so the fragment
        // must already hold all three before this method runs.
        queryMap.put("checkedId",view.getcheckId());
        queryMap.put("executorId",view.getUid());
        queryMap.put("deadline",view.getDeadTime());
        queryMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().qualityRectifyTask(queryMap).subscribeOn(Schedulers.io())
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
                    public void onNext(BackData bean) {
                        // A null reply triggers no dataArrived call; loading is then cleared only
                        // by onCompleted or onError.
                        if (bean != null) {
                            view.dataArrived(bean);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Identical to getRectifyTask except that it calls safetyRectifyTask, so the two query maps
     * have to be kept in step whenever a key changes.
     */
    @Override
    public void getSafetyRectifyTask() {
        final RectifyAndReformFragment view = (RectifyAndReformFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        int userId = SPTool.getInt("USER_ID",-1);
        view.showLoading();
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("tenantId", tenantId);
        queryMap.put("plannerId", userId);
        queryMap.put("checkedId",view.getcheckId());
        queryMap.put("executorId",view.getUid());
        queryMap.put("deadline",view.getDeadTime());
        queryMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().safetyRectifyTask(queryMap).subscribeOn(Schedulers.io())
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
                    public void onNext(BackData bean) {
                        if (bean != null) {
                            view.dataArrived(bean);
                        }
                    }
                });

        addSubscribe(subscription);
    }


}
