/*
 * Fetches and submits data for a material transfer form shown by MaterialDBFragment. Each public
 * method delegates to a private worker that follows the same pattern. The worker shows the loading
 * indicator and builds a parameter map from the session token, the tenant id of the first stored
 * User and values read from the view. It then runs a Retrofit call on the io scheduler and hands
 * the parsed response to a view callback on the main thread, where a status code of "1" means
 * success. Before posting the form, doSign also saves the current selections into the local
 * Signcache row of type "cldb". The list and stock requests read project, material and time values
 * from the view, so whatever the view holds at call time is what gets sent.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MaterialDBFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DBStoreBean;
import com.fenvalix.projectmanager.model.bean.ExamRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.SignMaterialRes;
import com.fenvalix.projectmanager.presenter.contract.MaterialDBContract;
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

public class MaterialDBPresenter extends MaterialDBContract.Presenter {

    @Override
    public void getQingDanName(String id) {
        doGetQingDanName(id);
    }

    @Override
    public void getInQingDanName(String projectId) {
        doGetInQingDanName(projectId);
    }

    /**
     * Uses the same getServerTime endpoint as getQingDanTime; the two differ only in which view
     * callback receives the returned body.
     */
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
     * Asks the server whether the project currently selected in the view (view.getProName(), sent
     * as projectId) needs an examination step, and passes the boolean body to onExamArrived.
     */
    private void doExamNeeded() {
        MaterialDBFragment view = (MaterialDBFragment) getView();
        // Needs at least one stored User. On an empty table users.get(0) throws before showLoading
        // runs, so no request is sent and the loader is never shown.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The tenant id is narrowed to int here and sent as a decimal string, for example 12
        // becomes "12".
        int tenantId = (int) users.get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // The fixed belongId "41" is also sent by doGetExamers, and by doSign under the key
        // "belongid".
        map.put("belongId", "41");
        map.put("projectId", view.getProName());
        map.put("tenantId", String.valueOf(tenantId));
        // subscribeOn(io) keeps the HTTP call off the UI thread, and observeOn(mainThread) makes
        // every view call in the subscriber run on the UI thread.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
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
                        // A transport failure reports the exception text and then a fixed
                        // network-failure message, and afterwards hides the loader.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ExamRes examRes) {
                        // The loader is hidden here and again in onCompleted. A null response or
                        // any status other than "1" produces no view callback.
                        view.hideLoading();
                        if (examRes != null) {
                            String statusCode = examRes.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.onExamArrived(examRes.isBody());
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getExamers() {
        doGetExamers();
    }

    /**
     * Sends the same parameters as doExamNeeded to a different endpoint and hands the returned
     * examiner list to onExamersArrived. doSign later posts view.getExamers() as userId.
     */
    private void doGetExamers() {
        MaterialDBFragment view = (MaterialDBFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = (int) users.get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("belongId", "41");
        map.put("projectId", view.getProName());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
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
        addSubscribe(rxSubscription);
    }

    /**
     * Queries the available stock for the material whose code is view.getEncode() in the selected
     * project. Unlike the other workers, it also adds the code to the request.
     */
    private void doGetDBStore() {
        MaterialDBFragment view = (MaterialDBFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = (int) users.get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProName());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("code", view.getEncode());
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getDBStore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DBStoreBean>() {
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

                    // For any non-null response, the view always receives a number: validatestock
                    // on success, otherwise 0. For example, status "1" with a null materialStock
                    // calls onOutStoreArrived(0), and status "0" with a full body also calls
                    // onOutStoreArrived(0). A null response skips the callback.
                    @Override
                    public void onNext(DBStoreBean cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            DBStoreBean.BodyBean body = cooks.getBody();
                            if ("1".equals(statusCode) && body != null) {
                                DBStoreBean.BodyBean.MaterialStockBean materialStock = body.getMaterialStock();
                                if (materialStock != null) {
                                    double validatestock = materialStock.getValidatestock();
                                    view.onOutStoreArrived(validatestock);
                                } else {
                                    view.onOutStoreArrived(0);
                                }
                            } else {
                                view.onOutStoreArrived(0);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Sends only tenantId and token, and passes the body to onQingDanTimeArrived.
     */
    private void doGetQingDanTime() {
        MaterialDBFragment view = (MaterialDBFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = (int) users.get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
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
        addSubscribe(rxSubscription);
    }

    /**
     * Same request as doGetQingDanTime, but the body is delivered through onServerTimeArrived.
     */
    private void doGetServerTimer() {
        MaterialDBFragment view = (MaterialDBFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = (int) users.get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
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
        addSubscribe(rxSubscription);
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
     * Sends the same type "Y" project query as doGetProName. Only the callback differs
     * (inProNamesArrived), so both project lists come from one response shape.
     */
    private void doGetInProName() {
        MaterialDBFragment view = (MaterialDBFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = (int) users.get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("type", "Y");
        map.put("tenantId", String.valueOf(tenantId));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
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
                    public void onNext(SelectProjectNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            // A non-"1" status forwards the server's msg text to onFailed, so the
                            // user sees the server's own reason.
                            if ("1".equals(statusCode)) {
                                view.inProNamesArrived(cooks.getBody().getProjectInfoModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Fetches the bill list for projectId, starting at the view's searchStartTime. Unlike
     * doGetQingDanName, it sends no limitStart or limitEnd, so no paging window is requested.
     */
    private void doGetInQingDanName(String projectId) {
        MaterialDBFragment view = (MaterialDBFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = (int) users.get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", projectId);
        map.put("searchStartTime", view.getQingDanTime());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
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
                    public void onNext(SelectQingDanNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)) {
                                view.inQingDanListArrived(cooks.getBody().getItemBillModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Copies the eight current selections (material type name and id, both project names and ids,
     * the bill id and the incoming bill name) from the view into the given entity, and returns
     * that same instance. It does not touch type or persist anything; both are left to the caller.
     */
    private Signcache fillSignCache(Signcache signcache, MaterialDBFragment view) {
        signcache.setMaterialTypeName(view.getMaterialTypeName());
        signcache.setMaterialTypeId(view.getMaterialType());
        signcache.setProName(view.getProTrueName());
        signcache.setProId(view.getProName());
        signcache.setQingDanId(view.getQingDanId());
        signcache.setProNameIn(view.getInProTrueName());
        signcache.setProIdIn(view.getInProName());
        signcache.setQingDanNameIn(view.getInQingDanName());
        return signcache;
    }

    /**
     * Saves the form selections locally first and only then posts the form. Because of this order,
     * the cache is updated even when the submission later fails.
     */
    private void doSign(int dayOrNight) {
        MaterialDBFragment view = (MaterialDBFragment) getView();

        view.showLoading();
        // Only the first row of type "cldb" is reused and updated; any further rows of that type
        // stay unchanged.
        List<Signcache> signcaches = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder()
                .where(SigncacheDao.Properties.Type.eq("cldb")).list();
        if (signcaches != null && signcaches.size() > 0) {
            Signcache signcache = signcaches.get(0);
            signcache = fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        } else {
            // When no row exists yet, a new one is tagged "cldb" before insertion, so the next
            // call finds and updates it instead of inserting again.
            Signcache signcache = new Signcache();
            signcache.setType("cldb");
            HongYouApplication.getDaoSession().getSigncacheDao().insert(fillSignCache(signcache, view));
        }

        Map<String, Object> map = new HashMap<>();
        // The selected project id from the view is sent as projectId, while view.getInProName()
        // goes out separately as tProjectId.
        String qingdanInfoId = view.getProName();
        map.put("projectId", qingdanInfoId);
        // 调拨单号
        map.put("contractCode", view.contractCode());
        // createat, updateat and signeddate all come from the same view.getTime() value, so the
        // three timestamps sent are identical.
        map.put("createat", view.getTime());
        map.put("updateat", view.getTime());
        //物资ID
        map.put("materialInfoId", view.getMaterialId());
        //数量
        map.put("total", view.getDBNum());
        // 物资编码
        map.put("code", view.getEncode());
        // 材料名称
        map.put("name", view.getName());
        // 材料单位
        map.put("unit", view.getUnit());
        map.put("belongid", "41");
        //审核人
        map.put("userId", view.getExamers());
        map.put("materialtype", view.getMaterialType());
        // storagetype is the fixed value 6 sent as the string "6".
        map.put("storagetype", String.valueOf(6));
        map.put("signeddate", view.getTime());
        map.put("createby", view.getCreater());
        //材料规格
        map.put("materialmodel", view.getNormNum());
        map.put("tProjectId", view.getInProName());

        //单价
        map.put("unitprice", view.getPrice());
        // 供应商
        map.put("supplier", view.getProvider());
        //车牌号
        map.put("remark", view.getCarNum());
        //位置
        map.put("signedaddress", view.getAddress());
        //纬度
        map.put("latitude", view.getLatitude());
        //经度
        map.put("longitude", view.getLongtitude());
        //公司ID
        map.put("tenantId", view.getTenantID());
        //凭证
        map.put("token", SPTool.getString("token", ""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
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
                    public void onNext(SignMaterialRes cooks) {
                        view.hideLoading();
                        // This response exposes the status as an int compared with 1, whereas the
                        // other responses compare the string "1". Success calls signSucceed, and
                        // any other status shows the server msg.
                        if (1 == cooks.getStatusCode()) {
                            view.signSucceed();
                        } else {
                            view.onFailed(cooks.getMsg());
                        }
                    }
                });

        addSubscribe(rxSubscription);
    }

    /**
     * Sends the type "Y" project query and delivers the project list to proNamesArrived.
     */
    private void doGetProName() {
        MaterialDBFragment view = (MaterialDBFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = (int) users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("type", "Y");
        map.put("tenantId", String.valueOf(tenantId));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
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
        addSubscribe(rxSubscription);
    }

    /**
     * Requests the first page of bills for the given id. It starts at the view's searchStartTime
     * with limitStart 0 and limitEnd 10, and the result goes to onQingDanListArrived.
     */
    private void doGetQingDanName(String id) {
        MaterialDBFragment view = (MaterialDBFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = (int) users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", id);
        map.put("searchStartTime", view.getQingDanTime());
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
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
        addSubscribe(rxSubscription);
    }

}
