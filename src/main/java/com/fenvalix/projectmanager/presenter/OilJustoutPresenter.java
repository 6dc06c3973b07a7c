/*
 * Backs the screen held by OilJustOutFragment: each request reads its inputs from that fragment,
 * sends one Retrofit call on the io scheduler, and hands the result back to the fragment on the
 * Android main thread. Lookups for project names, bill entries, devices, server time, examiners,
 * whether an examination is needed, and the mechanic record fill the form through the fragment's
 * arrival callbacks. sign() first saves the current form into a local Signcache row and then posts
 * it. All calls but doSign take the tenant id from the first stored User row, and all take the
 * token from SPTool. Every Subscription is handed to the base presenter's addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.OilJustOutFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.ExamRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.MachineOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.OilSignRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.presenter.contract.OilJustOutConstruct;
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
 * Every handler casts getView() to OilJustOutFragment, so the attached view must be that fragment;
 * each public override here only forwards to a private do... method that builds and sends the
 * request.
 */
public class OilJustoutPresenter extends OilJustOutConstruct.Presenter{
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
     * Requests the mechanic record for the device chosen in the fragment (materialInfoId comes
     * from view.getDeviceId()); when the response or its body is null nothing reaches
     * dataArrivedMessage and only the loading indicator is hidden.
     */
    @Override
    public void machineMessage() {
        final OilJustOutFragment view = (OilJustOutFragment) getView();

        // The tenant id comes from the first User row in the local database; with no stored user,
        // get(0) throws IndexOutOfBoundsException before any request starts, and the same lookup
        // repeats in each request method except doSign.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // showLoading runs before the request; the subscriber hides it in onNext, onCompleted and
        // onError, so a normal response hides it twice and a failure once.
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("materialInfoId", view.getDeviceId());
        // tenantId is sent as a string built by concatenation, e.g. 5 becomes "5".
        map.put("tenantId", tenantId + "");
        map.put("token", SPTool.getString("token", ""));

        // subscribeOn(io) keeps the HTTP call off the main thread, and observeOn(mainThread) lets
        // every callback below touch the fragment directly.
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
                        if (machineOffWorkMessage != null && machineOffWorkMessage.getBody() != null) {

                            MachineOffWorkMessage.BodyBean.MechanicSignedBean offworkmessage = machineOffWorkMessage.getBody().getMechanicSigned();
                            view.dataArrivedMessage(offworkmessage);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Asks for the examiners of the selected project; view.getProName() supplies the project id
     * here, while the display name comes from getProTrueName, as fillSignCache shows.
     */
    private void doGetExamers() {
        final OilJustOutFragment view = (OilJustOutFragment) getView();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();

        map.put("token", SPTool.getString("token", ""));
        // belongId is the same fixed "17" that doExamNeeded sends and that doSign sends as
        // belongid.
        map.put("belongId", "17");
        map.put("projectId", view.getProName());
        map.put("tenantId", tenantId + "");

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getExamers(map)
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
                        // On error the view's onFailed is called twice, first with the exception
                        // message and then with a fixed network message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ExamersRes examRes) {
                        view.hideLoading();
                        if (examRes != null) {
                            String s = examRes.getStatusCode();
                            // Only statusCode "1" counts as success; any other code, or a null
                            // response, is dropped without calling onFailed.
                            if ("1".equals(s)) {
                                view.onExamersArrived(examRes.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends the same parameters as doGetExamers to a different endpoint; on status "1" the boolean
     * from isBody() goes to onExamArrived.
     */
    private void doExamNeeded() {
        final OilJustOutFragment view = (OilJustOutFragment) getView();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();

        map.put("token", SPTool.getString("token", ""));
        map.put("belongId", "17");
        map.put("projectId", view.getProName());
        map.put("tenantId", tenantId + "");

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().isExaminationNeeded(map)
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
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ExamRes examRes) {
                        view.hideLoading();
                        if (examRes != null) {
                            String s = examRes.getStatusCode();
                            if ("1".equals(s)) {
                                view.onExamArrived(examRes.isBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the tenant's devices with only tenantId and token, and on status "1" passes the body's
     * material info list to onDeviceListArrived.
     */
    private void doGetDeviceList() {

        final OilJustOutFragment view = (OilJustOutFragment) getView();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();

        map.put("tenantId", tenantId + "");
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDeviceList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                            String s = deviceListRes.getStatusCode();
                            if ("1".equals(s)) {
                                view.onDeviceListArrived(deviceListRes.getBody().getMaterialInfoList());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the server time for the tenant; on status "1" the body goes to onServerTimeArrived,
     * other codes are ignored.
     */
    private void doGetServerTimer() {
        final OilJustOutFragment view = (OilJustOutFragment) getView();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();

        map.put("tenantId", tenantId + "");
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
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        if (serverTime != null) {
                            String s = serverTime.getStatusCode();
                            if ("1".equals(s)) {
                                view.onServerTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * dayOrNight is passed through unchanged and ends up as the signedflag field of the sign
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
     * Copies the form's current selections from the view into the given Signcache and returns that
     * same instance, so doSign can ignore the return value; only these ten fields are set, and the
     * row's type is left to the caller.
     */
    private Signcache fillSignCache(Signcache signcache, OilJustOutFragment view) {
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
     * Saves the form locally before posting it; the database write happens on the calling thread
     * and ahead of the network result, so the saved row stays even when the request fails.
     */
    private void doSign(final int dayOrNight) {
        final OilJustOutFragment view = (OilJustOutFragment) getView();
        view.showLoading();
        // Looks up cache rows of the fixed type "ylzrzk"; the first match is updated in place, and
        // only when none exists is a new row of that type inserted, so after the first sign later
        // ones update that row.
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().
                queryBuilder().where(SigncacheDao.Properties.Type.eq("ylzrzk")).list();
        if (list != null && list.size() > 0) {
            Signcache signcache = list.get(0);
            fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        } else {
            Signcache signcache = new Signcache();
            signcache.setType("ylzrzk");
            fillSignCache(signcache, view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }

        // Unlike the lookup requests, this one takes tenantId from view.getTenantId() and not from
        // the local User table.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));

        map.put("projectId", view.getProName());
        map.put("materialInfoId", view.getOilId());
        map.put("buildDepartId", view.getQingDanId());

        map.put("tenantId", view.getTenantId());
        map.put("code", view.getOilEncode());
        map.put("materialmodel", view.getNormNum());
        map.put("name", view.getOilName());
        map.put("unit", view.getUnit());
        map.put("unitprice", view.getPrice());

        map.put("total", view.getOutDBNum());
        // signedflag carries the caller's dayOrNight, while signedtype 0 and storagetype 4 are
        // fixed for every sign request.
        map.put("signedflag", dayOrNight);
        map.put("signedtype", 0);
        map.put("storagetype", 4);
        // totalprice and the t-prefixed fields below are always sent as empty strings.
        map.put("totalprice", "");
        map.put("startpilenum", view.getOnSetStake());
        map.put("endpilenum", view.getEndSetStake());
        // One view.getCreateTime() value fills signeddate, updateat and createat, so all three
        // times match.
        map.put("signeddate", view.getCreateTime());
        map.put("updateat", view.getCreateTime());
        map.put("createat", view.getCreateTime());
        map.put("signedaddress", view.getAddress());
        map.put("latitude", view.getLatitude());
        map.put("longitude", view.getLongtitude());
        map.put("tProjectId", "");
        map.put("tBuildDepartId", "");
        map.put("tEndpilenum", "");
        map.put("supplier", view.getSupplier());
        // createby reads USER_ID from SPTool and falls back to -1 when it was never stored.
        map.put("createby", SPTool.getInt("USER_ID", -1));
        map.put("oilMachineId", view.getDeviceId());
        // userId carries the examiner selection from view.getExamers(), not the creator, which
        // createby holds.
        map.put("userId", view.getExamers());
        map.put("belongid", "17");

        map.put("remark", view.getExPlain());
        map.put("contractCode", view.contractCode());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().oilSign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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

                    @Override
                    public void onNext(OilSignRes cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            // This status code is an int compared with 1, unlike the String "1"
                            // checks of the lookups; on any other code the server's msg goes to
                            // onFailed and signSucceed is not called.
                            int s = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ( 1== s) {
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
     * Lists project names with the fixed type "Y"; on status "1" the body's project models go to
     * proNamesArrived, otherwise the server message goes to onFailed.
     */
    private void doGetProName() {
        final OilJustOutFragment view = (OilJustOutFragment) getView();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();

        map.put("token", SPTool.getString("token", ""));
        map.put("type", "Y");
        map.put("tenantId", tenantId + "");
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
                    public void onNext(SelectProjectNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String s = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(s)) {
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
     * Queries the bill entries under the given id with searchStartTime set to
     * DateCalculator.getCurrentTime() and a fixed window of limitStart 0 and limitEnd 10.
     */
    private void doGetQingDanName(String id) {
        final OilJustOutFragment view = (OilJustOutFragment) getView();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();


        Map<String, Object> map = new HashMap<>();

        map.put("token", SPTool.getString("token", ""));
        map.put("id", id);
        map.put("searchStartTime", DateCalculator.getCurrentTime());

        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", tenantId + "");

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
                    public void onNext(SelectQingDanNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String s = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            // On status "1" the body's item bill models go to
                            // onQingDanListArrived; any other code shows the server message
                            // through onFailed.
                            if ("1".equals(s)) {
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
