/*
 * Turns the material-sign form into network requests and sends each reply back to
 * NewMaterialSignFragment. Every request method follows one pattern: take the tenant id from the
 * first stored User, take the token from SPTool, fill a key/value map mostly from the view's
 * getters, then run a Retrofit call on the io scheduler, deliver its callbacks on the Android main
 * thread, and pass the Subscription to addSubscribe. Before posting to the shared signBYMaterial
 * endpoint, all six signing paths save the form's project, list, stack and code selections into
 * one Signcache row. editMaterialSign builds a similar map for an existing record without touching
 * that cache. The lookup calls (projects, lists, server time, approvers, stock, details) fill the
 * view's pickers and checks, and the approval calls submit or fetch approver data.
 */
package com.fenvalix.projectmanager.materialsign.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.materialsign.NewMaterialSignFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.DBStoreBean;
import com.fenvalix.projectmanager.model.bean.MaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.SignMaterialRes;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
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
 * 新版材料签收p层
 */

public class NewMaterialSignPresenter extends NewMaterialSignContract.Presenter {

    /**
     * Each public override from here down to getDbQingDanName only forwards to a private do method
     * with the same purpose. The int given to the six sign methods is the day/night flag; those
     * methods send it as the materialflag field after converting it with String.valueOf.
     */
    @Override
    public void materialInsign(int dayOrNight) {
        doMaterialIn(dayOrNight);
    }

    @Override
    public void materialOutsign(int dayOrNight) {
        doMaterialOut(dayOrNight);
    }

    @Override
    public void materialExitsign(int dayOrNight) {
        doMaterialExit(dayOrNight);
    }

    @Override
    public void materialKuCunsign(int dayOrNight) {
        doMaterialKuCunDB(dayOrNight);
    }

    @Override
    public void materialJustOutsign(int dayOrNight) {
        doMaterialJustOut(dayOrNight);
    }

    @Override
    public void materialDBsign(int dayOrNight) {
        doDB(dayOrNight);
    }

    @Override
    public void getProName() {
        doGetProName();
    }

    @Override
    public void getQingDanName(String projectId) {
        doGetQingDanName(projectId);
    }

