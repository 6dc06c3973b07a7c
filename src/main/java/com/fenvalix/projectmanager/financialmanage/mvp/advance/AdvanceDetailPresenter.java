/*
 * Presenter for an advance-payment detail screen. Each of the five request methods reads the
 * tenant id from the first stored user row and the token from shared preferences, and fills a
 * parameter map with values from the fragment. It then runs one Rx request on the io scheduler,
 * delivers the result on the main thread, and registers the subscription with addSubscribe.
 * Results go back to the fragment through its setter or onFailed callbacks. downLoadFile works
 * differently: it builds its own Retrofit client, writes the response body to a file under
 * external storage on a separate thread, and posts success or failure back to the UI thread.
 */
package com.fenvalix.projectmanager.financialmanage.mvp.advance;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.financialmanage.advance.AdvanceDetailFragment;
import com.fenvalix.projectmanager.financialmanage.bean.AdvanceDetailBean;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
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
import okio.Sink;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Every method casts getView() to AdvanceDetailFragment, so this presenter only works when
 * attached to that fragment; any other view type fails with a ClassCastException on the first
 * call.
 */
public class AdvanceDetailPresenter extends AdvanceDetailContract.Presenter {
    @Override
    public void getAdvanceDetail() {
        final AdvanceDetailFragment view = (AdvanceDetailFragment) getView();
        // get(0) assumes at least one user row is stored locally; on an empty table it throws
        // IndexOutOfBoundsException before any request is made.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getFinancialId());
        map.put("tenantId", tenantId);
        // If no token is stored, an empty string is sent, and the server decides how to answer.
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getAdvancePaymentInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AdvanceDetailBean>() {
                    // On success both onNext and onCompleted call hideLoading, so the fragment's
                    // hideLoading must tolerate being called twice.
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
                    public void onNext(AdvanceDetailBean detailsBean) {
                        view.hideLoading();
                        // A null bean is ignored silently, and loading is already hidden. A code
                        // of "1" is treated as success; any other code sends the server's message
                        // to onFailed.
                        if (detailsBean != null) {
                            if ("1".equals(detailsBean.getCode())) {
                                view.setAdvanceDetail(detailsBean);
                            } else {
                                view.onFailed(detailsBean.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getApprovalUserByBelongId() {
        final AdvanceDetailFragment view = (AdvanceDetailFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);

        int tenantId = user.getTenantId();
        // USER_ID falls back to -1 when not stored, and that -1 is sent to the server unchanged.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // belongId here is the reimburse id taken from the view.
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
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
                        // The response goes to the fragment without a null or code check, so the
                        // fragment has to handle both.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void checkFeeApprove() {
        final AdvanceDetailFragment view = (AdvanceDetailFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId is the fixed value 61, the same value commit sends.
        map.put("belongId", 61);
        map.put("projectId", view.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        // The request id is the reimburse id, the same value getApprovalUserByBelongId sends as
        // belongId.
        map.put("id", view.getReimburseId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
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
                            // On failure, the status code itself, not a message text, is passed to
                            // onFailed. For example, a statusCode of "0" shows up in onFailed as
                            // "0".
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
    public void approvalCustom() {
        final AdvanceDetailFragment view = (AdvanceDetailFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The view's data value is put into the map as is, alongside tenant and token.
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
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
                        // As in getApprovalUserByBelongId, the result is forwarded with no code or
                        // null check.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void commit() {
        final AdvanceDetailFragment view = (AdvanceDetailFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        // belongId is fixed at 61 to match checkFeeApprove.
        map.put("belongId", 61);

        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // The submitter is the stored USER_ID, or -1 when none is stored.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getRemark());
        // state is always sent as 8, whatever the view holds.
        map.put("state", 8);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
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
                            // Any code other than "1" goes to onFailed, as in checkFeeApprove.
                            if ("1".equals(code)) {
                                view.commitSucceed(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    public void downLoadFile() {
        // A one-element array lets the anonymous thread set the flag, because captured locals must
        // be effectively final.
        final boolean[] isSuccess = new boolean[1];
        final AdvanceDetailFragment view = (AdvanceDetailFragment) getView();
        view.showLoading();
        // Downloads go into a hongyou folder under the external storage root, which is created if
        // it does not exist yet.
        String path = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        final File file = new File(dir, view.getFileName());
        // The name comes from the view, so it is checked before any network call. A name such as
        // "../x.pdf" resolves outside the folder and is rejected with downLoadFailed.
        if (!isInsideDir(dir, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        // The builder variable is named Retrofit, which hides the class name for the rest of the
        // method. Its base URL comes from the stored "URL" preference, falling back to
        // HYConstant.BASE_URL.
        Retrofit.Builder Retrofit = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

        // The client gets 90-second connect, read and write timeouts, so slow downloads are not
        // cut off early.
        OkHttpClient build = new OkHttpClient
                .Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    // The response body is wrapped in a ProgressResponseBody, but the listener is
                    // empty, so progress values are received and dropped.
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
                }).build();
        HYService api = Retrofit
                .client(build)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build()
                .create(HYService.class);
        // The view's URL is passed as the request target of upData.
        Call<ResponseBody> call = api.upData(view.getUrl());
        Log.i("response", view.getFileName());
        Log.i("response", view.getUrl());
        // enqueue runs the request asynchronously. On Android, Retrofit delivers these callbacks
        // on the main thread, which is why the file write below moves to its own thread while the
        // else branch touches the view directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 is handled. Any other status reports a failed download.
                if (response.code() == 200) {
                    new Thread() {
                        @Override
                        public void run() {
                            // The work happens on a plain new Thread, so it is not tied to the
                            // subscriptions that addSubscribe tracks.
                            super.run();
                            Log.i("response", "1");
                            BufferedSink bufferedSink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink(file) opens the file for writing and replaces any
                                // existing file with the same name.
                                Sink sink = Okio.sink(file);
                                bufferedSink = Okio.buffer(sink);
                                Log.i("response", "4");
                                // writeAll reads the body source until it is exhausted, so the
                                // whole download passes through this one call.
                                bufferedSink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // The partly written file is deleted, so a failed download leaves
                                // no truncated copy behind.
                                file.delete();
                                final Activity activity = view.getActivity();
                                // If the fragment is no longer attached to an activity, no UI
                                // callback is posted and the loading indicator is left showing.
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
                                // This return skips the UI callback below, while finally still
                                // releases the body and closes the sink.
                                return;
                            } finally {
                                // Runs on both the success and the failure path, so the response
                                // body is always released.
                                response.body().close();
                                if (bufferedSink != null) {
                                    try {
                                        bufferedSink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The same activity check as on the failure path. Without an activity,
                            // success is not reported.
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
                // Network errors or a cancelled call end here, on the main thread.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();

            }
        });
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the prefix test. The
     * trailing separator stops a sibling such as "/sdcard/hongyou2/a" from matching
     * "/sdcard/hongyou". For example, with base "/sdcard/hongyou/", "a.pdf" gives
     * "/sdcard/hongyou/a.pdf" and is accepted, while "../a.pdf" gives "/sdcard/a.pdf" and is
     * rejected. If resolution throws an IOException, the file is rejected.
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
