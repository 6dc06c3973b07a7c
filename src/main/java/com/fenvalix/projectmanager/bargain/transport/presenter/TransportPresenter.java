/*
 * Backs the transport contract list screen. Each method casts the view to
 * TransportBargainFragment, reads the tenant from the first stored user and the token from SPTool,
 * and sends one request whose result reaches the fragment on the main thread. getList pages and
 * filters the list and keeps its own subscription, so only the newest list request reports back.
 * requestProjectListData fills the project list, sendDeleteRequest removes a row by id, and
 * getFuctionFlag fetches a PlatformAuthoBean for a fixed name. Every subscription is also
 * registered through addSubscribe.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainFragment;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.TransportListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransportPresenter extends TransportContract.Presenter {
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;


    /**
     * Requests one page of contracts for the current user and department, filtered by project and
     * search text. limitStart comes from the view, while limitEnd is fixed at 10. ownerId is sent
     * as a String built from USER_ID, which falls back to -1; dimDepart and tenantId are sent as
     * ints.
     */
    @Override
    public void getList() {
        TransportBargainFragment view = (TransportBargainFragment) getView();
        int createbyId = SPTool.getInt("USER_ID", -1);
        // get(0) needs at least one stored user. Assigning to int unboxes the department id, so a
        // null value throws NullPointerException here.
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("ownerId", String.valueOf(createbyId));
        map.put("dimDepart", dimPartId);
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        map.put("functionId", 0);
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        // Cancelling the previous list request first keeps a slower, older response from arriving
        // after a newer one and overwriting the list. The cancelled subscriber never calls
        // hideLoading; the new request's callbacks do that instead.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The same subscription is kept in listSubscription for the next call and also registered
        // through addSubscribe.
        Subscription subscription = listSubscription = HttpRestService.getInstance().getRetrofitService().getTransportList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TransportListBean>() {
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
                    public void onNext(TransportListBean detailsBean) {
                        view.hideLoading();
                        // A null page is dropped, so setList only receives data.
                        if (detailsBean != null) {
                            view.setList(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void requestProjectListData() {
        // Loads the project names for the tenant. Only a response with a non-null body reaches
        // initProjectList, which gets that body's project info models.
        TransportBargainFragment view = (TransportBargainFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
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
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            view.initProjectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Deletes the row whose id the caller passes, whereas the detail presenter reads the id from
     * its view. No showLoading is called here, though the callbacks still hide the indicator.
     */
    @Override
    public void sendDeleteRequest(int itemId) {
        TransportBargainFragment view = (TransportBargainFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", itemId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().delTransport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleRes>() {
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
                    public void onNext(SimpleRes selectProjectNameData) {
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            view.deleteResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        // Sends a fixed name string with the tenant to getTwoAutho after showing the loading
        // indicator. The PlatformAuthoBean goes to dataFuctionFlag without a null check.
        TransportBargainFragment view = (TransportBargainFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "车辆运输合同");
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
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }


}
