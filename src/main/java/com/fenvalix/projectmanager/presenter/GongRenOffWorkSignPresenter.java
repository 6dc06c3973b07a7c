/*
 * Presenter for a worker clock-in and clock-out screen that turns the fragment's current inputs
 * into form maps and sends them to a Retrofit service through RxJava. Each public method reads the
 * tenant id of the locally stored user and adds the session token from preferences. It runs the
 * request on the io scheduler and hands the result back to the fragment on the main thread. Most
 * methods show a loading indicator before the request and hide it in every callback. Clocking in
 * also saves the chosen project, bill and pile number locally, and the lookups supply the values
 * the sign requests read back from the fragment.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.GongRenOffWorkSignFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkMessage;
import com.fenvalix.projectmanager.model.bean.RenGongOffWorkSign;
import com.fenvalix.projectmanager.model.bean.RengGongSign;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.TicketRecordRes;
import com.fenvalix.projectmanager.model.bean.WorkDayRecordDetailsData;
import com.fenvalix.projectmanager.presenter.contract.GongRenOffWorkSignContract;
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

import www.hy.com.Signcache;
import www.hy.com.SigncacheDao;

/**
 * Every method casts getView() to GongRenOffWorkSignFragment and calls getters on it, so a
 * presenter bound to any other view type fails with a ClassCastException on the first call.
 */
public class GongRenOffWorkSignPresenter extends GongRenOffWorkSignContract.Presenter {
    /**
     * 选择项目名称
     */
    @Override
    public void selectProjectName() {
        // The fragment is captured as final so the anonymous Subscriber can call it later on the
        // main thread.
        final GongRenOffWorkSignFragment view = (GongRenOffWorkSignFragment) getView();
        // The tenant comes from the first row of the local user table, so list().get(0) throws
        // IndexOutOfBoundsException if no user has been stored yet.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("type","Y");
        map.put("tenantId",String.valueOf(tenantId));
        // The token is read from preferences on every call and defaults to an empty string when
        // none is saved, so the request is still sent without one.
        map.put("token", SPTool.getString("token",""));
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) lets
        // the callbacks below touch views directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success hideLoading runs first in onNext and again here, so the view
                        // has to accept repeated hide calls.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message is forwarded as is and can be null for
                        // exceptions created without one.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        view.hideLoading();
                        // A null response or a null body is dropped without any call to the view,
                        // so the list simply never arrives while the loader is already hidden.
                        boolean isOk = (selectProjectNameData != null) &&
                                (selectProjectNameData.getBody() != null);
                        if (isOk) {
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName =
                                    selectProjectNameData.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        // Each method registers its subscription with the base presenter in the same way.
        addSubscribe(subscription);
    }

    /**
     * 人工上班时选择清单
     */

