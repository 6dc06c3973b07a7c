/*
 * Loads a page of subcontract documents filtered by search text and saves a chosen document into a
 * local folder on external storage. getDetails sends the tenant of the first stored User, paging
 * values and the saved token, and hands the bean to the fragment on the main thread.
 * downLoadDocument rejects file names that resolve outside the folder and fetches the view's URL
 * with a client built for that download. It writes the body on a worker thread, deletes the file
 * again when the write did not finish, and reports through postResult on the UI thread.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainDocumentFragment;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionBargainDocumentContract;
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

public class ProfessionBargainDocumentPresenter extends ProfessionBargainDocumentContract.Presenter {
    @Override
    public void getDetails() {
        final ProfessionBargainDocumentFragment view = (ProfessionBargainDocumentFragment) getView();
        // get(0) throws IndexOutOfBoundsException when no User row is stored locally.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("专业分包合同"))
                .unique();
        Map<String, Object> params = new HashMap<>();
        // No contract id is sent; the request is narrowed only by tenant, type, function, paging
        // and search text. The tenant goes out as an int here.
        params.put("tenantId", tenantId);
        params.put("type", "P");
        params.put("limitStart", view.getLimitStart());
        // Constant 10 regardless of limitStart, so limitStart 30 still sends limitEnd 10.
        params.put("limitEnd", 10);
        if (function != null)
            params.put("functionId", function.getId().intValue());
        params.put("searchName", view.getSearchName());
        params.put("token", SPTool.getString("token", ""));
        Subscription st = HttpRestService.getInstance().getRetrofitService().getMaterialBargainDocument(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialBargainDocumentBean>() {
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
                    public void onNext(MaterialBargainDocumentBean materialBargainDocumentBean) {
                        // Only the bean is passed on; unlike the attachment list, no function list
                        // is handed to the view.
                        if (materialBargainDocumentBean != null) {
                            view.setDetailsData(materialBargainDocumentBean);
                        }
                    }
                });
        addSubscribe(st);
    }


    @Override
    public void downLoadDocument() {
        downloadingFile();
    }

    /**
     * Both paths are made canonical first, resolving ".." and symbolic links. Appending the
     * separator keeps "/x/hongyou2/a" from matching "/x/hongyou" and makes the folder itself fail.
     * A name such as "../a.pdf" lands in the folder's parent and returns false. An IOException
     * while resolving counts as outside.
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
        // The worker thread sets this flag, and the finally block reads it to decide whether the
        // file is kept.
        final boolean[] isSuccess = new boolean[1];
        final ProfessionBargainDocumentFragment view = (ProfessionBargainDocumentFragment) getView();
        // The loader is shown before any check, so the early exit below must hide it again.
        view.showLoading();
        // Created under the external storage root on first use; an existing folder is reused.
        String path = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(path, view.getFileName());
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        //保存到本地
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // Each download builds its own client with 90-second connect, read and write timeouts; the
        // second interceptor swaps the body for a ProgressResponseBody that wraps the original.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response orginalResponse = chain.proceed(chain.request());
                        //包装响应体并返回
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean hasFinish) {
                                        //进度回调
                                    }
                                }))
                                .build();
                    }
                }).build();
        HYService api = builder
                .client(client) //这里如果不加则上面的配置的拦截器不生效
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build().create(HYService.class);
        // upData receives the document URL from the view and returns the raw body for writing.
        Call<ResponseBody> call = api.upData(view.getUrl());
        //enqueue是异步请求方式
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                //情况有三种
                //下载的过程中出现异常，即调用Runnable中catch中的方法
                //下载成功
                if (response.code() == 200) {
                    // Only HTTP 200 gets here; the copy runs on a new thread so that file I/O does
                    // not block the main thread that delivers onResponse.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink opens the file for writing, so an earlier file with
                                // the same name is overwritten.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // After an exception, finally still closes the sink and removes the
                                // partial file. The view is told on the main thread that the
                                // download failed.
                                postResult(view, false);
                                return;
                            } finally {
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The flag is still false when opening the file or writeAll threw,
                                // so the partial file is deleted only then; after a complete write
                                // it stays.
                                if (!isSuccess[0]) {
                                    file.delete();
                                }
                            }
                            //下载成功，回调给主线程
                            postResult(view, true);
                        }
                    };
                    thread.start();
                } else {
                    // onResponse runs on the main thread, so the view is called directly.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                //下载失败，服务器错误，客户端错误，即打开了飞行模式，回调给UI线程
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Hides the loader on the UI thread and reports success or failure to the view. A detached
     * fragment has no activity, so the result is dropped.
     */
    private static void postResult(final ProfessionBargainDocumentFragment view, final boolean success) {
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
