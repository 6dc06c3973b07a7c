/*
 * Fetches the tenant's project names for StockerTotalFragment, using the same tenant lookup, saved
 * token and io-to-main-thread pattern as the item presenter. It shows loading, then calls
 * selectProjectName with only tenantId and token. When the response has a body, it passes the
 * project info list to dataArrived. Completion or error hides loading.
 */
package com.fenvalix.projectmanager.stockertotal.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.stockertotal.StockerTotalFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StockerTotalPresenter extends StockerTotalContract.Presenter {
    @Override
    public void selectProjectName() {
        // This needs at least one stored user, because get(0) throws IndexOutOfBoundsException on
        // an empty user table.
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final StockerTotalFragment view = ((StockerTotalFragment) getView());
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", id);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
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
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        // Only the response and its body are null-checked. getProjectInfoModels()
                        // may still be null, and it is passed to dataArrived unchanged.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName =
                                    selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        // The subscription is registered through the inherited addSubscribe, the same way the item
        // presenter's requests are.
        addSubscribe(subscription);
    }
}
