/*
 * Serves the machine-rent document list. getDetails pages through the tenant's documents, and
 * downLoadDocument saves the document the fragment currently names into a folder on external
 * storage. The list query uses a Function row found by a fixed name to scope the request, runs on
 * the io scheduler, and delivers a non-null MaterialBargainDocumentBean to setDetailsData on the
 * main thread. The download builds its own Retrofit client, copies the body to disk on a worker
 * thread, and reports through downLoadSucceed or downLoadFailed. It reads the file name and URL
 * from the fragment when called, so both must be set first.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentDocumentFragment;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentDocumentContract;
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

/**
 * Both methods cast getView() to MachineRentDocumentFragment, so this presenter only works when
 * bound to that fragment.
 */
public class MachineRentDocumentPresenter extends MachineRentDocumentContract.Presenter {

    @Override
    public void getDetails() {
        final MachineRentDocumentFragment view = (MachineRentDocumentFragment) getView();
        //获取租户ID
        User user1 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantID = user1.getTenantId();
        // unique() yields null when no Function has this name; functionId is then left out of the
        // request entirely rather than sent with a default value.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("设备租赁合同")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantID);
        map.put("type", "E");
        // Only limitStart follows the fragment; limitEnd is 10 on every call.
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        if (function != null) {
            map.put("functionId", function.getId().intValue());
        }
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getMaterialBargainDocument(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialBargainDocumentBean>() {
                    // This query never shows or hides the loading indicator: completion is only
                    // logged, and errors go to onFailed.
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
                        if (materialBargainDocumentBean != null) {
                            view.setDetailsData(materialBargainDocumentBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void downLoadDocument() {
        downloadingFile();
    }

    /**
     * Saves view.getUrl() as view.getFileName() inside the hongyou folder. Each outcome reported
     * to the view calls hideLoading first. Once the worker thread finishes, if the fragment has no
     * activity the view hears nothing.
     */
    private void downloadingFile() {
        final boolean[] isSuccess = new boolean[1];
        final MachineRentDocumentFragment view = (MachineRentDocumentFragment) getView();
        view.showLoading();
        String path = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dest = new File(path);
        // The result of mkdirs is not checked; if the folder cannot be made, the error appears
        // when the sink opens the file, and the catch then reports downLoadFailed.
        if (!dest.exists()) {//检测文件路径是否存在
            dest.mkdirs();//不存在创建路径
        }
        final File file = new File(path, view.getFileName());
        // A name that resolves outside the folder, such as "../x.pdf", is rejected here before any
        // network work.
        if (!isInsideFolder(dest, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // A new client is built per call. Its 90-second timeouts and its interceptors apply only
        // to this download. The base URL is the saved "URL" preference, or HYConstant.BASE_URL
        // when none is saved.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Each body is wrapped in ProgressResponseBody with a listener that does
                        // nothing, so no progress reaches the view.
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long currentBytes, long totalBytes, boolean done) {
                                    }
                                }))
                                .build();
                    }
                })
                .build();

        HYService api = builder
                .client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build()
                .create(HYService.class);
        // view.getUrl() is read once, here, so a later change in the fragment does not alter a
        // download already queued.
        final Call<ResponseBody> call = api.upData(view.getUrl());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Retrofit on Android calls back on the main thread. Only HTTP 200 starts the
                // copy; any other code, such as 404, reports failure directly.
                if (response.code() == 200) {
                    // The copy blocks on network and disk I/O, so it runs on its own thread and
                    // posts its outcome back through runOnUiThread.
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
                                // writeAll drains the whole body into the file, replacing any
                                // earlier file of the same name, because Okio.sink(file) does not
                                // append.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // Deleting the file removes whatever part of the body was written
                                // before the exception; the result of delete is not checked.
                                file.delete();
                                final Activity failActivity = view.getActivity();
                                // The failure is reported only while the fragment still has an
                                // activity. Either way the thread returns here, and finally then
                                // closes the sink.
                                if (failActivity != null) {
                                    failActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.hideLoading();
                                            view.downLoadFailed();
                                        }
                                    });
                                }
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
                            // A Fragment's getActivity() is null once it is detached; the thread
                            // then ends without calling hideLoading or downLoadSucceed.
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
                                                             }
                            );
                        }
                    }.start();
                } else {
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
     * Compares canonical paths, which resolve ".." and symbolic links, with a trailing separator
     * on the folder so that /hongyou2/a does not pass as inside /hongyou. An IOException counts as
     * outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }
}
