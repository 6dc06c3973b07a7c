/*
 * Sends an edited material record to the server and loads the list of units for the edit form.
 * Both requests read the token from SPTool and the tenant id from the first locally stored User.
 * They run on the io scheduler, report back to MaterialUpdateFragment on the main thread and pass
 * the subscription to addSubscribe. The two public contract methods only delegate to the private
 * add and getDanWei.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MaterialUpdateFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.presenter.contract.MaterialUpdateContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/*更新*/
public class MaterialUpdatePresenter extends MaterialUpdateContract.Presenter {
    @Override
    public void addProjectMember() {
        add();
    }

    @Override
    public void selectUnit() {
        getDanWei();
    }

    /**
     * Posts the edited fields for the material id given by the view. A User row must exist and the
     * view must be a MaterialUpdateFragment, otherwise the opening lines throw.
     */
    private void add() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        // updateby comes from the USER_ID preference; when none was stored, the default -1 is sent
        // as the text -1.
        int createbyId = SPTool.getInt("USER_ID", -1);
        MaterialUpdateFragment view = (MaterialUpdateFragment) getView();
        view.showLoading();

        Map<String, Object> add = new HashMap<>();
        add.put("id", view.getMaterialId());
        // Each form value passes through String.valueOf, so whatever type a getter returns reaches
        // the map as a String. Only id and contractCode are put as returned.
        add.put("name", String.valueOf(view.getMaterialName()));
        add.put("type", String.valueOf(view.getType()));
        add.put("unit", String.valueOf(view.getUnitId()));
        add.put("materialmodel", String.valueOf(view.getMoudle()));
        add.put("price", String.valueOf(view.getPrice()));
        add.put("innerprice", String.valueOf(view.getInnerPrice()));
        add.put("supplier", String.valueOf(view.getSupplier()));
        add.put("updateby", String.valueOf(createbyId));
        add.put("contractCode",view.contractCode());
        add.put("tenantId", String.valueOf(tenantId));
        add.put("token",SPTool.getString("token",""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .updateMessage(add).subscribeOn(Schedulers.io())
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
                    public void onNext(BackData data) {
                        view.hideLoading();
                        if (data != null){
                            // The raw status code goes to updataRes whatever its value, leaving
                            // the view to decide between success and failure. A null reply only
                            // hides the loading indicator.
                            String add = data.getStatusCode();
                            view.updataRes(add);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Loads the units offered by selectUnit for the tenant.
     */
    private void getDanWei() {
        MaterialUpdateFragment view = (MaterialUpdateFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> add = new HashMap<>();
        // limitStart and limitEnd are sent as empty strings instead of numbers.
        add.put("limitStart", "");
        add.put("limitEnd", "");
        add.put("tenantId", String.valueOf(tenantId));
        add.put("token",SPTool.getString("token",""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getDanWei(add).subscribeOn(Schedulers.io())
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
                        // Units are delivered only when both the reply and its body exist. The
                        // list inside may still be null and is passed on as it is.
                        if (danweiData != null && danweiData.getBody() != null){
                            List<DanweiData.BodyBean.UnitSetVosBean> danwei = danweiData.getBody().getUnitSetVos();
                            view.dataArrived(danwei);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
