/*
 * Serves the bargain document fragment with a paged list request and a file download. getDetails
 * posts the tenant, type "L", the fragment's offset with limitEnd 10, the search text and, when
 * found, a stored function row's id to getBargainDocument. A non-null reply goes to
 * setDetailsData. downLoadDocument takes the file name and URL from the fragment and checks that
 * the target stays inside the external-storage folder "hongyou". It then fetches the file with a
 * one-off Retrofit client, writes it on a worker thread, and reports through postResult on the UI
 * thread.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainDocumentFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityDocumentContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.BargainDocumentBean;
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

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

/**
 * Each method casts getView() to QualityBargainDocumentFragment, and no state is kept between
 * calls.
 */
public class QualityDocumentPresenter extends QualityDocumentContract.Presenter {
    /**
     * Unlike the download, this list request never shows or hides the loading indicator. Errors
     * reach onFailed only.
     */
    @Override
    public void getDetails() {
        final QualityBargainDocumentFragment view = (QualityBargainDocumentFragment) getView();
        List<User> tempList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // With no stored User row, get(0) throws before the request is built.
        int tenantId = tempList.get(0).getTenantId();
        // The function row is matched by its exact name. unique() returns null when no row
        // matches, and then functionId is left out of the request.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("劳务分包合同"))
                .unique();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("type", "L");
        // limitStart is read from the fragment on every call, while limitEnd stays fixed at 10.
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        if (manage != null) {
            map.put("functionId", manage.getId().intValue());
        }
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance().getRetrofitService()
                .getBargainDocument(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BargainDocumentBean>() {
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
                    public void onNext(BargainDocumentBean selectProjectNameData) {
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
     * Canonical resolution removes ".." and links. The file counts as inside only when its path
     * starts with the folder path plus a separator, so /sdcard/hongyou2/x does not match
     * /sdcard/hongyou. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void downloadingFile() {
        final boolean[] isSuccess = new boolean[1];
        final QualityBargainDocumentFragment view = (QualityBargainDocumentFragment) getView();
        // The indicator is shown before the folder check, so every exit below hides it again.
        view.showLoading();
        final File file;
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The name comes from view.getFileName() and is checked before any request. A name that
        // resolves outside the folder ends with downLoadFailed and no network call.
        file = new File(dir, view.getFileName());
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // The base URL is the saved URL setting, or HYConstant.BASE_URL when none is stored.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

        // Each download builds its own client with 90-second timeouts. LogsInterceptor is
        // outermost, and the second interceptor wraps each body in ProgressResponseBody with an
        // empty listener, so progress is never reported.
        OkHttpClient okhttpClient = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        okhttp3.Response orginalResponse = chain.proceed(chain.request());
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
        Call<ResponseBody> call = api.upData(view.getUrl());
        // On Android, Retrofit runs this callback on the main thread. That is why the write is
        // handed to a new Thread and the outcome comes back through postResult.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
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
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll copies the entire response source into the file through
                                // the buffered sink.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                // On a write error, the failure is posted and the finally block
                                // still closes the body and sink. The return keeps the success
                                // post from running.
                                isSuccess[0] = false;
                                e.printStackTrace();
                                postResult(view, false);
                                return;
                            } finally {
                                // The body and the sink are both closed on every path through the
                                // try block.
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
                    // Retrofit sets body() only for 2xx codes. This check skips the null body of
                    // error codes while still closing it for a 2xx other than 200, such as 204.
                    if (response.body() != null) {
                        response.body().close();
                    }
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
     * Posts the outcome to the UI thread. When the fragment has no activity, the result is dropped
     * and the loading indicator is not hidden.
     */
    private static void postResult(final QualityBargainDocumentFragment view, final boolean success) {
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
