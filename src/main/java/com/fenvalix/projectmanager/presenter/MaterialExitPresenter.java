/*
 * Drives a material stock-out screen. It fetches data from a REST service and pushes the results
 * into a MaterialExitDBFragment, and it submits a signed stock-out record. Each public contract
 * method delegates to a private do* method. That method takes the view, shows loading and builds a
 * parameter map from the stored token, the tenant id and values read from the fragment. It then
 * runs the Retrofit call on the io scheduler and delivers the callbacks on the Android main
 * thread. Responses with status code 1 go to a view callback, errors go to onFailed, and each
 * Subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MaterialExitDBFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DBStoreBean;
import com.fenvalix.projectmanager.model.bean.ExamRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.SignMaterialRes;
import com.fenvalix.projectmanager.presenter.contract.MaterialExitDbContract;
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
 * Every request method casts getView() to MaterialExitDBFragment, so this presenter can only be
 * attached to that fragment type; any other view implementation would throw ClassCastException on
 * the first request.
 */
public class MaterialExitPresenter extends MaterialExitDbContract.Presenter {
    /**
     * Loads the list entries for the given id; doGetQingDanName builds the request and sets its
     * paging values.
     */
    @Override
    public void getQingDanName(String id) {
        doGetQingDanName(id);
    }

    @Override
    public void getDBStore() {
        doGetDBStore();
    }

    @Override
    public void getServerTime() {
        doGetServerTimer();
    }

    /**
     * Returns nothing; the time value arrives later through the view's onQingDanTimeArrived
     * callback.
     */
    @Override
    public void getQingDanTime() {
        doGetQingDanTime();
    }

    @Override
    public void isExamNeeded() {
        doExamNeeded();
    }

