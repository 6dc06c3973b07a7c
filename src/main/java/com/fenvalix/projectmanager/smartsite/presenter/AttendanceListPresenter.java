/*
 * Requests sign data for one project, optionally limited to a worker category, and delivers it to
 * AttendanceListFragment. getSignByCategory fills the query from the view and the stored token and
 * decides whether to add the category. It then routes the Retrofit reply to dataArrived on the
 * main thread, hiding loading on reply, completion or error.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SignByCategoryBean;
import com.fenvalix.projectmanager.smartsite.AttendanceListFragment;
import com.fenvalix.projectmanager.smartsite.contract.AttendanceListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttendanceListPresenter extends AttendanceListContract.Presenter {
    @Override
    public void getSignByCategory() {
        // The presenter only works with AttendanceListFragment as its view, because the cast
        // throws for any other type.
        final AttendanceListFragment view = (AttendanceListFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId",view.getProjectId());
        // The category key is added only when getType is not "DG"; for "DG" it is left out of the
        // map entirely. getType must not return null, because equals is called on it.
        if (!view.getType().equals("DG")){
            map.put("workerCategory",view.getType());
        }
        map.put("searchStartTime",view.getSearchStartTime());
        map.put("token",SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getSignByCategory(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignByCategoryBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The error message passed to onFailed may be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(SignByCategoryBean data) {
                        // Success calls hideLoading here and again in onCompleted, so the view
                        // must accept repeated hides.
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
