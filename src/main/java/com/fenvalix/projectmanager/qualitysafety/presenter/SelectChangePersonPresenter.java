/*
 * Fetches the change-person list for one project, filtered by a search name, and gives it to
 * SelectChangePersonFragment. selectChangePerson reads the tenant id from the first stored User,
 * takes the project id and search text from the fragment and adds the saved token. It runs
 * changePersonList on the io scheduler and delivers the SelectChangePersonBean on the main thread
 * to dataListArrived, while failures go to onFailed with the throwable's message.
 */
package com.fenvalix.projectmanager.qualitysafety.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SelectChangePersonBean;
import com.fenvalix.projectmanager.qualitysafety.SelectChangePersonFragment;
import com.fenvalix.projectmanager.qualitysafety.presenter.contract.SelectChangePersonContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class SelectChangePersonPresenter extends SelectChangePersonContract.Presenter {
    @Override
    public void selectChangePerson() {
        final SelectChangePersonFragment view = (SelectChangePersonFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("tenantId", tenantId);
        // The project id goes under pid and the search text under name. Both are read from the
        // fragment on each call, so a new search only needs the fragment's text updated before
        // calling again.
        queryMap.put("pid", view.getProjectId());
        queryMap.put("name", view.getSearchName());
        queryMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().changePersonList(queryMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectChangePersonBean>() {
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
                    public void onNext(SelectChangePersonBean bean) {
                        // A null reply triggers no dataListArrived call, and only onCompleted
                        // clears the loading state.
                        if (bean != null) {
                            view.dataListArrived(bean);
                        }
                    }
                });

        addSubscribe(subscription);
    }
}
