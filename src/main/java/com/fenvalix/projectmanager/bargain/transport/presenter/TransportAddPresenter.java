/*
 * Presenter behind the transport contract add/edit screen. It reads form values and ids from the
 * TransportBargainAddFragment view, tenant and department data from the first locally stored User
 * row, and the token and user id from SPTool, then posts them as key/value maps through the shared
 * Retrofit service. Apart from the file download, each request builds its parameters, runs the
 * call on the io scheduler, delivers results on the Android main thread and hands the Subscription
 * to addSubscribe. Results reach the view through its own callbacks, such as setContractMsg,
 * AddResponse, EditResponse or submitSucceed, usually after hideLoading. It also uploads chosen
 * files as one multipart request and downloads a file into a fixed external-storage folder on a
 * separate thread.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainAddFragment;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportAddContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContractMsgBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.TransportDetailBean;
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

import www.hy.com.User;

public class TransportAddPresenter extends TransportAddContract.Presenter {
    /**
     * Loads contract info for the project and supplier currently chosen in the view, asking only
     * for contracts of search type "TC". The tenant comes from the first row of the local User
     * table, so at least one User must be stored; with an empty table get(0) throws before any
     * request is made. A missing token preference is sent as an empty string.
     */
    @Override
    public void getContractMsg() {
        TransportBargainAddFragment view = (TransportBargainAddFragment) getView();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        map.put("projectId", view.getProjectId());
        map.put("supplierId", view.getSupplierId());
        map.put("searchContractType", "TC");
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getContractMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContractMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    // Failures here are only logged; the view gets no onFailed call and no loading
                    // state is touched, since this method never showed one.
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

    /**
     * Fetches the project list for the tenant and passes the body's projectInfoModels to
     * view.projectList. The tenant id is sent as a string here, while several other methods put
     * the int itself. The loading indicator shown before the call is hidden in onNext, onCompleted
     * and onError alike.
     */
    @Override
    public void selectProject() {
        TransportBargainAddFragment view = (TransportBargainAddFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) is
        // what lets the callbacks below touch the view directly; without it the view methods would
        // be called from a background thread.
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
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
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    // On success RxJava calls onNext and then onCompleted, so hideLoading runs
                    // twice and the view's hideLoading must tolerate being called when already
                    // hidden. A response with a null body is dropped without telling the view.
                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        view.hideLoading();
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            view.projectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Builds the full create request from the form and posts it with addTransport; the result
     * reaches view.AddResponse. choseType must not be null because equals is called on it; the
     * value "caogao" adds status "X", and any other value leaves status out of the map.
     * sendEditRequest sends the same field set plus the record id, so a field added here usually
     * needs adding there too.
     */
    @Override
    public void sendAddRequest(String choseType) {
        TransportBargainAddFragment view = (TransportBargainAddFragment) getView();

        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        // USER_ID defaults to -1 when the preference is missing, and that -1 is then sent as
        // ownerId.
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        map.put("projectId", view.getProjectId());
        // planId is sent only when the view has a non-empty value; null and "" both leave the key
        // out rather than sending an empty plan.
        if (!android.text.TextUtils.isEmpty(view.getPlanId())) {
            map.put("planId", view.getPlanId());
        }

        map.put("contractName", view.getContractName());
        map.put("billType", view.getInvoice());
        map.put("partyA", view.getPartyA());
        map.put("partyB", view.getPartyB());
        map.put("signDate", view.getSignDate());
        map.put("signSite", view.getSignSite());
        map.put("startSite", view.getStartSite());
        map.put("endSite", view.getEndSite());
        map.put("clearingMethod", view.getClearingmethod());
        map.put("margin", view.getMargin());
        map.put("contractAmount", view.getContractamount());

        map.put("partyAComplianceOfficer", view.getPartyacomplianceofficer());
        map.put("partyBComplianceOfficer", view.getPartybcomplianceofficer());
        map.put("partyASignatory", view.getPartyasignatory());
        map.put("partyBSignatory", view.getPartybsignatory());
        map.put("partyAAddress", view.getPartyaaddress());
        map.put("partyBAddress", view.getPartybaddress());
        map.put("partyAPostalCode", view.getPartyapostalcode());
        map.put("partyBPostalCode", view.getPartybpostalcode());
        map.put("partyAPhone", view.getPartyaphone());
        map.put("partyBPhone", view.getPartybphone());
        map.put("partyABank", view.getPartyabank());
        map.put("partyBBank", view.getPartybbank());
        map.put("partyAAccount", view.getPartyaaccount());
        map.put("partyBAccount", view.getPartybaccount());


        map.put("partyCComplianceOfficer", view.getPartyccomplianceofficer());
        map.put("partyCSignatory", view.getPartycsignatory());
        map.put("partyCAddress", view.getPartycaddress());
        map.put("partyCPostalCode", view.getPartycpostalcode());
        map.put("partyCPhone", view.getPartycphone());
        map.put("partyCBank", view.getPartycbank());
        map.put("partyCAccount", view.getPartycaccount());

        map.put("paymentMethod", view.getPaymentmethod());


        // dimDepart and tenantId come from the stored User row, while ownerId comes from the
        // USER_ID preference, so the request mixes values read from two separate stores.
        map.put("dimDepart", departId);
        map.put("tenantId", tenantId);
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("comment", view.getComment());

        map.put("supplierId", view.getSupplierId());

        if (choseType.equals("caogao")) {
            map.put("status", "X");
        }

        // getUrls and getFileUrls must not return null, because equals is called on the result; an
        // empty string means no attachments of that kind and omits the key.
        if (!view.getUrls().equals("")) {
            map.put("imgUrl", view.getUrls());
        }

        if (!view.getFileUrls().equals("")) {
            map.put("fileUrl", view.getFileUrls());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .addTransport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityAddSuccessBean>() {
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

                    // A null result is ignored; the loading indicator has already been hidden by
                    // then.
                    @Override
                    public void onNext(QualityAddSuccessBean selectProjectNameData) {
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            view.AddResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Requests plans of type "T" for the selected project, starting at limitStart 0 with limitEnd
     * "10"; nothing from the view changes these bounds, so this method always asks for the same
     * first range. The whole BargainPlanListBean, not just its body, is handed to
     * contractPlansArrived, but only when its body is non-null.
     */
    @Override
    public void getContractPlans() {
        TransportBargainAddFragment view = (TransportBargainAddFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "T");
        map.put("limitStart", 0);
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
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
                        if (bargainPlanListBean != null && bargainPlanListBean.getBody() != null) {
                            view.contractPlansArrived(bargainPlanListBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends the same field set as sendAddRequest plus the record id from getItemId, posted with
     * editTransport; the SimpleRes result reaches view.EditResponse. The "caogao" draft rule, the
     * optional planId and the non-empty attachment checks work as in creation, including the
     * requirement that choseType, getUrls and getFileUrls are not null.
     */
    @Override
    public void sendEditRequest(String choseType) {

        TransportBargainAddFragment view = (TransportBargainAddFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();

        int ownerId = SPTool.getInt("USER_ID", -1);

        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        // The id picks which existing transport contract the server updates; it comes from the
        // same getItemId that getDetailsData uses to load the record.
        map.put("id", view.getItemId());

        map.put("contractName", view.getContractName());
        map.put("billType", view.getInvoice());
        map.put("partyA", view.getPartyA());
        map.put("partyB", view.getPartyB());
        map.put("signDate", view.getSignDate());
        map.put("signSite", view.getSignSite());
        map.put("startSite", view.getStartSite());
        map.put("endSite", view.getEndSite());
        map.put("contractAmount", view.getContractamount());
        map.put("clearingMethod", view.getClearingmethod());
        map.put("margin", view.getMargin());

        map.put("partyAComplianceOfficer", view.getPartyacomplianceofficer());
        map.put("partyBComplianceOfficer", view.getPartybcomplianceofficer());
        map.put("partyASignatory", view.getPartyasignatory());
        map.put("partyAAddress", view.getPartyaaddress());
        map.put("partyBAddress", view.getPartybaddress());
        map.put("partyAPostalCode", view.getPartyapostalcode());
        map.put("partyBPostalCode", view.getPartybpostalcode());
        map.put("partyAPhone", view.getPartyaphone());
        map.put("partyBPhone", view.getPartybphone());
        map.put("partyABank", view.getPartyabank());
        map.put("partyBBank", view.getPartybbank());
        map.put("partyAAccount", view.getPartyaaccount());
        map.put("partyBAccount", view.getPartybaccount());

        map.put("partyBSignatory", view.getPartybsignatory());

        map.put("partyCComplianceOfficer", view.getPartyccomplianceofficer());
        map.put("partyCSignatory", view.getPartycsignatory());
        map.put("partyCAddress", view.getPartycaddress());
        map.put("partyCPostalCode", view.getPartycpostalcode());
        map.put("partyCPhone", view.getPartycphone());
        map.put("partyCBank", view.getPartycbank());
        map.put("partyCAccount", view.getPartycaccount());

        map.put("paymentMethod", view.getPaymentmethod());

        map.put("tenantId", tenantId);
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("comment", view.getComment());
        map.put("supplierId", view.getSupplierId());

        if (choseType.equals("caogao")) {
            map.put("status", "X");
        }

        if (!android.text.TextUtils.isEmpty(view.getPlanId())) {
            map.put("planId", view.getPlanId());
        }
        map.put("projectId", view.getProjectId());
        if (!view.getUrls().equals("")) {
            map.put("imgUrl", view.getUrls());
        }
        if (!view.getFileUrls().equals("")) {
            map.put("fileUrl", view.getFileUrls());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .editTransport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleRes>() {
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
                    public void onNext(SimpleRes selectProjectNameData) {
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            view.EditResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads one transport contract by getItemId so the form can be filled, passing a non-null
     * result to view.setDetailsData. Unlike the other methods, ownerId here is the userId of the
     * stored User row rather than the USER_ID preference.
     */
    @Override
    public void getDetailsData() {
        TransportBargainAddFragment view = (TransportBargainAddFragment) getView();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Integer userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Integer departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("functionId", 0);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("ownerId", userId);
        map.put("dimDepart", departId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getTransportDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TransportDetailBean>() {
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
                    public void onNext(TransportDetailBean professionDetailBean) {
                        view.hideLoading();
                        if (professionDetailBean != null) {
                            view.setDetailsData(professionDetailBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Posts the getNormalCheckApprove request with the selected project, the view's definedId, its
     * reimburse id as id and its acceptNot value, with belongId fixed at 48. The result is handed
     * to view.setCheckApprove without a null check, so the view must accept whatever arrives.
     */
    @Override
    public void checkApprove() {

        TransportBargainAddFragment view = (TransportBargainAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // submit sends the same fixed belongId 48, so the two requests refer to the same value and
        // should change together.
        map.put("belongId", 48);
        map.put("projectId", view.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("id", view.getReimburseId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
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
     * Posts the approval submission from the state the view holds: back, list and node ids, submit
     * type, step and maxStep, the approve submit id, chosen userIds and the approval number, plus
     * the reimburse id, the fixed belongId 48 and state 12. None of these are checked here;
     * whatever the view returns is posted as is, and a non-null RequestStatusBean goes to
     * view.submitSucceed.
     */
    @Override
    public void submit() {
        TransportBargainAddFragment view = (TransportBargainAddFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 48);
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
        map.put("state", 12);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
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
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data != null) {
                            view.submitSucceed(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Posts only the view's planId to updatePlanStatus. Its result goes to the same
     * view.submitSucceed callback as submit, so the view handles both results through one path and
     * cannot tell them apart by callback alone.
     */
    @Override
    public void updatePlanStatus() {
        TransportBargainAddFragment view = (TransportBargainAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("planId", view.getPlanId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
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
                        if (data != null) {
                            view.submitSucceed(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the personal info of the USER_ID user and passes it to view.dataPersonalMsg when the
     * body is non-null. It neither shows nor hides the loading indicator, so it does not end the
     * loading state of another request running at the same time; errors still reach view.onFailed.
     */
    @Override
    public void getPersonalMsg() {
        TransportBargainAddFragment view = (TransportBargainAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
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
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Requests custom approval data for view.getData(). listId is added only when
     * getApprovalUserListId is non-zero, so 0 acts as no list and omits the key. The response goes
     * to view.customBeanData without a null check.
     */
    @Override
    public void approvalCustom() {
        TransportBargainAddFragment view = (TransportBargainAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        if (view.getApprovalUserListId() != 0) {
            map.put("listId", view.getApprovalUserListId());
        }
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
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
     * Loads approval users for the current user. Unlike checkApprove and submit, which send the
     * fixed belongId 48, belongId here is the view's reimburse id.
     */
    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        TransportBargainAddFragment view = (TransportBargainAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);

        Map<String, Object> map = new HashMap<>();

        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);

        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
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
     * Uploads every path from view.getPath() as parts of one multipart request to the manage URL,
     * which is the MANAGE_URL preference or HYConstant.DEFAULT_WEB joined with
     * HYConstant.CONTRACTFILEACTION, with an empty fields map. An empty path list makes no
     * request. A non-null FeedBackRes goes to view.dataSuccess.
     */
    @Override
    public void uploadPic() {


        TransportBargainAddFragment view = (TransportBargainAddFragment) getView();
        view.showLoading();

        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.CONTRACTFILEACTION;
        Map<String, Object> fields = new HashMap<>();
        // LinkedHashMap keeps the parts in the order of the path list, so files are sent in that
        // order.
        Map<String, RequestBody> body = new LinkedHashMap<>();

        List<String> filePaths = view.getPath();
        if (filePaths.size() != 0) {
            for (int x = 0; x < filePaths.size(); x++) {
                // Only the name is taken from the path here; RequestBody reads the file itself
                // when the request body is written, so a path that cannot be read fails then and
                // arrives in onError.
                File file = new File(filePaths.get(x));
                String fileName = file.getName();
                int i = fileName.lastIndexOf(".");
                // a name without extension is kept whole
                if (i < 0) {
                    i = fileName.length();
                }
                // Dots inside the base name become underscores and the loop index is added before
                // the extension, which keeps every map key distinct. Example: at x = 1,
                // "report.v2.pdf" has its last dot at index 9, so head "report.v2" becomes
                // "report_v2" and the name "report_v21.pdf". Two files both named "a.jpg" become
                // "a0.jpg" and "a1.jpg" instead of the second replacing the first; "scan" at x = 0
                // becomes "scan0".
                String head = fileName.substring(0, i);
                String tail = fileName.substring(i, fileName.length());
                head = head.replace(".", "_");

                fileName = head + x + tail;

                // The key carries the filename into the part header: Retrofit writes a part-map
                // key as name="key", so this key yields name="files"; filename="report_v21.pdf",
                // making each file a part named files with its own filename.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }

            Subscription subscription = HttpRestService
                    .getInstance()
                    .getRetrofitService()
                    .saveReimbursementDraftFiles(url, fields, body)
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
                            if (data != null) {
                                view.dataSuccess(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    /**
     * Resolves both paths with getCanonicalPath, which removes "." and ".." segments and follows
     * symbolic links, then checks that the file starts with the directory plus a separator. The
     * separator stops a sibling such as /hongyou2/x from matching /hongyou. A name like "../a.pdf"
     * resolves outside the folder and returns false; an IOException also returns false, which
     * downLoadFile treats as a failed download.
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
     * Downloads url into a file called name in the hongyou folder of external storage and reports
     * downLoadSucceed or downLoadFailed to the view. Unlike the other requests it builds its own
     * Retrofit and OkHttp client with 90-second connect, read and write timeouts and uses
     * Call.enqueue instead of RxJava, so nothing is registered with addSubscribe. An existing file
     * of the same name is overwritten.
     */
    @Override
    public void downLoadFile(String name, String url) {
        final boolean[] isSuccess = new boolean[1];
        TransportBargainAddFragment view = (TransportBargainAddFragment) getView();
        view.showLoading();
        final String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        // mkdirs creates any missing parent folders; its result is not checked, so a folder that
        // cannot be created shows up later as a write failure in the download thread.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir, name);
        // The name is checked before any network work, so a name that resolves outside the folder
        // ends the call at once with downLoadFailed and no request.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Rebuilds the response with its body wrapped in ProgressResponseBody, so
                        // reading the body later streams through that wrapper and its listener.
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean done) {
                                    }
                                }))
                                .build();
                    }
                })
                .build();
        // Retrofit.build() needs a base URL; it is the URL preference or HYConstant.BASE_URL.
        Retrofit retrofit = retrofitBuilder.client(okHttpClient)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build();
        HYService api = retrofit.create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        Log.i("response", name);
        Log.i("response", url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 counts as success; any other code, such as 404 or 206, goes
                // straight to downLoadFailed.
                if (response.code() == 200) {
                    // Retrofit on Android delivers enqueue callbacks on the main thread, so the
                    // body is written on a new Thread to keep file I/O off the UI thread; view
                    // calls from that thread go through runOnUiThread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll copies the whole response stream into the file, so the
                                // body must stay open until it returns; closing is left to the
                                // finally block.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;

                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // If the fragment is no longer attached, getActivity returns null
                                // and the failure is only printed, since there is no UI to update.
                                final Activity activity = view.getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.hideLoading();
                                        view.downLoadFailed();
                                    }
                                });
                                return;
                            } finally {
                                // finally runs after both the success path and the early return in
                                // catch, so the response body and the file sink are closed on both
                                // paths; a failing sink close is only printed and does not turn a
                                // finished download into a failure.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Success is reported only after the finally block has closed the
                            // sink, so the file is fully written when downLoadSucceed runs.
                            final Activity activity = view.getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("response", "6");
                                    view.hideLoading();
                                    view.downLoadSucceed();
                                }
                            });
                        }
                    }.start();
                } else {
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }
}
