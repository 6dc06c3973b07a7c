/*
 * Fetches the work entries for a chosen team and project. getProvides sends the token with the
 * view's team id under buildtype and its project id, then passes the reply to
 * ChoseDirectFeesWorkFragment. The request runs on an IO thread, callbacks run on the main thread,
 * and the subscription is registered through addSubscribe.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.ChoseDirectFeesWorkFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.contract.ChoseWorkContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DirectFeesWorkBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoseWorkPresenter extends ChoseWorkContract.Presenter {

    @Override
    public void getProvides() {
        ChoseDirectFeesWorkFragment view = (ChoseDirectFeesWorkFragment) getView();
        view.showLoading();

        // Reading the first stored user row needs at least one row; with none, get(0) throws after
        // loading is shown.
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // The team id goes out under the key buildtype, the same key the add and edit requests use
        // for the team.
        map.put("buildtype", view.getTeamId());
        map.put("projectId", view.getProId());
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getWorkData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DirectFeesWorkBean>() {

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading runs before onFailed here; on success it runs in both onNext
                        // and onCompleted.
                        view.hideLoading();
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(DirectFeesWorkBean cooks) {
                        view.hideLoading();
                        view.provideArrived(cooks);
                    }
                });
        addSubscribe(subscribe);
    }
}
