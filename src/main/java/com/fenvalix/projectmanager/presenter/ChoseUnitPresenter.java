/*
 * Fetches one page of records for ChoseUnitFragment and the permission flags that go with that
 * screen. getDanWei sends a page start taken from the fragment with a fixed limitEnd of "10". It
 * unwraps the response body into a list of UnitSetVosBean and passes that list to dataArrived.
 * getFuctionFlag passes the raw PlatformAuthoBean to dataFuctionFlag. Both methods read the tenant
 * id from the first stored User row and the token from SPTool, run the request on the io scheduler
 * and call back on the main thread, showing the loading indicator first and hiding it in every
 * terminal callback.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ChoseUnitFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.presenter.contract.ChoseUnitContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 描述：计量单位的Presener
 */
public class ChoseUnitPresenter extends ChoseUnitContract.Presenter {
    @Override
    public void getDanWei() {
        final ChoseUnitFragment view = (ChoseUnitFragment) getView();
        view.showLoading();
        // Needs at least one stored User; on an empty table get(0) throws
        // IndexOutOfBoundsException after showLoading has already been called.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0);
        final int tenantId = user.getTenantId();
            Map<String, Object> map = new HashMap<>();
            // The fragment supplies limitStart for each page, while limitEnd stays the string "10"
            // whatever the start value is.
            map.put("limitStart", view.getStartLimit());
            map.put("limitEnd", "10");
            map.put("tenantId", String.valueOf(tenantId));
            map.put("token", SPTool.getString("token", ""));

            // subscribeOn moves the request off the main thread and observeOn brings the results
            // back, so the fragment can update its views from the callbacks.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .getDanWei(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<DanweiData>() {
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
                        public void onNext(DanweiData danweiData) {
                            view.hideLoading();
                            // Both the response and its body must be non-null before the list is
                            // pulled out; otherwise dataArrived is not called, and whatever
                            // getUnitSetVos returns is passed on unchecked.
                            if (danweiData != null && danweiData.getBody() != null) {
                                List<DanweiData.BodyBean.UnitSetVosBean> danwei =danweiData.getBody().getUnitSetVos();
                                view.dataArrived(danwei);
                            }
                        }
                    });
            addSubscribe(subscription);
        }

    /**
     * 获取权限信息
     */
    @Override
    public void getFuctionFlag() {
        final ChoseUnitFragment view = (ChoseUnitFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0);
        final int tenantId = user.getTenantId();
            Map<String, Object> map = new HashMap<>();
            // Uses the same fixed permission name as ChoseUnitDetailsPresenter.getFuctionFlag,
            // with tenantId sent as an int rather than a string.
            map.put("name", "计量单位信息");
            map.put("tenantId", tenantId);
            map.put("token", SPTool.getString("token", ""));

            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .getTwoAutho(map)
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
                            // onNext hides the indicator before forwarding, and onCompleted hides
                            // it again after a successful call.
                            view.dataFuctionFlag(fuctionBean);
                        }
                    });
            addSubscribe(subscription);
        }
}
