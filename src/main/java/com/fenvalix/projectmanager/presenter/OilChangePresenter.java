/*
 * Presenter for a screen that moves material from an outbound project and bill to an inbound one.
 * It loads project lists, bill lists, available stock, approvers, whether approval is required and
 * the server time, and it submits the transfer sign. Each public contract method forwards to a
 * private do* method. That method casts the view to OilChangeFragment, shows loading, builds a
 * parameter map from the saved token and the fragment's getters, runs the request on the io
 * scheduler and observes on the Android main thread. Results return only through fragment
 * callbacks, so the fragment must already hold the selections each request reads.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.OilChangeFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DBStoreBean;
import com.fenvalix.projectmanager.model.bean.ExamRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.OilSignRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.presenter.contract.OilChangeContract;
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
 * Holds no fields of its own; all state used here lives in the fragment, the greenDAO session and
 * the SPTool preferences, and every subscription goes to the inherited addSubscribe.
 */
public class OilChangePresenter extends OilChangeContract.Presenter {

    /**
     * The id is the outbound project id; it is sent as "id" to the paged bill query in
     * doGetQingDanName.
     */
    @Override
    public void getQingDanName(String id) {
        doGetQingDanName(id);
    }

    @Override
    public void getServerTime() {
        doGetServerTimer();
    }

    @Override
    public void getDBStore() {
        doGetDBStore();
    }

