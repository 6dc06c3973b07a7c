/*
 * Loads, deletes and checks permissions for the BIM models shown by the list fragment. Each method
 * casts the attached view to BimListFragment, reads the tenant id of the first stored User and
 * shows the loader. It then calls the shared Retrofit service on the IO scheduler, with callbacks
 * on the main thread. Errors reach view.onFailed with the exception message, the loader is hidden
 * on every outcome, and subscriptions go to addSubscribe.
 */
package com.fenvalix.projectmanager.bim.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bim.BimListFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BimModelActionBean;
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

public class BimListPresenter extends BimListContract.Presenter {

    /**
     * 获取BIM列表数据
     */
    @Override
    public void getList() {
        final BimListFragment view = (BimListFragment) getView();
        // An empty User table makes get(0) throw here, before the loader is shown and before any
        // request is sent.
        List<User> all = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = all.get(0);
        // Unboxes the tenant id into an int, so a null tenant id throws NullPointerException at
        // this line.
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token",""));
        // Here the tenant id is sent as text, e.g. 42 becomes "42"; getFuctionFlag puts the int
        // itself.
        params.put("tenantId", String.valueOf(tenantId));
        params.put("projectId", view.getProId());
        // pageNum comes straight from getLimitStart and pageSize is fixed at 10, so each request
        // asks for pages of 10 models.
        params.put("pageNum", view.getLimitStart());
        params.put("fileName", view.getSearchName());
        params.put("pageSize", 10);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                getBimModelAction(params).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BimModelActionBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // onFailed receives e.getMessage(), which is null for exceptions created
                        // without a message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(BimModelActionBean cooks) {
                        // hideLoading runs here and again in onCompleted; a null body still hides
                        // the loader but skips setList.
                        view.hideLoading();
                        if (cooks != null) {
                            view.setList(cooks);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void delete(int id) {
        final BimListFragment view = (BimListFragment) getView();
        List<User> all = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = all.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // The delete request carries only the model id and the login token.
        params.put("id", id);
        params.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                deleteBimModelAction(params).subscribeOn(Schedulers.io()).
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        if (backData != null) {
                            // Passes the raw status code string to the view, which decides what it
                            // means; a null BackData produces no deleteRes call at all.
                            String delete = backData.getStatusCode();
                            view.deleteRes(delete);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final BimListFragment view = (BimListFragment) getView();
        List<User> all = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = all.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // Asks for the permission entry of the fixed function name "BIM建模" for this tenant.
        params.put("name", "BIM建模");
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                getTwoAutho(params).subscribeOn(Schedulers.io()).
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
                        // Unlike getList there is no null check, so whatever bean arrives,
                        // including null, is passed to dataFuctionFlag.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
