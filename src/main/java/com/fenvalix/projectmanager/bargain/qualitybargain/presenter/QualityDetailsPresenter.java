/*
 * Backs the quality-contract detail fragment with server calls. Each request method reads the
 * tenant from the first stored User row, the token and user id from SPTool, and ids from the
 * fragment's getters, posts them as a map through the shared Retrofit service, and passes the
 * reply to a matching fragment method. Requests run on the RxJava io scheduler, their callbacks
 * run on the Android main thread, and each subscription goes to the inherited addSubscribe.
 * downLoadFile builds its own Retrofit client instead, writes the response into the
 * external-storage folder "hongyou" on a worker thread, and reports through postResult.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityDetailsContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.QualityColumnBean;
import com.fenvalix.projectmanager.model.bean.QualityDetailsOneBean;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.HYConstant;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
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
 * Every method casts getView() to QualityBargainDetailsFragment, so this presenter only works
 * while attached to that fragment; any other view type fails with ClassCastException. No fields
 * are kept, so each call reads the view and stored values afresh.
 */
public class QualityDetailsPresenter extends QualityDetailsContract.Presenter {
    @Override
    public void sendDeleteRequest() {
        final QualityBargainDetailsFragment view = (QualityBargainDetailsFragment) getView();
        List<User> tempList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // get(0) needs at least one stored User row: with an empty table it throws
        // IndexOutOfBoundsException before any request is built. With several rows, only the first
        // one is used. The same lookup opens every method below.
        int tenantId = tempList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getItemId());
        // When no token is saved, the empty-string default is sent and the request still goes out.
        map.put("token", SPTool.getString("token", ""));
        // The call runs on Schedulers.io(). observeOn(mainThread) moves all three callbacks onto
        // the UI thread, which is why they can touch the view directly.
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .deleteQuality(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    // For a single reply, onNext and then onCompleted both run, so hideLoading is
                    // called twice on success. On error only onError runs.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed receives e.getMessage() as it is, and that message can be null
                        // for exceptions created without one.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData selectProjectNameData) {
                        view.hideLoading();
                        // A null reply is skipped silently, and the view only sees the loading
                        // indicator disappear.
                        if (selectProjectNameData != null) {
                            view.deleteResponse(selectProjectNameData);
                        }
                    }
                });
        // The subscription is handed to the inherited addSubscribe rather than kept in this class.
        addSubscribe(subscription);
    }

    @Override
    public void getDetails() {
        final QualityBargainDetailsFragment view = (QualityBargainDetailsFragment) getView();
        List<User> tempList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = tempList.get(0).getTenantId();
        // showLoading comes after the user lookup, so a failed lookup throws before any indicator
        // is shown.
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getItemId());
        map.put("type", "L");
        map.put("projectId", view.getProjecrId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getQualityColumn(map)
                .subscribeOn(Schedulers.io())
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
                        if (selectProjectNameData != null) {
                            view.setDetails(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDetailsData() {
        final QualityBargainDetailsFragment view = (QualityBargainDetailsFragment) getView();
        List<User> tempList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = tempList.get(0).getTenantId();
        int ownerId = SPTool.getInt("USER_ID", -1);
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();

        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("functionId", 0);
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getQualityDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityDetailsOneBean>() {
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
                    public void onNext(QualityDetailsOneBean selectProjectNameData) {
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            // A non-null reply goes to setDetailsData. The column data from
                            // getDetails arrives separately through setDetails, and the two
                            // requests may complete in either order.
                            view.setDetailsData(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkApprove() {
        final QualityBargainDetailsFragment view = (QualityBargainDetailsFragment) getView();
        view.showLoading();
        List<User> tempList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = tempList.get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId().intValue();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", 45);
        map.put("projectId", view.getProjecrId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        // The record id comes from getReimburseId(). The same getter supplies reimburseId in
        // getApproveSubmit and belongId in getApprovalUserByBelongId.
        map.put("id", view.getReimburseId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getNormalCheckApprove(map)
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
                        // Unlike the detail loaders, the reply is forwarded without a null check,
                        // so setCheckApprove receives whatever the stream emits.
                        view.setCheckApprove(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveSubmit() {
        List<User> tempList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = tempList.get(0).getTenantId();
        final QualityBargainDetailsFragment view = (QualityBargainDetailsFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 45);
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
        map.put("state", 9);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .sendNormalApprove(map)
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
                            // Only statusCode "1" reaches submitSucceed. Any other code, including
                            // a missing one, ends with the indicator hidden and no message.
                            // Calling equals on the literal avoids a NullPointerException when the
                            // code is null.
                            if ("1".equals(code)) {
                                view.submitSucceed(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApprovalUserByBelongId() {
        List<User> tempList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = tempList.get(0).getTenantId();
        final QualityBargainDetailsFragment view = (QualityBargainDetailsFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);

        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getApprovalUserByBelongId(map)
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
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        final QualityBargainDetailsFragment view = (QualityBargainDetailsFragment) getView();
        view.showLoading();
        List<User> tempList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = tempList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("listId", view.getApprovalUserListId());
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getApprovalCustom(map)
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

    /**
     * Resolves both paths canonically, which removes "..", "." and symbolic links, then requires
     * the file path to start with the folder path plus a separator. Example: folder
     * /sdcard/hongyou with name "../a.pdf" resolves to /sdcard/a.pdf and fails the test. The added
     * separator also stops /sdcard/hongyou2/a.pdf from passing. An IOException during resolution
     * counts as outside.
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
    public void downLoadFile(String name, String url) {
        // The worker thread's try and finally blocks share this flag. A one-element array is used
        // because an anonymous class can only capture effectively final locals.
        final boolean[] isSuccess = new boolean[1];
        final QualityBargainDetailsFragment view = (QualityBargainDetailsFragment) getView();
        view.showLoading();
        final File file;
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        // The result of mkdirs is not checked. If the folder is missing, opening the sink later
        // throws, and the download is reported as failed.
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        file = new File(dir, name);
        // A name that resolves outside the folder is refused before any network traffic, and the
        // view gets downLoadFailed.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // The base URL is the saved URL setting, or HYConstant.BASE_URL when none is stored.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

        // Each download builds its own client with 90-second connect, read and write timeouts.
        // LogsInterceptor is added first, so it is the outer interceptor and sees the response
        // after the second interceptor has wrapped its body.
        OkHttpClient okhttpClient = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                        okhttp3.Response orginalResponse = chain.proceed(chain.request());
                        // Wraps the body in ProgressResponseBody with an empty listener, so
                        // progress values are produced and then dropped.
                        return orginalResponse.newBuilder().body(
                                new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean done) {
                                    }
                                }))
                                .build();
                    }
                })
                .build();
        builder.client(okhttpClient).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        Retrofit retrofit = builder.build();
        HYService api = retrofit.create(HYService.class);
        // The Call is run with enqueue, not through RxJava, so it is never passed to addSubscribe.
        Call<ResponseBody> call = api.upData(url);

        Log.i("response", name);
        Log.i("response", url);
        // On Android, Retrofit delivers enqueue callbacks on the main thread. The view can be
        // touched here directly, but the disk write has to move elsewhere.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 leads to a file write. Any other code reports a failed download.
                if (response.code() == 200) {
                    // A plain Thread keeps file I/O off the UI thread. It is neither tracked nor
                    // cancelled.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll drains the whole response source into the file through
                                // the buffered sink.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                // On a write error, the failure is posted first. The finally block
                                // then closes the sink and body and deletes the partial file, and
                                // the return skips the success post.
                                isSuccess[0] = false;
                                e.printStackTrace();
                                postResult(view, false);
                                return;
                            } finally {
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The body is closed on both paths so its connection is released.
                                response.body().close();
                                // A failed write removes what was written, so no truncated file
                                // stays in the folder.
                                if (!isSuccess[0]) {
                                    file.delete();
                                }
                            }
                            // This line is reached only when the try block finished, because the
                            // catch block returns.
                            postResult(view, true);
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
     * Switches to the UI thread to hide the indicator and report the outcome. When the fragment is
     * detached and getActivity() returns null, nothing is posted: neither callback fires and the
     * indicator is not hidden.
     */
    private static void postResult(final QualityBargainDetailsFragment view, final boolean success) {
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
