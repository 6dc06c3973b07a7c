/*
 * Drives the detail screen of one fee record: it loads the record, asks the server whether the
 * record may be updated or deleted, and sends the delete request. Every method reads the record id
 * from the attached ManagerFeeDetailsFragment, takes the tenant id from the first stored user and
 * the token from SPTool. Each runs its call on the IO scheduler and reports back on the main
 * thread. The methods share no state beyond the fragment. Nothing here enforces an order between
 * the two limit checks and deleteItem.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.costmanager.managerfee.fragment.ManagerFeeDetailsFragment;
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract.ManagerFeeDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ManagerFeeDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class ManagerFeeDetailsPresenter extends ManagerFeeDetailsContract.Presenter {
    @Override
    public void getDetailsData() {
        // The cast requires this presenter to be attached to a ManagerFeeDetailsFragment. The
        // final local is captured by the subscriber callbacks.
        final ManagerFeeDetailsFragment view = ((ManagerFeeDetailsFragment) getView());
        view.showLoading();
        // The user table must hold at least one row, because get(0) throws on an empty list.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Looks up the locally stored function whose name equals the fixed string. unique() gives
        // null when no row matches, and the request is then sent without functionId.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao()
                .queryBuilder().where(FunctionDao.Properties.FunctionName.eq("管理费用")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        if (manage != null) {
            // The stored id is a Long and is narrowed to int with intValue() before being sent.
            map.put("functionId", manage.getId().intValue());
        }
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getManagerFeeDetails(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ManagerFeeDetailsBean>() {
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
            public void onNext(ManagerFeeDetailsBean danweiData) {
                view.hideLoading();
                // Both the response and its body must be non-null for the fragment to receive
                // data. Otherwise only the loading indicator is cleared.
                if (danweiData != null && danweiData.getBody() != null) {
                    view.setData(danweiData);
                }
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void deleteItem() {
        final ManagerFeeDetailsFragment view = ((ManagerFeeDetailsFragment) getView());
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Loading is shown only after the tenant lookup. It is cleared by onError, or by onNext
        // and then onCompleted on success.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The delete endpoint receives the item id under the key "list", not "id" as the other
        // requests in this class do.
        map.put("list", view.getItemId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendManagerFeeDeleteRequest(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RequestStatusBean>() {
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
                // hideLoading runs here and again in onCompleted, so repeated calls must be
                // harmless for the fragment.
                view.hideLoading();
                if (danweiData != null) {
                    // The returned status is handed over unchanged, and the fragment decides what
                    // to do with it.
                    view.checkedDeleteResponse(danweiData);
                }
            }
        });
        addSubscribe(subscription);
    }

    /**
     * 管理费用checkUpdate
     */
    @Override
    public void checkUpdate(){
        // Unlike getDetailsData, this check shows no loading indicator, and its callbacks never
        // touch it.
        final ManagerFeeDetailsFragment view = ((ManagerFeeDetailsFragment) getView());
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkManagerFeeUpdateLimit(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RequestStatusBean>() {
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
                    // A null response is ignored, so checkUpdateLimit is only called with a real
                    // status.
                    view.checkUpdateLimit(danweiData);
                }
            }
        });
        addSubscribe(subscription);
    }

    /**
     * 管理费用checkDelete
     */
    @Override
    public void checkDelete(){
        // Mirrors checkUpdate with the same request keys. It calls the delete-limit endpoint and
        // reports through checkDeleteLimit instead.
        final ManagerFeeDetailsFragment view = ((ManagerFeeDetailsFragment) getView());
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkManagerFeeDeleteLimit(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RequestStatusBean>() {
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
