/*
 * Presenter that gets the project lists, QingDan lists, server time, stock and exam data over the
 * REST service, and posts a sign request. Each public contract method forwards to a private
 * worker. The worker reads form values from the attached MaterialExchangeFragment, builds a
 * parameter map with the SPTool token, and runs a Retrofit call on the IO scheduler, delivering
 * results on the main thread. Every subscription goes to the inherited addSubscribe. A status of
 * "1" routes the body to one fragment callback. doSign also saves the current form to a local
 * Signcache row before it posts. The class keeps no state of its own, so values are read fresh
 * from the fragment on each call.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MaterialExchangeFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DBStoreBean;
import com.fenvalix.projectmanager.model.bean.ExamRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.SignMaterialRes;
import com.fenvalix.projectmanager.presenter.contract.MaterialExchangeContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Signcache;
import www.hy.com.SigncacheDao;
import www.hy.com.User;

/**
 * Has no fields; everything a request needs comes from the fragment, the greenDAO session or
 * SPTool at the moment the worker runs.
 */
public class MaterialExchangePresenter extends MaterialExchangeContract.Presenter {

    /**
     * This and the other public overrides are one-line delegates; request building and result
     * routing live in the matching private do* worker.
     */
    @Override
    public void getQingDanName(String id) {
        doGetQingDanName(id);
    }

    @Override
    public void getInQingDanName(String projectId) {
        doGetInQingDanName(projectId);
    }

    @Override
    public void getServerTime() {
        doGetServerTimer();
    }

    @Override
    public void getQingDanTime() {
        doGetQingDanTime();
    }

    @Override
    public void getDBStore() {
        doGetDBStore();
    }

    @Override
    public void isExamNeeded() {
        doExamNeeded();
    }

