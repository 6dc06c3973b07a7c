/*
 * Loads and deletes one people-cost record: searchPeopleCost and deletePeopleCost both send the
 * token and the id from getPeopleCostId. They differ only in the service call and in which view
 * callback gets the reply. Neither reads the local user table. Calls run on an IO thread with
 * callbacks on the main thread, and each subscription is registered through addSubscribe.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.PeopleDirectFeesCostFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.contract.PeopleCostDetailContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.PeopleCostDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PeopleCostDetailPresenter extends PeopleCostDetailContract.Presenter {

    @Override
    public void searchPeopleCost() {
        // The cast needs PeopleDirectFeesCostFragment as the attached view, or it throws before
        // loading is shown.
        PeopleDirectFeesCostFragment view = (PeopleDirectFeesCostFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // The same id serves both the detail query and the delete, so the view must hold the
        // record's id before either call.
        map.put("id", view.getPeopleCostId());
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().PeopleCostDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PeopleCostDetailBean>() {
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
                    public void onNext(PeopleCostDetailBean banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            // Detail results go to dataAddNoticeArrived; a null reply gives no
                            // callback, only the hidden indicator.
                            view.dataAddNoticeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void deletePeopleCost() {
        // Works like searchPeopleCost, but the reply is an AddBuilderDiaryActionBean routed to
        // dataDeleteArrived.
        PeopleDirectFeesCostFragment view = (PeopleDirectFeesCostFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", view.getPeopleCostId());
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().DeletePeopleCost(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddBuilderDiaryActionBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view gets the exception message once and the indicator is
                        // hidden; onCompleted does not follow an error.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(AddBuilderDiaryActionBean banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataDeleteArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
