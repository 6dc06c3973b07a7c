/*
 * Presenter for the professional-contract add/edit screen. It turns the fragment's form values and
 * locally stored user data into request maps, sends them through the shared Retrofit service with
 * RxJava, and hands each result back to the same fragment on the Android main thread. Most methods
 * follow one path: cast getView() to the fragment, read the tenant (and sometimes the department)
 * from the first user row in the DAO, read USER_ID and token from SPTool, fill a map, subscribe,
 * and register the Subscription through addSubscribe. Add and edit send the same contract fields.
 * uploadPic posts files as multipart parts, and downLoadFile builds its own client and streams the
 * body to external storage on a worker thread.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainAddFragment;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionAddContract;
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
import com.fenvalix.projectmanager.model.bean.ProfessionDetailBean;
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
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

import www.hy.com.User;

/**
 * Every method here casts getView() to ProfessionBargainAddFragment, so the presenter only works
 * when attached to that fragment; any other view type fails with a ClassCastException at the first
 * request. The callbacks capture that local view reference, so a result arriving later is still
 * delivered to the fragment that made the request.
 */
public class ProfessionAddPresenter extends ProfessionAddContract.Presenter {


    @Override
    public void getContractMsg() {
        // The cast happens before any network work, so a wrong or missing view fails immediately
        // rather than inside a callback.
        ProfessionBargainAddFragment view = (ProfessionBargainAddFragment) getView();

        Map<String, Object> map = new HashMap<>();

        // list().get(0) needs at least one stored user row; with an empty table this throws
        // IndexOutOfBoundsException and no request is sent. The same lookup is repeated in most
        // methods below, so they all share this precondition.
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        map.put("projectId", view.getProjectId());
        map.put("supplierId", view.getSupplierId());
        // The search type is the fixed literal "ZY". The other values come from the fragment's
        // current project and supplier selection.
        map.put("searchContractType", "ZY");
        map.put("token", SPTool.getString("token", ""));


        // subscribeOn(io) runs the HTTP call off the main thread, and observeOn(mainThread) moves
        // the callbacks back so they can touch the fragment's views directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getContractMsg(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContractMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged here. The fragment is not told, and since no
                        // loading indicator was shown, there is nothing to hide.
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ContractMsgBean data) {
                        // The bean is passed on as received, without a null or body check, unlike
                        // most other callbacks in this class.
                        view.setContractMsg(data);
                    }
                });

        // Registering the subscription with the base presenter through addSubscribe keeps it tied
        // to the presenter instead of being dropped on the floor.
        addSubscribe(subscription);
    }

    @Override
    public void selectProject() {
        ProfessionBargainAddFragment view = (ProfessionBargainAddFragment) getView();
        // Here the tenant id is sent as a String via String.valueOf, while several other methods
        // put the raw int; the service receives whichever form each method chooses.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));

        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the message goes to onFailed. hideLoading is not called on this
                        // path, so any loading state the fragment set stays up.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        // hideLoading runs even when the body is null, so the indicator clears
                        // although no project list is delivered.
                        view.hideLoading();
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            // Only the inner project model list reaches the fragment, not the
                            // whole response bean.
                            view.projectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }

                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void sendAddRequest(String choseType) {
        ProfessionBargainAddFragment view = (ProfessionBargainAddFragment) getView();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // If no USER_ID is stored, -1 is sent as ownerId instead of failing locally.
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();


        // Loading is shown before the map is built. Every subscriber path below calls hideLoading,
        // so the fragment's hideLoading must tolerate being called twice on success, once from
        // onNext and once from onCompleted.
        view.showLoading();
        // The order of puts has no effect on the request, because HashMap keeps no order. Only the
        // key strings matter, and they must match what the server expects exactly.
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);

        map.put("projectId", view.getProjectId());

        // TextUtils.isEmpty treats both null and "" as empty, so planId is left out entirely
        // instead of being sent blank.
        if (!TextUtils.isEmpty(view.getPlanId())) {
            map.put("planId", view.getPlanId());
        }

        map.put("partya", view.getPartyA());
        map.put("billType", view.getInvoice());
        map.put("partyb", view.getPartyB());
        map.put("signdate", view.getSignDate());
        map.put("signsite", view.getSignSite());
        map.put("subcontractorsname", view.getSubcontractname());
        map.put("subcontractorsmethod", view.getSubcontractorsmethod());
        map.put("subcontracttype", view.getSubcontracttype());
        map.put("contractamount", view.getContractamount());
        map.put("paymentmethod", view.getPaymentmethod());
        // The key clearingmethod is filled from getClearingamount, and receivingunit from
        // getPayee. Changing either getter changes what the server receives under these keys.
        map.put("clearingmethod", view.getClearingamount());
        map.put("receivingunit", view.getPayee());
        map.put("crews", view.getCrews());


        map.put("paymentterms", view.getPaymentterms());
        map.put("contractscope", view.getContractscope());

        map.put("partyacomplianceofficer", view.getPartyacomplianceofficer());
        map.put("partyasignatory", view.getPartyasignatory());
        map.put("partyaaddress", view.getPartyaaddress());
        map.put("partyapostalcode", view.getPartyapostalcode());
        map.put("partyaphone", view.getPartyaphone());
        map.put("partyabank", view.getPartyabank());
        map.put("partyaaccount", view.getPartyaaccount());

        map.put("partybcomplianceofficer", view.getPartybcomplianceofficer());
        map.put("partybsignatory", view.getPartybsignatory());
        map.put("partybaddress", view.getPartybaddress());
        map.put("partybpostalcode", view.getPartybpostalcode());
        map.put("partybphone", view.getPartybphone());
        map.put("partybbank", view.getPartybbank());
        map.put("partybaccount", view.getPartybaccount());

        // The party C keys use camel case, while the party A and B keys are all lower case. Each
        // key is sent exactly as written here, so their spelling must not be normalised.
        map.put("partyCComplianceOfficer", view.getPartyccomplianceofficer());
        map.put("partyCSignatory", view.getPartycsignatory());
        map.put("partyCAddress", view.getPartycaddress());
        map.put("partyCPostalCode", view.getPartycpostalcode());
        map.put("partyCPhone", view.getPartycphone());
        map.put("partyCBank", view.getPartycbank());
        map.put("partyCAccount", view.getPartycaccount());

        map.put("ownerId", ownerId);
        // dimDepart carries the department id read from the same first user row as the tenant.
        map.put("dimDepart", departId);


        map.put("comment", view.getComment());

        map.put("supplierId",view.getSupplierId());

        // When choseType is "caogao", status "X" is added. For any other value the status key is
        // absent and the server's own default applies.
        if (choseType.equals("caogao")) {
            map.put("status", "X");
        }

        // getUrls must not return null, because equals is called on its result. An empty string
        // leaves imgUrl out of the request.
        if (!view.getUrls().equals("")) {
            map.put("imgUrl", view.getUrls());
        }
        // fileUrl follows the same rule as imgUrl: it is sent only when getFileUrls returns a
        // non-empty string.
        if (!view.getFileUrls().equals("")) {
            map.put("fileUrl", view.getFileUrls());

        }
        // The token goes into the same map as the form fields, not into a header.
        map.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addProfession(map)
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

                    @Override
                    public void onNext(QualityAddSuccessBean selectProjectNameData) {
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            // The add result goes to AddResponse only when non-null. A null
                            // emission still hides the loading indicator, but the fragment gets no
                            // result callback.
                            view.AddResponse(selectProjectNameData);
                        }

                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void getContractPlans() {
        ProfessionBargainAddFragment view = (ProfessionBargainAddFragment) getView();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();

        // The request asks for the fixed window from 0 to 10 of type "P" for the current project.
        // No further pages are requested from here.
        map.put("limitStart", 0);
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("type", "P");
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSortedPlans(map)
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
                            // The whole bean, not just its body, is handed to
                            // contractPlansArrived, but only after its body has been checked for
                            // null.
                            view.contractPlansArrived(bargainPlanListBean);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendEditRequest(String choseType) {
        ProfessionBargainAddFragment view = (ProfessionBargainAddFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        view.showLoading();


        Map<String, Object> map = new HashMap<>();


        map.put("tenantId", tenantId);

        // id comes from the fragment's getItemId. It is the only key this map has that the add map
        // lacks.
        map.put("id", view.getItemId());

        map.put("partya", view.getPartyA());
        map.put("billType", view.getInvoice());
        map.put("partyb", view.getPartyB());
        map.put("signdate", view.getSignDate());
        map.put("signsite", view.getSignSite());
        map.put("subcontractorsname", view.getSubcontractname());
        map.put("subcontractorsmethod", view.getSubcontractorsmethod());
        map.put("subcontracttype", view.getSubcontracttype());
        map.put("contractamount", view.getContractamount());
        map.put("paymentmethod", view.getPaymentmethod());
        map.put("clearingmethod", view.getClearingamount());
        map.put("receivingunit", view.getPayee());
        map.put("crews", view.getCrews());

        map.put("paymentterms", view.getPaymentterms());
        map.put("contractscope", view.getContractscope());

        map.put("partyacomplianceofficer", view.getPartyacomplianceofficer());
        map.put("partyasignatory", view.getPartyasignatory());
        map.put("partyaaddress", view.getPartyaaddress());
        map.put("partyapostalcode", view.getPartyapostalcode());
        map.put("partyaphone", view.getPartyaphone());
        map.put("partyabank", view.getPartyabank());
        map.put("partyaaccount", view.getPartyaaccount());

        map.put("partybcomplianceofficer", view.getPartybcomplianceofficer());
        map.put("partybsignatory", view.getPartybsignatory());
        map.put("partybaddress", view.getPartybaddress());
        map.put("partybpostalcode", view.getPartybpostalcode());
        map.put("partybphone", view.getPartybphone());
        map.put("partybbank", view.getPartybbank());
        map.put("partybaccount", view.getPartybaccount());

        map.put("partyCComplianceOfficer", view.getPartyccomplianceofficer());
        map.put("partyCSignatory", view.getPartycsignatory());
        map.put("partyCAddress", view.getPartycaddress());
        map.put("partyCPostalCode", view.getPartycpostalcode());
        map.put("partyCPhone", view.getPartycphone());
        map.put("partyCBank", view.getPartycbank());
        map.put("partyCAccount", view.getPartycaccount());

        map.put("ownerId", ownerId);

        map.put("dimDepart", departId);

        map.put("comment", view.getComment());

        map.put("supplierId",view.getSupplierId());

        if (choseType.equals("caogao")) {
            map.put("status", "X");
        }

        // planId is put here after the status check rather than near the top, as in add. Because
        // the map is a HashMap, this ordering makes no difference to the request.
        if (!TextUtils.isEmpty(view.getPlanId())) {
            map.put("planId", view.getPlanId());
        }
        // projectId is always sent on edit, even when planId is omitted.
        map.put("projectId", view.getProjectId());

        if (!view.getUrls().equals("")) {
            map.put("imgUrl", view.getUrls());
        }
        if (!view.getFileUrls().equals("")) {
            map.put("fileUrl", view.getFileUrls());

        }
        map.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editProfession(map)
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
                        if (selectProjectNameData != null) {
                            view.EditResponse(selectProjectNameData);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDetailsData() {
        ProfessionBargainAddFragment view = (ProfessionBargainAddFragment) getView();
        view.showLoading();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();

        Map<String, Object> map = new HashMap<>();

        // Details are fetched by the item id alone, together with the fixed functionId 0, the
        // owner, the department and the tenant (as a String).
        map.put("id", view.getItemId());
        map.put("functionId", 0);
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProfessionDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfessionDetailBean>() {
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
                    public void onNext(ProfessionDetailBean professionDetailBean) {
                        view.hideLoading();
                        if (professionDetailBean != null) {
                            // A non-null detail bean is handed over whole. Filling the form fields
                            // from it is left to setDetailsData.
                            view.setDetailsData(professionDetailBean);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkApprove() {
        ProfessionBargainAddFragment view = (ProfessionBargainAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int proId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId is the fixed literal 49 here, and submit sends the same literal. The record
        // itself is identified through id, taken from getReimburseId.
        map.put("belongId", 49);


        map.put("projectId", view.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("id", view.getReimburseId());

        // acceptNot is read from the fragment, the same value submit sends later in the approval
        // flow.
        map.put("acceptNot", view.getAcceptNot());

        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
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
                        // The check result is passed on without a null check, so setCheckApprove
                        // receives whatever the service emits.
                        view.setCheckApprove(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void submit() {
        ProfessionBargainAddFragment view = (ProfessionBargainAddFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Every approval step field (backId, listId, nodeId, step, maxStep, submitId, userIds,
        // approvalNumber) is read from the fragment. It has to hold them from earlier responses,
        // such as the check and custom approval calls, before submit can send them.
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 49);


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

        // state is the fixed literal 13 for every submission made here.
        map.put("state", 13);

        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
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
                        // Logs the full result through its toString before handing it on, then
                        // clears the loading state.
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
     * 更新策划案状态
     */
    @Override
    public void updatePlanStatus() {
        // Needs only the plan id and token. It does not read the user DAO, so unlike most methods
        // it still runs with an empty user table.
        ProfessionBargainAddFragment view = (ProfessionBargainAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // getPlanId is put even when empty; there is no isEmpty guard here as there is in add and
        // edit.
        map.put("planId", view.getPlanId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updatePlanStatus(map)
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
                            // Plan status updates reuse submitSucceed, so the fragment receives
                            // the same callback for this request and for submit and cannot tell
                            // which one finished from the callback alone.
                            view.submitSucceed(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getPersonalMsg() {
        // No loading indicator is shown for this request, and none of its callbacks hide one.
        ProfessionBargainAddFragment view = (ProfessionBargainAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        map.put("tenantId", String.valueOf(tenantId));


        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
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
                        // The personal message bean is delivered only when both the bean and its
                        // body are present. Otherwise the response is ignored without telling the
                        // fragment.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        ProfessionBargainAddFragment view = (ProfessionBargainAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // A list id of 0 is treated as absent and left out of the map, so the server receives
        // listId only once the fragment holds a non-zero value.
        if (view.getApprovalUserListId() != 0) {
            map.put("listId", view.getApprovalUserListId());
        }
        map.put("tenantId", tenantId);
        // data is whatever object the fragment's getData returns. It is put into the map
        // unchanged.
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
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
                        // The custom approval bean goes to the fragment without a null check.
                        view.customBeanData(backData);
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        ProfessionBargainAddFragment view = (ProfessionBargainAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // Here belongId is filled from getReimburseId, whereas checkApprove and submit send the
        // literal 49 under the same key.
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading is called although this method never showed loading, so it
                        // clears an indicator that another request may still be relying on.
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

    @Override
    public void uploadPic() {
        ProfessionBargainAddFragment view = (ProfessionBargainAddFragment) getView();

        // The upload target is a full URL built from the stored MANAGE_URL (or the default web
        // address) plus the contract file action path, and it is passed to the service call
        // directly.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.CONTRACTFILEACTION;
        // fields stays empty, so the upload carries only file parts and no extra form values.
        Map<String, Object> fields = new HashMap<>();
        // LinkedHashMap keeps insertion order, so the file parts are sent in the same order as the
        // paths from getPath.
        Map<String, RequestBody> body = new LinkedHashMap<>();

        view.showLoading();
        // getPath must not return null, because its size is read straight away.
        List<String> filePaths = view.getPath();

        // With no paths selected, no request is made and the loading indicator is cleared at once.
        if (filePaths.size() != 0) {
            for (int x = 0; x < filePaths.size(); x++) {
                File file = new File(filePaths.get(x));
                // 文件名加上序号, 保留扩展名
                String fileName = file.getName();
                // Splits the name at its last dot so the index can be inserted before the
                // extension. For example, "plan.v2.pdf" at x = 1 gives head "plan.v2" and tail
                // ".pdf". With no dot, as in "scan", i becomes the length, the tail is "", and x =
                // 0 yields "scan0".
                int i = fileName.lastIndexOf(".");
                if (i < 0) {
                    i = fileName.length();
                }
                String head = fileName.substring(0, i);
                String tail = fileName.substring(i, fileName.length());
                // Dots left in the head become underscores, so "plan.v2" turns into "plan_v2" and
                // the final name is "plan_v21.pdf", with only one dot before the extension.
                head = head.replace(".", "_");
                // Appending the loop index keeps map keys unique when two selected files share a
                // name. Without it, the later file would replace the earlier one in the map.
                fileName = head + x + tail;
                // The key embeds a quoted filename after the part name files, so each file part is
                // labelled files with its own numbered filename. Each file's contents are sent
                // with the multipart/form-data media type.
                body.put("files\"; filename=\"" + fileName,
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveReimbursementDraftFiles(url, fields, body)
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
                                // A non-null upload response is passed to dataSuccess; a null one
                                // only clears the loading state.
                                view.dataSuccess(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            view.hideLoading();
        }

    }

    @Override
    public void downLoadFile(String name, String url) {

        // Set by the writer thread but never read afterwards. The outcome reaches the fragment
        // only through postResult.
        final boolean[] isSuccess = new boolean[1];
        ProfessionBargainAddFragment view = (ProfessionBargainAddFragment) getView();
        view.showLoading();
        // Downloads go into a hongyou folder under the external storage root, which is created on
        // first use.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";

        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs(); //创建该目录
        }
        // name is joined directly to the folder, so a name containing path segments could resolve
        // elsewhere. The check below rejects that before any network work.
        final File file = new File(dir, name);
        // For example, the name "../a.txt" resolves to the parent of the hongyou folder, which
        // fails the prefix test, so the fragment is told the download failed and no request is
        // made.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        // The base URL is read from the stored URL setting (or the default), and is set again on
        // the builder below with the same value.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        //进度监听
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)

                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Application interceptors run in the order added, so LogsInterceptor
                        // wraps this one and receives the response with its body already wrapped
                        // in ProgressResponseBody.
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    // Progress updates arrive here but are discarded; nothing is
                                    // reported to the fragment while bytes are read.
                                    @Override
                                    public void onProgress(long progress, long total, boolean done) {
                                    }
                                }))
                                .build();
                    }
                })
                .build();

        HYService api = builder
                .client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build()
                .create(HYService.class);
        // The passed url is what the service call requests, while name is used only to pick the
        // local file.
        Call<ResponseBody> call = api.upData(url);
        Log.i("response", name);
        Log.i("response", url);
        //异步请求
        call.enqueue(new Callback<ResponseBody>() {


            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only a 200 response writes the file. Other codes write nothing and report a
                // failed download to the view.
                if (response.code() == 200) {
//response.body()返回值为ResponseBody字节流(二进制流)
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink opens the file for writing from the start, so an
                                // existing file with the same name is overwritten.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll reads the body's source until it is exhausted, writing
                                // every byte into the buffered sink.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;

                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // Reports failure and returns. The finally block below still runs
                                // first, closing the body and the sink.
                                postResult(view, false);
                                return;
                            } finally {
                                // The body is closed on both the success and the failure path so
                                // the connection is released. The sink is closed only if it was
                                // opened.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Reached only when no exception was thrown, after the finally block
                            // has flushed and closed the sink.
                            postResult(view, true);
                        }
                    }.start();
                } else {
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }


            /**
             * 异步请求失败回调
             */
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Called for network or request errors when no HTTP response was received at all.
                // No file is written.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before comparing. The separator is
     * appended so that a sibling such as hongyou2 does not pass as being inside hongyou. An
     * IOException counts as outside.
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
     * Posts the download result from the writer thread back to the UI thread. If the fragment is
     * no longer attached to an activity, getActivity returns null and the result is dropped,
     * leaving the loading state unchanged.
     */
    private static void postResult(final ProfessionBargainAddFragment view, final boolean success) {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        // runOnUiThread is needed because the caller is the writer thread, and the view methods
        // below must run on the main thread.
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
