/*
 * Fetches one material contract's detail record and hands it to the fragment. getDetails takes the
 * tenant and department from the first cached user row, the user id and token from SPTool, and an
 * optional function id from the Function table. It sends them through getMaterialBargainDetails on
 * an io thread and delivers the result to setDetailsData on the main thread. The subscription is
 * passed to addSubscribe on the base presenter.
 */
package com.fenvalix.projectmanager.bargain.material.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainDetailsOneFragment;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainDetailsOneContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;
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

public class MaterialBargainDetailsOnePresenter extends MaterialBargainDetailsOneContract.Presenter {
    @Override
    public void getDetails() {
        final MaterialBargainDetailsOneFragment view = (MaterialBargainDetailsOneFragment) getView();
        // get(0) requires at least one cached user row; with an empty user table this throws
        // IndexOutOfBoundsException before any request is sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//租户
        int ownerId = SPTool.getInt("USER_ID", -1);//用户ID
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();//部门
        // unique() yields null when no Function row carries that name, and the check below handles
        // that case.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("\u6750\u6599\u91c7\u8d2d\u5408\u540c")).unique();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        // With no matching Function row, the functionId key is left out of the map entirely rather
        // than sent empty.
        if (function != null)
            map.put("functionId", function.getId().intValue());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialBargainDetails(map)
                .subscribeOn(Schedulers.io())//请求数据在子线程
                .observeOn(AndroidSchedulers.mainThread())//响应view在主线程（UI线程）
                .subscribe(new Subscriber<MaterialBargainDetailsOneBean>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MaterialBargainDetailsOneBean materialBargainDetailsOneBean) {
                        // Loading is hidden as soon as a bean arrives and again in onCompleted, so
                        // hideLoading runs twice on success. A null bean only clears the spinner.
                        view.hideLoading();
                        if (null != materialBargainDetailsOneBean) {
                            view.setDetailsData(materialBargainDetailsOneBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
