/*
 * Drives the oil sign-in form. Each public method reads the current values from the attached
 * NewOilSignFragment and builds a parameter map holding the stored token and the tenant id of the
 * first local user row. It then calls one Retrofit endpoint through RxJava: the request runs on
 * the IO scheduler, and the callbacks run on the Android main thread, where they toggle the
 * loading indicator and pass results to view callbacks. The four sign methods first save the form
 * into the shared local Signcache row of type "ylrk" and then post to the same oilSign endpoint,
 * each with different quantity and type fields. Every subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.oilsign.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.DBStoreBean;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.OilRecordInfo;
import com.fenvalix.projectmanager.model.bean.OilSignRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
import com.fenvalix.projectmanager.oilsign.NewOilSignFragment;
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
 * Most overrides only forward to a private do* method. getMachineMessage, editOilSign and the
 * approval, ticket and detail calls build their requests inline. Every method casts getView() to
 * NewOilSignFragment, so the presenter must be attached to that fragment, or the cast throws
 * ClassCastException.
 */
public class NewOilSignPresenter extends NewOilSignContract.Presenter{

    @Override
    public void sign(int dayOrNight) {
        // The day/night argument is sent unchanged as signedflag; every other field is read from
        // the view.
        doInSign(dayOrNight);
    }

    @Override
    public void outSign(int dayOrNight) {
        doOutSign(dayOrNight);
    }

    @Override
    public void justOutSign(int dayOrNight) {
        // Same request shape as outSign, except that total comes from the in-stock quantity getter
        // and signedtype is fixed at 0.
        doJustOutSign(dayOrNight);
    }

    @Override
    public void dbSign(int dayOrNight) {
        // Transfer sign-in: besides the source fields, it sends the target project, bill and start
        // pile read from the view.
        doDbSign(dayOrNight);
    }

    @Override
    public void getProName() {
        doGetProName();
    }

    @Override
    public void getQingDanName(String id) {
        // The id is sent as the project whose bill list is requested; results go to
        // onQingDanListArrived.
        doGetQingDanName(id);
    }

    @Override
    public void getServerTime() {
        // Delegates to doGetServerTimer; the time reaches the view only when the response status
        // is "1".
        doGetServerTimer();
    }

    @Override
    public void getExamers() {
        doGetExamers();
    }

    @Override
    public void getDBStore() {
        doGetDBStore();
    }

    @Override
    public void getDeviceList() {
        doGetDeviceList();
    }

