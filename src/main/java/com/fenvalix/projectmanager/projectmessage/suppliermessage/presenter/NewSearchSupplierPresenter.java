/*
 * Runs the supplier search screen's three network requests: the supplier list, deleting one
 * supplier, and a function-permission flag for the current type. Each method reads its inputs from
 * the view and adds the tenant from the first locally stored User and the saved token. It then
 * sends the map through the Retrofit service on the io scheduler and hands the result back to the
 * view on the Android main thread. Every subscription is passed to addSubscribe. getView() is cast
 * to NewSearchSupplierFragment, so the presenter works only when attached to that fragment.
 */
package com.fenvalix.projectmanager.projectmessage.suppliermessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;
import com.fenvalix.projectmanager.projectmessage.suppliermessage.NewSearchSupplierFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewSearchSupplierPresenter extends NewSearchSupplierContract.Presenter {

    /**
     * Defaults to true; setLoading lets callers turn it off, and getSupplierList reads it before
     * building the request.
     */
    private boolean loadingShow = true;
    public void setLoading(boolean loadingShow){
        this.loadingShow = loadingShow;
    }
    @Override
    public void getSupplierList() {
        NewSearchSupplierFragment view = (NewSearchSupplierFragment) getView();
        if (loadingShow){
        }
        // USER_ID falls back to -1 when nothing is saved, and that value is still sent as
        // createBy.
        int userId = SPTool.getInt("USER_ID", -1);
        // Reads all stored User rows and uses the first one. With none stored, list.get(0) throws
        // IndexOutOfBoundsException, so a user must be saved beforehand; delete and getFuctionFlag
        // repeat the same lookup.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        int departId = list.get(0).getDepartId();

        Map<String, Object> map = new HashMap<>();
        map.put("type",view.getType());
        // Types S and C both send functionId 0, and any other type sends no functionId. A null
        // type would throw NullPointerException in this string switch.
        switch (view.getType()){
            case "S":
                map.put("functionId",0);
                break;
            case "C":
                map.put("functionId",0);
                break;
        }
        // limitStart comes from the view as a string and limitEnd is fixed at "10", so the view
        // decides which page is requested.
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId );
        map.put("searchName",view.getSearchName());
        map.put("createBy", userId);
        map.put("dimDepart",departId);
        // projectIds is sent only when the view has a selection; getProjects must not return null
        // here.
        if (!view.getProjects().equals("")){
            map.put("projectIds", view.getProjects());
        }
        map.put("token",SPTool.getString("token",""));
        Subscription subscription =HttpRestService.getInstance().getRetrofitService().getSupplierMessage(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuppilerMessageListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view's onFailed with the exception message, which may
                        // be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");

                    }

                    @Override
                    public void onNext(SuppilerMessageListBean list) {
                        // A null response, or one with a null body, is dropped without telling the
                        // view, so dataArrived always receives a body.
                        boolean abool = list!=null;
                        if(abool&&(list.getBody()!=null)){
                            view.dataArrived(list);
                        }
                    }
                });
        addSubscribe(subscription);
    }
    @Override
    public void delete() {
        NewSearchSupplierFragment view = (NewSearchSupplierFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        // The loading dialog opens before the request and is hidden on success, completion or
        // error.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id",view.getSupplierId());
        // Unlike the list request, tenantId is sent here as a string.
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription =HttpRestService.getInstance().getRetrofitService().deleteSupplierMessage(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData list) {
                        // hideLoading runs here and again in onCompleted, so the view's
                        // hideLoading must tolerate repeated calls.
                        view.hideLoading();
                        if (list!=null){
                            view.deleteRes(list);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void getFuctionFlag() {
        NewSearchSupplierFragment view = (NewSearchSupplierFragment) getView();
        view.showLoading();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Types S and C each map to a fixed name parameter; any other type sends the request
        // without a name.
        switch (view.getType()) {
            case "S":
                map.put("name", "供应商");
                break;
            case "C":
                map.put("name", "分包商");
                break;
        }
        map.put("tenantId",tenantId );
        map.put("token",SPTool.getString("token",""));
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
                        // The bean is forwarded as received, and hideLoading is called again in
                        // onCompleted.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
