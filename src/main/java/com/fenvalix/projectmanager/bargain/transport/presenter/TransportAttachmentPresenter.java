/*
 * Loads the paged attachment list of one transport contract and downloads a chosen attachment into
 * a fixed folder on external storage. getDetails builds its query from the fragment, the first
 * stored user and an optional function row. It runs the request on an IO thread and hands the
 * result and its function list back to the fragment on the main thread. downLoadDocument builds
 * its own Retrofit client and checks that the target file stays inside the download folder. It
 * then streams the body to disk on a worker thread and reports the outcome through the fragment's
 * loading and download callbacks.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainAttachFragment;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportAttachmentContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.MaterialAttachmentBean;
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

public class TransportAttachmentPresenter extends TransportAttachmentContract.Presenter {
    
    @Override
    public void getDetails() {
        // The cast requires the attached view to be a TransportBargainAttachFragment; any other
        // view type throws ClassCastException before a request is built.
        final TransportBargainAttachFragment view = (TransportBargainAttachFragment)getView();
        // Needs at least one stored user row, since get(0) throws on an empty table and no request
        // is sent; only the first row's tenant is used.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        // unique() gives null when no function row has this name, and then functionId is left out
        // of the query.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("签署合同附件")).unique();
    
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getItemId());
        map.put("type", "T");
        // The fragment controls the start offset, while limitEnd is always sent as 10.
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        if (function != null) {
            map.put("functionId", function.getId());
        }
        map.put("searchName", view.getSearchName());
        // tenantId goes out as a String here, so a numeric tenant such as 7 is sent as "7".
        map.put("tenantId", String.valueOf(user.getTenantId()));
        // With no stored token the request is still sent, carrying an empty token.
        map.put("token", SPTool.getString("token", ""));
        // Work runs on an IO thread, and observeOn moves delivery back to the main thread so the
        // view calls below may touch the UI.
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getMaterialAttachment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialAttachmentBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }
                    
                    @Override
                    public void onError(Throwable e) {
                        // Only the message reaches the fragment; getDetails never shows a loading
                        // indicator, so none is hidden here.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }
                    
                    @Override
                    public void onNext(MaterialAttachmentBean materialBargainDocumentBean) {
                        // A null body is ignored and the fragment keeps its current data; details
                        // are set before the function list.
                        if (materialBargainDocumentBean != null) {
                            List<MaterialAttachmentBean.FunctionBean>  datafunction = materialBargainDocumentBean.getFunction();
                            view.setDetailsData(materialBargainDocumentBean);
                            view.dataFuction(datafunction);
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
        final TransportBargainAttachFragment view = (TransportBargainAttachFragment)getView();
        // The indicator shown here is hidden on each exit below: a rejected name, a non-200
        // status, a transport failure, or the end of the worker thread, provided the fragment
        // still has its activity.
        view.showLoading();
        // If the folder cannot be created, the error appears later when the sink is opened and is
        // reported as a failed download.
        String downloadFile = Environment.getExternalStorageDirectory() + "/hongyou/";
        //创建目录
        File file = new File(downloadFile);
        if (!file.exists()) {    //判断文件夹是否存在
            file.mkdirs();   //创建文件夹
        }
        file = new File(downloadFile, view.getFileName());
        // A name that resolves outside the folder ends the download before any request. For
        // example "../a.pdf" canonicalizes to the folder's parent, fails the prefix test, and
        // downLoadFailed is called.
        if (!isInsideFolder(new File(downloadFile), file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        final File finalFile = file;
        final boolean[] isSuccess = new boolean[1];
        // A fresh Retrofit and OkHttp client is built for each download, with 90-second connect,
        // read and write timeouts. The base URL is the stored "URL" value, or HYConstant.BASE_URL
        // when none is stored.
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
                        // The response is rebuilt with its body wrapped in ProgressResponseBody,
                        // so the bytes read later by the worker thread pass through that wrapper.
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

        // The fragment's URL is handed to upData, and enqueue sends the request asynchronously
        // instead of blocking the caller.
        Call<ResponseBody> call = api.upData(view.getUrl());
        call.enqueue(new Callback<ResponseBody>() {
            // On Android, Retrofit delivers this callback on the main thread, which is why the
            // file write moves to a separate thread.
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 saves the file. Any other code reports a failed download.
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
                                // Opening the sink creates or overwrites finalFile; writeAll then
                                // drains the whole body source into it.
                                sink = Okio.buffer(Okio.sink(finalFile));
                                //通过Okio接收response的流并输出
                                Log.i("response","4");
                                sink.writeAll(response.body().source());
                                Log.i("response","5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // When the fragment is detached, getActivity is null and the
                                // thread ends without hiding the indicator or reporting anything.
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
                                // The body is closed whatever the write's outcome; an error while
                                // closing the sink is only logged and does not change the result
                                // already chosen.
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
                    // For a non-200 status no file is written and the failure is reported right
                    // away on the callback thread.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, final Throwable t) {
                // Network errors such as timeouts or an unreachable host end here with the same
                // failed-download report.
                view.hideLoading();
                view.downLoadFailed();
            }
        });

    }

    /**
     * Compares canonical paths, which resolves ".." segments and symbolic links. The appended
     * separator keeps a sibling folder such as hongyou2 from matching the hongyou prefix. An
     * IOException while resolving counts as outside.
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
