/*
 * Backs CacheCarSignDetailFragment: each public contract method forwards to a private request
 * method. Each request reads the tenant id from the first User row in the local DAO session and
 * builds a map with the SPTool token. It runs a Retrofit call on the IO scheduler and posts the
 * reply to the fragment on the main thread. The calls fetch projects, qingdan names, server time,
 * material stocks, whether attendance is needed and the attendance staff. getCarSign also writes
 * the form's current selections into a local Signcache row of type "clqd" before submitting the
 * sign record. Every request method except getCarSign reads the first User row before showing the
 * loader, so it fails when that table is empty.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.CacheCarSignDetailFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ExamRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.MaterialStock;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.presenter.contract.CacheCarSignContract;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.SPTool;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import www.hy.com.Signcache;
import www.hy.com.SigncacheDao;
import www.hy.com.User;

public class CacheCarSignPresenter extends CacheCarSignContract.Presenter {
    /**
     * Each public contract method only forwards to one private method below, and each of those
     * issues one network call.
     */
    @Override
    public void selectProjectName() {
        //请求网络
        getProjectName();
    }

    @Override
    public void selectQingdanName() {
        getQingDanName();
    }

    @Override
    public void CarSign() {
        getCarSign();
    }

    @Override
    public void servertime() {
        getServerTime();
    }

    @Override
    public void materialStocks() {
        getMaterialStocks();
    }

    @Override
    public void isExamNeeded() {
        doExamNeeded();
    }

    @Override
    public void getExamers() {
        doGetExamers();
    }


    private void getMaterialStocks() {
        final CacheCarSignDetailFragment view = (CacheCarSignDetailFragment) getView();
        // All User rows are loaded and only the first is used. With no rows, get(0) throws
        // IndexOutOfBoundsException before the loader is shown.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        String token = SPTool.getString("token", "");
        map.put("token", token);
        map.put("projectId", view.getProjectId());
        // The tenant id is sent as a string, while projectStatus and enableStatus are fixed
        // integers.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("projectStatus", 3);
        map.put("enableStatus", 1);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMaterialStocks(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialStock>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives two failure calls: first the exception message, then a
                        // fixed network-problem text.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MaterialStock stock) {
                        view.hideLoading();
                        if (stock != null) {
                            String statusCode = stock.getStatusCode();
                            // Only status "1" delivers the stock body. Any other code, or a null
                            // reply, ends with just the loader hidden.
                            if ("1".equals(statusCode)) {
                                view.onStockArrived(stock.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 获取考勤人员
     */
    private void doGetExamers() {
        final CacheCarSignDetailFragment view = (CacheCarSignDetailFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        String token = SPTool.getString("token", "");
        map.put("token", token);
        // belongId is always the fixed string "20", the same value that getCarSign sends as
        // belongid.
        map.put("belongId", "20");
        map.put("projectId", view.getProjectId());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getExamers(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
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
                        // The body is delivered without checking the status code, so
                        // onExamersArrived may receive null.
                        if (examRes != null) {
                            view.onExamersArrived(examRes.getBody());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 判断是否需要考勤
     */
    private void doExamNeeded() {
        final CacheCarSignDetailFragment view = (CacheCarSignDetailFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        String token = SPTool.getString("token", "");
        map.put("token", token);
        map.put("belongId", "20");
        map.put("projectId", view.getProjectId());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .isExaminationNeeded(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamRes>() {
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
                    public void onNext(ExamRes examRes) {
                        view.hideLoading();
                        if (examRes != null) {
                            String statusCode = examRes.getStatusCode();
                            if ("1".equals(statusCode)) {
                                // The boolean from isBody reaches the view only when the status
                                // code is "1".
                                view.onExamArrived(examRes.isBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getProjectName() {
        final CacheCarSignDetailFragment view = (CacheCarSignDetailFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Projects are requested with the fixed type "Y" for the current tenant.
        map.put("type", "Y");
        map.put("tenantId", String.valueOf(tenantId));
        String token = SPTool.getString("token","");
        map.put("token",token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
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
                        Log.i("TAG", "onError, ok");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        view.hideLoading();
                        boolean hasData = selectProjectNameData != null;
                        boolean hasBody = hasData && selectProjectNameData.getBody() != null;
                        // The non-short-circuit & is harmless here, because hasBody is already
                        // false whenever hasData is false.
                        if (hasData & hasBody) {
                            // The project list is passed on as returned and may be null if the
                            // body carries none.
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 清单名称
     */
    private void getQingDanName() {
        final CacheCarSignDetailFragment view = (CacheCarSignDetailFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The project id is stringified, searchStartTime is the current time from DateCalculator,
        // and the paging values 0 and 10 are fixed.
        map.put("id", String.valueOf(view.getProjectId()));
        map.put("searchStartTime", DateCalculator.getCurrentTime());
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", String.valueOf(tenantId));
        String token = SPTool.getString("token", "");
        map.put("token", token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectQingDanName(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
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
                    public void onNext(SelectQingDanNameData selectQingDanNameData) {
                        view.hideLoading();
                        boolean hasData = selectQingDanNameData != null;
                        boolean hasBody = hasData && selectQingDanNameData.getBody() != null;
                        if (hasData & hasBody) {
                            // The item bill list is forwarded as returned, and an empty or null
                            // list still reaches dataBack.
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody().getItemBillModels();
                            view.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getServerTime() {
        final CacheCarSignDetailFragment view = (CacheCarSignDetailFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        final Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        String token = SPTool.getString("token", "");
        map.put("token", token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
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
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        // dataserverTime declares ParseException. A bad time value is only
                        // printed, so the view gets no time and no failure message.
                        try {
                            view.dataserverTime(serverTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getCarSign() {
        final CacheCarSignDetailFragment view = (CacheCarSignDetailFragment) getView();
        view.showLoading();
        // Cached sign rows are looked up by the type "clqd", which ties this screen's form state
        // to a single cache slot.
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("clqd")).list();
        // If rows exist, only the first is refreshed; otherwise a new "clqd" row is inserted. The
        // write runs on the calling thread before the request, so the cache is saved even if the
        // submission fails.
        if (list!=null&&list.size()>0){
            Signcache signcache = list.get(0);
            signcache=fillSignCache(signcache,view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        }else {
            Signcache signcache=new Signcache();
            signcache.setType("clqd");
            signcache=fillSignCache(signcache,view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }

        List<User> userlist = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // getCarSign reads the User table only after the cache write, so with an empty table the
        // Signcache row is already saved before get(0) throws, and the loader is already shown.
        int tenantId = userlist.get(0).getTenantId();
        // Without a stored USER_ID, createby and updateby are sent as "-1".
        final int createbyId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("buildDepartId", view.getQingDanId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("signway", view.getSignedflag());
        // One server time value fills signeddate, updateat and createat, so all three match.
        map.put("signeddate", view.getSeverTime());
        map.put("updateat", view.getSeverTime());
        map.put("createat", view.getSeverTime());
        map.put("startpilenum", view.getStartZhuanghao());
        map.put("endpilenum", view.getEndStack());
        map.put("roll", view.getRollTag());
        map.put("signedaddress", view.getAddress());
        // Latitude and longitude are sent as strings through String.valueOf.
        map.put("latitude", String.valueOf(view.getLatitude()));
        map.put("longitude", String.valueOf(view.getLongtitude()));
        map.put("hauldistance", view.getDistance());
        map.put("realitycapacity", view.getActualNumber());
        map.put("vehicleId", view.getCarId());
        map.put("vehiclecode", view.getCarCoden());
        map.put("vehiclename", view.getCarName());
        map.put("vehiclenumber", view.getCarNumber());//车牌号

        map.put("ratedload",view.getRatedLoad());
        map.put("createby", String.valueOf(createbyId));
        map.put("updateby", String.valueOf(createbyId));
        map.put("transportprice", view.getUnitPrice());
        map.put("type", view.getTransportType());
        map.put("weight", view.getLoad());
        map.put("addinfo", view.getInfo());
        map.put("userId", view.getExamers());//考勤人
        map.put("dumpId", view.getStockId());//stockid
        map.put("belongid", "20");
        map.put("fleetId", view.getFleetId());//车队名称id
        map.put("contractCode", view.contractCode());
        String token = SPTool.getString("token","");
        map.put("token", token);
        // The User table is queried again just for the first user's department id.
        List<User> uList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        map.put("dimdepart", uList.get(0).getDepartId());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarSign(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RengGongSign>() {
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
                    public void onNext(RengGongSign cooks) {
                        view.hideLoading();
                        // Any non-null reply counts as a successful sign and goes to
                        // dataSignSuccess without checking its status.
                        if (cooks != null) {
                            RengGongSign signSuccess = cooks;
                            view.dataSignSuccess(signSuccess);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Copies nine form values onto the given row and returns that same instance. It never sets the
     * type, so callers set "clqd" on new rows themselves.
     */
    private Signcache fillSignCache(Signcache signcache, CacheCarSignDetailFragment view) {
        signcache.setProName(view.getProTrueName());
        signcache.setProId(view.getProjectId());
        signcache.setQingDanId(view.getQingDanId());
        signcache.setQingDanName(view.getQingDanName());
        signcache.setStartStack(view.getStartZhuanghao());
        signcache.setEndStack(view.getEndStack());
        signcache.setDumpId(view.getStockId());
        signcache.setDumpName(view.getStockName());
        signcache.setRoll(view.getRollTag());
        return signcache;
    }
}