    /**
     * Sends isExaminationNeeded for the project id the fragment holds and passes the boolean body
     * to onExamArrived; a null response or a status other than "1" only hides the loading
     * indicator.
     */
    private void doExamNeeded() {
        // The cast throws ClassCastException if any other contract view is attached; the local is
        // final so the anonymous Subscriber below can capture it.
        final MaterialExchangeFragment view = (MaterialExchangeFragment) getView();
        // Takes the first stored User row; an empty table makes get(0) throw
        // IndexOutOfBoundsException here, before showLoading, so neither a spinner nor a request
        // appears.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);//当前用户
        // The int tenant id is sent as its String form, e.g. 5 becomes "5".
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String,Object> params=new HashMap<>();
        // A missing token falls back to the empty string and the request is still sent.
        params.put("token", SPTool.getString("token",""));
        // belongId is the fixed literal "11", the same value doGetExamers sends.
        params.put("belongId","11");
        // getProName supplies the project id: fillSignCache stores the same getter in setProId,
        // while getProTrueName goes to setProName.
        params.put("projectId",view.getProName());
        params.put("tenantId",String.valueOf(tenantId));
        // subscribeOn(io) moves the network work off the caller's thread, and
        // observeOn(mainThread) makes every callback below touch the view on the main thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().isExaminationNeeded(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamRes>() {
                    @Override
                    public void onCompleted() {
                        // On success hideLoading runs twice, once in onNext and again here.
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The raw exception message is shown first, then the fixed network text on
                        // the next lines, so the fragment receives two onFailed calls per error.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ExamRes examRes) {
                        view.hideLoading();
                        if(null!=examRes){
                            String statusCode = examRes.getStatusCode();
                            // Calling equals on the literal lets a null statusCode simply fall
                            // through without an exception.
                            if ("1".equals(statusCode)) {
                                view.onExamArrived(examRes.isBody());
                            }
                        }
                    }
                });
        // Registering with addSubscribe hands the subscription to the presenter base instead of
        // dropping it.
        addSubscribe(subscription);
    }

    @Override
    public void getExamers() {
        doGetExamers();
    }

    /**
     * Sends the same four parameters as doExamNeeded to getExamers and passes the body to
     * onExamersArrived; doSign separately sends whatever view.getExamers() returns as userId.
     */
    private void doGetExamers() {
        final MaterialExchangeFragment view = (MaterialExchangeFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);//当前用户
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String,Object> params=new HashMap<>();
        params.put("token", SPTool.getString("token",""));
        params.put("belongId","11");
        params.put("projectId",view.getProName());
        params.put("tenantId",String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getExamers(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamersRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same double onFailed pattern as the exam check: raw message, then the
                        // fixed network text.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ExamersRes examRes) {
                        view.hideLoading();
                        if(null!=examRes){
                            String statusCode = examRes.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.onExamersArrived(examRes.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * Gets stock for the selected project, material, QingDan id and code. Any non-null response
     * ends in onOutStoreArrived: status "1" with body and materialStock present sends
     * getValidatestock(), otherwise 0. For example, status "0" gives 0, and status "1" with a null
     * materialStock also gives 0.
     */
    private void doGetDBStore() {
        final MaterialExchangeFragment view = (MaterialExchangeFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);//当前用户
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String,Object> params=new HashMap<>();
        params.put("token", SPTool.getString("token",""));
        params.put("projectId",view.getProName());
        // getMaterialId and getEncode are the same getters doSign sends as materialInfoId and
        // code, so stock and sign requests describe one material.
        params.put("materialInfoId",view.getMaterialId());
        params.put("buildDepartId",view.getQingDanId());
        params.put("tenantId",String.valueOf(tenantId));
        params.put("code",view.getEncode());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDBStore(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DBStoreBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the raw message is shown here, and onOutStoreArrived is not called,
                        // so the fragment keeps its previous stock value after an error.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(DBStoreBean cooks) {
                        view.hideLoading();
                        Log.i("TAG","onNext");
                        if(null!=cooks){
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            DBStoreBean.BodyBean body = cooks.getBody();
                            // Body is null-checked before it is dereferenced, so a status "1"
                            // reply without a body falls to the 0 branch.
                            if ("1".equals(statusCode)&&null!=body) {
                                DBStoreBean.BodyBean.MaterialStockBean materialStock = body.getMaterialStock();
                                if(null!=materialStock){
                                    view.onOutStoreArrived(materialStock.getValidatestock());
                                }else {
                                    view.onOutStoreArrived(0);
                                }
                            }else {
                                view.onOutStoreArrived(0);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Calls the same getServerTime endpoint with the same tenantId and token as doGetServerTimer;
     * the only difference is that the body goes to onQingDanTimeArrived.
     */
    private void doGetQingDanTime() {
        final MaterialExchangeFragment view = (MaterialExchangeFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);//当前用户
        int tenantId = user.getTenantId();

        // showLoading comes after the user lookup, so an empty User table throws before any
        // spinner is shown.
        view.showLoading();
        Map<String,Object> params=new HashMap<>();
        params.put("tenantId",String.valueOf(tenantId));
        params.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getServerTime(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        if(null!=serverTime){
                            String statusCode = serverTime.getStatusCode();
                            if ("1".equals(statusCode)) {
                                // Delivered on the main thread; non-"1" statuses and null
                                // responses are silently ignored apart from hiding the loader.
                                view.onQingDanTimeArrived(serverTime.getBody());
                            }
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends getServerTime and passes the body to onServerTimeArrived; it differs from
     * doGetQingDanTime only in that callback.
     */
    private void doGetServerTimer() {
        final MaterialExchangeFragment view = (MaterialExchangeFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);//当前用户
        int tenantId = user.getTenantId();

        view.showLoading();
        Map<String,Object> params=new HashMap<>();
        params.put("tenantId",String.valueOf(tenantId));
        params.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getServerTime(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        if(null!=serverTime){
                            String statusCode = serverTime.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(serverTime.getBody());
                            }
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getInProName() {
        doGetInProName();
    }

    @Override
    public void sign(int dayOrNight) {
        doSign(dayOrNight);
    }

    @Override
    public void getProName() {
        doGetProName();
    }

    /**
     * Sends selectProjectName with type "Y" and feeds the project models to inProNamesArrived; the
     * request is identical to doGetProName's, and only the receiving list differs.
     */
    private void doGetInProName() {
        final MaterialExchangeFragment view = (MaterialExchangeFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);//当前用户
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String,Object> params=new HashMap<>();
        params.put("token", SPTool.getString("token",""));
        params.put("type","Y");
        params.put("tenantId",String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG","onNext");
                        if(null!=cooks){
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)) {
                                // getBody() is dereferenced without a check; with RxJava 1's
                                // subscribe(Subscriber), a NullPointerException thrown in onNext
                                // is routed to onError, which shows its message.
                                view.inProNamesArrived(cooks.getBody().getProjectInfoModels());
                            }else {
                                // A non-"1" status shows the server's msg, and a null msg is
                                // passed through as is.
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends selectQingDanName for the given project with no paging keys and delivers the item bill
     * models to inQingDanListArrived. doGetQingDanName's request adds limitStart and limitEnd and
     * uses a different callback.
     */
    private void doGetInQingDanName(String projectId) {
        final MaterialExchangeFragment view = (MaterialExchangeFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);//当前用户
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String,Object> params=new HashMap<>();
        params.put("token", SPTool.getString("token",""));
        params.put("id",projectId);
        // searchStartTime is whatever the fragment's getQingDanTime returns at call time, so the
        // fragment must already hold that value when this runs.
        params.put("searchStartTime",view.getQingDanTime());
        params.put("tenantId",String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectQingDanNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG","onNext");
                        if(null!=cooks){
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)) {
                                // As with the project list, getBody() is assumed non-null when the
                                // status is "1".
                                view.inQingDanListArrived(cooks.getBody().getItemBillModels());
                            }else {
                                view.onFailed(msg);
                            }
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Copies the fragment's outgoing selections (project, QingDan, stakes, pricing and industry
     * codes) and the matching In selections into the given row. It mutates that row and returns
     * the same instance; it does not persist it.
     */
    private Signcache fillSignCache(Signcache cache,final MaterialExchangeFragment view){
        cache.setMaterialTypeName(view.getMaterialTypeName());
        cache.setMaterialTypeId(view.getMaterialType());
        cache.setProName(view.getProTrueName());
        cache.setProId(view.getProName());
        cache.setQingDanId(view.getQingDanId());
        cache.setQingDanName(view.getQingDanName());
        // The start and end stake getters are the same ones doSign sends as startpilenum and
        // endpilenum.
        cache.setStartStack(view.getOnSetStake());
        cache.setEndStack(view.getEndStake());
        cache.setProNameIn(view.getInProTrueName());
        cache.setProIdIn(view.getInProName());
        // The In QingDan id comes from getInDetailList, the same value doSign sends as
        // tBuildDepartId.
        cache.setQingDanIdIn(view.getInDetailList());
        cache.setQingDanNameIn(view.getInQingDanName());
        cache.setStartStackIn(view.getInFirstStake());
        cache.setEndStackIn(view.getInEndStake());

        cache.setPricingCode(view.getPricingCode());
        cache.setIndustryType(view.getIndustryTypeCode());

        cache.setPricingCodeIn(view.getPricingCodeIn());
        cache.setIndustryTypeIn(view.getIndustryTypeCodeIn());

        return cache;
    }

    /**
     * Saves the form to the local Signcache table first, then posts signBYMaterial. The greenDAO
     * update or insert runs synchronously on the calling thread and stays saved whether or not the
     * request succeeds.
     */
    private void doSign(int dayOrNight) {
        final MaterialExchangeFragment view = (MaterialExchangeFragment) getView();
        // This worker never reads the User table, so an empty user list does not stop it.
        view.showLoading();
        // Looks up rows whose Type is "cldb"; if any exist only the first is updated, so the table
        // is kept at one such row when it starts empty.
        List<Signcache> cache = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("cldb")).list();
        if(cache!=null&&cache.size()>0){
            Signcache cache1 = cache.get(0);
            cache1 = fillSignCache(cache1,view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(cache1);

        }else{
            Signcache cache1 = new Signcache();
            // The new row gets type "cldb" before insert so the next doSign finds and updates it
            // instead of inserting again.
            cache1.setType("cldb");
            cache1 = fillSignCache(cache1,view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(cache1);
        }


        Map<String,Object> params=new HashMap<>();
        params.put("token", SPTool.getString("token",""));
        params.put("projectId",view.getProName());
        params.put("materialInfoId",view.getMaterialId());
        params.put("buildDepartId",view.getQingDanId());
        // The tenant id comes from view.getTenantID() here, not from the stored User as in every
        // other worker.
        params.put("tenantId",view.getTenantID());
        params.put("code",view.getEncode());
        params.put("name",view.getName());
        params.put("unit",view.getUnit());
        params.put("unitprice",view.getPrice());
        params.put("total",view.getExitDBNum());
        params.put("materialtype",view.getMaterialType());
        // storagetype is the String "3" and actualtotal is sent as an empty string.
        params.put("storagetype",String.valueOf(3));
        params.put("actualtotal","");
        params.put("materialmodel",view.getNormNum());
        params.put("supplier",view.getProvider());
        params.put("startpilenum",view.getOnSetStake());
        params.put("endpilenum",view.getEndStake());
        // signeddate, updateat and createat each take a separate view.getTime() call.
        params.put("signeddate",view.getTime());
        params.put("updateat",view.getTime());
        params.put("createat",view.getTime());
        params.put("signedaddress",view.getAddress());
        params.put("latitude",view.getLatitude());
        params.put("longitude",view.getLongtitude());
        // The remark key carries the value of getCarNum.
        params.put("remark",view.getCarNum());
        // The t-prefixed keys carry the In selections, the same values fillSignCache stores in the
        // *In fields.
        params.put("tProjectId",view.getInProName());
        params.put("tBuildDepartId",view.getInDetailList());
        params.put("tStartpilenum",view.getInFirstStake());
        params.put("tEndpilenum",view.getInEndStake());
        params.put("createby",view.getCreater());
        params.put("userId",view.getExamers());
        // This request spells the key belongid in lower case, while the exam and examer requests
        // send belongId.
        params.put("belongid","11");
        params.put("contractCode",view.contractCode());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().signBYMaterial(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignMaterialRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the raw message is shown; the Signcache row saved above remains.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SignMaterialRes cooks) {
                        view.hideLoading();
                        Log.i("TAG","onNext");
                        if(null!=cooks){
                            // SignMaterialRes reports an int status, so it is compared numerically
                            // with 1 rather than with the string "1" used elsewhere.
                            int statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if (1==statusCode) {
                                // signSucceed is called only for status 1; any other code shows
                                // the server msg through onFailed.
                                view.signSucceed();
                            }else {
                                view.onFailed(msg);
                            }
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends the same type "Y" selectProjectName request as doGetInProName and delivers the project
     * models to proNamesArrived, the outgoing list.
     */
    private void doGetProName() {
        final MaterialExchangeFragment view = (MaterialExchangeFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);//当前用户
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String,Object> params=new HashMap<>();
        params.put("token", SPTool.getString("token",""));
        params.put("type","Y");
        params.put("tenantId",String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG","onNext");
                        if(null!=cooks){
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)) {
                                view.proNamesArrived(cooks.getBody().getProjectInfoModels());
                            }else {
                                // A non-"1" status surfaces the server's msg; a null response
                                // produces no callback besides hideLoading.
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Requests the QingDan list for the given id, with the fragment's QingDan time as
     * searchStartTime, and delivers the item bill models to onQingDanListArrived.
     */
    private void doGetQingDanName(String id) {
        final MaterialExchangeFragment view = (MaterialExchangeFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);//当前用户
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String,Object> params=new HashMap<>();
        params.put("token", SPTool.getString("token",""));
        params.put("id",id);
        params.put("searchStartTime",view.getQingDanTime());
        // limitStart 0 and limitEnd 10 go in as Integer values, not Strings; the Map of Object
        // lets them pass unconverted.
        params.put("limitStart",0);
        params.put("limitEnd",10);
        params.put("tenantId",String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectQingDanNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG","onNext");
                        if(null!=cooks){
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)) {
                                // Feeds the outgoing QingDan list, while doGetInQingDanName feeds
                                // inQingDanListArrived; the body is again assumed non-null on
                                // status "1".
                                view.onQingDanListArrived(cooks.getBody().getItemBillModels());
                            }else {
                                view.onFailed(msg);
                            }
                        }

                    }
                });
        // Registered like every other request, so all nine workers hand their subscriptions to the
        // same addSubscribe.
        addSubscribe(subscription);
    }
}
