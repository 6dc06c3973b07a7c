/*
 * Searches the work types or team leaders list by the name the choose-team fragment supplies, and
 * hands the whole response back to it. The tenant comes from the first stored User row and the
 * token from SPTool. The call runs on the io scheduler and reports on the main thread.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ChoseBanzuFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.WorkTypesBean;
import com.fenvalix.projectmanager.presenter.contract.ChoseBanzuContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ChoseBanzuPresenter extends ChoseBanzuContract.Presenter {

    @Override
    public void getData() {
        final ChoseBanzuFragment view = (ChoseBanzuFragment) getView();
        view.showLoading();
        User company = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0);
        int tenantId = company.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // searchName is put as the fragment returns it, so an empty search text is sent unchanged.
        map.put("searchName", view.getSearchName());
        // type is fixed at the int 0 here; callers cannot choose another value through this
        // presenter.
        map.put("type", 0);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkTypesOrLeaders(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkTypesBean>() {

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
                    public void onNext(WorkTypesBean danweiData) {
                        view.hideLoading();
                        // No null check: the response object goes straight to dataArrived whatever
                        // it holds, so the fragment must cope with an empty or null body.
                        view.dataArrived(danweiData);
                    }
                });
        addSubscribe(subscription);
    }
}
