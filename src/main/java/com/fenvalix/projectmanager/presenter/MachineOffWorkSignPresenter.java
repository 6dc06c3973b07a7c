/*
 * Drives a machine sign and sign-out form in a MachineOffWorkSignFragment. It loads project names,
 * a chosen project's bill items, the server time, the machine's record for a date, and a stored
 * record's details. It also submits a new sign record, updates a record by id on sign-out, and
 * uploads a printed receipt record. Each request reads its inputs from the fragment, adds the
 * tenant id from the first stored User row and the saved token, and runs on an IO thread with
 * results delivered on the main thread. The fragment must already hold the values a request reads,
 * such as the chosen project id or the time value.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MachineOffWorkSignFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.EquipmentRecordDetailsBean;
import com.fenvalix.projectmanager.model.bean.MachineOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkSign;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
import com.fenvalix.projectmanager.presenter.contract.MachineOffWorkSignContract;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.SPTool;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MachineOffWorkSignPresenter extends MachineOffWorkSignContract.Presenter {

    /**
     * The contract methods above only forward to their private workers; uploadTicket and getDetail
     * build their requests directly.
     */
    @Override
    public void selectProjectName() {
        getProjectName();
    }

    @Override
    public void selectQingdanName() {
        getQingDanName();
    }

    @Override
    public void machineOffWorkMessage() {
        getMachineOffWorkMessage();
    }

    @Override
    public void machineSign() {
        getMachineWorkSign();
    }

    @Override
    public void machineOffWorkSign() {
        getMachineOffWorkSign();
    }

    @Override
    public void servertime() {
        getServerTime();
    }

    //项目名称
    private void getProjectName() {
        // Every request casts getView() to MachineOffWorkSignFragment, so the presenter must be
        // attached to that fragment type.
        final MachineOffWorkSignFragment view = (MachineOffWorkSignFragment) getView();
        // The tenant comes from the first row of the local User table; if the table is empty,
        // get(0) throws before the loading indicator is shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The project list is always requested with the fixed type value Y.
        map.put("type", "Y");
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        // Requests run on the IO scheduler and callbacks on the main thread, which is what lets
        // the callbacks call view methods directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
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
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        // Loading is hidden here and again in onCompleted; both calls run on the
                        // main thread.
                        view.hideLoading();
                        // A null response or missing body leaves the view without data, although
                        // loading is already hidden.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName =
                                    selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //清单名称
    private void getQingDanName() {
        final MachineOffWorkSignFragment view = (MachineOffWorkSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The project id must already be set on the fragment; it is sent as a string, and only the
        // first 10 bill items from offset 0 are requested.
        map.put("id", String.valueOf(view.getProjectId()));
        // The search start is DateCalculator's current time, not the fragment's time value.
        map.put("searchStartTime", DateCalculator.getCurrentTime());
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        // uid is read from the same first User row as tenantId and converted to an int.
        map.put("uid", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId().intValue());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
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
                    public void onNext(SelectQingDanNameData selectQingDanNameData) {
                        view.hideLoading();
                        if (selectQingDanNameData != null && selectQingDanNameData.getBody() != null) {
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName =
                                    selectQingDanNameData.getBody().getItemBillModels();
                            view.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getMachineWorkSign() {
        final MachineOffWorkSignFragment view = (MachineOffWorkSignFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // createby comes from the USER_ID preference; when that entry is missing, the default -1
        // is sent as the string "-1".
        int createbyId = SPTool.getInt("USER_ID", -1);

        Map<String, Object> map = new HashMap<>();
        // The project, machine and bill item ids are sent as the fragment returns them, and the
        // bill item id goes under buildDepartId.
        map.put("projectId", view.getProjectId());
        map.put("materialInfoId", view.getMachineId());
        map.put("buildDepartId", view.getQingDanId());
        map.put("tenantId", String.valueOf(tenantId));
        // signedflag and complete both come from the fragment; getSignComplete's value is also
        // logged just before the request is sent.
        map.put("signedflag", view.getSignedflag());
        // The fragment's single time value fills the sign-out date, the update time and the create
        // time, so all three stamps are equal.
        map.put("signedoutdate", view.getSeverTime());//签出日期
        map.put("updateat", view.getSeverTime());//更新时间
        map.put("createat", view.getSeverTime());//创建时间
        map.put("endpilenum", view.getEndZhuanghao());//签出桩号
        map.put("signedoutaddress", view.getAddress());
        // Coordinates are converted to strings here, whereas the sign-out update sends them
        // unconverted.
        map.put("signedoutlatitude", String.valueOf(view.getLatitude()));
        map.put("signedoutlongitude", String.valueOf(view.getLongtitude()));
        // oilwear, code, name, unitprice and materialmodel describe the machine and are taken
        // directly from the fragment's getters.
        map.put("oilwear", view.getMachineOil());
        map.put("createby", String.valueOf(createbyId));//创建人
        map.put("complete",view.getSignComplete());
        map.put("code", view.getMachineCode());
        map.put("name", view.getMachineName());
        map.put("unitprice", view.getMachinePrice());
        map.put("materialmodel", view.getMachineXinghao());
        map.put("remark", view.getExPlain());
        // belongid is always the fixed string 19; uploadTicket sends the same value under
        // belongId.
        map.put("belongid", "19");
        // contractCode, zhang and industry are added only when non-empty. An empty contract code
        // leaves the key out, while a value such as C1 is sent. Calling equals on these values
        // requires their getters never to return null; a null throws NullPointerException and the
        // request is never sent.
        if (!view.contractCode().equals("")) {
            map.put("contractCode", view.contractCode());
        }
        map.put("supplier", view.getSupplierName());
        map.put("thinFat", view.getThinFat());
        if (!view.getZhang().equals("")) {
            map.put("zhang", view.getZhang());
        }
        if (!view.getIndustry().equals("")) {
            map.put("industry", view.getIndustry());
        }
        map.put("token", SPTool.getString("token", ""));
        Log.e("ContentValues", "getMachineWorkSign: "+view.getSignComplete() );
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().getMachineWorkSign(map)
                .subscribeOn(Schedulers.io())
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
                        Log.i("TAG", "onNext");
                        view.hideLoading();
                        // Any non-null response is passed whole to dataWorkSignSuccess; its status
                        // is not inspected here.
                        if (cooks != null) {
                            RengGongSign signSuccess = cooks;
                            view.dataWorkSignSuccess(signSuccess);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //机械信息
    private void getMachineOffWorkMessage() {
        final MachineOffWorkSignFragment view = (MachineOffWorkSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Looks up the machine's record for the fragment's time value, keyed by machine id and
        // signeddate; tenantId is sent as an int.
        map.put("materialInfoId", view.getMachineId());
        map.put("tenantId", tenantId);
        map.put("signeddate", view.getSeverTime());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().machineOffWorkMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MachineOffWorkMessage>() {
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
                        // A response with a body goes to two view callbacks in order:
                        // dataArrivedMessage, then onProPointArrived.
                        if (machineOffWorkMessage != null && machineOffWorkMessage.getBody() != null) {
                            view.dataArrivedMessage(machineOffWorkMessage);
                            view.onProPointArrived(machineOffWorkMessage);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getMachineOffWorkSign() {
        final MachineOffWorkSignFragment view = (MachineOffWorkSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Loading is shown only after the tenant lookup, so an empty User table throws before the
        // indicator appears.
        view.showLoading();
        int createbyId = SPTool.getInt("USER_ID", -1);

        Map<String, Object> map = new HashMap<>();
        // The record to update is identified by the fragment's getbackId value. Only update fields
        // are sent: updateby takes the place of createby, and no create time, update time or
        // contractCode is included.
        map.put("id", view.getbackId());
        map.put("materialInfoId", view.getMachineId());
        map.put("signedoutdate", view.getSeverTime());//签出日期
        map.put("endpilenum", view.getEndZhuanghao());//签出桩号
        map.put("signedoutaddress", view.getAddress());
        map.put("signedoutlatitude", view.getLatitude());
        map.put("signedoutlongitude", view.getLongtitude());
        map.put("oilwear", view.getMachineOil());
        map.put("updateby", String.valueOf(createbyId));//更新人
        map.put("complete", view.getSignComplete());
        map.put("code", view.getMachineCode());
        map.put("name", view.getMachineName());
        map.put("unitprice", view.getMachinePrice());
        map.put("materialmodel", view.getMachineXinghao());
        // This is the same fixed belongid as in the sign request.
        map.put("belongid", "19");
        map.put("remark", view.getExPlain());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("supplier", view.getSupplierName());
        map.put("thinFat",view.getThinFat());
        // As in the sign request, zhang and industry are sent only when non-empty, and their
        // getters must not return null.
        if (!view.getZhang().equals("")) {
            map.put("zhang", view.getZhang());
        }
        if (!view.getIndustry().equals("")) {
            map.put("industry", view.getIndustry());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().machineOffWorkSign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RenGongOffWorkSign>() {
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
                    public void onNext(RenGongOffWorkSign renGongOffWorkSign) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // Any non-null response goes to dataOffWorkSignSuccess without its content
                        // being inspected.
                        if (renGongOffWorkSign != null) {
                            RenGongOffWorkSign signSuccess = renGongOffWorkSign;
                            view.dataOffWorkSignSuccess(signSuccess);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getServerTime() {
        final MachineOffWorkSignFragment view = (MachineOffWorkSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Only the tenant id and the token are sent; the fragment handles the reply in
        // dataserverTime.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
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
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        // There is no null check, so the response goes to dataserverTime as it
                        // arrives.
                        // A ParseException from dataserverTime is only printed. Loading has
                        // already been hidden above.
                        try {
                            view.dataserverTime(serverTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void uploadTicket() {
        // Records a printed receipt without showing or hiding a loading indicator on any path.
        final MachineOffWorkSignFragment view = (MachineOffWorkSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // tenantId is put twice with the same value, here and below, so the map holds a single
        // entry for it.
        map.put("tenantId", tenantId);
        map.put("belongId", "19");
        // userId is read with unique() over the User table instead of the first row of list() used
        // elsewhere, and it is put without conversion.
        map.put("userId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId());
        map.put("receiptCode", view.getReceiptCode());
        // printNumber is always 1, and createAt comes from DateCalculator.getSpecificCurrentTime
        // rather than from the fragment's time value.
        map.put("printNumber", 1);
        map.put("createAt", DateCalculator.getSpecificCurrentTime());
        map.put("tenantId", tenantId);
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().uploadTicket(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TicketRecordRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(TicketRecordRes cooks) {
                        Log.i("TAG", "onNext");
                        // The response is forwarded to uploadTicketData without a null check.
                        view.uploadTicketData(cooks);
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void getDetail() {
        final MachineOffWorkSignFragment view = (MachineOffWorkSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Loads one stored record by the fragment's getMainId value.
        map.put("id", view.getMainId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getEquipmentRecordDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EquipmentRecordDetailsBean>() {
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
                    public void onNext(EquipmentRecordDetailsBean equipmentStatisticsDetailsBean) {
                        // onNext does not hide loading, so the indicator is cleared only in
                        // onCompleted or onError. Only getMechanicSigned() of the body reaches
                        // dataArrived.
                        if (equipmentStatisticsDetailsBean != null && equipmentStatisticsDetailsBean.getBody() != null) {
                            EquipmentRecordDetailsBean.BodyBean.MechanicSignedBean details = equipmentStatisticsDetailsBean.getBody().getMechanicSigned();
                            view.dataArrived(details);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
