/*
 * Presents one revenue contract: it fetches the contract's details and downloads the contract's
 * attached file to external storage. getDetails sends the detail id and saved token through the
 * shared Retrofit service on the io scheduler. It hands the result to the fragment on the main
 * thread and registers the Subscription through addSubscribe. downLoadFile builds its own OkHttp
 * client and Retrofit instance on each call and checks that the target path stays inside the
 * download folder. It writes the body on a new thread, then posts the outcome through the
 * fragment's Activity. Both methods cast getView() to the concrete fragment, so the attached view
 * must be of that type.
 */
package com.fenvalix.projectmanager.income.revenuecontract.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractDetailBean;
import com.fenvalix.projectmanager.income.revenuecontract.fragment.RecenueContractDetailFragment;
import com.fenvalix.projectmanager.income.revenuecontract.presenter.contract.RecenueContractDetailContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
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

public class RecenueContractDetailPresenter extends RecenueContractDetailContract.Presenter {

    @Override
    public void getDetails() {
        // The cast throws ClassCastException if the attached view is any other View
        // implementation. The final local is captured by the subscriber callbacks below.
        final RecenueContractDetailFragment view = (RecenueContractDetailFragment) getView();
        view.showLoading();
        // Request parameters are the view's detail id and the saved token, which falls back to an
        // empty string when none is stored.
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getDetailId());
        map.put("token", SPTool.getString("token", ""));
        // Network work runs on the io scheduler and callbacks run on the main thread, so every
        // view call below happens on the UI thread.
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getRecenueContractDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecenueContractDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // A successful stream calls hideLoading twice, once in onNext and once
                        // here, so hideLoading must tolerate repeated calls.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null, and it is passed to onFailed as is.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RecenueContractDetailBean recenueContractDetailBean) {
                        view.hideLoading();
                        // Only a non-null bean whose status code is the string "1" reaches the
                        // view. Any other status just hides the loader, with no failure callback.
                        if (null != recenueContractDetailBean) {
                            String statusCode = recenueContractDetailBean.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.getDetailSuccess(recenueContractDetailBean);
                            }
                        }
                    }
                });
        // The Subscription is handed to BasePresenter's addSubscribe so it is tracked with the
        // presenter's other requests.
        addSubscribe(subscription);
    }

    @Override
    public void downLoadFile() {
        // This is a one-element array because a captured local must be final, yet the worker
        // thread needs to assign the flag.
        final boolean[] isSuccess = new boolean[1];
        final RecenueContractDetailFragment view = (RecenueContractDetailFragment) getView();
        view.showLoading();
        // Files go to a projectfiles folder under external storage. mkdirs creates missing
        // parents, and its result is not checked, so a failure only appears when the file is
        // opened for writing.
        String basePath = Environment.getExternalStorageDirectory() + "/projectfiles/";
        File cacheFile = new File(basePath);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        final File file = new File(basePath, view.getFileFormName());
        // Names that resolve outside the folder, such as "../x", are rejected by comparing
        // canonical paths, and the failure is reported before any network call.
        if (!isInsideFolder(cacheFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // A fresh builder is made for each download. The base URL is the stored URL setting,
        // falling back to HYConstant.BASE_URL.
        final Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // Connect, read and write timeouts are each 90 seconds. The second interceptor wraps every
        // response body in ProgressResponseBody with a listener that ignores progress.
        OkHttpClient client = new OkHttpClient.Builder()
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
                                    public void onProgress(long bytesRead, long contentLength, boolean done) {
                                    }
                                }))
                                .build();
                    }
                })

                .build();
        // baseUrl is set again with the same stored value before the service is created.
        HYService api = builder.client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build()
                .create(HYService.class);
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        // enqueue runs the call on OkHttp's dispatcher. On Android, Retrofit delivers onResponse
        // and onFailure on the main thread, which is why they call the view directly.
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(final Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 writes the file; any other status reports a failed download.
                if (response.code() == 200) {
                    // The body is streamed to disk on a separate thread so that writing a large
                    // file does not block the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink opens the file and replaces any existing content.
                                // writeAll then copies the source until it is exhausted.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // getActivity returns null once the fragment is detached, and in
                                // that case no UI update is posted.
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
                                // On a write error the finally block still closes the sink and the
                                // body; the failure is posted above.
                                return;
                            } finally {
                                // Closing the body releases the connection whether the write
                                // succeeded or not.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // This is reached only after a successful write, because the catch
                            // block returns.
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
                    // This branch runs on the main thread and reads no body, so the view is
                    // updated directly.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Connection errors, timeouts and cancellations arrive here instead of onResponse.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });

    }

    /**
     * Appending the separator makes a sibling such as projectfiles2 fail the prefix test. An
     * IOException while resolving either path counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
