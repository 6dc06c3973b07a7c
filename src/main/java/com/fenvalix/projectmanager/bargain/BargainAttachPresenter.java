/*
 * Carries out the two network jobs of the attachment page: fetching the record list and
 * downloading one file to external storage. Both take their inputs from the fragment by casting
 * getView, and both report back through its methods on the main thread. The list fetch runs on
 * RxJava's io scheduler and ends in setDetailsData or onFailed. The download shows the loading
 * dialog, builds its own Retrofit client and writes the body on a separate thread. It then posts
 * downLoadSucceed or downLoadFailed back to the UI thread.
 */
package com.fenvalix.projectmanager.bargain;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.BargainAttachBean;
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

/**
 * 类描述：合同附件子类实现类
 */

public class BargainAttachPresenter extends BargainAttachContract.Presenter {

    //获取数据
    @Override
    public void getDetails() {
        // The view must be a BargainAttachFragment, since the cast fails for any other view.
        final BargainAttachFragment view = (BargainAttachFragment) getView();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("projectId", view.getProjectId());
        map.put("contractCode", view.getCode());
        map.put("searchName", view.getSearchName());
        // The token comes from saved preferences and is empty when none is stored.
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBargainAccessories(
                map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BargainAttachBean>() {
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
                    public void onNext(BargainAttachBean data) {
                        // A null result is ignored and leaves the list as it was.
                        if (data != null) {
                            view.setDetailsData(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void downLoadFile(final String name, final String url) {
        final boolean[] isSuccess = new boolean[1];
        final BargainAttachFragment view = (BargainAttachFragment) getView();
        // The dialog stays up until one of the hideLoading calls below: a rejected path, a non-200
        // reply, a transport failure or postResult.
        view.showLoading();

        // This is the same folder as the fragment's dir, which is where downLoadSucceed looks for
        // the file.
        String dir = Environment.getExternalStorageDirectory()+"/hongyou/";
        final File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file = new File(dir, name);
        // Names that resolve outside the folder, such as one starting with "../", are refused
        // before any request is made.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        final File finalFile = file;


        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // A dedicated client with 90-second connect, read and write timeouts, used only for this
        // download.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)//设置超时时间
                .readTimeout(90, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(90, TimeUnit.SECONDS)//设置写的超时时间
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Wraps the response body in ProgressResponseBody so byte counts reach the
                        // listener below as the body is read.
                        Response orginalResponse = chain.proceed(chain.request());
                        //包装响应体并返回
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(),
                                        new ProgressListener() {
                                            @Override
                                            public void onProgress(long byteCount, long contentLength, boolean done) {
                                                //这里可以实现下载进度的监听，done=false说明还在下载。
                                            }
                                        }))
                                .build();
                    }
                })
                .build();//创建一个OkHttpClient并设置拦截器等
        retrofitBuilder = retrofitBuilder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        Retrofit retrofit = retrofitBuilder.build();

        HYService api = retrofit.create(HYService.class);

        Call<ResponseBody> call = api.upData(url);
        Log.i("response",name);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {

                // Only an exact 200 is written to disk; any other status closes the error body and
                // reports failure.
                if (response.code() == 200) {
                    // Writing runs on a new thread because Retrofit delivers this callback on the
                    // Android main thread, where the body stream must not be read.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response","1");
                            BufferedSink sink = null;
                            Log.i("response","2");
                            try {
                                Log.i("response","3");
                                sink = Okio.buffer(Okio.sink(finalFile));
                                Log.i("response","4");
                                // Copies the whole response body into the file through the
                                // buffered Okio sink.
                                sink.writeAll(response.body().source());
                                Log.i("response","5");
                                isSuccess[0] = true;

                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // A write error posts failure here, and the early return stops the
                                // success post below from also running; the finally block still
                                // closes the body and the sink.
                                postResult(view, false);
                                return;
                            } finally {
                                if (null != response.body()) {
                                    response.body().close();
                                }
                                if (null != sink) {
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
                    if (null != response.errorBody()) {
                        response.errorBody().close();
                    }
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("response","7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Resolves both paths canonically, which removes "." and ".." segments, then requires the file
     * path to start with the folder path plus a separator. For a folder /x/hongyou, the name a.pdf
     * gives /x/hongyou/a.pdf and passes, while ../a.pdf gives /x/a.pdf and fails. An IOException
     * while resolving counts as outside.
     */
    private boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Moves the final hideLoading and the result callback onto the UI thread; if the fragment is
     * no longer attached, getActivity returns null and nothing is posted.
     */
    private static void postResult(final BargainAttachFragment view, final boolean success) {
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
