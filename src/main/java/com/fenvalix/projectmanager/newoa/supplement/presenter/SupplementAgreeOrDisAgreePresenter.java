/*
 * Presenter for the supplement approve/disagree fragment. Each action builds a parameter map from
 * the first locally stored user row, the saved preferences and the fragment's getters. It sends
 * that map through the shared Retrofit service as an RxJava call that runs on the io scheduler and
 * reports on the main thread, then passes the result back to the fragment. The network actions
 * show a loading state, and each of their subscriber callbacks hides it again. Those subscriptions
 * are handed to the inherited addSubscribe. downLoadFile instead builds its own OkHttp client,
 * writes the response body to external storage on a worker thread, and posts the outcome to the UI
 * through the fragment's activity.
 */
package com.fenvalix.projectmanager.newoa.supplement.presenter;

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
import com.fenvalix.projectmanager.newoa.supplement.SupplementAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.supplement.contract.SupplementAgreeOrDisAgreeContract;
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
 * Every method casts getView() to SupplementAgreeOrDisAgreeFragment, so the presenter only works
 * while that fragment is the attached view; any other view type throws ClassCastException at the
 * cast.
 */
public class SupplementAgreeOrDisAgreePresenter extends SupplementAgreeOrDisAgreeContract.Presenter {

    /**
     * 查看审批基本情况
     */
    @Override
    public void getApproveDetails() {
        // The tenant id comes from the first row of the local user table. If that table is empty,
        // get(0) throws IndexOutOfBoundsException before any request is built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // If no USER_ID was saved, -1 is sent as ownerId rather than the call being skipped.
        int userId = SPTool.getInt("USER_ID", -1);
        SupplementAgreeOrDisAgreeFragment view = (SupplementAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
        map.put("ownerId", userId);
        map.put("token", SPTool.getString("token", ""));
        // The request runs on the io scheduler and its callbacks are observed on the main thread,
        // so the subscriber can call view methods directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveDetails(map)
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

                    @Override
                    public void onNext(ApproveDetailsBean backData) {
                        // The payload is shown only when the status code is exactly "1". A null
                        // body or any other code just hides the loader and shows nothing.
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setApproveDetails(backData);
                            }
                        }
                    }
                });
        // The subscription is registered with the inherited addSubscribe, as in every Rx call in
        // this class.
        addSubscribe(subscription);
    }

    @Override
    public void getApproveSubmit() {
        // This request also needs a non-empty user table, for the same get(0) tenant lookup.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        SupplementAgreeOrDisAgreeFragment view = (SupplementAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());//费用ID
        map.put("reimburseId", view.getReimburseId());//审批ID
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // submitId is the saved USER_ID and falls back to -1, while the tenant comes from the
        // database row. The two sources are read independently.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());//总人数
        map.put("remark", view.getRemark());
        // state is always 5 for this submit. The remaining fields are copied unchanged from the
        // fragment's getters.
        map.put("state", 5);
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
                            // Only status "1" reaches setSaveApproveSubmit. Other codes produce no
                            // callback to the view.
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkFeeApprove() {
        SupplementAgreeOrDisAgreeFragment view = (SupplementAgreeOrDisAgreeFragment) getView();
        // Loading is shown before the user table is read here, unlike getApproveDetails, which
        // reads the tenant first.
        view.showLoading();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // projectId is the first user row's default project. The table is queried a second time
        // for it instead of reusing the first query's row.
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());//费用Id
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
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
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            // This handler differs from the others: a non-"1" status is passed raw
                            // to onFailed, so the view receives the status code string itself. A
                            // null body is still ignored.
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

    @Override
    public void getApprovalUserByBelongId() {
        // No showLoading is called in this method, yet every callback calls hideLoading.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        SupplementAgreeOrDisAgreeFragment view = (SupplementAgreeOrDisAgreeFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The belongId key carries view.getReimburseId(), not view.getBelongId() as used by the
        // other requests.
        map.put("belongId", view.getReimburseId());//审批单ID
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
                        // The bean is handed to the view without a null or status-code check, so
                        // the view must handle both.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 查看审批自定义信息
     */
    @Override
    public void approvalCustom() {
        SupplementAgreeOrDisAgreeFragment view = (SupplementAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // listId is taken from getApprovalUserListId rather than getListId, which the submit
        // request uses.
        map.put("listId", view.getApprovalUserListId());//审批人名称ID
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
                        // Like getApprovalUserByBelongId, the result is passed through unchecked,
                        // whatever its status code.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 准备下载文件
     */
    public void downLoadFile() {
        // A one-element array lets the anonymous worker thread assign the flag, since captured
        // locals must be effectively final.
        final boolean[] isSuccess = new boolean[1];
        final SupplementAgreeOrDisAgreeFragment view = (SupplementAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        //存储路径
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        // If the directory cannot be created, the mkdirs result is not checked. The problem only
        // shows up when the sink opens the file, which takes the catch path.
        final File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        String fileFormName = view.getFileFormName();
        // The file name comes from the view, so it is joined to the directory and then checked to
        // be inside it.
        final File file = new File(dir, fileFormName);
        // The check runs before any network work. With dir "<storage>/hongyou/", a name of "a.pdf"
        // passes, while "../a.pdf" resolves to "<storage>/a.pdf" and fails, reporting
        // downLoadFailed immediately.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // The base URL is the saved "URL" preference, or HYConstant.BASE_URL when none is stored.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

        // A dedicated client gives the download 90-second connect, read and write timeouts.
        // Interceptors run in order: logging first, then the body wrapper below.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Each response body is wrapped in a ProgressResponseBody whose listener
                        // does nothing, so progress is not reported to the view.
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
        Retrofit retrofit = builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build();
        HYService api = retrofit.create(HYService.class);
        // The file URL from the view is passed to upData. The resulting Call is enqueued
        // asynchronously, and Retrofit on Android delivers its callbacks on the main thread by
        // default.
        final Call<ResponseBody> call = api.upData(view.getFileFormUrl());

        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only a 200 status starts the write; any other status reports a failed
                // download.
                if (response.code() == 200) {
                    // Writing the body is blocking I/O, so it runs on a new thread instead of the
                    // callback's main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink opens the file for writing, replacing earlier content.
                                // writeAll then drains the response source until it is exhausted.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                file.delete();
                                // A null activity means the fragment is detached. The thread then
                                // returns without touching the view, so the loader is not hidden.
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
                                // The partial file is deleted. Returning here skips posting
                                // success to the UI. The finally block still closes the sink first.
                                return;
                            } finally {
                                // The sink is closed on both the success and failure paths. A
                                // close failure is only logged and does not change the reported
                                // outcome.
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Success is reported only after the finally block has closed the
                            // sink, and it is posted via runOnUiThread because this worker thread
                            // must not touch views.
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
                    // Any status other than 200 is reported as a failure without reading the body.
                    // This branch already runs on the main thread.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Connection errors and timeouts arrive here and produce the same failure report
                // as a non-200 status.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before comparing. Appending the
     * separator stops a sibling such as "<storage>/hongyou2/x" from matching the
     * "<storage>/hongyou" prefix. If either path cannot be resolved, the file is treated as
     * outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void revoke() {
        // view is final so the anonymous subscriber can use it. Here the userId comes from the
        // user table row, not from the USER_ID preference used elsewhere.
        final SupplementAgreeOrDisAgreeFragment view = (SupplementAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("belongId", view.getBelongId());//费用Id
        map.put("reimburseId", view.getReimburseId());
        map.put("state", 5);
        // revoke and delete post to the same backApproval endpoint with state 5. They differ only
        // in acceptNot, which is 3 here and 4 in delete.
        map.put("acceptNot", 3);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().backApproval(map)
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
                                // A non-"1" status shows a fixed toast instead of calling
                                // onFailed. A null body shows nothing.
                                ToastUtil.showToast(view.getContext(), "撤回失败");
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void delete() {
        final SupplementAgreeOrDisAgreeFragment view = (SupplementAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Like revoke, this reads both tenant and user id from the first user row, so the user
        // table must not be empty.
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("belongId", view.getBelongId());//费用Id
        map.put("reimburseId", view.getReimburseId());
        map.put("state", 5);
        map.put("acceptNot", 4);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().backApproval(map)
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
                            // Only status "1" reaches deleteSuccess. Any other code shows a fixed
                            // toast, and a null body is ignored.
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
