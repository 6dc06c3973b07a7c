/*
 * Presenter for the second contract detail tab. getDetails shows the loading indicator, then
 * requests the column data for the fragment's item with type "L", the first stored user's tenant
 * and the saved token. The call runs on the IO scheduler with callbacks on the main thread, where
 * the indicator is hidden on success, completion and error alike.
 */
package com.fenvalix.projectmanager.bargain.build.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.build.QualityBargainDetailsTwoFragment;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.QualityDetailsTwoContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.QualityColumnBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class QualityDetailsTwoPresenter extends QualityDetailsTwoContract.Presenter {

    @Override
    public void getDetails() {
        final QualityBargainDetailsTwoFragment view = getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // get(0) throws when no user is stored, before showLoading runs.
        int id = users.get(0).getTenantId();

        view.showLoading();
        // No functionId is looked up or sent for this request.
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getItemId());
        map.put("type", "L");
        map.put("tenantId", String.valueOf(id));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getQualityColumn(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityColumnBean>() {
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
                    public void onNext(QualityColumnBean selectProjectNameData) {
                        view.hideLoading();
                        // A null bean only hides the indicator, leaving the shown data unchanged.
                        if (selectProjectNameData != null) {
                            view.setDetailsData(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
