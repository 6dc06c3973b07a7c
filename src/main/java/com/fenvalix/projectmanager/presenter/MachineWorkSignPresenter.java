/*
 * Drives a sign-in screen through four independent server requests: the project list, the bill
 * list for the chosen project, the current server time, and the sign-in submission itself. Each
 * public contract method delegates to one private builder. The builder casts the view to
 * MachineWorkSignFragment and reads tenant and user data from the first stored user row. It adds
 * the SPTool token and subscribes on the io scheduler with callbacks on the main thread. Later
 * requests read values the fragment holds, such as the project id, bill id and server time. So
 * project and time must be in the fragment before bills are loaded or the sign-in is sent.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MachineWorkSignFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.presenter.contract.MachineWorkSignContract;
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

public class MachineWorkSignPresenter extends MachineWorkSignContract.Presenter {
    @Override
    public void selectProjectName() {
        getProjectName();
    }

    @Override
    public void selectQingdanName() {
        getQingDanName();
    }

    @Override
    public void machineWorkSign() {
        getMachineWorkSign();
    }

    @Override
    public void servertime() {
        getServerTime();
    }


    private void getProjectName() {
        MachineWorkSignFragment view = (MachineWorkSignFragment) getView();
        // list().get(0) throws IndexOutOfBoundsException when no user row is stored; this lookup
        // is repeated in every builder below, sometimes twice in one request.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The only filter sent besides tenant and token is the fixed type Y.
        map.put("type", "Y");
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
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
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        // hideLoading runs here and again in onCompleted, so it must be harmless
                        // to call twice.
                        view.hideLoading();
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    private void getQingDanName() {
        MachineWorkSignFragment view = (MachineWorkSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The project id is whatever the fragment holds at call time; String.valueOf sends a null
        // object as the word null.
        map.put("id", String.valueOf(view.getProjectId()));
        // The search start is the device's current time from DateCalculator, not the server time
        // fetched by getServerTime.
        map.put("searchStartTime", DateCalculator.getCurrentTime());
        // Paging bounds go in as Integer objects while tenantId is a String, so this map mixes
        // value types; at most the range 0 to 10 is asked for.
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", String.valueOf(tenantId));
        // getUserId() is unboxed with intValue(), so a null user id in the stored row throws
        // NullPointerException before the request is made.
        map.put("uid", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId().intValue());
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
                        // A null bill list inside a non-null body is still passed to dataBack.
                        if (selectQingDanNameData != null && selectQingDanNameData.getBody() != null) {
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody().getItemBillModels();
                            view.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getServerTime() {
        MachineWorkSignFragment view = (MachineWorkSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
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
                        // Unlike the other requests, the response is passed on without a null
                        // check, so dataserverTime must handle null.
                        view.hideLoading();
                        try {
                            view.dataserverTime(serverTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getMachineWorkSign() {
        MachineWorkSignFragment view = (MachineWorkSignFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        // -1 is the fallback passed to SPTool when no user id is stored; it is sent as the
        // createby text.
        int createbyId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("materialInfoId", view.getMachineId());
        // The department comes from the stored user row, not from the fragment, and is put without
        // conversion to text.
        map.put("dimDepart", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId());
        map.put("buildDepartId", view.getQingDanId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("signedflag", view.getSignedflag());
        // signeddate, updateat and createat all take getSeverTime(), so the three timestamps in
        // one request are identical and depend on the server time the fragment holds.
        map.put("signeddate", view.getSeverTime());
        map.put("updateat", view.getSeverTime());
        map.put("createat", view.getSeverTime());
        map.put("startpilenum", view.getStartZhuanghao());
        map.put("signedaddress", view.getAddress());
        map.put("code", view.getMachineCode());
        map.put("name", view.getMachineName());
        map.put("unitprice", view.getMachinePrice());
        // Coordinates are converted to text, while most other fragment values, such as ids and
        // unit price, are put as returned.
        map.put("latitude", String.valueOf(view.getLatitude()));
        map.put("longitude", String.valueOf(view.getLongtitude()));
        map.put("createby", String.valueOf(createbyId));
        map.put("materialmodel", view.getMachineXinghao());
        map.put("belongid", "19");
        // contractCode, zhang and industry are added only when not empty; equals is called on the
        // getter result, so these getters must not return null.
        if (!view.contractCode().equals("")){
            map.put("contractCode", view.contractCode());
        }
        map.put("supplier", view.getSupplierName());
        map.put("thinFat", view.getThinFat());
        if (!view.getZhang().equals("")){
            map.put("zhang", view.getZhang());
        }
        if (!view.getIndustry().equals("")){
            map.put("industry", view.getIndustry());
        }
        map.put("providerId", view.getSupplierId());
        // signedAgain is sent as 1 only when the time choice is 1; for any other choice the key is
        // left out.
        if(view.getTimeChoice() == 1){
            map.put("signedAgain", 1);
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMachineWorkSign(map)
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
                        // The error message is logged as well as shown, which helps tell a network
                        // failure apart from a server rejection.
                        Log.i("TAG", "onError:" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RengGongSign cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // Only a non-null response reaches dataSignSuccess; the whole response
                        // object is passed, not just its status.
                        if (cooks != null) {
                            RengGongSign signSuccess = cooks;
                            view.dataSignSuccess(signSuccess);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
