/*
 * Presenter for the build-contract list screen. It pages through contracts filtered by project and
 * search text, loads the project names for the filter, deletes a chosen contract and fetches the
 * permission flag for this module. Each request builds a parameter map from the stored tenant and
 * token, runs on the IO scheduler and reports to BuildBargainFragment on the main thread. Only
 * list requests share state: the field below holds the running one so that a newer request can
 * cancel it.
 */
package com.fenvalix.projectmanager.bargain.build.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.build.Bean.BuildListBean;
import com.fenvalix.projectmanager.bargain.build.BuildBargainFragment;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.BuildContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * getView() is cast to BuildBargainFragment in every method, so the presenter must be attached to
 * that fragment.
 */
public class BuildPresenter extends BuildContract.Presenter {
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;
    /**
     * Requests one page of 10 contracts for the fragment's project and search text, using
     * getLimitStart as the page number. It shows no loading indicator, and a non-null result goes
     * to setList.
     */
    @Override
    public void getList() {
        final BuildBargainFragment view = (BuildBargainFragment) getView();
        Subscription rxSubscription;
        //用户ID
        int userId = SPTool.getInt("USER_ID", -1);
        //部门ID
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        //租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("pageNum", view.getLimitStart());
        map.put("pageSize", 10);
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        // Unsubscribing the previous request means a slower, older response cannot overwrite newer
        // results. For example, typing "ab" and then "abc" leaves only the "abc" result to reach
        // setList.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The same subscription is kept in listSubscription for cancellation and also registered
        // through addSubscribe.
        rxSubscription = listSubscription = HttpRestService.getInstance().getRetrofitService().getBuildList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BuildListBean>() {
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
                    public void onNext(BuildListBean detailsBean) {
                        //数据不能为空
                        if (detailsBean != null) {
                            view.setList(detailsBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Loads the tenant's project names for the project filter. initProjectList is called only when
     * both the response and its body are non-null.
     */
    @Override
    public void requestProjectListData() {
        final BuildBargainFragment view = (BuildBargainFragment) getView();
        Subscription rxSubscription;
        //租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        rxSubscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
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
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        view.hideLoading();
                        //判断传过来的数据是否为空
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            view.initProjectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Deletes the contract with the given itemId, which comes from the caller rather than from the
     * fragment. A non-null BackData goes to deleteResponse.
     */
    @Override
    public void sendDeleteRequest(int itemId) {
        final BuildBargainFragment view = (BuildBargainFragment) getView();
        Subscription rxSubscription;
        //租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", itemId);
        map.put("token", SPTool.getString("token", ""));
        rxSubscription = HttpRestService.getInstance().getRetrofitService().deleteBuild(map).subscribeOn(Schedulers.io())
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
                    public void onNext(BackData selectProjectNameData) {
                        view.hideLoading();
                        //数据不能为空
                        if (selectProjectNameData != null) {
                            view.deleteResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(rxSubscription);

    }

    /**
     * Asks getTwoAutho for this tenant's permission data under the fixed module name "施工合同". The
     * result is forwarded unchanged, even when null, to dataFuctionFlag.
     */
    @Override
    public void getFuctionFlag() {
        final BuildBargainFragment view = (BuildBargainFragment) getView();
        Subscription rxSubscription;
        view.showLoading();
        //租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The module name is sent as a literal string, so the server must recognise exactly this
        // text.
        map.put("name", "施工合同");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        rxSubscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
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
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(rxSubscription);
    }
}
