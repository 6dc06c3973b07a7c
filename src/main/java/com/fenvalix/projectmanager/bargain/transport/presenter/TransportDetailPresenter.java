/*
 * Loads the details of one transport contract for its fragment. The loading indicator is shown
 * first. Then the tenant, user and department ids and the contract function record are read from
 * the local database and sent with the item id and stored token. The response arrives on the main
 * thread, where a non-null bean goes to setDetailsData and errors go to onFailed.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.transport.TransportOneFragment;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportDetailContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.TransportDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class TransportDetailPresenter extends TransportDetailContract.Presenter {

    @Override
    public void getDetail() {
        final TransportOneFragment view = getView();
        // Here the indicator is shown before the database reads, whereas the car-detail presenter
        // reads first.
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("运输合同")).unique();
        // The tenant, user and department ids each come from a separate query's first user row.
        // userId and departId are boxed Integers, sent as ownerId and dimDepart.
        Integer userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Integer departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();

        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        if (manage != null) {
            // This presenter narrows the function id with intValue before sending it, whereas the
            // car presenters put getId() into the map as is.
            map.put("functionId", manage.getId().intValue());
        }
        map.put("tenantId", String.valueOf(tenantId));
        map.put("ownerId", userId);
        map.put("dimDepart", departId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTransportDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TransportDetailBean>() {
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
                    public void onNext(TransportDetailBean professionDetailBean) {
                        // On success, hideLoading runs both here and in onCompleted. On error,
                        // only onError runs.
                        view.hideLoading();
                        if (professionDetailBean != null) {
                            view.setDetailsData(professionDetailBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
