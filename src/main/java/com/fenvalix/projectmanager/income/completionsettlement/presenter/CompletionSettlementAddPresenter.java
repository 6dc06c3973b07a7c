/*
 * Presenter behind the completion-settlement add/edit fragment. Every method except downLoadFile
 * reads its inputs from the attached fragment at call time and adds the stored "token" to a
 * parameter map. It then runs a call on the shared Retrofit service on the RxJava io scheduler and
 * delivers the result on the Android main thread to a matching fragment callback, registering the
 * subscription with addSubscribe. Methods that need a tenant id take it from the first User row in
 * the local greenDAO database, and most responses count as successful only with a status code of
 * "1". downLoadFile instead builds its own OkHttp/Retrofit client and writes the fetched body to a
 * file under external storage on a separate thread. The presenter keeps no state of its own, so
 * what each request contains is decided by the fragment's getters when the method runs.
 */
package com.fenvalix.projectmanager.income.completionsettlement.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementDetailBean;
import com.fenvalix.projectmanager.income.completionsettlement.bean.UnCollectedMoneyBean;
import com.fenvalix.projectmanager.income.completionsettlement.fragment.CompletionSettlementAddFragment;
import com.fenvalix.projectmanager.income.completionsettlement.presenter.contract.CompletionSettlementAddContract;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.JDKSBBillBean;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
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

