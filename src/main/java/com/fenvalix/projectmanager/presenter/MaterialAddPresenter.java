/*
 * Sends a new material record and loads the unit list (the UnitSetVos entries) for the material
 * add fragment. The two contract methods only delegate, addProjectMember to add() and selectUnit
 * to getDanWei(). Both helpers show the fragment's loading indicator and read the tenant from the
 * first stored user row and the token from SPTool. Each then calls a Retrofit endpoint on the io
 * scheduler and delivers the result on the main thread, and every callback hides the loading
 * indicator again.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MaterialAddFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.presenter.contract.MaterialAddContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MaterialAddPresenter extends MaterialAddContract.Presenter {
    /**
     * Despite its name, this posts the material fields through add(); no project member data is
     * sent.
     */
    @Override
    public void addProjectMember() {
        add();
    }

    @Override
    public void selectUnit() {
        getDanWei();
    }

    private void add() {
        final MaterialAddFragment view = getView();
        view.showLoading();
        // createby and updateby both come from the USER_ID preference, so -1 is sent for both when
        // it is missing.
        int createbyId = SPTool.getInt("USER_ID", -1);
        final List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty user table makes get(0) throw IndexOutOfBoundsException before the request is
        // built.
        int tenantId = user.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        // Each view value goes through String.valueOf, so a null field is sent as the text "null"
        // and a number as its digits, e.g. a getter returning 12 sends "12"; contractCode and
        // tenantId are put without conversion.
        map.put("name", String.valueOf(view.getMaterialName()));
        map.put("type", String.valueOf(view.getType()));
        map.put("unit", String.valueOf(view.getUnitId()));
        map.put("materialmodel", String.valueOf(view.getMoudle()));
        map.put("price", String.valueOf(view.getPrice()));
        map.put("innerprice", String.valueOf(view.getInnerPrice()));
        map.put("supplier", String.valueOf(view.getSupplier()));
        map.put("tenantId", tenantId);
        map.put("createby", String.valueOf(createbyId));
        map.put("updateby", String.valueOf(createbyId));
        map.put("contractCode", view.getContractCode());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .addMessage(
                        map)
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
                        // hideLoading runs here and again in onCompleted; the status code string
                        // is passed to addRes as received, so the fragment decides what counts as
                        // success.
                        view.hideLoading();
                        if (backData != null) {
                            String add = backData.getStatusCode();
                            view.addRes(add);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getDanWei() {
        final MaterialAddFragment view = getView();
        view.showLoading();
        final List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        // limitStart and limitEnd are sent as empty strings rather than numbers, and the tenant is
        // sent as text.
        map.put("limitStart", "");
        map.put("limitEnd", "");
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getDanWei(
                        map)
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
                        // Only the UnitSetVos list inside a non-null body reaches dataArrived, and
                        // that list can still be null.
                        if (danweiData != null && danweiData.getBody() != null) {
                            List<DanweiData.BodyBean.UnitSetVosBean> danwei = danweiData.getBody().getUnitSetVos();
                            view.dataArrived(danwei);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
