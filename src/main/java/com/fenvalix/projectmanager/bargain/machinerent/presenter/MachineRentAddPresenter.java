/*
 * Gathers form and session values for a machine rent contract screen, sends them to the server and
 * hands each reply back to the screen's fragment. Most methods follow one path. They cast getView
 * to MachineRentAddFragment and fill a map from fragment getters, the first stored user row and
 * SPTool values such as the token. They then subscribe to a Retrofit observable on the io
 * scheduler, observe on the main thread and register the subscription with addSubscribe. uploadPic
 * builds a multipart request from local file paths. downLoadFile instead builds its own OkHttp
 * client, enqueues a plain Call and writes the body to external storage on a worker thread.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentAddFragment;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentAddContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.ContractMsgBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.MachineRentDetailsOneBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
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

/**
 * Holds no fields of its own. Every method reads its inputs fresh from the view at call time, so
 * the fragment's getters must hold the intended values before a request starts. getView is cast to
 * MachineRentAddFragment, so any other attached view type makes each method throw
 * ClassCastException.
 */
public class MachineRentAddPresenter extends MachineRentAddContract.Presenter {

    @Override
    public void getContractMsg() {
        final MachineRentAddFragment view = (MachineRentAddFragment) getView();
        Map<String, Object> map = new HashMap<>();
        // Reads the tenant from the first row of the local user table. The query throws
        // IndexOutOfBoundsException when that table is empty, so a stored user row is a
        // precondition here and in every method that does the same.
        map.put("tenantId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId());
        map.put("projectId", view.getProjectId());
        map.put("supplierId", view.getSupplierId());
        map.put("searchContractType", "EC");
        // The token defaults to an empty string when none is stored, so the request is still sent,
        // just with an empty token.
        map.put("token", SPTool.getString("token", ""));
        // Network work runs on the io scheduler while the callbacks below run on the main thread,
        // which is what lets them touch the view directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getContractMsg(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ContractMsgBean>() {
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
        // Hands the subscription to addSubscribe, as every Rx method here does, so it is held with
        // the others rather than dropped.
        addSubscribe(subscription);
    }

    @Override
    public void selectProject() {
        final MachineRentAddFragment view = (MachineRentAddFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();


        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {

                        // The view gets the exception message, which can be null for some
                        // exception types.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        view.hideLoading();
                        // Both the reply and its body are tested, so a reply without a body passes
                        // nothing to projectList rather than throwing.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            view.projectList(selectProjectNameData.getBody().getProjectInfoModels());

                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendAddRequest(String choseType) {
        final MachineRentAddFragment view = (MachineRentAddFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        // The department comes from the same first user row as the tenant, read again with a
        // second query.
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        // planId is optional: an empty or null value leaves the key out entirely instead of
        // sending an empty string.
        if (!TextUtils.isEmpty(view.getPlanId())) {
            map.put("planId", view.getPlanId());
        }
        map.put("partyA", view.getPartyA());
        map.put("billType", view.getInvoice());
        map.put("partyB", view.getPartyB());
        map.put("signDate", view.getSignDate());
        map.put("signSite", view.getSignSite());
        map.put("manufacturer", view.getManufacturer());
        map.put("deliveryCode", view.getDeliveryCode());
        map.put("ownership", view.getOwnership());
        // equipmentNumber is filled from getSubcontractscope, so the two names must stay paired if
        // either side changes.
        map.put("equipmentNumber", view.getSubcontractscope());
        map.put("deliveryTime", view.getDeliveryTime());
        map.put("entryDate", view.getEntryDate());
        map.put("contractAmount", view.getContractamount());
        map.put("partyAComplianceOfficer", view.getPartyacomplianceofficer());
        map.put("partyASignatory", view.getPartyasignatory());
        map.put("partyAAddress", view.getPartyaaddress());
        map.put("partyAPostalCode", view.getPartyapostalcode());
        map.put("partyAPhone", view.getPartyaphone());
        map.put("partyABank", view.getPartyabank());
        map.put("partyAAccount", view.getPartyaaccount());
        map.put("partyBComplianceOfficer", view.getPartybcomplianceofficer());
        map.put("partyBSignatory", view.getPartybsignatory());
        map.put("partyBAddress", view.getPartybaddress());
        map.put("partyBPostalCode", view.getPartybpostalcode());
        map.put("partyBPhone", view.getPartybphone());
        map.put("partyBBank", view.getPartybbank());
        map.put("partyBAccount", view.getPartybaccount());
        map.put("partyCComplianceOfficer", view.getPartyccomplianceofficer());
        map.put("partyCSignatory", view.getPartycsignatory());
        map.put("partyCAddress", view.getPartycaddress());
        map.put("partyCPostalCode", view.getPartycpostalcode());
        map.put("partyCPhone", view.getPartycphone());
        map.put("partyCBank", view.getPartycbank());
        map.put("partyCAccount", view.getPartycaccount());
        map.put("receivingUnit", view.getReceivingUnit());
        map.put("paymentMethod", view.getPaymentMethod());
        map.put("paymentTerms", view.getPaymentTerms());
        map.put("ownerId", ownerId);
        map.put("dimDepart",departId);
        map.put("comment", view.getComment());
        map.put("supplierId", view.getSupplierId());

        // Only the value caogao adds status X; any other choseType sends no status key at all.
        // Example: sendAddRequest("caogao") puts status=X, while sendAddRequest("submit") leaves
        // status out.
        if (choseType.equals("caogao")) {
            map.put("status", "X");
        }
        // Image and file URL lists are sent only when non-empty. The equals test means getUrls and
        // getFileUrls must not return null.
        if (!view.getUrls().equals("")) {
            map.put("imgUrl", view.getUrls());
        }
        if (!view.getFileUrls().equals("")) {
            map.put("fileUrl", view.getFileUrls());
        }
        map.put("equipmentName",view.getName());
        map.put("materialString",view.getMaterialList());
        map.put("token", SPTool.getString("token", ""));
        // sendEditRequest sends the same map shape plus id, so a new form field has to be added in
        // both methods.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addMachine(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<QualityAddSuccessBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading runs in onNext and again here, since a successful stream
                        // calls onNext and then onCompleted. The view must tolerate being hidden
                        // twice.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed stream ends in onError without onCompleted, so the hide in this
                        // block is the only one on that path.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(QualityAddSuccessBean selectProjectNameData) {
                        view.hideLoading();
                        // AddResponse only sees a non-null reply. No success flag is checked here,
                        // so the fragment decides how to read the server's answer.
                        if (selectProjectNameData != null) {
                            view.AddResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendEditRequest(String choseType) {
        final MachineRentAddFragment view = (MachineRentAddFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        if (!TextUtils.isEmpty(view.getPlanId())) {
            map.put("planId", view.getPlanId());
        }
        // id is the one key this map has beyond the add request's map, and it comes from the same
        // getItemId that getDetailsData uses to load the record.
        map.put("id",view.getItemId());
        map.put("partyA", view.getPartyA());
        map.put("billType", view.getInvoice());
        map.put("partyB", view.getPartyB());
        map.put("signDate", view.getSignDate());
        map.put("signSite", view.getSignSite());
        map.put("manufacturer", view.getManufacturer());
        map.put("deliveryCode", view.getDeliveryCode());
        map.put("ownership", view.getOwnership());
        map.put("equipmentNumber", view.getSubcontractscope());
        map.put("deliveryTime", view.getDeliveryTime());
        map.put("entryDate", view.getEntryDate());
        map.put("contractAmount", view.getContractamount());
        map.put("partyAComplianceOfficer", view.getPartyacomplianceofficer());
        map.put("partyASignatory", view.getPartyasignatory());
        map.put("partyAAddress", view.getPartyaaddress());
        map.put("partyAPostalCode", view.getPartyapostalcode());
        map.put("partyAPhone", view.getPartyaphone());
        map.put("partyABank", view.getPartyabank());
        map.put("partyAAccount", view.getPartyaaccount());
        map.put("partyBComplianceOfficer", view.getPartybcomplianceofficer());
        map.put("partyBSignatory", view.getPartybsignatory());
        map.put("partyBAddress", view.getPartybaddress());
        map.put("partyBPostalCode", view.getPartybpostalcode());
        map.put("partyBPhone", view.getPartybphone());
        map.put("partyBBank", view.getPartybbank());
        map.put("partyBAccount", view.getPartybaccount());
        map.put("partyCComplianceOfficer", view.getPartyccomplianceofficer());
        map.put("partyCSignatory", view.getPartycsignatory());
        map.put("partyCAddress", view.getPartycaddress());
        map.put("partyCPostalCode", view.getPartycpostalcode());
        map.put("partyCPhone", view.getPartycphone());
        map.put("partyCBank", view.getPartycbank());
        map.put("partyCAccount", view.getPartycaccount());
        map.put("receivingUnit", view.getReceivingUnit());
        map.put("paymentMethod", view.getPaymentMethod());
        map.put("paymentTerms", view.getPaymentTerms());
        map.put("ownerId", ownerId);
        map.put("dimDepart",departId);
        map.put("comment", view.getComment());
        map.put("supplierId", view.getSupplierId());

        // As in the add path, caogao marks the request with status X and other values send no
        // status.
        if (choseType.equals("caogao")) {
            map.put("status", "X");
        }
        if (!view.getUrls().equals("")) {
            map.put("imgUrl", view.getUrls());
        }
        if (!view.getFileUrls().equals("")) {
            map.put("fileUrl", view.getFileUrls());
        }
        map.put("equipmentName",view.getName());
        map.put("materialString",view.getMaterialList());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editMachine(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<QualityAddSuccessBean>() {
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
                            view.EditResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getContractPlans() {
        final MachineRentAddFragment view = (MachineRentAddFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();


        Map<String, Object> map = new HashMap<>();
        map.put("type", "E");
        // Paging is fixed at limitStart 0 and limitEnd "10", an int and a String. Nothing here
        // requests a later window, so only what the server returns for those bounds reaches the
        // view.
        map.put("limitStart", 0);
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSortedPlans(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BargainPlanListBean>() {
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
                        // contractPlansArrived is called only when both the bean and its body are
                        // present.
                        if (bargainPlanListBean != null && bargainPlanListBean.getBody() != null) {
                            view.contractPlansArrived(bargainPlanListBean);

                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDetailsData() {
        final MachineRentAddFragment view = (MachineRentAddFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        // functionId is the constant 0, and tenantId is sent as a String here.
        map.put("functionId", 0);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("ownerId",ownerId);
        map.put("dimDepart",departId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMachineRentDetails(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MachineRentDetailsOneBean>() {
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
                    public void onNext(MachineRentDetailsOneBean machineRentDetailsOneBean) {
                        view.hideLoading();
                        if (machineRentDetailsOneBean != null) {
                            view.setDetailsData(machineRentDetailsOneBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkApprove() {
        final MachineRentAddFragment view = (MachineRentAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId().intValue();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", 47);
        map.put("projectId", view.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("id", view.getReimburseId());
        map.put("acceptNot", view.getAcceptNot());

        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<CheckFeeApproveBean>() {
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
                                // Unlike most callbacks here, the reply goes to the view without a
                                // null test, so setCheckApprove receives it exactly as it arrived.
                                view.setCheckApprove(backData);
                            }

                        });
        addSubscribe(subscription);
    }

    @Override
    public void submit() {
        final MachineRentAddFragment view = (MachineRentAddFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 47);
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
        map.put("state", 11);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<RequestStatusBean>() {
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
                                // The reply is logged through its toString before it is used.
                                Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                                view.hideLoading();
                                if (data != null) {
                                    view.submitSucceed(data);
                                }
                            }

                        });
        addSubscribe(subscription);
    }

    @Override
    public void updatePlanStatus() {
        final MachineRentAddFragment view = (MachineRentAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        // Unlike the add request, planId is sent here even when it is empty or null.
        map.put("planId", view.getPlanId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updatePlanStatus(map)
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<RequestStatusBean>() {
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

    @Override
    public void getPersonalMsg() {
        final MachineRentAddFragment view = (MachineRentAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<PersonalMsgBean>() {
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

    @Override
    public void approvalCustom() {
        final MachineRentAddFragment view = (MachineRentAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // A list id of 0 is treated as none chosen and the key is left out. Any other value, a
        // negative one included, is sent.
        if (view.getApprovalUserListId() != 0) {
            map.put("listId", view.getApprovalUserListId());
        }
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<ApprovalCustomBean>() {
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

    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final MachineRentAddFragment view = (MachineRentAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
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

    @Override
    public void uploadPic() {
        final MachineRentAddFragment view = (MachineRentAddFragment) getView();
        view.showLoading();
        // Falls back to HYConstant.DEFAULT_WEB when no MANAGE_URL is stored. The path constant is
        // appended as is.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.CONTRACTFILEACTION;
        // fields stays empty, so only the file parts are sent.
        Map<String, Object> fields = new HashMap<>();
        // LinkedHashMap keeps parts in insertion order, so files go out in the order getPath
        // returns them.
        Map<String, RequestBody> body = new LinkedHashMap<>();
        List<String> filePaths = view.getPath();
        // With an empty path list no request is made.
        if (filePaths.size() != 0) {

            for (int x = 0; x < filePaths.size(); x++) {
                File file = new File(filePaths.get(x));
                String fileName = file.getName();
                // Appending the loop index before the extension makes every part key unique, so
                // two files with the same name do not overwrite each other in the map. lastIndexOf
                // must find a dot: a name without one gives -1, and substring then throws.
                int i = fileName.lastIndexOf(".");
                String head = fileName.substring(0, i);
                String tail = fileName.substring(i, fileName.length());
                // Dots left in the base name become underscores. Example: report.v2.pdf at index 1
                // gives head report.v2, then report_v2, and the final name report_v21.pdf.
                head = head.replace(".", "_");
                fileName = head + x + tail;

                // The key embeds quote fragments so that, once placed inside the part's name, the
                // header reads name="files"; filename="report_v21.pdf". Each file is sent with the
                // multipart/form-data media type.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().
                    saveReimbursementDraftFiles(url, fields, body).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<FeedBackRes>() {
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

    @Override
    public void downLoadFile(String name, final String url) {
        // One-element arrays let the anonymous callback and thread below read and set these
        // values, because captured locals must be effectively final.
        final File[] file = new File[1];
        final boolean[] isSuccess = new boolean[1];
        final MachineRentAddFragment view = (MachineRentAddFragment) getView();
        view.showLoading();
        // The folder is created, parents included, on first use. The result of mkdirs is not
        // checked, so a failure to create it only surfaces when the file is opened and the write
        // path reports failure.
        final String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        file[0] = new File(dir, name);
        // A name that would resolve outside the download folder, for example ../x.pdf, is refused.
        // The view is told the download failed before any network work starts.
        if (!isInsideDir(dirFile, file[0])) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // A separate Retrofit instance and OkHttp client are built for each call instead of using
        // HttpRestService, with 90 second connect, read and write timeouts.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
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
        HYService api = builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build().create(HYService.class);
        // The full url is handed to upData, and the call is enqueued rather than executed, so the
        // request itself runs off the calling thread.
        Call<ResponseBody> call = api.upData(url);
        Log.i("response", name);
        Log.i("response", url);
        call.enqueue(new Callback<ResponseBody>() {
            // Retrofit on Android delivers this callback on the main thread, which is why the body
            // is copied on a new thread and results come back through runOnUiThread.
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only a 200 response is written to disk. Any other code leaves the file untouched
                // and reports a failed download to the view.
                if (response.code() == 200) {

                    // Streaming the body to disk happens on a plain Thread so the main thread
                    // stays free while large files copy.
                    new Thread() {

                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink creates or truncates the target file, and writeAll
                                // drains the whole response source into it.
                                sink = Okio.buffer(Okio.sink(file[0]));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                Activity failedActivity = view.getActivity();
                                if (failedActivity != null) {
                                    failedActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.hideLoading();
                                            view.downLoadFailed();
                                        }
                                    });
                                }
                                // Returning here skips the success report, but the finally block
                                // still closes the sink first.
                                return;
                            } finally {
                                // sink stays null when opening the file threw, so only an opened
                                // sink is closed. A failure while closing is only printed.
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // A detached fragment has no activity, so in that case the success
                            // report is dropped.
                            Activity activity = view.getActivity();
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
                    // Any status other than 200, such as 404 or 204, reports failure without
                    // touching the file.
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

    /**
     * Resolves both paths canonically, which removes .. segments and follows symlinks, then checks
     * that the file path starts with the folder path plus a separator. Example: folder
     * /sdcard/hongyou with name a.pdf gives /sdcard/hongyou/a.pdf, which passes. The name
     * ../hongyou2/a.pdf gives /sdcard/hongyou2/a.pdf, which the trailing separator rejects. An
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
}
