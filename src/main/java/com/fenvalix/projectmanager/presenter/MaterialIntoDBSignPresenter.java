/*
 * Drives the material-into-storage sign screen by sending Retrofit requests through RxJava and
 * handing the results back to a MaterialToDBSignFragment. Each public contract method only
 * delegates to a private do-method. That method reads the current inputs from the view (plus the
 * stored token and, for lookups, the tenant id of the first stored user), shows a loading state,
 * and runs the call on the IO scheduler. It delivers the result on the Android main thread.
 * Signing first saves the current selections to a local Signcache row of type "clrk", then posts
 * the sign request. Every subscription is registered through addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MaterialToDBSignFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ExamRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.SignMaterialRes;
import com.fenvalix.projectmanager.presenter.contract.MaterialIntoDBSignContract;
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

/**
 * Each override below forwards straight to a private do-method, so request building and result
 * handling live in those methods and the contract surface stays one line each.
 */
public class MaterialIntoDBSignPresenter extends MaterialIntoDBSignContract.Presenter {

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

    @Override
    public void getExamers() {
        doGetExamers();
    }

    /**
     * Asks the server for the list of examiners for the project currently chosen in the view and
     * passes the body to onExamersArrived only when the status is "1".
     */
    private void doGetExamers() {
        // getView() is cast to the concrete fragment because the callbacks use fragment-specific
        // methods; a different view type would throw ClassCastException here, before any request
        // is sent.
        final MaterialToDBSignFragment view = (MaterialToDBSignFragment) getView();
        // The tenant id comes from the first row of the local user table, so at least one user row
        // must already be stored; with an empty table, get(0) throws before showLoading runs.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Every path that leaves the subscriber calls hideLoading, and a successful call hits it
        // twice (onNext and then onCompleted), so the view's hideLoading must tolerate repeated
        // calls.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The token is read from shared preferences and falls back to an empty string when none
        // has been saved, so the request is still sent without a token.
        map.put("token", SPTool.getString("token", ""));
        map.put("belongId", "9");
        // getProName() supplies the project id here; fillSignCache stores the same value as the
        // cache's ProId, while getProTrueName() is the display name.
        map.put("projectId", view.getProName());
        map.put("tenantId", String.valueOf(tenantId));
        // subscribeOn(io) moves the network call off the UI thread and observeOn(mainThread)
        // brings every callback back to it, which is why the callbacks can touch the view
        // directly.
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getExamers(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<ExamersRes>() {
                            public void onCompleted() {
                                Log.i("TAG", "onCompleted");
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure reports twice: first the raw exception message, then a
                                // fixed network message, so the user sees both.
                                view.onFailed(e.getMessage());
                                Log.i("TAG", "onError");
                                view.onFailed("网络不通畅，请检查网络");
                                view.hideLoading();
                            }

                            @Override
                            public void onNext(ExamersRes examRes) {
                                view.hideLoading();
                                //View层获取数据
                                if (examRes != null) {
                                    String statusCode = examRes.getStatusCode();
                                    // Comparing with the literal first means a null status code
                                    // simply fails the check instead of throwing.
                                    if ("1".equals(statusCode)) {
                                        view.onExamersArrived(examRes.getBody());
                                    }
                                }
                            }
                        });
        addSubscribe(subscribe);//将返回过程进行管理，当界面销毁时，一起做解除绑定
    }

