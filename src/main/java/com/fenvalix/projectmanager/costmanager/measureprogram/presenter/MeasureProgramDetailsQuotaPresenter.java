/*
 * Fetches the quota bill lines under one parent item of a project and hands them to the quota
 * detail fragment. The request carries status "M", the view's project and parent ids, the first
 * stored user's tenant as a string and the saved token. The call runs on an IO thread and its
 * result returns on the main thread. No loading indicator is shown, so the callbacks only report
 * errors or pass data on.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.measureprogram.fragment.MeasureProgramDetailQuotaFragment;
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract.MeasureProgramDetailsQuotaContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.QuotaItemBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.DaoSession;

public class MeasureProgramDetailsQuotaPresenter extends MeasureProgramDetailsQuotaContract.Presenter {

    @Override
    public void getDetailsData() {
        // The cast requires the attached view to be MeasureProgramDetailQuotaFragment; any other
        // view throws a ClassCastException here.
        final MeasureProgramDetailQuotaFragment view = (MeasureProgramDetailQuotaFragment) getView();

        DaoSession daoSession = HongYouApplication.getDaoSession();
        // An empty user table makes get(0) throw before any request is built.
        final int mTenantId = daoSession.getUserDao().queryBuilder().list().get(0).getTenantId();
        final Map<String, Object> map = new HashMap<>();
        map.put("status", "M");
        map.put("projectId", view.getProjectId());
        map.put("parentId", view.getParentId());
        // The tenant is sent in string form, for example 5 becomes "5".
        map.put("tenantId", String.valueOf(mTenantId));
        map.put("token", SPTool.getString("token", ""));
        final Subscription subscription = HttpRestService.getInstance().getRetrofitService().getQuotaItemBill(map)
                .subscribeOn(Schedulers.io())            // 在 IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())    // 回到主线程去处理请求结果
                .subscribe(new Subscriber<QuotaItemBean>() {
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
                    public void onNext(QuotaItemBean danweiData) {
                        // Only the response itself is null-checked, not its body as on the other
                        // screens. setData must therefore cope with a response whose body is null.
                        if (danweiData != null) {
                            view.setData(danweiData);
                        }
                    }
                });

        addSubscribe(subscription);
    }
}
