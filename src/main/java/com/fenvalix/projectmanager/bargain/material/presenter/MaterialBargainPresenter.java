/*
 * Drives a contract list screen. getList pages through contracts filtered by owner, department,
 * tenant, project and search text, and requestProjectListData fills the project filter.
 * sendDeleteRequest removes one entry by id, and getFuctionFlag fetches data for the fixed
 * function name. Every request reads the tenant from the first locally stored user plus the saved
 * token, runs on the io scheduler with callbacks on the main thread, and is handed to
 * addSubscribe. Only getList keeps a handle, so that a newer list request can cancel an older one.
 */
package com.fenvalix.projectmanager.bargain.material.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainFragment;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainContract;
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

public class MaterialBargainPresenter extends MaterialBargainContract.Presenter {
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;

    /**
     * The user id comes from preferences, defaulting to -1 when none is saved, and is sent as a
     * string. Department and tenant both come from the first user row in the local DAO, so an
     * empty user table makes get(0) throw.
     */
    @Override
    public void getList() {
        final MaterialBargainFragment view = (MaterialBargainFragment) getView();
        //登录人id
        int createbyId = SPTool.getInt("USER_ID", -1);

        //登录人部门id
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String,Object> map = new HashMap<>();
        // contractType is fixed at 1 and functionId at 0 here, and limitEnd stays 10 whatever
        // offset the view supplies.
        map.put("contractType", 1);
        map.put("ownerId", String.valueOf(createbyId));
        map.put("dimDepart", dimPartId);
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        map.put("functionId", 0);
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        // Cancelling before subscribing means an older, slower response cannot reach setList after
        // a newer search has started. Unsubscribing one that already finished has no effect.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The chained assignment stores the new subscription in the field and also passes it to
        // addSubscribe.
        Subscription subscription = listSubscription = HttpRestService.getInstance().getRetrofitService().getMaterialBargainList(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialBargainListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(MaterialBargainListBean materialBargainListBean) {
                        // A null result is dropped without telling the view.
                        if (materialBargainListBean!=null){
                            view.setList(materialBargainListBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //项目筛选实现
    @Override
    public void requestProjectListData() {
        // The tenant id is sent as a string here, while the other requests send it as an int.
        final MaterialBargainFragment view = (MaterialBargainFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        // Both the bean and its body must be non-null before the project models
                        // reach the view; otherwise the filter list is left unchanged.
                        if (selectProjectNameData!=null&&selectProjectNameData.getBody()!=null){
                            view.initProjectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //删除操作
    @Override
    public void sendDeleteRequest(int itemId) {
        // Does not show the loading indicator itself; its callbacks only hide it.
        final MaterialBargainFragment view = (MaterialBargainFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("id",itemId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteMaterial(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    // On success hideLoading runs twice, once in onNext and again in onCompleted;
                    // on error it runs once.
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
                    public void onNext(BackData selectProjectNameData) {
                        view.hideLoading();
                        if (selectProjectNameData!=null){
                            view.deleteResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Unlike sendDeleteRequest, this shows the loading indicator itself before sending the fixed
     * function name with the tenant and token.
     */
    @Override
    public void getFuctionFlag() {
        final MaterialBargainFragment view = (MaterialBargainFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        map.put("name","材料采购合同");
        map.put("tenantId",tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                         // Unlike the other handlers there is no null check here, so
                         // dataFuctionFlag receives whatever bean was emitted.
                         view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
