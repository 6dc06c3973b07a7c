/*
 * Presenter for the labour subcontract document list. getDetails fetches one page of documents for
 * the tenant with the fragment's paging and search text through HttpRestService. downLoadDocument
 * saves the file at the view's URL into a hongyou folder on external storage, using its own
 * Retrofit client, streaming the body on a worker thread and returning the outcome to the UI
 * thread through postResult. The file name, URL, paging and search values come from the fragment
 * returned by getView.
 */
package com.fenvalix.projectmanager.bargain.build.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.build.QualityBargainDocumentFragment;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.QualityDocumentContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.BargainDocumentBean;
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

public class QualityDocumentPresenter extends QualityDocumentContract.Presenter {

    /**
     * Unlike the attachment list, no contractId is sent; the tenant goes into the map as an int,
     * not as a string.
     */
    @Override
    public void getDetails() {
        final QualityBargainDocumentFragment view = getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Only the first stored user is read, and an empty table throws before any request.
        int id = users.get(0).getTenantId();
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("劳务分包合同")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", id);
        map.put("type", "L");
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        if (manage != null) {
            // intValue narrows the id, so functionId is sent as an int when the named function
            // exists.
            map.put("functionId", manage.getId().intValue());
        }
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        // Results arrive on the main thread; a non-null bean goes to setDetailsData and errors go
        // to onFailed.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBargainDocument(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BargainDocumentBean>() {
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
                    public void onNext(BargainDocumentBean selectProjectNameData) {
                        if (selectProjectNameData != null) {
                            view.setDetailsData(selectProjectNameData);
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
     * Every path ends in hideLoading plus downLoadSucceed or downLoadFailed, unless the fragment
     * has lost its Activity when the write finishes.
     */
    private void downloadingFile() {
        final boolean isSuccess[] = new boolean[1];
        final QualityBargainDocumentFragment view = getView();

        view.showLoading();
        String fileDir = Environment.getExternalStorageDirectory()
                + "/hongyou/";
        File dir = new File(fileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name from the view is joined to the folder and checked below before anything is
        // downloaded.
        final File file = new File(fileDir, view.getFileName());
        // A name resolving outside the folder, such as one beginning with "..", fails at once.
        if (!isInsideDir(dir, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        // The base URL is the saved "URL" preference, or HYConstant.BASE_URL when none is saved.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // Built anew for each download, with 90-second timeouts and the body wrapped by
        // ProgressResponseBody in the second interceptor.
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
                                    public void onProgress(long bytesRead, long contentLength, boolean done) {
                                    }
                                }))
                                .build();
                    }
                })
                .build();
        builder.client(client);

        Retrofit retrofit = builder.build();
        HYService api = retrofit.create(HYService.class);

        Call<okhttp3.ResponseBody> call = api.upData(view.getUrl());
        call.enqueue(new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(Call<okhttp3.ResponseBody> call, final retrofit2.Response<okhttp3.ResponseBody> response) {
                // Only code 200 starts the write; every other status is reported as a failed
                // download.
                if (response.code() == 200) {
                    // onResponse runs on the main thread, and writeAll blocks while reading the
                    // network body, so the copy runs on its own thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response","1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response","3");
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response","4");
                                sink.writeAll((response.body()).source());
                                Log.i("response","5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                postResult(view, false);
                                return;
                            } finally {
                                // The sink is closed in every case; an IOException from close is
                                // printed and does not change the posted result.
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Reached only when writeAll returned normally, because the catch
                            // branch posts its failure and returns.
                            postResult(view, true);
                        }
                    }.start();
                } else {
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Canonical paths resolve ".." and links before the prefix test; the trailing separator keeps
     * a name like hongyou2 from passing as inside hongyou.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * If the fragment has no Activity, nothing is posted and the loading indicator stays visible.
     */
    private static void postResult(final QualityBargainDocumentFragment view, final boolean success) {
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
