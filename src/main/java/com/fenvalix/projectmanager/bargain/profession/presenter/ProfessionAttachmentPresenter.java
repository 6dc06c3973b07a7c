/*
 * Loads a page of attachments for one contract and lets the user save a chosen attachment to
 * external storage. getDetails builds a request map from the fragment's contract id, paging offset
 * and search text, plus the first stored User's tenant and the saved token. It runs the request on
 * the io scheduler and hands the bean to the fragment on the main thread. downLoadDocument checks
 * that the target file stays inside the local folder, fetches the view's URL with a client built
 * for that download, writes the body on a worker thread, and reports back through postResult on
 * the UI thread.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainAttachFragment;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionAttachmentContract;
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

public class ProfessionAttachmentPresenter extends ProfessionAttachmentContract.Presenter {

    @Override
    public void getDetails() {
        final ProfessionBargainAttachFragment view = (ProfessionBargainAttachFragment) getView();
        // get(0) needs at least one User row in the local database: with none, List.get throws
        // IndexOutOfBoundsException before any request is sent; with several, only the first row's
        // tenant is used.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();

        // unique() gives null when no function row carries this fixed name, and functionId is then
        // left out of the request instead of being sent empty.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("签署合同附件"))
                .unique();
        Map<String, Object> params = new HashMap<>();
        params.put("contractId", view.getItemId());
        params.put("type", "P");
        params.put("limitStart", view.getLimitStart());

        // The upper bound is the constant 10, not derived from limitStart, so limitStart 20 still
        // sends limitEnd 10.
        params.put("limitEnd", 10);
        if (function != null)
            params.put("functionId", function.getId());
        params.put("searchName", view.getSearchName());
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        // Subscribing on Schedulers.io keeps the network call off the main thread, and
        // observeOn(mainThread) lets the callbacks below touch the fragment directly.
        Subscription st = HttpRestService.getInstance().getRetrofitService().getMaterialAttachment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialAttachmentBean>() {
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
                    public void onNext(MaterialAttachmentBean materialAttachmentBean) {
                        // A null bean is ignored, so the view keeps its previous data and gets no
                        // failure callback.
                        if (materialAttachmentBean != null) {
                            List<MaterialAttachmentBean.FunctionBean> functionBeanList = materialAttachmentBean.getFunction();
                            view.setDetailsData(materialAttachmentBean);
                            view.dataFuction(functionBeanList);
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
     * Both paths are made canonical before comparing, so ".." segments and symbolic links are
     * resolved first. The separator appended to base stops a sibling such as "/x/hongyou2/a" from
     * matching "/x/hongyou", and makes the folder itself fail. A file name of "../a.pdf" resolves
     * to the folder's parent and returns false. An IOException while resolving also counts as
     * outside.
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
        // A one-element array lets the anonymous worker thread set the flag, since captured locals
        // must be effectively final.
        final boolean[] isSuccess = new boolean[1];
        final ProfessionBargainAttachFragment view = (ProfessionBargainAttachFragment) getView();
        // The loader is shown first, so each exit below, early or from a callback, has to pair it
        // with hideLoading.
        view.showLoading();
        // The folder sits under the external storage root and is created on first use; when it
        // already exists nothing is created.
        String path = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The file name comes straight from the view, so it is checked against the folder before
        // anything is written.
        final File file = new File(path, view.getFileName());
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        //保存到本地
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // A client is built for each download, with 90-second connect, read and write timeouts and
        // two interceptors; the second replaces the response body with a ProgressResponseBody that
        // wraps the original.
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
        // upData is called with the view's URL and returns the raw body as a ResponseBody, which
        // is then written to disk.
        Call<ResponseBody> call = api.upData(view.getUrl());
        //enqueue是异步请求方式
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                //情况有三种
                //下载的过程中出现异常，即调用Runnable中catch中的方法
                //下载成功
                if (response.code() == 200) {
                    // Only HTTP 200 reaches this branch. The body is copied on a new thread so
                    // that file I/O stays off the main thread that delivers onResponse.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink opens the file for writing, so an existing file with
                                // the same name is overwritten.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll drains the whole body source into the buffered file
                                // sink; a read or write error here lands in the catch below.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // On a write error the finally block still closes the sink. The
                                // partly written file is removed and the view is told the
                                // download failed.
                                file.delete();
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
                            }
                            //下载成功，回调给主线程
                            postResult(view, true);
                        }
                    };
                    thread.start();
                } else {
                    // onResponse runs on the main thread, so the view is updated directly.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            // Retrofit calls this for transport failures such as no connection or a timeout; HTTP
            // error codes arrive in onResponse instead.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                //下载失败，服务器错误，客户端错误，即打开了飞行模式，回调给UI线程
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Hides the loader on the UI thread, then calls downLoadSucceed or downLoadFailed. When the
     * fragment is no longer attached, getActivity returns null and the result is dropped without
     * touching the view.
     */
    private static void postResult(final ProfessionBargainAttachFragment view, final boolean success) {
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
