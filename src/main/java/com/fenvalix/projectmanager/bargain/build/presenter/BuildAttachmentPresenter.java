/*
 * Drives the attachment screen of a signed contract. It has two paths. getDetails sends the view's
 * item id, search name and stored token through the shared HttpRestService and hands the parsed
 * BuildDetailsBean back to the fragment. downLoadDocument builds its own Retrofit client, fetches
 * the view's URL, and streams the body on a worker thread into a file in the external "hongyou"
 * folder. It reports the result on the main thread. Both paths assume the attached view is a
 * BuildBargainAttachFragment.
 */
package com.fenvalix.projectmanager.bargain.build.presenter;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.build.Bean.BuildDetailsBean;
import com.fenvalix.projectmanager.bargain.build.BuildBargainAttachFragment;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.BuildAttachmentContract;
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

import www.hy.com.DaoSession;
import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;
import www.hy.com.UserDao;

public class BuildAttachmentPresenter extends BuildAttachmentContract.Presenter {
    @Override
    public void getDetails() {
        // The cast throws ClassCastException if the presenter is attached to any other view type.
        final BuildBargainAttachFragment view = (BuildBargainAttachFragment) getView();
        final DaoSession daoSession = HongYouApplication.getDaoSession();
        UserDao userDao = daoSession.getUserDao();
        List<User> loginBaens = userDao.queryBuilder().list();
        // get(0) needs at least one stored User, or it throws IndexOutOfBoundsException; a null
        // tenant id would throw on intValue().
        final int tenantId = loginBaens.get(0).getTenantId().intValue();
        String module = "签署合同附件";
        FunctionDao functionDao = daoSession.getFunctionDao();
        // greenDAO's unique() gives null when no function has this name and throws when more than
        // one does.
        Function function = functionDao.queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq(module))
                .unique();
        // A missing stored token is sent as an empty string, because "" is the default passed to
        // SPTool.getString.
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        // The request runs on the io scheduler and the results arrive on the main thread, so the
        // Subscriber can call view methods directly.
        Subscription subscribe = HttpRestService.getInstance()
                .getRetrofitService()
                .getBuildDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BuildDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(BuildDetailsBean selectProjectNameData) {
                        if (selectProjectNameData != null) {
                            view.setDetailsData(selectProjectNameData);
                        }
                    }
                });
        //添加进rx生命周期管理集合
        addSubscribe(subscribe);
    }


    /**
     * 下载文件
     */
    @Override
    public void downLoadDocument() {
        downloadingFile();
    }

    /**
     * 下载文件
     */
    private void downloadingFile() {
        final boolean[] isSuccess = new boolean[1];
        final BuildBargainAttachFragment view = (BuildBargainAttachFragment) getView();
        //显示下载进度
        view.showLoading();
        //创建文件
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile =new File(dir);
        // The result of mkdirs is not checked; if the folder still cannot be created, opening the
        // sink below throws, and the catch reports a failure.
        if (!dirFile.exists()){
            dirFile.mkdirs();
        }

        // Same folder as the attachment adapter's existence check, so a finished file shows as
        // downloaded when getFileName matches the adapter's "_"-joined name.
        final File file = new File(dir, view.getFileName());
        // A fresh Retrofit and OkHttp client are built for every download instead of reusing
        // HttpRestService; the base URL is the stored "URL" or HYConstant.BASE_URL when none is
        // stored.
        Retrofit.Builder builder=new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        OkHttpClient client=new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(90, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(90, TimeUnit.SECONDS)//设置写的超时时间
                .addInterceptor(new LogsInterceptor()) //日志拦截器
                .addInterceptor(new Interceptor() { //进度返回拦截器
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response orginalResponse = chain.proceed(chain.request());
                //包装响应体并返回
                return orginalResponse.newBuilder()
                        .body(new ProgressResponseBody(orginalResponse.body(),
                                new ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean done) {
                                        //done表示是否是最后一个,total表示contentLength
                                    }
                                }))
                        .build();
            }
        })
                .build();
        Retrofit retrofit = builder
                .client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))  //设置baseUrl
                .build();
        HYService api = retrofit.create(HYService.class);

        // enqueue runs the call asynchronously; on Android, Retrofit delivers these callbacks on
        // the main thread.
        final Call<ResponseBody> call = api.upData(view.getUrl());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 counts as success, and any other code, including other 2xx
                // codes, goes to the failure branch. The write moves to a new Thread so the main
                // thread is not blocked.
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
                                // Okio.sink replaces any existing file of that name, and writeAll
                                // copies the response source until it is exhausted.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                // The return still runs the finally block first, so the body and
                                // the sink are closed on both the failure path and the success
                                // path.
                                isSuccess[0] = false;
                                e.printStackTrace();
                                postDownloadResult(view, false);
                                return;
                            } finally {
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            postDownloadResult(view, true);
                        }
                    }.start();
                } else {
                    // The error body is closed to release the connection before the failure is
                    // shown.
                    if (response.errorBody() != null) {
                        response.errorBody().close();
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
     * The worker thread cannot touch views, so the outcome is posted to the main looper; if the
     * fragment has lost its activity by then, nothing is called on it.
     */
    private void postDownloadResult(final BuildBargainAttachFragment view, final boolean succeeded) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (view.getActivity() == null) {
                    return;
                }
                view.hideLoading();
                if (succeeded) {
                    view.downLoadSucceed();
                } else {
                    view.downLoadFailed();
                }
            }
        });
    }


}
