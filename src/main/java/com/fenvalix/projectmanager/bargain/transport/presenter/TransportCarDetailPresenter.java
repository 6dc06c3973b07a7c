/*
 * Loads and deletes a single transport-car record for the detail fragment. Each method reads the
 * signed-in user's tenant from the local database, builds a parameter map with the item id from
 * the fragment and the stored token, and calls the matching remote service. Loading also sends the
 * user id and a function record looked up by name. Requests run on the IO scheduler, and results
 * return on the Android main thread, where the subscriber hides the fragment's loading indicator
 * and hands over the data or the error message. Each subscription is passed to the inherited
 * addSubscribe.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.transport.TransportCarDetailFragment;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportCarDetailContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.TransportCarDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class TransportCarDetailPresenter extends TransportCarDetailContract.Presenter{


    @Override
    public void getDetail() {
        final TransportCarDetailFragment view = getView();
        // Both ids come from the first row of the local user table, read by two separate queries.
        // With no stored user, get(0) throws IndexOutOfBoundsException before any request is
        // built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        // The function record is matched by its exact name. When none exists, the functionId
        // parameter is left out of the map rather than sent as null.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("运输车辆明细")).unique();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id",view.getItemId());
        // The tenant id is sent as a string, while ownerId stays an int.
        map.put("tenantId",String.valueOf(tenantId));
        if (unique != null){
            map.put("functionId",unique.getId());
        }
        map.put("ownerId",userId);
        // If no token was saved, the request carries the default value given here.
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().transportCarDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TransportCarDetailBean>() {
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
                    public void onNext(TransportCarDetailBean transportCarDetailBean) {
                        // On success, hideLoading runs here and again in onCompleted. On error,
                        // only onError runs, so the indicator is cleared in each ending.
                        view.hideLoading();
                        if (transportCarDetailBean != null){
                            view.setDetailsData(transportCarDetailBean);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void delDetail() {
        final TransportCarDetailFragment view = getView();
        // Deletion sends only the item id, tenant and token, with no functionId or ownerId.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id",view.getItemId());
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().delTransportCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleRes>() {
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
                    public void onNext(SimpleRes simpleRes) {
                        view.hideLoading();
                        // The result goes to delArrived without any status check in this
                        // presenter.
                        if (simpleRes !=null){
                            view.delArrived(simpleRes);
                        }
                    }
                });

        addSubscribe(subscription);
    }
}
