/*
 * Serves a tower screen with two independent requests to the same TowerDetailFragment. getList
 * fetches the first page of the project's entries from getCraneMonitorActionAll and hands a
 * non-null SiteListBean to setList. getDetail fetches one record by the view's serial id through
 * getTowerDetail and passes the TowerDetailBean to dataArrived. Each method shows loading before
 * subscribing, runs the network work on the IO scheduler, hides loading on result, error or
 * completion on the main thread, and registers its subscription with addSubscribe.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SiteListBean;
import com.fenvalix.projectmanager.model.bean.TowerDetailBean;
import com.fenvalix.projectmanager.smartsite.TowerDetailFragment;
import com.fenvalix.projectmanager.smartsite.contract.TowerDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TowerDetailPresenter extends TowerDetailContract.Presenter {

    @Override
    public void getList() {
        // The cast requires the attached view to be a TowerDetailFragment; both methods rely on
        // it.
        final TowerDetailFragment view = (TowerDetailFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProjectId());
        // Paging is fixed at limitStart 0 and limitEnd 10 and no serialNo is sent, so this list
        // always asks for the same first page of the project, whatever paging state the view
        // holds.
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCraneMonitorActionAll(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SiteListBean>() {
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
                    public void onNext(SiteListBean data) {
                        view.hideLoading();
                        // A null payload is skipped, so setList is never called with null.
                        if (data != null) {
                            view.setList(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDetail() {
        final TowerDetailFragment view = (TowerDetailFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The view's serial id is sent under the key id, together with the token.
        map.put("id", view.getSerialId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTowerDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TowerDetailBean>() {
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
                    public void onNext(TowerDetailBean data) {
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
