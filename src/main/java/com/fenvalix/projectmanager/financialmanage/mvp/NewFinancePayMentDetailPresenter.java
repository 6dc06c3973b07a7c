/*
 * Loads a supplier payment record, checks and submits its approval, fetches approvers and custom
 * approval data, and downloads an attached file to external storage. Each request method except
 * downLoadFile reads the tenant id from the first locally stored user. It fills a parameter map
 * with the saved token and with values taken from the fragment, then calls a method on the shared
 * Retrofit service. Those Rx calls run on the io scheduler, deliver on the main thread and are
 * passed to addSubscribe, and their results reach the fragment through its setter and callback
 * methods. The download instead builds its own OkHttp client and writes the body on a separate
 * thread before switching back to the UI thread.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.financialmanage.NewFinancePayMentDetailFragment;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FinancePayMentDetailBean;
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

import www.hy.com.User;

/**
 * Every method casts getView to NewFinancePayMentDetailFragment, so the attached view must be that
 * fragment or the cast throws ClassCastException.
 */
public class NewFinancePayMentDetailPresenter extends
        NewFinancePayMentDetailContract.Presenter {
    /**
     * Loads the payment record whose id is the fragment's financial id and hands a non-null result
     * to setSuccess.
     */
    @Override
    public void getDetail() {
        NewFinancePayMentDetailFragment view = (NewFinancePayMentDetailFragment) getView();
        // With no stored user, get(0) throws IndexOutOfBoundsException here, before showLoading
        // runs; the same first-row lookup appears in every request method except downLoadFile.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", SPTool.getString("token", ""));
        map.put("tenantId", tenantId);
        map.put("id", view.getFinancialId());
        // belongId is added only when a reimburse id exists, so a plain payment lookup leaves the
        // key out of the map entirely.
        if (view.getReimburseId() != null) {
            map.put("belongId", view.getReimburseId());
        }
        // Subscribing on Schedulers.io keeps the network call off the UI thread, and observeOn
        // mainThread lets the callbacks touch the fragment's views directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSupplierMentPayDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FinancePayMentDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message can be null, and it is passed to onFailed as is.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FinancePayMentDetailBean cooks) {
                        // On success both onNext and onCompleted call hideLoading, so the view
                        // sees it twice; a null bean only clears the indicator.
                        view.hideLoading();
                        if (cooks != null) {
                            view.setSuccess(cooks);
                        }
                    }
                });
        addSubscribe( subscription);
    }

    /**
     * Downloads the file at the fragment's URL into the hongyou folder of external storage under
     * the fragment's file name, then reports downLoadSucceed or downLoadFailed. Retrofit delivers
     * onResponse on the main thread on Android, so the body is copied to disk on a new Thread, and
     * only the final callback goes back through the activity.
     */
    @Override
    public void downLoadFile() {
        final boolean [] isSuccess = new boolean[1];
        final NewFinancePayMentDetailFragment view = (NewFinancePayMentDetailFragment) getView();
        view.showLoading();
        // The folder path is the external storage root plus /hongyou/; mkdirs also creates any
        // missing parent directories.
        String muLuPath = Environment.getExternalStorageDirectory() + "/hongyou/";
        File folder = new File(muLuPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        final File file = new File(muLuPath, view.getFileName());
        // Rejects file names that resolve outside the folder. For example, a name of ../a.pdf
        // gives a canonical path in the parent of hongyou, which does not start with the folder
        // path plus a separator, so the method stops before any request is made.
        if (!isInsideFolder(folder, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

        //创建okhttp
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                //日志拦截器
                .addInterceptor(new LogsInterceptor())
                //下载进度拦截器
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response orginalResponse = chain.proceed(chain.request());
                        //包装响应体并返回
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long currentBytes, long contentLength, boolean done) {
                                    }
                                }))
                                .build();
                    }
                })
                .build();
        HYService api = builder.client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build()
                .create(HYService.class);
        // upData receives the fragment's URL as its argument, and the call runs through the client
        // built above with both interceptors.
        Call<ResponseBody> call = api.upData(view.getUrl());
        Log.i("response", view.getFileName());
        Log.i("response", view.getUrl());
        // Both callbacks arrive on the main thread. onFailure covers connection errors and
        // timeouts, which end with downLoadFailed just as a non-200 status does.
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Only status 200 starts the copy. Any other code, including other 2xx codes such
                // as 206, goes straight to downLoadFailed.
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
                                // Okio.sink opens the target file for writing and replaces any
                                // earlier file of that name. writeAll then streams the whole body
                                // source into it until the source is exhausted.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] =true;
                            } catch (Exception e) {
                                isSuccess[0] =false;
                                e.printStackTrace();
                                // A failed copy deletes the partial file, so a truncated download
                                // is not left in the folder.
                                file.delete();
                                // getActivity returns null once the fragment is detached, and then
                                // the thread ends without calling any view method.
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
                                // Returning here skips the success callback below. The finally
                                // block still releases the body and closes the sink first.
                                return;
                            }finally{
                                // This block runs on both paths. Closing the response body
                                // releases the connection, and the sink is closed only if
                                // Okio.sink managed to open it.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            //切换到主线程回调
                            final Activity activity = view.getActivity();
                            // The attachment is checked again because the fragment may have been
                            // detached while the file was being written.
                            if (activity == null) {
                                return;
                            }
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
                    // This branch runs on the main thread, so the view can be updated directly,
                    // without runOnUiThread.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Sends the approval check for the fragment's reimburse id, definition id, project and accept
     * flag, together with the saved user id. It passes the CheckFeeApproveBean to setCheckApprove
     * without a null check.
     */
    @Override
    public void checkApprove() {
        NewFinancePayMentDetailFragment view = (NewFinancePayMentDetailFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Integer projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        HashMap<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId is the fixed value 44 here and in getApproveSubmit, while
        // getApprovalUserByBelongId sends the reimburse id under the same key.
        map.put("belongId", 44);
        map.put("projectId", view.getProjecrId());
        // SPTool falls back to -1 when no USER_ID is saved, and that value is sent unchanged, here
        // and in the other requests that send the user id.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("id", view.getReimburseId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token",SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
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
                    public void onNext(CheckFeeApproveBean backData) {
                        view.hideLoading();
                        view.setCheckApprove(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Submits an approval action with the node, step, selected user ids, remark and approval
     * number held by the fragment, with the saved user id as submitter. Unlike the other Rx
     * requests, it reads the response status before notifying the view.
     */
    @Override
    public void getApproveSubmit() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        NewFinancePayMentDetailFragment view = (NewFinancePayMentDetailFragment) getView();
        view.showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 44);
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getSubmitType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.getUserIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getRemark());
        // state is always sent as 8 in this request.
        map.put("state", 8);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status code "1" reaches submitSucceed. Any other code goes to
                            // onFailed; a null body only hides the loading indicator.
                            if ("1".equals(code)) {
                                view.submitSucceed(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the approvers for the fragment's reimburse id and the saved user, and hands the bean
     * to setApprovalUserByBelongId without a null check. No showLoading call precedes this
     * request, but its callbacks still call hideLoading.
     */
    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        NewFinancePayMentDetailFragment view = (NewFinancePayMentDetailFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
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
                    public void onNext(ApprovalUserByBelongIdBean backData) {
                        view.hideLoading();
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends the fragment's approver list id and its data value to the custom approval endpoint.
     * The ApprovalCustomBean goes to customBeanData unchecked, so a null bean is forwarded as is.
     */
    @Override
    public void approvalCustom() {
        NewFinancePayMentDetailFragment view = (NewFinancePayMentDetailFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("listId", view.getApprovalUserListId());
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {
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
                    public void onNext(ApprovalCustomBean backData) {
                        view.hideLoading();
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links. The separator is
     * appended to the base so that a sibling such as /sd/hongyou2/x, which shares the prefix
     * /sd/hongyou, is rejected. Any IOException while resolving counts as outside, so the caller
     * fails the download.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
