/*
 * Drives the supplier detail screen through three network calls that are all built the same way.
 * Each call casts the attached view to NewSupplierMessageDetailsFragment, reads tenant data from
 * the first stored User row, builds a parameter map with the saved token, and subscribes to a
 * Retrofit call obtained from HttpRestService. Requests run on the RxJava IO scheduler, and
 * results arrive on the Android main thread, where they go back to the fragment through
 * dataArrived, deleteRes or dataFuctionFlag. Each subscription is passed to addSubscribe from the
 * base presenter. The fragment must be attached and at least one User row must exist before any
 * method is called.
 */
package com.fenvalix.projectmanager.projectmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageDetailsBean;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewSupplierMessageDetailsContract;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewSupplierMessageDetailsFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewSupplierMessageDetailsPresenter extends NewSupplierMessageDetailsContract.Presenter {

    @Override
    public void supplierDetails() {
        // The cast throws ClassCastException if the attached view is any other View
        // implementation, so this presenter only works with that fragment.
        final NewSupplierMessageDetailsFragment view = (NewSupplierMessageDetailsFragment) getView();
        view.showLoading();
        // userId falls back to -1 when no USER_ID has been saved, and that value is still sent as
        // createBy.
        int userId = SPTool.getInt("USER_ID", -1);
        // Tenant and department come from the first row of the local User table, and get(0) throws
        // IndexOutOfBoundsException when the table is empty. The department line runs the query a
        // second time instead of reusing list.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> params = new HashMap<>();
        params.put("id", view.getSupplierId());
        // Both type "S" and type "C" put functionId 0. Any other type string leaves functionId out
        // of the request, and a null type throws NullPointerException from the string switch.
        switch (view.getType()) {
            case "S":
                params.put("functionId", 0);
                break;
            case "C":
                params.put("functionId", 0);
                break;
        }
        params.put("createBy", userId);
        params.put("dimDepart", departId);
        // tenantId is sent as a String here and in delete, while getFuctionFlag sends it as an
        // int.
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        // The request runs on the IO scheduler and all three callbacks below run on the main
        // thread, so the fragment's UI methods are called directly from them.
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getSupplierMessageDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuppilerMessageDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onCompleted, so hiding the loader here
                        // is the only cleanup on failure. Throwable.getMessage() can be null and
                        // is passed to onFailed as is.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SuppilerMessageDetailsBean suppilerMessageDetailsBean) {
                        // On a successful response hideLoading runs here and again in onCompleted,
                        // so the fragment's hideLoading is called twice.
                        view.hideLoading();
                        // A null bean, or a bean whose body is null, is dropped: the loader is
                        // hidden but dataArrived is not called.
                        if (suppilerMessageDetailsBean != null && suppilerMessageDetailsBean.getBody() != null) {
                            view.dataArrived(suppilerMessageDetailsBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void delete() {
        // Deletes the record returned by getSupplierId, sending only id, tenantId and token.
        // Loading is shown after the User lookup, so an empty User table throws before any
        // indicator appears.
        final NewSupplierMessageDetailsFragment view = (NewSupplierMessageDetailsFragment) getView();

        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", view.getSupplierId());
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .deleteSupplierMessage(params)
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        // Any non-null BackData is forwarded whatever its contents, so deciding
                        // whether the delete succeeded is up to deleteRes.
                        if (backData != null) {
                            view.deleteRes(backData);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getFuctionFlag() {
        final NewSupplierMessageDetailsFragment view = (NewSupplierMessageDetailsFragment) getView();
        view.showLoading();

        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        // Picks the fixed name sent to getTwoAutho from the view type. Types other than "S" or "C"
        // send no name at all.
        switch (view.getType()) {
            case "S":
                params.put("name", "供应商");
                break;
            case "C":
                params.put("name", "分包商");
                break;
        }
        // Here tenantId stays an int, unlike the String form used by the other two requests.
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getTwoAutho(params)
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
                        // Unlike the other onNext handlers, the bean is forwarded without a null
                        // check.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(rxSubscription);
    }

}