public class CompletionSettlementAddPresenter extends CompletionSettlementAddContract.Presenter {
    /**
     * Loads the signed-in user's profile. The user id falls back to -1 when "USER_ID" has not been
     * stored, and this request neither shows nor hides a loading indicator.
     */
    @Override
    public void getPersonalMsg() {
        // getView() is cast to the concrete fragment, so a presenter attached to any other view
        // type throws ClassCastException here, before a request is built.
        final CompletionSettlementAddFragment view = (CompletionSettlementAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        List<User> allUsers = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Only the first stored user is read; with an empty user table get(0) throws
        // IndexOutOfBoundsException and no request is sent.
        int tenantId = allUsers.get(0).getTenantId();

        //获取本地字段
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // The tenant id goes out as a String here, while the other requests in this presenter put
        // it as an int.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription s = HttpRestService.getInstance()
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
                        // A response that is null or has no body is dropped without any callback;
                        // only a failed request reaches onFailed.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Checks the approval setup before a submission. The request carries the fixed belongId 64
     * together with the project id, defined id and acceptNot taken from the fragment.
     */
    @Override
    public void checkApprove() {
        final CompletionSettlementAddFragment view = (CompletionSettlementAddFragment) getView();
        view.showLoading();
        List<User> allUsers = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = allUsers.get(0).getTenantId();
        allUsers.get(0).getDefaultProjectId().intValue();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", 64);
        map.put("projectId", view.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("acceptNot", view.getAcceptNot());
        // An "id" entry, taken from the fragment's belong id, is added only when the fragment
        // reports approver mode; otherwise the server receives no id at all.
        if (view.isApprovalar()) {
            map.put("id", view.getBelongId());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService()
                .getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading runs in onNext and again in onCompleted on success, so the
                        // fragment's hideLoading must tolerate being called twice.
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
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            // Only status "1" reaches setCheckApprove. Any other code is passed as
                            // the failure text, so a status of "0" shows "0" through onFailed. A
                            // null response only hides the loading indicator.
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            } else {
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Fetches custom approval data for the fragment's getData() value. The result goes to
     * customBeanData with no null or status check, so the fragment receives whatever arrives.
     */
    @Override
    public void approvalCustom() {
        final CompletionSettlementAddFragment view = (CompletionSettlementAddFragment) getView();
        view.showLoading();
        List<User> allUsers = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = allUsers.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        // In approver mode the fragment's defined id is sent under the key "listId"; outside that
        // mode the key is absent.
        if (view.isApprovalar()) {
            map.put("listId", view.getDefinedId());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService()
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
        addSubscribe(s);
    }

    /**
     * Submits an approval step. The fragment supplies the back, reimburse, list and node ids, the
     * type, step and maxStep, the chosen approver ids and the approval number. The submitter is
     * the stored user id, and belongId 64 and state 35 are fixed values.
     */
    @Override
    public void commit() {
        final CompletionSettlementAddFragment view = (CompletionSettlementAddFragment) getView();
        view.showLoading();
        List<User> allUsers = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = allUsers.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 64);
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("state", 35);
        // The approver's remark is sent only in approver mode.
        if (view.isApprovalar()) {
            map.put("remark", view.getApproveRemark());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService()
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
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // A status other than "1", or a null response, leads to nothing beyond
                            // hideLoading; commitSucceed runs only for "1".
                            if ("1".equals(code)) {
                                view.commitSucceed(backData);
                            }
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Creates a new settlement declaration from the form fields with declareType fixed to 1.
     * update sends the same field set plus id and belongId, with declareType 0.
     */
    @Override
    public void add() {
        final CompletionSettlementAddFragment view = (CompletionSettlementAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getContractId());
        map.put("declareName", view.getDeclareName());
        map.put("money", view.getMoney());
        map.put("otherMoney", view.getOtherMoney());
        map.put("deduction", view.getDeduction());
        map.put("fine", view.getFine());
        map.put("fileImg", view.getFile());
        map.put("remark", view.getRemark());
        map.put("declareBillList", view.getDeclareBillList());
        map.put("status", view.getStatus());
        map.put("declareType", 1);
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService()
                .addCompletionSettlement(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestSpecialBean>() {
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
                    public void onNext(RequestSpecialBean requestSpecialBean) {
                        view.hideLoading();
                        if (requestSpecialBean != null) {
                            String statusCode = requestSpecialBean.getStatusCode();
                            // Only status "1" reaches addSuccess; every other status only hides
                            // the loading indicator.
                            if ("1".equals(statusCode)) {
                                view.addSuccess(requestSpecialBean);
                            }
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Uploads every path from getFilePathList() in one multipart request. The request goes to a
     * full URL built from MANAGE_URL, or HYConstant.DEFAULT_WEB when that is unset, followed by
     * "revenueContractFileAction/uploadFiles".
     */
    @Override
    public void postFileList() {
        final CompletionSettlementAddFragment view = (CompletionSettlementAddFragment) getView();
        view.showLoading();
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + "revenueContractFileAction/uploadFiles";
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> body = new HashMap<>();

        List<String> filePaths = view.getFilePathList();
        // A null list sends no request at all. An empty list still sends a request that carries
        // only the token.
        if (filePaths != null) {
            for (String path : filePaths) {
                File file = new File(path);
                String fileName = file.getName();
                // Worked example: for "a.b.c.pdf", i = 5, head "a.b.c" becomes "a_b_c" and tail is
                // ".pdf", giving "a_b_c.pdf". A name with no dot (i = -1), or whose only dot is
                // the first character (i = 0), comes out unchanged.
                int i = fileName.lastIndexOf(".");
                // only the part before the extension gets its dots replaced
                if (i >= 0) {
                    String head = fileName.substring(0, i);
                    String tail = fileName.substring(i, fileName.length());
                    head = head.replace(".", "_");
                    fileName = head + tail;
                }
                // Each file becomes its own part body, read from disk when the request is written
                // rather than loaded here.
                RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The key closes the quoted part name and appends a filename attribute, so as a
                // multipart part name the header reads name="files"; filename="<fileName>". Two
                // paths that end in the same resulting name share one HashMap key, so only the
                // last of them is uploaded.
                body.put("files\"; filename=\"" + fileName, photoRequestBody);
            }
            Subscription s = HttpRestService.getInstance().getRetrofitService()
                    .postFileList(url, map, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UrlsStringListBean>() {
                        @Override
                        public void onCompleted() {
                            view.hideLoading();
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
                        public void onNext(UrlsStringListBean urlsStringListBean) {
                            view.hideLoading();
                            if (urlsStringListBean != null) {
                                // Only status "1" passes the returned list to postFileListSuccess.
                                if ("1".equals(urlsStringListBean.getStatusCode())) {
                                    view.postFileListSuccess(urlsStringListBean);
                                }
                            }
                        }
                    });
            addSubscribe(s);
        }
    }

    /**
     * Loads an existing declaration into the form. Both the id and the isUpdate flag come from the
     * fragment.
     */
    @Override
    public void getDetails() {
        final CompletionSettlementAddFragment view = (CompletionSettlementAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getDetailId());
        map.put("isUpdate", view.getIsUpdate());
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService()
                .getCompletionSettlementDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CompletionSettlementDetailBean>() {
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
                    public void onNext(CompletionSettlementDetailBean completionSettlementDetailBean) {
                        view.hideLoading();
                        if (completionSettlementDetailBean != null) {
                            String statusCode = completionSettlementDetailBean.getStatusCode();
                            if ("1".equals(statusCode)) {
                                // Only status "1" reaches getDetailSuccess; other statuses and a
                                // null response only hide the loading indicator.
                                view.getDetailSuccess(completionSettlementDetailBean);
                            }
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Saves edits to the declaration with the fragment's detail id. It also sends the fragment's
     * belong id, and declareType is 0 where add sends 1.
     */
    @Override
    public void update() {
        final CompletionSettlementAddFragment view = (CompletionSettlementAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getDetailId());
        map.put("belongId", view.getBelongId());
        map.put("contractId", view.getContractId());
        map.put("declareName", view.getDeclareName());
        map.put("money", view.getMoney());
        map.put("otherMoney", view.getOtherMoney());
        map.put("deduction", view.getDeduction());
        map.put("fine", view.getFine());
        map.put("fileImg", view.getFile());
        map.put("remark", view.getRemark());
        map.put("declareBillList", view.getDeclareBillList());
        map.put("status", view.getStatus());
        map.put("declareType", 0);
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService()
                .updateCompletionSettlement(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestSpecialBean>() {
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
                    public void onNext(RequestSpecialBean requestSpecialBean) {
                        view.hideLoading();
                        if (requestSpecialBean != null) {
                            String statusCode = requestSpecialBean.getStatusCode();
                            if ("1".equals(statusCode)) {
                                // updateSuccess runs only for status "1"; anything else just hides
                                // the loading indicator.
                                view.updateSuccess(requestSpecialBean);
                            }
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Lists approvers for the fragment's belong id within the first stored user's tenant. The
     * response goes to setApprovalUserByBelongId unchecked, null included.
     */
    @Override
    public void getApprovalUserByBelongId() {
        List<User> allUsers = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = allUsers.get(0).getTenantId();
        final CompletionSettlementAddFragment view = (CompletionSettlementAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getBelongId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService()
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
        addSubscribe(s);
    }

    /**
     * Fetches the bill list of the fragment's current contract. The result, including a null one,
     * is passed straight to selectContractBillSuccess with no status check.
     */
    @Override
    public void selectContractBill() {
        final CompletionSettlementAddFragment view = (CompletionSettlementAddFragment) getView();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getContractId());
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService()
                .selectContractBillByContractId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JDKSBBillBean>() {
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
                    public void onNext(JDKSBBillBean backData) {
                        view.hideLoading();
                        view.selectContractBillSuccess(backData);
                    }
                });
        addSubscribe(s);
    }

    /**
     * Fetches the uncollected amount for the fragment's current contract. The result is handed to
     * selectUncollectedMoneySuccess without any null or status check.
     */
    @Override
    public void selectUncollectedMoney() {
        final CompletionSettlementAddFragment view = (CompletionSettlementAddFragment) getView();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getContractId());
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService()
                .selectUncollectedMoney(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UnCollectedMoneyBean>() {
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
                    public void onNext(UnCollectedMoneyBean backData) {
                        view.hideLoading();
                        view.selectUncollectedMoneySuccess(backData);
                    }
                });
        addSubscribe(s);
    }

    /**
     * Downloads getFileFormUrl() into a "hongyou" folder on external storage, under the name
     * getFileFormName(). Each outcome ends in hideLoading followed by downLoadSucceed or
     * downLoadFailed, except when the fragment has lost its activity by the time the write
     * finishes.
     */
    @Override
    public void downLoadFile() {
        final boolean[] isSuccess = new boolean[1];
        final CompletionSettlementAddFragment view = (CompletionSettlementAddFragment) getView();
        view.showLoading();
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            // If the folder cannot be created, opening the output file later throws, and the
            // download is reported as failed through the catch block.
            dirFile.mkdirs();
        }
        final File file = new File(dir, view.getFileFormName());
        // A name that resolves outside the folder, such as one containing "../", is rejected
        // before any request is made.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // This client uses 90-second connect, read and write timeouts and logs through
        // LogsInterceptor. It is separate from the shared HttpRestService client used by the other
        // methods.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Each response body is wrapped in ProgressResponseBody. The listener
                        // below is empty, so progress is tracked but never reported.
                        Response orginalResponse = chain.proceed(chain.request());
                        //包装响应体并返回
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
        // The call is created for the full file URL from the fragment, and both the name and the
        // URL are logged before it is queued.
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 writes the file. Any other code, for example 404 or 500, is
                // reported as a failure without reading the body.
                if (response.code() == 200) {
                    // The body is written on a new thread because Retrofit on Android delivers
                    // onResponse on the main thread, where blocking file and network I/O is not
                    // allowed.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                //打开文件的输出流
                                Log.i("response", "3");
                                // Okio.sink on the File creates the file or overwrites an existing
                                // file with the same name.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // 通过响应体的source可以获取到输入流，将输入流写入至文件
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // The fragment may have been detached while the file was being
                                // written; then getActivity() is null and no failure callback is
                                // made.
                                final Activity activity = view.getActivity();
                                if (activity == null) {
                                    return;
                                }
                                // View methods are called through runOnUiThread because this code
                                // runs on the background thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.hideLoading();
                                        view.downLoadFailed();
                                    }
                                });
                                // The finally block below still closes the sink before this return
                                // takes effect.
                                return;
                            } finally {
                                // Closing also flushes the remaining buffered bytes. An
                                // IOException from close is only printed, and execution still goes
                                // on to the success callback below.
                                if (sink != null)
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                            }
                            // Reached only when writeAll completed without throwing; the same
                            // detached-fragment check applies before reporting success.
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
                    // onResponse itself runs on the main thread, so the view is updated directly
                    // in this branch.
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
     * Compares canonical paths, which resolve ".." and symbolic links. Appending the separator
     * stops a sibling such as ".../hongyou2/x" from matching ".../hongyou". Example: the name
     * "../a.pdf" resolves to ".../a.pdf", which lacks the ".../hongyou/" prefix, so the result is
     * false. An IOException while resolving also gives false.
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
