/*
 * Loads, deletes and checks permissions for one other-project entry on behalf of
 * OtherProjectDetailsFragment. Each method casts getView() to that fragment, shows loading and
 * builds a field map that includes the saved token. It subscribes so the call runs on the io
 * scheduler and the results arrive on the main thread, where loading is hidden and the matching
 * view callback runs. Every subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.dataacquisition.otherproject.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.dataacquisition.otherproject.OtherProjectDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.OtherProjectDetailBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描    述：其他项目详情--Presenter
 */

public class OtherProjectDetailsPresenter extends OtherProjectDetailsContract.Presenter {


    /**
     * Requests the detail for view.getItemId() with the stored user id and the local tenant. A
     * non-null result goes to getOtherProjectDetailsResponse and an error goes to onFailed.
     */
    @Override
    public void getOtherProjectDetailsRequest() {
        final OtherProjectDetailsFragment view = (OtherProjectDetailsFragment) getView();
        // The user id comes from SPTool, not the user table, and -1 is sent when none is stored.
        int userId = SPTool.getInt("USER_ID", -1);
        // get(0) throws if the local user table has no rows.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.getItemId());
        fields.put("userId", userId);
        fields.put("functionId", 0);
        fields.put("tenantId", tenantId);
        fields.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getOtherProjectDetail(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OtherProjectDetailBean>() {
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
                               public void onNext(OtherProjectDetailBean data) {
                                   view.hideLoading();
                                   // A null response skips the callback, so the view sees only the
                                   // loading indicator disappear.
                                   if (data != null) {
                                       view.getOtherProjectDetailsResponse(data);
                                   }
                               }
                           }
                );
        addSubscribe(subscription);
    }

    /**
     * Deletes the entry by sending its single item id under the key list. A non-null result goes
     * to deleteOtherProjectDetailsResponse.
     */
    @Override
    public void deleteOtherProjectDetailsRequest() {
        final OtherProjectDetailsFragment view = (OtherProjectDetailsFragment) getView();

        view.showLoading();
        Map<String, Object> fields = new HashMap<>();
        fields.put("list", view.getItemId());
        fields.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteOtherProjectDetail(fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean data) {
                        view.hideLoading();
                        if (data != null) {
                            view.deleteOtherProjectDetailsResponse(data);
                        }

                    }
                }
                );
        addSubscribe(subscription);
    }

    /**
     * Asks getTwoAutho for the permissions of the feature named 其他项目 for the first local user's
     * tenant and passes the result to dataFuctionFlag.
     */
    @Override
    public void getFuctionFlag() {
        final OtherProjectDetailsFragment view = (OtherProjectDetailsFragment) getView();
        view.showLoading();

        // Throws if no local user row exists, and in that case it throws after showLoading has
        // already run.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("name", "其他项目");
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
                        view.hideLoading();
                        // Unlike the detail and delete callbacks this one has no null check, so
                        // dataFuctionFlag receives whatever the call emits.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
