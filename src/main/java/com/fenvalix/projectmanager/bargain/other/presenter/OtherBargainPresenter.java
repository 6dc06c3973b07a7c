/*
 * Backs the list screen for contracts of type 2. It loads pages of contracts filtered by project
 * and search text, loads the project choices, fetches a function flag for the module, and deletes
 * single items. Each method reads the tenant from the first stored user row and the saved token,
 * sends one request on the io scheduler, and delivers the result to the OtherBargainFragment on
 * the main thread. Only list requests are tracked individually, so a newer list request cancels an
 * older one still in flight, while the other requests may overlap freely.
 */
package com.fenvalix.projectmanager.bargain.other.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.other.OtherBargainFragment;
import com.fenvalix.projectmanager.bargain.other.presenter.contract.OtherBargainContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialBargainListBean;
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
 * 其他合同
 */

public class OtherBargainPresenter extends OtherBargainContract.Presenter {
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;

    /**
     * Builds one page request from the view's project, start offset and search text, with limitEnd
     * fixed at 10. Loading state is not touched, and a null body leaves the shown list unchanged.
     */
    @Override
    public void getList() {
        final OtherBargainFragment view = (OtherBargainFragment) getView();
        int createbyId = SPTool.getInt("USER_ID", -1);
        // list().get(0) needs at least one stored user row; an empty user table throws
        // IndexOutOfBoundsException before the request is built.
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        //其他合同为2
        map.put("contractType", 2);
        // ownerId is sent as a string, so a missing saved user id goes out as "-1".
        map.put("ownerId", String.valueOf(createbyId));
        map.put("dimDepart", dimPartId);
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        map.put("functionId", 0);
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        // Cancels the previous list request so its answer cannot reach setList. For example,
        // typing "a" then "ab" quickly drops the "a" reply, and only the "ab" page is shown.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The new subscription is kept in listSubscription for the next cancel and also registered
        // with the base presenter through addSubscribe.
        Subscription rxSubscription = listSubscription = HttpRestService.getInstance().getRetrofitService().
                getMaterialBargainList(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MaterialBargainListBean>() {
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
                    public void onNext(MaterialBargainListBean materialBargainListBean) {
                        if (materialBargainListBean != null) {
                            view.setList(materialBargainListBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Loads the project names for the tenant and passes the project list to initProjectList only
     * when both the response and its body are non-null. Loading state is not touched.
     */
    @Override
    public void requestProjectListData() {
        final OtherBargainFragment view = (OtherBargainFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().
                selectProjectName(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<SelectProjectNameData>() {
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
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            view.initProjectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Deletes the item with the given id through the same deleteMaterial call the details screen
     * uses, and passes a non-null response to deleteResponse. hideLoading is called on every path,
     * even though this method never shows loading.
     */
    @Override
    public void sendDeleteRequest(int itemId) {
        final OtherBargainFragment view = (OtherBargainFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", itemId);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().
                deleteMaterial(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BackData>() {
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
                        if (selectProjectNameData != null) {
                            view.deleteResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Requests the function flag for the module named "其他合同" and passes the PlatformAuthoBean to
     * dataFuctionFlag without a null check. Loading is shown first and hidden on every outcome.
     */
    @Override
    public void getFuctionFlag() {
        final OtherBargainFragment view = (OtherBargainFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "其他合同");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().
                getTwoAutho(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<PlatformAuthoBean>() {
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
