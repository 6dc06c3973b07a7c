/*
 * Loads and submits machine sign-off records for the CacheMachineSignOffDetailFragment view.
 * machineOffWorkMessage fetches an existing record for a machine. machineOffWorkSign resubmits a
 * record by id with updateby. sign posts a sign-out with createby and createat. Each request takes
 * the tenant id from the first locally stored User and form values from the view, and adds the
 * stored token. The request runs on the IO scheduler and answers on the Android main thread. Each
 * Subscription goes to addSubscribe so the base presenter holds it.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.CacheMachineSignOffDetailFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MachineOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkSign;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.presenter.contract.CacheMachineWorkSignOffContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.DaoSession;
import www.hy.com.User;

/**
 * 机械隐蔽签退
 */

public class CacheMachineWorkSignOffPresenter extends CacheMachineWorkSignOffContract.Presenter {


    /**
     * Delegates to doSign, which posts a full sign-out through the same service method the sign-in
     * presenter uses.
     */
    @Override
    public void sign() {
        doSign();
    }

    @Override
    public void machineOffWorkMessage() {
        // The cast assumes the attached view is a CacheMachineSignOffDetailFragment; any other
        // view type makes this line throw ClassCastException.
        final CacheMachineSignOffDetailFragment view = (CacheMachineSignOffDetailFragment) getView();
        DaoSession daoSession = HongYouApplication.getDaoSession();
        // Only the first row of the local User table is used; with an empty table get(0) throws
        // IndexOutOfBoundsException, here before showLoading is reached.
        List<User> users = daoSession.getUserDao().queryBuilder().list();
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // The machine id from the view selects which machine's sign-off record the server returns.
        params.put("materialInfoId",view.getMachineId());
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().machineOffWorkMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MachineOffWorkMessage>() {
                    @Override
                    public void onCompleted() {
                        // hideLoading also runs in onNext, so a successful request calls it twice
                        // and the view must tolerate repeated calls.
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message is passed on unchanged, so onFailed can receive
                        // null when the exception carries no message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MachineOffWorkMessage machineOffWorkMessage) {
                        view.hideLoading();
                        // Both the response and its body must be non-null; otherwise nothing is
                        // forwarded and the view keeps its current data, with only the loading
                        // indicator cleared.
                        boolean notNull = machineOffWorkMessage != null;
                        boolean body = notNull && machineOffWorkMessage.getBody() != null;
                       if (notNull&body){
                           // Only the MechanicSigned part of the body reaches the view; any other
                           // body content is dropped here.
                           MachineOffWorkMessage.BodyBean.MechanicSignedBean offworkmessage = machineOffWorkMessage.getBody().getMechanicSigned();
                           view.dataArrivedMessage(offworkmessage);
                           return;
                       }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void machineOffWorkSign() {
        final CacheMachineSignOffDetailFragment view = (CacheMachineSignOffDetailFragment) getView();
        DaoSession daoSession = HongYouApplication.getDaoSession();
        List<User> users = daoSession.getUserDao().queryBuilder().list();
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        view.showLoading();
        // USER_ID falls back to -1 when it is not stored, so the request then carries updateby
        // "-1".
        final int createbyId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> params = new HashMap<>();
        // Unlike doSign, this request carries the record id from view.getbackId and an updateby
        // field. It has no projectId, buildDepartId, createby, createat or contractCode.
        params.put("id",view.getbackId());
        params.put("materialInfoId", view.getMachineId());
        params.put("signedflag",view.getSignedflag());

        // The sign-out time is taken from view.getSeverTime rather than the device clock.
        params.put("signedoutdate", view.getSeverTime());


        params.put("endpilenum", view.getEndZhuanghao());
        params.put("signedoutaddress", view.getAddress());
        // Latitude and longitude go into the map exactly as the getters return them, whereas
        // doSign converts both with String.valueOf first.
        params.put("signedoutlatitude",view.getLatitude());
        params.put("signedoutlongitude", view.getLongtitude());
        params.put("oilwear", view.getMachineOil());

        params.put("updateby", String.valueOf(createbyId));
        params.put("complete", view.getSignComplete());
        params.put("code", view.getMachineCode());
        params.put("name", view.getMachineName());
        params.put("unitprice", view.getMachinePrice());
        params.put("materialmodel", view.getMachineXinghao());
        // belongid is sent as the fixed text "19" in both submit paths of this class.
        params.put("belongid", "19");
        params.put("remark", view.getExPlain());
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().machineOffWorkSign(params)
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
                        // Any non-null response is handed to dataOffWorkSignSuccess; its status
                        // code is not inspected here, so the view decides whether the update
                        // succeeded.
                        if (renGongOffWorkSign != null) {
                            RenGongOffWorkSign signSuccess = renGongOffWorkSign;
                            view.dataOffWorkSignSuccess(signSuccess);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    private void doSign() {
        final CacheMachineSignOffDetailFragment view = (CacheMachineSignOffDetailFragment) getView();
        // Loading is shown before the User lookup here, the reverse of the order in the two
        // methods above.
        view.showLoading();
        DaoSession daoSession = HongYouApplication.getDaoSession();
        List<User> users = daoSession.getUserDao().queryBuilder().list();
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        final int createbyId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", view.getProjectId());
        params.put("materialInfoId", view.getMachineId());
        params.put("buildDepartId", view.getQingDanId());
        params.put("tenantId", String.valueOf(tenantId));
        params.put("signedflag",view.getSignedflag());
        // One server time value fills signedoutdate, updateat and createat, so all three fields
        // always match in this request.
        params.put("signedoutdate", view.getSeverTime());
        params.put("updateat", view.getSeverTime());
        params.put("createat", view.getSeverTime());
        params.put("endpilenum",view.getEndZhuanghao());
        params.put("signedoutaddress",view.getAddress());
        params.put("signedoutlatitude", String.valueOf(view.getLatitude()));
        params.put("signedoutlongitude",String.valueOf(view.getLongtitude()));
        params.put("oilwear", view.getMachineOil());

        params.put("createby", String.valueOf(createbyId));
        params.put("complete", view.getSignComplete());
        params.put("code", view.getMachineCode());
        params.put("name", view.getMachineName());
        params.put("unitprice",view.getMachinePrice());
        params.put("materialmodel",view.getMachineXinghao());

        params.put("remark",view.getExPlain());

        params.put("belongid","19");

        // Of the methods in this class, only doSign sends projectId, buildDepartId and
        // contractCode.
        params.put("contractCode",view.contractCode());
        params.put("token", SPTool.getString("token", ""));


        // getMachineWorkSign is the same call the sign-in presenter makes. This request fills the
        // sign-out fields (signedoutdate, endpilenum, signedout coordinates, oilwear, complete)
        // instead of the sign-in ones.
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getMachineWorkSign(params)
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
                        // A non-null response is passed to dataWorkSignSuccess without a status
                        // check; a null one only clears the loading indicator.
                        if (cooks != null) {
                            RengGongSign signSuccess = cooks;
                            view.dataWorkSignSuccess(signSuccess);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
