/*
 * Loads the user's function permissions for the five income modules and delivers them to the
 * fragment. getFuctionFlag shows the loading dialog and builds a request from the first stored
 * user's tenant id, the saved token and a comma-separated list of module names. It runs the
 * request on an IO thread and handles the reply on the main thread, where dataFuctionFlag receives
 * the data and onError passes its message to onFailed.
 */
package com.fenvalix.projectmanager.income;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class InComeManagerPresenter extends InComeManagerContract.Presenter {
    @Override
    public void getFuctionFlag() {
        // The cast requires the attached view to be an InComeManagerFragment.
        InComeManagerFragment view = (InComeManagerFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Needs at least one stored user; an empty table makes get(0) throw before any request is
        // sent.
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();

        map.put("name", "施工承包合同管理,进度款申报管理,完工结算管理,合同收款管理,变更签证单管理");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        // On success hideLoading runs here and again in onCompleted.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