    @Override
    public void selectQingdanName() {
        final GongRenOffWorkSignFragment view = (GongRenOffWorkSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        // The bill lookup is keyed by whatever project id the fragment currently holds, so a
        // project must already be chosen for a meaningful result.
        map.put("id",String.valueOf(view.getProjectId()));
        // searchStartTime is the device's current time from DateCalculator, not the server time
        // fetched by servertime().
        map.put("searchStartTime", DateCalculator.getCurrentTime());
        // Paging values are fixed at 0 and 10, and this code never asks for a later window.
        map.put("limitStart",0);
        map.put("limitEnd",10);
        // The user id is unboxed with intValue(), so a stored user without an id causes a
        // NullPointerException here.
        map.put("uid",HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId().intValue());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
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
                        boolean isOk = (selectQingDanNameData != null) &&
                                (selectQingDanNameData.getBody() != null);
                        if (isOk) {
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName =
                                    selectQingDanNameData.getBody().getItemBillModels();
                            view.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 人工上班时获取服务器时间
     */

    @Override
    public void servertime() {
        final GongRenOffWorkSignFragment view = (GongRenOffWorkSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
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
                        // dataserverTime declares ParseException. A value it cannot parse is only
                        // printed here, so onFailed is not called and the fragment keeps whatever
                        // time it had before.
                        try {
                            view.dataserverTime(serverTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 获取当前班组信息
     */

    @Override
    public void rengongOffWorkMessage() {
        final GongRenOffWorkSignFragment view = (GongRenOffWorkSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        // Unlike the other requests, tenantId is put as an int here, not a String, and signeddate
        // is whatever server time the fragment currently holds.
        map.put("projectMemberId",view.getBanZuId());
        map.put("tenantId",tenantId);
        map.put("signeddate",view.getSeverTime());
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().renGongOffWorkMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RenGongOffWorkMessage>() {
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
                    public void onNext(RenGongOffWorkMessage renGongOffWorkMessage) {
                        view.hideLoading();
                        boolean isOk = (renGongOffWorkMessage != null) &&
                                (renGongOffWorkMessage.getBody() != null);
                        if (isOk) {
                            // The same response object goes to two fragment callbacks in this
                            // order: message first, then project point.
                            view.dataArrivedMessage(renGongOffWorkMessage);
                            view.onProPointArrived(renGongOffWorkMessage);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 人工上班
     */

    @Override
    public void rengongSign() {
        final GongRenOffWorkSignFragment view = (GongRenOffWorkSignFragment) getView();
        view.showLoading();
        // The local cache is written before the request is sent, so the selection survives even
        // when the network call fails. Only rows of type "yldb" are read, and only the first one
        // is reused.
        List<Signcache> list = HongYouApplication.getDaoSession().getSigncacheDao().queryBuilder().where(SigncacheDao.Properties.Type.eq("yldb")).list();
        if(list != null&&list.size()>0){
            // fillSignCache mutates and returns the same instance, so the update writes the
            // existing row with its key intact.
            Signcache signcache = fillSignCache(list.get(0),view);
            HongYouApplication.getDaoSession().getSigncacheDao().update(signcache);
        }else{
            // A new row gets its type set here because fillSignCache never touches the type. Its
            // return value can be ignored below because it is the same object.
            Signcache signcache = new Signcache();
            signcache.setType("yldb");
            fillSignCache(signcache,view);
            HongYouApplication.getDaoSession().getSigncacheDao().insert(signcache);
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The creator id comes from the USER_ID preference, not from the user table. If the
        // preference is missing, "-1" is sent.
        int createbyId = SPTool.getInt("USER_ID", -1);
        Map<String,Object> map = new HashMap<>();
        map.put("projectId",view.getProjectId());
        map.put("projectMemberId",view.getBanZuId());
        map.put("buildDepartId",view.getQingDanId());
        map.put("tenantId",String.valueOf(tenantId));
        map.put("signedtype",view.getSignedType());
        map.put("signedflag",view.getSignedflag());
        map.put("actualnumber",view.getActualNumber());
        // Only one pile key is sent, and both branches send getEndZhuanghao(). On a construction
        // site it goes out as startpilenum, otherwise as endpilenum.
        if(view.isConstructionSite()){
            map.put("startpilenum",view.getEndZhuanghao());
        }else{
            map.put("endpilenum",view.getEndZhuanghao());
        }
        map.put("actualtotal",view.getTotalMoney());
        map.put("dayMoney",view.getMoney());
        // The sign-out date, update time and create time all use the same server time value, so a
        // stale value in the fragment affects all three.
        map.put("signedoutdate",view.getSeverTime());
        map.put("updateat",view.getSeverTime());
        map.put("createat",view.getSeverTime());
        map.put("signedoutaddress",view.getAddress());
        map.put("signedoutlatitude",String.valueOf(view.getLatitude()));
        map.put("signedoutlongitude",String.valueOf(view.getLongtitude()));
        map.put("remark",view.getExPlain());
        map.put("createby",String.valueOf(createbyId));
        map.put("worktype",view.getWorkType());
        // The belongid constant is also sent by rengongOffWorkSign and, as belongId, by
        // uploadTicket.
        map.put("belongid","18");
        // 上传合同编号
        map.put("contractCode",view.contractCode());
        map.put("name",view.getName());
        map.put("thinFat",view.getThinFat());
        // zhang and industry are omitted entirely when empty. Because equals is called on the
        // getter's result, a null from getZhang() or getIndustry() throws a NullPointerException
        // before any request is made.
        if (!view.getZhang().equals("")) {
            map.put("zhang",view.getZhang());
        }
        if (!view.getIndustry().equals("")) {
            map.put("industry",view.getIndustry());
        }
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().renGongWorkSign(map)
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
                    public void onNext(RengGongSign sign) {
                        Log.i("TAG", "onNext");
                        view.hideLoading();
                        // Any non-null response counts as success here. Its body is not checked,
                        // unlike in the lookup methods.
                        if (sign !=null) {
                            RengGongSign signSuccess = sign;
                            view.dataWorkSignSuccess(signSuccess);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 人工下班
     */

    @Override
    public void rengongOffWorkSign() {
        final GongRenOffWorkSignFragment view = (GongRenOffWorkSignFragment) getView();
        view.showLoading();
        // The clock-out request sends this id as updateby, not createby, and it falls back to "-1"
        // the same way as in rengongSign.
        int createbyId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        // getBackId() identifies the existing clock-in record this request closes.
        map.put("id",view.getBackId());
        // For a special industry type only startpilenum is sent, and it carries the end pile
        // value. Otherwise the stored start stack and the end pile go out as startpilenum and
        // endpilenum.
        if(view.isSpecialIndustryTypeCode()){
            map.put("startpilenum",view.getEndZhuanghao());
        }else{
            map.put("startpilenum",view.getStartStack());
            map.put("endpilenum", view.getEndZhuanghao());
        }
        map.put("signedtype",view.getSignedType());
        map.put("actualnumber",view.getActualNumber());
        map.put("actualtotal",view.getTotalMoney());
        map.put("dayMoney",view.getMoney());
        // Clock-out only stamps signedoutdate with the server time. It does not send the createat
        // or updateat fields that rengongSign sends.
        map.put("signedoutdate",view.getSeverTime());
        map.put("signedoutaddress",view.getAddress());
        map.put("signedoutlatitude",String.valueOf(view.getLatitude()));
        map.put("signedoutlongitude",String.valueOf(view.getLongtitude()));
        map.put("remark",view.getExPlain());
        map.put("updateby",String.valueOf(createbyId));
        map.put("worktype",view.getWorkType());
        map.put("belongid","18");
        map.put("name",view.getName());
        map.put("tenantId",String.valueOf(tenantId));
        map.put("thinFat",view.getThinFat());
        if (!view.getZhang().equals("")) {
            map.put("zhang",view.getZhang());
        }
        if (!view.getIndustry().equals("")) {
            map.put("industry",view.getIndustry());
        }
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().renGongOffWorkSign(map)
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
                        // Like rengongSign, only a null response is filtered, and the body is
                        // passed on unchecked.
                        if (renGongOffWorkSign != null) {
                            RenGongOffWorkSign signSuccess = renGongOffWorkSign;
                            view.dataOffWorkSignSuccess(signSuccess);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Copies the fragment's current work type, project, bill and end pile into the cache row.
     * Callers decide whether the row is inserted or updated.
     */
    private Signcache fillSignCache(Signcache signcache,GongRenOffWorkSignFragment view){
        signcache.setWorkTypeId(view.getSignedType());
        signcache.setWorkTypeName(view.getTypeName());
        signcache.setProName(view.getProTrueName());
        signcache.setProId(view.getProjectId());
        signcache.setQingDanId(view.getQingDanId());
        signcache.setQingDanName(view.getQingDanName());
        signcache.setEndStack(view.getEndZhuanghao());
        return signcache;
    }


    /**
     * No loading indicator is shown or hidden for the ticket upload, so the screen stays
     * interactive while it runs.
     */
    @Override
    public void uploadTicket(){
        final GongRenOffWorkSignFragment view = (GongRenOffWorkSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        // tenantId is put twice. The later put at 394 replaces this int with its String form, so
        // only the String is sent.
        map.put("tenantId",tenantId);
        map.put("belongId","18");
        // The user is read with unique() here, where every other method takes the first listed
        // row.
        map.put("userId",HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId());
        map.put("receiptCode",view.getReceiptCode());
        // printNumber is always 1, and createAt is the device's own time rather than the
        // fragment's server time.
        map.put("printNumber",1);
        map.put("createAt", DateCalculator.getSpecificCurrentTime());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().uploadTicket(map)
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
                    public void onNext(TicketRecordRes ticketRecord) {
                        Log.i("TAG", "onNext");
                        // The response is passed to the view without a null check.
                        view.uploadTicketData(ticketRecord);
                    }
                });
        addSubscribe(subscription);
    }
    /**
     * 人工下班时获取详情
     * */

    @Override
    public void getDetail(){
        final GongRenOffWorkSignFragment view = (GongRenOffWorkSignFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map =new HashMap<>();
        // The detail lookup uses the fragment's main record id, not the back id used when clocking
        // out.
        map.put("id",view.getMainId());
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkDayRecordDetails(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkDayRecordDetailsData>() {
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
                    public void onNext(WorkDayRecordDetailsData workDayRecordDetailsData) {
                        // The loader is not hidden in onNext here, so on success it closes only
                        // when onCompleted runs.
                        boolean isOk = (workDayRecordDetailsData != null) &&
                                (workDayRecordDetailsData.getBody() != null);
                        if (isOk) {
                            WorkDayRecordDetailsData.BodyBean.ProjectMemberSignedBean details =
                                    workDayRecordDetailsData.getBody().getProjectMemberSigned();
                            // dataArrived is overloaded: this call passes a single signed-record
                            // bean, while selectProjectName passes a project list, and Java picks
                            // the overload from the argument's static type.
                            view.dataArrived(details);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