    /**
     * Asks the server whether an examination step applies to the selected project and passes the
     * boolean body to onExamArrived. The request carries the token, the fixed belongId "13", the
     * project id from view.getProName() and the tenant id.
     */
    private void doExamNeeded() {
        MaterialExitDBFragment view = (MaterialExitDBFragment) getView();
        // The tenant id comes from the first row of the local User table. If that table is empty,
        // get(0) throws IndexOutOfBoundsException before loading is shown or any request is sent.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("belongId", "13");
        map.put("projectId", view.getProName());
        map.put("tenantId", String.valueOf(tenantId));
        // subscribeOn(Schedulers.io()) runs the network call off the main thread.
        // observeOn(AndroidSchedulers.mainThread()) makes every callback below run on the UI
        // thread, which they need because they call the fragment directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                        // Reports the raw exception message first and then a fixed network-failure
                        // message, so the view receives onFailed twice for one error.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ExamRes examRes) {
                        // hideLoading runs here and again in onCompleted, so the view's
                        // hideLoading must tolerate repeated calls. A null response or a status
                        // other than "1" produces no callback beyond hiding loading.
                        view.hideLoading();
                        if (examRes != null) {
                            String statusCode = examRes.getStatusCode();
                            // Comparing as "1".equals(statusCode) means a null status code counts
                            // as failure instead of throwing NullPointerException.
                            if ("1".equals(statusCode)) {
                                view.onExamArrived(examRes.isBody());
                            }
                        }
                    }
                });
        // The anonymous subscriber holds the local view reference, so its callbacks act on the
        // fragment that was current when the request started.
        addSubscribe(subscription);
    }

    @Override
    public void getExamers() {
        doGetExamers();
    }

    /**
     * Uses the same request shape as doExamNeeded (token, belongId "13", project id, tenant id)
     * but calls getExamers and hands the body to onExamersArrived. The examers read back through
     * view.getExamers() are sent as userId in doSign.
     */
    private void doGetExamers() {
        MaterialExitDBFragment view = (MaterialExitDBFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = list.get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("belongId", "13");
        map.put("projectId", view.getProName());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
     * Sends the same getServerTime request as doGetServerTimer, carrying only tenantId and token.
     * Only the callback differs: the body goes to onQingDanTimeArrived instead of
     * onServerTimeArrived.
     */
    private void doGetQingDanTime() {
        MaterialExitDBFragment view = (MaterialExitDBFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<com.fenvalix.projectmanager.model.bean.ServerTime>() {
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
                    public void onNext(com.fenvalix.projectmanager.model.bean.ServerTime serverTime) {
                        view.hideLoading();
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            if ("1".equals(statusCode)){
                                view.onQingDanTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Queries stock using the project id, material id, list entry id (sent as buildDepartId),
     * tenant id and material code, and reports the available stock figure to the view.
     */
    private void doGetDBStore() {
        MaterialExitDBFragment view = (MaterialExitDBFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProName());
        map.put("materialInfoId", view.getMaterialId());
        map.put("buildDepartId", view.getQingDanId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("code", view.getEncode());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getDBStore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DBStoreBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // This error path passes only the exception message to onFailed, with no fixed
                    // network message, and leaves the stock values shown by the view unchanged.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");

                        view.hideLoading();

                    }

                    @Override
                    public void onNext(DBStoreBean response) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (response != null) {
                            String statusCode = response.getStatusCode();
                            response.getMsg();
                            DBStoreBean.BodyBean body = response.getBody();
                            // Stock falls back to 0.0 in three cases: a status other than "1", a
                            // null body, or a body without materialStock; a null response leaves
                            // both values untouched. Example: status "1" with validatestock 12.5
                            // sends 12.5 to both onDBStoreArrived and onOutStoreArrived, while
                            // status "0" sends 0.0 to both.
                            if ("1".equals(statusCode) && body!=null) {
                                DBStoreBean.BodyBean.MaterialStockBean materialStock = body.getMaterialStock();
                                if (materialStock!=null) {
                                    view.onDBStoreArrived(materialStock.getValidatestock());
                                    view.onOutStoreArrived(materialStock.getValidatestock());
                                }else{
                                    view.onDBStoreArrived(0.0);
                                    view.onOutStoreArrived(0.0);
                                }
                            } else {
                                view.onDBStoreArrived(0.0);
                                view.onOutStoreArrived(0.0);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the current server time for the tenant and hands the body to onServerTimeArrived;
     * this presenter does not use the value itself.
     */
    private void doGetServerTimer() {
        MaterialExitDBFragment view = (MaterialExitDBFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = list.get(0).getTenantId();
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
                            if ("1".equals(statusCode)){
                                view.onServerTimeArrived(serverTime.getBody());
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

    /**
     * Returns nothing; the project list arrives through the view's proNamesArrived callback.
     */
    @Override
    public void getProName() {
        doGetProName();
    }

    /**
     * 构建数据库基础数据SIGNCACHE
     */
    private Signcache fillSignCache(Signcache signcache, MaterialExitDBFragment view) {
        // Copies the current form selections from the view into the given row and returns that
        // same instance, so the caller can pass it to either update or insert. The row's type is
        // not set here.
        signcache.setMaterialTypeName(view.getMaterialTypeName());
        signcache.setMaterialTypeId(view.getMaterialType());
        signcache.setProName(view.getProTrueName());
        signcache.setProId(view.getProName());
        signcache.setQingDanId(view.getQingDanId());
        signcache.setQingDanName(view.getQingDanName());
        signcache.setStartStack(view.getOnSetStake());
        signcache.setEndStack(view.getEndStake());
        signcache.setPricingCode(view.getPricingCode());
        signcache.setIndustryType(view.getIndustryTypeCode());
        return signcache;
    }

    /**
     * Before the network call, stores the current form selections in the local Signcache row of
     * type "cldk". The cache is therefore written whether or not the submission later succeeds.
     */
    private void doSign(int dayOrNight) {
        MaterialExitDBFragment view = (MaterialExitDBFragment) getView();
        view.showLoading();
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder()
                .where(SigncacheDao.Properties.Type.eq("cldk")).list();
        // An empty or null query result leads to insert; if several rows match, only the first is
        // updated.
        if (list != null && list.size() > 0) {
            Signcache signcache = list.get(0);
            signcache = fillSignCache(signcache,view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        } else {
            Signcache signcache = new Signcache();
            // The type must be set before insert so that the next doSign finds this row through
            // the Type.eq("cldk") query instead of inserting another.
            signcache.setType("cldk");
            signcache = fillSignCache(signcache,view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProName());
        map.put("materialInfoId", view.getMaterialId());
        map.put("buildDepartId", view.getQingDanId());
        // Unlike the read requests, the tenant id here comes from view.getTenantID(), so doSign
        // does not read the User table.
        map.put("tenantId", view.getTenantID());
        map.put("code", view.getEncode());
        map.put("name", view.getName());
        map.put("unit", view.getUnit());
        map.put("unitprice", view.getPrice());
        map.put("total", view.getExitDBNum());
        map.put("materialtype", view.getMaterialType());
        // materialflag carries the dayOrNight argument as a string, while storagetype is fixed at
        // "2" and belongid at "13".
        map.put("materialflag", String.valueOf(dayOrNight));
        map.put("storagetype", String.valueOf(2));
        // actualtotal, suggestconstructsite and the t-prefixed project, depart and pile fields are
        // sent as empty strings, so those keys are always present in the request.
        map.put("actualtotal", "");
        map.put("materialmodel", view.getNormNum());
        map.put("supplier", view.getProvider());
        map.put("suggestconstructsite", "");
        map.put("startpilenum", view.getOnSetStake());
        map.put("endpilenum", view.getEndStake());
        // The single value from view.getTime() is sent for signeddate, updateat and createat
        // alike.
        map.put("signeddate", view.getTime());
        map.put("updateat", view.getTime());
        map.put("createat", view.getTime());
        map.put("signedaddress", view.getAddress());
        map.put("latitude", view.getLatitude());
        map.put("longitude", view.getLongtitude());
        // The remark field carries view.getCarNum(), and userId carries the examers chosen in the
        // view.
        map.put("remark", view.getCarNum());
        map.put("tProjectId", "");
        map.put("tBuildDepartId", "");
        map.put("tStartpilenum", "");
        map.put("tEndpilenum", "");
        map.put("createby", view.getCreater());
        map.put("userId", view.getExamers());
        map.put("belongid", "13");
        map.put("contractCode", view.contractCode());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .signBYMaterial(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignMaterialRes>() {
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
                    public void onNext(SignMaterialRes response) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (response != null) {
                            // statusCode is an int here, unlike the string codes of the other
                            // responses, so success is tested with 1 == statusCode. Any other code
                            // passes the server message to onFailed.
                            int statusCode = response.getStatusCode();
                            String msg = response.getMsg();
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
     * Loads the project list with the fixed type "Y" for the tenant and passes the body's
     * getProjectInfoModels() to proNamesArrived. A status other than "1" shows the server message
     * through onFailed.
     */
    private void doGetProName() {
        MaterialExitDBFragment view = (MaterialExitDBFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = list.get(0).getTenantId();
        view.showLoading();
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
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");

                        view.hideLoading();

                    }

                    @Override
                    public void onNext(SelectProjectNameData response) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (response != null) {
                            String statusCode = response.getStatusCode();
                            String msg = response.getMsg();
                            if ("1".equals(statusCode)) {
                                view.proNamesArrived(response.getBody().getProjectInfoModels());
                            } else {

                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 清单列表
     */
    private void doGetQingDanName(String id) {
        // Requests list entries for the given id, with view.getQingDanTime() as searchStartTime
        // and fixed paging values limitStart 0 and limitEnd 10. This method only ever requests
        // that one range.
        MaterialExitDBFragment view = (MaterialExitDBFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", id);
        map.put("searchStartTime", view.getQingDanTime());
        // The paging values are stored as Integer objects while the other entries are strings; the
        // map's Object value type accepts both.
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
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");

                        view.hideLoading();

                    }

                    @Override
                    public void onNext(SelectQingDanNameData response) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (response != null) {
                            String statusCode = response.getStatusCode();
                            String msg = response.getMsg();
                            if ("1".equals(statusCode)) {
                                // On status "1", the body's getItemBillModels() goes to
                                // onQingDanListArrived; any other status shows the server message
                                // through onFailed.
                                view.onQingDanListArrived(response.getBody().getItemBillModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
