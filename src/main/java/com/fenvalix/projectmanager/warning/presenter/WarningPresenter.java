/*
 * Backs the warning list screen with two independent requests that share the same loading and
 * error handling. getFuctionFlag asks getTwoAutho for the permissions of a fixed module name under
 * the stored user's tenant. getList fetches one page of warnings for the view's project. Both run
 * on an IO thread, report on the main thread, hide loading on every outcome and hand their
 * subscription to addSubscribe.
 */
package com.fenvalix.projectmanager.warning.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WarningBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.warning.WarningFragment;
import com.fenvalix.projectmanager.warning.contract.WarningContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WarningPresenter extends WarningContract.Presenter {
    @Override
    public void getFuctionFlag() {
        // Both methods require the attached view to be a WarningFragment, otherwise the cast
        // throws.
        final WarningFragment view = (WarningFragment) getView();
        view.showLoading();
        // Takes the tenant from the first stored user row; with no user stored, get(0) throws
        // IndexOutOfBoundsException after showLoading has run and before any request is sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("name","预警中心");
        map.put("tenantId",tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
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
                        view.onFailed(e.getMessage());
                        // Only this error path leaves the exception message out of the log; the
                        // message still reaches onFailed.
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // Unlike getList, the bean is passed on without a null check.
                        view.dataFuctionFlag(fuctionBean);

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getList() {
        final WarningFragment view = (WarningFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // limitStart takes getPageNum unchanged and limitEnd is fixed at 10; for example a page
        // number of 2 sends limitStart 2 and limitEnd 10.
        map.put("limitStart", view.getPageNum());
        map.put("limitEnd", 10);
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWarningList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WarningBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError----------" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(WarningBean data) {
                        view.hideLoading();
                        if (data != null) {
                            view.ListSuccessd(data);
                        }

                    }
                });
        addSubscribe(subscription);
    }
}