    @Override
    public void getMachineMessage() {
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        view.showLoading();
        // The tenant is taken from the first row of the local user table. With no stored user,
        // get(0) throws IndexOutOfBoundsException before any request is made. The same lookup
        // starts almost every request in this class.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        // A fixed type filter. Here tenantId goes in as an Integer, while several other requests
        // wrap it with String.valueOf.
        map.put("type","设备");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        // The call runs on the IO scheduler and delivers to the main thread, so every view method
        // called in the callbacks executes on the UI thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getList(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialMachineOilData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        // On success, hideLoading runs both in onNext and here, so the view has to
                        // accept being hidden twice.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable's message is passed as is; for some exceptions getMessage
                        // returns null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MaterialMachineOilData materialMachineOilData) {
                        view.hideLoading();
                        // A response with no body is dropped without any message; the indicator
                        // has already been hidden on the line above.
                        if(materialMachineOilData != null && materialMachineOilData.getBody() != null){
                            view.machineArrived(materialMachineOilData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDbProName() {
        doGetDbProName();
    }

    @Override
    public void getDbQingDanName(String projectId) {
        doGetDbQingDanName(projectId);
    }

    /**
     * Sends the full record for the entry identified by getItemId to editOilSignItem. Unlike the
     * sign paths, the day/night flag comes from view.getDayNight() rather than a parameter. No
     * Signcache row is written here.
     */
    @Override
    public void editOilSign() {
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        // getItemId names the existing record that this request edits.
        map.put("id",view.getItemId());
        map.put("projectId",view.getProName());
        map.put("materialInfoId",view.getOilId());
        // The bill id is omitted for storage type 0 and sent for every other type.
        if(view.getStorageType() != 0){
            map.put("buildDepartId",view.getQingDanId());
        }
        map.put("tenantId",tenantId);
        map.put("code",view.getOilEncode());
        map.put("materialmodel",view.getNormNum());
        map.put("name",view.getOilName());
        map.put("unit",view.getUnit());
        map.put("unitprice",view.getPrice());
        // The quantity field depends on the storage type: 0 and 4 read getInDBNum, 1 reads
        // getOutDBNum and 2 reads getDBNum; any other value sends no total. For example, type 1
        // with oil type "cheliang" sends total from getOutDBNum plus oilVehicleId, and no
        // oilMachine keys.
        switch (view.getStorageType()){
            case 0://入库
                map.put("total",view.getInDBNum());
                // For type 0 the same key is written again further down with the same getter, so
                // the later put leaves the value unchanged.
                map.put("industryTypeName",view.getIndustryTypeCode());
                break;
            case 1://出库
                map.put("total",view.getOutDBNum());
                // getSelectOilType must be non-null because equals is called on it; a value other
                // than "jixie" or "cheliang" adds no device keys. For "jixie", both the device id
                // and the device name are sent, under oilMachineIdNew and oilMachineId.
                if(view.getSelectOilType().equals("jixie")){
                    map.put("oilMachineIdNew",view.getDeviceId());
                    map.put("oilMachineId",view.getDeviceName());
                }else if(view.getSelectOilType().equals("cheliang")){
                    map.put("oilVehicleId",view.getDeviceId());
                }
                break;
            case 2:
                map.put("total",view.getDBNum());
                break;
            case 4:
                map.put("total",view.getInDBNum());
                if(view.getSelectOilType().equals("jixie")){
                    map.put("oilMachineIdNew",view.getDeviceId());
                    map.put("oilMachineId",view.getDeviceName());
                }else if(view.getSelectOilType().equals("cheliang")){
                    map.put("oilVehicleId",view.getDeviceId());
                }
                break;
        }
        map.put("signedflag",view.getDayNight());
        // signedtype is fixed at 0 in the edit request, while storagetype carries the real type.
        map.put("signedtype",0);
        map.put("storagetype",view.getStorageType());
        // totalprice goes out as an empty string here and in three of the sign requests; doInSign
        // does not send the key.
        map.put("totalprice","");
        map.put("startpilenum",view.getOnSetStake());
        // One create time from the view fills signeddate, updateat and createat alike.
        map.put("signeddate",view.getCreateTime());
        map.put("updateat",view.getCreateTime());
        map.put("createat",view.getCreateTime());
        map.put("signedaddress",view.getAddress());
        map.put("latitude",view.getLatitude());
        map.put("longitude",view.getLongtitude());
        map.put("remark",view.getExPlain());
        // The transfer target fields are sent only for type 2, the same three keys doDbSign always
        // sends.
        if(view.getStorageType() == 2){
            map.put("tProjectId",view.getDbProjectId());
            map.put("tBuildDepartId",view.getDBQingDanId());
            map.put("tStartpilenum",view.getDBStartZhuanghao());
        }
        map.put("supplier",view.getSupplier());
        // If USER_ID was never stored, SPTool returns the default -1, and -1 is sent as createby.
        map.put("createby", SPTool.getInt("USER_ID", -1));
        map.put("userId",view.getExamers());
        map.put("belongid",view.getBelongId());
        map.put("contractCode",view.contractCode());
        map.put("thinFat",view.getThinFat());
        // getZhang must be non-null; an empty string leaves the key out instead of sending it
        // empty.
        if(!view.getZhang().equals("")){
            map.put("zhang",view.getZhang());
        }

        map.put("industryTypeName",view.getIndustryTypeCode());//工业类别编码
        map.put("industry",view.getIndustry());
        // A reportFormId of 0 counts as absent and is not sent.
        if(view.getReportFormId() != 0){
            map.put("reportFormId",view.getReportFormId());
        }
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editOilSignItem(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData cooks) {
                        view.hideLoading();
                        Log.i("TAG","onNext");
                        // Any non-null response goes to editOilSignArrived without a status check,
                        // so the view decides whether the edit succeeded.
                        if(cooks != null){
                            view.editOilSignArrived(cooks);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取设备list
    private void doGetDeviceList() {
        // Fetches the tenant's device list. Only a status code of "1" reaches onDeviceListArrived;
        // other codes produce no callback besides hiding the indicator.
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDeviceList(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeviceListRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error produces two onFailed calls: first the exception text, then a
                        // fixed network message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(DeviceListRes deviceListRes) {
                        view.hideLoading();
                        if (deviceListRes != null) {
                            String statusCode = deviceListRes.getStatusCode();
                            // When the status is "1", the body is dereferenced without a null
                            // check, so a success response must carry a body.
                            if ("1".equals(statusCode)) {
                                view.onDeviceListArrived(deviceListRes.getBody().getMaterialInfoList());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取调拨库存
    private void doGetDBStore() {
        // Queries the stock for the selected project and material code. The bill id is added only
        // when the storage type is 2.
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("projectId",view.getProName());
        if(view.getStorageType() == 2){
            map.put("buildDepartId",view.getQingDanId());
        }
        map.put("tenantId",String.valueOf(tenantId));
        map.put("code",view.getOilEncode());
        // The view's total quantity is sent as stock along with the lookup keys.
        map.put("stock",view.getTotalNum());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().oilStore(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DBStoreBean>() {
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
                    public void onNext(DBStoreBean cooks) {
                        view.hideLoading();
                        Log.i("TAG","onNext");
                        // Every non-null response leads to exactly one onDBStoreArrived call. It
                        // passes getValidatestock when the status is "1" and both body and
                        // materialStock exist, otherwise 0.0. For example, status "0", or status
                        // "1" with a body lacking materialStock, both yield 0.0, so the view sees
                        // zero stock rather than an error.
                        if(cooks != null){
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            DBStoreBean.BodyBean body = cooks.getBody();
                            if("1".equals(statusCode) && body != null){
                                DBStoreBean.BodyBean.MaterialStockBean materialStock = body.getMaterialStock();
                                if(materialStock != null){
                                    view.onDBStoreArrived(materialStock.getValidatestock());
                                }else {
                                    view.onDBStoreArrived(0.0);
                                }
                            }else {
                                view.onDBStoreArrived(0.0);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void doGetServerTimer(){
        // Fetches the server time. The callbacks match doGetDeviceList, including the two onFailed
        // calls on error and the silent drop of non-"1" codes.
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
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
                       if(serverTime != null){
                           String statusCode = serverTime.getStatusCode();
                           if("1".equals(statusCode)){
                               view.onServerTimeArrived(serverTime.getBody());
                           }
                       }
                    }
                });
        addSubscribe(subscription);
    }

    //入库签认
    private void doInSign(int dayOrNight) {
        // Saves the form to the local cache, then posts a stock-in record to oilSign. signedtype
        // equals the storage type and the quantity comes from getInDBNum.
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        //数据修改保存
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("ylrk")).list();
        // Only one cache row of type "ylrk" is used: the first match is refreshed in place,
        // otherwise a new row is inserted. All four sign paths use this same type, so they share
        // that row. The write happens before the request, so the form stays cached even when the
        // submission fails.
        if(list != null && list.size()>0){
            Signcache signcache = list.get(0);
            signcache = fillSignCache(signcache,view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        }else {
            Signcache signcache = new Signcache();
            signcache.setType("ylrk");
            signcache = fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }

        // The stock-in map leaves out buildDepartId, startpilenum, totalprice and the device keys,
        // which the other sign paths send.
        Map<String,Object> map = new HashMap<>();
        map.put("remark",view.getExPlain());
        map.put("signedaddress",view.getAddress());
        map.put("latitude",view.getLatitude());
        map.put("longitude",view.getLongtitude());
        map.put("contractCode",view.contractCode());
        map.put("updateat",view.getCreateTime());
        map.put("createat",view.getCreateTime());

        map.put("materialInfoId",view.getOilId());
        map.put("tenantId",tenantId);
        map.put("code",view.getOilEncode());
        map.put("name",view.getOilName());
        map.put("unit",view.getUnit());
        map.put("unitprice",view.getPrice());
        map.put("total",view.getInDBNum());
        map.put("belongid",view.getBelongId());
        map.put("userId",view.getExamers());
        map.put("signedtype",view.getStorageType());
        map.put("signeddate",view.getCreateTime());
        map.put("projectId",view.getProName());
        map.put("signedflag",dayOrNight);
        map.put("materialmodel",view.getNormNum());
        map.put("supplier",view.getSupplier());
        map.put("storagetype",view.getStorageType());
        // With no stored token, an empty string is sent, and the server's response decides what
        // follows.
        map.put("token",SPTool.getString("token",""));
        map.put("createby", SPTool.getInt("USER_ID", -1));
        map.put("thinFat",view.getThinFat());
        if(!view.getZhang().equals("")){
            map.put("zhang",view.getZhang());
        }

        // Of the four sign methods only this one sends industryTypeName; the others send industry
        // alone.
        map.put("industryTypeName",view.getIndustryTypeCode());//工业类别编码
        map.put("industry",view.getIndustry());
        // The dimension department is read from the same first user row that supplies the tenant.
        map.put("dimdepart",HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId());//维度单位id
        map.put("providerId",view.getSupplierId());//供应商id
        // signedAgain is sent only when timeChoice is 1; any other value leaves the key out
        // entirely.
        if(view.getTimeChoice() == 1){
            map.put("signedAgain",1);
        }
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().oilSign(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilSignRes>() {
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
                    public void onNext(OilSignRes cooks) {
                        view.hideLoading();
                        Log.i("TAG","onNext");
                        // OilSignRes carries an int status: 1 goes to signSucceed, and any other
                        // code shows the server's message. A null response produces no callback
                        // except hiding the indicator.
                        if(cooks != null){
                            int statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if(1 == statusCode){
                                view.signSucceed(cooks);
                            }else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //出库签认
    private void doOutSign(int dayOrNight) {
        // Posts a stock-out record: the quantity comes from getOutDBNum and signedtype equals the
        // storage type. The bill, start pile and device keys are added as well.
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        //数据修改保存
        List<Signcache> list2 = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("ylrk")).list();
        if(list2 != null && list2.size()>0){
            Signcache signcache = list2.get(0);
            signcache = fillSignCache(signcache,view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        }else {
            Signcache signcache = new Signcache();
            signcache.setType("ylrk");
            signcache = fillSignCache(signcache,view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }

        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("projectId",view.getProName());
        map.put("materialInfoId",view.getOilId());
        // Unlike doInSign, the bill id is sent unconditionally here.
        map.put("buildDepartId",view.getQingDanId());
        map.put("tenantId",tenantId);
        map.put("code",view.getOilEncode());
        map.put("materialmodel",view.getNormNum());
        map.put("name",view.getOilName());
        map.put("unit",view.getUnit());
        map.put("unitprice",view.getPrice());
        map.put("total",view.getOutDBNum());
        map.put("signedflag",dayOrNight);
        map.put("signedtype",view.getStorageType());
        map.put("storagetype",view.getStorageType());
        map.put("totalprice","");
        map.put("startpilenum",view.getOnSetStake());
        map.put("signeddate",view.getCreateTime());
        map.put("updateat",view.getCreateTime());
        map.put("createat",view.getCreateTime());
        map.put("signedaddress",view.getAddress());
        map.put("latitude",view.getLatitude());
        map.put("longitude",view.getLongtitude());
        map.put("supplier",view.getSupplier());
        map.put("createby", SPTool.getInt("USER_ID", -1));
        // The device keys follow the selected oil type exactly as in editOilSign; any other value
        // sends no device.
        if(view.getSelectOilType().equals("jixie")){
            map.put("oilMachineIdNew",view.getDeviceId());
            map.put("oilMachineId",view.getDeviceName());
        }else if(view.getSelectOilType().equals("cheliang")){
            map.put("oilVehicleId",view.getDeviceId());
        }
        map.put("userId",view.getExamers());
        map.put("belongid",view.getBelongId());
        map.put("remark",view.getExPlain());
        map.put("contractCode",view.contractCode());
        map.put("thinFat",view.getThinFat());
        if(!view.getZhang().equals("")){
            map.put("zhang",view.getZhang());
        }
        map.put("industry",view.getIndustry());
        map.put("dimdepart",HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId());//维度单位id
        map.put("providerId",view.getSupplierId());//供应商id
        if(view.getTimeChoice() == 1){
            map.put("signedAgain",1);
        }

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().oilSign(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilSignRes>() {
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
                    public void onNext(OilSignRes cooks) {
                        view.hideLoading();
                        Log.i("TAG","onNext");
                        if(cooks != null){
                            int statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if(1 == statusCode){
                                view.signSucceed(cooks);
                            }else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void doJustOutSign(int dayOrNight) {
        // Builds the same request as doOutSign with two differences: total comes from getInDBNum,
        // and signedtype is fixed at 0 instead of the storage type.
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        //数据修改保存
        List<Signcache> list3 = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("ylrk")).list();
        if(list3 != null && list3.size()>0){
            Signcache signcache = list3.get(0);
            signcache = fillSignCache(signcache,view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        }else {
            Signcache signcache = new Signcache();
            signcache.setType("ylrk");
            signcache = fillSignCache(signcache,view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }

        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("projectId",view.getProName());
        map.put("materialInfoId",view.getOilId());
        map.put("buildDepartId",view.getQingDanId());
        map.put("tenantId",tenantId);
        map.put("code",view.getOilEncode());
        map.put("materialmodel",view.getNormNum());
        map.put("name",view.getOilName());
        map.put("unit",view.getUnit());
        map.put("unitprice",view.getPrice());
        map.put("total",view.getInDBNum());
        map.put("signedflag",dayOrNight);
        map.put("signedtype",0);
        map.put("storagetype",view.getStorageType());
        map.put("totalprice","");
        map.put("startpilenum",view.getOnSetStake());
        map.put("signeddate",view.getCreateTime());
        map.put("updateat",view.getCreateTime());
        map.put("createat",view.getCreateTime());
        map.put("signedaddress",view.getAddress());
        map.put("latitude",view.getLatitude());
        map.put("longitude",view.getLongtitude());
        map.put("supplier",view.getSupplier());

        map.put("createby", SPTool.getInt("USER_ID", -1));

        if(view.getSelectOilType().equals("jixie")){
            map.put("oilMachineIdNew",view.getDeviceId());
            map.put("oilMachineId",view.getDeviceName());
        }else if(view.getSelectOilType().equals("cheliang")){
            map.put("oilVehicleId",view.getDeviceId());
        }
        map.put("userId",view.getExamers());
        map.put("belongid",view.getBelongId());
        map.put("remark",view.getExPlain());
        map.put("contractCode",view.contractCode());
        map.put("thinFat",view.getThinFat());
        if(!view.getZhang().equals("")){
            map.put("zhang",view.getZhang());
        }
        map.put("industry",view.getIndustry());
        map.put("dimdepart",HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId());//维度单位id
        map.put("providerId",view.getSupplierId());//供应商id
        if(view.getTimeChoice() == 1){
            map.put("signedAgain",1);
        }
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().oilSign(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilSignRes>() {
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
                    public void onNext(OilSignRes cooks) {
                        view.hideLoading();
                        Log.i("TAG","onNext");
                        if(cooks != null){
                            int statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if(1 == statusCode){
                                view.signSucceed(cooks);
                            }else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //调拨
    private void doDbSign(int dayOrNight) {
        // Transfer request: the quantity comes from getDBNum and signedtype is 0. The target
        // project, bill and start pile go as tProjectId, tBuildDepartId and tStartpilenum, next to
        // the source fields.
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        //保存修改
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("ylrk")).list();
        if(list != null && list.size()>0){
            Signcache signcache = list.get(0);
            signcache = fillSignCache(signcache,view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        }else {
            Signcache signcache = new Signcache();
            signcache.setType("ylrk");
            signcache = fillSignCache(signcache,view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }

        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("projectId",view.getProName());
        map.put("materialInfoId",view.getOilId());
        map.put("buildDepartId",view.getQingDanId());
        map.put("tenantId",tenantId);
        map.put("code",view.getOilEncode());
        map.put("materialmodel",view.getNormNum());
        map.put("name",view.getOilName());
        map.put("unit",view.getUnit());
        map.put("unitprice",view.getPrice());
        map.put("total",view.getDBNum());
        map.put("signedflag",dayOrNight);
        map.put("signedtype",0);
        map.put("storagetype",view.getStorageType());
        map.put("totalprice","");
        map.put("startpilenum",view.getOnSetStake());
        map.put("signeddate",view.getCreateTime());
        map.put("updateat",view.getCreateTime());
        map.put("createat",view.getCreateTime());
        map.put("signedaddress",view.getAddress());
        map.put("latitude",view.getLatitude());
        map.put("longitude",view.getLongtitude());
        map.put("remark",view.getExPlain());
        map.put("tProjectId",view.getDbProjectId());
        map.put("tBuildDepartId",view.getDBQingDanId());
        // The target start pile comes from the view's transfer section, separate from startpilenum
        // above.
        map.put("tStartpilenum",view.getDBStartZhuanghao());
        map.put("supplier",view.getSupplier());

        map.put("createby", SPTool.getInt("USER_ID", -1));
        map.put("userId",view.getExamers());
        map.put("belongid",view.getBelongId());
        map.put("contractCode",view.contractCode());
        map.put("thinFat",view.getThinFat());
        if(!view.getZhang().equals("")){
            map.put("zhang",view.getZhang());
        }

        map.put("industry",view.getIndustry());
        map.put("dimdepart",HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId());//维度单位id
        map.put("providerId",view.getSupplierId());//供应商id
        if(view.getTimeChoice() == 1){
            map.put("signedAgain",1);
        }
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().oilSign(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilSignRes>() {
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
                    public void onNext(OilSignRes cooks) {
                        view.hideLoading();
                        Log.i("TAG","onNext");
                        if(cooks != null){
                            int statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if(1 == statusCode){
                                view.signSucceed(cooks);
                            }else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取工程名字
    private void doGetProName() {
        // Loads the project list with the fixed type "Y". doGetDbProName sends the identical
        // request and differs only in calling proNamesDbArrived.
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("type","Y");
        map.put("tenantId",String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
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
                        if(cooks != null){
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            // On status "1" the body is used without a null check; any other code
                            // shows the server message through onFailed.
                            if("1".equals(statusCode)){
                                view.proNamesArrived(cooks.getBody().getProjectInfoModels());
                            }else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取清单名字
    private void doGetQingDanName(String id) {
        // Loads the bills of the given project, sending the current time from DateCalculator and
        // the stored user id (-1 if none). doGetDbQingDanName is the same request, feeding the
        // transfer target list.
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);//获取userId
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("id",id);
        map.put("searchStartTime", DateCalculator.getCurrentTime());
        // Paging is fixed at limitStart 0 and limitEnd 10 for every call, so no later window is
        // ever requested from here.
        map.put("limitStart",0);
        map.put("limitEnd",10);
        map.put("tenantId",String.valueOf(tenantId));
        map.put("uid",userId);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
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
                        if(cooks != null){
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if("1".equals(statusCode)){
                                view.onQingDanListArrived(cooks.getBody().getItemBillModels());
                            }else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取调拨工程名字
    private void doGetDbProName() {
        // Identical request to doGetProName; only the callback differs, so the transfer target
        // project list fills independently of the source list.
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("type","Y");
        map.put("tenantId",String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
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
                        if(cooks != null){
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if("1".equals(statusCode)){
                                view.proNamesDbArrived(cooks.getBody().getProjectInfoModels());
                            }else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取调拨清单名字
    private void doGetDbQingDanName(String projectId) {
        // Same parameters as doGetQingDanName, but the result goes to onQingDanListDbArrived for
        // the transfer target bill.
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);//获取userId
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("id",projectId);
        map.put("searchStartTime", DateCalculator.getCurrentTime());
        map.put("tenantId",String.valueOf(tenantId));
        map.put("limitStart",0);
        map.put("limitEnd",10);
        map.put("uid",userId);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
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
                        if(cooks != null){
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if("1".equals(statusCode)){
                                view.onQingDanListDbArrived(cooks.getBody().getItemBillModels());
                            }else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //用界面数据填充签认缓存
    private Signcache fillSignCache(Signcache signcache,NewOilSignFragment view) {
        // Copies the form's source and transfer target selections onto the given row and returns
        // that same instance. The caller decides whether to insert or update it.
        signcache.setStorageTypeId(view.getStorageType());
        // Only types 0, 1, 2 and 4 set a name; any other value leaves storageTypeName as it was on
        // the row.
        switch (view.getStorageType()){
            case 0:
                signcache.setStorageTypeName("油料入库");
                break;
            case 1:
                signcache.setStorageTypeName("油料出库");
                break;
            case 2:
                signcache.setStorageTypeName("油料现场调拨");
                break;
            case 4:
                signcache.setStorageTypeName("油料现场消耗");
                break;
        }
        signcache.setProName(view.getProTrueName());
        signcache.setProId(view.getProName());
        signcache.setQingDanId(view.getQingDanId());
        signcache.setQingDanName(view.getQingDanName());
        signcache.setStartStack(view.getOnSetStake());
        signcache.setPricingCode(view.getPricingCode());
        signcache.setIndustryType(view.getIndustryTypeCode());
        // The transfer target's pricing and industry codes go into the *In fields, beside the
        // source codes stored just above.
        signcache.setPricingCodeIn(view.getDbPricingCode());
        signcache.setIndustryTypeIn(view.getDbIndustryTypeCode());
        //调拨
        signcache.setProNameIn(view.getDbProjectName());
        // The target fields are copied for every storage type, not only transfers, so the row
        // holds the whole form as it stands.
        signcache.setProIdIn(view.getDbProjectId());
        signcache.setQingDanIdIn(view.getDBQingDanId());
        signcache.setQingDanNameIn(view.getDBQingDanName());
        signcache.setStartStackIn(view.getDBStartZhuanghao());
        return signcache;
    }

    //获取审批人
    private void doGetExamers() {
        // Requests the approval setup for this document and passes it to setCheckApprove. Document
        // type, acceptance flag and optional bill are read from the view.
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The project sent here is the user's default project from the stored user row, not the
        // project chosen in the form.
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();//获取projectId
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("belongId",view.getBelongId());
        map.put("projectId",projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId",view.getDefinedId());
        map.put("acceptNot",view.getAcceptNot());
        // billId is sent only when a bill is selected; a null id or "0" leaves it out.
        if(view.getQingDanId() != null && !view.getQingDanId().equals("0")){
            map.put("billId",view.getQingDanId());
        }
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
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
                    public void onNext(CheckFeeApproveBean backData) {
                        view.hideLoading();
                        if(backData != null){
                            String statusCode = backData.getStatusCode();
                            if("1".equals(statusCode)){
                                view.setCheckApprove(backData);
                            }else {
                                // On a non-success code, the status code string itself is passed
                                // to onFailed as the message.
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //申请提交
    @Override
    public void getApproveSubmit() {
        // Submits the document into the approval flow. Approvers come from approveIds, and the
        // flow position (nodeId, step, maxStep), list and approval number are read from the view.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("backId",view.getBackId());
        map.put("tenantId",tenantId);
        map.put("belongId",view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("listId",view.getListId());
        map.put("nodeId",view.getNodeId());
        map.put("type",view.getType());
        map.put("step",view.getStep());
        map.put("maxStep",view.getMaxStep());
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds",view.approveIds());//人员
        map.put("acceptNot",view.getAcceptNot());
        map.put("approvalNumber",view.getApprovalNumber());
        //申请提交23
        map.put("state", 23);
        // The token is added last here; map order has no effect since HashMap keys are unordered.
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        if(backData != null){
                             String code = backData.getStatusCode();
                             // Only a "1" status reaches setSaveApproveSubmit. Any other code ends
                             // with the indicator hidden and no message shown.
                             if("1".equals(code)){
                                 view.setSaveApproveSubmit(backData);
                             }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取个人信息
    @Override
    public void getPersonalMsg() {
        // Loads the current user's profile. This call neither shows nor hides the loading
        // indicator, and a response without a body is ignored.
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);//获取userId
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("userId",userId);
        map.put("tenantId",String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        if(personalMsgBean!=null && personalMsgBean.getBody()!=null)
                            view.dataPersonalMsg(personalMsgBean);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 添加自定义审批人
     */
    @Override
    public void approvalCustom() {
        // Sends the view's custom approver data; listId is included only when
        // getApprovalUserListId is nonzero.
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        if(view.getApprovalUserListId() != 0){
            map.put("listId",view.getApprovalUserListId());
        }
        map.put("tenantId",tenantId);
        map.put("data",view.getData());
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {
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
                    public void onNext(ApprovalCustomBean backData) {
                        view.hideLoading();
                        // The response is forwarded without a null or status check, so
                        // customBeanData must handle both cases.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     *  belongId获取审批人
     */
    @Override
    public void getApprovalUserByBelongId() {
        // Looks up approvers, sending getDetailId as the belongId. This method never calls
        // showLoading, so its hideLoading calls only close an indicator that another call opened.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String,Object> map = new HashMap<>();
        map.put("belongId",view.getDetailId());
        map.put("tenantId",tenantId);
        map.put("userId",userId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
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
                    public void onNext(ApprovalUserByBelongIdBean backData) {
                        view.hideLoading();
                        // Forwarded without any null or status check, like approvalCustom.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    //打印机调用
    @Override
    public void uploadTicket() {
        // Records one print of the receipt named by getReceiptCode, stamped with the current time
        // from DateCalculator. The response is only logged; only failures reach the view, and no
        // indicator is used.
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("tenantId",tenantId);
        map.put("belongId",view.getBelongId());
        // The user id comes from greenDAO's unique() on the user table rather than the first row
        // used for the tenant. unique() returns null for an empty table and throws when more than
        // one row exists.
        map.put("userId",HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId());
        map.put("receiptCode",view.getReceiptCode());
        map.put("printNumber",1);//打印次数
        map.put("createAt", DateCalculator.getSpecificCurrentTime());
        map.put("tenantId",tenantId);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().uploadTicket(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TicketRecordRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(TicketRecordRes cooks) {
                        Log.i("TAG","onNext");

                    }
                });
        addSubscribe(subscription);
    }

    //获取详细数据单据详情
    @Override
    public void getDetail() {
        // Loads the stored record for getMainId and hands its oilSigned part to datailArrived when
        // the status is "1".
        final NewOilSignFragment view = (NewOilSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("id",view.getMainId());
        map.put("tenantId",tenantId);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getOilRecordInfo(map)
                .subscribeOn(Schedulers.io())
                //指定 subscriber 的回调发生在主线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilRecordInfo>() {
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
                    public void onNext(OilRecordInfo cooks) {
                        // onNext leaves the indicator alone; it closes in onCompleted, or in
                        // onError on failure.
                        Log.i("TAG","onNext");
                        if(cooks != null){
                            if("1".equals(cooks.getStatusCode())){
                                // When the status is "1" the body is assumed non-null; other codes
                                // are ignored without a message.
                                view.datailArrived(cooks.getBody().getOilSigned());
                            }

                        }
                    }
                });
        addSubscribe(subscription);
    }

}
