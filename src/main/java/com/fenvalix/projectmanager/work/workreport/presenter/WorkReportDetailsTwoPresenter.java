/*
 * Loads a work report's details and its copy-to names for the "two" finished-report fragment, and
 * saves a downloaded attachment under a folder on external storage. The fetch methods assemble a
 * request map from the first locally stored user's tenant id, the saved user id and the token,
 * subscribe on Rx's IO scheduler, and report to the fragment on the main thread. Each subscription
 * is passed to addSubscribe. The download creates its own Retrofit and OkHttp client, rejects
 * names that resolve outside the folder, streams the body to disk on a new thread, and reports the
 * outcome on the UI thread of the fragment's activity.
 */
package com.fenvalix.projectmanager.work.workreport.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.WorkReportDetailsBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.workreport.WorkReportDetailsFinishTwoFragment;
import com.fenvalix.projectmanager.work.workreport.presenter.contract.WorkReportDetailsTwoContract;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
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
 * All three methods cast getView() to WorkReportDetailsFinishTwoFragment, so attaching any other
 * view type throws ClassCastException on the first call.
 */
public class WorkReportDetailsTwoPresenter extends WorkReportDetailsTwoContract.Presenter {
    @Override
    public void getWorkReportDetailsDetails() {
        // The view is held as final so the subscriber's callbacks can reach it once the request
        // completes.
        final WorkReportDetailsFinishTwoFragment view = (WorkReportDetailsFinishTwoFragment) getView();
        // The tenant id is read from the first user row in the local database; an empty table
        // makes get(0) throw before loading starts.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // If no user id was saved, -1 is sent instead.
        int userId = SPTool.getInt("USER_ID",-1);
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The report id goes out as a string, while tenantId and userId are boxed integers.
        map.put("id", view.getWorkReportId() + "");
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token",""));

        // The request executes on the IO scheduler, and its results are observed on the main
        // thread so the fragment can be updated directly.
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getUnderwayWorkReportDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkReportDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view receives only the error's message, which may be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(WorkReportDetailsBean workReportDetailsBean) {
                        // The indicator is hidden on the item and again on completion, so it
                        // disappears as soon as the response arrives.
                        view.hideLoading();
                        // A null item fails instanceof, so a missing response or a null body is
                        // ignored without calling the view.
                        if (workReportDetailsBean instanceof WorkReportDetailsBean && workReportDetailsBean.getBody() != null) {
                            view.dataArrived(workReportDetailsBean);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void getReferNames() {
        final WorkReportDetailsFinishTwoFragment view = (WorkReportDetailsFinishTwoFragment) getView();
        // The tenant lookup matches the details request, and the ids come from the fragment's
        // getRefers.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("copyToIds", view.getRefers());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getCopyTo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReferNamesRes>() {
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
                        // Only a non-null response with status code "1" reaches refersArrived; any
                        // other code returns quietly. Putting the literal first keeps a null code
                        // from throwing.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.refersArrived(backData);
                            }
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void downLoadFile(final String name, String url) {
        // A one-element array carries the result between the download thread and the UI runnable,
        // because anonymous classes can only capture final locals.
        final boolean[] isSuccess = new boolean[1];
        final WorkReportDetailsFinishTwoFragment view = (WorkReportDetailsFinishTwoFragment) getView();
        view.showLoading();
        // The target folder is "hongyou" under the external storage directory, created on demand.
        String path = Environment.getExternalStorageDirectory() + "/hongyou/";
        File filePath = new File(path);
        if (!filePath.exists()) {
            filePath.mkdirs();//创建目录
        }
        // The name comes from the caller and may include path segments, which resolve relative to
        // the folder.
        final File file = new File(path, name);
        // A name like "../x.pdf" resolves above the folder and fails isInsideFolder's prefix
        // check, so failure is reported before any request is made.
        if (!isInsideFolder(filePath, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(HYConstant.BASE_URL);

        // A fresh client with 90-second connect, read and write timeouts is created on each
        // download instead of using the HttpRestService instance.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()//造一个OKHttpClient网络获取框架
                .connectTimeout(90, TimeUnit.SECONDS)//设置http链接超时时间
                .readTimeout(90, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(90, TimeUnit.SECONDS)//设置写的超时时间
                .addInterceptor(new LogsInterceptor())//这个拦截器可以拦截网络请求日志
                .addInterceptor(new Interceptor() { // 进度拦截器
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        Response originalResponse = chain.proceed(originalRequest);
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long currentRead, long totalBytes, boolean done) {
                                    }
                                }))
                                .build();
                    }
                })
                .build();
        Retrofit retrofit = builder
                .client(okHttpClient)
                .baseUrl(HYConstant.BASE_URL)//设置retrofit的baseurl
                .build();
        HYService api = retrofit.create(HYService.class);//获取我们的请求
        // The caller's url is passed straight to upData, and Retrofit resolves it against
        // BASE_URL.
        Call<ResponseBody> call = api.upData(url);//将我们的路径传递过去
        Log.i("response", name);
        Log.i("response", url);
        call.enqueue(new Callback<ResponseBody>() {//开始网络请求
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 triggers a write; other statuses report a failed download.
                if (response.code() == 200) {//当我们的网络请求成功时
                    // A new thread performs the disk write so it does not run in this callback.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink bufferedSink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Opening an Okio sink on the file replaces any existing file with
                                // that name.
                                bufferedSink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // The whole body is drained into the buffer, but buffered bytes
                                // are only guaranteed to be on disk after close.
                                bufferedSink.writeAll(response.body().source());//将下载的内容写入文件中
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                final Activity activity = view.getActivity();
                                // When the fragment is detached, there is no activity to post to,
                                // so the result is dropped and loading stays shown.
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
                                if (bufferedSink != null) {
                                    try {
                                        // Closing flushes the buffer; a close error marks the
                                        // download as failed.
                                        bufferedSink.close();
                                    } catch (IOException e) {
                                        isSuccess[0] = false;
                                        e.printStackTrace();
                                    }
                                }
                                // The response body is released in every case, including after a
                                // failed write.
                                response.body().close();
                            }
                            // Reached only after a write that did not throw, but a failed close
                            // may have reset isSuccess to false.
                            final Activity activity = view.getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("response", "6");
                                    view.hideLoading();
                                    // Example: the write succeeds and sets true, then close throws
                                    // and sets false, so downLoadFailed is shown.
                                    if (isSuccess[0]) {
                                        view.downLoadSucceed();
                                    } else {
                                        view.downLoadFailed();
                                    }
                                }
                            });

                        }
                    };
                    thread.start();
                } else {
                    // Any status other than 200 is reported as a failure, and no file is created.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {//当我们的网络请求失败时
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links before comparing. The trailing
     * separator keeps /sdcard/hongyouX/a from passing for the folder /sdcard/hongyou. An
     * IOException from either resolution is treated as outside the folder.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }
}
