/*
 * Presenter for the build-contract detail screen, which loads the contract, deletes it, runs its
 * approval steps and downloads attached files. Most methods read the tenant from the first row of
 * the local user table and the token from SPTool, then put request parameters in a map. They call
 * the Retrofit service on the IO scheduler and hand the result to the fragment on the main thread,
 * registering each Subscription through addSubscribe. File download is different: it builds its
 * own OkHttp client and enqueues a Retrofit call. It writes the body on a separate thread and
 * reports back through postResult on the activity's UI thread. getView() is cast to
 * BuildBargainDetailsFragment, so the presenter only works when attached to that fragment.
 */
package com.fenvalix.projectmanager.bargain.build.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.build.Bean.BuildDetailsBean;
import com.fenvalix.projectmanager.bargain.build.BuildBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.BuildDetailsContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.QualityColumnBean;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;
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
 * Every request method casts getView() to BuildBargainDetailsFragment, so attaching this presenter
 * to any other view throws ClassCastException on the first call.
 */
public class BuildDetailsPresenter extends BuildDetailsContract.Presenter {
    /**
     * Deletes the contract whose ID the fragment reports through getItemId. The BackData result
     * reaches deleteResponse only when it is non-null. Errors go to onFailed with the exception
     * message.
     */
    @Override
    public void sendDeleteRequest() {
        // Declared final so the anonymous Subscriber below can call back into the fragment.
        final BuildBargainDetailsFragment view = (BuildBargainDetailsFragment) getView();
        // The tenant ID read next comes from row 0 of the local user table, so an empty table
        // makes get(0) throw before any request is built.
        Subscription rxSubscription;
        //租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getItemId());
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets the callbacks touch the fragment's views directly.
        rxSubscription = HttpRestService.getInstance().getRetrofitService().deleteBuild(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData selectProjectNameData) {
                        // hideLoading is called here and again in onCompleted or onError, so the
                        // fragment's hideLoading must tolerate repeated calls.
                        view.hideLoading();
                        //数据不能为空
                        if (selectProjectNameData != null) {
                            view.deleteResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(rxSubscription);

    }

    /**
     * Fetches the column layout for this contract through getQualityColumn, using the item ID as
     * contractId and the fixed type "L". Unlike the other requests, tenantId is sent as a String
     * here: tenant 5 goes out as "5" rather than the integer 5.
     */
    @Override
    public void getDetails() {
        final BuildBargainDetailsFragment view = (BuildBargainDetailsFragment) getView();
        Subscription rxSubscription;
        //租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The loading indicator is shown before the request is built, and every terminal callback
        // hides it again.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getItemId());
        map.put("type", "L");
        map.put("projectId", view.getProjecrId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        rxSubscription = HttpRestService.getInstance().getRetrofitService().getQualityColumn(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityColumnBean>() {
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
                    public void onNext(QualityColumnBean selectProjectNameData) {
                        view.hideLoading();
                        //数据不能为空
                        if (selectProjectNameData != null) {
                            view.setDetails(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Loads the contract's own data from getBuildDetails. Only the item ID and token are sent, and
     * a non-null result goes to setDetailsData.
     */
    @Override
    public void getDetailsData() {
        final BuildBargainDetailsFragment view = (BuildBargainDetailsFragment) getView();
        Subscription rxSubscription;
        //租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        //部门ID
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("token", SPTool.getString("token", ""));
        rxSubscription = HttpRestService.getInstance().getRetrofitService().getBuildDetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BuildDetailsBean>() {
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
                    public void onNext(BuildDetailsBean detailsBean) {
                        view.hideLoading();
                        //数据不能为空
                        if (detailsBean != null) {
                            view.setDetailsData(detailsBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Asks the server whether the current user may approve this contract. The fixed belongId 73
     * identifies the approval category, and the fragment supplies the project, defined ID,
     * reimburse ID and acceptNot flag.
     */
    @Override
    public void checkApprove() {
        final BuildBargainDetailsFragment view = (BuildBargainDetailsFragment) getView();
        view.showLoading();
        Subscription rxSubscription;
        //租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        //默认项目ID
        int defaultProjectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", 73);
        map.put("projectId", view.getProjecrId());
        // SPTool returns -1 when no USER_ID is stored, and that -1 is sent to the server
        // unchanged.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("id", view.getReimburseId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        rxSubscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map).subscribeOn(Schedulers.io())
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
                        // The result is passed on without a null check, so setCheckApprove must
                        // accept null.
                        view.setCheckApprove(backData);
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Submits one approval step for this contract. The same fixed belongId 73 used by checkApprove
     * links it to that check, and the fixed state is 37. The step, maxStep, nodeId, listId and
     * chosen userIds all come from the fragment's current approval state, and submitId is the
     * stored USER_ID (-1 if absent).
     */
    @Override
    public void getApproveSubmit() {
        //租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final BuildBargainDetailsFragment view = (BuildBargainDetailsFragment) getView();
        view.showLoading();
        Subscription rxSubscription;
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 73);
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getSubmitType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.getUserIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getRemark());
        map.put("state", 37);
        map.put("token", SPTool.getString("token", ""));
        rxSubscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map).subscribeOn(Schedulers.io())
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
                        // Only a non-null response with business status code "1" reaches
                        // submitSucceed. Any other code just hides the loading indicator, with no
                        // error callback.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            //业务code
                            if ("1".equals(code)) {
                                view.submitSucceed(backData);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Looks up the approvers for this contract, sending the reimburse ID as belongId. This call
     * never shows the loading indicator itself, although its callbacks hide it.
     */
    @Override
    public void getApprovalUserByBelongId() {
        //租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final BuildBargainDetailsFragment view = (BuildBargainDetailsFragment) getView();
        Subscription rxSubscription;
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        rxSubscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map).subscribeOn(Schedulers.io())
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
                        // A null result is forwarded as-is to setApprovalUserByBelongId.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Sends the selected approver list ID and the fragment's data payload to getApprovalCustom and
     * forwards the result unchanged to customBeanData.
     */
    @Override
    public void approvalCustom() {
        final BuildBargainDetailsFragment view = (BuildBargainDetailsFragment) getView();
        view.showLoading();
        Subscription rxSubscription;
        //租户ID
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("listId", view.getApprovalUserListId());
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        rxSubscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map).subscribeOn(Schedulers.io())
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
        addSubscribe(rxSubscription);
    }

    /**
     * Downloads url into a file called name under the app folder on external storage. Success or
     * failure is reported through downLoadSucceed or downLoadFailed, and the loading indicator is
     * always hidden on the paths that reach the fragment.
     */
    @Override
    public void downLoadFile(final String name, String url) {
        /**
         * 下载文件、获取文件流并写入手机磁盘
         */
        final boolean[] isSuccess = new boolean[1];
        final BuildBargainDetailsFragment view = (BuildBargainDetailsFragment) getView();
        view.showLoading();
        // Files land in a "hongyou" folder at the root of external storage, which is created on
        // first use.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        final File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir, name);
        // Rejects names that resolve outside that folder before any network request. For example,
        // "../a.pdf" canonicalises to the storage root, so the check fails and the fragment is
        // told the download failed.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        //用Okhttp设置请求超时时间
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // A dedicated client with 90-second connect, read and write timeouts is used for
        // downloads. The second interceptor wraps every response body in ProgressResponseBody, but
        // its listener is empty, so no progress reaches the fragment.
        OkHttpClient client = new OkHttpClient.Builder().
                connectTimeout(90, TimeUnit.SECONDS).
                readTimeout(90, TimeUnit.SECONDS).
                writeTimeout(90, TimeUnit.SECONDS).
                addInterceptor(new LogsInterceptor())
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
                }).build();
        // The base URL is read from SPTool key "URL", falling back to HYConstant.BASE_URL. It is
        // set on the builder twice with the same value.
        HYService api = builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build().create(HYService.class);
        Call<ResponseBody> call = api.upData(url);
        Log.i("response", name);
        Log.i("response", url);
        // enqueue runs the request asynchronously. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, which is why the view is called directly in the failure
        // paths.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only an exact 200 is treated as success. For example, a 206 or 204 response
                // takes the else branch and is reported as a failed download.
                if (response.code() == 200) {
                    // The body is streamed from the network while it is written to disk. That work
                    // runs on a new thread so it stays off the main thread where onResponse is
                    // called.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink bufferedSink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink(file) truncates any existing file with the same name,
                                // so a repeated download overwrites the earlier copy.
                                bufferedSink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                bufferedSink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // The failure is reported before returning, and the finally block
                                // still runs afterwards, so the sink and body are closed on this
                                // path too.
                                postResult(view, false);
                                return;
                            } finally {
                                if (bufferedSink != null) {
                                    try {
                                        bufferedSink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Closing the response body after the sink releases the underlying
                                // connection whether the write succeeded or not.
                                response.body().close();
                            }
                            // Reached only when the write finished, because the catch block
                            // returns early.
                            postResult(view, true);
                        }
                    };
                    thread.start();
                } else {
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            // Network-level failures such as timeouts or no connection end here, on the main
            // thread.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Compares canonical paths so "..", "." and symbolic links are resolved first. The trailing
     * separator stops a sibling folder from matching by prefix: "/sd/hongyou2/a" does not start
     * with "/sd/hongyou/". Any IOException while resolving counts as outside.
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
     * Called from the download thread and hops to the UI thread through the fragment's activity.
     * If the fragment is detached and getActivity() returns null, the result is dropped, and the
     * loading indicator is not hidden.
     */
    private static void postResult(final BuildBargainDetailsFragment view, final boolean success) {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.hideLoading();
                if (success) {
                    view.downLoadSucceed();
                } else {
                    view.downLoadFailed();
                }
            }
        });
    }
}
