/*
 * Loads one item's details for the quota detail fragment. It takes the tenant id from the first
 * stored user, looks up a function row by name and builds a parameter map with the fragment's item
 * id and the saved token. It then calls getBranchWorkDetails on the io scheduler and handles the
 * result on the Android main thread, where the subscriber toggles the loading indicator and passes
 * a usable response to the view.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.measureprogram.fragment.MeasureProgramQuotaDetailFragment;
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract.MeasureProgramDetailsQuotaContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;


public class MeasureProgramQuotaDetailsPresenter extends MeasureProgramDetailsQuotaContract.Presenter {

    @Override
    public void getDetailsData() {
        MeasureProgramQuotaDetailFragment view = (MeasureProgramQuotaDetailFragment) getView();
        view.showLoading();
        // Needs at least one user row, because list().get(0) throws IndexOutOfBoundsException on
        // an empty table; only the first row's tenant id is used.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        // greenDAO's unique() returns null when no function has this name, and the request then
        // goes out without a functionId key.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分部分项")).unique();

        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("status", "M");
        if (function != null) {
            map.put("functionId", function.getId().intValue());
        }
        map.put("tenantId", tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getBranchWorkDetails(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                .subscribe(new Subscriber<BranchWorkDetailsBean>() {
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
                    public void onNext(BranchWorkDetailsBean danweiData) {
                        view.hideLoading();
                        boolean b;
                        // A null response, or one whose body is null, is dropped without calling
                        // the view or reporting an error; the && short-circuit keeps getBody()
                        // from running on null.
                        b = danweiData != null;
                        b = b && danweiData.getBody() != null;
                        if (b) {
                            view.setData(danweiData);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
