/*
 * Drives the transport contract detail screen. Each request method except downLoadFile does the
 * same steps: it casts the attached view to TransportBargainDetailsFragment, reads the tenant id
 * from the first locally stored user and the token from SPTool, and fills a parameter map from the
 * fragment's getters. It then sends one Retrofit request as an Rx call on the io scheduler, and
 * the callbacks run on the Android main thread, where the result goes to a matching fragment
 * setter and the loading indicator is hidden. Each Subscription is passed to addSubscribe.
 * downLoadFile works on its own: it builds a dedicated OkHttp client, writes the file on a worker
 * thread under the external storage folder hongyou, and posts the outcome back through the
 * fragment's activity.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportDetailsContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.TransportDetailBean;
import com.fenvalix.projectmanager.model.bean.TransportTwoBean;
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

/**
 * Every request method assumes the attached view is a TransportBargainDetailsFragment and that the
 * local user table holds at least one row; otherwise the cast or get(0) throws. Each lookup calls
 * list() again, so the row read is whatever comes first at call time.
 */
public class TransportDetailsPresenter extends TransportDetailsContract.Presenter {


    /**
     * Deletes the contract currently shown, identified by view.getItemId(), and hands the server's
     * SimpleRes to deleteResponse. No loading indicator is shown here, although the callbacks
     * still call hideLoading.
     */
    @Override
    public void sendDeleteRequest() {
        TransportBargainDetailsFragment view = (TransportBargainDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getItemId());
        map.put("token", SPTool.getString("token", ""));
        // Subscribing on io and observing on the main thread lets the callbacks below touch the
        // fragment directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().delTransport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleRes>() {
                    // hideLoading is called here as well as in onNext and onError, so the
                    // indicator is cleared on every ending, including a completion with no
                    // emission.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() can be null, and that null is passed to onFailed
                        // unchanged.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SimpleRes selectProjectNameData) {
                        view.hideLoading();
                        // A null emission is skipped, so deleteResponse only ever receives a real
                        // SimpleRes.
                        if (selectProjectNameData != null) {
                            view.deleteResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    //获取车辆运输合同详情
    @Override
    public void getDetails() {
        // Fetches the contract analysis of type "T" for the shown item within its project. Unlike
        // TransportTwoPresenter.getDetails, this sends projectId and does not call showLoading.
        // tenantId goes as a String here, while sendDeleteRequest puts the int.
        TransportBargainDetailsFragment view = (TransportBargainDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getItemId());
        map.put("type", "T");
        map.put("projectId", view.getProjecrId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().transportAnalysis(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TransportTwoBean>() {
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
                    public void onNext(TransportTwoBean selectProjectNameData) {
                        view.hideLoading();
                        // Null results are dropped, so setDetails is called only with data.
                        if (selectProjectNameData != null) {
                            view.setDetails(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    //车辆运输合同详情的列表
    @Override
    public void getDetailsData() {
        // Loads the detail list for the item. Owner and department come from the same first stored
        // user, functionId is fixed at 0, and a non-null result goes to setDetailsData. The user
        // id here is read from the user row, whereas checkApprove and getApprovalUserByBelongId
        // read USER_ID from SPTool.
        TransportBargainDetailsFragment view = (TransportBargainDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // userId and departId stay boxed Integers, so a null value is put into the map as null
        // instead of failing at this point.
        Integer userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Integer departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("functionId", 0);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("ownerId", userId);
        map.put("dimDepart", departId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTransportDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TransportDetailBean>() {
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
                    public void onNext(TransportDetailBean professionDetailBean) {
                        view.hideLoading();
                        if (professionDetailBean != null) {
                            view.setDetailsData(professionDetailBean);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    //签批的请求审核接口
    @Override
    public void checkApprove() {
        // Asks for the approval state of the item given by getReimburseId, along with projectId,
        // definedId and acceptNot from the fragment. The loading indicator is shown before the
        // request and hidden by whichever callback ends it.
        TransportBargainDetailsFragment view = (TransportBargainDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int belongId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId().intValue();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId is sent as the fixed value 48, not taken from the user row or the view.
        map.put("belongId", 48);
        map.put("projectId",view.getProjecrId());
        // The user id comes from the SPTool key USER_ID, with -1 passed as the fallback argument.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("id", view.getReimburseId());
        map.put("definedId", view.getDefinedId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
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

                        // Unlike most callbacks in this class, the result is passed without a null
                        // check, so setCheckApprove must accept null.
                        view.setCheckApprove(backData);
                    }
                });
        addSubscribe(subscription);


    }

    @Override
    public void getApproveSubmit() {
        // Submits one approval step. backId, reimburseId, listId, nodeId, type, step, maxStep,
        // userIds, acceptNot, approvalNumber and remark are all read from the fragment at call
        // time, so the request carries whatever the fragment holds then. submitId comes from
        // USER_ID with -1 as fallback, belongId is fixed at 48 and state at 12.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        TransportBargainDetailsFragment view = (TransportBargainDetailsFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId",view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 48);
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
        map.put("state",12);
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
                            // Only a statusCode of "1" leads to submitSucceed. Any other code,
                            // such as "0", or a null response ends with just hideLoading and no
                            // fragment callback.
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.submitSucceed(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);


    }

    @Override
    public void getApprovalUserByBelongId() {
        // Loads the approvers for the item. Here belongId is filled from getReimburseId, not the
        // fixed 48 used by checkApprove and getApproveSubmit. No showLoading is called, and
        // setApprovalUserByBelongId receives the result without a null check.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        TransportBargainDetailsFragment view = (TransportBargainDetailsFragment) getView();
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

    @Override
    public void approvalCustom() {
        // Sends the approval-user list id and the fragment's data payload to getApprovalCustom
        // after showing the loading indicator. customBeanData receives the response unchecked.
        TransportBargainDetailsFragment view = (TransportBargainDetailsFragment) getView();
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
     * Downloads url into hongyou/name on external storage and reports through downLoadSucceed or
     * downLoadFailed. Each report is preceded by hideLoading, except on the worker thread when the
     * fragment has no activity, where the method ends without any UI call.
     */
    @Override
    public void downLoadFile(final String name, final String url) {
        final boolean[] isSuccess = new boolean[1];
        final TransportBargainDetailsFragment view = (TransportBargainDetailsFragment) getView();
        view.showLoading();
        // The folder path is the external storage root plus "/hongyou/". If mkdirs cannot create
        // it, the later Okio sink throws and the catch reports downLoadFailed.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        final File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        final File file = new File(dir, name);
        // Rejects any name that resolves outside the folder, such as "../a.pdf" or ".", before any
        // network request. That failure is reported synchronously on the calling thread.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // The base URL comes from the SPTool key URL, falling back to HYConstant.BASE_URL. A
        // dedicated client is built for each call, with 90-second connect, read and write
        // timeouts, instead of using HttpRestService.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    // Replaces each response body with a ProgressResponseBody wrapped around it,
                    // so reads of the body pass through the listener. newBuilder keeps the
                    // original status and headers.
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

        Retrofit retrofit = builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build();
        HYService api = retrofit.create(HYService.class);

        // api.upData(url) creates the call for the given url; the name and url are only logged.
        Call<ResponseBody> call = api.upData(url);
        Log.i("response", name);
        Log.i("response", url);
        // enqueue runs the call asynchronously. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, which is why the file write moves to a new Thread and its
        // UI calls go back through runOnUiThread.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // Only an HTTP 200 response is written to disk. Other status codes report a failed
                // download.
                if (response.code() == 200) {
                    // Copying the body to disk happens off the main thread so a large file does
                    // not block the UI.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink(file) opens the file for overwrite, replacing any
                                // earlier download with the same name.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll drains the whole body source into the sink; an
                                // IOException partway through lands in the catch below.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                //下载成功
                                isSuccess[0] = true;


                            } catch (Exception e) {
                                //下载失败
                                isSuccess[0] = false;

                                e.printStackTrace();
                                // getActivity() is null once the fragment is detached; in that
                                // case the thread returns without touching the view.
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
                                // This return still runs the finally block first, so the body and
                                // sink are closed on the failure path too.
                                return;
                            } finally {
                                // Closing the body releases the connection, and closing the sink
                                // flushes its buffered bytes to the file. An IOException from
                                // sink.close() is only printed, so success is still reported
                                // afterwards.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Reached only after writeAll finished and both resources were closed;
                            // success is posted to the main thread under the same activity check.
                            final Activity activity = view.getActivity();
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
                    // This branch runs on the callback thread, so the fragment is updated directly
                    // without runOnUiThread.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            // Transport errors, such as an unreachable host or a 90-second timeout, end here and
            // are reported the same way as a non-200 status.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });

    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The separator appended to
     * the base stops a sibling such as hongyou2/x from matching the prefix hongyou. The folder
     * itself fails the test because its canonical path lacks the trailing separator, and an
     * IOException from either lookup yields false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }
}
