/*
 * Presenter for an approval detail screen: each public method reads ids from the fragment it is
 * attached to, adds the tenant id from the first locally stored user row and a stored token, and
 * sends one request through the shared Retrofit service. The requests run on the RxJava io
 * scheduler and report back on the Android main thread, where the loading indicator is hidden and
 * the result, or the error message, is handed to the fragment. Each subscription is passed to
 * addSubscribe from the contract base class. File download works differently: it builds its own
 * Retrofit client with long timeouts, writes the response body to external storage on a plain
 * worker thread, and then posts the outcome to the UI thread. Every method casts getView() to the
 * concrete fragment, so the presenter can only be used with that fragment type.
 */
package com.fenvalix.projectmanager.newoa.approve.presenter;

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
import com.fenvalix.projectmanager.newoa.approve.ApproveAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.approve.contract.ApproveAgreeOrDisAgreeContract;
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
 * Extends the contract's Presenter, from which getView() and addSubscribe() are inherited. The
 * methods share no fields, so each call is independent and can be repeated.
 */
public class ApproveAgreeOrDisAgreePresenter extends ApproveAgreeOrDisAgreeContract.Presenter {
    /**
     * Loads one approval record, identified by the fragment's main id, for the current tenant and
     * the stored user id. The record reaches the fragment only when the server answers with status
     * code "1".
     */
    @Override
    public void getApproveDetails() {
        // list().get(0) takes the first user row from the local database. With an empty table it
        // throws IndexOutOfBoundsException before the loading indicator is shown.
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // -1 is the fallback passed to SPTool when no USER_ID has been stored. It is then sent
        // unchanged as the ownerId.
        final int userId = SPTool.getInt("USER_ID", -1);
        // The cast throws ClassCastException if the presenter is attached to any other view type.
        // The final local is captured by the subscriber callbacks below.
        final ApproveAgreeOrDisAgreeFragment view = (ApproveAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
        map.put("ownerId", userId);
        map.put("token", SPTool.getString("token",""));
        // subscribeOn(io) runs the HTTP call off the main thread, and observeOn(mainThread) lets
        // every callback below touch the fragment's views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveDetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveDetailsBean>() {
                    // On success hideLoading runs in both onNext and onCompleted. On error only
                    // onError runs, so it hides the indicator itself.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG",  "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() may be null for exceptions created without a
                        // message, and it is passed to the fragment as is.
                        view.onFailed(e.getMessage());
                        Log.i("TAG",  "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveDetailsBean backData) {
                        view.hideLoading();
                        // A null body, or a status code other than "1", is dropped without any
                        // message, and the fragment keeps its current content.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setApproveDetails(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Submits the user's decision on the current approval node. The request is built from fragment
     * getters plus the stored user id as submitId, and the fragment is told only when the reply
     * code is "1".
     */
    @Override
    public void getApproveSubmit() {
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final ApproveAgreeOrDisAgreeFragment view = (ApproveAgreeOrDisAgreeFragment) getView();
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
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        // The fragment's approveIds() supplies the userIds value, which is sent exactly as
        // returned.
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getRemark());
        // state is fixed at 5 here, the same value that revoke and delete send.
        map.put("state", 5);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG",  "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG",  "onError");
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
     * Asks the server to check a fee approval, sending the reimbursement id under the key "id".
     * Unlike the detail and submit calls, a reply with a code other than "1" is reported back as a
     * failure.
     */
    @Override
    public void checkFeeApprove() {
        final ApproveAgreeOrDisAgreeFragment view = (ApproveAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        // Both ids come from row 0 of the user table, each read with its own query. An empty table
        // throws here, after the loading indicator is already showing and before any request is
        // made.
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId",view.getBelongId());
        map.put("projectId",projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId",view.getDefinedId());
        map.put("id",view.getReimburseId());
        map.put("acceptNot",view.getAcceptNot());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG",  "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG",  "onError");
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
                                // The raw status code string becomes the failure text, so a reply
                                // with code "0" calls onFailed("0").
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the approvers linked to the fragment's reimbursement id. Unlike most calls here, it
     * does not call showLoading first, and onNext forwards the bean whatever its status code,
     * leaving any status check to the fragment.
     */
    @Override
    public void getApprovalUserByBelongId() {
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final ApproveAgreeOrDisAgreeFragment view = (ApproveAgreeOrDisAgreeFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId",view.getReimburseId());
        map.put("tenantId",tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG",  "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG",  "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovalUserByBelongIdBean backData) {
                        view.hideLoading();
                        // The bean is forwarded even when it is null.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends the fragment's approver list id and custom data for the current tenant. As with the
     * approver lookup, the reply is passed to the fragment without any status check.
     */
    @Override
    public void approvalCustom() {
        final ApproveAgreeOrDisAgreeFragment view = (ApproveAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("listId",view.getApprovalUserListId());
        map.put("data",view.getData());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG",  "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG",  "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovalCustomBean backData) {
                        view.hideLoading();
                        // No status code is inspected, so an error reply reaches customBeanData
                        // just like a success.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Downloads the form file from the fragment's URL into a fixed folder on external storage,
     * under the name the fragment supplies. The outcome is reported on the UI thread through
     * downLoadSucceed or downLoadFailed, and each is preceded by hideLoading.
     */
    @Override
    public void downLoadFile() {
        // A one-element array lets the anonymous thread below assign the flag, since captured
        // locals must be effectively final.
        final boolean[] isSuccess = new boolean[1];
        final ApproveAgreeOrDisAgreeFragment view = (ApproveAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        // The folder is created on first use and the mkdirs result is not checked. If the folder
        // still does not exist, opening the file later throws inside the worker thread and is
        // reported as a failed download.
        if(!dirFile.exists()){
            dirFile.mkdirs();
        }
        // The file name comes from the fragment and may contain separators or ".." segments, so
        // the check below resolves it before any network or disk work.
        final File file = new File(dir, view.getFileFormName());
        // When the name resolves outside the folder, the method fails immediately and no request
        // is sent.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // Each download builds a dedicated client, so the 90-second timeouts and the progress
        // wrapper apply only to this call. The base URL is the stored "URL" value, or the constant
        // default when none is stored.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    // Wraps every response body in ProgressResponseBody. The listener it is given
                    // has an empty body, so no progress reaches the fragment.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long fraction, long total, boolean done) {
                                    }
                                }))
                                .build();
                    }
                })
                .build();
        Retrofit retrofit = retrofitBuilder.client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build();
        HYService api  =retrofit.create(HYService.class);
        // upData returns an unexecuted Call for the fragment's file URL, and enqueue below runs it
        // asynchronously.
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response",view.getFileFormUrl());
        // Retrofit on Android delivers these callbacks on the main thread. The 200 branch
        // therefore moves the file write to a new thread, while the failure branches update the
        // fragment directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only an exact 200 counts as success. Other 2xx codes such as 204 or 206 take the
                // failure branch.
                if(response.code() == 200){
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response","1");
                            BufferedSink sink = null;
                            Log.i("response","2");
                            try {
                                Log.i("response","3");
                                // Okio.sink opens the file through a FileOutputStream, replacing
                                // any existing file of that name. writeAll then streams the entire
                                // body to disk.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response","4");
                                sink.writeAll(response.body().source());
                                Log.i("response","5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                final Activity activity = view.getActivity();
                                // getActivity() is null once the fragment has been detached, for
                                // example if the user leaves the screen during the download. In
                                // that case nothing is posted.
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
                                // The response body is closed whether or not the write succeeded.
                                // A failure while closing the sink is only logged.
                                response.body().close();
                                if(sink != null){
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            //在工作线程中更新不了view
                            final Activity activity = view.getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("response","6");
                                    view.hideLoading();
                                    view.downLoadSucceed();
                                }
                            });
                        }
                    }.start();
                } else {
                    // For a reply that is not 200, the body is never read and the failure is shown
                    // at once.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers transport failures, such as no connection or a timeout after 90 seconds,
                // and cancelled calls.
                Log.i("response","7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Compares canonical paths, which resolve ".", ".." and symbolic links, so a name like
     * "../a.txt" that lands one level above the folder is rejected. Appending the separator also
     * stops a sibling such as "/base/hongyou2/a" from matching the prefix "/base/hongyou".
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If canonical resolution fails, the file is treated as outside the folder and the
            // download is refused.
            return false;
        }
    }

    /**
     * Withdraws the approval identified by belongId and reimburseId. Here the user id comes from
     * row 0 of the local user table rather than the stored USER_ID, and a reply code other than
     * "1" shows a toast instead of calling onFailed.
     */
    @Override
    public void revoke() {
        final ApproveAgreeOrDisAgreeFragment view = (ApproveAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("belongId",view.getBelongId());
        map.put("reimburseId",view.getReimburseId());
        map.put("state",5);
        // acceptNot is fixed at 3 here and at 4 in delete. It is the only field that differs
        // between the two requests, which share the backApproval endpoint.
        map.put("acceptNot",3);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().backApproval(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG",  "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG",  "onError");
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
                                // The toast uses the fragment's context, and the loading indicator
                                // has already been hidden above.
                                ToastUtil.showToast(view.getContext(), "撤回失败");
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends the same request as revoke to the same backApproval endpoint, with acceptNot set to 4.
     * On code "1" the fragment's deleteSuccess runs; any other code shows a failure toast.
     */
    @Override
    public void delete() {
        final ApproveAgreeOrDisAgreeFragment view = (ApproveAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("belongId",view.getBelongId());
        map.put("reimburseId",view.getReimburseId());
        map.put("state",5);
        // This value is the only one that tells the server this request is a delete rather than a
        // revoke.
        map.put("acceptNot",4);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().backApproval(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG",  "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG",  "onError");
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

}
