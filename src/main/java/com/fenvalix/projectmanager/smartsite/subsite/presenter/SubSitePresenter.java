/*
 * Loads the newest state of one point for the attached view. getData builds a query map from the
 * view's values plus the stored token. It sends the request through the shared Retrofit service on
 * the IO scheduler and handles the reply on the Android main thread. The subscription is
 * registered with addSubscribe so the base presenter holds it.
 */
package com.fenvalix.projectmanager.smartsite.subsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SubSiteNewStateBean;
import com.fenvalix.projectmanager.smartsite.subsite.SubSiteFragment;
import com.fenvalix.projectmanager.smartsite.subsite.contract.SubSiteContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubSitePresenter extends SubSiteContract.Presenter {
    @Override
    public void getData() {
        // The attached view is cast to SubSiteFragment, so any other View implementation throws
        // ClassCastException. The local variable is captured by the callbacks below.
        SubSiteFragment view  = (SubSiteFragment) getView();
        Map<String, Object> map = new HashMap<>();
        // The token is read from SPTool, defaulting to an empty string when none is stored, so the
        // request is still sent without a stored token.
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProjectId());
        map.put("searchStartTime", view.getSearchStartTime());
        map.put("searchEndTime", view.getSearchEndTime());
        map.put("point", view.getPoint());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSubSiteNewState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubSiteNewStateBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error message reaches the view. This presenter does not show or
                        // hide a loading indicator.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(SubSiteNewStateBean cooks) {
                        // A null reply is skipped, and the view keeps its previous data.
                        if (cooks!=null) {
                            view.setData(cooks);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
