/*
 * Fetches one page of fee records and the fee module's permission flag for FeeFragment. Both
 * methods send parameter maps through the shared Retrofit service, run the work on the io
 * scheduler and deliver results on the main thread. Both require the attached view to be a
 * FeeFragment, and both require at least one user in the local database, whose first row supplies
 * the user id or the tenant id. getList never touches the loading dialog. getFuctionFlag shows the
 * dialog first and hides it in each of its callbacks.
 */
package com.fenvalix.projectmanager.costmanager.fee.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.fee.FeeFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class FeePresenter extends FeeContract.Presenter {
    @Override
    public void getList() {
        final FeeFragment view = (FeeFragment) getView();
        // The first stored user's id is sent as userId. An empty user table makes get(0) throw
        // IndexOutOfBoundsException.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int id = user.getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("searchName", view.getSearchName());
        map.put("type", 0);//0规费1个税
        // Only limitStart follows the view; limitEnd is fixed at 10. For example, a view reporting
        // 20 sends limitStart 20 and limitEnd 10.
        map.put("limitStart", view.getStartLimit());
        // functionId is sent as 0 on every call from this method.
        map.put("functionId", 0);
        map.put("userId", id);
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFeeOrTaxList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeeOrTaxListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the view only receives the message. No dialog was shown, so
                        // there is nothing to hide.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(FeeOrTaxListBean danweiData) {

                        // When the page is null, setList is simply not called.
                        if (danweiData != null) {
                            view.setList(danweiData);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final FeeFragment view = (FeeFragment) getView();
        view.showLoading();
        // Same first-user lookup as getList, with the same IndexOutOfBoundsException when no user
        // is stored. The dialog has already been shown at this point.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "规费管理");
        map.put("tenantId", tenantId);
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
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        // hideLoading runs here and again in onCompleted, so a successful call
                        // hides the dialog twice.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }

}
