/*
 * Loads one completion settlement record for the detail fragment and downloads that record's
 * attached file into a folder on external storage. getDetails sends the view's id, a fixed
 * isUpdate of 0 and the saved token through the shared Retrofit service. It runs the call on the
 * IO scheduler, delivers the bean on the main thread and registers the subscription with
 * addSubscribe. downLoadFile builds its own OkHttp client and Retrofit instance, requests the
 * view's file URL and writes the body to disk on a new thread. It then switches back to the UI
 * thread to report success or failure.
 */
package com.fenvalix.projectmanager.income.completionsettlement.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementDetailBean;
import com.fenvalix.projectmanager.income.completionsettlement.fragment.CompletionSettlementDetailFragment;
import com.fenvalix.projectmanager.income.completionsettlement.presenter.contract.CompletionSettlementDetailContract;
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

public class CompletionSettlementDetailPresenter extends CompletionSettlementDetailContract.Presenter {
    @Override
    public void getDetails() {
        // The cast ties this presenter to the concrete fragment; any other View implementation
        // fails here with a ClassCastException before anything is sent.
        final CompletionSettlementDetailFragment view= (CompletionSettlementDetailFragment) getView();
        view.showLoading();
        Map<String,Object> map= new HashMap<>();
        map.put("id",view.getDetailId());
        map.put("isUpdate",0);
        // A missing token falls back to an empty string, so the request is still sent and the
        // server decides the answer.
        map.put("token", SPTool.getString("token",""));

        // Work runs on the IO scheduler and the callbacks run on the main thread, which is why the
        // subscriber can call the view directly.
        Subscription subscription= HttpRestService.getInstance()
                .getRetrofitService()
                .getCompletionSettlementDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CompletionSettlementDetailBean>() {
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
                    public void onNext(CompletionSettlementDetailBean bean) {
                        // Loading is hidden before any checks. A null bean, or a bean whose status
                        // code is anything other than "1", ends quietly without reaching the view.
                        view.hideLoading();
                        if (bean != null) {
                            String statusCode = bean.getStatusCode();
                            if ("1".equals(statusCode)) {

                                view.getDetailSuccess(bean);

                            }
                        }
                    }

                });
        addSubscribe(subscription);
    }

    /**
     * Resolves both paths canonically, which drops "." and ".." segments, then requires the target
     * to start with the folder's path plus a separator. With base /sd/hongyou, a target of
     * /sd/hongyou2/a fails because of the separator, and a name of ../a resolves to /sd/a and
     * fails too. An IOException while resolving is treated as outside.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void downLoadFile() {
        final CompletionSettlementDetailFragment view=(CompletionSettlementDetailFragment) getView();
        view.showLoading();
        // A one-element array lets the anonymous Thread below set and read this flag across its
        // catch and finally blocks, since captured locals must be effectively final.
        final boolean[] isSuccess = new boolean[1];
        // The folder is made on demand. If mkdirs cannot create it, the error appears later when
        // the sink opens the file, and the catch then reports downLoadFailed.
        String url=Environment.getExternalStorageDirectory() + "/hongyou/";
        File files=new File(url);
        if (!files.exists()){
            files.mkdirs();
        }
        // The file name comes from the view, so it is checked against the folder before any
        // request is made; a name that resolves elsewhere ends the download with downLoadFailed.
        final File file = new File(url,view.getFileFormName());
        if (!isInsideFolder(files, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // A separate Retrofit instance is built instead of using the shared service, so that this
        // client's 90-second timeouts and interceptors apply. Its base URL is the saved "URL"
        // preference or, if that is absent, HYConstant.BASE_URL.
        Retrofit.Builder builder= new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        OkHttpClient client= new OkHttpClient.Builder()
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
                })
                .build();

        HYService api=builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build().create(HYService.class);
        Call<ResponseBody> call=api.upData(view.getFileFormUrl());
        Log.i("response",view.getFileFormName());
        Log.i("response",view.getFileFormUrl());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // resets the view and reports failure right away.
                if(response.code()==200) {
                    // Writing happens on a new thread because Retrofit on Android calls onResponse
                    // on the main thread, where blocking file and stream I/O would freeze the UI.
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
                                // writeAll drains the body's source into the file until it is
                                // exhausted, so the actual download takes place here, not when
                                // onResponse was called.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // View updates must be posted with runOnUiThread; if the fragment
                                // no longer has an activity, nothing is reported.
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
                            } finally {
                                // The sink is closed before success is reported, so the file is
                                // flushed by the time the view learns of it.
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Success is posted from finally, after the close, and only when
                                // writeAll returned without throwing.
                                if (isSuccess[0]) {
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
                            }
                        }

                    }.start();

                } else {
                    view.hideLoading();
                    view.downLoadFailed();
                }

            }

            // Runs when the request could not be made or the network failed, and resets the view
            // the same way as a non-200 response.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });



    }


}
