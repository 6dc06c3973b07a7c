/*
 * Drives the subcontract-contract list screen: a paged, searchable list, the project picker,
 * single-item deletion and a permission flag. Every method reads the tenant from the first stored
 * user and the saved token, then builds a parameter map. It runs the request on the io scheduler
 * with callbacks on the Android main thread, so the fragment can be updated directly. Only the
 * list request is tracked in a field, so a newer list request cancels the older one and stale
 * pages never reach setList. Each result goes back to the fragment through its own view method,
 * and every subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainFragment;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProfessionContractBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProfessionPresenter extends ProfessionContract.Presenter {
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;
    @Override
    public void getList() {
        // Requires a ProfessionBargainFragment view; the project id, paging start and search text
        // are all read from it at call time.
        final ProfessionBargainFragment view = (ProfessionBargainFragment) getView();
        int createbyId = SPTool.getInt("USER_ID", -1);
        // Both the department and the tenant come from the first stored user, so an empty user
        // table makes get(0) throw here.
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Unlike the detail requests, ownerId goes out as a String and tenantId as an int.
        map.put("ownerId", String.valueOf(createbyId));
        map.put("dimDepart", dimPartId);
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("limitStart", view.getLimitStart());
        // limitEnd is always 10 and functionId always 0; only limitStart follows the view, e.g. a
        // view at limitStart 20 still sends limitEnd 10.
        map.put("limitEnd", 10);
        map.put("functionId", 0);
        //搜索字段
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        // Cancelling the previous list call first means that when a new search text is entered
        // quickly, the older response is dropped and cannot overwrite the newer list.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The subscription is kept both in the field, so the next getList can cancel it, and in
        // the local, for addSubscribe.
        Subscription subscription = listSubscription = HttpRestService.getInstance().getRetrofitService().getProfessionList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfessionContractBean>() {
                    // The list request never shows a loading indicator, so neither completion nor
                    // error hides one.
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
                    public void onNext(ProfessionContractBean detailsBean) {
                        if (detailsBean != null) {
                            view.setList(detailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void requestProjectListData() {
        final ProfessionBargainFragment view = (ProfessionBargainFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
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
                        // The project list is forwarded only when both the response and its body
                        // exist; otherwise the picker is left as it was.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            view.initProjectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendDeleteRequest(int itemId) {
        final ProfessionBargainFragment view = (ProfessionBargainFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Only tenant, item id and token are sent; unlike the detail screen's delete, no owner or
        // function id is included.
        map.put("tenantId", tenantId);
        map.put("id", itemId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteProfession(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    // hideLoading is called on every outcome, although this method does not call
                    // showLoading itself.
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
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final ProfessionBargainFragment view = (ProfessionBargainFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        // The permission lookup is keyed by this fixed function name together with the tenant.
        params.put("name", "专业分包合同");
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(params)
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
                        // Unlike the other callbacks, the response is passed on without a null
                        // check, so dataFuctionFlag receives whatever the service emitted.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
