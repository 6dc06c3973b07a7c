/*
 * Backs the supplier list screen: getSupplierList loads a page of suppliers, delete removes one by
 * id, and getFuctionFlag fetches a PlatformAuthoBean for the current list type. Each method casts
 * the attached view to NewSupplierMessageFragment, reads tenant details from the first stored User
 * row, adds the saved token, and subscribes to a Retrofit call. The work runs on the IO scheduler
 * and the callbacks run on the main thread. Results return to the fragment through dataArrived,
 * deleteRes and dataFuctionFlag, and each subscription is registered with addSubscribe. delete and
 * getFuctionFlag send the same parameters as their counterparts in
 * NewSupplierMessageDetailsPresenter.
 */
package com.fenvalix.projectmanager.projectmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewSupplierMessageContract;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewSupplierMessageFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewSupplierMessagePresenter extends NewSupplierMessageContract.Presenter {
    /**
     * Defaults to true. setLoading replaces the value, and getSupplierList reads it before
     * building its request.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    @Override
    public void getSupplierList() {
        // The cast throws ClassCastException unless the attached view is a
        // NewSupplierMessageFragment.
        final NewSupplierMessageFragment view = (NewSupplierMessageFragment) getView();
        if (loadingShow) {

        }


        // userId defaults to -1 if USER_ID was never stored. Tenant and department both come from
        // the first User row, so an empty table makes get(0) throw IndexOutOfBoundsException
        // before any request is made.
        int userId = SPTool.getInt("USER_ID", -1);
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> params = new HashMap<>();
        // The type is sent as given. For "S" and "C" functionId 0 is also added, other values add
        // nothing, and a null type throws NullPointerException in the switch after being put into
        // the map.
        params.put("type", view.getType());
        switch (view.getType()) {
            case "S":
                params.put("functionId", 0);
                break;
            case "C":
                params.put("functionId", 0);
                break;
        }
        // limitStart comes from the view, so a later page is requested by changing what
        // getStartLimit returns before calling again. limitEnd is always the string "10".
        params.put("limitStart", view.getStartLimit());
        params.put("limitEnd", "10");
        // Unlike delete, which converts it to a String, tenantId goes out as an int here.
        params.put("tenantId", tenantId);
        params.put("createBy", userId);
        params.put("dimDepart", departId);
        // projectIds is added only when getProjects returns a non-empty string. A null return
        // throws NullPointerException from equals.
        if (!view.getProjects().equals(""))
            params.put("projectIds", view.getProjects());
        params.put("token", SPTool.getString("token", ""));
        // This request's callbacks neither show nor hide a loading indicator, and completion only
        // writes a log line.
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getSupplierMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuppilerMessageListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure reaches the fragment only through onFailed, with a message
                        // that may be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(SuppilerMessageListBean suppilerMessageListBean) {
                        // A null bean, or a bean with a null body, is ignored, so dataArrived is
                        // not called for it.
                        if (suppilerMessageListBean != null && suppilerMessageListBean.getBody() != null) {
                            view.dataArrived(suppilerMessageListBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void delete() {
        final NewSupplierMessageFragment view = (NewSupplierMessageFragment) getView();

        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        // Loading is shown only after the User lookup succeeds, so an empty User table throws
        // before any indicator appears.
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
                        // hideLoading runs here and again in onCompleted on success, so the
                        // fragment sees two hide calls.
                        view.hideLoading();
                        // Any non-null BackData is forwarded, and deleteRes decides what its
                        // contents mean.
                        if (backData != null) {
                            view.deleteRes(backData);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getFuctionFlag() {
        final NewSupplierMessageFragment view = (NewSupplierMessageFragment) getView();
        view.showLoading();

        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        // The name sent to getTwoAutho depends on the list type, and types other than "S" or "C"
        // send no name parameter.
        switch (view.getType()) {
            case "S":
                params.put("name", "供应商");
                break;
            case "C":
                params.put("name", "分包商");
                break;
        }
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
                        // The bean is passed on even if null, unlike the list and delete handlers.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(rxSubscription);
    }
}
