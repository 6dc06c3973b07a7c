/*
 * Presenter for an approval screen that sends its requests: load details, submit a decision, check
 * a fee approval, fetch approvers, post custom approver data, download an attachment, and revoke
 * or delete. Most request methods read the tenant from the first stored user row, the user id and
 * token from SPTool, and form fields from the view, which is cast to
 * GradingAgreeOrDisAgreeFragment. Each of these builds a parameter map, runs the Rx call on the io
 * scheduler, delivers results on the main thread and registers the subscription through
 * addSubscribe. downLoadFile differs: it builds its own Retrofit client and writes the response to
 * external storage on a separate thread.
 */
package com.fenvalix.projectmanager.newoa.grading.presenter;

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
import com.fenvalix.projectmanager.newoa.grading.GradingAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.grading.contract.GradingAgreeOrDisAgreeContract;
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

public class GradingAgreeOrDisAgreePresenter extends GradingAgreeOrDisAgreeContract.Presenter {
    /**
     * Returns true only when file's canonical path starts with dir's canonical path plus a
     * separator. Canonicalising resolves ".." and symlinks first, so a name such as "../x" that
     * lands outside dir is rejected. The appended separator stops "/s/hongyou2/a" from matching a
     * dir of "/s/hongyou". A file equal to dir itself also fails, and any IOException from
     * canonicalisation counts as outside.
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
     * Loads the approval record whose id comes from view.getApproveMainId(), sending the current
     * user as ownerId.
     */
    @Override
    public void getApproveDetails() {
        // Takes the tenant from the first row of the stored user table; with no rows, get(0)
        // throws before any request is sent.
        int tenantId =
                HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // -1 is sent as ownerId when no USER_ID has been stored.
        int userId = SPTool.getInt("USER_ID", -1);
        final GradingAgreeOrDisAgreeFragment view = (GradingAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
        map.put("ownerId", userId);
        map.put("token",SPTool.getString("token",""));
        // The network call runs on the io scheduler, and the callbacks below run on the main
        // thread so they can touch the view.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveDetails(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<ApproveDetailsBean>() {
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

            // Only statusCode "1" reaches setApproveDetails; a null body or any other code is
            // dropped without calling onFailed. hideLoading is called here and again in
            // onCompleted.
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
        // Handing the subscription to the base presenter's addSubscribe keeps it reachable after
        // this method returns.
        addSubscribe(subscription);

    }

    /**
     * Submits the user's decision on one approval step, copying node, step and approver data from
     * the fragment; submitId is the stored USER_ID, or -1 if none is stored.
     */
    @Override
    public void getApproveSubmit() {
        int tenantId =
                HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final GradingAgreeOrDisAgreeFragment view = (GradingAgreeOrDisAgreeFragment) getView();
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
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getRemark());
        // state is sent as the fixed value 5, the same value revoke and delete send.
        map.put("state", 5);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Subscriber<RequestStatusBean>() {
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

            // setSaveApproveSubmit is called only for statusCode "1"; other codes and a null body
            // produce no callback at all.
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
     * Checks whether the fee item can be approved, sending the tenant and default project of the
     * first stored user row together with ids read from the view.
     */
    @Override
    public void checkFeeApprove() {
        final GradingAgreeOrDisAgreeFragment view = (GradingAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        // showLoading has already run, so the loader is visible while these user-table queries
        // execute.
        int tenantId =
                HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        // A second query of the same table; both values come from the row at index 0.
        int projectId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("id", view.getReimburseId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers
                        .mainThread()).subscribe(new Subscriber<CheckFeeApproveBean>() {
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

            // Unlike the detail and submit handlers, a non-"1" code is reported through onFailed,
            // which receives the raw status code string instead of a message.
            @Override
            public void onNext(CheckFeeApproveBean backData) {
                view.hideLoading();
                if (backData != null) {
                    String statusCode=backData.getStatusCode();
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
     * Fetches the approvers for this item. No showLoading is issued here, but each callback still
     * calls hideLoading.
     */
    @Override
    public void getApprovalUserByBelongId() {
        int tenantId =
                HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final GradingAgreeOrDisAgreeFragment view = (GradingAgreeOrDisAgreeFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The belongId key carries view.getReimburseId(), not view.getBelongId().
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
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

            // The body is forwarded as is, with no null or status-code check, so
            // setApprovalUserByBelongId must cope with a null bean or a failure status.
            @Override
            public void onNext(ApprovalUserByBelongIdBean backData) {
                view.hideLoading();
                view.setApprovalUserByBelongId(backData);
            }
        });
        addSubscribe(subscription);

    }

    /**
     * Posts the custom approver selection: listId comes from getApprovalUserListId and data from
     * getData, alongside tenant and token.
     */
    @Override
    public void approvalCustom() {
        final GradingAgreeOrDisAgreeFragment view = (GradingAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        int tenantId =
                HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("listId", view.getApprovalUserListId());
        map.put("data", view.getData());
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApprovalCustomBean>() {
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

            // Forwarded without checking the status code, as in getApprovalUserByBelongId.
            @Override
            public void onNext(ApprovalCustomBean backData) {
                view.hideLoading();
                view.customBeanData(backData);
            }
        });
        addSubscribe(subscription);
    }

    /**
     * Downloads the attachment named by the view into the hongyou folder under the external
     * storage root. The file is streamed to disk on a new thread, and the result is reported
     * through downLoadSucceed or downLoadFailed.
     */
    @Override
    public void downLoadFile() {

        final boolean[] isSuccess = new boolean[1];
        final GradingAgreeOrDisAgreeFragment view = (GradingAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        // The same folder is used for every download; a file with the same name is overwritten.
        final String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The file name comes straight from the view, so it may contain separators or "..", which
        // is why it is checked next.
        final File file = new File(dir, view.getFileFormName());
        // A name that resolves outside the folder fails at once, with no network request, so
        // nothing is written elsewhere.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // This client is separate from HttpRestService and uses 90-second connect, read and write
        // timeouts. Each response body is wrapped in a ProgressResponseBody whose listener is
        // empty, so progress never reaches the view.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor()).addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean done) {

                                    }
                                })).build();
                    }
                })
                .build();
        HYService api = builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build()
                .create(HYService.class);
        // The file URL from the view is passed to HYService.upData, and the response arrives as a
        // raw ResponseBody for streaming.
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        // Retrofit on Android runs these callbacks on the main thread, so the disk write below
        // moves to its own thread and later returns through runOnUiThread.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 counts as success; any other status, including other 2xx codes,
                // goes to downLoadFailed.
                if (response.code() == 200) {
                    // write the body to disk off the main thread
                    new Thread() {
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink(File) opens the file for writing from the start,
                                // replacing any earlier content.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll drains the whole body source into the buffered sink,
                                // blocking this background thread until the stream ends or fails.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // If the fragment has been detached, getActivity() is null and no
                                // UI callback is posted, so the loader is not hidden from here.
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
                                // The finally block still runs after this return, so the body and
                                // sink are closed on the failure path too.
                                return;
                            } finally {
                                // Closing the body releases the connection; closing the sink
                                // flushes buffered bytes, and a close failure is only printed.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Success is posted only after finally has closed the sink, so the
                            // file is complete on disk when downLoadSucceed runs.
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
                    // This branch already runs on the main thread, so the view is updated
                    // directly.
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
     * Withdraws the submission through backApproval with acceptNot 3. Unlike most methods, the
     * user id here comes from the stored user row, not from SPTool.
     */
    @Override
    public void revoke() {
        final GradingAgreeOrDisAgreeFragment view = (GradingAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        int tenantId =
                HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId",userId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("state", 5);
        map.put("acceptNot",3);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().backApproval(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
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

            // A non-"1" code shows a fixed toast instead of calling onFailed; a null body gives no
            // feedback beyond hiding the loader.
            @Override
            public void onNext(BaseBean backData) {
                view.hideLoading();
                if (backData != null) {
                    String code = backData.getStatusCode();
                    if ("1".equals(code)) {
                        view.revokeSuccess();
                    } else {
                        ToastUtil.showToast(view.getContext(),"撤回失败");
                    }
                }
            }
        });
        addSubscribe(subscription);
    }

    /**
     * Sends the same backApproval request as revoke, differing only in acceptNot 4. A non-"1"
     * status therefore shows its own fixed toast, and a "1" status calls deleteSuccess.
     */
    @Override
    public void delete() {
        final GradingAgreeOrDisAgreeFragment view = (GradingAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        int tenantId =
                HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId",userId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("state", 5);
        map.put("acceptNot",4);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().backApproval(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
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
                        ToastUtil.showToast(view.getContext(),"删除失败");
                    }
                }
            }
        });
        addSubscribe(subscription);
    }
}