    /**
     * Uses the same four parameters as the examiner lookup but calls isExaminationNeeded, and
     * forwards the boolean body to onExamArrived when the status is "1".
     */
    private void doExamNeeded() {
        final MaterialToDBSignFragment view = (MaterialToDBSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("belongId", "9");
        map.put("projectId", view.getProName());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().isExaminationNeeded(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<ExamRes>() {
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
                            public void onNext(ExamRes examRes) {
                                view.hideLoading();
                                //View层获取数据
                                if (examRes != null) {
                                    String statusCode = examRes.getStatusCode();
                                    if ("1".equals(statusCode)) {
                                        // The boolean from isBody() is the only payload passed on,
                                        // so the view decides from it whether an examiner must be
                                        // chosen.
                                        view.onExamArrived(examRes.isBody());
                                    }
                                }
                            }
                        });
        addSubscribe(subscribe);//将返回过程进行管理，当界面销毁时，一起做解除绑定
    }

    /**
     * Calls the same getServerTime endpoint with the same parameters as doGetServerTimer; the only
     * difference is that the body goes to onQingDanTimeArrived instead of onServerTimeArrived.
     */
    private void doGetQingDanTime() {
        final MaterialToDBSignFragment view = (MaterialToDBSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Only tenant id and token are sent, with no project id, so the returned time does not
        // depend on the current selection.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<ServerTime>() {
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
                                //View层获取数据
                                if (serverTime != null) {
                                    String statusCode = serverTime.getStatusCode();
                                    if ("1".equals(statusCode)) {
                                        // The body delivered here is what the view can later
                                        // return from getQingDanTime(), which doGetQingDanName
                                        // sends as searchStartTime.
                                        view.onQingDanTimeArrived(serverTime.getBody());
                                    }
                                }
                            }
                        });
        addSubscribe(subscribe);//将返回过程进行管理，当界面销毁时，一起做解除绑定
    }

    @Override
    public void sign(int dayOrNight) {
        // sign() is routed to doSignPro, which sends the shorter parameter set; dayOrNight is
        // passed through unchanged.
        doSignPro(dayOrNight);
    }

    @Override
    public void getProName() {
        doGetProName();
    }

    /**
     * Fetches the server's time and hands the body to onServerTimeArrived; the body is forwarded
     * as received, with no parsing.
     */
    private void doGetServerTimer() {

        final MaterialToDBSignFragment view = (MaterialToDBSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<ServerTime>() {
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
                                //View层获取数据
                                if (serverTime != null) {
                                    String statusCode = serverTime.getStatusCode();
                                    if ("1".equals(statusCode)) {
                                        // The sign requests send view.getTime() as their
                                        // timestamps, so the view decides whether to use this
                                        // server value or a local one.
                                        view.onServerTimeArrived(serverTime.getBody());
                                    }
                                }
                            }
                        });
        addSubscribe(subscribe);//将返回过程进行管理，当界面销毁时，一起做解除绑定
    }

    /**
     * Copies nine selections from the view (material type name and id, project name and id, list
     * id and name, start stake, pricing code, industry type) onto the given cache object. It
     * changes that same instance in place and returns it, so callers can ignore the return value
     * or reassign it with no difference.
     */
    private Signcache fillSignCache(Signcache signcache, MaterialToDBSignFragment view) {
        signcache.setMaterialTypeName(view.getMaterialTypeName());
        signcache.setMaterialTypeId(view.getMaterialType());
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
     * Saves the current selections to the local "clrk" cache, then posts the full sign request.
     * Besides the shared fields it also sends buildDepartId, startpilenum and empty values for
     * actualtotal, endpilenum and the four t-prefixed keys.
     */
    private void doSign(int dayOrNight) {
        final MaterialToDBSignFragment view = (MaterialToDBSignFragment) getView();
        view.showLoading();
        // The cache row is found by its type string, so there is effectively one cached record per
        // type; if several exist, only the first returned is updated.
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao()
                .queryBuilder().where(SigncacheDao.Properties.Type.eq("clrk")).list();
        // The cache is written before the network call starts, so it keeps the latest selections
        // even if the sign request then fails.
        if (list != null && list.size() > 0) {
            //有数据
            Signcache signcache = list.get(0);
            //填充静态数据
            signcache = fillSignCache(signcache, view);
            // Updating the fetched entity keeps its existing key; only the fields set by
            // fillSignCache change.
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        } else {
            //没有数据
            Signcache signcache = new Signcache();
            // The type must be set before the insert, otherwise the where-clause above would not
            // find this row next time and a new row would be inserted on every sign.
            signcache.setType("clrk");
            //填充静态数据
            signcache = fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProName());
        map.put("materialInfoId", view.getMaterialId());
        map.put("buildDepartId", view.getQingDanId());
        map.put("tenantId", view.getTenantID());
        map.put("code", view.getEncode());
        map.put("name", view.getName());
        map.put("unit", view.getUnit());
        map.put("unitprice", view.getUnitPrice());
        map.put("total", view.getAcceptNum());
        map.put("materialtype", view.getMaterialType());
        // The day/night argument is sent as its decimal text, for example 1 becomes "1".
        map.put("materialflag", String.valueOf(dayOrNight));
        // storagetype is fixed at "0" for every request from this presenter.
        map.put("storagetype", String.valueOf(0));
        map.put("actualtotal", "");
        map.put("materialmodel", view.getNormNum());
        map.put("supplier", view.getProvider());
        map.put("startpilenum", view.getOnSetStake());
        map.put("endpilenum", "");
        // The same view.getTime() value is used for signeddate, updateat and createat, so all
        // three timestamps match exactly.
        map.put("signeddate", view.getTime());
        map.put("updateat", view.getTime());
        map.put("createat", view.getTime());
        map.put("signedaddress", view.getAddress());
        map.put("latitude", view.getLatitude());
        map.put("longitude", view.getLongtitude());
        map.put("remark", view.getCarNum());
        map.put("tProjectId", "");
        map.put("tBuildDepartId", "");
        map.put("tStartpilenum", "");
        map.put("tEndpilenum", "");
        map.put("createby", view.getCreater());
        // The examiner chosen in the view is sent as userId, alongside createby from getCreater(),
        // so the signer and the examiner go in separate fields.
        map.put("userId", view.getExamers());
        map.put("belongid", "9");
        map.put("contractCode", view.contractCode());

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().signBYMaterial(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<SignMaterialRes>() {
                            public void onCompleted() {
                                Log.i("TAG", "onCompleted");
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On transport failure the exception message is shown first,
                                // followed by the fixed sign-failure text.
                                view.onFailed(e.getMessage());
                                Log.i("TAG", "onError");
                                view.onFailed("签到失败");
                                view.hideLoading();
                            }

                            @Override
                            public void onNext(SignMaterialRes signRes) {
                                view.hideLoading();
                                Log.i("TAG", "onNext");
                                if (signRes != null) {
                                    // Unlike the lookups, this response carries an int status, so
                                    // success is tested with 1 == statusCode rather than a string
                                    // comparison.
                                    int statusCode = signRes.getStatusCode();
                                    String msg = signRes.getMsg();
                                    if (1 == statusCode) {
                                        //State Normal
                                        view.signSucceed();
                                    } else {
                                        // Any non-1 status shows the server's own message, which
                                        // may be null if the server sends none.
                                        view.onFailed(msg);
                                    }
                                }
                            }
                        });
        addSubscribe(subscribe);//将返回过程进行管理，当界面销毁时，一起做解除绑定
    }

    /**
     * Performs the same cache upsert as doSign, then posts a shorter request to the same
     * signBYMaterial endpoint: it leaves out buildDepartId, the pile-number keys, actualtotal and
     * the t-prefixed keys, and keeps the material, location, time and user fields.
     */
    private void doSignPro(int dayOrNight) {
        final MaterialToDBSignFragment view = (MaterialToDBSignFragment) getView();
        view.showLoading();
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao()
                .queryBuilder().where(SigncacheDao.Properties.Type.eq("clrk")).list();
        // The cache step is identical to doSign's, so a change to what gets cached must be made in
        // both places or moved into fillSignCache.
        if (list != null && list.size() > 0) {
            //有数据
            Signcache signcache = list.get(0);
            //填充静态数据
            signcache = fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        } else {
            //没有数据
            Signcache signcache = new Signcache();
            signcache.setType("clrk");
            //填充静态数据
            signcache = fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // Location comes from three separate view getters (address, latitude, longitude), each
        // read once when the request is built.
        map.put("signedaddress", view.getAddress());
        map.put("latitude", view.getLatitude());
        map.put("longitude", view.getLongtitude());
        map.put("contractCode", view.contractCode());
        map.put("updateat", view.getTime());
        map.put("createat", view.getTime());
        map.put("materialInfoId", view.getMaterialId());
        map.put("tenantId", view.getTenantID());
        map.put("code", view.getEncode());
        map.put("name", view.getName());
        map.put("unit", view.getUnit());
        map.put("unitprice", view.getUnitPrice());
        map.put("total", view.getAcceptNum());
        // userId again carries the selected examiner from the view, so getExamers results must be
        // chosen before signing if the server requires one.
        map.put("userId", view.getExamers());
        map.put("belongid", "9");
        map.put("materialtype", view.getMaterialType());
        // materialflag is the only value taken from the method argument; every other value comes
        // from the view or fixed text.
        map.put("materialflag", String.valueOf(dayOrNight));
        map.put("storagetype", String.valueOf(0));
        map.put("signeddate", view.getTime());
        map.put("createby", view.getCreater());
        map.put("projectId", view.getProName());
        map.put("materialmodel", view.getNormNum());
        map.put("remark", view.getCarNum());
        map.put("supplier", view.getProvider());
        // Shares the endpoint and result handling with doSign, so both treat an int status of 1 as
        // success and call signSucceed.
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().signBYMaterial(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<SignMaterialRes>() {
                            public void onCompleted() {
                                Log.i("TAG", "onCompleted");
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.onFailed(e.getMessage());
                                Log.i("TAG", "onError");
                                view.onFailed("签到失败");
                                view.hideLoading();
                            }

                            @Override
                            public void onNext(SignMaterialRes signRes) {
                                view.hideLoading();
                                Log.i("TAG", "onNext");
                                if (signRes != null) {
                                    int statusCode = signRes.getStatusCode();
                                    String msg = signRes.getMsg();
                                    // Success calls signSucceed without passing any data from the
                                    // response; the view works from its own state afterwards.
                                    if (1 == statusCode) {
                                        //State Normal
                                        view.signSucceed();
                                    } else {
                                        view.onFailed(msg);
                                    }
                                }
                            }
                        });
        addSubscribe(subscribe);//将返回过程进行管理，当界面销毁时，一起做解除绑定
    }


    /**
     * Loads the project names available to the tenant, sending the fixed type "Y", and passes the
     * project model list to proNamesArrived.
     */
    private void doGetProName() {
        final MaterialToDBSignFragment view = (MaterialToDBSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("type", "Y");
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<SelectProjectNameData>() {
                            public void onCompleted() {
                                Log.i("TAG", "onCompleted");
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Unlike the lookups above, a failure here shows only the
                                // exception message, with no fixed network text after it.
                                view.onFailed(e.getMessage());
                                Log.i("TAG", "onError");
                                view.hideLoading();
                            }

                            @Override
                            public void onNext(SelectProjectNameData projectNameData) {
                                view.hideLoading();
                                Log.i("TAG", "onNext");
                                if (projectNameData != null) {
                                    String statusCode = projectNameData.getStatusCode();
                                    String msg = projectNameData.getMsg();
                                    if ("1".equals(statusCode)) {
                                        //State Normal
                                        view.proNamesArrived(projectNameData.getBody().getProjectInfoModels());
                                    } else {
                                        // A non-"1" status shows the server message, so a rejected
                                        // project lookup is visible to the user rather than
                                        // silent.
                                        view.onFailed(msg);
                                    }
                                }
                            }
                        });
        addSubscribe(subscribe);//将返回过程进行管理，当界面销毁时，一起做解除绑定
    }

    /**
     * Loads one page of list names for the given id, starting from the view's current list time,
     * and passes the item models to onQingDanListArrived.
     */
    private void doGetQingDanName(String id) {
        final MaterialToDBSignFragment view = (MaterialToDBSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", id);
        // searchStartTime is read from the view at call time, so the list query follows whatever
        // time the view currently holds.
        map.put("searchStartTime", view.getQingDanTime());
        // The page bounds go in with different types, the int 0 and the string "10", and the map
        // keeps each as given, so the service method receives mixed value types.
        map.put("limitStart", 0);
        map.put("limitEnd", "10");
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<SelectQingDanNameData>() {
                            public void onCompleted() {
                                Log.i("TAG", "onCompleted");
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // As with the project lookup, only the exception message is
                                // reported on failure.
                                view.onFailed(e.getMessage());
                                Log.i("TAG", "onError");
                                view.hideLoading();
                            }

                            @Override
                            public void onNext(SelectQingDanNameData qingDanNameData) {
                                view.hideLoading();
                                Log.i("TAG", "onNext");
                                if (qingDanNameData != null) {
                                    String statusCode = qingDanNameData.getStatusCode();
                                    String msg = qingDanNameData.getMsg();
                                    if ("1".equals(statusCode)) {
                                        //State Normal
                                        view.onQingDanListArrived(qingDanNameData.getBody().getItemBillModels());
                                    } else {
                                        // A rejected request surfaces the server's message instead
                                        // of being ignored.
                                        view.onFailed(msg);
                                    }
                                }
                            }
                        });
        addSubscribe(subscribe);//将返回过程进行管理，当界面销毁时，一起做解除绑定
    }

}
