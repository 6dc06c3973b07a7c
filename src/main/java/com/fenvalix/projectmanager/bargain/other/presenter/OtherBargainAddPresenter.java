/*
 * Drives the add and edit screen for contracts of the other kind: it loads contract lists, types,
 * projects, document plans and details, saves or drafts a contract, runs the approval check and
 * submission, and moves attachment files to and from the server. Each request method reads its
 * inputs from three places: the fragment returned by getView(), the first User row in the greenDAO
 * user table (tenant and department), and SPTool (user id and token). It builds a parameter map,
 * runs a Retrofit RxJava call on the io scheduler and hands the result to a view method on the
 * main thread. Every Rx subscription is passed to addSubscribe. The download instead uses its own
 * OkHttp client, an enqueued Retrofit Call and a worker thread that writes the file. The presenter
 * keeps no state of its own; the view supplies every id at call time, such as the project id that
 * getContractMsg and getContractPlans read.
 */
package com.fenvalix.projectmanager.bargain.other.presenter;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.other.OtherBargainAddFragment;
import com.fenvalix.projectmanager.bargain.other.presenter.contract.OtherBargainAddContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
import com.fenvalix.projectmanager.model.bean.BargainTypeBean;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Holds no fields. Each method casts getView() to OtherBargainAddFragment, so this presenter works
 * only with that fragment as its view; any other view class fails with ClassCastException on the
 * first call.
 */
public class OtherBargainAddPresenter extends OtherBargainAddContract.Presenter {

