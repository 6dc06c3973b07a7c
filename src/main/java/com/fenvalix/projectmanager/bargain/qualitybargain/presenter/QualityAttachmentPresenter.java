/*
 * Fetches a page of contract attachment records and downloads a chosen attachment into a folder on
 * external storage, reporting results to a QualityBargainAttachFragment. getDetails builds a
 * parameter map from the view's item id, paging offset and search text, adds the stored tenant,
 * the token and an optional function id, and observes the Retrofit observable on the main thread.
 * downLoadDocument checks that the target file resolves inside the storage folder, requests the
 * view's URL through a dedicated OkHttp client, and streams a 200 response body to disk on a
 * worker thread. postResult brings the outcome back to the UI thread, ending the loading state
 * with success or failure.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainAttachFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityAttachmentContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.QualityAttachmentBean;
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

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class QualityAttachmentPresenter extends QualityAttachmentContract.Presenter {
    @Override
    public void getDetails() {
        final QualityBargainAttachFragment view = getView();
        // The tenant comes from the first row of the local user table. get(0) throws
        // IndexOutOfBoundsException if that table is empty, so a user row must exist before this
        // runs.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        // The optional function id is taken from the local Function row whose name equals the
        // fixed label. greenDAO's unique() yields null when no row matches, and then functionId is
        // left out of the request.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("签署合同附件")).unique();

        Map<String, Object> deTailsParams = new HashMap<>();
        deTailsParams.put("contractId", view.getItemId());
        deTailsParams.put("type", "L");
        deTailsParams.put("limitStart", view.getLimitStart());
        // limitEnd is always 10 while limitStart comes from the view, e.g. limitStart 20 sends
        // limitStart=20 and limitEnd=10.
        deTailsParams.put("limitEnd", 10);
        if(unique != null) {
            deTailsParams.put("functionId", unique.getId());
        }
        deTailsParams.put("searchName", view.getSearchName());
        // tenantId is sent as a String, and the token falls back to an empty value when none is
        // stored.
        deTailsParams.put("tenantId", String.valueOf(tenantId));
        deTailsParams.put("token", SPTool.getString("token", ""));

        // The request runs on the io scheduler and its callbacks on the main thread, so the view
        // methods below are called on the UI thread.
        Subscription subscribe = HttpRestService.getInstance()
                .getRetrofitService().getBargainAttachment(deTailsParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityAttachmentBean>() {
                    @Override
                    public void onCompleted() {

                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(QualityAttachmentBean selectProjectNameData) {
                        // Only a non-null bean is passed to setDetailsData; a null result leaves
                        // the view unchanged.
                        if (selectProjectNameData != null){
                            view.setDetailsData(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscribe);

    }

    @Override
    public void downLoadDocument() {
        downloadingFile();
    }

    /**
     * 下载文件
     */
    private void downloadingFile() {
        final boolean[] isSuccess = new boolean[1];
        final QualityBargainAttachFragment view = getView();
        // Every exit below ends the loading state: the path check, a non-200 code, a network
        // failure, or postResult after the write.
        view.showLoading();

        String dir = Environment.getExternalStorageDirectory()+"/hongyou/";
        // The file name comes from the view and is joined to the storage folder, so it may contain
        // path segments; the check below decides whether the result stays inside that folder.
        final File file = new File(dir, view.getFileName());
        File pathFile = new File(dir);
        // A rejected path fails before any directory is created or any request is sent.
        if (!isInsideDir(pathFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // mkdirs creates the folder and any missing parents. Its result is not checked, so a
        // failed creation shows up later as a write exception, which reports failure.
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        // A client built for this download only, with 90-second connect, read and write timeouts
        // in place of OkHttp's 10-second defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The second interceptor wraps each response body in a
                        // ProgressResponseBody, so reads of the body go through its listener.
                        Response orginalResponse = chain.proceed(chain.request());
                        //包装响应体并返回
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {

                                    @Override
                                    public void onProgress(long totalBytes, long remainingBytes, boolean done) {

                                    }
                                }))
                                .build();
                    }
                }).build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        Retrofit retrofit = builder.client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build();
        HYService api = retrofit.create(HYService.class);
        // The view supplies the address passed to upData. The base URL comes from preferences, or
        // from HYConstant.BASE_URL when none is stored.
        Call<ResponseBody> call = api.upData(view.getUrl());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 writes the file. Any other code reports a failed download.
                if (response.code() == 200) {


                    // Retrofit delivers enqueue callbacks on the Android main thread, so writing
                    // the body to disk moves onto a new thread to keep blocking I/O off the UI
                    // thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink bufferedSink = null;
                           Log.i("response","1");
                            Log.i("response","2");

                            try {
                                Log.i("response","3");
                                bufferedSink = Okio.buffer(Okio.sink(file));
                                Log.i("response","4");
                                // writeAll drains the whole response source into the file. The
                                // body is read here, after onResponse has already returned.
                                bufferedSink.writeAll(response.body().source());
                                Log.i("response","5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // On any exception the failure is posted and the method returns.
                                // The finally block still closes the sink, and the success post
                                // below is skipped.
                                postResult(view, false);
                                return;
                            }finally {
                                // The sink is null if opening the file failed, so it is closed
                                // only when it was created.
                                if (bufferedSink != null) {
                                    try {
                                        bufferedSink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Reached only when the try block completed without an exception.
                            postResult(view, true);

                        }
                    }.start();
                } else {
                    // This branch runs on the main thread, so the view can be updated directly
                    // without postResult.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Posts the download outcome to the UI thread of the fragment's activity. If the fragment has
     * no activity, for example after it is detached, the method returns and the view is not
     * touched.
     */
    private static void postResult(final QualityBargainAttachFragment view, final boolean success) {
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

    /**
     * Compares canonical paths, which resolve "." and ".." segments and symbolic links. The
     * separator appended to the folder path stops a sibling with a longer name from matching. With
     * folder /sd/hongyou, the file /sd/hongyou2/a.pdf fails because it does not start with
     * /sd/hongyou/, and a name such as ../a.pdf resolves to /sd/a.pdf and fails too. An
     * IOException while resolving counts as outside.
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
