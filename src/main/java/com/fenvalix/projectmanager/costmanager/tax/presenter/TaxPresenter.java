/*
 * Loads the paged, searchable list of tax entries for a project and the permission data for that
 * screen. getList sends the project, search text and offset from the view, plus the first stored
 * user's id. It cancels any list request still in flight and sends the reply to setList.
 * getFuctionFlag sends the first stored user's tenant id and brackets its call with showLoading
 * and hideLoading. Both calls run on the IO scheduler and call back on the main thread.
 */
package com.fenvalix.projectmanager.costmanager.tax.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.tax.TaxFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxListBean;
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

public class TaxPresenter extends TaxContract.Presenter {
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;

    @Override
    public void getList() {
        // The attached view must be a TaxFragment, or the cast throws a ClassCastException.
        final TaxFragment view = (TaxFragment) getView();


            // The first stored user supplies the userId. An empty user table makes get(0) throw
            // before any request is made.
            List<User> mUser = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();

            int userId = mUser.get(0).getUserId();
        Map<String,Object> map=new HashMap();
            map.put("projectId",view.getProjectId());
            map.put("searchName",view.getSearchName());
            // The type and functionId values are fixed. Only the project, search text, user and
            // offset change between calls.
            map.put("type",1);
            map.put("functionId",0);
            map.put("userId",userId);
            // The offset comes from the view and limitEnd stays at 10. For example, if
            // getStartLimit returns 20, the request carries limitStart=20 and limitEnd=10.
            map.put("limitStart",view.getStartLimit());
            map.put("limitEnd",10);
            String tokenValue = SPTool.getString("token","");
            map.put("token",tokenValue);
        // Cancelling the previous list request stops an older search or page from calling setList
        // after a newer one has started.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The chained assignment keeps the new subscription in listSubscription, so the next call
        // can cancel it, and also passes it to addSubscribe.
        Subscription subscription = listSubscription = HttpRestService.getInstance().getRetrofitService().
            getFeeOrTaxList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<FeeOrTaxListBean>() {
                // getList never shows the loading indicator, so none of its callbacks hide it.
                @Override
                public void onCompleted() {
                    Log.i("TAG", "onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    view.onFailed(e.getMessage());
                    Log.i("TAG", "onError");
                }

                @Override
                public void onNext(FeeOrTaxListBean danweiData) {
                    if (danweiData != null) {
                        view.setList(danweiData);
                    }
                }
            });
        addSubscribe(subscription);

    }

    @Override
    public void getFuctionFlag() {
        final TaxFragment view = (TaxFragment) getView();
        // The indicator shown here is hidden in onNext, onCompleted and onError, so a successful
        // reply hides it twice.
        view.showLoading();

        HttpRestService httpRestService = HttpRestService.getInstance();

        List<User> mUser = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();

        String name = "税金管理";
        int tenantId = mUser.get(0).getTenantId();

        Map<String,Object> map=new HashMap();
        map.put("name",name);
        map.put("tenantId",tenantId);
        String tokenValue = SPTool.getString("token","");
        map.put("token",tokenValue);
        Subscription subscription = httpRestService.getRetrofitService().getTwoAutho
            (map)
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
                    view.hideLoading();
                    // The permission bean goes to the view without a null check.
                    view.dataFuctionFlag(fuctionBean);
                }
            });
        addSubscribe(subscription);

    }
}
