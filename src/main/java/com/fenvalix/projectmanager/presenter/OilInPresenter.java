/*
 * Presenter behind the oil intake screen: each public contract method forwards to a private worker
 * that reads values from the OilInFragment view, builds a parameter map with the stored token, and
 * sends one Retrofit call through HttpRestService. Requests run on the io scheduler and callbacks
 * come back on the Android main thread, where the worker hides the loading indicator and, on a
 * success status, passes the response body to the matching view callback. The view's current
 * selections are the shared input, so they must be set before the call that reads them; for
 * example, a project must be chosen before isExamNeeded, getExamers or sign. Signing also writes a
 * local Signcache row before its request is sent.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.OilInFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ExamRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.OilSignRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.presenter.contract.OilInConstruct;
import com.fenvalix.projectmanager.utils.DateCalculator;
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
 * Implements the OilInConstruct contract. getView() must return an OilInFragment, because every
 * worker casts it to that type and would throw ClassCastException otherwise.
 */
public class OilInPresenter extends OilInConstruct.Presenter {

    @Override
    public void getQingDanName(String id) {
        doGetQingDanName(id);
    }

    @Override
    public void getServerTime() {
        doGetServerTimer();
    }

    @Override
    public void isExamNeeded() {
        doExamNeeded();
    }

