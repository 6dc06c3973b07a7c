/*
 * Drives the detail screen of one other-item record: loading its details, deleting it, and asking
 * the server whether it may be edited or deleted. Every method casts getView to
 * OtherItemDetailsFragment, reads the item id from it and the tenant from the first stored user,
 * and adds the SPTool token. Each response is handed to a matching fragment method on the main
 * thread. getDetailsData and deleteItem show and hide the loading indicator, while the two limit
 * checks run without it. Each subscription goes to addSubscribe.
 */
package com.fenvalix.projectmanager.costmanager.otheritem.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.costmanager.otheritem.fragment.OtherItemDetailsFragment;
import com.fenvalix.projectmanager.costmanager.otheritem.presenter.contract.OtherItemDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.OtherItemDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class OtherItemDetailsPresenter extends OtherItemDetailsContract.Presenter {


    /**
     * Loads the record's details. The response reaches setData only when both it and its body are
     * non-null, so an empty body leaves the screen unchanged.
     */
    @Override
    public void getDetailsData() {
        final OtherItemDetailsFragment view = (OtherItemDetailsFragment) getView();
        view.showLoading();
        // Requires at least one locally stored user; get(0) throws on an empty table.
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Looks up the local Function row whose name equals this fixed string. greenDAO's unique()
        // returns null when no row matches and throws when more than one does.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("\u5176\u4ed6\u9879\u76ee")).unique();
        Map<String, Object> map = new HashMap();
        map.put("id", view.getItemId());
        // The if guards only the next put, so without a matching Function the functionId key is
        // simply left out.
        if(manage!=null)
        map.put("functionId",manage.getId().intValue());
        map.put("tenantId", id);
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getOtherItemDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OtherItemDetailsBean>() {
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
                    public void onNext(OtherItemDetailsBean danweiData) {
                        view.hideLoading();
                        if (danweiData != null&&danweiData.getBody()!=null) {
                            view.setData(danweiData);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Deletes the item. A non-null response is passed to checkedDeleteResponse without its status
     * being checked here.
     */
    @Override
    public void deleteItem() {
        final OtherItemDetailsFragment view = (OtherItemDetailsFragment) getView();

        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap();
        // The single item id is sent under the key list rather than id, unlike the other requests
        // in this file.
        map.put("list", view.getItemId());
        map.put("tenantId", id);
        map.put("token", SPTool.getString("token",""));


        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendOtherItemDeleteRequest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                            view.checkedDeleteResponse(danweiData);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Asks whether the item may be updated and passes a non-null reply to checkUpdateLimit. No
     * loading indicator is involved, so errors surface only through onFailed.
     */
    @Override
    public void checkUpdate() {
        final OtherItemDetailsFragment view = (OtherItemDetailsFragment) getView();
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap();
        map.put("id", view.getItemId());
        map.put("tenantId", id);
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkOtherItemUpdateLimit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                            view.checkUpdateLimit(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Same shape as checkUpdate but calls the delete-limit endpoint, and the reply goes to
     * checkDeleteLimit.
     */
    @Override
    public void checkDelete() {
        final OtherItemDetailsFragment view = (OtherItemDetailsFragment) getView();
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap();
        map.put("id", view.getItemId());
        map.put("tenantId", id);
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkOtherItemDeleteLimit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                            view.checkDeleteLimit(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
