/*
 * Loads state data for one project and time range and hands it to GPSFragment. getData reads the
 * query values from the attached view and adds the stored token. It sends them through the shared
 * Retrofit service on the io scheduler and delivers the reply on the main thread to setData,
 * showing and hiding loading around the call.
 */
package com.fenvalix.projectmanager.smartsite.gps.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.GPSNewStateBean;
import com.fenvalix.projectmanager.smartsite.gps.GPSFragment;
import com.fenvalix.projectmanager.smartsite.gps.contract.GPSContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GPSPresenter extends GPSContract.Presenter {
    @Override
    public void getData() {
        // getView is cast to GPSFragment, so any other attached view throws ClassCastException
        // here, before loading is shown.
        final GPSFragment view = (GPSFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token", ""));
        map.put("projectId",view.getProjectId());
        map.put("searchStartTime",view.getSearchStartTime());
        map.put("searchEndTime",view.getSearchEndTime());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getGPSNewState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GPSNewStateBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // onFailed receives the exception message, which is null for exceptions
                        // built without one.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(GPSNewStateBean cooks) {
                        // On success hideLoading runs here and again in onCompleted, so the view
                        // must accept repeated hides.
                        view.hideLoading();
                        // A null result is dropped and setData is not called.
                        if (cooks!=null){
                            view.setData(cooks);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
