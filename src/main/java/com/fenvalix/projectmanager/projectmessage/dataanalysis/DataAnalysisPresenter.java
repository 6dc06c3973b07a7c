/*
 * Loads the work sign analysis for the data analysis screen. getDatail reads the selected projects
 * and two time values from the fragment, and adds the stored tenant id and saved token. It sends
 * the request on the io scheduler and hands the result back to the fragment on the main thread,
 * with the loading indicator shown while the request runs.
 */
package com.fenvalix.projectmanager.projectmessage.dataanalysis;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.WorkSignAnalysisBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 数据分析p层
 */

public class DataAnalysisPresenter extends DataAnalysisContract.Presenter {
    @Override
    public void getDatail() {
        final DataAnalysisFragment view = (DataAnalysisFragment) getView();
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Requires at least one user in the local database; if the table is empty, get(0) throws
        // before any request is sent.
        int tenantId = userList.get(0).getTenantId();
        Map<String,Object> paran = new HashMap<>();
        // An empty project string leaves projectIds out of the request entirely instead of sending
        // an empty value.
        if(!view.getProjects().equals(""))
            paran.put("projectIds",view.getProjects());
        paran.put("searchStartTime",view.getDayTime());
        paran.put("showDate",view.getYeatTime());
        paran.put("tenantId",tenantId);
        paran.put("token",SPTool.getString("token",""));

        Subscription subs = HttpRestService.getInstance().getRetrofitService().getWorkSignAnalysis(paran)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkSignAnalysisBean>() {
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
                    public void onNext(WorkSignAnalysisBean WorkSignAnalysisBean) {
                        // Loading is hidden before the data is handed over, and again in
                        // onCompleted. On error, onFailed runs first and then the indicator is
                        // hidden.
                        view.hideLoading();
                        view.dataArrived(WorkSignAnalysisBean);
                    }
                });
        addSubscribe(subs);
    }
}
