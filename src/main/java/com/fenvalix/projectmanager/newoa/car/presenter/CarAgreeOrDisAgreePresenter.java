/*
 * Presenter for an approval detail screen. Every method reads its inputs from the attached
 * CarAgreeOrDisAgreeFragment, the first row of the local user table (tenant, project and user ids)
 * and stored preferences (USER_ID, token). Most methods send a map through the shared Retrofit
 * service, run the call on the io scheduler and deliver the result to the fragment on the main
 * thread, registering each Subscription with addSubscribe. downLoadFile instead builds its own
 * OkHttp client and writes the response body to external storage. revoke and delete use the same
 * backApproval endpoint and differ only in acceptNot (3 or 4) and in how they report the outcome.
 */
package com.fenvalix.projectmanager.newoa.car.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.newoa.car.CarAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.car.contract.CarAgreeOrDisAgreeContract;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.HYConstant;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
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
 * 同意 不同意用车 用印 接待 申请 Presenter
 */

public class CarAgreeOrDisAgreePresenter extends CarAgreeOrDisAgreeContract.Presenter{
    /**
     * Loads the details of the approval whose id comes from view.getApproveMainId(). Only a bean
     * with statusCode "1" reaches setApproveDetails. Any other code, or a null bean, just hides
     * the loading indicator and shows no message.
     */
    @Override
    public void getApproveDetails() {
        // This needs at least one stored user row. With an empty table, get(0) throws
        // IndexOutOfBoundsException before any request is sent. The same lookup appears in every
        // request method below.
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();
        // A missing USER_ID preference gives -1, and that value is sent unchanged as ownerId.
        final int userId = SPTool.getInt("USER_ID", -1);
        final CarAgreeOrDisAgreeFragment view = (CarAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
        map.put("ownerId", userId);
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the network call off the UI thread. observeOn(mainThread) makes
        // the Subscriber callbacks, and so every view call, run on the UI thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getApproveDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveDetailsBean>() {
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

                    // hideLoading is called here and again in onCompleted for a successful
                    // response, so the view must accept repeated hide calls.
                    @Override
                    public void onNext(ApproveDetailsBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setApproveDetails(backData);
                            }
                        }
                    }

                });

        // The subscription is handed to the base presenter's addSubscribe, as in every Rx-based
        // method here.
        addSubscribe(subscription);
    }

    /**
     * Submits the current user's decision on an approval step. Most fields are copied from the
     * fragment: step, maxStep, nodeId, the chosen approvers from approveIds(), acceptNot and
     * remark. Only statusCode "1" is passed to setSaveApproveSubmit. Other codes give no feedback
     * beyond hiding the loading indicator.
     */
    @Override
    public void getApproveSubmit() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();
        final CarAgreeOrDisAgreeFragment view = (CarAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // submitId uses the USER_ID preference, defaulting to -1, and not the user row read just
        // above.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getRemark());
        // The same fixed state value 5 is also sent by revoke and delete.
        map.put("state", 5);
        map.put("token", SPTool.getString("token", ""));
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
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }

                });

        addSubscribe(subscription);
    }

    /**
     * Runs the approval check before a decision is submitted. Unlike getApproveDetails, a non-"1"
     * status code is reported: the code string itself, for example "0", is passed to view.onFailed
     * as the message.
     */
    @Override
    public void checkFeeApprove() {
        final CarAgreeOrDisAgreeFragment view = (CarAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        // Tenant id and default project id come from two separate queries on the same first user
        // row.
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        // The reimburse id is sent under the key "id" here, while getApproveSubmit sends it as
        // "reimburseId".
        map.put("id", view.getReimburseId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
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
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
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
     * Fetches the approvers for the current item. This method never calls showLoading, but the
     * callbacks still call hideLoading. The bean is forwarded without a null or status-code check,
     * so the fragment must handle both cases.
     */
    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();
        final CarAgreeOrDisAgreeFragment view = (CarAgreeOrDisAgreeFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The "belongId" key is filled from view.getReimburseId(), not from view.getBelongId().
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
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
                        // Forwarded as received, even when backData is null or carries a failure
                        // code.
                        view.setApprovalUserByBelongId(backData);
                    }

                });

        addSubscribe(subscription);
    }

    /**
     * Sends the fragment's custom approval data (getData) for the approver list id from
     * getApprovalUserListId. The returned bean goes to customBeanData unchecked, as in
     * getApprovalUserByBelongId.
     */
    @Override
    public void approvalCustom() {
        final CarAgreeOrDisAgreeFragment view = (CarAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("listId", view.getApprovalUserListId());
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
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
     * Downloads the attachment at view.getFileFormUrl() into the hongyou folder on external
     * storage, saved under view.getFileFormName(). Success or failure is always reported through
     * downLoadSucceed or downLoadFailed, after hideLoading.
     */
    @Override
    public void downLoadFile() {
        final boolean[] isSuccess = new boolean[1];
        final CarAgreeOrDisAgreeFragment view = (CarAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        // 判断是否创建文件夹
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            // The result of mkdirs is not checked. If the folder can't be created, opening the
            // sink below throws, and that path reports a failed download.
            dirFile.mkdirs();
        }

        // The file name comes from the view, so it may contain path parts such as "../".
        final File file = new File(dir, view.getFileFormName());
        // Rejects names that resolve outside the folder. For example, "../a.pdf" resolves to a
        // sibling of hongyou and fails the prefix test. The failure is reported before any network
        // request is made.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        // The base URL is the "URL" preference, or HYConstant.BASE_URL if that is unset. The
        // builder's baseUrl call at the create step sets the same value again.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // A dedicated client with 90-second connect, read and write timeouts, plus the logging
        // interceptor.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90,TimeUnit.SECONDS).writeTimeout(90,TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The response body is wrapped in ProgressResponseBody. Its listener is
                        // empty, so download progress reaches no UI.
                        Response orginalResponse = chain.proceed(chain.request());
                        //包装响应体并返回
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean done) {
                                    }
                                })).build();
                    }
                }).build();
        HYService api = builder.client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build().create(HYService.class);
        // upData takes the full file URL and returns the raw ResponseBody. enqueue runs the
        // request asynchronously.
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only a 200 status writes the file. Any other code reports a failed download.
                if (response.code() == 200) {
                    // The stream copy runs on its own thread because it blocks until the whole
                    // body has been read.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink opens the target file for writing. An existing file
                                // with the same name is replaced from the start.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll copies the body source into the file until the source
                                // is exhausted.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // getActivity returns null once the fragment is detached. In that
                                // case the UI update is skipped.
                                final Activity activity = view.getActivity();
                                if (activity == null) {
                                    return;
                                }
                                // The view is touched only through runOnUiThread, because this
                                // code runs on the worker thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.hideLoading();
                                        view.downLoadFailed();
                                    }
                                });
                                // This return still runs the finally block first, so the body and
                                // sink are closed on the failure path too.
                                return;
                            } finally {
                                // Closes the response body and the sink whether the write
                                // succeeded or failed. An IOException from closing the sink is
                                // only printed, so it does not change the reported result.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // This point is reached only when the write finished without an
                            // exception.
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
                    // Any non-200 status, for example 404, reports failure without creating the
                    // file.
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
     * Withdraws the current user's application by calling backApproval with acceptNot 3. Status
     * "1" calls revokeSuccess. Any other code shows the "撤回失败" toast, and a null bean shows
     * nothing.
     */
    @Override
    public void revoke(){
        final CarAgreeOrDisAgreeFragment view = (CarAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();
        // Here the user id comes from the stored user row, while getApproveSubmit and
        // checkFeeApprove take it from the USER_ID preference.
        int userId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("state", 5);
        map.put("acceptNot", 3);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .backApproval(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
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
                    public void onNext(BaseBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.revokeSuccess();
                            } else {
                                ToastUtil.showToast(view.getContext(), "撤回失败");
                            }
                        }
                    }

                });

        addSubscribe(subscription);
    }

    /**
     * Sends the same request as revoke except that acceptNot is 4. Status "1" calls deleteSuccess.
     * Other codes show the "删除失败" toast.
     */
    @Override
    public void delete(){
        final CarAgreeOrDisAgreeFragment view = (CarAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("state", 5);
        map.put("acceptNot", 4);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .backApproval(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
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
                    public void onNext(BaseBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.deleteSuccess();
                            } else {
                                ToastUtil.showToast(view.getContext(), "删除失败");
                            }
                        }
                    }

                });

        addSubscribe(subscription);
    }

    /**
     * Compares canonical paths, which resolve "." and "..". The separator appended to the folder
     * path keeps a sibling such as "/hongyou2/x" from matching the prefix "/hongyou". An
     * IOException while resolving either path returns false, so the file is treated as outside the
     * folder.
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
