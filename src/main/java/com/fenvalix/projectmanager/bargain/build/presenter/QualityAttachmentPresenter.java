/*
 * Presenter for the contract attachment fragment. getDetails loads one page of attachments for the
 * fragment's item through the shared HttpRestService on an RxJava IO thread. downLoadDocument
 * saves the file at the view's URL into a hongyou folder on external storage, using its own
 * Retrofit client, streaming the body on a worker thread and reporting back through postResult on
 * the UI thread. Both paths take the file name, URL, paging and search values from the fragment
 * returned by getView, and the tenant and token from local storage.
 */
package com.fenvalix.projectmanager.bargain.build.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.build.QualityBargainAttachFragment;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.QualityAttachmentContract;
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

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class QualityAttachmentPresenter extends QualityAttachmentContract.Presenter {

    /**
     * Builds the query from the first stored user's tenant, the fragment's item id, paging and
     * search text, and the stored token; results go to setDetailsData and errors to onFailed with
     * the exception message.
     */
    @Override
    public void getDetails() {
        final QualityBargainAttachFragment view = getView();
        // Only the first row of the user table is read, and an empty table makes get(0) throw
        // before any request is sent.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int id = users.get(0).getTenantId();
        // unique() yields null when no function has this name, and then functionId is left out of
        // the request.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("签署合同附件")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getItemId());
        map.put("type", "L");
        map.put("limitStart", view.getLimitStart());
        // limitStart comes from the fragment while limitEnd is always 10, so the fragment pages
        // only by changing the start value.
        map.put("limitEnd", 10);
        if (manage != null) {
            map.put("functionId", manage.getId());
        }
        map.put("searchName", view.getSearchName());
        map.put("tenantId", String.valueOf(id));
        map.put("token", SPTool.getString("token", ""));
        // Callbacks are observed on the Android main thread, which is why the subscriber can touch
        // the view directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBargainAttachment(map)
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
                        if (selectProjectNameData != null) {
                            view.setDetailsData(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void downLoadDocument() {
        downloadingFile();
    }

    /**
     * Shows the loading indicator, resolves the target file, then downloads; each exit ends in
     * hideLoading plus downLoadSucceed or downLoadFailed, unless postResult finds no Activity.
     */
    private void downloadingFile() {
        final boolean isSuccess[] = new boolean[1];
        final QualityBargainAttachFragment view = getView();

        view.showLoading();
        String fileDir = Environment.getExternalStorageDirectory()
                + "/hongyou/";
        File dir = new File(fileDir);
        if (!dir.exists()) {
            // The mkdirs result is not checked, so a failure to create the folder only shows up
            // when the sink is opened.
            dir.mkdirs();
        }
        final File file = new File(fileDir, view.getFileName());
        // A name that resolves outside the folder, for example "../x", is reported as a failed
        // download before any network call.
        if (!isInsideDir(dir, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // A new client is built on every download, with 90-second connect, read and write
        // timeouts, apart from the one behind HttpRestService.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        // The response is rebuilt with its body wrapped in ProgressResponseBody,
                        // so the bytes the sink reads later pass through that wrapper.
                        Response orginalResponse = chain.proceed(chain.request());
                        //包装响应体并返回
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long bytesRead, long contentLength, boolean done) {
                                    }
                                }))
                                .build();
                    }
                })
                .build();
        builder.client(client);

        Retrofit retrofit = builder.build();
        HYService api = retrofit.create(HYService.class);

        Call<okhttp3.ResponseBody> call = api.upData(view.getUrl());
        call.enqueue(new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(Call<okhttp3.ResponseBody> call, final retrofit2.Response<okhttp3.ResponseBody> response) {
                // Only status 200 counts; any other code, including 206, takes the failure branch.
                if (response.code() == 200) {
                    // Retrofit calls onResponse on the main thread before the body is read, so the
                    // blocking write to disk runs on a new thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response","1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response","3");
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response","4");
                                sink.writeAll((response.body()).source());
                                Log.i("response","5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                postResult(view, false);
                                return;
                            } finally {
                                // Body and sink are closed whatever the outcome; an IOException
                                // from closing the sink is only printed and does not change the
                                // result posted.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            postResult(view, true);
                        }
                    }.start();
                } else {
                    // Still on the main thread here, so the view is updated directly without
                    // postResult.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Compares canonical paths so ".." segments and links are resolved first; the appended
     * separator stops a sibling such as hongyou2 from matching the prefix hongyou, and an
     * IOException counts as outside.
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
     * Hops from the download thread to the UI thread; with no attached Activity nothing is posted,
     * so neither hideLoading nor a result callback runs.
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
}