    /**
     * Queries the isExaminationNeeded endpoint for the selected project and hands the boolean body
     * to onExamArrived. A null response, or any status other than "1", only clears the loading
     * indicator and tells the view nothing.
     */
    private void doExamNeeded() {

        final OilInFragment view = (OilInFragment) getView();
        // Tenant id comes from the first stored User row, so at least one user must be stored. On
        // an empty table, get(0) throws IndexOutOfBoundsException before loading is even shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // belongId is a fixed "14" in both exam requests; the sign request sends the same value
        // under the lowercase key belongid.
        map.put("belongId", "14");
        // getProName returns the selected project's id, not its display name: fillSignCache stores
        // this value as proId and takes the name from getProTrueName.
        map.put("projectId", view.getProName());
        map.put("tenantId", String.valueOf(tenantId));

        // subscribeOn moves the network call off the main thread, and observeOn brings every
        // callback back to it so the view can be updated directly.
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .isExaminationNeeded(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is shown to the user twice, first as the raw exception message
                        // and then as a fixed message asking them to check the network.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ExamRes examRes) {
                        // hideLoading runs here and again in onCompleted, so loading ends as soon
                        // as a response arrives, before completion is signalled.
                        view.hideLoading();
                        if (null != examRes) {
                            String statusCode = examRes.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.onExamArrived(examRes.isBody());
                            }
                        }
                    }
                });
        // The subscription is passed to addSubscribe, inherited from OilInConstruct.Presenter;
        // each worker does the same with its own request.
        addSubscribe(subscription);

    }

    @Override
    public void getExamers() {
        doGetExamers();
    }

    /**
     * Sends the same four fields as doExamNeeded to getExamers. On status "1" the body goes to
     * onExamersArrived; other statuses are dropped silently once loading is hidden.
     */
    private void doGetExamers() {
        final OilInFragment view = (OilInFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("belongId", "14");
        map.put("projectId", view.getProName());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getExamers(map)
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
                    if (null != examRes) {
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
     * Sends only the tenant id and token. On status "1" the server's time body is passed to
     * onServerTimeArrived; the failure path matches the exam requests.
     */
    private void doGetServerTimer() {
        final OilInFragment view = (OilInFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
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

                        if (null != serverTime) {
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
    public void sign(int dayOrNight) {
        doSignPro(dayOrNight);
    }

    @Override
    public void getProName() {
        doGetProName();
    }

    /**
     * Copies the view's project name and id, QingDan id and name, onset stake, pricing code and
     * industry type into the given row. It returns the same instance so callers can go straight on
     * to insert or update. The row's type is left untouched and must be set by the caller.
     */
    private Signcache fillSignCache(Signcache signcache, OilInFragment view) {
        signcache.setProName(view.getProTrueName());
        signcache.setProId(view.getProName());
        signcache.setQingDanId(view.getQingDanId());
        signcache.setQingDanName(view.getQingDanName());
        signcache.setStartStack(view.getOnSetStake());
        signcache.setPricingCode(view.getPricingCode());
        signcache.setIndustryType(view.getIndustryTypeCode());
        return signcache;
    }

    /**
     * Saves the current selection to the local Signcache table, then submits the intake record
     * through oilSign. The cache write happens before the request and stays in place whether the
     * request succeeds or fails.
     */
    private void doSignPro(int dayOrNight) {
        final OilInFragment view = (OilInFragment) getView();
        view.showLoading();
        // Cached rows are found by the type "ylrk". Only the first match is refreshed, so any
        // further rows with that type stay as they were.
        List<Signcache> signcacheList = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().
                where(SigncacheDao.Properties.Type.eq("ylrk")).list();
        if (signcacheList != null && signcacheList.size() > 0) {
            Signcache signcache = fillSignCache(signcacheList.get(0), view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        } else {
            // 没有数据，那么插入
            Signcache signcache = new Signcache();
            // The type has to be set before insert so that the next sign finds this row by "ylrk"
            // and updates it instead of inserting a second one.
            signcache.setType("ylrk");
            signcache = fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }

        Map<String, Object> map = new HashMap<>();

        map.put("remark", view.getExPlain());
        map.put("signedaddress", view.getAddress());
        map.put("latitude", view.getLatitude());
        map.put("longitude", view.getLongtitude());
        map.put("contractCode", view.contractCode());
        // One timestamp from the view fills createat, updateat and signeddate, so the three fields
        // always carry the same value.
        map.put("updateat", view.getCreateTime());
        map.put("createat", view.getCreateTime());

        map.put("materialInfoId", view.getOilId());
        // Here the tenant id comes from the view, whereas the query requests read it from the
        // first stored User row.
        map.put("tenantId", view.getTenantId());
        map.put("code", view.getOilEncode());
        map.put("name", view.getOilName());
        map.put("unit", view.getUnit());
        map.put("unitprice", view.getPrice());
        // total is the quantity the view reports through getOutDBNum.
        map.put("total", view.getOutDBNum());

        map.put("belongid", "14");
        map.put("userId", view.getExamers());
        // signedtype and storagetype are fixed at 0. Only signedflag varies, carrying the
        // dayOrNight argument unchanged.
        map.put("signedtype", 0);
        map.put("signeddate", view.getCreateTime());
        map.put("projectId", view.getProName());
        map.put("signedflag", dayOrNight);
        map.put("materialmodel", view.getNormNum());
        map.put("supplier", view.getSupplier());
        map.put("storagetype", 0);
        // The token is read from SPTool with an empty-string default, so a missing token still
        // sends the key, with an empty value.
        map.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .oilSign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilSignRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the exam and server-time requests, a failed sign shows only the
                        // exception message, with no added network hint.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(OilSignRes oilSignRes) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (null != oilSignRes) {
                            // The sign response's status is an int compared with 1, while the
                            // query responses compare the string "1". Any other value shows the
                            // server's msg through onFailed.
                            int statusCode = oilSignRes.getStatusCode();
                            String msg = oilSignRes.getMsg();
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

    private void doSign(int dayOrNight) {
        final OilInFragment view = (OilInFragment) getView();
        view.showLoading();
        List<Signcache> signcacheList = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().
                where(SigncacheDao.Properties.Type.eq("ylrk")).list();
        if (signcacheList != null && signcacheList.size() > 0) {
            Signcache signcache = fillSignCache(signcacheList.get(0), view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        } else {
            // 没有数据，那么插入
            Signcache signcache = new Signcache();
            signcache.setType("ylrk");
            signcache = fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProName());
        map.put("buildDepartId", view.getQingDanId());
        map.put("materialInfoId", view.getOilId());
        map.put("tenantId", view.getTenantId());
        map.put("code", view.getOilEncode());
        map.put("name", view.getOilName());

        map.put("unit", view.getUnit());
        map.put("unitprice", view.getPrice());
        map.put("createat", view.getCreateTime());
        map.put("updateat", view.getCreateTime());
        map.put("total", view.getOutDBNum());
        map.put("signedflag", dayOrNight);
        map.put("signedtype", 0);
        map.put("storagetype", 0);
        map.put("materialmodel", view.getNormNum());
        map.put("signeddate", view.getCreateTime());
        map.put("startpilenum", view.getOnSetStake());
        map.put("endpilenum", "");
        map.put("tProjectId", "");
        map.put("tBuildDepartId", "");
        map.put("signedaddress", view.getAddress());
        map.put("latitude", view.getLatitude());
        map.put("longitude", view.getLongtitude());
        map.put("supplier", view.getSupplier());
        map.put("tStartpilenum", "");
        map.put("tEndpilenum", "");
        map.put("createby", SPTool.getInt("USER_ID", -1));
        map.put("userId", view.getExamers());
        map.put("belongid", "14");
        map.put("remark", view.getExPlain());
        map.put("contractCode", view.contractCode());
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .oilSign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilSignRes>() {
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
                    public void onNext(OilSignRes oilSignRes) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (null != oilSignRes) {
                            int statusCode = oilSignRes.getStatusCode();
                            String msg = oilSignRes.getMsg();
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
     * Fetches the tenant's project list with type "Y" and passes the body's projectInfoModels to
     * proNamesArrived. A status other than "1" shows the server message.
     */
    private void doGetProName() {
        final OilInFragment view = (OilInFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("type", "Y");
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .selectProjectName(map)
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
                    public void onNext(SelectProjectNameData projectNameData) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (null != projectNameData) {
                            String statusCode = projectNameData.getStatusCode();
                            String msg = projectNameData.getMsg();
                            if ("1".equals(statusCode)) {
                                // A status of "1" is taken to mean getBody() is present; the body
                                // is dereferenced here without a null check.
                                view.proNamesArrived(projectNameData.getBody().getProjectInfoModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);


    }

    /**
     * Loads the QingDan list for the given id. It sends limitStart 0, limitEnd 10 and the current
     * time from DateCalculator as searchStartTime.
     */
    private void doGetQingDanName(String id) {
        final OilInFragment view = (OilInFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", id);
        // The search start time is taken when the request is built, so two calls made at different
        // moments send different values.
        map.put("searchStartTime", DateCalculator.getCurrentTime());
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", String.valueOf(tenantId));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .selectQingDanName(map)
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
                    public void onNext(SelectQingDanNameData qingDanNameData) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (null != qingDanNameData) {
                            String statusCode = qingDanNameData.getStatusCode();
                            String msg = qingDanNameData.getMsg();
                            if ("1".equals(statusCode)) {
                                // On status "1" the body's itemBillModels reach
                                // onQingDanListArrived. Any other status shows the server message,
                                // and a null response only hides loading.
                                view.onQingDanListArrived(qingDanNameData.getBody().getItemBillModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
