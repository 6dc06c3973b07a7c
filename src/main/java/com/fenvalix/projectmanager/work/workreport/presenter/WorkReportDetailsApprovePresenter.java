/*
 * Presenter for the screen that shows and approves a work report. It loads the report's details,
 * submits the reviewer's opinion, resolves the names of copied users and downloads an attachment
 * to external storage. The first three follow the same Rx pattern: look up the stored user and
 * token, build a map, request on IO, deliver on the main thread and register with addSubscribe.
 * downLoadFile instead builds its own OkHttp client with 90-second timeouts and wraps each
 * response body for progress. It enqueues a Retrofit Call, writes the body to disk on a new
 * thread, and posts the result back to the UI thread through the fragment's Activity.
 */
package com.fenvalix.projectmanager.work.workreport.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.model.bean.WorkReportDetailsBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.workreport.WorkReportDetailsApproverFragment;
import com.fenvalix.projectmanager.work.workreport.presenter.contract.WorkReportDetailsApproveContract;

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

public class WorkReportDetailsApprovePresenter extends WorkReportDetailsApproveContract.Presenter {

    @Override
    public void getWorkReportDetailsDetails() {
        // Requires the view to be a WorkReportDetailsApproverFragment; the first stored User
        // supplies the tenant id.
        final WorkReportDetailsApproverFragment v = (WorkReportDetailsApproverFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        int userId = SPTool.getInt("USER_ID" , -1);
        v.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The report id is sent as a String here, while getApproveRes sends the raw value from the
        // view.
        map.put("id", String.valueOf(v.getWorkReportId()));
        map.put("tenantId" , tenantId);
        map.put("userId" , userId);
        map.put("token" , SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getUnderwayWorkReportDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkReportDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG" , "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG" , "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(WorkReportDetailsBean workReportDetailsBean) {
                        v.hideLoading();
                        // Both the bean and its body must be non-null before the view is given the
                        // data.
                        if (workReportDetailsBean != null && workReportDetailsBean.getBody() != null) {
                            v.dataArrived(workReportDetailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveRes() {
        final WorkReportDetailsApproverFragment v = (WorkReportDetailsApproverFragment) getView();

        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        SPTool.getInt("USER_ID" , -1);
        v.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Sends the report id and the opinion typed in the view to the review endpoint.
        map.put("id", v.getWorkReportId());
        map.put("opinion", v.getOpinion());
        map.put("tenantId" , tenantId);
        map.put("token" , SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkReportReview(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG" , "onCompleted");
                        v.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.onFailed(e.getMessage());
                        Log.i("TAG" , "onError");
                        v.hideLoading();
                    }

                    @Override
                    public void onNext(BackData backData) {
                        v.hideLoading();
                        if (backData != null) {
                            String add = backData.getStatusCode();
                            // The status code is passed to the view whatever its value, so the
                            // view decides what success means.
                            v.approveRes(add);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getReferNames() {
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        final WorkReportDetailsApproverFragment view = (WorkReportDetailsApproverFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Uses the view's refer ids, which the server resolves to names.
        map.put("copyToIds" , view.getRefers());
        map.put("tenantId" , tenantId);
        map.put("token" , SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCopyTo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReferNamesRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG" , "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG" , "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ReferNamesRes backData) {
                        view.hideLoading();

                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status code "1" is forwarded; other codes just end the loading
                            // state.
                            if ("1".equals(code)) {
                                view.refersArrived(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void downLoadFile(String name , String fileUrl) {
        final boolean[] isSuccess = new boolean[1];
        final WorkReportDetailsApproverFragment view = (WorkReportDetailsApproverFragment) getView();
        view.showLoading();
        // Downloads go to a "hongyou" folder under external storage, which is created if missing.
        String path = Environment.getExternalStorageDirectory() + "/hongyou/";
        File pic = new File(path);
        if (!pic.exists()) {
            pic.mkdirs();
        }
        final File file = new File(path, name);
        // Resolves the target against the folder; a name like "../x.pdf" resolves outside it, so
        // the download fails before any request is made.
        if (!isInsideFolder(pic, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        //retrofit 构造器
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(HYConstant.BASE_URL);
        //添加拦截器
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90L, TimeUnit.SECONDS)
                .readTimeout(90L, TimeUnit.SECONDS)
                .writeTimeout(90L, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Each response body is wrapped in a ProgressResponseBody; the listener
                        // here is empty, so progress values are not used.
                        Response orginalResponse = chain.proceed(chain.request());
                        //下载回调接口
                        return orginalResponse.newBuilder().body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                            @Override
                            public void onProgress(long progress, long total, boolean done) {
                            }
                        })).build();

                    }
                })
                .build();
        //设置baseurl并设置client
        Retrofit retrofit = builder.client(client).baseUrl(HYConstant.BASE_URL).build();
        HYService api = retrofit.create(HYService.class);
        //开始下载并设置回调接口
        Call<ResponseBody> call = api.upData(fileUrl);

        Log.i("response", name);
        Log.i("response", fileUrl);

        // Retrofit on Android delivers these callbacks on the main thread, which is why the disk
        // write below runs on its own thread.
        call.enqueue(new Callback<ResponseBody>() {
            //成功回调
            //保存到本地
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 is treated as success; any other code, including other 2xx codes,
                // reports a failed download.
                if (response.code() == 200) {
                    //开启线程保存文件
                    new Thread() {
                        //在run方法里边进行文件的保存等操作
                        @Override


                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                //根据刚才的file创建接收器
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                //将接受的数据写到sink中（也就是刚才创建用于接受的file中）
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // getActivity is null once the fragment is detached, and then the
                                // failure is not shown.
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
                                // Returns after the finally block has closed the sink and the
                                // body, so the success path below never runs after an error.
                                return;
                            } finally {
                                //关闭接收的流
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Closes the response body on both success and failure, so the
                                // underlying connection is released.
                                response.body().close();
                            }
                            final Activity activity = view.getActivity();
                            if (activity == null) {
                                return;
                            }
                            // UI updates must be made on the main thread, so the success result is
                            // posted through the Activity.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("response", "6");
                                    view.hideLoading();
                                    view.downLoadSucceed();

                                }
                            });

                        }
                    }.start();
                } else {
                    // This branch already runs on the callback thread, so the view is updated
                    // directly.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            //失败回调
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("response", "7");
                view.hideLoading();
                // Network or conversion failures end here, and the loading state ends with a
                // failed download.
                view.downLoadFailed();
            }
        });
    }

    /**
     * Compares canonical paths, so "." and ".." segments and symbolic links are resolved first.
     * The separator is appended so a sibling like "/sd/hongyou2/f" does not match the prefix
     * "/sd/hongyou/". If canonicalising throws an IOException, the target is treated as outside.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

}
