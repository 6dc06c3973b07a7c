/*
 * Drives the add and edit screen for quality contracts. Each method reads the values it needs from
 * the QualityBargainAddFragment and, for most requests, adds the tenant and user ids and the
 * stored token. It then sends one request through the shared Retrofit service. These Rx requests
 * run on the io scheduler and are observed on the Android main thread, where results go back to
 * fragment methods such as setContractMsg, AddResponse or submitSucceed and the loading indicator
 * is hidden. Every Rx subscription is handed to addSubscribe from the base presenter. The download
 * path instead builds its own Retrofit client and writes the body to external storage on a worker
 * thread, then posts the outcome back through the hosting Activity.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainAddFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityAddContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContractMsgBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.QualityDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Keeps no fields of its own, so every call re-reads the view, SPTool and the local user table.
 * Each method assumes getView() returns a QualityBargainAddFragment; any other view would fail the
 * cast with a ClassCastException.
 */
public class QualityAddPresenter extends QualityAddContract.Presenter {

    /**
     * Fetches contract data for the chosen project and supplier with search type "LC". A reply
     * goes to setContractMsg. An error is only logged, and this method neither shows nor hides the
     * loading indicator.
     */
    @Override
    public void getContractMsg() {
        final QualityBargainAddFragment view = (QualityBargainAddFragment) getView();
        Map<String, Object> map = new HashMap<>();
        // The tenant id comes from the first row of the local user table. list().get(0) throws
        // when the table is empty, so a stored user row is a precondition for this and every other
        // method that reads it.
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        map.put("projectId", view.getProjectId());
        map.put("supplierId",view.getSupplierId());
        map.put("searchContractType","LC");
        map.put("token",SPTool.getString("token",""));
        // subscribeOn(io) moves the network call off the main thread and observeOn(mainThread)
        // brings every callback back to it, which is why the callbacks below can call view methods
        // directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getContractMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContractMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ContractMsgBean data) {
                        view.setContractMsg(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void selectProject() {
        final QualityBargainAddFragment view = (QualityBargainAddFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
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
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        view.hideLoading();
                        boolean isExisted = selectProjectNameData!=null && selectProjectNameData.getBody()!=null;
                        if (isExisted){
                            view.projectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Builds the create request from the fragment's form fields and posts it with addQuality. The
     * map is a HashMap, so key order carries no meaning. Optional keys (planId, status, imgUrl,
     * fileUrl) are added only when they apply, so the server sees them absent rather than empty.
     * choseType must be non-null because equals is called on it.
     */
    @Override
    public void sendAddRequest(String choseType) {
        final QualityBargainAddFragment view = (QualityBargainAddFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // ownerId falls back to -1 when no USER_ID was saved, and that -1 is sent as is.
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("projectId",view.getProjectId());
        // TextUtils.isEmpty treats null and "" alike, so a plan id is sent only when the view
        // holds a non-empty one.
        if (!TextUtils.isEmpty(view.getPlanId())){
            map.put("planId",view.getPlanId());
        }
        // Keys are sent exactly as written, case included: the partyC keys are camel case while
        // the party A and B keys are all lower case. Several getters feed a differently named key,
        // e.g. getInvoice goes to billType and getClearingamount to clearingmethod, so check the
        // key, not the getter, when changing a field.
        map.put("partya",view.getPartyA());
        map.put("billType",view.getInvoice());
        map.put("partyb",view.getPartyB());
        map.put("signdate",view.getSignDate());
        map.put("signsite",view.getSignSite());
        map.put("startdate",view.getStartTime());
        map.put("enddate",view.getEndTime());
        map.put("epcname",view.getEPCName());
        map.put("constructionsite",view.getConstructionsite());
        map.put("subcontractscope",view.getSubcontractscope());
        map.put("subcontractedservices",view.getSubcontractedservices());
        map.put("achievequalityrating",view.getAchievequalityrating());
        map.put("contractamount",view.getContractamount());
        map.put("paymentmethod",view.getPaymentmethod());
        map.put("paymentterms",view.getPaymentterms());
        map.put("clearingmethod",view.getClearingamount());
        map.put("partyacomplianceofficer",view.getPartyacomplianceofficer());
        map.put("partyasignatory",view.getPartyasignatory());
        map.put("partyaaddress",view.getPartyaaddress());
        map.put("partyapostalcode",view.getPartyapostalcode());
        map.put("partyaphone",view.getPartyaphone());
        map.put("partyabank",view.getPartyabank());
        map.put("partyaaccount",view.getPartyaaccount());
        map.put("partybcomplianceofficer",view.getPartybcomplianceofficer());
        map.put("partybsignatory",view.getPartybsignatory());
        map.put("partybaddress",view.getPartybaddress());
        map.put("partybpostalcode",view.getPartybpostalcode());
        map.put("partybphone",view.getPartybphone());
        map.put("partybbank",view.getPartybbank());
        map.put("partybaccount",view.getPartybaccount());
        map.put("partyCComplianceOfficer",view.getPartyccomplianceofficer());
        map.put("partyCSignatory",view.getPartycsignatory());
        map.put("partyCAddress",view.getPartycaddress());
        map.put("partyCPostalCode",view.getPartycpostalcode());
        map.put("partyCPhone",view.getPartycphone());
        map.put("partyCBank",view.getPartycbank());
        map.put("partyCAccount",view.getPartycaccount());
        map.put("partybprofessionalandgrade",view.getPartybprofessionalandgrade());
        map.put("partybnumber",view.getPartybnumber());
        map.put("partybauthority",view.getPartybauthority());
        map.put("partybreviewtimeandvalidityperiod",view.getPartybreviewtimeandvalidityperiod());
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("comment", view.getComment());
        map.put("supplierId", view.getSupplierId());
        // When choseType is "caogao" the record is sent with status "X"; any other value leaves
        // status out.
        if (choseType.equals("caogao")){
            map.put("status","X");
        }
        // getUrls and getFileUrls must not return null, since equals is called on the result. An
        // empty string leaves the key out entirely.
        if (!view.getUrls().equals("")) {
            map.put("imgUrl", view.getUrls());
        }
        if (!view.getFileUrls().equals("")) {
            map.put("fileUrl", view.getFileUrls());
        }
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .addQuality(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityAddSuccessBean>() {
                    // On success hideLoading runs in onNext and again in onCompleted, and on
                    // failure in onError. The fragment's hideLoading must therefore tolerate being
                    // called twice.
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
                    public void onNext(QualityAddSuccessBean selectProjectNameData) {
                        view.hideLoading();
                        // Only a non-null reply reaches AddResponse; judging the reply's content
                        // is left to the fragment.
                        if (selectProjectNameData!=null) {
                            view.AddResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    /**
     * Requests plans of type "L" for the current project with limitStart 0 as an int and limitEnd
     * "10" as a String, both sent as given. The reply reaches contractPlansArrived only when its
     * body is non-null. This method does not show loading itself but hides it on every outcome.
     */
    @Override
    public void getContractPlans() {
        final QualityBargainAddFragment view = (QualityBargainAddFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("type","L");
        map.put("limitStart",0);
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("projectId",view.getProjectId());
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getSortedPlans(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BargainPlanListBean>() {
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
                    public void onNext(BargainPlanListBean bargainPlanListBean) {
                        view.hideLoading();
                        boolean isExisted = bargainPlanListBean!=null && bargainPlanListBean.getBody()!=null;
                        if (isExisted){
                            view.contractPlansArrived(bargainPlanListBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * Sends the same field set as sendAddRequest, but through editQuality, with the record id from
     * getItemId and an extra totaldays value. projectId is added near the end, which is harmless
     * because the HashMap keeps no order. The reply is a BackData passed to EditResponse when
     * non-null.
     */
    @Override
    public void sendEditRequest(String choseType) {
        final QualityBargainAddFragment view = (QualityBargainAddFragment) getView();
        Map<String, Object> map = new HashMap<>();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        view.showLoading();
        map.put("tenantId", tenantId);
        map.put("id",view.getItemId());


        map.put("partya",view.getPartyA());
        map.put("billType",view.getInvoice());
        map.put("partyb",view.getPartyB());
        map.put("signdate",view.getSignDate());
        map.put("signsite",view.getSignSite());
        map.put("startdate",view.getStartTime());
        map.put("enddate",view.getEndTime());
        // totaldays is sent only on edit; sendAddRequest does not put it.
        map.put("totaldays",view.getTotalDay());
        map.put("epcname",view.getEPCName());
        map.put("constructionsite",view.getConstructionsite());
        map.put("subcontractscope",view.getSubcontractscope());
        map.put("subcontractedservices",view.getSubcontractedservices());
        map.put("achievequalityrating",view.getAchievequalityrating());
        map.put("contractamount",view.getContractamount());
        map.put("paymentmethod",view.getPaymentmethod());
        map.put("paymentterms",view.getPaymentterms());
        map.put("clearingmethod",view.getClearingamount());
        map.put("partyacomplianceofficer",view.getPartyacomplianceofficer());
        map.put("partyasignatory",view.getPartyasignatory());
        map.put("partyaaddress",view.getPartyaaddress());
        map.put("partyapostalcode",view.getPartyapostalcode());
        map.put("partyaphone",view.getPartyaphone());
        map.put("partyabank",view.getPartyabank());
        map.put("partyaaccount",view.getPartyaaccount());
        map.put("partybcomplianceofficer",view.getPartybcomplianceofficer());
        map.put("partybsignatory",view.getPartybsignatory());
        map.put("partybaddress",view.getPartybaddress());
        map.put("partybpostalcode",view.getPartybpostalcode());
        map.put("partybphone",view.getPartybphone());
        map.put("partybbank",view.getPartybbank());
        map.put("partybaccount",view.getPartybaccount());
        map.put("partyCComplianceOfficer",view.getPartyccomplianceofficer());
        map.put("partyCSignatory",view.getPartycsignatory());
        map.put("partyCAddress",view.getPartycaddress());
        map.put("partyCPostalCode",view.getPartycpostalcode());
        map.put("partyCPhone",view.getPartycphone());
        map.put("partyCBank",view.getPartycbank());
        map.put("partyCAccount",view.getPartycaccount());
        map.put("partybprofessionalandgrade",view.getPartybprofessionalandgrade());
        map.put("partybnumber",view.getPartybnumber());
        map.put("partybauthority",view.getPartybauthority());
        map.put("partybreviewtimeandvalidityperiod",view.getPartybreviewtimeandvalidityperiod());
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("comment", view.getComment());
        map.put("supplierId", view.getSupplierId());
        // Same draft rule as on add: "caogao" adds status "X". As before, choseType, getUrls and
        // getFileUrls must be non-null.
        if (choseType.equals("caogao")){
            map.put("status","X");
        }
        if (!TextUtils.isEmpty(view.getPlanId())){
            map.put("planId",view.getPlanId());
        }
        map.put("projectId",view.getProjectId());
        if (!view.getUrls().equals("")) {
            map.put("imgUrl", view.getUrls());
        }
        if (!view.getFileUrls().equals("")) {
            map.put("fileUrl", view.getFileUrls());
        }
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .editQuality(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData selectProjectNameData) {
                        view.hideLoading();
                        if (selectProjectNameData!=null) {
                            view.EditResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads one record by getItemId with functionId 0, owner and department ids, and tenantId as a
     * String. A non-null QualityDetailsOneBean is handed to setDetailsData.
     */
    @Override
    public void getDetailsData() {
        final QualityBargainAddFragment view = (QualityBargainAddFragment) getView();
        Map<String, Object> map = new HashMap<>();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        view.showLoading();


        map.put("id",view.getItemId());
        map.put("functionId",0);
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getQualityDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityDetailsOneBean>() {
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
                    public void onNext(QualityDetailsOneBean selectProjectNameData) {
                        view.hideLoading();
                        if (selectProjectNameData!=null) {
                            view.setDetailsData(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends the approval-check request for the fixed belongId 45 with the view's project,
     * definedId, record id and acceptNot value. The CheckFeeApproveBean is passed to
     * setCheckApprove without a null check.
     */
    @Override
    public void checkApprove() {
        final QualityBargainAddFragment view = (QualityBargainAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId().intValue();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", 45);
        map.put("projectId", view.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        // The same getReimburseId value is sent under "id" here, under "reimburseId" in submit and
        // under "belongId" in getApprovalUserByBelongId.
        map.put("id",view.getReimburseId());
        map.put("acceptNot",view.getAcceptNot());
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getNormalCheckApprove(map)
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
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CheckFeeApproveBean backData) {
                        view.hideLoading();
                        view.setCheckApprove(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends an approval step built entirely from values the fragment already holds: backId,
     * listId, nodeId, type, step and maxStep, submitId, userIds and approvalNumber, plus the fixed
     * belongId 45 and state 9. The values are read at call time and nothing here checks them, so
     * the view must have them set before submit is called.
     */
    @Override
    public void submit() {
        final QualityBargainAddFragment view = (QualityBargainAddFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 45);
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getSubmitType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", view.getApproveSubmitId());
        map.put("userIds", view.getUserIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("state", 9);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendNormalApprove(map)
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
                    public void onNext(RequestStatusBean data) {
                        // The reply is logged through its toString before being forwarded. Only a
                        // non-null reply goes to submitSucceed.
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data!=null) {
                            view.submitSucceed(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends only the plan id and token. Success reports through submitSucceed, the same callback
     * submit uses, so the fragment cannot tell the two replies apart by callback alone. Unlike the
     * add and edit requests, planId is put even when it is null or empty.
     */
    @Override
    public void updatePlanStatus() {
        final QualityBargainAddFragment view = (QualityBargainAddFragment) getView();

        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("planId",view.getPlanId());
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .updatePlanStatus(map)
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
                    public void onNext(RequestStatusBean data) {
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data!=null) {
                            view.submitSucceed(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 获取个人信息
     */
    @Override
    public void getPersonalMsg() {
        // Sends the user id (-1 when none is saved) and the tenant id as a String. The fragment
        // gets dataPersonalMsg only when a body is present. This request never touches the loading
        // indicator.
        final QualityBargainAddFragment view = (QualityBargainAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();

        map.put("token",SPTool.getString("token",""));
        map.put("userId", userId);
        map.put("tenantId", String.valueOf(tenantId));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getPersonalInfo(map)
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

                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        if (personalMsgBean!=null&&personalMsgBean.getBody()!=null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * listId is put only when getApprovalUserListId is non-zero, so a zero id leaves the key out.
     * getData is passed through unchanged, and the ApprovalCustomBean reply goes to customBeanData
     * without a null check.
     */
    @Override
    public void approvalCustom() {
        final QualityBargainAddFragment view = (QualityBargainAddFragment) getView();
        view.showLoading();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        if (view.getApprovalUserListId() != 0) {
            map.put("listId", view.getApprovalUserListId());
        }
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getApprovalCustom(map)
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
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Looks up approval users, sending the reimburse id as belongId along with the tenant and user
     * ids. It never shows loading but hides it on every outcome. The reply goes to
     * setApprovalUserByBelongId without a null check.
     */
    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final QualityBargainAddFragment view = (QualityBargainAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();

        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getApprovalUserByBelongId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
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
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Uploads the files chosen in the view. The target is the MANAGE_URL base
     * (HYConstant.DEFAULT_WEB when unset) plus HYConstant.CONTRACTFILEACTION, and this full URL is
     * passed to saveReimbursementDraftFiles with an empty fields map. No request is built when
     * getPath returns an empty list.
     */
    @Override
    public void uploadPic() {
        final QualityBargainAddFragment view = (QualityBargainAddFragment) getView();
        view.showLoading();
        String upLoadUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        String urlAdd = upLoadUrl + HYConstant.CONTRACTFILEACTION;
        Map<String, Object> fields = new HashMap<>();
        // LinkedHashMap keeps the parts in the same order as the selected paths.
        Map<String, RequestBody> body = new LinkedHashMap<>();
        List<String> filePaths = view.getPath();
        if (filePaths.size() != 0) {
            for (int x = 0; x < filePaths.size(); x++) {
                //获取后缀名
                File file = new File(filePaths.get(x));
                String fileName = file.getName();
                // Splits the name at its last dot. A name without a dot is kept whole as the head,
                // with an empty tail.
                int i = fileName.lastIndexOf(".");
                if (i < 0) {
                    i = fileName.length();
                }
                // Inner dots in the head become underscores and the list index is inserted before
                // the extension. For example, "report.v2.pdf" at index 1 becomes "report_v21.pdf",
                // and "notes" at index 0 becomes "notes0". The index keeps map keys distinct, so
                // two files both named "a.jpg" become "a0.jpg" and "a1.jpg" instead of the second
                // overwriting the first.
                String head = fileName.substring(0,i);
                String tail = fileName.substring(i,fileName.length());
                head = head.replace(".","_");
                fileName = head + x + tail;
                // The key closes the quoted part name and appends a filename attribute. When the
                // map supplies multipart part names, each part is therefore named "files" and
                // carries the renamed file. Every file is sent with media type
                // multipart/form-data.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .saveReimbursementDraftFiles(urlAdd, fields, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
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
                        public void onNext(FeedBackRes data) {
                            view.hideLoading();
                            if (data!=null) {
                                // A non-null FeedBackRes is handed to dataSuccess; the fragment
                                // reads the uploaded file addresses from it.
                                view.dataSuccess(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    /**
     * Fetches url and saves it as name under the hongyou folder of external storage. A separate
     * Retrofit client with 90-second connect, read and write timeouts is built for each call. The
     * reply arrives through an enqueued Call; the body is then streamed to disk on a new thread,
     * and the outcome is posted back to the UI thread through postResult.
     */
    @Override
    public void downLoadFile(String name, String url) {
        final boolean[] isSuccess = new boolean[1];
        final QualityBargainAddFragment view = (QualityBargainAddFragment) getView();
        view.showLoading();
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);//如果文件夹不存在，则创建一个文件夹
        // mkdirs creates any missing parent folders too. Its result is not checked, so a folder
        // that cannot be made surfaces later as a write failure.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        /**
         * 创建文件
         */
        final File file = new File(dir, name);
        // The target is checked before any network work. A name such as "../x.pdf" resolves
        // outside the download folder and ends the call with hideLoading and downLoadFailed.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        Retrofit.Builder builder= new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // This client is separate from the one inside HttpRestService, so its timeouts and
        // interceptors apply only to downloads.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response orginalResponse= chain.proceed(chain.request());
                        return orginalResponse.newBuilder().body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                            @Override
                            public void onProgress(long progress, long total, boolean done) {
                            }
                        })).build();
                    }
                }).build();

        HYService api =  builder.client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build()
                .create(HYService.class);
        Call<ResponseBody> call= api.upData(url);
        Log.i("response",name);
        Log.i("response",url);
        //异步请求
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 counts as success. Any other code, 204 and 206 included, goes
                // straight to downLoadFailed without writing a file.
                if(response.code()==200){
                    //将下载的文件写入本地存储  新建一个IO流
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response","1");
                            BufferedSink sink = null;
                            Log.i("response","2");
                            try {
                                Log.i("response","3");
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response","4");
                                // writeAll drains the whole body source into the file in one call.
                                // The body here is the ProgressResponseBody wrapper installed by
                                // the interceptor.
                                sink.writeAll(response.body().source());
                                Log.i("response","5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                postResult(view, false);
                                return;
                            } finally {
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            postResult(view, true);
                        }
                    }.start();
                } else {
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("response","7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });

    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links. Appending the
     * separator to the base stops a sibling such as ".../hongyou2/a" from passing as inside
     * ".../hongyou". An IOException while resolving either path counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Moves the download result onto the UI thread through the fragment's Activity, since it is
     * called from the worker thread. If getActivity returns null, the result is dropped and
     * neither hideLoading nor a result callback is sent.
     */
    private static void postResult(final QualityBargainAddFragment view, final boolean success) {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.hideLoading();
                if (success) {
                    view.downLoadSucceed();
                } else {
                    view.downLoadFailed();
                }
            }
        });
    }
}
