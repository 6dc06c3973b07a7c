/*
 * Drives the certificate approval screen. Most public methods read the tenant and other ids from
 * the first locally stored user row and from shared preferences, take the remaining request fields
 * from the fragment, and send one request through the shared Retrofit service. RxJava runs each
 * request on the io scheduler and delivers it on the Android main thread, where the subscriber
 * hides the loading indicator and hands the result to the fragment. Each Subscription is passed to
 * addSubscribe. Every method casts getView() to the fragment class, so the view must be that
 * fragment. downLoadFile instead builds its own OkHttp client and writes the body to external
 * storage on a worker thread.
 */
package com.fenvalix.projectmanager.newoa.certificate.presenter;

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
import com.fenvalix.projectmanager.newoa.certificate.CertificateAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.certificate.contract.CertificateAgreeOrDisAgreeContract;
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
 * Extends the contract's Presenter, which supplies getView and addSubscribe. It holds no fields of
 * its own, so all state lives in the fragment, the local user table and shared preferences.
 */
public class CertificateAgreeOrDisAgreePresenter extends CertificateAgreeOrDisAgreeContract.Presenter {


    @Override
    public void getApproveDetails() {
        // Reads every stored user and keeps only the first. With an empty table, get(0) throws
        // IndexOutOfBoundsException before any loading indicator is shown.
        List<User> users = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // USER_ID falls back to -1 when the preference was never written, and that -1 is then sent
        // as ownerId.
        int userId = SPTool.getInt("USER_ID", -1);
        final CertificateAgreeOrDisAgreeFragment view = (CertificateAgreeOrDisAgreeFragment) getView();
        view.showLoading();

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", view.getApproveMainId());
        paramsMap.put("tenantId", tenantId);
        paramsMap.put("ownerId", userId);
        paramsMap.put("token", SPTool.getString("token", ""));
        // subscribeOn moves the network call to the io scheduler, and observeOn brings every
        // callback back to the main thread, where the view methods below are called.
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().getApproveDetails(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        // On success RxJava calls onCompleted after onNext, so hideLoading runs
                        // twice on that path. The view has to tolerate repeated calls.
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // onError ends the stream in place of onCompleted, so this is the only
                        // place loading is hidden after a network or parse failure. e.getMessage()
                        // may be null when it reaches onFailed.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveDetailsBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Putting the literal first keeps a null status code from throwing.
                            if ("1".equals(code)) {
                                view.setApproveDetails(backData);
                            }

                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveSubmit() {
        List<User> users = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        // Same first-row rule as above. An empty user table throws here, before showLoading runs.
        int tenantId = users.get(0).getTenantId();
        final CertificateAgreeOrDisAgreeFragment view = (CertificateAgreeOrDisAgreeFragment) getView();
        view.showLoading();

        Map<String, Object> paramsMap = new HashMap<>();
        // backId, belongId, reimburseId and listId are passed through from the fragment unchanged,
        // whatever their type or null state.
        paramsMap.put("backId", view.getBackId());
        //租户id
        paramsMap.put("tenantId", tenantId);
        paramsMap.put("belongId", view.getBelongId());
        paramsMap.put("reimburseId", view.getReimburseId());
        paramsMap.put("listId", view.getListId());
        //节点id
        paramsMap.put("nodeId", view.getNodeId());
        paramsMap.put("type", view.getType());
        //第几步
        paramsMap.put("step", view.getStep());
        //最后一步
        paramsMap.put("maxStep", view.getMaxStep());
        //提交人userId
        paramsMap.put("submitId", SPTool.getInt("USER_ID", -1));
        //审批人数组
        paramsMap.put("userIds", view.approveIds());
        //审批结果
        paramsMap.put("acceptNot", view.getAcceptNot());

        //下一步审批人数量
        paramsMap.put("approvalNumber", view.getApprovalNumber());
        //提交审批说明
        paramsMap.put("remark", view.getRemark());
        //审批归属类别
        paramsMap.put("state", 5);
        paramsMap.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().sendNormalApprove(paramsMap)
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

    @Override
    public void checkFeeApprove() {
        final CertificateAgreeOrDisAgreeFragment view = (CertificateAgreeOrDisAgreeFragment) getView();
        // Loading is shown before the user table is read here. If the table is empty, the throw
        // leaves the indicator showing.
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // The user table is queried a second time. Both reads take row 0, so tenant and project
        // come from the same stored user as long as the table does not change between them.
        List<User> users2 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int projectId = users2.get(0).getDefaultProjectId();

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tenantId", tenantId);
        paramsMap.put("belongId", view.getBelongId());
        //项目id
        paramsMap.put("projectId", projectId);
        paramsMap.put("userId", SPTool.getInt("USER_ID", -1));
        paramsMap.put("definedId", view.getDefinedId());
        paramsMap.put("id", view.getReimburseId());
        paramsMap.put("acceptNot", view.getAcceptNot());
        paramsMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().getNormalCheckApprove(paramsMap)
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
                            // Comparing against the literal keeps a null statusCode from throwing.
                            // That null is then passed to onFailed as is.
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            }else{
                                view.onFailed(statusCode);
                            }

                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApprovalUserByBelongId() {
        List<User> users = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        final CertificateAgreeOrDisAgreeFragment view = (CertificateAgreeOrDisAgreeFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("belongId", view.getReimburseId());
        //租户id
        paramsMap.put("tenantId", tenantId);
        paramsMap.put("userId", userId);
        paramsMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().getApprovalUserByBelongId(paramsMap)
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
                        // The response goes to the fragment without a null or status-code check,
                        // so setApprovalUserByBelongId must handle both.
                        view.setApprovalUserByBelongId(backData);

                    }
                });
        addSubscribe(subscription);


    }

    @Override
    public void approvalCustom() {
        final CertificateAgreeOrDisAgreeFragment view = (CertificateAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        int tenantId = users.get(0).getTenantId();

        Map<String, Object> paramsMap = new HashMap<>();
        //租户id
        paramsMap.put("tenantId", tenantId);
        //节点列表id
        paramsMap.put("listId", view.getApprovalUserListId());
        // getData is put in the map as returned. Its format is settled between the fragment and
        // the service.
        paramsMap.put("data", view.getData());
        paramsMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().getApprovalCustom(paramsMap)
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

    @Override
    public void downLoadFile() {
        final boolean[] isSuccess = new boolean[1];
        final CertificateAgreeOrDisAgreeFragment view = (CertificateAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        // The directory is created on demand. The result of mkdirs is not checked, so a failed
        // creation surfaces later, when the sink opens, through the catch below.
        File dir = new File(Environment.getExternalStorageDirectory() + "/hongyou/");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File file = new File(dir, view.getFileFormName());
        // The name from the fragment could hold path parts such as ../, so the resolved file must
        // stay inside dir. If it does not, the call ends at once with downLoadFailed and no
        // request is sent.
        if (!isInsideDir(dir, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

        // A client is built for each call, separate from the shared HttpRestService, with
        // 90-second connect, read and write timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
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
                                    public void onProgress(long numReads, long total, boolean isDone) {
                                    }
                                }))
                                .build();
                    }
                })
                .build();
        // The base URL comes from the URL preference, with HYConstant.BASE_URL as the fallback.
        // The same value is set on the builder both times.
        Retrofit retrofit = builder.client(okHttpClient)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build();
        HYService api = retrofit.create(HYService.class);
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        // On Android, enqueue delivers onResponse and onFailure on the main thread. That is why
        // the disk write is moved to its own thread.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // goes to the failure branch without reading the body.
                if (response.code() == 200) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            //创建一个sink
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink on the file truncates any existing file of the same
                                // name before writing.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                //写入下载的数据
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;

                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // getActivity returns null once the fragment is detached. In that
                                // case the thread ends without touching the view.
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
                                // This return still runs the finally block first, so the body and
                                // the sink are closed on failure too.
                                return;
                            } finally {
                                // Closing the body releases the connection. The sink is closed
                                // separately, and any IOException from closing it is only logged.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Reached only when the write finished without throwing. The same
                            // detached-fragment check guards the success callback.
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
                    // Runs on the main thread through Retrofit's callback executor, so the view
                    // can be touched directly here.
                    view.hideLoading();
                    view.downLoadFailed();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers connection errors, timeouts and a cancelled call. No file is written on
                // this path.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });


    }

