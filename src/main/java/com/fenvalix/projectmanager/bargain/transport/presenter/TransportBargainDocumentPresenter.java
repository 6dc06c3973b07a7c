/*
 * Loads the paged list of transport contract documents and downloads a chosen document file into a
 * fixed external-storage folder. getDetails builds its query from fragment paging and search
 * values, the first stored user and an optional function row. It delivers the result to the
 * fragment on the main thread. downLoadDocument checks that the target name stays inside the
 * folder and fetches the file through a client built per call. It writes the bytes on a worker
 * thread before reporting success or failure back on the UI thread.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainDocumentFragment;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportBargainDocumentContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDocumentBean;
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
import www.hy.com.User;

public class TransportBargainDocumentPresenter extends TransportBargainDocumentContract.Presenter {
    
    @Override
    public void getDetails() {
        // The cast requires the attached view to be a TransportBargainDocumentFragment.
        final TransportBargainDocumentFragment view = (TransportBargainDocumentFragment)getView();
        // Needs at least one stored user; with an empty table get(0) throws and nothing is sent.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        // When no function row has this name, unique() returns null and functionId is omitted.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("运输合同")).unique();
    
        Map<String, Object> map = new HashMap<>();
        // The list query carries no contract id, and tenantId is sent as its raw value.
        map.put("tenantId", user.getTenantId());
        map.put("type", "T");
        map.put("limitStart", view.getLimitStart());
        // The fragment supplies the offset; limitEnd is always sent as 10.
        map.put("limitEnd", 10);
        if (function != null) {
            // The function id is narrowed with intValue, so it is sent as an int rather than its
            // stored wrapper type.
            map.put("functionId", function.getId().intValue());
        }
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        // The request runs on an IO thread, with results observed on the main thread for the view
        // calls.
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getMaterialBargainDocument(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialBargainDocumentBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // Only the message reaches the fragment; no indicator was shown, so none
                        // is hidden.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }
                    
                    @Override
                    public void onNext(MaterialBargainDocumentBean materialBargainDocumentBean) {
                        // A null body is ignored. Unlike the attachment and settlement lists, only
                        // the details are passed on, with no separate function list.
                        if (materialBargainDocumentBean != null) {
                            view.setDetailsData(materialBargainDocumentBean);
                        }
                    }
                });
        addSubscribe(subscription);
    
    }
    
    @Override
    public void downLoadDocument() {
        downloadingFile();
    }
    private void downloadingFile() {
        final TransportBargainDocumentFragment view = (TransportBargainDocumentFragment)getView();
        // Every exit below hides this indicator, except when the fragment has lost its activity by
        // the time the worker thread finishes.
        view.showLoading();
        // A folder that cannot be created leads to an exception when the sink opens, which is
        // reported as a failed download.
        String downloadFile = Environment.getExternalStorageDirectory() + "/hongyou/";
        //创建目录
        File file = new File(downloadFile);
        if (!file.exists()) {    //判断文件夹是否存在
            file.mkdirs();   //创建文件夹
        }
        file = new File(downloadFile, view.getFileName());
        // For example, a file name of "../doc.pdf" resolves above the folder, fails the check, and
        // the download stops before any network call.
        if (!isInsideFolder(new File(downloadFile), file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        final File finalFile = file;
        final boolean[] isSuccess = new boolean[1];
        // Each download builds its own client with 90-second timeouts and a base URL from the
        // stored "URL" value, falling back to HYConstant.BASE_URL.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        OkHttpClient client = new OkHttpClient.Builder()
                //设置连接超时时间
                .connectTimeout(90, TimeUnit.SECONDS)
                //设置读取超时时间
                .readTimeout(90, TimeUnit.SECONDS)
                //设置写入超时时间
                .writeTimeout(90, TimeUnit.SECONDS)
                //添加日志拦截器
                .addInterceptor(new LogsInterceptor())
                //添加下载进度拦截器
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Wraps the body in ProgressResponseBody so the later read in the worker
                        // thread goes through that wrapper.
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(),
                                        new ProgressListener() {
                                            @Override
                                            public void onProgress(long progress, long total, boolean done) {
                                            }
                                        })).build();
                    }
                })
                .build();
        HYService api = builder.client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build()
                .create(HYService.class);

        // The document URL from the fragment is passed to upData, and enqueue keeps the caller
        // from blocking.
        Call<ResponseBody> call = api.upData(view.getUrl());
        call.enqueue(new Callback<ResponseBody>() {
            // Retrofit on Android calls back on the main thread, so the disk write below runs on
            // its own thread.
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 writes the file. Other codes report a failed download.
                if (response.code() == 200) {
                    //因为File的保存是一个耗时操作，所以我们开启线程来保存文件
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response","1");
                            BufferedSink sink = null;
                            Log.i("response","2");
                            try {
                                Log.i("response","3");
                                // Opening the sink creates or truncates finalFile, and writeAll
                                // copies the whole body source until it is exhausted.
                                sink = Okio.buffer(Okio.sink(finalFile));
                                //通过Okio接收response的流并输出
                                Log.i("response","4");
                                sink.writeAll(response.body().source());
                                Log.i("response","5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // A detached fragment yields a null activity, and the thread then
                                // ends without any UI report.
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
                                return;
                            } finally {
                                // The body is always closed here; a failed sink close is only
                                // logged.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            //下载完成返回UI线程继而执行完成方法
                            final Activity activity = view.getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.hideLoading();
                                    view.downLoadSucceed();
                                }
                            });
                        }
                    }.start();
                } else {
                    // A non-200 status writes no file and reports failure directly.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, final Throwable t) {
                // Transport-level failures, such as timeouts or no connection, end here with a
                // failed-download report.
                view.hideLoading();
                view.downLoadFailed();
            }
        });

    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test. The trailing
     * separator stops a sibling like hongyou2 from passing as inside hongyou. Any IOException is
     * treated as outside.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