    /**
     * Asks for the stock still available for the chosen material in the outbound project and bill.
     * The request is keyed by project id, material id, bill id, tenant and material code. Whenever
     * a response object arrives, the fragment always gets a double through onOutStoreArrived: the
     * validated stock on success, otherwise 0.0.
     */
    private void doGetDBStore() {
        OilChangeFragment oilChangeFragment = (OilChangeFragment) getView();
        // The tenant id comes from the first stored User row, so at least one user must be stored;
        // get(0) on an empty list throws IndexOutOfBoundsException before loading is shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        oilChangeFragment.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", oilChangeFragment.getProName());
        map.put("materialInfoId", oilChangeFragment.getMaterialID());
        map.put("buildDepartId", oilChangeFragment.getQingDanId());
        // The tenant id is converted to a String here, as in every request except doSign, which
        // passes the fragment's own value unchanged.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("code", oilChangeFragment.getOilEncode());
        // Network work runs on Schedulers.io and the callbacks run on the main thread, so the
        // subscriber can call fragment UI methods directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .oilStore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DBStoreBean>() {
                    // Loading is hidden in onNext, onCompleted and onError alike, so the indicator
                    // clears however the stream ends; a successful call therefore hides it twice.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        oilChangeFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onNext(DBStoreBean oilSignRes) {
                        oilChangeFragment.hideLoading();
                        Log.i("TAG", "onNext");
                        // A null response matches neither branch, so the fragment receives no
                        // stock value at all in that case.
                        if (oilSignRes != null) {
                            String statusCode = oilSignRes.getStatusCode();
                            String msg = oilSignRes.getMsg();
                            DBStoreBean.BodyBean body = oilSignRes.getBody();
                            // Example: statusCode "1" with a body whose materialStock is null, or
                            // any other statusCode such as "0", both yield 0.0. Only "1" with a
                            // non-null body and a non-null materialStock passes
                            // getValidatestock().
                            if ("1".equals(statusCode) && body != null) {
                                DBStoreBean.BodyBean.MaterialStockBean materialStock = body.getMaterialStock();
                                if (materialStock != null) {
                                    oilChangeFragment.onOutStoreArrived(materialStock.getValidatestock());
                                } else {
                                    oilChangeFragment.onOutStoreArrived(0.0);
                                }
                            } else {
                                oilChangeFragment.onOutStoreArrived(0.0);
                            }
                        }
                    }
                });
        // The subscription is handed to the inherited addSubscribe, as in every request of this
        // class.
        addSubscribe(subscription);
    }

    @Override
    public void getInProName() {
        doGetInProName();
    }

    /**
     * Loads the project list for the inbound side. The request matches doGetProName exactly (type
     * "Y", tenant, token); only the callback differs, proNamesInArrived instead of
     * proNamesArrived, so one endpoint feeds two separate fragment lists.
     */
    private void doGetInProName() {
        OilChangeFragment oilChangeFragment = (OilChangeFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        oilChangeFragment.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("type", "Y");
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        oilChangeFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameRes) {
                        oilChangeFragment.hideLoading();
                        Log.i("TAG", "onNext");
                        if (selectProjectNameRes != null) {
                            String statusCode = selectProjectNameRes.getStatusCode();
                            String msg = selectProjectNameRes.getMsg();
                            // Only status "1" delivers the list, and that path reads getBody()
                            // without a check, so it needs a non-null body. Any other status shows
                            // the server's msg through onFailed.
                            if ("1".equals(statusCode)) {
                                oilChangeFragment.proNamesInArrived(selectProjectNameRes.getBody().getProjectInfoModels());
                            } else {
                                oilChangeFragment.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getInQingDanName(String projectId) {
        doGetInQingDanName(projectId);
    }

    @Override
    public void isExamNeeded() {
        doExamNeeded();
    }

    @Override
    public void getExamers() {
        doGetExamers();
    }

    /**
     * Fetches the approvers for the outbound project under belongId "16", the same value doSign
     * sends as belongid. On status "1" the body goes to onExamersArrived; any other status, or a
     * null response, is dropped without a message.
     */
    private void doGetExamers() {
        OilChangeFragment oilChangeFragment = (OilChangeFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        oilChangeFragment.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("belongId", "16");
        map.put("projectId", oilChangeFragment.getProName());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getExamers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamersRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure shows two messages in order: first the exception
                        // text, then a fixed request to check the network.
                        oilChangeFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        oilChangeFragment.onFailed("网络不通畅，请检查网络");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onNext(ExamersRes examRes) {
                        //首先隐藏进度条
                        oilChangeFragment.hideLoading();
                        if (examRes != null) {
                            String statusCode = examRes.getStatusCode();
                            if ("1".equals(statusCode)) {
                                oilChangeFragment.onExamersArrived(examRes.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Asks whether a sign for the outbound project needs approval, with the same parameters as
     * doGetExamers. The isBody() flag reaches onExamArrived only for status "1"; other statuses
     * produce no callback.
     */
    private void doExamNeeded() {
        OilChangeFragment oilChangeFragment = (OilChangeFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        oilChangeFragment.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("belongId", "16");
        map.put("projectId", oilChangeFragment.getProName());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .isExaminationNeeded(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        oilChangeFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        oilChangeFragment.onFailed("网络不通畅，请检查网络");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onNext(ExamRes examRes) {
                        //首先隐藏进度条
                        oilChangeFragment.hideLoading();
                        if (examRes != null) {
                            String statusCode = examRes.getStatusCode();
                            if ("1".equals(statusCode)) {
                                oilChangeFragment.onExamArrived(examRes.isBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the bills of the chosen inbound project. The project id goes out as "id" and
     * DateCalculator's current time as searchStartTime. Unlike doGetQingDanName, this request
     * sends no limitStart/limitEnd pair, so no page range is requested.
     */
    private void doGetInQingDanName(String projectId) {
        OilChangeFragment oilChangeFragment = (OilChangeFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        oilChangeFragment.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", projectId);
        map.put("searchStartTime", DateCalculator.getCurrentTime());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectQingDanName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        oilChangeFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onNext(SelectQingDanNameData selectProjectNameRes) {
                        oilChangeFragment.hideLoading();
                        Log.i("TAG", "onNext");
                        if (selectProjectNameRes != null) {
                            String statusCode = selectProjectNameRes.getStatusCode();
                            String msg = selectProjectNameRes.getMsg();
                            // On status "1" the body's item bill models go to
                            // onQingDanListInArrived, the inbound counterpart of
                            // onQingDanListArrived; other statuses show msg.
                            if ("1".equals(statusCode)) {
                                oilChangeFragment.onQingDanListInArrived(selectProjectNameRes.getBody().getItemBillModels());
                            } else {
                                oilChangeFragment.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the server time with only tenant and token.
     */
    private void doGetServerTimer() {
        OilChangeFragment oilChangeFragment = (OilChangeFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        oilChangeFragment.showLoading();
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
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        oilChangeFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        oilChangeFragment.onFailed("网络不通畅，请检查网络");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        //首先隐藏进度条
                        oilChangeFragment.hideLoading();
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            // Only status "1" calls onServerTimeArrived; any other status or a
                            // null response leaves the fragment without a time and shows no error.
                            if ("1".equals(statusCode)) {
                                oilChangeFragment.onServerTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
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
     * Copies both sides of the current selection from the fragment into the cache row and returns
     * the same instance. It writes the outbound project name and id, bill id and name, and start
     * and end stakes, then the inbound counterparts, then the pricing and industry-type codes for
     * each side. Every field is overwritten on each call, so the row reflects the latest sign
     * attempt.
     */
    private Signcache fillSignCache(Signcache signcache, OilChangeFragment oilChangeFragment) {
        //出库工程
        signcache.setProName(oilChangeFragment.getProTrueName());
        signcache.setProId(oilChangeFragment.getProName());
        signcache.setQingDanId(oilChangeFragment.getQingDanId());
        signcache.setQingDanName(oilChangeFragment.getQingDanName());
        signcache.setStartStack(oilChangeFragment.getOnSetStake());
        signcache.setEndStack(oilChangeFragment.getEndSetStake());
        //入库工程
        signcache.setProNameIn(oilChangeFragment.getInProTrueName());
        signcache.setProIdIn(oilChangeFragment.getProNameIn());
        signcache.setQingDanIdIn(oilChangeFragment.getQingDanIdIn());
        signcache.setQingDanNameIn(oilChangeFragment.getInQingDanName());
        signcache.setStartStackIn(oilChangeFragment.getOnSetStakeIn());
        signcache.setEndStackIn(oilChangeFragment.getEndSetStakeIn());
        signcache.setPricingCode(oilChangeFragment.getPricingCode());
        signcache.setIndustryType(oilChangeFragment.getIndustryTypeCode());
        signcache.setPricingCodeIn(oilChangeFragment.getPricingCodeIn());
        signcache.setIndustryTypeIn(oilChangeFragment.getIndustryTypeCodeIn());
        return signcache;
    }

    /**
     * Saves the current selection to the local sign cache first, then posts the transfer sign. The
     * cache write comes before the request and does not depend on its result, so the saved values
     * remain even if the sign fails.
     */
    private void doSign(int dayOrNight) {
        OilChangeFragment oilChangeFragment = (OilChangeFragment) getView();
        oilChangeFragment.showLoading();
        // One cache row of type "yldb" is maintained. If any exist, the first is updated in place;
        // otherwise a new row with that type is inserted. Example: with two earlier "yldb" rows,
        // only list.get(0) is refreshed and the second stays as it was.
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("yldb")).list();
        if (list != null && list.size() > 0) {
            Signcache signcache = list.get(0);
            signcache = fillSignCache(signcache, oilChangeFragment);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        } else {
            Signcache signcache = new Signcache();
            signcache.setType("yldb");
            signcache = fillSignCache(signcache, oilChangeFragment);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", oilChangeFragment.getProName());
        map.put("materialInfoId", oilChangeFragment.getOilId());
        map.put("buildDepartId", oilChangeFragment.getQingDanId());
        // Unlike the other requests, the tenant id comes from the fragment rather than the first
        // User row, and it is put as returned, without String conversion.
        map.put("tenantId", oilChangeFragment.getTenantId());
        map.put("code", oilChangeFragment.getOilEncode());
        map.put("materialmodel", oilChangeFragment.getNormNum());
        map.put("name", oilChangeFragment.getOilName());
        map.put("unit", oilChangeFragment.getUnit());
        map.put("unitprice", oilChangeFragment.getPrice());
        // The quantity sent as total is the fragment's outbound amount, getOutDBNum().
        map.put("total", oilChangeFragment.getOutDBNum());
        // signedtype 0, storagetype 2 and an empty totalprice are fixed for every sign sent from
        // this screen.
        map.put("signedtype", 0);
        map.put("storagetype", 2);
        map.put("totalprice", "");
        map.put("startpilenum", oilChangeFragment.getOnSetStake());
        map.put("endpilenum", oilChangeFragment.getEndSetStake());
        // The single create time from the fragment fills signeddate, updateat and createat, so all
        // three timestamps are equal.
        map.put("signeddate", oilChangeFragment.getCreateTime());
        map.put("updateat", oilChangeFragment.getCreateTime());
        map.put("createat", oilChangeFragment.getCreateTime());
        map.put("signedaddress", oilChangeFragment.getAddress());
        map.put("latitude", oilChangeFragment.getLatitude());
        map.put("longitude", oilChangeFragment.getLongtitude());
        map.put("remark", oilChangeFragment.getExPlain());
        // The t-prefixed keys carry the inbound project, bill and stakes, which are the same In
        // values fillSignCache stored in the cache.
        map.put("tProjectId", oilChangeFragment.getProNameIn());
        map.put("tBuildDepartId", oilChangeFragment.getQingDanIdIn());
        map.put("tStartpilenum", oilChangeFragment.getOnSetStakeIn());
        map.put("tEndpilenum", oilChangeFragment.getEndSetStakeIn());
        map.put("supplier", oilChangeFragment.getSupplier());
        // createby is the saved USER_ID, or -1 when none is stored.
        map.put("createby", SPTool.getInt("USER_ID", -1));
        map.put("userId", oilChangeFragment.getExamers());//审批人
        map.put("belongid", "16");//归属模块
        map.put("contractCode", oilChangeFragment.contractCode());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .oilSign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilSignRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        oilChangeFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onNext(OilSignRes oilSignRes) {
                        oilChangeFragment.hideLoading();
                        Log.i("TAG", "onNext");
                        if (oilSignRes != null) {
                            // OilSignRes exposes an int status, so the check is the number 1
                            // rather than the string "1" used by the other responses. Success
                            // calls signSucceed; anything else shows msg.
                            int statusCode = oilSignRes.getStatusCode();
                            String msg = oilSignRes.getMsg();
                            if (1 == statusCode) {
                                oilChangeFragment.signSucceed();
                            } else {
                                oilChangeFragment.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the outbound project list and passes it to proNamesArrived on status "1"; other
     * statuses show the server msg.
     */
    private void doGetProName() {
        OilChangeFragment oilChangeFragment = (OilChangeFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        oilChangeFragment.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("type", "Y");
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        oilChangeFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameRes) {
                        oilChangeFragment.hideLoading();
                        Log.i("TAG", "onNext");
                        if (selectProjectNameRes != null) {
                            String statusCode = selectProjectNameRes.getStatusCode();
                            String msg = selectProjectNameRes.getMsg();
                            if ("1".equals(statusCode)) {
                                oilChangeFragment.proNamesArrived(selectProjectNameRes.getBody().getProjectInfoModels());
                            } else {
                                oilChangeFragment.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the bills of the outbound project given by id, with DateCalculator's current time as
     * searchStartTime and the range limitStart 0 to limitEnd 10. Status "1" hands the item bill
     * models to onQingDanListArrived.
     */
    private void doGetQingDanName(String id) {
        OilChangeFragment oilChangeFragment = (OilChangeFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        oilChangeFragment.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", id);
        map.put("searchStartTime", DateCalculator.getCurrentTime());
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectQingDanName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        oilChangeFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        oilChangeFragment.hideLoading();
                    }

                    @Override
                    public void onNext(SelectQingDanNameData selectQingDanNameRes) {
                        oilChangeFragment.hideLoading();
                        Log.i("TAG", "onNext");
                        if (selectQingDanNameRes != null) {
                            String statusCode = selectQingDanNameRes.getStatusCode();
                            String msg = selectQingDanNameRes.getMsg();
                            if ("1".equals(statusCode)) {
                                oilChangeFragment.onQingDanListArrived(selectQingDanNameRes.getBody().getItemBillModels());
                            } else {
                                oilChangeFragment.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
