/*
 * Fetches one page of vehicle records for the fragment and hands the parsed result back to it on
 * the main thread. It reads the project, page, date and query type from the view, adds the tenant
 * id of the first stored user and the saved token, and picks one of two Retrofit endpoints by
 * type. The loading dialog is shown before the request and hidden on the first result, on
 * completion or on error. Each subscription is registered with the base presenter.
 */
package com.fenvalix.projectmanager.smartsite.cardiscern.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarDiscernListBean;
import com.fenvalix.projectmanager.smartsite.cardiscern.CarDiscernListFragment;
import com.fenvalix.projectmanager.smartsite.cardiscern.contract.CarDiscernListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class CarDiscernListPresenter extends CarDiscernListContract.Presenter {

    @Override
    public void getList() {
        // The view is cast to the concrete fragment, so this presenter works only when attached to
        // a CarDiscernListFragment.
        final CarDiscernListFragment view = (CarDiscernListFragment) getView();
        view.showLoading();
        // Takes the first row of the local user table; an empty table makes get(0) throw before
        // any request is sent.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        // The request always asks for 10 rows per page, and the page number comes from the view.
        Map<String, Object> datas = new HashMap<String, Object>();
        datas.put("projectId", view.getProject());
        datas.put("pageNum", view.getStartLimit());
        datas.put("pageSize", 10);
        datas.put("tenantId", tenantId);
        datas.put("showDate", view.getDataTime());
        datas.put("token", SPTool.getString("token", ""));
        // Type 0 queries the entry list through getApproach; any other type queries getAppearance
        // with the same parameters.
        if (view.getType() == 0) {
            // The request runs on the IO scheduler and its callbacks run on the Android main
            // thread, so they may touch views.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproach(datas).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CarDiscernListBean>() {
                @Override
                public void onCompleted() {
                    Log.i("TAG", "onCompleted");
                    view.hideLoading();
                }

                @Override
                public void onError(Throwable e) {
                    // Only the exception message reaches the view, and the loading dialog is
                    // hidden after the failure is reported.
                    view.onFailed(e.getMessage());
                    Log.i("TAG", "onError");
                    view.hideLoading();
                }

                @Override
                public void onNext(CarDiscernListBean data) {
                    // Loading is hidden before the data is handed over, and onCompleted hides it
                    // again afterwards.
                    view.hideLoading();
                    view.dataArrived(data);
                }
            });
            // Registering the subscription lets the base presenter hold it alongside its other
            // subscriptions.
            addSubscribe(subscription);
        } else {
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAppearance(datas).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CarDiscernListBean>() {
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
                public void onNext(CarDiscernListBean data) {
                    view.hideLoading();
                    view.dataArrived(data);
                }
            });
            addSubscribe(subscription);
        }

    }
}
