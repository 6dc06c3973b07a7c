/*
 * Asks the server which functions of the project progress module the current tenant may use, and
 * gives the reply to ProgressManagerFragment. It shows the fragment's loading dialog and builds
 * the parameters from the first stored user and the saved token. The request runs on an IO thread,
 * and its callbacks run on the main thread.
 */
package com.fenvalix.projectmanager.progress;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ProgressManagerPresenter extends ProgressManagerContract.Presenter {

    @Override
    public void getFuctionFlag() {

        // The view must be a ProgressManagerFragment, because the cast throws for any other view.
        final ProgressManagerFragment view = (ProgressManagerFragment) getView();
        view.showLoading();

        // The tenant comes from the first stored user; with no stored user, get(0) throws
        // IndexOutOfBoundsException before any request starts.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> params = new HashMap<>();
        // The module name is a fixed string, and the tenant and token come from local storage.
        params.put("name", "项目进度管理");
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure text goes to onFailed, which the fragment leaves empty, and
                        // then loading is hidden.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        // Loading is hidden on the result too, before dataArrived runs, and again
                        // in onCompleted.
                        view.hideLoading();

                        view.dataArrived(fuctionBean);
                    }
                });

        addSubscribe(subscription);
    }
}
