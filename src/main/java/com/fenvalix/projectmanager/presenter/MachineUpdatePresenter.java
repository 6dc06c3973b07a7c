/*
 * Sends an edited record (name, type, unit, model, prices, supplier, contract code) to the server
 * and loads the list of units the edit screen can choose from. The two contract methods only
 * delegate to private request builders. Each builder reads the tenant from the first locally
 * stored user row and the token from SPTool, and fills a parameter map. It runs the Retrofit call
 * on the io scheduler and reports results to MachinelUpdateFragment on the main thread. The
 * fragment supplies every input, shows and hides loading, and receives the outcome. Each
 * subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MachinelUpdateFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.presenter.contract.MachineUpdateContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MachineUpdatePresenter extends MachineUpdateContract.Presenter {
    @Override
    public void addProjectMember() {
        add();
    }

    @Override
    public void selectUnit() {
        getDanWei();
    }

    private void add() {
        // -1 is the fallback passed to SPTool when no user id is stored, and it would be sent as
        // the text -1 in updateby.
        int createbyId = SPTool.getInt("USER_ID", -1);
        // Takes the tenant from the first user row stored locally; list().get(0) throws
        // IndexOutOfBoundsException when no user is stored, so a stored user row is a
        // precondition.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The cast requires the attached view to be a MachinelUpdateFragment; any other view type
        // fails with ClassCastException before loading is shown.
        MachinelUpdateFragment view = (MachinelUpdateFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getMaterialId());
        // String.valueOf turns each field into text, so a null object is sent as the word null,
        // while id and contractCode are put exactly as the getters return them.
        map.put("name", String.valueOf(view.getMaterialName()));
        map.put("type", String.valueOf(view.getType()));
        map.put("unit", String.valueOf(view.getUnitId()));
        map.put("materialmodel", String.valueOf(view.getMoudle()));
        map.put("price", String.valueOf(view.getPrice()));
        map.put("innerprice", String.valueOf(view.getInnerPrice()));
        map.put("supplier", String.valueOf(view.getSupplier()));
        map.put("updateby", String.valueOf(createbyId));
        map.put("contractCode", view.contractCode());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateMessage(map)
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
                        // A null response skips updataRes, so the view gets no status code, only
                        // the hidden loading indicator.
                        if (backData != null) {
                            String add = backData.getStatusCode();
                            view.updataRes(add);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    private void getDanWei() {
        MachinelUpdateFragment view = (MachinelUpdateFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Both paging bounds are sent as empty strings here, whereas the bill-list request in
        // MachineWorkSignPresenter sends numbers.
        map.put("limitStart", "");
        map.put("limitEnd", "");
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDanWei(map)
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
                        // The response and its body are checked, but a null unit list inside a
                        // non-null body is still passed on to dataArrived.
                        if (danweiData != null && danweiData.getBody() != null) {
                            List<DanweiData.BodyBean.UnitSetVosBean> danwei = danweiData.getBody().getUnitSetVos();
                            view.dataArrived(danwei);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
