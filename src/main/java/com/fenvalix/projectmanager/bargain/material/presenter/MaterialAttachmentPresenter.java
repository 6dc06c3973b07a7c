/*
 * Drives the contract attachment screen: it loads one page of attachments for the fragment and
 * downloads a chosen file into the app's folder on external storage. getDetails builds its query
 * from the first stored user's tenant, a Function row looked up by name, the fragment's paging and
 * search values and the saved token. It then cancels any list request still running and delivers
 * the result on the main thread. downLoadDocument streams the file body on a worker thread through
 * a one-off OkHttp client and posts success or failure back to the fragment. Both paths cast
 * getView() to MaterialBargainAttachFragment, so this presenter must be attached to that fragment.
 */
package com.fenvalix.projectmanager.bargain.material.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainAttachFragment;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialAttachmentContract;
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

/**
 * 签订合同的附件
 */

public class MaterialAttachmentPresenter extends MaterialAttachmentContract.Presenter {
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;

    @Override
    public void getDetails() {
        final MaterialBargainAttachFragment view = (MaterialBargainAttachFragment) getView();
        // Expects at least one stored user: get(0) on an empty list throws
        // IndexOutOfBoundsException. Only the first row's tenant is used.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int id = user.getTenantId();
        //加载Function
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("签订合同附件")).unique();
        // limitEnd is always 10, limitStart comes from the fragment and type is fixed to M.
        // functionId is left out when no Function row has the looked-up name.
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getItemId());
        map.put("type", "M");
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        if (function != null) {
            map.put("functionId", function.getId());
        }
        map.put("tenantId", String.valueOf(id));
        map.put("searchName", view.getSearchName());
        // An empty token is sent when none has been saved.
        map.put("token", SPTool.getString("token", ""));
        // Unsubscribing drops the older response, so a slow earlier request cannot overwrite the
        // result of a newer one.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can touch the fragment directly. The same Subscription is kept in listSubscription and
        // also passed to addSubscribe.
        Subscription mySubscription = listSubscription = HttpRestService.getInstance().getRetrofitService().getMaterialAttachment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialAttachmentBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error message reaches the fragment. This method never shows or
                        // hides loading.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(MaterialAttachmentBean materialAttachmentBean) {
                        // A null page is ignored. Otherwise the details are set before the
                        // Function list.
                        if (materialAttachmentBean != null) {
                            List<MaterialAttachmentBean.FunctionBean> functionBean = materialAttachmentBean.getFunction();
                            //loadDetails
                            view.setDetailsData(materialAttachmentBean);
                            //loadFunction
                            view.dataFuction(functionBean);
                        }
                    }
                });
        addSubscribe(mySubscription);
    }



    @Override
    public void downLoadDocument() {
        downloadingFile();
    }


    /**
     * Shows loading first. Each path that ends with the fragment still attached hides it again and
     * reports either downLoadSucceed or downLoadFailed.
     */
    private void downloadingFile() {
        // A one-element array, so the anonymous worker thread can assign to it.
        final boolean[] isSuccess = new boolean[1];
        final MaterialBargainAttachFragment view = (MaterialBargainAttachFragment) getView();
        view.showLoading();
        //创建的目录
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File destDir = new File(dir);
        // Creates the folder, parents included, so the sink below has a place to write.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        // The target is the folder plus the fragment's file name. The document adapter checks this
        // folder to mark a template as downloaded.
        final File file = new File(dir, view.getFileName());

        //监听进度的拦截器
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // A separate client with 90-second connect, read and write timeouts is built for each
        // download. The second interceptor wraps every response body in a ProgressResponseBody, so
        // the body is read through that wrapper.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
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
        HYService api = builder.client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build().create(HYService.class);
        // The call is enqueued, so onResponse and onFailure run on Retrofit's callback executor,
        // which is the main thread on Android.
        Call<ResponseBody> call = api.upData(view.getUrl());
        //异步
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 writes the file. Any other code calls downLoadFailed.
                if (response.code() == 200) {
                    // The body is written on a new thread because onResponse runs on the main
                    // thread and the whole file comes off the network while it is written.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink opens the file for writing from the start, so any
                                // older copy is replaced.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll reads the source until it is exhausted, so the whole
                                // body is on disk before isSuccess is set.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // The partial file is removed so the adapter's existence check
                                // does not show a broken download as complete.
                                file.delete();
                                final Activity activity = view.getActivity();
                                // A detached fragment has no Activity, so nothing is posted and
                                // loading is left as it is.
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
                                // On a write error only the failure callback is posted. The finally
                                // block still closes the sink first.
                                return;
                            } finally {
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The body is closed whether the write succeeded or failed, which
                                // releases the connection.
                                response.body().close();
                            }
                            // View changes must run on the UI thread. Nothing is posted once the
                            // fragment is detached.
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
                    // A non-200 code never creates the file. This branch runs on the callback
                    // thread, so the view is updated directly.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures such as timeouts arrive here, and no file has been opened.
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

}
