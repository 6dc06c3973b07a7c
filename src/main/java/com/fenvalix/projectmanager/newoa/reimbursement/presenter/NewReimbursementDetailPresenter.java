/*
 * Presenter for a reimbursement detail screen that turns the fragment's state into server requests
 * and passes the replies back to it. Each request method reads ids from the fragment, from the
 * locally stored user record and from saved preferences such as the token. It then builds a
 * parameter map, sends one request over RxJava (network on the io scheduler, callbacks on the
 * Android main thread) and registers the subscription with addSubscribe. The file download is the
 * exception: it builds its own Retrofit client, copies the body to external storage on a separate
 * thread and posts the result back through the fragment's activity. Where a status code is
 * checked, only "1" counts as success.
 */
package com.fenvalix.projectmanager.newoa.reimbursement.presenter;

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
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.NewReimbursementDetailsBean;
import com.fenvalix.projectmanager.newoa.reimbursement.NewReimbursementDetailFragment;
import com.fenvalix.projectmanager.newoa.reimbursement.contract.NewReimbursementDetailContruct;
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

import www.hy.com.User;

/**
 * Every method casts getView() to NewReimbursementDetailFragment, so this presenter must be
 * attached to that concrete fragment type or the cast throws ClassCastException.
 */
public class NewReimbursementDetailPresenter extends NewReimbursementDetailContruct.Presenter {

