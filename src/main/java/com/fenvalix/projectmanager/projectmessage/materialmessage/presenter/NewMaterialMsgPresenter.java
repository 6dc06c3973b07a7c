/*
 * Presenter for the material-message fragment: it turns fragment state into parameter maps and
 * sends five kinds of request through the shared Retrofit service, namely list fetch, delete,
 * day/night status, server time and function authorisation. Each request carries the stored login
 * token, and all but the day/night request also carry the tenant id of the first User row in the
 * local database. Each call runs on the IO scheduler and delivers its callbacks on the Android
 * main thread, where results or error messages go straight back into the fragment. Every
 * subscription is handed to addSubscribe so the base presenter holds it.
 */
package com.fenvalix.projectmanager.projectmessage.materialmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.projectmessage.materialmessage.NewMaterialMsgFragment;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewMaterialMsgPresenter extends NewMaterialMsgContract.Presenter {

    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    @Override
    public void getMaterial() {
        // Contract entry point; list loading is done by mateial.
        mateial();
    }

    @Override
    public void delete() {
        // The view is cast to the concrete fragment and kept final so the anonymous subscriber can
        // call back into it after the response arrives.
        final NewMaterialMsgFragment view = (NewMaterialMsgFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The tenant id comes from the first locally stored User, so at least one row must exist;
        // with an empty table get(0) throws before any request is sent.
        int tenantId = users.get(0).getTenantId();
        // Loading is shown before the call and cleared in onNext, onCompleted and onError, so a
        // success hides it twice and a failure once.
        view.showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        // The int item id is sent under the key list; tenantId is sent as a String here but as an
        // int in mateial and getFuctionFlag.
        params.put("list", view.getItemId());
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
        // delivers all three callbacks on the UI thread where the fragment methods are called.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .delectMessage(params)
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
                        // A null response skips deleteRes; only the loading indicator is cleared.
                        if (backData != null) {
                            view.deleteRes(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    public void mateial() {
        final NewMaterialMsgFragment view = (NewMaterialMsgFragment) getView();
        if (loadingShow) {
        }
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", 0);
        params.put("limitStart", view.getStartLimit());
        // limitStart is the string offset the view reports, while limitEnd is always 20; for an
        // offset of "40" the request carries limitStart "40" and limitEnd 20.
        params.put("limitEnd", 20);
        params.put("type", view.getType());
        params.put("tenantId", tenantId);
        params.put("searchName", view.getSearchName());

        // An empty project string leaves projectIds out of the request; getProjects must not
        // return null, since equals is called on its result.
        if(!view.getProjects().equals("")){
            params.put("projectIds", view.getProjects());
        }
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialMachineOilData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {

                        // This request never shows a loading indicator, so an error only reports
                        // the exception message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MaterialMachineOilData materialMachineOilData) {
                        // Only a response with a non-null body reaches the view; anything else is
                        // dropped without a message.
                        if (materialMachineOilData != null && materialMachineOilData.getBody() != null) {
                            view.materialArrived(materialMachineOilData);

                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void getDayOrNightStatus() {
        final NewMaterialMsgFragment view = (NewMaterialMsgFragment) getView();
        Map<String, Object> params = new HashMap<String, Object>();
        // Unlike the other requests this one sends no tenant id: the view's type goes as name and
        // its item id as projectMemberId.
        params.put("name", view.getType());
        params.put("projectMemberId", view.getItemId());
        params.put("searchStartTime", DateUtils.getCurrentDate());//当前日期
        params.put("signeddate", view.getTime());
        params.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getDayOrNightStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(RequestStatusBean workerData) {
                        // The response is forwarded without a null check.
                        view.getDayOrNightStatusResponse(workerData);
                    }

                });

        addSubscribe(subscription);
    }


    @Override
    public void doGetServerTimer() {
        final NewMaterialMsgFragment view = (NewMaterialMsgFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getServerTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failure is reported twice: first the exception's own message, then a
                        // fixed message asking the user to check the network.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            // Only status code "1" forwards the body; writing "1".equals keeps a
                            // null status code from throwing, and any other code is ignored
                            // without feedback.
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(serverTime.getBody());
                            }
                        }

                    }
                });

        addSubscribe(subscription);
    }
    @Override
    public void getFuctionFlag() {
        final NewMaterialMsgFragment view = (NewMaterialMsgFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();

        Map<String, Object> params = new HashMap<>();
        // The view's type picks the function name: 材料 (material) maps to 材料信息, 油料 (oil) to 油料信息
        // and 设备 (equipment) to 机械信息; any other type sends no name at all, and a null type throws
        // here.
        if(view.getType().equals("材料")){
            params.put("name", "材料信息");
        }else if(view.getType().equals("油料")){
            params.put("name", "油料信息");
        }else if(view.getType().equals("设备")){
            params.put("name", "机械信息");
        }

        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(params)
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
                        // hideLoading runs here and again in onCompleted, so a successful lookup
                        // clears the indicator twice.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });

        addSubscribe(subscription);
    }
}
