/*
 * Drives the material outbound screen: each public contract method hands off to a private do*
 * method that reads its inputs from the MaterialJustOutFragment, builds a parameter map with the
 * saved token and a tenant id, and calls one Retrofit endpoint through HttpRestService. Requests
 * run on the RxJava io scheduler and results arrive on the Android main thread, where a status
 * code of "1" sends the body to a matching view callback. Before the exam check and before
 * signing, the current form selections are written to a local Signcache row keyed by a type
 * string. Every request shows the loading indicator first and hides it on next, completion or
 * error.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MaterialJustOutFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ExamRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.SignMaterialRes;
import com.fenvalix.projectmanager.presenter.contract.MaterialJustOutDbContract;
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
 * Keeps no state of its own; every call re-reads the view and the database, so each result depends
 * on the form values at the moment the call is made, and each do* method needs getView() to be a
 * MaterialJustOutFragment for its cast to succeed.
 */
public class MaterialJustOutPresenter extends MaterialJustOutDbContract.Presenter {


    @Override
    public void getQingDanName(String id) {
        doGetQingDanName(id);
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
    public void isExamNeeded() {
        doExamNeeded();
    }

    /**
     * Copies the ten form selections from the view onto the given row and returns that same
     * instance, so it serves both an existing row before update and a new row before insert; it
     * never sets the type, which the caller must do. The project id field takes getProName(), the
     * same value sent as projectId in requests, while the project name field takes
     * getProTrueName().
     */
    private Signcache fillSignCache(Signcache signcache, MaterialJustOutFragment view) {
        signcache.setMaterialTypeName(view.getMaterialTypeName());
        signcache.setMaterialTypeId(view.getMaterialType());
        signcache.setProName(view.getProTrueName());
        signcache.setProId(view.getProName());
        signcache.setQingDanId(view.getQingDanId());
        signcache.setQingDanName(view.getQingDanName());
        signcache.setStartStack(view.getOnSetStake());
        signcache.setEndStack(view.getEndStackNum());
        signcache.setPricingCode(view.getPricingCode());
        signcache.setIndustryType(view.getIndustryTypeCode());
        return signcache;
    }

    /**
     * Saves the form under the "clck" cache type, then asks the server whether an exam is needed
     * for the selected project; status "1" passes the boolean body to onExamArrived, while any
     * other status or a null response only hides the loader.
     */
    private void doExamNeeded() {
        MaterialJustOutFragment view = (MaterialJustOutFragment) getView();

        // Takes the tenant id from the first stored user row, so at least one user must be saved:
        // on an empty table get(0) throws IndexOutOfBoundsException before loading is even shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//数据库获取
        view.showLoading();

        // Upsert by type: when rows with this type already exist only the first one is overwritten
        // and updated, otherwise a new row is tagged with the type and inserted. The sign flow
        // uses a different type string, so the two snapshots never overwrite each other.
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("clck")).list();
        if (list != null && list.size() > 0) {
            Signcache signcache = fillSignCache(list.get(0), view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        } else {
            Signcache signcache = new Signcache();
            signcache.setType("clck");
            fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }


        // All values here are strings: tenantId is converted with String.valueOf, and belongId is
        // the same fixed literal used by getExamers and sign.
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("belongId", "12");
        params.put("projectId", view.getProName());
        params.put("tenantId", String.valueOf(tenantId));


        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets the callbacks below touch the fragment's views directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .isExaminationNeeded(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamRes>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // An error calls onFailed twice, first with the exception's message and then
                    // with a fixed network-failure text, and finally hides the loader.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    // On a normal success onNext is followed by onCompleted, so hideLoading runs
                    // twice and the view must tolerate repeated calls.
                    @Override
                    public void onNext(ExamRes examRes) {
                        view.hideLoading();
                        if (examRes != null) {
                            String statusCode = examRes.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.onExamArrived(examRes.isBody());
                            }
                        }
                    }
                });
        // Hands the subscription to addSubscribe from the contract's base presenter instead of
        // keeping it locally.
        addSubscribe(subscription);
    }

    @Override
    public void getExamers() {
        doGetExamers();
    }


    /**
     * Sends the same four parameters as the exam check but writes no cache row; on status "1" the
     * body goes to onExamersArrived, and other statuses give no callback beyond hiding the loader.
     */
    private void doGetExamers() {
        MaterialJustOutFragment view = (MaterialJustOutFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//数据库获取


        view.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("belongId", "12");
        params.put("projectId", view.getProName());
        params.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getExamers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamersRes>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ExamersRes examRes) {
                        view.hideLoading();
                        if (examRes != null) {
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
     * Calls the same getServerTime endpoint with the same tenantId and token as doGetServerTimer;
     * the only difference is that a successful body goes to onQingDanTimeArrived, so each answer
     * reaches a different view callback.
     */
    private void doGetQingDanTime() {
        MaterialJustOutFragment view = (MaterialJustOutFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//数据库获取


        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.onQingDanTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the server time and, for status "1", passes the body to onServerTimeArrived; other
     * statuses and null responses give no callback besides hiding the loader.
     */
    private void doGetServerTimer() {
        MaterialJustOutFragment view = (MaterialJustOutFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//数据库获取


        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);

    }

    /**
     * dayOrNight is not checked here; whatever int is given is sent as its string form in
     * materialflag, for example 1 becomes "1".
     */
    @Override
    public void sign(int dayOrNight) {
        doSign(dayOrNight);
    }

    @Override
    public void getProName() {
        doGetProName();
    }

    /**
     * Saves the form under the "clzrzk" cache type and then posts the full outbound record. Unlike
     * the other requests it takes the tenant id from view.getTenantID() and never queries the user
     * table, so it does not depend on a stored user.
     */
    private void doSign(int dayOrNight) {
        MaterialJustOutFragment view = (MaterialJustOutFragment) getView();
        view.showLoading();

        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("clzrzk")).list();
        if (list != null && list.size() > 0) {
            Signcache signcache = fillSignCache(list.get(0), view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        } else {
            Signcache signcache = new Signcache();
            signcache.setType("clzrzk");
            fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }


        // Every value comes from the form at call time and nothing is validated here before
        // sending.
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("projectId", view.getProName());
        // materialInfoId and storagetype are fixed, 111 as an Integer and "5" as a String; the map
        // holds Object values, so these mixed types reach the service exactly as given.
        params.put("materialInfoId", 111);
        params.put("buildDepartId", view.getQingDanId());
        params.put("tenantId", view.getTenantID());
        params.put("code", view.getEncode());
        params.put("name", view.getName());
        params.put("unit", view.getUnit());
        params.put("unitprice", view.getPrice());
        params.put("total", view.getOutDBNum());


        params.put("materialtype", view.getMaterialType());
        params.put("materialflag", String.valueOf(dayOrNight));
        params.put("storagetype", String.valueOf(5));

        // Fields with no form input are sent as empty strings instead of being left out, so these
        // keys are always present in the request.
        params.put("actualtotal", "");
        params.put("materialmodel", view.getNormNum());
        params.put("supplier", view.getProvider());
        params.put("actualconstructsite", "");
        params.put("startpilenum", view.getOnSetStake());
        params.put("endpilenum", view.getEndStackNum());
        // The signed, updated and created dates all come from view.getTime().
        params.put("signeddate", view.getTime());
        params.put("updateat", view.getTime());
        params.put("createat", view.getTime());
        params.put("signedaddress", view.getAddress());
        params.put("latitude", view.getLatitude());
        params.put("longitude", view.getLongtitude());


        // The car number is sent as remark, and the chosen examers are sent as userId.
        params.put("remark", view.getCarNum());
        params.put("tProjectId", "");
        params.put("tBuildDepartId", "");
        params.put("tActualconstructsite", "");
        params.put("tStartpilenum", "");
        params.put("tEndpilenum", "");
        params.put("createby", view.getCreater());
        params.put("userId", view.getExamers());
        params.put("belongid", "12");
        params.put("contractCode", view.contractCode());


        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .signBYMaterial(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignMaterialRes>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // Unlike the lookup requests, a sign error reports only the exception message
                    // and adds no fixed network text.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    // Here the status code is an int compared with 1; any other code shows the
                    // server's msg through onFailed, and a null response only hides the loader.
                    @Override
                    public void onNext(SignMaterialRes cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            int statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if (1 == statusCode) {

                                view.signSucceed();
                            } else {
                                view.onFailed(msg);
                            }

                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the project list with a fixed type "Y"; on status "1" the body's project models go to
     * proNamesArrived, otherwise the server message goes to onFailed.
     */
    private void doGetProName() {
        MaterialJustOutFragment view = (MaterialJustOutFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//数据库获取


        view.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("type", "Y");
        params.put("tenantId", String.valueOf(tenantId));


        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {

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
                    public void onNext(SelectProjectNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)) {

                                view.proNamesArrived(cooks.getBody().getProjectInfoModels());
                            } else {
                                view.onFailed(msg);
                            }

                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Requests the list for the given id, filtered by the view's getQingDanTime() as
     * searchStartTime, with a fixed window of limitStart 0 and limitEnd 10, so every call asks for
     * the same window. On status "1" the body's item list goes to onQingDanListArrived, otherwise
     * the message goes to onFailed.
     */
    private void doGetQingDanName(String id) {
        MaterialJustOutFragment view = (MaterialJustOutFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//数据库获取

        view.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("id", id);
        params.put("searchStartTime", view.getQingDanTime());
        params.put("limitStart", 0);
        params.put("limitEnd", 10);
        params.put("tenantId", String.valueOf(tenantId));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectQingDanName(params)
                .subscribeOn(Schedulers.io())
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
                    public void onNext(SelectQingDanNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)) {

                                view.onQingDanListArrived(cooks.getBody().getItemBillModels());
                            } else {
                                view.onFailed(msg);
                            }

                        }
                    }
                });
        addSubscribe(subscription);
    }
}
