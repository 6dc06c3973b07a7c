/*
 * Drives the approval screen of a reimbursement declaration: it loads the approval details,
 * submits a decision, checks the fee approval, fetches approvers, sends custom approval data,
 * downloads an attached file, and revokes or deletes the request. Most methods follow one pattern.
 * They read the tenant id from the first locally stored User row, collect the request fields from
 * the fragment and call the shared Retrofit service as an RxJava stream on the io scheduler. The
 * result is observed on the main thread, pushed back through fragment methods, and the
 * subscription is handed to addSubscribe. The download instead builds its own OkHttp client and
 * writes the file on a separate thread.
 */
package com.fenvalix.projectmanager.newoa.declare.presenter;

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
import com.fenvalix.projectmanager.newoa.declare.DeclareAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.declare.contract.DeclareAgreeOrDisAgreeContract;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.HYConstant;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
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
 * getView() and addSubscribe() come from the contract's Presenter base class. Every method here
 * casts the view to DeclareAgreeOrDisAgreeFragment, so attaching any other view type makes the
 * cast throw ClassCastException.
 */
public class DeclareAgreeOrDisAgreePresenter extends DeclareAgreeOrDisAgreeContract.Presenter {

    @Override
    public void getApproveDetails() {
        // The tenant id comes from the first User row in the local DAO table. If that table is
        // empty, get(0) throws IndexOutOfBoundsException, so no request is sent.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int defaultTenantId = list.get(0).getTenantId();
        // The owner is the saved USER_ID preference, or -1 when none was stored. The value is sent
        // as-is.
        final int ownerId = SPTool.getInt("USER_ID", -1);
        DeclareAgreeOrDisAgreeFragment view = (DeclareAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The key "id" carries the main approval id that the fragment holds.
        map.put("id", view.getApproveMainId());
        map.put("tenantId", defaultTenantId);
        map.put("ownerId", ownerId);
        // The saved token is sent, or an empty string when none is stored. The key is present
        // either way.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the HTTP call off the main thread. observeOn(mainThread) lets the
        // callbacks touch the fragment's views directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        // In RxJava 1 a stream ends with exactly one of onCompleted or onError, so
                        // both hide the loading indicator. After a successful onNext, hideLoading
                        // therefore runs twice.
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
                        view.hideLoading();
                        // Only statusCode "1" reaches setApproveDetails. A null bean or any other
                        // code changes nothing on screen beyond hiding the loading indicator, and
                        // no message is shown.
                        if (null != backData) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setApproveDetails(backData);
                            }
                        }
                    }
                });
        // The subscription is passed to the base class through addSubscribe.
        addSubscribe(subscription);
    }

    @Override
    public void getApproveSubmit() {
        // This uses the same first-User-row tenant lookup, done before showLoading.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int defaultTenantId = list.get(0).getTenantId();
        DeclareAgreeOrDisAgreeFragment view = (DeclareAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", defaultTenantId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // The submitter is the saved USER_ID preference, falling back to -1.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        // The list of selected approvers is supplied by the fragment's approveIds().
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getRemark());
        // state is fixed at 5 for this submission. revoke and delete send the same value.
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
                        if (null != backData) {
                            String code = backData.getStatusCode();
                            // As with the details call, a non-"1" code is dropped without
                            // notifying the view.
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
        DeclareAgreeOrDisAgreeFragment view = (DeclareAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int defaultTenantId = list.get(0).getTenantId();
        // The project id is read from the same first User row as the tenant id.
        int defaultProjectId = list.get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", defaultTenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", defaultProjectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        // The key "id" carries the reimburse id, while "belongId" carries the belong id.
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
                        if (null != backData) {
                            String statusCode = backData.getStatusCode();
                            // Unlike the details and submit calls, a non-"1" code is reported. The
                            // raw status code string becomes the failure message, so a response
                            // with statusCode "0" shows "0".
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
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int defaultTenantId = list.get(0).getTenantId();
        DeclareAgreeOrDisAgreeFragment view = (DeclareAgreeOrDisAgreeFragment) getView();
        // The user id here comes from the USER_ID preference, with -1 when absent.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", defaultTenantId);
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
                        // No null or status-code check is made here. Whatever bean the service
                        // emits goes straight to setApprovalUserByBelongId, which must cope with
                        // any status.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        DeclareAgreeOrDisAgreeFragment view = (DeclareAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int defaultTenantId = list.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", defaultTenantId);
        // The list id comes from getApprovalUserListId() and the payload from getData(). Both are
        // taken as the fragment supplies them.
        map.put("listId", view.getApprovalUserListId());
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
                        // The bean is forwarded without checking its status code, as in
                        // getApprovalUserByBelongId.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void downLoadFile() {
        final boolean[] isSuccess = new boolean[1];
        // The view is declared final so the Retrofit callback and the writer thread can both reach
        // it.
        final DeclareAgreeOrDisAgreeFragment view = (DeclareAgreeOrDisAgreeFragment) getView();
        view.showLoading();

        //创建目录
        final String path = Environment.getExternalStorageDirectory() + "/hongyou/";
        // The download folder is "hongyou" at the root of external storage. It is created on
        // demand and reused if it already exists.
        File fileParent = new File(path);
        if (!fileParent.exists()) {
            fileParent.mkdirs();
        }
        //创建文件
        final File file = new File(path, view.getFileFormName());
        // Names that resolve outside the folder are refused before any network call. For example,
        // "../a.pdf" canonicalises to the storage root and fails the prefix test, so the view
        // hides loading and reports a failed download.
        if (!isInsideFolder(fileParent, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // The base URL is the stored "URL" preference, falling back to HYConstant.BASE_URL.
        Retrofit.Builder retr = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

        // A separate client with 90-second connect, read and write timeouts is built for each
        // download instead of reusing the shared service.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    // Each response body is wrapped in ProgressResponseBody. Its listener body is
                    // empty, so progress updates have no visible effect.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        //拦截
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
        // A Retrofit instance is built on the client above, and its HYService proxy is used only
        // for this download.
        final HYService api = retr.client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build()
                .create(HYService.class);
        //获取接口返回体
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        // enqueue runs the request asynchronously. On Android, Retrofit delivers these callbacks
        // on the main thread, which is why the non-200 and failure branches call the view
        // directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 is treated as success. Every other status, including other 2xx
                // codes, goes to downLoadFailed without touching the file.
                if (response.code() == 200) {
                    // Copying the body to disk is blocking I/O, so it runs on a new thread rather
                    // than inside the main-thread callback.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink bufferedSink = null;
                            Log.i("response", "2");

                            try {
                                Log.i("response", "3");
                                //创建文件写入流
                                bufferedSink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                //写入到文件
                                bufferedSink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                final Activity activity = view.getActivity();
                                // A detached fragment returns null from getActivity(). In that
                                // case no UI update is posted and the thread simply ends.
                                if (activity == null) {
                                    return;
                                }
                                // View methods must run on the main thread, so the failure report
                                // is posted with runOnUiThread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.hideLoading();
                                        view.downLoadFailed();
                                    }
                                });
                                return;
                            } finally {
                                // The response body is closed on both the success and failure
                                // paths. An IOException while closing the sink is only printed and
                                // does not change the outcome.
                                response.body().close();
                                if (bufferedSink != null) {
                                    try {
                                        bufferedSink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            //回传主线程
                            final Activity activity = view.getActivity();
                            if (activity == null) {
                                return;
                            }
                            // Success is reported on the main thread via runOnUiThread, mirroring
                            // the failure path.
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
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers transport problems such as timeouts or no connection. No file
                // is created in this case.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Both paths are canonicalised, which resolves "." and ".." segments. A separator is appended
     * to the folder path so that a sibling such as "/x/hongyou2/f" does not pass a prefix test
     * against "/x/hongyou". If either path cannot be resolved, the IOException yields false and
     * the file is refused.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * revoke and delete post to the same backApproval endpoint with identical fields except
     * acceptNot: 3 here and 4 in delete.
     */
    @Override
    public void revoke() {
        DeclareAgreeOrDisAgreeFragment view = (DeclareAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int defaultTenantId = list.get(0).getTenantId();
        // Unlike submit and the fee check, the user id here comes from the User row rather than
        // the USER_ID preference.
        int userId = list.get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", defaultTenantId);
        map.put("userId", userId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("state", 5);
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
                    public void onNext(BaseBean baseBean) {
                        view.hideLoading();
                        if (null != baseBean) {
                            String code = baseBean.getStatusCode();
                            // Status "1" calls revokeSuccess. Any other code shows the toast
                            // "撤回失败" ("revoke failed"). A null bean shows nothing.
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
        DeclareAgreeOrDisAgreeFragment view = (DeclareAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int defaultTenantId = list.get(0).getTenantId();
        // As in revoke, the user id is taken from the first User row.
        int userId = list.get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", defaultTenantId);
        map.put("userId", userId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("state", 5);
        // acceptNot is 4 here, which is the only field that differs from the revoke request.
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
                    public void onNext(BaseBean baseBean) {
                        view.hideLoading();
                        if (null != baseBean) {
                            String code = baseBean.getStatusCode();
                            // Status "1" calls deleteSuccess. Any other code shows the toast
                            // "删除失败" ("delete failed"), and a null bean is ignored.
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