    @Override
    public void getReimbursementDetail() {
        final NewReimbursementDetailFragment view = (NewReimbursementDetailFragment) getView();
        // Tenant and user ids come from the single stored user row via unique(), queried twice.
        // Other methods read the first row of list() instead.
        Integer tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId();
        Integer userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getClickedItemId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        // When no token has been saved, the request still goes out with an empty token string.
        map.put("token", SPTool.getString("token", ""));
        // Work is subscribed on the io scheduler and observed on the main thread, so each view
        // call in the subscriber runs on the UI thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNewReimbursementDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewReimbursementDetailsBean>() {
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
                    public void onNext(NewReimbursementDetailsBean backData) {
                        // hideLoading runs here and again in onCompleted, so a successful request
                        // calls it twice.
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status "1" reaches the view. Any other code, or a null body,
                            // ends silently with the loading indicator already hidden.
                            if ("1".equals(code)) {
                                view.reimbursementDetailArrived(backData);
                            }

                        }
                    }
                });
        // The subscription is handed to the base presenter through addSubscribe rather than kept
        // in a field.
        addSubscribe(subscription);

    }

    @Override
    public void getExamers() {
        final NewReimbursementDetailFragment view = (NewReimbursementDetailFragment) getView();
        view.showLoading();
        // list().get(0) takes the first stored user and throws IndexOutOfBoundsException if the
        // user table is empty.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId is the fixed value 69 here, as in submit, revoke and delete.
        // getApprovalUserByBelongId sends the detail id under the same key.
        map.put("belongId", 69);
        map.put("projectId", projectId);
        // This user id comes from preferences under "USER_ID", with -1 when it is missing, not
        // from the user table.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("id", view.getDetailId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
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
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            // On a code other than "1", the raw status code string itself becomes
                            // the failure message passed to onFailed. A null body produces no
                            // callback.
                            if ("1".equals(statusCode)) {
                                view.setFeeExamers(backData);
                            } else {
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void submit() {
        final NewReimbursementDetailFragment view = (NewReimbursementDetailFragment) getView();
        // One user row is fetched and reused for every field, unlike the other methods, which
        // query again for each value.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", user.getTenantId());
        map.put("belongId", 69);
        // reimburseId is added only when present, so a null id leaves the key out of the map
        // entirely rather than mapping it to null.
        if (view.getReimburseId() != null) {
            map.put("reimburseId", view.getReimburseId());
        }
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getSubmitType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", view.getSubmitId());
        map.put("userIds", view.getUserIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getAdvice());
        // state is the fixed value 4, the same constant that revoke and delete send.
        map.put("state", 4);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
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
                        view.onFailed("");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean data) {
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data != null) {
                            // Any non-null response is forwarded without checking its status code.
                            // Callers of submitSucceed must inspect the result themselves.
                            view.submitSucceed(data);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final NewReimbursementDetailFragment view = (NewReimbursementDetailFragment) getView();
        // The user id is read from preferences, with -1 as the default, while the tenant id comes
        // from the first stored user row.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The detail id is sent as belongId here, whereas the other requests use the fixed 69.
        map.put("belongId", view.getDetailId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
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
                        // No loading indicator was shown by this method, yet it is hidden here.
                        // backData is forwarded even when null, with no status check.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        final NewReimbursementDetailFragment view = (NewReimbursementDetailFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // Both the list id and the data payload are taken straight from the fragment. This method
        // does not validate either.
        map.put("listId", view.getApprovalUserListId());
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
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
                        // The response goes to customBeanData unchecked, including a null body or
                        // a non-"1" status.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void downLoadFile() {
        // A one-element array lets the anonymous download thread assign a result from inside its
        // run method, since captured locals must be final.
        final boolean[] isSuccess = new boolean[1];
        final NewReimbursementDetailFragment view = (NewReimbursementDetailFragment) getView();
        view.showLoading();
        // Files land in a "hongyou" folder at the root of external storage, which is created on
        // first use.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        // The mkdirs result is not checked. If creation fails, opening the sink later throws and
        // the catch branch reports downLoadFailed.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir, view.getFileFormName());
        // Names that resolve outside the folder are rejected before any network call. For example,
        // "../x.pdf" canonicalises to the storage root, fails isInsideDir, and the fragment gets
        // downLoadFailed at once.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        // The base URL comes from the "URL" preference, falling back to HYConstant.BASE_URL. The
        // same lookup is applied again when the client is attached below.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // This client is separate from HttpRestService's, with 90-second connect, read and write
        // timeouts suited to large files.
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
                                })).build();
                    }
                })
                .build();
        builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        HYService api = builder.build().create(HYService.class);
        // The file URL from the fragment is passed to upData. Retrofit resolves it against the
        // base URL above.
        Call<okhttp3.ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        // enqueue runs the call asynchronously, and Retrofit on Android delivers onResponse and
        // onFailure on the main thread, so the else branch can touch the view directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only an exact 200 starts the copy. Codes such as 404 or 500 go straight to
                // downLoadFailed.
                if (response.code() == 200) {
                    // The body is copied on a new thread because writing the stream to disk is
                    // blocking I/O, which must not run on the main-thread callback.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink(File) opens a FileOutputStream, so an existing file
                                // with the same name is overwritten. writeAll then drains the
                                // whole response source into it.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                final Activity activity = view.getActivity();
                                // If the fragment is no longer attached, getActivity() returns
                                // null and the thread exits without touching the view.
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
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Reached only when writing finished without an exception and the sink
                            // is closed, so the file is complete by the time downLoadSucceed
                            // fires.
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
                    // Non-200 responses are reported on the same main-thread callback, without
                    // reading the body.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Compares canonical paths, which resolves ".." segments and symlinks. The separator is
     * appended so that a sibling folder sharing the prefix does not pass: with dir
     * "/sdcard/hongyou", the prefix is "/sdcard/hongyou/" and "/sdcard/hongyou2/a" is rejected. If
     * canonicalisation throws, the file is treated as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void revoke() {
        final NewReimbursementDetailFragment view = (NewReimbursementDetailFragment) getView();
        view.showLoading();
        // Both ids come from the first stored user row, which throws if the table is empty.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("belongId", 69);
        if (view.getReimburseId() != null) {
            map.put("reimburseId", view.getReimburseId());
        }
        map.put("state", 4);
        // acceptNot 3 is the only field that differs from delete, which sends 4 to the same
        // backApproval endpoint with an otherwise identical map.
        map.put("acceptNot", 3);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().backApproval(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseBean>() {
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
                            // On a non-"1" status, a fixed toast message is shown instead of
                            // onFailed. A null body shows nothing.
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

    @Override
    public void delete() {
        final NewReimbursementDetailFragment view = (NewReimbursementDetailFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("belongId", 69);
        if (view.getReimburseId() != null) {
            map.put("reimburseId", view.getReimburseId());
        }
        map.put("state", 4);
        // acceptNot 4 distinguishes this request from revoke's 3. Everything else in the map
        // matches revoke.
        map.put("acceptNot", 4);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().backApproval(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseBean>() {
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
                            // A non-"1" status shows a fixed toast message rather than calling
                            // onFailed. deleteSuccess runs only on "1".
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
