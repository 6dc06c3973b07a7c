/*
 * Presenter behind OilOutFragment that loads lookup data for the material-out screen and submits a
 * sign record. Most entry points delegate to a private method that reads the tenant id from the
 * first locally stored User, shows the view's loading state and builds a parameter map with the
 * saved token. Each method then sends one Retrofit call on the io scheduler and delivers the
 * result on the main thread. Most handlers pass a response to a matching view callback only when
 * its status code is "1", and errors go to onFailed. The sign flow also writes the view's current
 * fields into a local Signcache row before sending, and every Subscription is handed to
 * addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.OilOutFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DBStoreBean;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.ExamRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.MachineOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.OilSignRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.presenter.contract.OilOutConstruct;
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
 * 材料出库
 */

public class OilOutPresenter extends OilOutConstruct.Presenter {
    /**
     * The id is passed through unchanged and becomes the "id" field of the QingDan request.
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
    public void getDeviceList() {
        doGetDeviceList();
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
     * Requests the off-work message for the device currently selected in the view, sending its
     * device id as materialInfoId. Unlike most handlers here it checks no status code: any
     * response with a non-null body passes its MechanicSigned part to dataArrivedMessage, even if
     * that part is null.
     */
    @Override
    public void machineMessage() {
        final OilOutFragment view = (OilOutFragment) getView();
        // The tenant id comes from the first User in the local DAO. This needs at least one stored
        // user, since get(0) on an empty list throws IndexOutOfBoundsException before any request
        // is made.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        // Loading is shown before the call and hidden again in onNext, onError and onCompleted, so
        // a normal run hides it twice.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("materialInfoId", view.getDeviceId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        // The call is subscribed on the io scheduler and observed on the main thread, which is why
        // the Subscriber can call view methods directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .machineOffWorkMessage(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MachineOffWorkMessage>() {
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
                    public void onNext(MachineOffWorkMessage machineOffWorkMessage) {
                        view.hideLoading();
                        boolean code = (machineOffWorkMessage != null) && (machineOffWorkMessage.getBody() != null);
                        if (code) {
                            MachineOffWorkMessage.BodyBean.MechanicSignedBean
                                    offworkmessage = machineOffWorkMessage.getBody().getMechanicSigned();
                            view.dataArrivedMessage(offworkmessage);

                        }
                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Loads the examers for the project id returned by the view's getProName, sending the same
     * belongId, project and tenant fields as doExamNeeded. Only status "1" reaches
     * onExamersArrived; any other code is dropped without a message.
     */
    private void doGetExamers() {
        final OilOutFragment view = (OilOutFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("belongId", "15");
        map.put("projectId", view.getProName());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getExamers(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ExamersRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // On failure the view first receives the throwable's message and then a fixed
                    // network-check message, and after that loading is hidden.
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
                            String code = examRes.getStatusCode();
                            if ("1".equals(code)) {
                                view.onExamersArrived(examRes.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);

    }

    /**
     * Asks the server whether the selected project needs examination, using the same parameter map
     * as doGetExamers. On status "1" the boolean from isBody goes to onExamArrived.
     */
    private void doExamNeeded() {
        final OilOutFragment view = (OilOutFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("belongId", "15");
        map.put("projectId", view.getProName());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .isExaminationNeeded(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ExamRes>() {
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
                            String code = examRes.getStatusCode();
                            if ("1".equals(code)) {
                                view.onExamArrived(examRes.isBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDBStore() {
        doGetDBStore();
    }


    /**
     * Fetches the tenant's device list using only tenantId and token. On status "1" the
     * materialInfoList inside the body is passed to onDeviceListArrived.
     */
    private void doGetDeviceList() {
        final OilOutFragment view = (OilOutFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDeviceList(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeviceListRes>() {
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
                    public void onNext(DeviceListRes deviceListRes) {
                        view.hideLoading();
                        if (deviceListRes != null) {
                            String code = deviceListRes.getStatusCode();
                            if ("1".equals(code)) {
                                view.onDeviceListArrived(deviceListRes.getBody().getMaterialInfoList());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Queries stock for the material code from getOilEncode within the selected project. Any
     * non-null response always yields a number for the view, so the stock display is never left
     * without a value after a reply.
     */
    private void doGetDBStore() {
        final OilOutFragment view = (OilOutFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProName());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("code", view.getOilEncode());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .oilStore(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DBStoreBean>() {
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
                    public void onNext(DBStoreBean cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String code = cooks.getStatusCode();
                            cooks.getMsg();
                            DBStoreBean.BodyBean body = cooks.getBody();
                            // validatestock is used only when status is "1" and both body and
                            // materialStock are present. Otherwise 0.0 is sent: for example status
                            // "0" gives 0.0, and status "1" with no materialStock also gives 0.0.
                            if ("1".equals(code) && body != null) {
                                DBStoreBean.BodyBean.MaterialStockBean materialStock = body.getMaterialStock();
                                if (materialStock != null) {
                                    view.onDBStoreArrived(materialStock.getValidatestock());
                                } else {
                                    view.onDBStoreArrived(0.0);
                                }
                            } else {
                                view.onDBStoreArrived(0.0);
                            }
                        }

                    }
                });

        addSubscribe(subscription);
    }
    /**
     * Fetches the server time for the tenant and forwards the body to onServerTimeArrived when
     * status is "1".
     */
    private void doGetServerTimer() {
        final OilOutFragment view = (OilOutFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                            String code = serverTime.getStatusCode();
                            if ("1".equals(code)) {
                                view.onServerTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * dayOrNight is passed through unchanged and is sent as the signedflag field of the sign
     * request.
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
     * Copies the view's current machine, project, QingDan, stake range, pricing code and industry
     * type into the given Signcache and returns that same object, so it serves both a fetched row
     * and a new one. The project's display name goes to proName, while the value from getProName
     * goes to proId.
     */
    private Signcache fillSignCache(Signcache signcache, OilOutFragment view) {
        signcache.setOilMachine(view.getOilMachineName());
        signcache.setOilMachineId(view.getDeviceId());
        signcache.setProName(view.getProTrueName());
        signcache.setProId(view.getProName());
        signcache.setQingDanId(view.getQingDanId());
        signcache.setQingDanName(view.getQingDanName());
        signcache.setStartStack(view.getOnSetStake());
        signcache.setEndStack(view.getEndSetStake());
        signcache.setPricingCode(view.getPricingCode());
        signcache.setIndustryType(view.getIndustryTypeCode());
        return signcache;
    }

    /**
     * Saves the current form to the local sign cache, then submits the sign record. The cache
     * write runs synchronously on the calling thread before the request starts, so it is kept even
     * if the network call later fails.
     */
    private void doSign(int dayOrNight) {
        final OilOutFragment view = (OilOutFragment) getView();
        view.showLoading();
        // Looks up cache rows of type "ylck". When rows exist only the first match is filled and
        // updated in place; when none exist a new row of that type is inserted.
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("ylck")).list();
        if (list != null && list.size() > 0) {
            Signcache signcache = list.get(0);
            signcache = fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        } else {
            Signcache signcache = new Signcache();
            signcache.setType("ylck");
            signcache = fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);

        }

        // The request mixes view values with fixed fields: signedflag carries dayOrNight,
        // signedtype is 0, storagetype is 1, and totalprice and the t-prefixed fields are sent as
        // empty strings.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProName());
        map.put("materialInfoId", view.getOilId());
        map.put("buildDepartId", view.getQingDanId());
        // Unlike the other requests, tenantId here comes from the view rather than the stored
        // User, and it is not converted with String.valueOf.
        map.put("tenantId", view.getTenantId());
        map.put("code", view.getOilEncode());
        map.put("materialmodel", view.getNormNum());
        map.put("name", view.getOilName());
        map.put("unit", view.getUnit());
        map.put("unitprice", view.getPrice());
        map.put("total", view.getOutDBNum());
        map.put("signedflag", dayOrNight);
        map.put("signedtype", 0);
        map.put("storagetype", 1);
        map.put("totalprice", "");
        map.put("startpilenum", view.getOnSetStake());
        map.put("endpilenum", view.getEndSetStake());
        // One getCreateTime value fills signeddate, updateat and createat, so all three carry the
        // same time.
        map.put("signeddate",view.getCreateTime());
        map.put("updateat", view.getCreateTime());
        map.put("createat",view.getCreateTime());
        map.put("signedaddress", view.getAddress());
        map.put("latitude",view.getLatitude());
        map.put("longitude", view.getLongtitude());
        map.put("tProjectId", "");
        map.put("tBuildDepartId", "");
        map.put("tStartpilenum", "");
        map.put("tEndpilenum", "");
        map.put("supplier", view.getSupplier());
        // createby is the saved USER_ID, or -1 when none is stored.
        map.put("createby", SPTool.getInt("USER_ID",-1));
        map.put("oilMachineId", view.getDeviceId());
        map.put("userId",view.getExamers());
        map.put("belongid","15");
        map.put("remark",view.getExPlain());
        map.put("contractCode",view.contractCode());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().oilSign(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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

                    // OilSignRes exposes an int status code, unlike the String codes elsewhere in
                    // this class. A code of 1 triggers signSucceed, and any other code shows the
                    // server's msg through onFailed.
                    @Override
                    public void onNext(OilSignRes cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            int code = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if (1 == code) {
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
     * Loads project names for the tenant with type "Y". Status "1" passes projectInfoModels to
     * proNamesArrived, and other codes show the server message.
     */
    private void doGetProName() {
        final OilOutFragment view = (OilOutFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("type", "Y");
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                            String code = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(code)) {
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
     * Loads QingDan entries for the given id with limitStart 0 and limitEnd 10. searchStartTime is
     * set from DateCalculator.getCurrentTime() each time the method runs.
     */
    private void doGetQingDanName(String id) {
        final OilOutFragment view = (OilOutFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", id);
        map.put("searchStartTime", DateCalculator.getCurrentTime());
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", String.valueOf(tenantId));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                            String code = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            // Status "1" passes itemBillModels to onQingDanListArrived, and any
                            // other code shows the server message through onFailed.
                            if ("1".equals(code)) {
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
