/*
 * Implements the add/edit material presenter. Each of its four methods reads the tenant id from
 * the first locally stored user and builds a parameter map from the fragment's getters plus the
 * saved token. It then calls one HTTP endpoint on an IO thread and delivers the result to the
 * fragment on the main thread. add creates a record, edit updates the record given by getItemId,
 * selectUnit loads the unit list and getDetails loads an existing record; every call shows the
 * loading indicator before the request goes out.
 */
package com.fenvalix.projectmanager.projectmessage.materialmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.DetailsData;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewAddMaterialFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class NewAddMaterialPresenter extends NewAddMaterialContract.Presenter {


    /**
     * Creates a material record. The project id comes from preferences (0 if none is saved) and
     * the creator id from "USER_ID" (-1 if none is saved); that one id fills both createby and
     * updateby. Unlike edit, projectId and tenantId go into the map as ints, not strings.
     */
    @Override
    public void add() {
        // The cast needs the attached view to be a NewAddMaterialFragment; any other BaseView
        // implementation throws ClassCastException here, before any request is made.
        final NewAddMaterialFragment view = (NewAddMaterialFragment) getView();
        view.showLoading();
        int projectId =SPTool.getInt("id",0);
        int createbyId = SPTool.getInt("USER_ID", -1);
        // Precondition: at least one user row exists locally. With an empty table, get(0) throws
        // IndexOutOfBoundsException after showLoading has already run.
        List<User> preV = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //租住Id
        int tenantId = preV.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", projectId);
        // String.valueOf turns a null field into the literal text "null", whereas contractCode
        // below is put as returned and can stay null.
        map.put("name", String.valueOf(view.getMaterialName()));
        map.put("type", String.valueOf(view.getType()));
        map.put("unit", String.valueOf(view.getUnitId()));
        map.put("materialmodel", String.valueOf(view.getMoudle()));
        map.put("price", String.valueOf(view.getPrice()));
        map.put("supplier", String.valueOf(view.getSupplier()));
        map.put("tenantId", tenantId);
        map.put("createby", String.valueOf(createbyId));
        map.put("updateby", String.valueOf(createbyId));
        map.put("contractCode", view.getContractCode());
        map.put("token", SPTool.getString("token", ""));
        // The request runs on Schedulers.io and the callbacks run on the Android main thread, so
        // the fragment can update its UI directly inside them.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().addMessage(map)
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

                        // Only the throwable's message reaches onFailed, and that message can be
                        // null for exceptions created without one.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData data) {
                        // hideLoading runs here and again in onCompleted or onError, so the
                        // indicator is cleared whichever way the stream ends.
                        view.hideLoading();
                        // A null response is dropped, so addRes only ever receives a non-null
                        // BackData.
                        if (data != null) {
                            view.addRes(data);
                        }
                    }
                });
        // The subscription is handed to BasePresenter's addSubscribe along with the presenter's
        // other requests.
        addSubscribe(rxSubscription);
    }

    /**
     * Loads the tenant's unit list, sending empty limitStart and limitEnd values. dataArrived gets
     * the body's unitSetVos only when both the response and its body are non-null.
     */
    @Override
    public void selectUnit() {
        final NewAddMaterialFragment view = (NewAddMaterialFragment) getView();
        view.showLoading();

        List<User> preV = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //租住Id
        int tenantId = preV.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart","");
        map.put("limitEnd", "");
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getDanWei(map)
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
                    public void onNext(DanweiData data) {
                        view.hideLoading();
                        if (data != null && data.getBody() != null) {
                            List<DanweiData.BodyBean.UnitSetVosBean> danwei=data.getBody().getUnitSetVos();
                            view.dataArrived(danwei);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Fetches one existing record, chosen by getItemId, to fill the form for editing.
     */
    @Override
    public void getDetails() {
        final NewAddMaterialFragment view = (NewAddMaterialFragment) getView();
        view.showLoading();

        List<User> preV = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //租住Id
        int tenantId = preV.get(0).getTenantId();
        // Looks up the locally stored function named "人材机信息"; when none exists, functionId is left
        // out of the request instead of being sent empty.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("人材机信息")).unique();

        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        if (manage != null) {
            map.put("functionId", manage.getId().intValue());
        }
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DetailsData>() {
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
                    public void onNext(DetailsData data) {
                        view.hideLoading();
                        if (data != null && data.getBody() != null) {
                            view.dataDetailsArrived(data);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Updates the record given by getItemId with the same form fields as add. It sends no
     * projectId or createby, and sends tenantId as a string. The tenant lookup runs before
     * showLoading, so an empty user table fails before the indicator appears.
     */
    @Override
    public void edit() {
        List<User> preV = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //租住Id
        int tenantId = preV.get(0).getTenantId();
        int createbyId = SPTool.getInt("USER_ID", -1);

        final NewAddMaterialFragment view = (NewAddMaterialFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("name", String.valueOf(view.getMaterialName()));
        map.put("type", String.valueOf(view.getType()));
        map.put("unit", String.valueOf(view.getUnitId()));
        map.put("materialmodel", String.valueOf(view.getMoudle()));
        map.put("price", String.valueOf(view.getPrice()));
        map.put("supplier", String.valueOf(view.getSupplier()));
        map.put("updateby", String.valueOf(createbyId));
        map.put("contractCode", view.getContractCode());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().updateMessage(map)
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
                    public void onNext(BackData data) {
                        view.hideLoading();
                        if (data != null) {
                            // Edit results go to updataRes, which keeps them apart from the addRes
                            // path.
                            view.updataRes(data);
                        }
                    }
                });
        addSubscribe(rxSubscription);

    }

}
