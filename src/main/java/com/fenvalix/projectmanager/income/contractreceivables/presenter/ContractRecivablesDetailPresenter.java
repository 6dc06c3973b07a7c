/*
 * Loads one contract receivable's details and downloads its attached file for the detail fragment.
 * getDetails sends the record id and stored token through the shared HttpRestService, and passes a
 * result to the fragment only when its status code is "1". downLoadFile builds its own Retrofit
 * client with 90-second timeouts and requests the file URL from the fragment. It streams the
 * response into a hongyou folder on external storage on a worker thread, then returns to the UI
 * thread to report success or failure. Both methods expect getView() to be a
 * ContractRecivablesDetailFragment and show the loading indicator until a result arrives.
 */
package com.fenvalix.projectmanager.income.contractreceivables.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.income.contractreceivables.bean.ContractRecivablesDetailBean;
import com.fenvalix.projectmanager.income.contractreceivables.fragment.ContractRecivablesDetailFragment;
import com.fenvalix.projectmanager.income.contractreceivables.presenter.contract.ContractRecivablesDetailContract;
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

public class ContractRecivablesDetailPresenter extends ContractRecivablesDetailContract.Presenter {
    /**
     * The request runs on the io scheduler and its callbacks run on the Android main thread, so
     * the subscriber can touch the view directly.
     */
    @Override
    public void getDetails() {
        // The cast throws ClassCastException unless the attached view is the detail fragment.
        final ContractRecivablesDetailFragment view = (ContractRecivablesDetailFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getDetailId());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getContractReceivablesDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContractRecivablesDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message is passed on unchanged and can be null for
                        // exceptions that carry none.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ContractRecivablesDetailBean contractRecivablesDetailBean) {
                        // hideLoading also runs in onCompleted, so a successful request hides the
                        // spinner twice.
                        view.hideLoading();
                        if (contractRecivablesDetailBean != null) {
                            String statusCode = contractRecivablesDetailBean.getStatusCode();
                            // Any status other than "1" is dropped without notice: the spinner is
                            // hidden, but the fragment gets no data and no error.
                            if ("1".equals(statusCode)) {
                                view.getDetailSuccess(contractRecivablesDetailBean);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void downLoadFile() {
        final boolean[] isSuccess = new boolean[1];
        final ContractRecivablesDetailFragment view = (ContractRecivablesDetailFragment) getView();
        view.showLoading();

        String fileName = view.getFileFormName();
        // Files go straight into a hongyou folder under the external storage root. The result of
        // mkdirs is not checked, so a failed create only shows up later as a write error on the
        // worker thread.
        final String destFileDir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dic = new File(destFileDir);
        if (!dic.exists()) {
            dic.mkdirs();
        }
        final File file = new File(destFileDir, fileName);
        // A name such as "../other.pdf" resolves outside the folder, so it is refused before any
        // request is made and the failure is reported at once.
        if (!isInsideDir(dic, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

        // A client is built on each call, separate from the one behind HttpRestService, so these
        // timeouts and interceptors apply to this download only.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS).addInterceptor(new LogsInterceptor()).addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The original response is rebuilt with its body wrapped in a
                        // ProgressResponseBody built from that same body.
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(),
                                        new ProgressListener() {
                                            @Override
                                            public void onProgress(long progress, long total, boolean done) {
                                            }
                                        }))
                                .build();
                    }
                }).build();

        // The base URL is the one stored under "URL" in preferences, or HYConstant.BASE_URL when
        // none is stored.
        Retrofit retrofit = builder
                .client(okHttpClient)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build();

        HYService api = retrofit.create(HYService.class);

        // The fragment's file URL is passed to HYService.upData, and the body is kept as a raw
        // ResponseBody so it can be streamed to disk.
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());

        Log.i("response", view.getFileFormName());

        Log.i("response", view.getFileFormUrl());

        // Retrofit on Android delivers these callbacks on the main thread, so the error branches
        // call the view directly while the file write moves to its own thread.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 counts as success; any other code, including other 2xx codes, is
                // reported as a failed download.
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
                                // Okio.sink opens the file for writing and replaces any existing
                                // file with the same name; writeAll reads the whole body before it
                                // returns.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // The fragment may have been detached while the download ran; with
                                // no activity, no UI update is posted.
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
                                // The finally block still runs after this return, closing both the
                                // body and the sink.
                                return;
                            } finally {
                                // The body is closed whether or not the write finished; an error
                                // while closing the sink is only logged.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // The success path checks for a detached fragment the same way before
                            // posting to the UI thread.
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
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Canonical paths resolve ".." parts and symbolic links before the comparison. The trailing
     * separator stops a sibling folder such as /hongyou2/x from matching /hongyou. An IOException
     * during resolution counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

}
