/*
 * Serves the material outbound form by sending its REST requests and handing each result back to
 * the fragment. Each public contract method only delegates to a private do* method. That method
 * casts the current view to MaterialOutDBFragment and builds a parameter map from the stored
 * token, usually the tenant id of the first locally stored User, and form values read from the
 * view. It runs the call on the io scheduler, delivers the results on the Android main thread and
 * passes the subscription to addSubscribe. Replies with status code 1 go to a view callback
 * specific to each request, and transport errors go to onFailed. Signing also stores the form's
 * selections in a local Signcache row before posting.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MaterialOutDBFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DBStoreBean;
import com.fenvalix.projectmanager.model.bean.ExamRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.SignMaterialRes;
import com.fenvalix.projectmanager.presenter.contract.MaterialOutDBContract;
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

public class MaterialOutDBPresenter extends MaterialOutDBContract.Presenter {
    @Override
    public void getQingDanName(String name) {
        doGetQingDanName(name);
    }

    @Override
    public void getDBStore() {
        doGetDBStore();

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
     * Asks the server whether this outbound record needs approval for the selected project. The
     * view must be a MaterialOutDBFragment, or the cast throws ClassCastException. At least one
     * User row must exist, because list().get(0) throws IndexOutOfBoundsException on an empty
     * table; the same holds for every method here that reads the User.
     */
    private void doExamNeeded() {
        MaterialOutDBFragment view = (MaterialOutDBFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        // belongId is sent as the fixed text 10. doGetExamers sends the same value, and doSign
        // sends it under the lower-case key belongid.
        map.put("belongId","10");
        // projectId comes from getProName; fillSignCache stores that same value as ProId, so the
        // view's getProName carries the project id, not its display name.
        map.put("projectId",view.getProName());
        map.put("tenantId",String.valueOf(tenantId));
        // subscribeOn moves the HTTP call off the caller's thread, and observeOn brings every
        // callback back to the main thread. That is why the subscriber can call fragment methods
        // directly.
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .isExaminationNeeded(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure reports the exception message and then a fixed
                        // connectivity message, so the view receives two onFailed calls in a row.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ExamRes res) {
                        // hideLoading runs here and again in onCompleted. A null reply or a status
                        // other than 1 leaves the view with no exam result at all.
                        view.hideLoading();
                        if (res != null){
                            String statusCode = res.getStatusCode();
                            if ("1".equals(statusCode)){
                                view.onExamArrived(res.isBody());//false不需要审核
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getExamers() {
        doGetExamers();
    }

    /**
     * Loads the approvers for the selected project using the same four parameters as doExamNeeded.
     * It hands the body to onExamersArrived only when the status is 1.
     */
    private void doGetExamers() {
        MaterialOutDBFragment view = (MaterialOutDBFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("belongId","10");
        map.put("projectId",view.getProName());
        map.put("tenantId",String.valueOf(tenantId));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getExamers(map).subscribeOn(Schedulers.io())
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
                    public void onNext(ExamersRes res) {
                        view.hideLoading();
                        if (res != null){
                            String statusCode = res.getStatusCode();
                            if ("1".equals(statusCode)){
                                view.onExamersArrived(res.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Calls the same getServerTime endpoint with the same parameters as doGetServerTimer. The only
     * difference is that the body goes to onQingDanTimeArrived instead of onServerTimeArrived, so
     * the view handles the two results separately.
     */
    private void doGetQingDanTime() {
        MaterialOutDBFragment view = (MaterialOutDBFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Only tenantId and token are sent, because a time request needs no project or form
        // values.
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getServerTime(map).subscribeOn(Schedulers.io())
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
                    public void onNext(ServerTime res) {
                        view.hideLoading();
                        if (res != null){
                            String statusCode = res.getStatusCode();
                            if ("1".equals(statusCode)){
                                view.onQingDanTimeArrived(res.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscribe);

    }

    /**
     * Fetches the current server time and passes the body to onServerTimeArrived when the status
     * is 1. Any other status ends with only the loading indicator hidden.
     */
    private void doGetServerTimer() {
        MaterialOutDBFragment view = (MaterialOutDBFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getServerTime(map).subscribeOn(Schedulers.io())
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
                    public void onNext(ServerTime res) {
                        view.hideLoading();
                        if (res != null){
                            String statusCode = res.getStatusCode();
                            if ("1".equals(statusCode)){
                                view.onServerTimeArrived(res.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscribe);

    }


    /**
     * Looks up the usable stock of the material whose code comes from getEncode, within the
     * selected project.
     */
    private void doGetDBStore() {
        MaterialOutDBFragment view = (MaterialOutDBFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("projectId",view.getProName());
        map.put("tenantId",String.valueOf(tenantId));
        map.put("code",view.getEncode());
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getDBStore(map)
                .subscribeOn(Schedulers.io())// 请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())         // 请求完成后在主线程中执行
                .subscribe(new Subscriber<DBStoreBean>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // Unlike the exam and time requests, a failure here reports only the exception
                    // message, once.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(DBStoreBean dbStoreBean) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // A null reply delivers nothing, while any non-null reply produces exactly
                        // one onDBStoreArrived call.
                        if (dbStoreBean != null) {
                            String statusCode = dbStoreBean.getStatusCode();
                            dbStoreBean.getMsg();
                            DBStoreBean.BodyBean body = dbStoreBean.getBody();
                            // Stock falls back to 0.0 whenever the status is not 1, the body is
                            // missing or the body has no MaterialStock. For example, a reply with
                            // status 0 yields 0.0, and status 1 with a validatestock of 12.5
                            // yields 12.5. A server-side refusal therefore shows up as zero stock,
                            // not as a failure.
                            if ("1".equals(statusCode)&&body!=null) {
                                DBStoreBean.BodyBean.MaterialStockBean materialStock = body.getMaterialStock();
                                if (materialStock!=null){
                                    view.onDBStoreArrived(materialStock.getValidatestock());
                                }else {
                                    view.onDBStoreArrived(0.0);
                                }

                            }else{
                                view.onDBStoreArrived(0.0);
                            }
                        }
                    }
                });
        addSubscribe(subscribe);

    }

    @Override
    public void sign(int i) {
        doSign(i);

    }

    @Override
    public void getProName() {
        doGetProName();

    }

    /**
     * Copies the form's current selections into the given cache and returns that same instance:
     * material type, project, item list, start and end stakes, pricing code and industry type. The
     * caller can then update or insert it.
     */
    private Signcache fillSignCache(Signcache cache, MaterialOutDBFragment view) {

        cache.setMaterialTypeName(view.getMaterialTypeName()); //物资类型名称
        cache.setMaterialTypeId(view.getMaterialType());    //物资类型id
        cache.setProName(view.getProTrueName()); //项目名称
        cache.setProId(view.getProName()); //项目id
        cache.setQingDanId(view.getQingDanId()); //清单id
        cache.setQingDanName(view.getQingDanName()); //清单名称
        cache.setStartStack(view.getOnSetStake()); //起点桩号
        cache.setEndStack(view.getEndStake()); //终点桩号
        cache.setPricingCode(view.getPricingCode());
        cache.setIndustryType(view.getIndustryTypeCode());
        return cache;
    }

    /**
     * Saves the form selections locally, then posts the outbound sign record, with signType sent
     * as materialflag. The local write happens first and stays in place whatever the server
     * answers later.
     */
    private void doSign(int signType) {
        MaterialOutDBFragment view = (MaterialOutDBFragment) getView();
        view.showLoading();

        // Only rows of type clck are read, so rows of other types in the table are never touched.
        // If several clck rows exist, the first one returned is overwritten and the rest stay as
        // they were.
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder()
                .where(SigncacheDao.Properties.Type.eq("clck"))
                .list();
        if (list != null && list.size() > 0) {
            Signcache signcache = list.get(0);
            Signcache signcache1 = fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache1);
        } else {
            Signcache signcache = new Signcache();
            signcache.setType("clck");
            Signcache signcache1 = fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache1);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("projectId", view.getProName());
        map.put("materialInfoId", view.getMaterialId());
        // buildDepartId carries the item list id, the same value fillSignCache stores as
        // QingDanId.
        map.put("buildDepartId", view.getQingDanId()); // 清单id
        // Unlike the other requests, this one takes tenantId from the view rather than from the
        // stored User.
        map.put("tenantId", view.getTenantID());
        map.put("code", view.getEncode());
        map.put("name", view.getName());
        map.put("unit", view.getUnit());
        map.put("unitprice", view.getPrice());
        map.put("total", view.getOutDBNum());
        map.put("materialtype", view.getMaterialType());
        // storagetype is always 1 here, while materialflag follows the argument; for example,
        // sign(2) sends the text 2.
        map.put("materialflag", String.valueOf(signType));
        map.put("storagetype", String.valueOf(1));
        // actualtotal, actualconstructsite and the t-prefixed fields are sent as empty strings, so
        // their keys are present but carry no value.
        map.put("actualtotal", ""); //实际数量
        map.put("materialmodel", view.getNormNum());
        map.put("supplier", view.getProvider());
        map.put("actualconstructsite", "");
        map.put("startpilenum", view.getOnSetStake());
        map.put("endpilenum", view.getEndStake());
        // The same view time fills signeddate, updateat and createat, so all three timestamps
        // match.
        map.put("signeddate", view.getTime());
        map.put("updateat", view.getTime());
        map.put("createat", view.getTime());
        map.put("signedaddress", view.getAddress());
        map.put("latitude", view.getLatitude());
        map.put("longitude", view.getLongtitude());
        map.put("remark", view.getCarNum());
        map.put("tProjectId", "");
        map.put("tBuildDepartId", "");
        map.put("tActualconstructsite", "");
        map.put("tStartpilenum", "");
        map.put("tEndpilenum", "");
        map.put("createby", view.getCreater());
        map.put("userId", view.getExamers());
        map.put("belongid", "10");
        map.put("contractCode", view.contractCode());

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .signBYMaterial(map)
                .subscribeOn(Schedulers.io())// 请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())         // 请求完成后在主线程中执行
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
                    public void onNext(SignMaterialRes signMaterialRes) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (signMaterialRes != null) {
                            // This response's status code is an int, unlike the string codes of
                            // the other replies, so it is compared numerically. Any other value
                            // shows the server's message through onFailed.
                            int statusCode = signMaterialRes.getStatusCode();
                            String msg = signMaterialRes.getMsg();
                            if (1 == statusCode) {
                                view.signSucceed();
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscribe);

    }

    /**
     * Loads the tenant's project names and passes the project list to proNamesArrived when the
     * status is 1, or the server message to onFailed otherwise.
     */
    private void doGetProName() {
        MaterialOutDBFragment view = (MaterialOutDBFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        // type is always sent as the fixed text Y.
        map.put("type", "Y");
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())// 请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())         // 请求完成后在主线程中执行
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
                        if (projectNameData != null) {
                            String statusCode = projectNameData.getStatusCode();
                            String msg = projectNameData.getMsg();
                            if ("1".equals(statusCode)) {
                                view.proNamesArrived(projectNameData.getBody().getProjectInfoModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscribe);

    }

    /*
     * 获取清单名称
     * */
    private void doGetQingDanName(String id) {
        // Loads item lists for the given id and delivers them through onQingDanListArrived when
        // the status is 1. Other statuses send the server message to onFailed.
        MaterialOutDBFragment view = (MaterialOutDBFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("id", id);
        // The search start time is read from the view at call time, so the view must already hold
        // the intended value.
        map.put("searchStartTime", view.getQingDanTime());
        // The window bounds are fixed at 0 and 10 and sent as numbers, unlike the string values
        // elsewhere in the map, so every call asks for the same first window.
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
                .subscribeOn(Schedulers.io())// 请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())         // 请求完成后在主线程中执行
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
                    public void onNext(SelectQingDanNameData selectQingDanNameData) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (selectQingDanNameData != null) {
                            String statusCode = selectQingDanNameData.getStatusCode();
                            String msg = selectQingDanNameData.getMsg();
                            if ("1".equals(statusCode)) {
                                view.onQingDanListArrived(selectQingDanNameData.getBody().getItemBillModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscribe);

    }
}