    // 获取合同列表
    @Override
    public void getContractMsg() {
        final OtherBargainAddFragment view = (OtherBargainAddFragment) getView();
        Map<String, Object> map = new HashMap<>();
        // Loads every User row but uses only the first. The table must hold at least one row, or
        // get(0) throws IndexOutOfBoundsException before any request starts; the other methods
        // here follow the same rule.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        map.put("tenantId", users.get(0).getTenantId());
        map.put("projectId", view.getProjectId());
        map.put("supplierId", view.getSupplierId());
        map.put("searchContractType", "QC");//其他类别的合同
        // A missing token is sent as an empty string rather than leaving the key out, the same in
        // every request of this class.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn runs the request on the io scheduler and observeOn moves the callbacks to
        // the Android main thread, which is why they can call the view directly.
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
                        // No loading indicator was shown; the error is logged and passed to the
                        // view.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ContractMsgBean data) {
                        // setContractMsg receives the bean as it arrives, with no null or body
                        // check here.
                        view.setContractMsg(data);
                    }
                });
        // addSubscribe hands the subscription to the base presenter; each Rx method in this class
        // ends with this step.
        addSubscribe(subscription);
    }

    // 获取合同类型
    @Override
    public void getType() {
        final OtherBargainAddFragment view = (OtherBargainAddFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The type parameter is fixed at 2, and tenantId goes in as a String here, while
        // sendAddRequest puts it as an int.
        map.put("type", 2);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBargainType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BargainTypeBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success hideLoading runs twice, first in onNext and then here, so the
                        // view's hideLoading must tolerate a repeated call.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null for exceptions built without a message, so
                        // onFailed may receive null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BargainTypeBean data) {
                        view.hideLoading();
                        view.setType(data);
                    }
                });
        addSubscribe(subscription);
    }

    // 选择项目名称
    @Override
    public void selectProject() {
        final OtherBargainAddFragment view = (OtherBargainAddFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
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
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        view.hideLoading();
                        // Both the bean and its body are checked; when either is null the view
                        // gets no project list and only the indicator is hidden.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            view.projectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }
                    }
                });
        addSubscribe(subscription);

    }

    // 添加合同
    @Override
    public void sendAddRequest(String choseType) {
        // Collects every form field from the view into one map and posts it with
        // addMaterialContract; choseType decides between a draft and a normal save.
        final OtherBargainAddFragment view = (OtherBargainAddFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // USER_ID falls back to -1 when it is not stored, and that -1 is then sent as ownerId.
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = users.get(0).getDepartId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("contractType", 2);//合同类型
        map.put("projectId", view.getProjectId());//项目id
        // TextUtils.isEmpty treats both null and "" as empty, so the planId key is sent only when
        // a plan was picked; for example, an empty planId leaves the key out entirely.
        if (!TextUtils.isEmpty(view.getPlanId())) {
            map.put("planId", view.getPlanId());//文书计划id
        }
        map.put("partya", view.getPartyA());//甲方
        map.put("billType", view.getInvoice());//发票名称
        map.put("partyb", view.getPartyB());//乙方
        map.put("signdate", view.getSignDate());//签订日期
        map.put("signsite", view.getSignSite());//签订地点
        map.put("contractamount", view.getContractamount());//合同金额
        map.put("qualitystandard", view.qualitystandard());//质量标准
        map.put("deliveryplace", view.deliveryplace());//交货地点
        map.put("deliverydate", view.deliverydate());//交货日期
        map.put("partyacomplianceofficer", view.getPartyacomplianceofficer());//甲方合规联系人
        map.put("partybcomplianceofficer", view.getPartybcomplianceofficer());//乙方合规联系人
        map.put("receivingunit", view.receivingunit());//收货单位
        map.put("paymentmethod", view.getPaymentmethod());//付款方式
        map.put("paymentterms", view.paymentterms());//付款条款
        map.put("partyasignatory", view.getPartyasignatory());//甲方签约人
        map.put("partybsignatory", view.getPartybsignatory());//乙方签约人
        map.put("partyaaddress", view.getPartyaaddress());//甲方地址
        map.put("partybaddress", view.getPartybaddress());//乙方地址
        map.put("partyapostalcode", view.getPartyapostalcode());//甲方邮编
        map.put("partybpostalcode", view.getPartybpostalcode());//乙方邮编
        map.put("partyaphone", view.getPartyaphone());//甲方电话
        map.put("partybphone", view.getPartybphone());//乙方电话
        map.put("partyabank", view.getPartyabank());//甲方开户行
        map.put("partybbank", view.getPartybbank());//乙方开户行
        map.put("partyaaccount", view.getPartyaaccount());//甲方账号
        map.put("partybaccount", view.getPartybaccount());//乙方账号
        map.put("partyCComplianceOfficer", view.getPartyccomplianceofficer());//丙方合规专员
        map.put("partyCSignatory", view.getPartycsignatory());//丙方签约人
        map.put("partyCAddress", view.getPartycaddress());//丙方地址
        map.put("partyCPostalCode", view.getPartycpostalcode());//丙方邮编
        map.put("partyCPhone", view.getPartycphone());//丙方电话
        map.put("partyCBank", view.getPartycbank());//丙方开户行
        map.put("partyCAccount", view.getPartycaccount());//丙方账号
        map.put("tenantId", tenantId);//租户id
        map.put("ownerId", ownerId);//创建人id
        map.put("dimDepart", departId);//部门id
        map.put("comment", view.getComment());//备注
        map.put("supplierId", view.getSupplierId());//供应商id
        // choseType must not be null, since equals is called on it. "caogao" adds status X, and
        // any other value sends no status key.
        if (choseType.equals("caogao")) {
            map.put("status", "X");//草稿状态
        }
        // getUrls and getFileUrls must not return null, because equals is called on them; an empty
        // string leaves the imgUrl or fileUrl key out.
        if (!view.getUrls().equals(""))
            map.put("imgUrl", view.getUrls());
        if (!view.getFileUrls().equals(""))
            map.put("fileUrl", view.getFileUrls());
        map.put("subjectname", view.getName());
        // Zero means no other-contract type was chosen and omits the key; any other int, e.g. 3,
        // is sent as is.
        if (view.getOtherContractType() != 0) {
            map.put("otherContractType", view.getOtherContractType());//其他合同类型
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
                        // Only a non-null result reaches AddResponse; the indicator is hidden
                        // either way.
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            view.AddResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    // 获取项目对应的文书计划列表
    @Override
    public void getContractPlans() {
        final OtherBargainAddFragment view = (OtherBargainAddFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Plans of type QT are asked for in one window, limitStart 0 to limitEnd "10", with the
        // start put as an int and the end as a string; nothing in this class asks for later
        // windows.
        map.put("type", "QT");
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
                        // contractPlansArrived gets the whole bean, but only when its body is
                        // present.
                        if (bargainPlanListBean != null && bargainPlanListBean.getBody() != null) {
                            view.contractPlansArrived(bargainPlanListBean);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    // 编辑合同
    @Override
    public void sendEditRequest(String choseType) {
        // Builds the same field set as sendAddRequest plus the contract id from getItemId, and
        // posts it with editMaterial. Each method lists its keys separately, so a new form field
        // must be added to both maps.
        final OtherBargainAddFragment view = (OtherBargainAddFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = users.get(0).getDepartId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("contractType", 2);//合同类型
        map.put("id", view.getItemId());//合同id
        map.put("partya", view.getPartyA());//甲方
        map.put("billType", view.getInvoice());//发票名称
        map.put("partyb", view.getPartyB());//乙方
        map.put("signdate", view.getSignDate());//签订日期
        map.put("signsite", view.getSignSite());//签订地点
        if (!TextUtils.isEmpty(view.getPlanId())) {
            map.put("planId", view.getPlanId());//文书计划id
        }
        map.put("contractamount", view.getContractamount());//合同金额
        map.put("qualitystandard", view.qualitystandard());//质量标准
        map.put("deliveryplace", view.deliveryplace());//交货地点
        map.put("deliverydate", view.deliverydate());//交货日期
        map.put("partyacomplianceofficer", view.getPartyacomplianceofficer());//甲方合规联系人
        map.put("partybcomplianceofficer", view.getPartybcomplianceofficer());//乙方合规联系人
        map.put("receivingunit", view.receivingunit());//收货单位
        map.put("paymentmethod", view.getPaymentmethod());//付款方式
        map.put("paymentterms", view.paymentterms());//付款条款
        map.put("partyasignatory", view.getPartyasignatory());//甲方签约人
        map.put("partybsignatory", view.getPartybsignatory());//乙方签约人
        map.put("partyaaddress", view.getPartyaaddress());//甲方地址
        map.put("partybaddress", view.getPartybaddress());//乙方地址
        map.put("partyapostalcode", view.getPartyapostalcode());//甲方邮编
        map.put("partybpostalcode", view.getPartybpostalcode());//乙方邮编
        map.put("partyaphone", view.getPartyaphone());//甲方电话
        map.put("partybphone", view.getPartybphone());//乙方电话
        map.put("partyabank", view.getPartyabank());//甲方开户行
        map.put("partybbank", view.getPartybbank());//乙方开户行
        map.put("partyaaccount", view.getPartyaaccount());//甲方账号
        map.put("partybaccount", view.getPartybaccount());//乙方账号
        map.put("partyCComplianceOfficer", view.getPartyccomplianceofficer());//丙方合规专员
        map.put("partyCSignatory", view.getPartycsignatory());//丙方签约人
        map.put("partyCAddress", view.getPartycaddress());//丙方地址
        map.put("partyCPostalCode", view.getPartycpostalcode());//丙方邮编
        map.put("partyCPhone", view.getPartycphone());//丙方电话
        map.put("partyCBank", view.getPartycbank());//丙方开户行
        map.put("partyCAccount", view.getPartycaccount());//丙方账号
        map.put("tenantId", tenantId);//租户id
        map.put("ownerId", ownerId);//创建人id
        map.put("dimDepart", departId);//部门id
        map.put("comment", view.getComment());//备注
        map.put("supplierId", view.getSupplierId());//供应商id
        // Same draft rule as in sendAddRequest: "caogao" adds status X, and other values send
        // none.
        if (choseType.equals("caogao")) {
            map.put("status", "X");//草稿状态
        }
        map.put("projectId", view.getProjectId());//项目id
        if (!view.getUrls().equals(""))
            map.put("imgUrl", view.getUrls());
        if (!view.getFileUrls().equals(""))
            map.put("fileUrl", view.getFileUrls());
        map.put("subjectname", view.getName());
        if (view.getOtherContractType() != 0) {
            map.put("otherContractType", view.getOtherContractType());//其他合同类型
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
                            // The reply type here is SimpleRes and goes to EditResponse, unlike
                            // the QualityAddSuccessBean of the add path.
                            view.EditResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    // 获取详情中的数据
    @Override
    public void getDetailsData() {
        // Fetches one saved contract by getItemId to fill the form. contractType 2 and functionId
        // 0 are fixed, and ownerId and dimDepart come from the same sources as in the save
        // methods.
        final OtherBargainAddFragment view = (OtherBargainAddFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = users.get(0).getDepartId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("contractType", 2);//合同类型
        map.put("functionId", 0);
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
                            // setDetailsData gets the whole bean; its body is not checked here.
                            view.setDetailsData(materialBargainDetailsOneBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    // 检查是否有审批权限
    @Override
    public void checkApprove() {
        final OtherBargainAddFragment view = (OtherBargainAddFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        users.get(0).getDefaultProjectId().intValue();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId is fixed at 74 here and in submit, so change both together to keep the check
        // and the submission on the same value.
        map.put("belongId", 74);
        map.put("projectId", view.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        // The id comes from getReimburseId, the same getter submit uses for reimburseId.
        map.put("id", view.getReimburseId());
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
                        // The bean goes to setCheckApprove without a null check.
                        view.setCheckApprove(backData);
                    }
                });
        addSubscribe(subscription);
    }

    // 提交审批
    @Override
    public void submit() {
        // Sends the approval step the view has prepared. Node, step, max step, chosen users,
        // submit id and approval number are all read from the fragment at call time, so the view
        // must have set them before this call.
        final OtherBargainAddFragment view = (OtherBargainAddFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 74);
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
        // state is fixed at 10 for every submission from this screen.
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
                        // String concatenation calls data's toString, and a null data prints as
                        // "null" instead of throwing.
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data != null) {
                            view.submitSucceed(data);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    // 更新文书计划状态
    @Override
    public void updatePlanStatus() {
        // Sends only the plan id and token; unlike the save methods, planId is put even when it is
        // null or empty.
        final OtherBargainAddFragment view = (OtherBargainAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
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
                            // Reports through submitSucceed, the same view callback that submit
                            // uses, so the view receives both results the same way.
                            view.submitSucceed(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    // 获取用户信息
    @Override
    public void getPersonalMsg() {
        // Neither showLoading nor hideLoading is called anywhere in this method, so this request
        // leaves the loading indicator as it is.
        final OtherBargainAddFragment view = (OtherBargainAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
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
                        // dataPersonalMsg is called only when the body is present; otherwise the
                        // reply is dropped without any message to the view.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    // 获取自定义流程列表
    @Override
    public void approvalCustom() {
        final OtherBargainAddFragment view = (OtherBargainAddFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // A listId of 0 means none chosen and leaves the key out; any other value, e.g. 12, is
        // sent.
        if (view.getApprovalUserListId() != 0)
            map.put("listId", view.getApprovalUserListId());
        map.put("tenantId", tenantId);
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
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    // 获取审批信息列表
    @Override
    public void getApprovalUserByBelongId() {
        // showLoading is not called here, yet every callback calls hideLoading, so finishing this
        // request hides whatever indicator is on screen at that moment.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        final OtherBargainAddFragment view = (OtherBargainAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // belongId is taken from getReimburseId here, not the fixed 74 used by checkApprove and
        // submit.
        map.put("belongId", view.getReimburseId());//审批id
        map.put("tenantId", tenantId);//租户id
        map.put("userId", userId);//用户id
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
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

    // 上传文件图片
    @Override
    public void uploadPic() {
        final OtherBargainAddFragment view = (OtherBargainAddFragment) getView();
        view.showLoading();
        // The upload address is the MANAGE_URL setting, falling back to HYConstant.DEFAULT_WEB,
        // with HYConstant.CONTRACTFILEACTION appended. It is handed to the service method as a
        // full URL.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.CONTRACTFILEACTION;

        Map<String, Object> fields = new HashMap<>();
        // LinkedHashMap keeps insertion order, so the file parts go out in the same order as the
        // paths from getPath.
        Map<String, RequestBody> body = new LinkedHashMap<>();
        List<String> filePaths = view.getPath();
        // With an empty path list nothing is uploaded and none of the callbacks below run.
        if (filePaths.size() != 0) {
            for (int x = 0; x < filePaths.size(); x++) {
                File file = new File(filePaths.get(x));

                String fileName = file.getName();
                // A name without a dot has no extension: the whole name is the head and the tail
                // is empty.
                int i = fileName.lastIndexOf(".");
                if (i < 0) {
                    i = fileName.length();
                }
                // Example for x = 2 and "my.photo.jpg": lastIndexOf gives 8, the head "my.photo"
                // becomes "my_photo" and the tail is ".jpg", so the part is named "my_photo2.jpg".
                String head = fileName.substring(0, i);
                String tail = fileName.substring(i, fileName.length());
                // Dots in the head are replaced so that the only dot left is the one before the
                // extension. The index x keeps names unique: two files both named a.jpg become
                // a0.jpg and a1.jpg instead of one map key overwriting the other.
                head = head.replace(".", "_");
                fileName = head + x + tail;
                // The key carries a quoted filename, so when it is placed in a part header as
                // name="key" it reads name="files"; filename="my_photo2.jpg". RequestBody.create
                // with a File reads the file when the body is written, not at this line.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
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
                                // Only a non-null reply reaches dataSuccess; the indicator is
                                // hidden either way.
                                view.dataSuccess(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    /**
     * Checks that file resolves to a location below dir. getCanonicalPath resolves .. segments and
     * symbolic links, and the trailing separator keeps a sibling such as hongyou2/x from passing
     * as inside hongyou. A name like ../x.apk resolves outside and returns false. An IOException
     * also returns false, so the caller then refuses the file.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    // 下载文件
    @Override
    public void downLoadFile(final String name, final String url) {
        // 记录是否下载成功
        final boolean[] isSuccess = new boolean[1];
        // isSuccess is a one-element array because the anonymous thread below can capture only
        // final locals; the thread writes element 0 instead of reassigning a variable.
        final OtherBargainAddFragment view = (OtherBargainAddFragment) getView();
        view.showLoading();
        // Files go to a hongyou folder under external storage, created on first use. If mkdirs
        // fails, the write below fails and is reported through downLoadFailed.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // name comes from the caller, so the resolved path is checked before any request is made.
        // A name that escapes the folder ends with downLoadFailed and no network call.
        final File file = new File(dir, name);
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }


        // 进度监听
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // A separate client with 90-second connect, read and write timeouts is built for each
        // download. This call does not go through the shared HttpRestService client and is not
        // registered with addSubscribe.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Each response body is wrapped in ProgressResponseBody before Retrofit
                        // receives it.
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
        // The base URL is the URL setting, falling back to HYConstant.BASE_URL; the file address
        // itself is passed to upData.
        HYService api = builder.client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build()
                .create(HYService.class);


        // 做异步请求
        Call<ResponseBody> call = api.upData(url);

        Log.i("response", name);
        Log.i("response", url);


        // Retrofit on Android delivers onResponse and onFailure on the main thread, so the view
        // can be called directly here, but the file write has to move off that thread.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {


                // Only status 200 counts as success. Any other code, such as 404 or 500, goes to
                // downLoadFailed and the body is not written.
                if(response.code()==200){
                    // A plain thread does the blocking write, so the main thread is not held while
                    // the body streams to disk.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink(file) opens the file for writing from the start, so an
                                // existing file of the same name is replaced.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll drains the whole response source into the file; an I/O
                                // error at any point lands in the catch.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // The failure is posted to the UI thread through the fragment's
                                // activity; when the activity is gone, nothing is shown.
                                final Activity failActivity = view.getActivity();
                                if (failActivity != null) {
                                    failActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.hideLoading();
                                            view.downLoadFailed();
                                        }
                                    });
                                }
                                // The return still runs the finally block, so the sink is closed
                                // on the failure path too. If Okio.sink itself threw, sink is null
                                // and there is nothing to close.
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
                            // View methods must run on the UI thread. This worker thread posts
                            // them through the fragment's activity; if the screen is gone when the
                            // write finishes, the result is dropped.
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
                    // This branch runs on the main thread, so the view is called directly without
                    // runOnUiThread.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers network errors and other failures before an HTTP response is
                // delivered; like onResponse, it runs on the main thread.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

}
