/*
 * Fetches the sites of the current project for the people-location screen: getData puts the
 * fragment's project id and the stored token into a parameter map, calls getSiteListByProject with
 * the network work on the IO scheduler, and passes the resulting PeopleLocationBean to the
 * fragment on the main thread.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PeopleLocationBean;
import com.fenvalix.projectmanager.smartsite.PeopleLocationFragment;
import com.fenvalix.projectmanager.smartsite.contract.PeopleLocationContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PeopleLocationPresenter extends PeopleLocationContract.Presenter {

    @Override
    public void getData() {
        // Declared final so the anonymous Subscriber below can use it; the cast requires the
        // attached view to be a PeopleLocationFragment.
        final PeopleLocationFragment view = (PeopleLocationFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSiteListByProject(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PeopleLocationBean>() {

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
                        // Loading is hidden here and again in onCompleted, since RxJava 1 delivers
                        // onNext before the terminal onCompleted on success; on failure only
                        // onError runs.
                        view.hideLoading();
                        view.dataArrived(data);
                    }

                });
        addSubscribe(subscription);
    }
}