    /**
     * Resolves both paths with getCanonicalPath, which collapses . and .. segments and follows
     * symlinks, then checks that the file's path starts with the directory's path plus a
     * separator. Example: if dir resolves to /sdcard/hongyou, the name ../a.pdf becomes
     * /sdcard/a.pdf and fails, while a.pdf becomes /sdcard/hongyou/a.pdf and passes. The added
     * separator makes a sibling such as /sdcard/hongyou2/a.pdf fail, and a name of . resolves to
     * the directory itself and also fails. Any IOException counts as outside.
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
        final CertificateAgreeOrDisAgreeFragment view = (CertificateAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // A second query of the user table. Both reads use row 0, so tenantId and userId come from
        // the same row if it does not change between them.
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tenantId", tenantId);
        paramsMap.put("userId", userId);
        paramsMap.put("belongId", view.getBelongId());
        paramsMap.put("reimburseId", view.getReimburseId());
        paramsMap.put("state", 5);
        paramsMap.put("acceptNot", 3);
        paramsMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().backApproval(paramsMap)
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
                        // A null response only hides loading. Neither the success callback nor the
                        // toast runs.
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

    @Override
    public void delete() {
        final CertificateAgreeOrDisAgreeFragment view = (CertificateAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // userId comes from the stored user row, matching revoke, not from the USER_ID preference
        // used by the other calls.
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tenantId", tenantId);
        paramsMap.put("userId", userId);
        paramsMap.put("belongId", view.getBelongId());
        paramsMap.put("reimburseId", view.getReimburseId());
        paramsMap.put("state", 5);
        paramsMap.put("acceptNot", 4);
        paramsMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().backApproval(paramsMap)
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
                        // A null response only hides loading, so the fragment gets neither
                        // deleteSuccess nor a toast.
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