    @Override
    public void getServerTime() {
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

    /**
     * Uses the same selectProjectName request and parameters as getProName. Only the callback
     * differs, proNamesDbArrived, so the transfer-destination project picker fills separately from
     * the source picker.
     */
    @Override
    public void getDbProName() {
        doGetDbProName();
    }

    /**
     * Uses the same selectQingDanName request as getQingDanName, but delivers to
     * onQingDanListDbArrived so the destination list picker stays separate from the source one.
     */
    @Override
    public void getDbQingDanName(String projectId) {
        doGetDbQingDanName(projectId);
    }

    /**
     * Sends an edit of an existing sign record, identified by getItemId(), to
     * editMaterialSignItem. It does not read or write the Signcache row, and it takes the
     * day/night flag from view.getDayNight() instead of a parameter. Which keys go out depends on
     * getStorageType(). For example, type 3 sends buildDepartId, takes total from getDBNum() and
     * adds the four t* destination keys, while type 0 leaves out buildDepartId and takes total
     * from getAcceptNum().
     */
    @Override
    public void editMaterialSign() {
        // The cast requires the attached view to be a NewMaterialSignFragment; any other view type
        // throws ClassCastException here, before loading is shown.
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        // The first row of the local User table supplies the tenant id. If the table is empty,
        // get(0) throws IndexOutOfBoundsException before any request is built; every request
        // method in this class has this same precondition.
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Each request sends the token stored in SPTool under the key token, or an empty string
        // when none is stored.
        map.put("token", SPTool.getString("token",""));
        map.put("id", view.getItemId());//物资主键ID
        map.put("projectId", view.getProjectId());//工程ID
        map.put("materialInfoId", view.getMaterialId());//物资信息Id
        // The list id is sent for every storage type except 0 and 6. For type 3 both tests pass
        // and buildDepartId is added; for type 0 or 6 the key is absent from the map.
        if ((view.getStorageType() != 0) & (view.getStorageType() != 6)) {
            map.put("buildDepartId", view.getQingDanId());//清单ID
        }
        // The tenant id goes out as an int in the edit and sign maps but as a String in several
        // lookup maps, so each endpoint gets the form it is already sent here.
        map.put("tenantId", tenantId);//租户ID
        map.put("code", view.getEncode());//物资编码
        map.put("name", view.getName());//货物名称
        map.put("unit", view.getUnit());//单位:使用数据字典ID
        map.put("unitprice", view.getUnitPrice());//单价
        // The quantity getter depends on the storage type: types 1 and 2 both read getOutNum(),
        // type 5 reads getJustOutNum(), type 6 reads getKunCunDBNum(). Any type not listed, such
        // as 4, leaves total out of the map entirely.
        switch (view.getStorageType()){
            case 0:
                map.put("total", view.getAcceptNum());//签收数量
                map.put("industryTypeName", view.getIndustryTypeCode());//入库对应于定额编码
                break;
            case 1:
                map.put("total", view.getOutNum());//出库数量
                break;
            case 2:
                map.put("total", view.getOutNum());//出库数量
                break;
            case 3:
                map.put("total", view.getDBNum());//签收数量
                break;
            case 5:
                map.put("total", view.getJustOutNum());//出库数量
                break;
            case 6:
                map.put("total", view.getKunCunDBNum());//库存调拨数量
                // For type 6 the source code goes under industryTypeNameOut and the destination
                // code from getDbIndustryTypeCode() under industryTypeName. The type check further
                // down keeps that destination value from being replaced.
                map.put("industryTypeNameOut", view.getIndustryTypeCode());//出库对应于定额编码
                map.put("industryTypeName", view.getDbIndustryTypeCode());//入库对应于定额编码
                break;
            default:
        }
        map.put("materialtype", view.getMaterialType());//材料类型0：主材，1：辅材
        map.put("storagetype", view.getStorageType());//操作类型0：入库，1：出库，2：退货，3：调拨
        // actualtotal is always sent as an empty string, here and in every sign path that includes
        // it.
        map.put("actualtotal", "");//实际数量
        map.put("materialflag", view.getDayNight());//白天黑夜 ，天气
        map.put("materialmodel", view.getNormNum());//材料规格
        map.put("supplier", view.getProvider());//供货商
        map.put("startpilenum", view.getStartZhuanghao());//电子标签号
        map.put("endpilenum", view.getEndZhuanghao());//电子标签号
        // One getTime() value fills signeddate, updateat and createat, so all three carry the same
        // timestamp for an edit.
        map.put("signeddate", view.getTime());//签收日期（时间）
        map.put("updateat", view.getTime());//更新时间
        map.put("createat", view.getTime());//创建时间
        map.put("signedaddress", view.getAddress());//签收地址
        map.put("latitude", view.getLatitude());//纬度
        map.put("longitude", view.getLongtitude());//经度
        map.put("remark", view.getCarNum());//备注
        // Type 3 sends the full destination (project, list and both stack numbers). Type 6 sends
        // only the destination project. Other types send none of the t* keys.
        if (view.getStorageType() == 3) {
            map.put("tProjectId", view.getDBProjectId());//调拨工程ID
            map.put("tBuildDepartId", view.getDBQingDanId());//调拨清单ID
            map.put("tStartpilenum", view.getDBStartZhuanghao());//调拨电子标签号
            map.put("tEndpilenum", view.getDBEndZhuanghao());//电子标签号
        }else if(view.getStorageType() == 6){
            map.put("tProjectId", view.getDBProjectId());//库存调拨工程ID
        }
        map.put("createby", view.getCreater());//创建者
        map.put("userId", view.getExamers());//审批人
        map.put("belongid", view.getBelongId());//完工单位ID
        map.put("contractCode", view.contractCode());
        map.put("thinFat", view.getThinFat());
        // For every type except 6, this replaces industryTypeName with getIndustryTypeCode(). For
        // type 0 it writes the same value the switch already put. Skipping it for type 6 keeps the
        // destination code set in the switch.
        if (view.getStorageType() != 6) {
            map.put("industryTypeName", view.getIndustryTypeCode());
        }
        // getZhang() must return a non-null string here. An empty string leaves the zhang key out
        // of the request, so the server only sees it when the form holds a value.
        if (!view.getZhang().equals("")) {
            map.put("zhang", view.getZhang());
        }
        //行业类型
        map.put("industry", view.getIndustry());
        // A reportFormId of 0 means no approval object, so the key is only sent when the id is
        // nonzero.
        if(view.getReportFormId() != 0){
            map.put("reportFormId", view.getReportFormId());//审批对象id
        }
        // The request runs on the io scheduler and its callbacks on the Android main thread, so
        // the view methods in the subscriber can update the UI directly.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().editMaterialSignItem(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    // On success RxJava calls onNext and then onCompleted, so hideLoading runs
                    // twice. onError ends the stream without onCompleted, so it has to hide the
                    // loading state itself.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null for some throwables, in which case onFailed
                        // receives null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // Any non-null reply is passed on without checking its status, so
                        // editMaterialSignArrived decides for itself whether the edit succeeded.
                        if (cooks != null) {
                            view.editMaterialSignArrived(cooks);
                        }
                    }
                });
        // Every request method ends by passing its Subscription to addSubscribe, which is
        // inherited from NewMaterialSignContract.Presenter.
        addSubscribe(rxSubscription);
    }


    /**
     * 获取名称接口
     */
    private void doGetProName() {
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "Y");//Y，N
        // The tenant id is converted to a String for the project-name lookup, and type is sent as
        // the fixed value Y.
        map.put("tenantId", String.valueOf(tenantId));//租户ID
        map.put("token", SPTool.getString("token",""));//token
        //联网获取工程清单名称
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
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
                            // The status is compared as the string "1". Any other status shows the
                            // server message through onFailed. A null reply triggers no view
                            // callback, so only hideLoading runs.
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
     * 获取清单名称
     */
    private void doGetQingDanName(String id) {
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        //用户ID
        List<User> appList1 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser1 = appList1.get(0);
        int userId = mUser1.getUserId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);//项目Id
        // Paging is fixed to the first page, with limitStart 0 and limitEnd sent as the string 10.
        // The search start is the current date from DateCalculator.
        map.put("searchStartTime", DateCalculator.getCurrentTime());//签收时间
        map.put("limitStart", 0);//页码
        map.put("limitEnd", "10");//条数
        map.put("uid", userId);//用户ID
        map.put("tenantId", String.valueOf(tenantId));//租户ID
        map.put("token", SPTool.getString("token",""));
        //联网获取工程清单名称
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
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
                                // On status 1 the item-bill list goes to onQingDanListArrived, the
                                // callback for the source list.
                                view.onQingDanListArrived(cooks.getBody().getItemBillModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * 获取库存名称接口
     */
    private void doGetDbProName() {
        // Same request and parameters as doGetProName, built in a different key order. Only the
        // delivery target differs, proNamesDbArrived.
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));//token
        map.put("type", "Y");//Y，N
        map.put("tenantId", String.valueOf(tenantId));//租户ID
        //联网获取工程清单名称
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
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
                                view.proNamesDbArrived(cooks.getBody().getProjectInfoModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * 获取库存清单名称
     */
    private void doGetDbQingDanName(String projectId) {
        // Mirrors doGetQingDanName key for key: the same fixed paging of 0 and 10, the same
        // current-date search start and the same user id from the first User row. The result goes
        // to the destination-side callback.
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        //用户ID
        List<User> appList1 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser1 = appList1.get(0);
        int userId = mUser1.getUserId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));//token
        map.put("id", projectId);//项目Id
        map.put("searchStartTime", DateCalculator.getCurrentTime());//签收时间
        map.put("tenantId", String.valueOf(tenantId));//租户ID
        map.put("limitStart", 0);//页码
        map.put("limitEnd", "10");//条数
        map.put("uid", userId);//用户ID
        //联网获取工程清单名称
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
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
                                // On status 1 the list goes to onQingDanListDbArrived; otherwise
                                // the server message goes to onFailed.
                                view.onQingDanListDbArrived(cooks.getBody().getItemBillModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * 获取服务器时间
     */
    private void doGetServerTimer() {
        // Fetches the server clock for the tenant. Only a reply with status 1 reaches
        // onServerTimeArrived, with the reply body.
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));//租户ID
        map.put("token", SPTool.getString("token",""));
        //联网获取服务器时间
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // On a network error the view receives two failure calls in a row: first the
                    // exception text, then the fixed network-unavailable warning.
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
                            // A reply whose status is not 1 ends silently, with only the loading
                            // state hidden and no failure shown.
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }


    /**
     * 获取检测审批信息
     */
    private void doGetExamers() {
        // Asks getNormalCheckApprove for the approval setup that applies to this sign form, keyed
        // by tenant, completing unit, project, defined id and approval flag. The reply goes to
        // setCheckApprove.
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", view.getProjectId());
        // The login user id comes from SPTool, with -1 as the default when none is stored. The
        // sign requests instead send the chosen approvers from getExamers() under userId.
        map.put("userId", SPTool.getInt("USER_ID",-1));//--用户登录id
        map.put("definedId", view.getDefinedId());//材料签收id
        map.put("acceptNot", view.getAcceptNot());//是否审批
        // billId is left out when the list id is null or the string "0", so a form with no chosen
        // list sends no billId.
        if (view.getQingDanId() != null && !view.getQingDanId().equals("0")) {
            map.put("billId", view.getQingDanId());//清单ID
        }
        map.put("token", SPTool.getString("token",""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the server-time call, a network error gives the view two onFailed
                        // calls: the exception text, then the fixed network warning.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CheckFeeApproveBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            } else {
                                // On a status other than 1, the view receives the raw status code
                                // string, not a server message.
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);

    }

    /**
     * 材料入库——签收
     * dayOrNight：白天/黑夜
     */
    private void doMaterialIn(int dayOrNight) {
        // Posts a materials-in sign to signBYMaterial after saving the form into the shared cache
        // row. total comes from getAcceptNum(). Unlike the other sign paths, the map has no list
        // id, no stack numbers and no industry key.
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        view.showLoading();
        Signcache sign;
        // All six sign paths share one Signcache row with type clrk. If such rows exist, the first
        // is overwritten with the current form; otherwise a new row is inserted. The cache is
        // written before the request, so it holds the last submitted form even when the upload
        // later fails.
        List<Signcache> ssss = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("clrk")).list();
        if (ssss != null && ssss.size() > 0) {
            sign = ssss.get(0);
            sign = fillSignCache(sign, view);
            // greenDAO's update uses the loaded entity's key, so the existing row is rewritten in
            // place rather than duplicated.
            HongYouApplication.getDaoSession().getSigncacheDao().update(sign);
        } else {
            sign = new Signcache();
            // A new row needs its type set here, because fillSignCache never sets the type.
            sign.setType("clrk");
            sign = fillSignCache(sign, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(sign);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("signedaddress", view.getAddress());//签收地址
        map.put("latitude", view.getLatitude());//纬度
        map.put("longitude", view.getLongtitude());//经度
        map.put("contractCode", view.contractCode());
        map.put("updateat", view.getTime());//更新时间
        map.put("createat", view.getTime());//创建时间
        map.put("materialInfoId", view.getMaterialId());//-物资信息Id
        map.put("tenantId", tenantId);//-租户ID
        // The day/night parameter is sent as a string; for example, 1 becomes "1".
        map.put("materialflag", String.valueOf(dayOrNight));//-白天黑夜 ，天气
        map.put("code", view.getEncode());//-物资编码
        map.put("name", view.getName());//-货物名称
        map.put("unit", view.getUnit());//-单位:使用数据字典ID
        map.put("unitprice", view.getUnitPrice());//-单价
        map.put("total", view.getAcceptNum());//-签收数量
        // userId carries the approvers chosen on the form, not the login user.
        map.put("userId", view.getExamers());//--审批人,防人为更换
        map.put("belongid", view.getBelongId());//--完工单位ID
        map.put("materialtype", view.getMaterialType());//-材料类型0：主材，1：辅材
        map.put("storagetype", view.getStorageType());//-操作类型0：入库，1：出库，2：退货
        map.put("signeddate", view.getTime());//-签收日期（时间）
        map.put("createby", view.getCreater());//--创建者
        map.put("projectId", view.getProjectId());//-工程ID
        map.put("materialmodel", view.getNormNum());//-材料规格
        map.put("remark", view.getCarNum());//-备注
        map.put("supplier", view.getProvider());//-供货商
        map.put("thinFat", view.getThinFat());
        map.put("industryTypeName", view.getIndustryTypeCode());//定额编码
        if (!view.getZhang().equals("")) {
            map.put("zhang", view.getZhang());
        }
        // dimDepart comes from the stored User's depart id rather than from the form. appList is
        // reused, so it is the same first row that supplied the tenant id.
        map.put("dimDepart", appList.get(0).getDepartId());
        /**
         * 供应商编号
         */
        map.put("providerId", view.getSupplierId());
        // signedAgain is added only when the view's time choice is 1. For any other choice the key
        // is absent rather than sent as 0.
        if (view.getTimeChoice() == 1) {
            map.put("signedAgain", 1);//1重新签收
        }

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().signBYMaterial(map)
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
                        // A failed request reports the exception text and then the fixed
                        // sign-failure text, so the view gets two onFailed calls. The other sign
                        // paths make only one.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("签到失败");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SignMaterialRes cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            // The sign reply's status is an int compared with 1, whereas the
                            // lookup replies compare a String with "1".
                            int statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if (1 == statusCode) {
                                view.signSucceed(cooks);
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }


    /**
     * 材料出库
     * dayOrNight：白天/黑夜
     */
    private void doMaterialOut(int dayOrNight) {
        // Posts a materials-out sign. total comes from getOutNum(). The map adds list,
        // stack-number, industry and dimDepart fields that the materials-in path leaves out.
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        view.showLoading();

        Signcache sign;
        // Same cache upsert as doMaterialIn, under the same clrk type. Switching between
        // operations overwrites one shared row rather than keeping a row per storage type.
        List<Signcache> ssss = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("clrk")).list();
        if (ssss != null && ssss.size() > 0) {
            sign = ssss.get(0);
            sign = fillSignCache(sign, view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(sign);
        } else {
            sign = new Signcache();
            sign.setType("clrk");
            sign = fillSignCache(sign, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(sign);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("projectId", view.getProjectId());//工程ID
        map.put("materialInfoId", view.getMaterialId());//-物资信息Id
        map.put("buildDepartId", view.getQingDanId());//清单ID
        map.put("tenantId", tenantId);//-租户ID
        map.put("code", view.getEncode());//-物资编码
        map.put("name", view.getName());//-货物名称
        map.put("unit", view.getUnit());//-单位:使用数据字典ID
        map.put("unitprice", view.getUnitPrice());//-单价
        map.put("total", view.getOutNum());//-签收数量
        map.put("materialtype", view.getMaterialType());//-材料类型0：主材，1：辅材
        // materialflag is the day/night parameter as a string, not view.getDayNight() as in
        // editMaterialSign.
        map.put("materialflag", String.valueOf(dayOrNight));//--白天黑夜，天气
        map.put("storagetype", view.getStorageType());//-操作类型0：入库，1：出库，2：退货
        map.put("actualtotal", "");//-反馈数量，传空串
        map.put("materialmodel", view.getNormNum());//-材料规格
        map.put("supplier", view.getProvider());//-供货商
        map.put("startpilenum", view.getStartZhuanghao());//-电子标签编号
        map.put("endpilenum", view.getEndZhuanghao());
        map.put("signeddate", view.getTime());//-签收日期（时间）
        map.put("updateat", view.getTime());//更新时间
        map.put("createat", view.getTime());//创建时间
        map.put("signedaddress", view.getAddress());//签收地址
        map.put("latitude", view.getLatitude());//纬度
        map.put("longitude", view.getLongtitude());//经度
        map.put("remark", view.getCarNum());//备注
        map.put("createby", view.getCreater());//--创建者
        map.put("userId", view.getExamers());//--审批人,防人为更换
        map.put("belongid", view.getBelongId());//--完工单位ID
        map.put("contractCode", view.contractCode());
        map.put("thinFat", view.getThinFat());
        if (!view.getZhang().equals("")) {
            map.put("zhang", view.getZhang());
        }
        map.put("industry", view.getIndustry());
        map.put("dimDepart", appList.get(0).getDepartId());
        // A later put with the same key overwrites the earlier one, so buildDepartId finally holds
        // getBuildDepartId() and the getQingDanId() value put near the top is discarded.
        map.put("buildDepartId", view.getBuildDepartId());//清单id
        /**
         * 供应商编号
         */
        map.put("providerId", view.getSupplierId());
        // As in every sign path, signedAgain is added only when the time choice is 1.
        if (view.getTimeChoice() == 1) {
            map.put("signedAgain", 1);//1重新签收
        }
        Subscription rxSubscription =
                HttpRestService.getInstance().getRetrofitService().signBYMaterial(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<SignMaterialRes>() {
                            @Override
                            public void onCompleted() {
                                Log.i("TAG", "onCompleted");
                                view.hideLoading();
                            }

                            // Here a failure produces a single onFailed call with the exception
                            // text.
                            @Override
                            public void onError(Throwable e) {
                                view.onFailed(e.getMessage());
                                Log.i("TAG", "onError");
                                view.hideLoading();
                            }

                            @Override
                            public void onNext(SignMaterialRes cooks) {
                                view.hideLoading();
                                Log.i("TAG", "onNext");
                                if (cooks != null) {
                                    int statusCode = cooks.getStatusCode();
                                    String msg = cooks.getMsg();
                                    // Status 1 hands the full reply to signSucceed. Any other
                                    // status shows the server's message, and a null reply triggers
                                    // no view callback.
                                    if (1 == statusCode) {//状态码 1：成功
                                        view.signSucceed(cooks);
                                    } else {
                                        view.onFailed(msg);
                                    }
                                }
                            }
                        });
        addSubscribe(rxSubscription);
    }

    /**
     * 材料退货
     * dayOrNight：白天/黑夜
     */
    private void doMaterialExit(int dayOrNight) {
        // Posts a materials-return sign through the same signBYMaterial endpoint, after the same
        // clrk cache upsert.
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        view.showLoading();
        Signcache sign;
        List<Signcache> ssss = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("clrk")).list();
        if (ssss != null && ssss.size() > 0) {
            sign = ssss.get(0);
            sign = fillSignCache(sign, view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(sign);
        } else {
            sign = new Signcache();
            sign.setType("clrk");
            sign = fillSignCache(sign, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(sign);
        }
        // Built key for key like doMaterialOut, except that total comes from getExitNum(). The
        // storage type sent is whatever getStorageType() returns, not a value fixed by this
        // method.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("projectId", view.getProjectId());//工程ID
        map.put("materialInfoId", view.getMaterialId());//-物资信息Id
        map.put("buildDepartId", view.getQingDanId());//清单ID
        map.put("tenantId", tenantId);//-租户ID
        map.put("code", view.getEncode());//-物资编码
        map.put("name", view.getName());//-货物名称
        map.put("unit", view.getUnit());//-单位:使用数据字典ID
        map.put("unitprice", view.getUnitPrice());//-单价
        map.put("total", view.getExitNum());//-签收数量
        map.put("materialtype", view.getMaterialType());//-材料类型0：主材，1：辅材
        map.put("materialflag", String.valueOf(dayOrNight));//--白天黑夜，天气
        map.put("storagetype", view.getStorageType());//-操作类型0：入库，1：出库，2：退货
        map.put("actualtotal", "");//-反馈数量，传空串
        map.put("materialmodel", view.getNormNum());//-材料规格
        map.put("supplier", view.getProvider());//-供货商
        map.put("startpilenum", view.getStartZhuanghao());//-电子标签编号
        map.put("endpilenum", view.getEndZhuanghao());
        map.put("signeddate", view.getTime());//-签收日期（时间）
        map.put("updateat", view.getTime());//更新时间
        map.put("createat", view.getTime());//创建时间
        map.put("signedaddress", view.getAddress());//签收地址
        map.put("latitude", view.getLatitude());//纬度
        map.put("longitude", view.getLongtitude());//经度
        map.put("remark", view.getCarNum());//备注
        map.put("createby", view.getCreater());//--创建者
        map.put("userId", view.getExamers());//--审批人,防人为更换
        map.put("belongid", view.getBelongId());//--完工单位ID
        map.put("contractCode", view.contractCode());
        map.put("thinFat", view.getThinFat());
        if (!view.getZhang().equals("")) {
            map.put("zhang", view.getZhang());
        }
        map.put("industry", view.getIndustry());
        map.put("dimDepart", appList.get(0).getDepartId());
        // This put replaces the getQingDanId() value stored under buildDepartId earlier in the
        // map.
        map.put("buildDepartId", view.getBuildDepartId());//清单id
        /**
         * 供应商编号
         */
        map.put("providerId", view.getSupplierId());
        if (view.getTimeChoice() == 1) {
            map.put("signedAgain", 1);//1重新签收
        }
        Subscription rxSubscription =
                HttpRestService.getInstance().getRetrofitService().signBYMaterial(map)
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
                                Log.i("TAG", "onNext");
                                if (cooks != null) {
                                    int statusCode = cooks.getStatusCode();
                                    String msg = cooks.getMsg();
                                    if (1 == statusCode) {//状态码 1：成功
                                        view.signSucceed(cooks);
                                    } else {
                                        view.onFailed(msg);
                                    }
                                }
                            }
                        });
        addSubscribe(rxSubscription);
    }


    /**
     * 材料库存调拨
     * dayOrNight：白天/黑夜
     */
    private void doMaterialKuCunDB(int dayOrNight) {
        // Posts a stock transfer through signBYMaterial after the shared cache upsert. Its map is
        // smaller than those of the other sign paths.
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        view.showLoading();
        Signcache sign;
        List<Signcache> ssss = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("clrk")).list();
        if (ssss != null && ssss.size() > 0) {
            sign = ssss.get(0);
            sign = fillSignCache(sign, view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(sign);
        } else {
            sign = new Signcache();
            sign.setType("clrk");
            sign = fillSignCache(sign, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(sign);
        }
        // This map has no buildDepartId, stack numbers or actualtotal. The destination is given
        // only by tProjectId, like the type 6 branch of editMaterialSign.
        Map<String, Object> map = new HashMap<>();
        //工程ID
        map.put("projectId", view.getProjectId());
        map.put("contractCode", view.contractCode());
        //创建时间
        map.put("createat", view.getTime());
        //更新时间
        map.put("updateat", view.getTime());
        //物资信息Id
        map.put("materialInfoId", view.getMaterialId());
        //-调拨数量
        map.put("total", view.getKunCunDBNum());
        //物资编码
        map.put("code", view.getEncode());
        //货物名称
        map.put("name", view.getName());
        //--单位:使用数据字典ID
        map.put("unit", view.getUnit());
        //--完工单位ID
        map.put("belongid", view.getBelongId());
        //--审批人,防人为更换
        map.put("userId", view.getExamers());
        //--白天黑夜 ，天气
        map.put("materialflag", String.valueOf(dayOrNight));
        //--材料类型 0：主材，1：辅材
        map.put("materialtype", view.getMaterialType());
        //--操作类型0：入库，1：出库，2：退货,3:调拨
        map.put("storagetype", view.getStorageType());
        //-签收日期（时间）
        map.put("signeddate", view.getTime());
        //-创建者
        map.put("createby", view.getCreater());
        //材料规格
        map.put("materialmodel", view.getNormNum());
        //调拨工程id
        map.put("tProjectId", view.getDBProjectId());
        //调拨单价
        map.put("unitprice", view.getUnitPrice());
        //调拨供货商
        map.put("supplier", view.getProvider());
        //备注
        map.put("remark", view.getCarNum());
        //-签收地址
        map.put("signedaddress", view.getAddress());
        //经度和纬度
        map.put("latitude", view.getLatitude());
        map.put("longitude", view.getLongtitude());
        //-租户ID
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        map.put("thinFat", view.getThinFat());
        if (!view.getZhang().equals("")) {
            map.put("zhang", view.getZhang());
        }
        // Source and destination codes go under two keys: industryTypeNameOut takes the source
        // code from getIndustryTypeCode(), and industryTypeName takes the destination code.
        map.put("industryTypeNameOut", view.getIndustryTypeCode());//调出定额
        map.put("industryTypeName", view.getDbIndustryTypeCode());//调入定额
        map.put("industry", view.getIndustry());
        map.put("dimDepart", appList.get(0).getDepartId());
        /**
         * 供应商编号
         */
        map.put("providerId", view.getSupplierId());
        if (view.getTimeChoice() == 1) {
            map.put("signedAgain", 1);//1重新签收
        }
        Subscription rxSubscription =
                HttpRestService.getInstance().getRetrofitService().
                        signBYMaterial(map).subscribeOn(Schedulers.io())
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
                                // Status 1 goes to signSucceed; any other status sends the reply's
                                // message to onFailed.
                                if (1 == cooks.getStatusCode()) {
                                    view.signSucceed(cooks);
                                } else {
                                    view.onFailed(cooks.getMsg());
                                }
                            }
                        });

        addSubscribe(rxSubscription);

    }


    /**
     * 材料现场消耗
     * dayOrNight：白天/黑夜
     */
    private void doMaterialJustOut(int dayOrNight) {
        // Posts an on-site consumption sign through signBYMaterial after the shared cache upsert.
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        view.showLoading();
        Signcache sign;
        List<Signcache> ssss = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("clrk")).list();
        if (ssss != null && ssss.size() > 0) {
            sign = ssss.get(0);
            sign = fillSignCache(sign, view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(sign);
        } else {
            sign = new Signcache();
            sign.setType("clrk");
            sign = fillSignCache(sign, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(sign);
        }
        // Same fields as doMaterialOut except total, which comes from getJustOutNum().
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("projectId", view.getProjectId());//工程ID
        map.put("materialInfoId", view.getMaterialId());//-物资信息Id
        map.put("buildDepartId", view.getQingDanId());//清单ID
        map.put("tenantId", tenantId);//-租户ID
        map.put("code", view.getEncode());//-物资编码
        map.put("name", view.getName());//-货物名称
        map.put("unit", view.getUnit());//-单位:使用数据字典ID
        map.put("unitprice", view.getUnitPrice());//-单价
        map.put("total", view.getJustOutNum());//-签收数量
        map.put("materialtype", view.getMaterialType());//-材料类型0：主材，1：辅材
        map.put("materialflag", String.valueOf(dayOrNight));//--白天黑夜，天气
        map.put("storagetype", view.getStorageType());//-操作类型0：入库，1：出库，2：退货
        map.put("actualtotal", "");//-反馈数量，传空串
        map.put("materialmodel", view.getNormNum());//-材料规格
        map.put("supplier", view.getProvider());//-供货商
        map.put("startpilenum", view.getStartZhuanghao());//-电子标签编号
        map.put("endpilenum", view.getEndZhuanghao());
        map.put("signeddate", view.getTime());//-签收日期（时间）
        map.put("updateat", view.getTime());//更新时间
        map.put("createat", view.getTime());//创建时间
        map.put("signedaddress", view.getAddress());//签收地址
        map.put("latitude", view.getLatitude());//纬度
        map.put("longitude", view.getLongtitude());//经度
        map.put("remark", view.getCarNum());//备注
        map.put("createby", view.getCreater());//--创建者
        map.put("userId", view.getExamers());//--审批人,防人为更换
        map.put("belongid", view.getBelongId());//--完工单位ID
        map.put("contractCode", view.contractCode());
        map.put("thinFat", view.getThinFat());
        if (!view.getZhang().equals("")) {
            map.put("zhang", view.getZhang());
        }
        map.put("industry", view.getIndustry());
        map.put("dimDepart", appList.get(0).getDepartId());
        // As in the other paths, this final put decides the list id sent under buildDepartId.
        map.put("buildDepartId", view.getBuildDepartId());//清单id
        /**
         * 供应商编号
         */
        map.put("providerId", view.getSupplierId());
        if (view.getTimeChoice() == 1) {
            map.put("signedAgain", 1);//1重新签收
        }
        Subscription rxSubscription =
                HttpRestService.getInstance().getRetrofitService().signBYMaterial(map)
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
                                Log.i("TAG", "onNext");
                                if (cooks != null) {
                                    int statusCode = cooks.getStatusCode();
                                    String msg = cooks.getMsg();
                                    if (1 == statusCode) {//状态码 1：成功
                                        view.signSucceed(cooks);
                                    } else {
                                        view.onFailed(msg);
                                    }
                                }
                            }
                        });
        addSubscribe(rxSubscription);
    }


    /**
     * 材料调拨
     * dayOrNight：白天/黑夜
     */
    private void doDB(int dayOrNight) {
        // Posts an on-site transfer. It combines the doMaterialOut fields with the full
        // destination: project, list and both stack numbers, each under a t-prefixed key.
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        view.showLoading();
        Signcache sign;
        List<Signcache> ssss = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("clrk")).list();
        if (ssss != null && ssss.size() > 0) {
            sign = ssss.get(0);
            sign = fillSignCache(sign, view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(sign);
        } else {
            sign = new Signcache();
            sign.setType("clrk");
            sign = fillSignCache(sign, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(sign);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("projectId", view.getProjectId());//工程ID
        map.put("materialInfoId", view.getMaterialId());//-物资信息Id
        map.put("buildDepartId", view.getQingDanId());//清单ID
        map.put("tenantId", tenantId);//-租户ID
        map.put("code", view.getEncode());//-物资编码
        map.put("name", view.getName());//-货物名称
        map.put("unit", view.getUnit());//-单位:使用数据字典ID
        map.put("unitprice", view.getUnitPrice());//-单价
        // total comes from getDBNum(), the same getter editMaterialSign uses for type 3.
        map.put("total", view.getDBNum());//-签收数量
        map.put("materialtype", view.getMaterialType());//-材料类型0：主材，1：辅材
        map.put("storagetype", view.getStorageType());//-操作类型0：入库，1：出库，2：退货,3:调拨
        map.put("actualtotal", "");//-反馈数量，传空串
        map.put("materialmodel", view.getNormNum());//-材料规格
        map.put("materialflag", String.valueOf(dayOrNight));//--白天黑夜，天气
        map.put("supplier", view.getProvider());//-供货商
        map.put("startpilenum", view.getStartZhuanghao());//-电子标签编号
        map.put("endpilenum", view.getEndZhuanghao());
        map.put("signeddate", view.getTime());//-签收日期（时间）
        map.put("updateat", view.getTime());//更新时间
        map.put("createat", view.getTime());//创建时间
        map.put("signedaddress", view.getAddress());//签收地址
        map.put("latitude", view.getLatitude());//纬度
        map.put("longitude", view.getLongtitude());//经度
        map.put("remark", view.getCarNum());//备注
        //调拨时需要调拨目的地的工程id,清单,电子标签编号
        map.put("tProjectId", view.getDBProjectId());//调拨目的地工程id
        map.put("tBuildDepartId", view.getDBQingDanId());//调拨目的地清单id
        map.put("tStartpilenum", view.getDBStartZhuanghao());//调拨目的地电子标签号
        map.put("tEndpilenum", view.getDBEndZhuanghao());//调拨目的地电子标签号
        map.put("createby", view.getCreater());//--创建者
        map.put("userId", view.getExamers());//--审批人,防人为更换
        map.put("belongid", view.getBelongId());//--完工单位ID
        map.put("contractCode", view.contractCode());
        map.put("thinFat", view.getThinFat());
        if (!view.getZhang().equals("")) {
            map.put("zhang", view.getZhang());
        }
        map.put("industry", view.getIndustry());
        map.put("dimDepart", appList.get(0).getDepartId());
        // This final put replaces the getQingDanId() value stored under buildDepartId at the top
        // of the map. The destination list still travels separately as tBuildDepartId.
        map.put("buildDepartId", view.getBuildDepartId());//清单id
        /**
         * 供应商编号
         */
        map.put("providerId", view.getSupplierId());
        if (view.getTimeChoice() == 1) {
            map.put("signedAgain", 1);//1重新签收
        }
        Subscription rxSubscription =
                HttpRestService.getInstance().getRetrofitService().signBYMaterial(map)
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
                                Log.i("TAG", "onNext");
                                if (cooks != null) {
                                    int statusCode = cooks.getStatusCode();
                                    String msg = cooks.getMsg();
                                    if (1 == statusCode) {//状态码 1：成功
                                        view.signSucceed(cooks);
                                    } else {
                                        view.onFailed(msg);
                                    }
                                }
                            }
                        });
        addSubscribe(rxSubscription);
    }


    /**
     * 获取库房总库存
     */
    private void doGetDBStore() {
        // Fetches the usable stock for the material code and reports it as a number through
        // onDBStoreArrived. There is no failure path for bad statuses; only network errors reach
        // onFailed.
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("projectId", view.getProjectId());//项目工程ID
        // The list id is added only for storage types 2 and 3. For example, type 1 sends project,
        // tenant, code and stock, while type 3 also sends buildDepartId.
        if ((view.getStorageType() == 2) | (view.getStorageType() == 3)) {
            map.put("buildDepartId", view.getQingDanId());//清单id
        }
        map.put("tenantId", String.valueOf(tenantId));//租户id
        map.put("code", view.getEncode());//物资编码
        // The current total from getTotalNum() goes out under the key stock.
        map.put("stock", view.getTotalNum());//总数量
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getDBStore(map)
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

                    @Override
                    public void onNext(DBStoreBean cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            DBStoreBean.BodyBean bodyBean = cooks.getBody();
                            // A reply that is not status 1, or that lacks a body or a stock
                            // object, reports 0.00, so the view always receives a number. For
                            // example, validatestock 12.5 arrives as 12.5 and a status of 0
                            // arrives as 0.00. A null reply gets no callback.
                            if ("1".equals(statusCode) && bodyBean != null) {
                                DBStoreBean.BodyBean.MaterialStockBean materialStock = bodyBean.getMaterialStock();
                                if (materialStock != null) {
                                    double validatestock = materialStock.getValidatestock();
                                    view.onDBStoreArrived(validatestock);
                                } else {
                                    view.onDBStoreArrived(0.00);
                                }
                            } else {
                                view.onDBStoreArrived(0.00);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }


    /**
     * Copies the form's current selections into the given Signcache and returns the same object,
     * so the callers' reassignment changes nothing. Storage types 0, 1, 2, 3, 5 and 6 get a fixed
     * display name. Any other type leaves the name field unchanged, so an updated row keeps the
     * name from its previous save.
     */
    private Signcache fillSignCache(Signcache sign, NewMaterialSignFragment view) {
        // The numeric storage type is stored for every type, including those without a display
        // name.
        sign.setStorageTypeId(view.getStorageType());
        switch (view.getStorageType()){
            case 0:
                sign.setStorageTypeName("材料入库");
                break;
            case 1:
                sign.setStorageTypeName("材料出库");
                break;
            case 2:
                sign.setStorageTypeName("材料退库");
                break;
            case 3:
                sign.setStorageTypeName("材料现场调拨");
                break;
            case 5:
                sign.setStorageTypeName("材料现场消耗");
                break;
            case 6:
                sign.setStorageTypeName("材料调拨");
                break;
            default:
        }
        // The fields from here through setIndustryType hold the source side: project, list, start
        // and end stack, pricing code and industry code.
        sign.setProName(view.getProjectName());
        sign.setProId(view.getProjectId());
        sign.setQingDanId(view.getQingDanId());
        sign.setQingDanName(view.getQingDanName());
        sign.setStartStack(view.getStartZhuanghao());
        sign.setEndStack(view.getEndZhuanghao());
        sign.setPricingCode(view.getPricingCode());
        sign.setIndustryType(view.getIndustryTypeCode());
        // The In fields hold the destination side: pricing and industry codes, transfer project,
        // list and stack range. They are written for every storage type, including types that have
        // no destination, so they store whatever the destination getters return at the time.
        sign.setPricingCodeIn(view.getDbPricingCode());
        sign.setIndustryTypeIn(view.getDbIndustryTypeCode());

        sign.setProNameIn(view.getDBProjectName());
        sign.setProIdIn(view.getDBProjectId());
        sign.setQingDanIdIn(view.getDBQingDanId());
        sign.setQingDanNameIn(view.getDBQingDanName());
        sign.setStartStackIn(view.getDBStartZhuanghao());
        sign.setEndStackIn(view.getDBEndZhuanghao());
        return sign;
    }

    /**
     * Submits the approval for this record to sendNormalApprove. The map combines the view's
     * return, approval form, list, node, step and numbering ids with the chosen approver ids, and
     * names the login user as submitter.
     */
    @Override
    public void getApproveSubmit() {
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());//退回id
        map.put("tenantId", tenantId);//租户id
        map.put("belongId", view.getBelongId());//完工单位id
        map.put("reimburseId", view.getReimburseId());//审批单id
        map.put("listId", view.getListId());//审批清单id
        map.put("nodeId", view.getNodeId());//审批id
        map.put("type", view.getType());//审批编号
        map.put("step", view.getStep());//步骤ID
        map.put("maxStep", view.getMaxStep());//最大步骤
        // submitId falls back to -1 when SPTool has no stored user id.
        map.put("submitId", SPTool.getInt("USER_ID",-1));//提交者id
        map.put("userIds", view.approveIds());//审批人id,提交选审批人时填id集合
        map.put("acceptNot", view.getAcceptNot());//--提交是否审批字段
        map.put("approvalNumber", view.getApprovalNumber());//审批编号
        // state is always sent as the fixed value 22 by this method.
        map.put("state", 22);
        map.put("token", SPTool.getString("token",""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status "1" reaches setSaveApproveSubmit. Any other status shows
                            // nothing beyond hiding the loading state.
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Fetches the login user's profile without showing a loading state, so none of its callbacks
     * hide one. The view gets the data only when both the reply and its body are non-null.
     */
    @Override
    public void getPersonalMsg() {
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        // The user id falls back to -1 when SPTool has none stored, and that value is sent as-is.
        int userId = SPTool.getInt("USER_ID",-1);
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("userId", userId);
        map.put("tenantId", String.valueOf(tenantId));
        //联网获取个人信息
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        // Unlike the other methods, this log line includes the error text.
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        if (personalMsgBean != null) {
                            if (personalMsgBean.getBody() != null) {
                                view.dataPersonalMsg(personalMsgBean);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Sends the view's getData() payload to getApprovalCustom and passes whatever comes back to
     * customBeanData.
     */
    @Override
    public void approvalCustom() {
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        view.showLoading();
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // A list id of 0 counts as absent, so listId is sent only when it is nonzero.
        if (view.getApprovalUserListId() != 0) {
            map.put("listId", view.getApprovalUserListId());//清单ID
        }
        map.put("tenantId", tenantId);//租户ID
        map.put("data", view.getData());//json数据
        map.put("token", SPTool.getString("token",""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {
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
                    public void onNext(ApprovalCustomBean backData) {
                        view.hideLoading();
                        // The reply is forwarded as-is, even when null and whatever its status, so
                        // customBeanData has to check both.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(rxSubscription);

    }


    /**
     * Requests the approvers for a completing unit. belongId is filled from getDetailId(), not
     * getBelongId() as in the other calls.
     */
    @Override
    public void getApprovalUserByBelongId() {
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        int userId = SPTool.getInt("USER_ID",-1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getDetailId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);//登录用户ID
        map.put("token", SPTool.getString("token",""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
                    // This method never calls showLoading, but its callbacks still call
                    // hideLoading.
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
                    public void onNext(ApprovalUserByBelongIdBean backData) {
                        view.hideLoading();
                        // The reply goes to setApprovalUserByBelongId without a null or status
                        // check.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Loads a saved sign record by getMainId() from getMaterialRecordDetail.
     */
    @Override
    public void getDetail() {
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        //租户Id
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("id", view.getMainId());
        map.put("tenantId", tenantId);
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getMaterialRecordDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialRecordDetailRes>() {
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
                    public void onNext(MaterialRecordDetailRes cooks) {
                        // onNext does not hide the loading state; onCompleted does, and it follows
                        // a successful onNext. Only status "1" passes the signed-material part of
                        // the body to datailArrived.
                        Log.i("TAG", "onNext");
                        if (cooks != null && "1".equals(cooks.getStatusCode())) {
                            view.datailArrived(cooks.getBody().getMaterialSigned());
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Records one ticket print with getMaterialId-independent data: the receipt code, the
     * completing unit and the current time. The reply is only logged, so the view hears back only
     * on error.
     */
    @Override
    public void uploadTicket() {
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        //租户Id
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        // The user id comes from greenDAO's unique() on the whole User table, which expects
        // exactly one stored row. The tenant id above is taken from the first row of the list.
        map.put("userId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId());
        map.put("receiptCode", view.getReceiptCode());
        // printNumber is always 1, and createAt is the moment of the call, taken from
        // DateCalculator.
        map.put("printNumber", 1);
        map.put("createAt", DateCalculator.getSpecificCurrentTime());
        // Putting tenantId again stores the same value under the same key, so the map still holds
        // a single tenantId entry.
        map.put("tenantId", tenantId);
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().uploadTicket(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TicketRecordRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are the only outcome the view sees, through onFailed. No
                        // loading state is shown or hidden.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(TicketRecordRes cooks) {
                        Log.i("TAG", "onNext");
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Loads the material's details by getMaterialId() from getMaterialDetails.
     */
    @Override
    public void getDetails() {
        NewMaterialSignFragment view = (NewMaterialSignFragment) getView();
        view.showLoading();
        //租户ID
        List<User> appList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final User mUser = appList.get(0);
        int tenantId = mUser.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getMaterialId());
        // functionId is always sent as 0 by this method.
        map.put("functionId", 0);//类型标识
        map.put("tenantId", String.valueOf(tenantId));//租户ID
        map.put("token", SPTool.getString("token",""));
        //联网获取材料详情
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getMaterialDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialDetailBean>() {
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
                    public void onNext(MaterialDetailBean detailsData) {
                        view.hideLoading();
                        // dataArrived fires only when both the reply and its body are non-null.
                        // Otherwise the call ends with only the loading state hidden.
                        if (detailsData != null && detailsData.getBody() != null) {
                            view.dataArrived(detailsData);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
