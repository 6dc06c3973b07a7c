/*
 * Loads or deletes one material sign record for the details fragment. Both operations follow the
 * same path. They read the tenant id from the first locally stored user and the token from
 * preferences, then show the loading indicator. They send a map with token, record id and tenant
 * id, run the call on an IO thread and deliver results on the main thread. Finally they register
 * the subscription through addSubscribe. Both cast getView() to NewMaterialSignDetailsFragment and
 * use it at once.
 */
package com.fenvalix.projectmanager.materialsign.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.materialsign.NewMaterialSignDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 签收单详情表单的具体内容
 */
public class NewMaterialSignDetailsPresenter extends NewMaterialSignDetailsContract.Presenter {
    /**
     * 查看详情
     */
    @Override
    public void getDetail() {
        // The cast throws ClassCastException for any other view implementation.
        final NewMaterialSignDetailsFragment view = (NewMaterialSignDetailsFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId;
        // Only the first stored user is used; with no stored user, get(0) throws before any
        // loading is shown.
        tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // A missing token falls back to an empty string rather than stopping the call.
        params.put("token", SPTool.getString("token", ""));
        params.put("id", view.getMaterialId());
        params.put("tenantId", tenantId);
        Subscription subscription=HttpRestService.getInstance().getRetrofitService().getMaterialRecordDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialRecordDetailRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        // Loading is hidden in onCompleted or onError, whichever ends the stream.
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null, and that null is what onFailed then
                        // receives.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(MaterialRecordDetailRes cooks) {
                        Log.i("TAG","onNext");
                        if (cooks!=null) {
                            // Only status code "1" reaches the view. Any other code, or a null
                            // response, shows nothing beyond hiding the loader.
                            if("1".equals(cooks.getStatusCode())){
                                view.datailArrived(cooks.getBody().getMaterialSigned());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
    /**
     * 删除
     */
    @Override
    public void delete() {
        final NewMaterialSignDetailsFragment view = (NewMaterialSignDetailsFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId;
        tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("id", view.getMaterialId());
        params.put("tenantId", tenantId);
        // Same request shape as getDetail, sent to the delete endpoint.
        Subscription subscription=HttpRestService.getInstance().getRetrofitService().deleteMaterialSignItem(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData cooks) {
                        // Hiding here as well as in onCompleted means hideLoading can run twice
                        // for one delete.
                        view.hideLoading();
                        Log.i("TAG","onNext");
                        // Unlike getDetail, there is no status code check here: any non-null
                        // BackData goes to the view, leaving success to be judged from its
                        // contents.
                        if (cooks!=null) {
                            view.dataDeleteArrived(cooks);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
