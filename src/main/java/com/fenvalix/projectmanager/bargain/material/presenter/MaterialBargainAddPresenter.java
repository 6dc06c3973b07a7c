/*
 * Backs the add, edit and approval screen for a material contract (contractType 1) by turning
 * values read from a MaterialBargainAddFragment into server requests and handing the replies back
 * to that fragment. Most methods follow the same steps: cast the view, read the tenant from the
 * first stored user row and the token from SPTool, fill a parameter map, run the Retrofit call on
 * the io scheduler, and deliver the result on the Android main thread. Each such subscription is
 * passed to addSubscribe. uploadPic sends the chosen files as one multipart request. downLoadFile
 * builds its own Retrofit client, then writes the response body to external storage on a separate
 * thread. The presenter keeps no fields, so all state lives in the fragment, the local user table
 * and SPTool.
 */
package com.fenvalix.projectmanager.bargain.material.presenter;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainAddFragment;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainAddContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContractMsgBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.QualityAddSuccessBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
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

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Extends the contract's Presenter and declares no fields. Every call therefore rebuilds its
 * parameters from the current view and from stored settings.
 */
public class MaterialBargainAddPresenter extends MaterialBargainAddContract.Presenter {
    @Override
    public void getContractMsg() {
        // getView() is cast to the concrete fragment because the getters used below exist only
        // there. A view of any other type throws ClassCastException before any request is built.
        final MaterialBargainAddFragment view = ((MaterialBargainAddFragment) getView());
        Map<String, Object> map = new HashMap<>();
        // The tenant comes from the first row of the local user table. At least one stored user is
        // required, because get(0) on an empty list throws IndexOutOfBoundsException and no
        // request is sent.
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId());
        map.put("projectId", view.getProjectId());
        map.put("supplierId", view.getSupplierId());
        // The contract search is always filtered with the fixed type "MC", together with the
        // project and supplier currently chosen in the view.
        map.put("searchContractType", "MC");
        // A missing stored token falls back to the empty string, so the request still goes out,
        // just without a token value.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets the callbacks touch the fragment directly.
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
                        // On failure this method only logs. The view gets neither onFailed nor a
                        // loading change, and it was never put into the loading state here.
                        Log.i("TAG", "onError");

                    }

                    @Override
                    public void onNext(ContractMsgBean data) {
                        // The whole ContractMsgBean is passed on unchecked, so the fragment must
                        // handle a bean whose parts are null.
                        view.setContractMsg(data);
                    }
                });
        // The subscription is handed to the base presenter through addSubscribe. Without this the
        // request would have no owner once this method returns.
        addSubscribe(subscription);
    }



    @Override
    public void selectProject() {
        final MaterialBargainAddFragment view = ((MaterialBargainAddFragment) getView());
        // The tenant is read as an int here but put into the map as a String. Other methods put
        // the int itself.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // showLoading comes before the request is built. Every outcome then calls hideLoading:
        // onError, onNext and onCompleted.
        view.showLoading();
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
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message reaches the view, which can be null for
                        // some exceptions.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        // On success hideLoading runs here and again in onCompleted, so the view
                        // gets it twice per successful response.
                        view.hideLoading();
                        // The project list is handed over only when both the reply and its body
                        // are non-null. Otherwise the view is left unchanged apart from hiding the
                        // loading state.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            //获取到了项目列表
                            view.projectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendAddRequest(String choseType) {
        final MaterialBargainAddFragment view = ((MaterialBargainAddFragment) getView());
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The user id falls back to -1 when USER_ID was never stored, and -1 is then sent as
        // ownerId.
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The value 1 is the same contractType sent by sendEditRequest and getDetailsData.
        map.put("contractType", 1);
        map.put("projectId", view.getProjectId());
        // planId is sent only when the view holds a non-empty one, so a contract not linked to a
        // plan carries no planId key at all.
        if (!TextUtils.isEmpty(view.getPlanId())) {
            map.put("planId", view.getPlanId());
        }
        map.put("partya", view.getPartyA());
        map.put("billType", view.getInvoice());
        map.put("partyb", view.getPartyB());
        map.put("signdate", view.getSignDate());
        map.put("signsite", view.getSignSite());
        map.put("contractamount", view.getContractamount());

        // These getters lack the get prefix but are read exactly like the others. Each value goes
        // into the map as returned, null included.
        map.put("qualitystandard", view.qualitystandard());
        map.put("deliveryplace", view.deliveryplace());
        map.put("deliverydate", view.deliverydate());
        map.put("partyacomplianceofficer", view.getPartyacomplianceofficer());
        map.put("partybcomplianceofficer", view.getPartybcomplianceofficer());
        map.put("receivingunit", view.receivingunit());
        map.put("paymentmethod", view.getPaymentmethod());
        map.put("paymentterms", view.paymentterms());

        map.put("partyasignatory", view.getPartyasignatory());
        map.put("partybsignatory", view.getPartybsignatory());
        map.put("partyaaddress", view.getPartyaaddress());
        map.put("partybaddress", view.getPartybaddress());
        map.put("partyapostalcode", view.getPartyapostalcode());
        map.put("partybpostalcode", view.getPartybpostalcode());
        map.put("partyaphone", view.getPartyaphone());
        map.put("partybphone", view.getPartybphone());
        map.put("partyabank", view.getPartyabank());
        map.put("partybbank", view.getPartybbank());
        map.put("partyaaccount", view.getPartyaaccount());
        map.put("partybaccount", view.getPartybaccount());
        // The third-party keys use camel case (partyC...) while the first- and second-party keys
        // are all lower case. Each key must match the spelling the server expects.
        map.put("partyCComplianceOfficer", view.getPartyccomplianceofficer());
        map.put("partyCSignatory", view.getPartycsignatory());
        map.put("partyCAddress", view.getPartycaddress());
        map.put("partyCPostalCode", view.getPartycpostalcode());
        map.put("partyCPhone", view.getPartycphone());
        map.put("partyCBank", view.getPartycbank());
        map.put("partyCAccount", view.getPartycaccount());


        // tenantId, ownerId and dimDepart are put as ints here. getDetailsData sends tenantId as a
        // String instead.
        map.put("tenantId", tenantId);
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("comment", view.getComment());
        map.put("supplierId", view.getSupplierId());
        // choseType must be non-null because equals is called on it. Only "caogao" adds status
        // "X", and any other value sends no status key.
        if (choseType.equals("caogao")) {
            map.put("status", "X");
        }

        // getUrls() and getFileUrls() must not return null, since equals is called on the result.
        // An empty string leaves the imgUrl or fileUrl key out entirely.
        if (!view.getUrls().equals("")) {
            map.put("imgUrl", view.getUrls());
        }
        if (!view.getFileUrls().equals("")) {
            map.put("fileUrl", view.getFileUrls());
        }


        map.put("subjectname", view.getName());
        try {
            // If the view cannot build the material list, the JSONException is only printed. The
            // request is still sent, without a materialString key.
            map.put("materialString", view.getMaterialList());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addMaterialContract(map)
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
                        // The reply reaches AddResponse only when it is non-null. onCompleted
                        // hides the loading state again afterwards.
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            view.AddResponse(selectProjectNameData);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getContractPlans() {
        final MaterialBargainAddFragment view = ((MaterialBargainAddFragment) getView());
        // Loads the sorted plans of type "M" for the view's project, so that a plan can be linked
        // to the contract.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "M");
        // The paging window is limitStart 0 and limitEnd "10", sent as an int and a String
        // respectively.
        map.put("limitStart", 0);
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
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
                        // contractPlansArrived receives the whole bean, but only when it and its
                        // body are non-null.
                        if (bargainPlanListBean != null && bargainPlanListBean.getBody() != null) {
                            view.contractPlansArrived(bargainPlanListBean);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendEditRequest(String choseType) {
        // Builds almost the same map as sendAddRequest. The difference is the id key taken from
        // getItemId(), which names the existing contract to change.
        final MaterialBargainAddFragment view = ((MaterialBargainAddFragment) getView());
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("contractType", 1);
        // getItemId() must identify a contract already on the server. editMaterial is sent against
        // that id.
        map.put("id", view.getItemId());
        map.put("partya", view.getPartyA());
        map.put("billType", view.getInvoice());
        map.put("partyb", view.getPartyB());
        map.put("signdate", view.getSignDate());
        map.put("signsite", view.getSignSite());
        // As in sendAddRequest, planId is omitted when the view holds an empty one.
        if (!TextUtils.isEmpty(view.getPlanId())) {
            map.put("planId", view.getPlanId());
        }
        map.put("contractamount", view.getContractamount());

        map.put("qualitystandard", view.qualitystandard());
        map.put("deliveryplace", view.deliveryplace());
        map.put("deliverydate", view.deliverydate());
        map.put("partyacomplianceofficer", view.getPartyacomplianceofficer());
        map.put("partybcomplianceofficer", view.getPartybcomplianceofficer());
        map.put("receivingunit", view.receivingunit());
        map.put("paymentmethod", view.getPaymentmethod());
        map.put("paymentterms", view.paymentterms());

        map.put("partyasignatory", view.getPartyasignatory());
        map.put("partybsignatory", view.getPartybsignatory());
        map.put("partyaaddress", view.getPartyaaddress());
        map.put("partybaddress", view.getPartybaddress());
        map.put("partyapostalcode", view.getPartyapostalcode());
        map.put("partybpostalcode", view.getPartybpostalcode());
        map.put("partyaphone", view.getPartyaphone());
        map.put("partybphone", view.getPartybphone());
        map.put("partyabank", view.getPartyabank());
        map.put("partybbank", view.getPartybbank());
        map.put("partyaaccount", view.getPartyaaccount());
        map.put("partybaccount", view.getPartybaccount());
        map.put("partyCComplianceOfficer", view.getPartyccomplianceofficer());
        map.put("partyCSignatory", view.getPartycsignatory());
        map.put("partyCAddress", view.getPartycaddress());
        map.put("partyCPostalCode", view.getPartycpostalcode());
        map.put("partyCPhone", view.getPartycphone());
        map.put("partyCBank", view.getPartycbank());
        map.put("partyCAccount", view.getPartycaccount());


        map.put("tenantId", tenantId);
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("comment", view.getComment());
        map.put("supplierId", view.getSupplierId());
        // The same rule as in sendAddRequest applies: only "caogao" adds status "X", and a null
        // choseType throws before the request is sent.
        if (choseType.equals("caogao")) {
            map.put("status", "X");
        }
        // projectId is put after the party fields here, unlike in sendAddRequest. A HashMap does
        // not keep insertion order, so this has no effect on the request.
        map.put("projectId", view.getProjectId());
        if (!view.getUrls().equals("")) {
            map.put("imgUrl", view.getUrls());
        }
        if (!view.getFileUrls().equals("")) {
            map.put("fileUrl", view.getFileUrls());
        }
        map.put("subjectname", view.getName());
        try {
            // A JSONException from the view again only prints a stack trace, and the edit is sent
            // without materialString.
            map.put("materialString", view.getMaterialList());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editMaterial(map)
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
                            // The reply type is SimpleRes, not QualityAddSuccessBean, and it goes
                            // to EditResponse rather than AddResponse.
                            view.EditResponse(selectProjectNameData);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDetailsData() {
        final MaterialBargainAddFragment view = ((MaterialBargainAddFragment) getView());
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // ownerId and dimDepart are sent with the details query just as in the add and edit maps,
        // with ownerId falling back to -1.
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("contractType", 1);
        map.put("id", view.getItemId());
        // functionId is always 0 here.
        map.put("functionId", 0);
        // tenantId is sent as a String in this request.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialBargainDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialBargainDetailsOneBean>() {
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
                    public void onNext(MaterialBargainDetailsOneBean materialBargainDetailsOneBean) {
                        view.hideLoading();
                        if (materialBargainDetailsOneBean != null) {
                            // setDetailsData receives the bean only when it is non-null, and it is
                            // not checked any further here.
                            view.setDetailsData(materialBargainDetailsOneBean);
                        }

                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void checkApprove() {
        final MaterialBargainAddFragment view = ((MaterialBargainAddFragment) getView());
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();
        int deaultProjectId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getDefaultProjectId().intValue();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The belongId value 46 is fixed here and is the same constant that submit sends.
        map.put("belongId", 46);
        map.put("projectId", view.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        // 查询当前审批
        map.put("definedId",view.getDefinedId());
        // The key id carries getReimburseId(), the same value submit sends as reimburseId.
        map.put("id", view.getReimburseId());
        // 用户选择的经办人/审批开关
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
                        // Unlike most handlers here, setCheckApprove is called without a null
                        // check, so the view receives whatever bean the call produced.
                        view.setCheckApprove(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void submit() {
        final MaterialBargainAddFragment view = ((MaterialBargainAddFragment) getView());
        int tenantId = HongYouApplication.getDaoSession()
                .getUserDao()
                .queryBuilder()
                .list()
                .get(0)
                .getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Every approval field comes straight from the view, so the view must already hold backId,
        // listId, nodeId, step and the other values from earlier replies.
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 46);
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        //审批类型
        map.put("type", view.getSubmitType());
        //审批步骤
        map.put("step", view.getStep());
        // step and maxStep are both forwarded as the view returns them. Nothing here checks that
        // step is not greater than maxStep.
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", view.getApproveSubmitId());
        // userIds is forwarded in whatever form getUserIds() returns it.
        map.put("userIds", view.getUserIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        // state is always 10 for this submission.
        map.put("state", 10);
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
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data != null) {
                            // A non-null RequestStatusBean is handed to submitSucceed. A null
                            // reply only hides the loading state.
                            view.submitSucceed(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void updatePlanStatus() {
        final MaterialBargainAddFragment view = ((MaterialBargainAddFragment) getView());
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Unlike in sendAddRequest, planId is always put here, even when the view returns an empty
        // or null value.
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
                            // This uses the same submitSucceed callback as submit, so the view
                            // receives both results through one method.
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
        final MaterialBargainAddFragment view = ((MaterialBargainAddFragment) getView());
        // userId falls back to -1 when none is stored, and is then sent as is.
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession()
                .getUserDao()
                .queryBuilder()
                .list()
                .get(0)
                .getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // tenantId is sent as a String in this request.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    // This request shows no loading state, so none of its callbacks hide one.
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
                        // dataPersonalMsg is called only when both the bean and its body are
                        // present.
                        if (personalMsgBean != null) {
                            if (personalMsgBean.getBody() != null) {
                                view.dataPersonalMsg(personalMsgBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        final MaterialBargainAddFragment view = ((MaterialBargainAddFragment) getView());
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession()
                .getUserDao()
                .queryBuilder()
                .list()
                .get(0)
                .getTenantId();

        Map<String, Object> map = new HashMap<>();

        // listId is sent only when the view returns a non-zero id. With 0 the key is left out.
        if (view.getApprovalUserListId() != 0)
            map.put("listId", view.getApprovalUserListId());

        map.put("tenantId", tenantId);
        // getData() is forwarded unchanged under the key data.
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
                        // customBeanData receives the reply without a null check.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 通过回报Id获取审批人Id
     */
    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();
        final MaterialBargainAddFragment view = ((MaterialBargainAddFragment) getView());
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The view's reimburse id is sent under the key belongId, matching the Javadoc above.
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
                        // This method never calls showLoading, yet each callback calls
                        // hideLoading, so these calls also clear any loading state started
                        // elsewhere.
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
        final MaterialBargainAddFragment view = ((MaterialBargainAddFragment) getView());
        view.showLoading();
        // The upload URL is a full address: the stored MANAGE_URL, or HYConstant.DEFAULT_WEB when
        // unset, followed by HYConstant.CONTRACTFILEACTION.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.CONTRACTFILEACTION;

        // No plain form fields are needed, so fields stays empty and only the file parts are sent.
        Map<String, Object> fields = new HashMap<>();
        // A LinkedHashMap keeps the parts in the same order as the paths in getPath().
        Map<String, RequestBody> body = new LinkedHashMap<>();
        List<String> filePaths = view.getPath();

        // With an empty path list no request is made, and the else branch only hides the loading
        // state.
        if (filePaths.size() != 0) {
            for (int x = 0; x < filePaths.size(); x++) {
                File file = new File(filePaths.get(x));
                String fileName = file.getName();
                // Each file name must contain a dot. With none, lastIndexOf returns -1 and
                // substring(0, -1) throws StringIndexOutOfBoundsException.
                int i = fileName.lastIndexOf(".");
                String head = fileName.substring(0, i);
                String tail = fileName.substring(i, fileName.length());
                // Dots left in the base name are replaced by underscores, so the only dot in the
                // rebuilt name is the one before the extension.
                head = head.replace(".", "_");
                // 重构文件名称
                fileName = head + x + tail;
                // Worked example: path "a.b.jpg" at x = 2 gives head "a.b" → "a_b" and tail
                // ".jpg", so the part is named "a_b2.jpg". The quote characters in the key splice
                // a filename attribute after the part name files.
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
                                // dataSuccess receives the reply only when it is non-null. A null
                                // reply still hides the loading state.
                                view.dataSuccess(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            // This branch covers the empty list, undoing the showLoading called at the start.
            view.hideLoading();
        }
    }
    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved before the check.
     * Adding the separator stops a sibling such as "/x/hongyou2/f" from matching the base
     * "/x/hongyou". Example: dir "/x/hongyou", name "../f" resolves to "/x/f", which does not
     * start with "/x/hongyou/", so the result is false. An IOException from either path also gives
     * false.
     */
    private static boolean isInsideDir(File dir, File target) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void downLoadFile(String name, String url) {
        // A one-element array lets the anonymous thread and Runnable below share a writable flag,
        // because captured locals must be effectively final.
        final boolean[] isSuccess = new boolean[1];
        final MaterialBargainAddFragment view = ((MaterialBargainAddFragment) getView());
        view.showLoading();
        // Files always land in a "hongyou" folder at the root of external storage.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        final File file = new File(dir);
        // The result of mkdirs is ignored. If the folder cannot be created, the failure shows up
        // later when the sink cannot be opened.
        if (!file.exists()){
            file.mkdirs();
        }
        final File fileName = new File(dir,name);
        // Names that resolve outside the folder end the call with downLoadFailed before any
        // network request is made.
        if (!isInsideDir(file, fileName)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // The base URL comes from the stored "URL" setting, which is a different key from the
        // MANAGE_URL used by uploadPic.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // This client is built anew on every call, with 90-second connect, read and write
        // timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The response body is wrapped in a ProgressResponseBody whose listener
                        // does nothing, so progress is tracked but never reported.
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean done) {
                                    }
                                }))
                                .build();
                    }
                }).build();
        // The base URL is set on the builder a second time with the same value, so it is not
        // changed here.
        HYService api = builder.client(okHttpClient)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build().create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        Log.i("response",name);
        Log.i("response",url);
        // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so they can update the view directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 leads to a write. Any other code reports downLoadFailed.
                if (response.code() == 200){
                    // The body is written on a new thread because draining it into the file does
                    // disk and network I/O, which must stay off the main thread.
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response","1");
                            BufferedSink bufferedSink = null;
                            Log.i("response","2");
                            try {
                                Log.i("response","3");
                                // Okio.sink opens the file for writing and replaces any earlier
                                // content under the same name.
                                bufferedSink = Okio.buffer(Okio.sink(fileName));
                                Log.i("response","4");
                                // writeAll drains the whole response source into the file. If the
                                // write fails partway, the partial file is deleted afterwards.
                                bufferedSink.writeAll(response.body().source());
                                Log.i("response","5");
                                // The flag is set only after writeAll returns, so any exception
                                // leaves it false.
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                            } finally {
                                // The sink is closed in finally whether or not the write
                                // succeeded. If it was never opened it stays null and is skipped.
                                if (bufferedSink != null) {
                                    try {
                                        bufferedSink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (!isSuccess[0]) {
                                // delete also runs when the sink failed to open. In that case the
                                // file may not exist, and delete then simply returns false.
                                fileName.delete();
                            }
                            // The result goes back through runOnUiThread because this code runs on
                            // the worker thread. Nothing is posted once the fragment is detached.
                            final Activity activity = view.getActivity();
                            if (activity != null){
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The loading state is hidden on the UI thread together
                                        // with the result callback.
                                        view.hideLoading();
                                        if (isSuccess[0]) {
                                            Log.i("response","6");
                                            view.downLoadSucceed();
                                        } else {
                                            view.downLoadFailed();
                                        }
                                    }
                                });

                            }

                        }
                    }.start();

                } else {
                    // Any status other than 200 skips the worker thread, so no file is created.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers transport errors such as timeouts or no connection, and reports
                // the same downLoadFailed as a non-200 reply.
                Log.i("response","7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }
}
