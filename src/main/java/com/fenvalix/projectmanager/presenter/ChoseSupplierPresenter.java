/*
 * Fetches permission flags for the supplier screen and hands them to ChoseSupplierFragment.
 * getFuctionFlag optionally shows loading and reads the tenant from the first stored user. It then
 * sends a fixed name and the saved token to getTwoAutho on the io scheduler, and delivers the bean
 * or the error message on the main thread.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ChoseSupplierFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.presenter.contract.ChoseSupplierContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ChoseSupplierPresenter extends ChoseSupplierContract.Presenter {
    /**
     * Defaults to true. Calling setLoading(false) before getFuctionFlag suppresses showLoading for
     * that request and later ones, but hideLoading still runs on every outcome.
     */
    private boolean loadingShow = true;
    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void getFuctionFlag() {

        // The view must be a ChoseSupplierFragment, or this cast throws ClassCastException.
        final ChoseSupplierFragment view = (ChoseSupplierFragment ) getView();
        // Loading is shown first when enabled and hidden in onNext and again in onCompleted or onError, so
        // hideLoading may run twice.
        if (loadingShow) {
            view.showLoading();
        }
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
            // A single comma-joined name is sent in one request instead of one request per
            // category.
            map.put("name", "供应商,分包商");

        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // The bean reaches dataFuctionFlag without a null check.
                        view.dataFuctionFlag(fuctionBean);

                    }
                });
        addSubscribe(subscription);
    }
}
