/*
 * Turns actions on the print approval fragment into server requests: loading approval details,
 * submitting or checking an approval, fetching approver and custom approval data, revoking or
 * deleting, and downloading an attached file. Each request method reads the tenant from the first
 * locally stored user and the token from SPTool. It adds ids taken from the fragment and posts the
 * map through the shared Retrofit service on the io scheduler. Callbacks arrive on the main thread
 * and feed results back to the fragment. The download instead builds its own client, writes the
 * body on a separate thread and posts the outcome through the activity.
 */
package com.fenvalix.projectmanager.newoa.print.presenter;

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
import com.fenvalix.projectmanager.newoa.print.PrintAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.print.contract.PrintAgreeOrDisAgreeContract;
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
 * Every public method casts getView() to PrintAgreeOrDisAgreeFragment, so the attached view must
 * be that fragment or the call throws ClassCastException before any request is made.
 */
public class PrintAgreeOrDisAgreePresenter extends PrintAgreeOrDisAgreeContract.Presenter {
    @Override
    public void getApproveDetails() {
        // Takes the tenant from row 0 of the local user table; with no stored user, get(0) throws
        // IndexOutOfBoundsException here, before showLoading has run and before any request is
        // sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // A missing USER_ID preference falls back to -1, and that value is sent as the ownerId
        // unchanged.
        int userId = SPTool.getInt("USER_ID", -1);
        final PrintAgreeOrDisAgreeFragment view = (PrintAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
        map.put("ownerId",userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getApproveDetails(map)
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
                        // onNext hides the indicator as soon as the response arrives, and
                        // onCompleted and onError hide it too, so each terminal path clears it.
                        // Only statusCode "1" reaches the view; any other code or a null body
                        // leaves the screen as it is with no message.
                        view.hideLoading();
                        if (backData != null){
                            String code = backData.getStatusCode();
                            if ("1".equals(code)){
                                view.setApproveDetails(backData);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getApproveSubmit() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final PrintAgreeOrDisAgreeFragment view = (PrintAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId",view.getNodeId());

        map.put("type",view.getType());
        map.put("step",view.getStep());
        map.put("maxStep",view.getMaxStep());
        map.put("submitId",SPTool.getInt("USER_ID", -1));
        map.put("userIds",view.approveIds());
        map.put("acceptNot",view.getAcceptNot());
        map.put("approvalNumber",view.getApprovalNumber());
        map.put("remark",view.getRemark());
        // state is fixed at 5 for this submission, the same value revoke and delete send.
        map.put("state",5);

        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().
                sendNormalApprove(map).subscribeOn(Schedulers.io())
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
                        if (backData != null){
                            String code = backData.getStatusCode();
                            // As in getApproveDetails, a status code other than "1" produces no
                            // view callback and no message.
                            if ("1".equals(code)){
                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void checkFeeApprove() {
        final PrintAgreeOrDisAgreeFragment view = (PrintAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        // showLoading has already run at this point, so an empty user table throws after the
        // indicator is shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        map.put("userId",  SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("id", view.getReimburseId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().
                getNormalCheckApprove(map).subscribeOn(Schedulers.io())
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
                        if (backData != null){
                            String statusCode = backData.getStatusCode();
                            if ("1".equals(statusCode)){
                                view.setCheckApprove(backData);
                            } else {
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final PrintAgreeOrDisAgreeFragment view = (PrintAgreeOrDisAgreeFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String,Object> map = new HashMap<>();
        // The reimburse id is sent under the belongId key here, while the other methods send
        // view.getBelongId() under that key.
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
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
                        // The body goes to the view with no null or status-code check, so the
                        // fragment also receives unsuccessful responses and must handle null
                        // itself.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void approvalCustom() {
        final PrintAgreeOrDisAgreeFragment view = (PrintAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("listId", view.getApprovalUserListId());
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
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
        addSubscribe(rxSubscription);
    }

    @Override
    public void downLoadFile() {
        final boolean[] isSuccess = new boolean[1];
        final PrintAgreeOrDisAgreeFragment view = (PrintAgreeOrDisAgreeFragment) getView();

        view.showLoading();
        String path = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(path);
        // Creates the folder and any missing parents; if it still does not exist, opening the sink
        // in the worker thread throws and the catch reports downLoadFailed.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(path, view.getFileFormName());
        // The target name comes from the fragment, so it is checked to resolve inside the folder
        // before anything is fetched; a name that leaves the folder ends the call at once with
        // downLoadFailed.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // A fresh Retrofit is built for each download, using the base URL stored under "URL" and
        // falling back to HYConstant.BASE_URL when that preference is absent.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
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
                                }))
                                .build();
                    }
                });

        // baseUrl is applied to the builder a second time with the same value before build, and
        // the client carries 90-second connect, read and write timeouts.
        Retrofit retrofit = builder.client(httpClient.build()).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build();
        HYService api = retrofit.create(HYService.class);
        final Call<okhttp3.ResponseBody> call =
                api.upData(view.getFileFormUrl());
        Log.i("response",view.getFileFormName());
        Log.i("response",view.getFileFormUrl());
        // Retrofit on Android delivers enqueue callbacks on the main thread, which is why the file
        // write below moves to a new Thread and the view updates are posted back through
        // runOnUiThread.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes straight to downLoadFailed without reading the body.
                if (response.code() == 200) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink(file) opens the file for writing from the start, so an
                                // existing file with the same name is overwritten.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                final Activity activity = view.getActivity();
                                // A null activity means the fragment is no longer attached, so
                                // nothing is posted and the view is not touched.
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
                                // The body is closed on every path to release the connection; the
                                // sink is closed after it, and an error while closing it is only
                                // printed.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Reached only after a complete write, since the catch block returns.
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
     * Tells whether file resolves under dir after canonicalisation. For dir /sd/hongyou and name
     * "../a.pdf" the canonical file is /sd/a.pdf, which does not start with "/sd/hongyou/", so the
     * result is false. The trailing separator matters: without it /sd/hongyou2/a.pdf would pass
     * the prefix test for /sd/hongyou. An IOException while resolving also gives false.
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
        final PrintAgreeOrDisAgreeFragment view = (PrintAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The user id comes from the stored user row here, not from the USER_ID preference the
        // other request methods use.
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("state", 5);
        map.put("acceptNot", 3);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .backApproval(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BaseBean backData) {
                        view.hideLoading();
                        if (backData != null){
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.revokeSuccess();
                            } else {
                                ToastUtil.showToast(view.getContext(), "撤回失败");
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void delete() {
        final PrintAgreeOrDisAgreeFragment view = (PrintAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("state", 5);
        map.put("acceptNot", 4);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().
                backApproval(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BaseBean backData) {
                        view.hideLoading();
                        if (backData != null){
                            String code = backData.getStatusCode();
                            if ("1".equals(code)){
                                view.deleteSuccess();
                            } else {
                                ToastUtil.showToast(view.getContext(), "删除失败");
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
