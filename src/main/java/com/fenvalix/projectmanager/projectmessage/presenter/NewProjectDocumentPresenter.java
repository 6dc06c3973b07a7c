/*
 * Backs the project document screen with three jobs. document() requests one page of documents for
 * a project, and getFuctionFlag asks for a permission flag for a fixed module name.
 * downloadingFile saves the file at the view's URL into a hongyou folder on external storage.
 * Requests take the tenant id from the first stored User row and the token from preferences. Page
 * start, project id, search text, file name and URL all come from the attached
 * NewProjectDocumentFragment. The download builds its own Retrofit client with longer timeouts and
 * writes the body on a worker thread, then returns to the UI thread to report the outcome.
 */
package com.fenvalix.projectmanager.projectmessage.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectDocumentList;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewProjectDocumentContract;
import com.fenvalix.projectmanager.projectmessage.projectdocument.NewProjectDocumentFragment;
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

import www.hy.com.User;

public class NewProjectDocumentPresenter extends NewProjectDocumentContract.Presenter {

    /**
     * Defaults to true, can be changed through setLoading, and is tested at the start of
     * document().
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        this.loadingShow = loading;
    }

    @Override
    public void projectDocument() {
        document();
    }

    @Override
    public void downLoadDocument() {
        downloadingFile();
    }

    /**
     * 可以设置下载路径的方法
     */
    private void downloadingFile() {
        final NewProjectDocumentFragment view = (NewProjectDocumentFragment) getView();
        view.showLoading();

        String subPath = "/hongyou/";   //存放下载文件的子目录

        // The target folder is the external storage root plus /hongyou/, created together with any
        // missing parent folders.
        String path = Environment.getExternalStorageDirectory() + subPath;  //父级目录
        final File rootFile = new File(path);
        //得到的rootFile即你的下载路径
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        // The file name comes from the view, so it must resolve inside the folder before anything
        // is fetched. A rejected name ends the call with downLoadFailed, and no request is made.
        final File file = new File(path, view.getFileName());
        if (!isInsideFolder(rootFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // A one-element array lets the anonymous worker thread record the outcome, since captured
        // locals must be effectively final.
        final boolean[] isSuccess = new boolean[1];


        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // The 90-second connect, read and write timeouts belong only to this client, which is
        // built separately from the one behind HttpRestService.
        httpClientBuilder.connectTimeout(90, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(90, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(90, TimeUnit.SECONDS);

        // The interceptors run in the order they are added. LogsInterceptor is outermost, and the
        // second interceptor rewraps each response body in ProgressResponseBody with the listener
        // below.
        OkHttpClient client = httpClientBuilder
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


        Retrofit retrofit = builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build();
        HYService api = retrofit.create(HYService.class);

        Log.i("response", view.getFileName());
        Log.i("response", view.getUrl());

        // The request targets the URL supplied by the view, and the body comes back raw as a
        // ResponseBody.
        Call<ResponseBody> call = api.upData(view.getUrl());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // reports failure without creating the file.
                if (response.code() == 200) {
                    // Retrofit on Android delivers onResponse on the main thread, so the body is
                    // copied to disk on a new thread to keep network and disk reads off it.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink bufferedSink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                bufferedSink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll drains the whole response source into the file; an
                                // exception partway through deletes the partly written file in the
                                // catch block.
                                bufferedSink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                file.delete();
                                // getActivity is null once the fragment is detached; the worker
                                // then exits without touching the view.
                                final Activity activity = view.getActivity();
                                if (activity == null) {
                                    return;
                                }
                                // View methods are posted to the UI thread because this code runs
                                // on the worker thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.hideLoading();
                                        view.downLoadFailed();
                                    }
                                });
                                // Returning here skips the success report below; the finally block
                                // still closes the sink before the thread ends.
                                return;
                            } finally {
                                // The sink is null when Okio.sink(file) itself threw, so there is
                                // nothing to close.
                                if (bufferedSink != null) {
                                    try {
                                        bufferedSink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // The success path reaches this point only after the sink has been
                            // closed, so the file is complete when downLoadSucceed runs.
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
                    // This branch runs in the callback itself, on the main thread, so the view is
                    // updated directly.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures end the loading state and report failure without
                // creating the file.
                view.hideLoading();
                view.downLoadFailed();
            }
        });

    }

    /**
     * An Rx-based download with the same folder and name checks as downloadingFile. Here the body
     * is written inside onNext, which observeOn places on the main thread.
     */
    private void downLoadDoc() {
        final NewProjectDocumentFragment view = (NewProjectDocumentFragment) getView();
        view.showLoading();

        String subPath = "/hongyou/";   //存放下载文件的子目录

        String path = Environment.getExternalStorageDirectory() + subPath;  //父级目录
        final File rootFile = new File(path);
        //得到的rootFile即你的下载路径
        if (!rootFile.exists()) {
            rootFile.mkdirs();
        }
        final File file = new File(path, view.getFileName());
        if (!isInsideFolder(rootFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        Subscription sub = HttpRestService.getInstance().getRetrofitService().downloadPicWithUrl(view.getUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        view.downLoadFailed();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            BufferedSink sink = Okio.buffer(Okio.sink(file));
                            sink.writeAll(responseBody.source());
                            view.hideLoading();
                            view.downLoadSucceed();

                        } catch (IOException e) {
                            view.hideLoading();
                            e.printStackTrace();
                        }
                    }
                });
        addSubscribe(sub);
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links. The separator added
     * to the folder path stops a sibling folder with the same prefix from passing. For a folder at
     * /sdcard/hongyou the prefix is /sdcard/hongyou/, so /sdcard/hongyou/a.pdf passes and
     * /sdcard/hongyou2/a.pdf fails. A name like ../a.pdf resolves to /sdcard/a.pdf and also fails.
     * If either path cannot be resolved, the file counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Requests one page of documents for the view's project and search text. limitStart comes from
     * the view, limitEnd is fixed at the string 10, and functionId is always 0.
     */
    private void document() {
        final NewProjectDocumentFragment view = (NewProjectDocumentFragment) getView();
        if (loadingShow) {
        }
        final List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();

        Map<String, Object> params = new HashMap<>();
        params.put("limitStart", view.getStartLimit());
        params.put("limitEnd", "10");
        params.put("functionId", 0);
        params.put("projectId", view.getProjectId());
        params.put("searchName", view.getSearchName());
        // Here tenantId is sent as a string, while the other requests in this file send the int
        // value.
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        Subscription sub = HttpRestService.getInstance().getRetrofitService().getProjectDocument(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProjectDocumentList>() {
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
                    public void onNext(ProjectDocumentList documentList) {
                        // A null list or body is ignored without a callback, and errors go to
                        // onFailed. This method makes no loading calls.
                        if (documentList != null && documentList.getBody() != null) {
                            view.dataArrived(documentList);
                        }
                    }
                });
        addSubscribe(sub);
    }

    @Override
    public void getFuctionFlag() {
        final NewProjectDocumentFragment view = (NewProjectDocumentFragment) getView();
        view.showLoading();
        final List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        params.put("name", "项目文档");
        params.put("tenantId", tenantId);
        params.put("token", SPTool.getString("token", ""));
        Subscription sub = HttpRestService.getInstance().getRetrofitService().getTwoAutho(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(sub);
    }

}
