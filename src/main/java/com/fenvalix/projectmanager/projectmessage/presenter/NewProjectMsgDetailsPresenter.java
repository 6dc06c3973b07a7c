/*
 * Backs the project detail screen with two server calls: deleting the shown project and fetching
 * the permission flags of a named function. Both build a parameter map from the tenant of the
 * first stored user and the saved token, run the request on the RxJava IO scheduler and report
 * back on the Android main thread through NewProjectMsgDetailsFragment, which must be the attached
 * view. The loading indicator is shown before each call and hidden on success and on error.
 */
package com.fenvalix.projectmanager.projectmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.NewProjectMsgDetailsFragment;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewProjectMsgDetailsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewProjectMsgDetailsPresenter extends NewProjectMsgDetailsContract.Presenter {


    @Override
    public void sendDeleteRequest() {
        // getView must return the detail fragment, or the cast throws; the reference is captured
        // for use in the callbacks.
        final NewProjectMsgDetailsFragment view = (NewProjectMsgDetailsFragment) getView();
        view.showLoading();
        // Reads the tenant from the first row of the local user table; get(0) throws if no user is
        // stored, after showLoading has already run.
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();
        Map<String, Object> jsonparams = new HashMap<>();
        // The item id from the view goes out under the key list, the same key the search presenter
        // uses for deleting projects.
        jsonparams.put("list", view.getItemId());
        jsonparams.put("tenantId", tenantId);
        jsonparams.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .deleteProjectMsg(jsonparams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData onlyResponse) {
                        // Hiding the indicator first means a null response still clears it even
                        // though deleteResponse is skipped.
                        view.hideLoading();
                        if (onlyResponse != null) {
                            view.deleteResponse(onlyResponse);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final NewProjectMsgDetailsFragment view = (NewProjectMsgDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list()
                .get(0).getTenantId();
        Map<String, Object> jsonparams = new HashMap<>();
        // The fixed function name decides whose permission flags the server returns; the search
        // presenter sends the same string.
        jsonparams.put("name", "项目基本信息");
        jsonparams.put("tenantId", tenantId);
        jsonparams.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(jsonparams)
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
                        // The bean is passed on without a null check.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
