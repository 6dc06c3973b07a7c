/*
 * Sends a create or an edit request for a record made of a name and a remark, and reports the
 * outcome to the attached ChoseUnitAddFragment. Both methods follow the same path: show the
 * loading indicator, read the tenant id from the first stored User row and the token from SPTool,
 * and build a parameter map from the fragment's fields. They then run the service call on the io
 * scheduler and deliver results on the Android main thread. The fragment must be the attached view
 * when either method runs, since getView() is cast straight to ChoseUnitAddFragment.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ChoseUnitAddFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.ChoseUnitAddContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 添加或修改计量单位的P层
 */

public class ChoseUnitAddPresenter extends ChoseUnitAddContract.Presenter {

    @Override
    public void addDanWei() {
        // The cast throws ClassCastException if the attached view is any other type, and the
        // variable is final so the anonymous subscriber below can call back into it.
        final ChoseUnitAddFragment view = (ChoseUnitAddFragment) getView();
        view.showLoading();
        // Needs at least one stored User row; on an empty table get(0) throws
        // IndexOutOfBoundsException before any request is sent, with the loading indicator already
        // shown.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0);
        final int tenantId = user.getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("name",view.getName());
        map.put("remark",view.getDescribe());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        // subscribeOn puts the network call on an io thread, while observeOn moves every callback
        // to the main thread, which is why the subscriber can touch the fragment directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .unitSetAction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddBuilderDiaryActionBean>() {
                    // On success RxJava calls onNext and then onCompleted, so hideLoading runs
                    // twice; on failure only onError runs, so each terminal callback hides the
                    // indicator itself.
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
                    public void onNext(AddBuilderDiaryActionBean danweiData) {
                        view.hideLoading();
                        view.dataArrived(danweiData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void update() {
        final ChoseUnitAddFragment view = (ChoseUnitAddFragment) getView();
        view.showLoading();
        // The updater id comes from SPTool under USER_ID with -1 as the fallback, so with nothing
        // stored the request carries updateby = "-1".
        int createbyId = SPTool.getInt("USER_ID", -1);
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0);
        final int tenantId = user.getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("id",view.getDanWeiId());
        map.put("name",view.getName());
        map.put("remark",view.getDescribe());
        map.put("updateby", String.valueOf(createbyId));
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .updateDanwei(map)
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
                        view.hideLoading();
                        if (backData != null) {
                            view.updateArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
