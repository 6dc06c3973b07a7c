/*
 * Presenter for the screen that adds or edits a progress payment declaration. Each public method
 * reads form values from the attached ProgressPaymentDeclarationAddFragment and builds a parameter
 * map. It then calls one endpoint of the shared Retrofit service on an IO thread and returns the
 * result to a fragment callback on the main thread. Every method except downLoadFile sends the
 * stored token and hands its RxJava subscription to addSubscribe. Several methods take tenantId
 * from the first User row in the local database, so that table must hold at least one row.
 * downLoadFile instead builds its own Retrofit client and writes the response to external storage
 * on a plain thread.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.JDKSBBillBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationDetailBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment.ProgressPaymentDeclarationAddFragment;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter.contract.ProgressPaymentDeclarationAddContract;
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

/**
 * AddProgressPaymentDeclaration
 */

public class ProgressPaymentDeclarationAddPresenter extends ProgressPaymentDeclarationAddContract.Presenter {

    /**
     * Loads the current user's profile. The user id comes from preferences, with -1 as the
     * fallback when none is stored. tenantId is sent as a String here, while checkApprove,
     * approvalCustom, commit and getApprovalUserByBelongId send it as an int.
     */
    @Override
    public void getPersonalMsg() {
        final ProgressPaymentDeclarationAddFragment view = (ProgressPaymentDeclarationAddFragment) getView();
        int USER_ID = SPTool.getInt("USER_ID", -1);
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // get(0) throws IndexOutOfBoundsException when the local User table is empty. Only the
        // first row is read, even if several exist.
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", USER_ID);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io())    //订阅上面的任务在子线程执行
                .observeOn(AndroidSchedulers.mainThread())   //订阅下面的任务在主线程中执行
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
                        // A null response, or one without a body, reaches no view callback. This
                        // request never shows the loading indicator, so there is nothing to hide
                        // either.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Requests the approval check for the current project. Project id, definedId and acceptNot
     * come from the form, and the record id is added only when the fragment reports isApprovalar.
     */
    @Override
    public void checkApprove() {
        final ProgressPaymentDeclarationAddFragment view = (ProgressPaymentDeclarationAddFragment) getView();
        // Loading is shown before the request and hidden in onNext, onError and onCompleted, so
        // the indicator clears on success, on a server status error and on a network failure.
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        int defaultProjectId = users.get(0).getDefaultProjectId().intValue();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId is a fixed constant here, the same one commit sends. getApprovalUserByBelongId
        // and update take belongId from the fragment instead.
        map.put("belongId", 63);
        map.put("projectId", view.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("acceptNot", view.getAcceptNot());
        if (view.isApprovalar()) {
            map.put("id", view.getBelongId());
        }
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
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            // Only statusCode "1" passes the bean to setCheckApprove. Any other
                            // code, including null, goes to onFailed as the message text, so a
                            // code of "0" arrives as the string "0".
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            } else {
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the custom approval data for the form data returned by getData. listId is added only
     * when isApprovalar is true, and the response reaches customBeanData with no null or status
     * check.
     */
    @Override
    public void approvalCustom() {
        final ProgressPaymentDeclarationAddFragment view = (ProgressPaymentDeclarationAddFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        if (view.isApprovalar()) {
            // listId reuses getDefinedId, the same value checkApprove sends as definedId.
            map.put("listId", view.getDefinedId());
        }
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

    /**
     * Submits an approval step built from the fragment's backId, reimburseId, listId, nodeId,
     * type, step, maxStep, approver ids and approval number. submitId is the logged-in user id
     * from preferences, and state is a fixed value.
     */
    @Override
    public void commit() {
        final ProgressPaymentDeclarationAddFragment view = (ProgressPaymentDeclarationAddFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 63);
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
        map.put("state", 33);
        // The approver's remark is attached only in the isApprovalar case. Otherwise the key is
        // absent from the map rather than sent empty.
        if (view.isApprovalar()) {
            map.put("remark", view.getApproveRemark());
        }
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
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // A code other than "1" ends with only hideLoading. The fragment
                            // receives no failure callback for it, unlike in checkApprove.
                            if ("1".equals(code)) {
                                view.commitSucceed(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Creates a new declaration from the form fields with declareType fixed at 0. update sends the
     * same field set plus id and belongId.
     */
    @Override
    public void add() {
        final ProgressPaymentDeclarationAddFragment view = (ProgressPaymentDeclarationAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getContractId());
        map.put("declareName", view.getDeclareName());
        // money, deduction and fine are put into the map exactly as the fragment returns them. No
        // conversion or range check happens here.
        map.put("money", view.getMoney());
        map.put("deduction", view.getDeduction());
        map.put("fine", view.getFine());
        map.put("fileImg", view.getFile());
        map.put("remark", view.getRemark());
        map.put("declareBillList", view.getDeclareBillList());
        map.put("status", view.getStatus());
        map.put("declareType", 0);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addProgressPaymentDeclaration(map)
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
                                view.addSuccess(requestSpecialBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Uploads the selected local files as one multipart request. The URL is the MANAGE_URL
     * preference (HYConstant.DEFAULT_WEB when unset) followed by the upload path. On status "1"
     * the returned URL list goes to postFileListSuccess.
     */
    @Override
    public void postFileList() {
        final ProgressPaymentDeclarationAddFragment view = (ProgressPaymentDeclarationAddFragment) getView();
        view.showLoading();
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + "revenueContractFileAction/uploadFiles";
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> body = new HashMap<>();
        List<String> filePaths = view.getFilePathList();
        // When the path list is null, no parts are built and no request is made.
        if (filePaths != null) {
            for (String path : filePaths) {
                // Each path becomes one part. Parts are keyed by the adjusted file name in a
                // HashMap, so two paths with the same file name collapse to the last one added.
                File file = new File(path);
                String name = file.getName();
                // Dots before the extension become underscores. For example, "a.b.c.pdf" splits at
                // its last dot into "a.b.c" and ".pdf" and becomes "a_b_c.pdf". A name with no dot
                // is sent unchanged, and ".env" has index 0, giving "" plus ".env".
                int index = name.lastIndexOf(".");
                String formName = name;
                if (index >= 0) {
                    formName = name.substring(0, index);
                    String substring = name.substring(index, name.length());
                    formName = formName.replace(".", "_");
                    formName += substring;
                }
                // the file name is carried in the part key so it is sent as the multipart filename
                body.put("files\"; filename=\"" + formName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // The request is built only inside the null check, after every part has been added to
            // the map.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().postFileList(url, map, body)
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
                                String code = urlsStringListBean.getStatusCode();
                                if ("1".equals(code)) {
                                    view.postFileListSuccess(urlsStringListBean);
                                }
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    /**
     * Loads an existing declaration. isUpdate comes from the fragment here, while the detail-form
     * presenter always sends 1.
     */
    @Override
    public void getDetails() {
        final ProgressPaymentDeclarationAddFragment view = (ProgressPaymentDeclarationAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getDetailId());
        map.put("isUpdate", view.getIsUpdate());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProgressPaymentDeclarationDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProgressPaymentDeclarationDetailBean>() {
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
                    public void onNext(ProgressPaymentDeclarationDetailBean progressPaymentDeclarationDetailBean) {
                        view.hideLoading();
                        if (progressPaymentDeclarationDetailBean != null) {
                            String statusCode = progressPaymentDeclarationDetailBean.getStatusCode();
                            if ("1".equals(statusCode)) {
                                // Only a non-null bean with statusCode "1" reaches
                                // getDetailSuccess. Other codes only clear the loading indicator.
                                view.getDetailSuccess(progressPaymentDeclarationDetailBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Saves edits to an existing declaration. It sends the same fields as add plus the record id
     * and belongId, both read from the fragment.
     */
    @Override
    public void update() {
        final ProgressPaymentDeclarationAddFragment view = (ProgressPaymentDeclarationAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getDetailId());
        map.put("belongId", view.getBelongId());
        map.put("contractId", view.getContractId());
        map.put("declareName", view.getDeclareName());
        map.put("money", view.getMoney());
        map.put("deduction", view.getDeduction());
        map.put("fine", view.getFine());
        map.put("fileImg", view.getFile());
        map.put("remark", view.getRemark());
        map.put("declareBillList", view.getDeclareBillList());
        map.put("status", view.getStatus());
        map.put("declareType", 0);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateProgressPaymentDeclaration(map)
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
                                view.updateSuccess(requestSpecialBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the approvers for the fragment's belongId and the current user. This method never
     * calls showLoading, but its callbacks still call hideLoading.
     */
    @Override
    public void getApprovalUserByBelongId() {
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        ProgressPaymentDeclarationAddFragment view = (ProgressPaymentDeclarationAddFragment) getView();
        int USER_ID = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getBelongId());
        map.put("tenantId", tenantId);
        map.put("userId", USER_ID);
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
                        // The bean is passed on with no null or status check, so the fragment sees
                        // whatever the service emitted.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the bills linked to the fragment's contract id. The result reaches
     * selectContractBillSuccess with no status check, and no loading indicator is shown first.
     */
    @Override
    public void selectContractBill() {
        final ProgressPaymentDeclarationAddFragment view = (ProgressPaymentDeclarationAddFragment) getView();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getContractId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectContractBillByContractId(map)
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
        addSubscribe(subscription);
    }

    /**
     * Downloads the file at getFileFormUrl into a fixed folder on external storage, saved under
     * getFileFormName. Control passes from the enqueued Retrofit call to a new thread that streams
     * the body to disk. The result then returns to the UI thread as downLoadSucceed or
     * downLoadFailed.
     */
    @Override
    public void downLoadFile() {
        final ProgressPaymentDeclarationAddFragment view = (ProgressPaymentDeclarationAddFragment) getView();
        view.showLoading();
        final String saveDir = Environment.getExternalStorageDirectory() + "/" + "hongyou" + "/";
        File file1 = new File(saveDir);
        // The result of mkdirs is not checked. If the folder cannot be created, opening the sink
        // later throws, and the catch reports the failure.
        if (!file1.exists()) {
            file1.mkdirs();
        }
        final File file = new File(saveDir, view.getFileFormName());
        // The name comes from the fragment, so the resolved path must stay inside the folder. A
        // name such as "../x.pdf" resolves outside it and ends the call with downLoadFailed before
        // any request is made.
        if (!isInsideDir(file1, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        final boolean[] isSucc = {false};
        // This download uses its own Retrofit and OkHttp instances with 90-second connect, read
        // and write timeouts. The base URL comes from the URL preference, with HYConstant.BASE_URL
        // as the default.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                //设置超时
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                //设置打印请求日志的Intercept
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Each response body is wrapped in ProgressResponseBody. The listener's
                        // onProgress body is empty, so progress updates have no effect on the
                        // screen.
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
        Retrofit retrofit = builder.client(okHttpClient).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build();
        HYService api = retrofit.create(HYService.class);
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        // The name and URL are logged under the "response" tag. Numbered markers in the worker
        // thread trace how far the copy got.
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 counts as success. Any other status, including another 2xx code
                // such as 206, goes straight to downLoadFailed without reading the body.
                if (response.code() == 200) {
                    // The copy runs on a new thread because Retrofit delivers enqueue callbacks on
                    // Android's main thread, where a blocking stream-to-file copy would stall the
                    // UI.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // writeAll streams the whole body into the file. A failure partway
                                // through leaves a partial file on disk, and the catch then
                                // reports downLoadFailed.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSucc[0] = true;
                            } catch (Exception e) {
                                isSucc[0] = false;
                                e.printStackTrace();
                                // A detached fragment returns a null activity. The outcome is then
                                // dropped, and loading is never hidden for this download.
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
                                // finally also runs after the return in the catch. It closes the
                                // response body, and closes the sink only if it was opened, since
                                // sink stays null when Okio.sink throws.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Reached only after a complete copy, because the catch returns early.
                            // The success callbacks must be posted through the activity since this
                            // code runs on the worker thread.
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

                    };
                    thread.start();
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

    /**
     * Checks containment by comparing canonical path prefixes. The trailing separator stops a
     * sibling such as /sd/dir2/a from matching /sd/dir/, and any IOException while resolving a
     * path counts as outside.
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
