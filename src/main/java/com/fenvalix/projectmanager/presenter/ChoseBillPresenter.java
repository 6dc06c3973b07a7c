/*
 * Backs a bill-selection fragment with two server calls: a paged lookup of bill item names for the
 * current project, and deletion of one bill item by id. Both read the saved token, run on the io
 * scheduler and deliver on the main thread. They report to the fragment through dataBack,
 * deleteSuccess or onFailed, and each Subscription goes to addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ChoseBillFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.presenter.contract.ChoseBillContract;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ChoseBillPresenter extends ChoseBillContract.Presenter {

    @Override
    public void selectQingdanName() {
        int tenantId = 0;
        final ChoseBillFragment view = (ChoseBillFragment) getView();
        User company = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0);
        tenantId = company.getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The project id comes from the fragment and is sent as text, while the paging values
        // below stay numeric or as returned.
        map.put("id", String.valueOf(view.getProjectId()));
        map.put("searchStartTime", DateCalculator.getCurrentTime());
        // limitStart comes from the fragment while limitEnd is always 10, so the fragment alone
        // controls which window is asked for.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 10);
        map.put("tenantId", String.valueOf(tenantId));
        // uid re-runs the same User query as the tenant lookup above and takes the first row's
        // userId as an int; a null userId would throw on intValue().
        map.put("uid", HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0).getUserId().intValue());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {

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
                    public void onNext(SelectQingDanNameData selectQingDanNameData) {
                        view.hideLoading();
                        // Without a response body, dataBack is never called for this page.
                        if (selectQingDanNameData != null && selectQingDanNameData.getBody() != null) {
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody().getItemBillModels();
                            view.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void deleteData(int id) {
        final ChoseBillFragment view = (ChoseBillFragment) getView();
        view.showLoading();
        // The deleting user comes from preferences, not the User table; -1 is the fallback given
        // when USER_ID is missing.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("userId", userId);
        // Only one id is sent, as an int, under the plural key ids.
        map.put("ids", id);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteItemBillVoAction(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ItemBillVoActionBean>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        // Unlike the other error handlers here, this log line also records the
                        // message.
                        Log.i("TAG", "onError----------" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ItemBillVoActionBean banZuDetails) {
                        view.hideLoading();
                        // Any non-null response is passed to deleteSuccess without checking its
                        // status, so the fragment must read the outcome from the bean.
                        if (banZuDetails != null) {
                            view.deleteSuccess(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
