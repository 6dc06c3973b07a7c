/*
 * Fetches one page of documents for a fragment and downloads a chosen document into a hongyou
 * folder on external storage. getDetails builds a query from the first locally stored user's
 * tenant, the Function row matched by name, the view's offset and search text, and the saved
 * token, then hands the result to the view on the main thread. downLoadDocument resolves the
 * target file from the view's file name and refuses names that leave the folder. It then fetches
 * the view's URL through its own OkHttp client and copies the body to disk on a worker thread,
 * reporting back on the UI thread. Both paths cast getView() to MaterialBargainDocumentFragment,
 * so the presenter must be attached to that view.
 */
package com.fenvalix.projectmanager.bargain.material.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainDocumentFragment;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainDocumentContract;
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

public class MaterialBargainDocumentPresenter extends MaterialBargainDocumentContract.Presenter {

    /**
     * tenantId comes from the first user row in the local DAO, so at least one stored user is
     * required or get(0) throws IndexOutOfBoundsException. functionId comes from the Function row
     * whose name matches the fixed string, and is left out of the map when unique() finds none.
     */
    @Override
    public void getDetails() {
        final MaterialBargainDocumentFragment view = (MaterialBargainDocumentFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("材料采购合同")).unique();

        Map<String,Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("type", "M");
        map.put("limitStart", view.getLimitStart());
        // limitEnd stays 10 whatever limitStart the view supplies, so only the offset changes
        // between pages.
        map.put("limitEnd", 10);
        if (manage != null) {
            map.put("functionId", manage.getId().intValue());
        }
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        // The request runs on the io scheduler and its callbacks on the main thread, so onNext and
        // onError can touch the fragment directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialBargainDocument(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialBargainDocumentBean>() {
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
                    public void onNext(MaterialBargainDocumentBean materialBargainDocumentBean) {
                        // A null result is dropped without calling either setDetailsData or
                        // onFailed.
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

    /**
     * Shows the loading indicator first, and every later exit calls hideLoading: a bad file name,
     * a non-200 reply, a network failure, a write error or success. The one exception is when the
     * fragment's activity is gone by the time the worker thread ends.
     */
    private void downloadingFile() {
        final boolean[] isSuccess = new boolean[1];
        final MaterialBargainDocumentFragment view = (MaterialBargainDocumentFragment) getView();
        view.showLoading();

        // Despite its name this holds the folder path, ending in a slash, under which the file is
        // saved.
        final String fileName = Environment.getExternalStorageDirectory() + "/hongyou/";
        //创建文件夹
        File file0 = new File(fileName);
        if (!file0.exists()){
            file0.mkdirs();
        }
        final File file = new File(fileName,view.getFileName());
        // Canonical paths resolve '..' segments and links, so a file name such as ../x.pdf that
        // would land outside the folder is refused before any request is made.
        if (!isInsideFolder(file0, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // Each download builds its own Retrofit and OkHttp client with 90-second connect, read and
        // write timeouts. It uses the base URL saved under "URL", or HYConstant.BASE_URL when none
        // is saved.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response orginalResponse = chain.proceed(chain.request());

                        //把orginalResponse设置成自定义的ProgressResponseBody
                        return orginalResponse.newBuilder().body(
                                new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long bytesRead, long contentLength, boolean done) {
                                    }
                                })).build();
                    }
                });
        HYService api = builder.client(okHttpBuilder.build())
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build().create(HYService.class);
        Call<ResponseBody> call = api.upData(view.getUrl());
        // Retrofit on Android runs enqueue callbacks on the main thread, so onResponse and
        // onFailure can update the view directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only an exact 200 counts as success; any other code, including other 2xx codes,
                // goes to downLoadFailed without reading the body.
                if (response.code()==200){
                    //新开线程去下载
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response","1");
                            BufferedSink sink = null;
                            Log.i("response","2");

                            try {
                                Log.i("response","3");
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response","4");
                                // writeAll reads the response source until it is exhausted, so the
                                // whole body is on disk before the success path continues.
                                sink.writeAll(response.body().source());
                                Log.i("response","5");
                                isSuccess[0] = true;
                            }catch (Exception e){
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // A failed copy removes the partly written file so no truncated
                                // document is left behind.
                                file.delete();
                                final Activity activity = view.getActivity();
                                // getActivity returns null once the fragment is detached; in that
                                // case the failure is not shown and loading is not hidden.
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
                            }finally {
                                if (sink!=null){
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Reached only after a complete write, since the catch block returns.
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
     * Appending the separator before the prefix test stops a sibling such as /sdcard/hongyou2/a
     * from matching /sdcard/hongyou. For folder /sdcard/hongyou the base becomes /sdcard/hongyou/,
     * so /sdcard/hongyou/a.pdf passes and /sdcard/x.pdf fails. An IOException while resolving
     * either path counts as outside.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String base = folder.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
