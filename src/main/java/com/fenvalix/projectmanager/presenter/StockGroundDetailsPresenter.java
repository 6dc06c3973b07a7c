/*
 * Presenter for StockGroundDetailsFragment that loads one stock ground's details and deletes it.
 * Both methods take the record id from view.getMachineId(), the tenant from the first stored User
 * row and the token from preferences. Each shows the loading indicator and runs its request on the
 * IO scheduler, with callbacks on the main thread. Details go to dataArrived, the delete's status
 * code goes to deleteRes, and failures go to onFailed; the two calls share no state.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.StockGroundDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.StockGroundDetailsBean;
import com.fenvalix.projectmanager.presenter.contract.StockGroundDetailsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class StockGroundDetailsPresenter extends StockGroundDetailsContract.Presenter {

    @Override
    public void getBanZuMumberDetails() {

        final StockGroundDetailsFragment view = (StockGroundDetailsFragment) getView();
        view.showLoading();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The function is looked up in the local Function table by its name literal. unique()
        // gives null when no row matches, and functionId is then left out of the request.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("料场信息")).unique();

        Map<String, Object> map = new HashMap<>();
        // The id is sent as a string, together with the project status and enable status the view
        // holds at call time.
        map.put("id", String.valueOf(view.getMachineId()));
        if (function != null) map.put("functionId", function.getId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("projectStatus", view.getProjectState());
        map.put("enableStatus", view.getEnableStatus());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().stockGroundDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockGroundDetailsBean>() {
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
                    public void onNext(StockGroundDetailsBean stockGroundDetailsBean) {
                        // Only a null bean is filtered before dataArrived. The indicator is hidden
                        // first in either case.
                        view.hideLoading();
                        if (stockGroundDetailsBean == null) {
                            return;
                        }
                        view.dataArrived(stockGroundDetailsBean);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteProjectMember() {
        final StockGroundDetailsFragment view = (StockGroundDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The single id is sent as a string under the key list; for example, id 42 gives
        // list="42". No function id or status values are sent for the delete.
        map.put("list", String.valueOf(view.getMachineId()));
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteStock(map)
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
                        // A null response is ignored. Otherwise the status code string goes to
                        // deleteRes, which is left to interpret it.
                        if (null == backData) return;

                        String delete = backData.getStatusCode();
                        view.deleteRes(delete);
                    }
                });
        addSubscribe(subscription);
    }
}
