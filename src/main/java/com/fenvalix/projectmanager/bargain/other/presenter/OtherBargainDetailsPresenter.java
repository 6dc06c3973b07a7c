/*
 * Drives a contract details screen. Each public method reads the tenant (and sometimes the
 * department) from the first user row in the local database, along with the saved token and user
 * id. It adds values taken from the attached OtherBargainDetailsFragment and sends one request
 * through the shared Retrofit service. Requests run on the io scheduler and report on the main
 * thread, where the subscriber hides the loading indicator and hands the result to a matching view
 * method, or passes the error message to onFailed. Each subscription goes to addSubscribe so the
 * base presenter holds it. downLoadFile instead builds its own OkHttp client, streams the body to
 * a file under the hongyou folder of external storage on a worker thread, and reports back on the
 * UI thread.
 */
package com.fenvalix.projectmanager.bargain.other.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.other.OtherBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.other.presenter.contract.OtherBargainDetailsContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainColumnBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;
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
 * Every method casts getView() to OtherBargainDetailsFragment, so this presenter must only be
 * attached to that fragment; any other view type throws ClassCastException on the first call.
 */
public class OtherBargainDetailsPresenter extends OtherBargainDetailsContract.Presenter {
    /**
     * Deletes the item whose id the view reports. No loading indicator is shown first, yet every
     * path calls hideLoading, so the view must cope with hiding an indicator that is not visible.
     */
    @Override
    public void sendDeleteRequest() {
        final OtherBargainDetailsFragment view = (OtherBargainDetailsFragment) getView();
        // list().get(0) needs at least one stored user row; with an empty user table it throws
        // IndexOutOfBoundsException before any request is built, and the same holds in every
        // method below.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getItemId());
        // A missing token is sent as an empty string rather than left out, so the server decides
        // how to answer an unauthenticated call.
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().
                deleteMaterial(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BackData>() {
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
                        // On success hideLoading runs here and again in onCompleted, so it is
                        // called twice per successful request; a null body only hides the
                        // indicator and the view gets no delete result.
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            view.deleteResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Fetches column data for the current contract and project, with type fixed to "M", and hands
     * a non-null result to setDetails. It runs independently of getDetailsData, so the two answers
     * can reach the view in either order.
     */
    @Override
    public void getDetails() {
        final OtherBargainDetailsFragment view = (OtherBargainDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getItemId());
        map.put("type", "M");
        map.put("projectId", view.getProjecrId());
        // tenantId goes out as a string here and in getDetailsData, but as an int in
        // sendDeleteRequest, checkApprove and the approval methods.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().
                getMaterialBargainColumn(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MaterialBargainColumnBean>() {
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
                    public void onNext(MaterialBargainColumnBean materialBargainColumnBean) {
                        view.hideLoading();
                        if (materialBargainColumnBean != null) {
                            view.setDetails(materialBargainColumnBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Loads the full record of this contract with contractType 2 and functionId 0, scoped to the
     * caller's owner id and department, and passes a non-null body to setDetailsData.
     */
    @Override
    public void getDetailsData() {
        final OtherBargainDetailsFragment view = (OtherBargainDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // When no user id was saved, ownerId falls back to -1 and the request is still sent with
        // that value.
        int ownerId = SPTool.getInt("USER_ID", -1);
        // The department comes from the same first user row that supplied tenantId, read again
        // through a second query.
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("contractType", 2);
        map.put("id", view.getItemId());
        map.put("functionId", 0);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().
                getMaterialBargainDetails(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MaterialBargainDetailsOneBean>() {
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
                            view.setDetailsData(materialBargainDetailsOneBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Asks the server whether the current user can act on this record, using the project, defined
     * id, reimburse id and acceptNot value the view holds. The CheckFeeApproveBean goes to
     * setCheckApprove without a null check.
     */
    @Override
    public void checkApprove() {
        final OtherBargainDetailsFragment view = (OtherBargainDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // getDefaultProjectId() is unboxed with intValue(), so a user row without a default
        // project throws NullPointerException here, after showLoading has already run, leaving the
        // indicator shown.
        int belongId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId().intValue();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", 74);
        map.put("projectId", view.getProjecrId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("id", view.getReimburseId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().
                getNormalCheckApprove(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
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
                        view.setCheckApprove(backData);
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Submits one approval step built from the view's back id, list id, node, step, max step,
     * chosen user ids, approval number and remark. submitId is the saved user id, or -1 if none
     * was saved.
     */
    @Override
    public void getApproveSubmit() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final OtherBargainDetailsFragment view = (OtherBargainDetailsFragment) getView();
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
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.getUserIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getRemark());
        map.put("state", 10);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().
                sendNormalApprove(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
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
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        // Only a status code of "1" counts as success. Any other code, such as
                        // "0", or a null body just hides the indicator, and the view receives
                        // neither submitSucceed nor onFailed.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.submitSucceed(backData);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Looks up the approvers for the record, sending the view's reimburse id as belongId. No
     * loading is shown first, and the reply goes to setApprovalUserByBelongId without a null
     * check.
     */
    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final OtherBargainDetailsFragment view = (OtherBargainDetailsFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().
                getApprovalUserByBelongId(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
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
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Sends the view's approval user list id and its data value for a custom approval. The
     * ApprovalCustomBean reply goes to customBeanData without a null check.
     */
    @Override
    public void approvalCustom() {
        final OtherBargainDetailsFragment view = (OtherBargainDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("listId", view.getApprovalUserListId());
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().
                getApprovalCustom(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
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
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Downloads url relative to the saved base URL and writes it to a file called name in the
     * hongyou folder. Because it builds its own client instead of using the shared service, the 90
     * second timeouts and the interceptors below apply only to this call.
     */
    @Override
    public void downLoadFile(final String name, String url) {
        // A one-element array lets the worker thread and the UI Runnable share the result flag,
        // since anonymous classes can only capture effectively final locals.
        final boolean[] isSuccess = new boolean[1];
        final OtherBargainDetailsFragment view = (OtherBargainDetailsFragment) getView();
        view.showLoading();
        // If this folder cannot be created, opening the sink later throws, and the view is told
        // downLoadFailed.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        //检测是否有这个文件夹，没有就创建
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir, name);
        // Names that resolve outside the folder are rejected before any network work. For example,
        // "../a.pdf" resolves to the parent of hongyou and ends the call with downLoadFailed.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        // The base URL comes from the saved "URL" preference, falling back to HYConstant.BASE_URL
        // when none is stored.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())//打印请求日志
                .addInterceptor(new Interceptor() {
                                    @Override
                                    public Response intercept(Chain chain) throws IOException {
                                        //拦截
                                        Response orginalResponse = chain.proceed(chain.request());
                                        return orginalResponse.newBuilder()
                                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                                    //这里自己实现ProgressListener
                                                    //在监听方法里可以对进度条等UI进行操作
                                                    @Override
                                                    public void onProgress(long progress, long total, boolean done) {
                                                      /*   *关于:这里是监听的监听进度
                                                     * @param progress 当前进度
                                                     * @param total 下载的总的大小
                                                     * @param done isDone
                                                      */
                                                    }
                                                }))
                                                .build();
                                    }
                                }
                ).build();
        Retrofit retrofit = builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build();

        HYService api = retrofit.create(HYService.class);
        // upData builds the call from the url argument, and enqueue runs it asynchronously, so
        // this method returns before any bytes arrive.
        Call<ResponseBody> call = api.upData(url);
        Log.i("response", name);
        Log.i("response", url);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(final Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {

                // Only exactly 200 counts: another success code such as 206 takes the else branch
                // and is reported as a failed download.
                if (response.code() == 200) {
                    // Retrofit delivers Android callbacks on the main thread, so the body is
                    // streamed to disk on a new thread to keep the UI from blocking during a large
                    // download.
                    new Thread() {
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll copies the whole body source into the file. Okio.sink
                                // opens the file for writing from the start, so an earlier file
                                // with the same name is replaced.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // On a write error, isSuccess stays false so the view is told below
                                // that the download failed. The finally block still closes the sink.
                            } finally {
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // If the fragment has been detached, getActivity() returns null and
                            // the thread ends without calling the view, so the loading indicator
                            // is left as it is.
                            final Activity activity = view.getActivity();
                            if (activity == null) {
                                return;
                            }
                            // View calls must happen on the UI thread, so the result is posted
                            // through the activity rather than made from this worker thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("response", "6");
                                    view.hideLoading();
                                    if (isSuccess[0]) {
                                        view.downLoadSucceed();
                                    } else {
                                        view.downLoadFailed();
                                    }
                                }
                            });
                        }
                    }.start();
                } else {
                    // This branch still runs on the main thread, so the view can be called
                    // directly.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Connection errors, such as a timeout after 90 seconds, end here and are reported
                // the same way as a non-200 response.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Compares canonical paths so ".." segments and symbolic links are resolved first. Appending
     * the separator stops a sibling folder from matching: "/x/hongyou2/a" does not start with
     * "/x/hongyou/". If either path cannot be resolved, the file counts as outside.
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
