/*
 * Loads the people list for a project, and the per-site location data, for
 * InformationListFragment, each through one REST call whose result returns to the fragment on the
 * main thread. getList pages with an offset taken from the view, while getData filters by search
 * text and site code and sends no paging bounds. Both read the token from SPTool and the remaining
 * inputs from the view at call time, and register their Subscription through addSubscribe.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.InforMationListBean;
import com.fenvalix.projectmanager.model.bean.PeopleLocationBean;
import com.fenvalix.projectmanager.smartsite.InformationListFragment;
import com.fenvalix.projectmanager.smartsite.contract.InforMationListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 人员信息接口
 */
public class InforMationListPresenter extends InforMationListContract.Presenter {
    @Override
    public void getList() {
        // The cast requires getView to return an InformationListFragment; the final local lets the
        // Subscriber's callbacks reach it.
        final InformationListFragment view = (InformationListFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("projectId", view.getProId());
        // Whatever getSearchName returns is sent unchanged; no trimming or empty check happens
        // here.
        params.put("searchName", view.getSearchName());
        // The view supplies the offset while limitEnd stays 10. For example, an offset of 20 is
        // sent as limitStart=20 with limitEnd=10, and the presenter never advances the offset
        // itself.
        params.put("limitStart", view.getLimitStart());
        params.put("limitEnd", 10);
        Subscription s = HttpRestService.getInstance().
                getRetrofitService().
                getInformationList(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<InforMationListBean>() {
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
                    public void onNext(InforMationListBean cooks) {
                        view.hideLoading();
                        // Null results are skipped, so setList only ever gets a non-null bean.
                        if (cooks != null) {
                            view.setList(cooks);
                        }
                    }
                });
        addSubscribe(s);
    }

    @Override
    public void getData() {
        final InformationListFragment view = (InformationListFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", view.getProId());
        params.put("searchName", view.getSearchName());
        // getData narrows by site code as well as by search text.
        params.put("siteCode", view.getCode());
        params.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().
                getRetrofitService().
                getSiteListByProject(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<PeopleLocationBean>() {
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
                    public void onNext(PeopleLocationBean data) {
                        view.hideLoading();
                        // dataArrived is given the bean without a null check, unlike setList in
                        // getList.
                        view.dataArrived(data);
                    }
                });
        addSubscribe(s);
    }
}
