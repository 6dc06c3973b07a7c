/*
 * Drives the detail screen for one cost item: loading its data, deleting it, and asking the server
 * whether the current user may edit or delete it. Each method reads the tenant from the first
 * stored user row and keys the request by view.getItemId() with status "M". It delivers the
 * response on the main thread to its own fragment callback. Only detail loading and deletion
 * toggle the loading indicator; the two permission checks run without it and just report errors or
 * results. All subscriptions are passed to addSubscribe.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.costmanager.measureprogram.fragment.MeasureProgramDetailsFragment;
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract.MeasureProgramDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.DaoSession;
import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class MeasureProgramDetailsPresenter extends MeasureProgramDetailsContract.Presenter {

    @Override
    public void getDetailsData() {
        // The cast binds this presenter to MeasureProgramDetailsFragment; a different contract
        // view fails with a ClassCastException.
        final MeasureProgramDetailsFragment view = (MeasureProgramDetailsFragment) getView();

        view.showLoading();
        final Subscription subscription;
        DaoSession daoSession = HongYouApplication.getDaoSession();
        // get(0) throws when the user table is empty, so a stored user row is a precondition of
        // every method in this class.
        final int mTenantId = daoSession.getUserDao().queryBuilder().list().get(0).getTenantId();
        // Returns null when no function record matches the name, in which case the request is sent
        // without functionId. Two matching records make unique() throw.
        Function manage = daoSession.getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("措施项目")).unique();

        final Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("status", "M");
        if (manage != null) {
            // The Long id is narrowed to int before being sent, as in the other presenters of this
            // feature.
            map.put("functionId", manage.getId().intValue());
        }
        map.put("tenantId", mTenantId);
        map.put("token", SPTool.getString("token", ""));
        subscription = HttpRestService.getInstance().getRetrofitService().getBranchWorkDetails(map)
                .subscribeOn(Schedulers.io())            // 在 IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())    // 回到主线程去处理请求结果
                .subscribe(new Subscriber<BranchWorkDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // Together with the call in onNext this runs twice on success, once per
                        // callback, so hideLoading must be repeatable.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BranchWorkDetailsBean danweiData) {
                        view.hideLoading();
                        // The short-circuit && keeps getBody() from running on a null response.
                        // setData is reached only when both the response and its body exist.
                        Boolean result1 = danweiData != null;
                        Boolean result2 = result1 && danweiData.getBody() != null;
                        if (result1 & result2) {
                            view.setData(danweiData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    //删除条目
    @Override
    public void deleteItem() {
        final MeasureProgramDetailsFragment view = (MeasureProgramDetailsFragment) getView();

        DaoSession daoSession = HongYouApplication.getDaoSession();
        final int tenantId = daoSession.getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        final Map<String, Object> map = new HashMap<>();
        // The item id is sent under the key "list", not "id" as in the other requests of this
        // class, so the delete endpoint reads it from that key.
        map.put("list", view.getItemId());
        map.put("status", "M");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendBranchWorkDeleteRequest(map)
                .subscribeOn(Schedulers.io())            // 在 IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())    // 回到主线程去处理请求结果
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
                    public void onNext(RequestStatusBean danweiData) {
                        view.hideLoading();
                        if (danweiData != null) {
                            // Any non-null response reaches checkedDeleteResponse. Whether the
                            // delete succeeded is judged by the fragment from the bean's contents.
                            view.checkedDeleteResponse(danweiData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    //检查编辑权限
    @Override
    public void checkUpdate() {
        // Runs without showLoading, so none of its callbacks hides loading. A failure shows only
        // through onFailed.
        final MeasureProgramDetailsFragment view = (MeasureProgramDetailsFragment) getView();

        DaoSession daoSession = HongYouApplication.getDaoSession();
        final int tenantId = daoSession.getUserDao().queryBuilder().list().get(0).getTenantId();
        final Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("status", "M");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        final Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkBranchUpdateLimit(map)
                .subscribeOn(Schedulers.io())            // 在 IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())    // 回到主线程去处理请求结果
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean danweiData) {
                        if (danweiData != null) {
                            // The permission answer is passed as a RequestStatusBean.
                            // checkUpdateLimit decides from it whether editing is allowed.
                            view.checkUpdateLimit(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //检查删除权限
    @Override
    public void checkDelete() {
        // Mirrors checkUpdate with the same map; only the endpoint and the fragment callback
        // differ. Each call creates its own subscription, so calling both does not replace the
        // other.
        final MeasureProgramDetailsFragment view = (MeasureProgramDetailsFragment) getView();

        DaoSession daoSession = HongYouApplication.getDaoSession();
        final int tenantId = daoSession.getUserDao().queryBuilder().list().get(0).getTenantId();
        final Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("status", "M");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        final Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkBranchDeleteLimit(map)
                .subscribeOn(Schedulers.io())            // 在 IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())    // 回到主线程去处理请求结果
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean danweiData) {
                        if (danweiData != null) {
                            // Only a non-null response reaches checkDeleteLimit; a null result is
                            // dropped without any callback.
                            view.checkDeleteLimit(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
