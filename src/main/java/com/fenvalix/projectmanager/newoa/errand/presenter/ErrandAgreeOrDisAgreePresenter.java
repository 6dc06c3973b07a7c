/*
 * Sends the errand approval screen's server requests and hands the results back to
 * ErrandAgreeOrDisAgreeFragment. Each method reads tenant data from the first stored User row and
 * form values from the fragment, adds the saved token, and posts them as a parameter map. Rx
 * requests run on the io scheduler and report on the main thread, and each one's Subscription goes
 * to addSubscribe. downLoadFile instead builds its own Retrofit client and writes the attachment
 * to external storage on a worker thread. revoke and delete call the same endpoint and differ only
 * in acceptNot.
 */
package com.fenvalix.projectmanager.newoa.errand.presenter;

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
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.newoa.errand.ErrandAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.errand.contract.ErrandAgreeOrDisAgreeContract;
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
 * Every method casts getView() to ErrandAgreeOrDisAgreeFragment, so this presenter works only
 * while that fragment is the attached view; any other view type fails with ClassCastException at
 * the cast.
 */
public class ErrandAgreeOrDisAgreePresenter extends ErrandAgreeOrDisAgreeContract.Presenter{
    @Override
    public void getApproveDetails() {
        // The tenant comes from the first User row in the local database; if that table is empty,
        // get(0) throws IndexOutOfBoundsException before the request is built or the loading
        // indicator shows.
        List<User> listuser = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        final int tenantId = listuser.get(0).getTenantId();
        // ownerId falls back to -1 when no USER_ID preference has been saved, and that -1 is sent
        // as is.
        int ownerId = SPTool.getInt("USER_ID", -1);
        final ErrandAgreeOrDisAgreeFragment view = (ErrandAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("id",view.getApproveMainId());
        map.put("tenantId",tenantId);
        map.put("ownerId",ownerId);
        map.put("token",SPTool.getString("token", ""));
        // Network work runs on the io scheduler and every Subscriber callback runs on the Android
        // main thread, which is why the callbacks can call the fragment's view methods directly.
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().
                getApproveDetails(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ApproveDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading is called both here and in onNext, so on success it runs
                        // twice; the fragment's implementation must accept repeated calls.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message reaches the fragment, and
                        // Throwable.getMessage can be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveDetailsBean backData) {
                        view.hideLoading();
                        // Only a non-null body whose status code is exactly the string "1" reaches
                        // setApproveDetails; any other code is dropped, leaving just the hidden
                        // indicator.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setApproveDetails(backData);
                            }

                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getApproveSubmit() {
        List<User> listuser = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        final int tenantId = listuser.get(0).getTenantId();
        final ErrandAgreeOrDisAgreeFragment view = (ErrandAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        // The submission gathers the whole approval context from the fragment: back, belong,
        // reimburse, list and node ids, the type, the current and maximum step, the chosen
        // approver ids, the accept flag, the approval number and the remark.
        map.put("backId",view.getBackId());
        map.put("tenantId",tenantId);
        map.put("belongId",view.getBelongId());
        map.put("reimburseId",view.getReimburseId());
        map.put("listId",view.getListId());
        map.put("nodeId",view.getNodeId());
        map.put("type",view.getType());
        map.put("step",view.getStep());
        map.put("maxStep",view.getMaxStep());
        // submitId is the saved USER_ID preference, or -1 if none is stored.
        map.put("submitId",SPTool.getInt("USER_ID", -1));
        map.put("userIds",view.approveIds());
        map.put("acceptNot",view.getAcceptNot());
        map.put("approvalNumber",view.getApprovalNumber());
        map.put("remark",view.getRemark());
        // state is always 5 in this request, the same value revoke and delete send.
        map.put("state",5);
        map.put("token",SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().
                sendNormalApprove(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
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
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // setSaveApproveSubmit runs only for status "1"; other codes produce
                            // no callback beyond hiding the indicator.
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void checkFeeApprove() {
        final ErrandAgreeOrDisAgreeFragment view = (ErrandAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        List<User> listuser = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        int tenantId = listuser.get(0).getTenantId();
        // projectId is the first stored user's default project, while userId below comes from the
        // USER_ID preference, so the two ids come from different stores.
        int projectId = listuser.get(0).getDefaultProjectId();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("belongId",view.getBelongId());
        map.put("projectId",projectId);//项目ID
        map.put("userId",SPTool.getInt("USER_ID", -1));
        map.put("definedId",view.getDefinedId());
        // The fragment's reimburse id is sent under the key id.
        map.put("id",view.getReimburseId());
        map.put("acceptNot",view.getAcceptNot());
        map.put("token",SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().
                getNormalCheckApprove(map).subscribeOn(Schedulers.io()).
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
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            // A non-"1" status is reported here: the raw status code string itself
                            // is passed to onFailed as the message, so a code of "0" reaches the
                            // fragment as the text "0". A null body is ignored.
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            } else {
                                view.onFailed(statusCode);
                            }

                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getApprovalUserByBelongId() {
        List<User> listUser = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        final int tenantId = listUser.get(0).getTenantId();
        // No showLoading call comes before this request, yet each callback still calls
        // hideLoading.
        final ErrandAgreeOrDisAgreeFragment view = (ErrandAgreeOrDisAgreeFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String,Object> map = new HashMap<>();
        // The belongId parameter carries the fragment's reimburse id, not the value of
        // getBelongId.
        map.put("belongId",view.getReimburseId());
        map.put("tenantId",tenantId);
        map.put("userId",userId);
        map.put("token",SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().
                getApprovalUserByBelongId(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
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
                        // The body goes to setApprovalUserByBelongId without a null or status
                        // check, so that method receives failure responses too.
                        view.setApprovalUserByBelongId(backData);
                    }
                });

        addSubscribe(subscribe);
    }

    @Override
    public void approvalCustom() {
        final ErrandAgreeOrDisAgreeFragment disAgreeFragment = (ErrandAgreeOrDisAgreeFragment) getView();
        disAgreeFragment.showLoading();
        List<User> listuser = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        final int tenantId = listuser.get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        // listId comes from getApprovalUserListId, and whatever getData returns is placed in the
        // map as the single value data.
        map.put("listId",disAgreeFragment.getApprovalUserListId());
        map.put("data",disAgreeFragment.getData());
        map.put("token",SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().
                getApprovalCustom(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ApprovalCustomBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        disAgreeFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        disAgreeFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        disAgreeFragment.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovalCustomBean backData) {
                        disAgreeFragment.hideLoading();
                        // As in getApprovalUserByBelongId, customBeanData receives the result
                        // whatever its status code.
                        disAgreeFragment.customBeanData(backData);
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getReferNames() {
        final ErrandAgreeOrDisAgreeFragment view = (ErrandAgreeOrDisAgreeFragment) getView();
        List<User> listuser = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        final int tenantId = listuser.get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        // copyToIds is the value of the fragment's getRefers; the getCopyTo response reaches
        // refersArrived only when its status is "1".
        map.put("copyToIds",view.getRefers());
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token", ""));

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getCopyTo(map).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ReferNamesRes>() {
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
                    public void onNext(ReferNamesRes backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.refersArrived(backData);
                            }

                        }
                    }
                });
        addSubscribe(subscribe);
    }


    @Override
    public void downLoadFile() {
        final boolean[] isSuccess = new boolean[1];
        final ErrandAgreeOrDisAgreeFragment errandAgreeOrDisAgreeFragment = (ErrandAgreeOrDisAgreeFragment) getView();
        // The indicator is shown before the folder and path checks, so the early exit below has to
        // hide it again.
        errandAgreeOrDisAgreeFragment.showLoading();
        // Files are stored in a hongyou folder at the root of external storage; mkdirs creates it
        // and any missing parents on first use.
        String path = Environment.getExternalStorageDirectory() + "/hongyou/";
        File filePath = new File(path);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // The file name comes from the fragment and may contain path parts. The check below
        // rejects any name whose resolved path leaves the folder and reports downLoadFailed
        // without making a request.
        final File file = new File(path, errandAgreeOrDisAgreeFragment.getFileFormName());
        if (!isInsideFolder(filePath, file)) {
            errandAgreeOrDisAgreeFragment.hideLoading();
            errandAgreeOrDisAgreeFragment.downLoadFailed();
            return;
        }
        // Each download builds a new Retrofit and OkHttpClient with 90 second connect, read and
        // write timeouts instead of the shared HttpRestService client; the base URL is the saved
        // URL preference, or HYConstant.BASE_URL when none is saved.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90,TimeUnit.SECONDS)
                .readTimeout(90,TimeUnit.SECONDS)
                .writeTimeout(90,TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean hasFinish) {

                                    }
                                })).build();
                    }
                }).build();
        Retrofit retrofit = builder
                .client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build();
        HYService api = retrofit.create(HYService.class);
        // upData receives the fragment's full file URL. This Call is enqueued directly and, unlike
        // the Rx requests, is never passed to addSubscribe.
        Call<ResponseBody> call = api.upData(errandAgreeOrDisAgreeFragment.getFileFormUrl());
        Log.i("response", errandAgreeOrDisAgreeFragment.getFileFormName());
        Log.i("response", errandAgreeOrDisAgreeFragment.getFileFormUrl());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only a status of exactly 200 counts as success; any other status, including
                // other 2xx codes, goes straight to downLoadFailed inside this callback.
                if (response.code() == 200) {
                    // Retrofit delivers onResponse on the Android main thread, so the blocking
                    // copy of the body to disk runs on a new Thread, and the UI calls below go
                    // back through runOnUiThread.
                    new Thread() {
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink bufferedSink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                bufferedSink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll drains the whole response source into the buffered
                                // sink; the remaining buffered bytes are flushed to the file when
                                // the sink is closed in finally.
                                bufferedSink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;

                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // The fragment may have been detached during the download; with no
                                // Activity there is no UI thread to post to, so the failure is not
                                // reported and the indicator is not hidden.
                                final Activity activity = errandAgreeOrDisAgreeFragment.getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        errandAgreeOrDisAgreeFragment.hideLoading();
                                        errandAgreeOrDisAgreeFragment.downLoadFailed();
                                    }
                                });
                                // This return still runs the finally block, so the body and the
                                // sink are closed before the thread ends.
                                return;
                            } finally {
                                // The response body is closed on every path, success or failure;
                                // errors from closing the sink are only printed and do not change
                                // the outcome.
                                response.body().close();
                                if (bufferedSink != null) {
                                    try {
                                        bufferedSink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Success is reported only after finally has flushed and closed the
                            // sink, so the file is complete on disk when downLoadSucceed runs.
                            final Activity activity = errandAgreeOrDisAgreeFragment.getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("response", "6");
                                    errandAgreeOrDisAgreeFragment.hideLoading();
                                    errandAgreeOrDisAgreeFragment.downLoadSucceed();
                                }

                            });
                        }

                    }.start();
                } else {
                    errandAgreeOrDisAgreeFragment.hideLoading();
                    errandAgreeOrDisAgreeFragment.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Connection errors and timeouts arrive here on the main thread and are reported
                // the same way as a non-200 status.
                Log.i("response", "7");
                errandAgreeOrDisAgreeFragment.hideLoading();
                errandAgreeOrDisAgreeFragment.downLoadFailed();
            }
        });
    }


    /**
     * Returns true only when the file's canonical path lies under the folder. Canonical paths
     * resolve ".." and symbolic links first, and the added separator stops a sibling prefix from
     * matching. For folder /sdcard/hongyou, the name a.pdf resolves to /sdcard/hongyou/a.pdf and
     * passes, and ../a.pdf resolves to /sdcard/a.pdf and fails. Anything under /sdcard/hongyou2
     * also fails, because it lacks the trailing separator. An IOException while resolving counts
     * as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }


    @Override
    public void revoke() {
        final ErrandAgreeOrDisAgreeFragment errandAgreeOrDisAgreeFragment = (ErrandAgreeOrDisAgreeFragment) getView();
        errandAgreeOrDisAgreeFragment.showLoading();
        List<User> listuser = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        final int tenantId = listuser.get(0).getTenantId();
        // Unlike the other requests, the user id here is the stored User row's userId, not the
        // USER_ID preference.
        int userId = listuser.get(0).getUserId();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("userId",userId);
        map.put("belongId",errandAgreeOrDisAgreeFragment.getBelongId());
        map.put("reimburseId",errandAgreeOrDisAgreeFragment.getReimburseId());
        map.put("state",5);
        // revoke and delete send identical maps to backApproval except for acceptNot, which is 3
        // here and 4 in delete.
        map.put("acceptNot",3);
        map.put("token",SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().
                backApproval(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        errandAgreeOrDisAgreeFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        errandAgreeOrDisAgreeFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        errandAgreeOrDisAgreeFragment.hideLoading();
                    }

                    @Override
                    public void onNext(BaseBean backData) {
                        errandAgreeOrDisAgreeFragment.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Status "1" calls revokeSuccess, any other status shows a fixed
                            // failure toast, and a null body shows nothing.
                            if ("1".equals(code)) {
                                errandAgreeOrDisAgreeFragment.revokeSuccess();
                            } else {
                                ToastUtil.showToast(errandAgreeOrDisAgreeFragment.getContext(), "撤销失败");
                            }
                        }
                    }
                });

        addSubscribe(subscribe);
    }


    @Override
    public void delete() {
        final ErrandAgreeOrDisAgreeFragment errandAgreeOrDisAgreeFragment = (ErrandAgreeOrDisAgreeFragment) getView();
        errandAgreeOrDisAgreeFragment.showLoading();
        List<User> listuser = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list();
        final int tenantId = listuser.get(0).getTenantId();
        // As in revoke, the user id comes from the first stored User row rather than from
        // preferences.
        int userId = listuser.get(0).getUserId();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("userId",userId);
        map.put("belongId",errandAgreeOrDisAgreeFragment.getBelongId());
        map.put("reimburseId",errandAgreeOrDisAgreeFragment.getReimburseId());
        map.put("state",5);
        map.put("acceptNot",4);
        map.put("token",SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().
                backApproval(map).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        errandAgreeOrDisAgreeFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        errandAgreeOrDisAgreeFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        errandAgreeOrDisAgreeFragment.hideLoading();
                    }

                    @Override
                    public void onNext(BaseBean backData) {
                        errandAgreeOrDisAgreeFragment.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                // deleteSuccess runs only for status "1"; other statuses show a
                                // fixed failure toast without the server's code, and a null body
                                // shows nothing.
                                errandAgreeOrDisAgreeFragment.deleteSuccess();
                            } else {
                                ToastUtil.showToast(errandAgreeOrDisAgreeFragment.getContext(), "删除失败");
                            }
                        }
                    }
                });

        addSubscribe(subscribe);
    }
}
