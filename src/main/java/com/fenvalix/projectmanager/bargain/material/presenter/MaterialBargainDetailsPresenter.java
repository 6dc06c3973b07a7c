/*
 * Drives the material contract detail screen: deleting the contract, loading its column layout and
 * detail record, the approval steps (checking state, submitting a decision, listing approvers,
 * custom approval) and downloading an attached file. Each network method reads the tenant from the
 * first cached user row and fills a map from the fragment's getters, the stored USER_ID and the
 * token. It runs a Retrofit observable on an io thread, observes on the main thread, forwards the
 * bean to a fragment callback and passes the subscription to addSubscribe. downLoadFile instead
 * builds its own OkHttp client and enqueues a plain Retrofit call. It writes the body to external
 * storage on a worker thread and reports back through runOnUiThread.
 */
package com.fenvalix.projectmanager.bargain.material.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainDetailsFragment;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainDetailsContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainColumnBean;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDetailsOneBean;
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

public class MaterialBargainDetailsPresenter extends MaterialBargainDetailsContract.Presenter{
    @Override
    public void sendDeleteRequest() {
        // Unlike the loaders below, this method never calls showLoading, yet every callback still
        // calls hideLoading.
        final MaterialBargainDetailsFragment view = (MaterialBargainDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//租户
        Map<String,Object> map = new HashMap<>();
        // tenantId goes in as an int here, while getDetails and getDetailsData send it as a
        // string.
        map.put("tenantId",tenantId);
        map.put("id",view.getItemId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteMaterial(map)
                .subscribeOn(Schedulers.io())//请求数据在子线程
                .observeOn(AndroidSchedulers.mainThread())//响应view在主线程（UI线程）
                .subscribe(new Subscriber<BackData>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData selectProjectNameData) {
                        view.hideLoading();
                        // The fragment learns of the deletion only through deleteResponse; a null
                        // BackData produces no callback beyond hiding the spinner.
                        if (selectProjectNameData != null) {
                            view.deleteResponse(selectProjectNameData);
                        }
                    }
                });
        // addSubscribe passes the subscription to the base presenter, as every request method here
        // does.
        addSubscribe(subscription);

    }

    @Override
    public void getDetails() {
        // Uses the same column endpoint as MaterialBargainDetailsTwoPresenter.getDetails but adds
        // the view's project id; the result lands in setDetails, not setDetailsData.
        final MaterialBargainDetailsFragment view = (MaterialBargainDetailsFragment) getView();
        // As in every method here, an empty user table makes get(0) throw
        // IndexOutOfBoundsException before the request is built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//租户
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        // contractId carries the view's item id, the same value the other requests send as id.
        map.put("contractId",view.getItemId());
        map.put("type","M");
        map.put("projectId",view.getProjecrId());
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialBargainColumn(map)
                .subscribeOn(Schedulers.io())//请求数据在子线程
                .observeOn(AndroidSchedulers.mainThread())//响应view在主线程（UI线程）
                .subscribe(new Subscriber<MaterialBargainColumnBean>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MaterialBargainColumnBean materialBargainColumnBean) {
                        view.hideLoading();
                        if (null != materialBargainColumnBean) {
                            view.setDetails(materialBargainColumnBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDetailsData() {
        // Uses the same endpoint as MaterialBargainDetailsOnePresenter.getDetails, but adds
        // contractType 1 and always sends functionId 0 instead of looking it up in the Function
        // table.
        final MaterialBargainDetailsFragment view = (MaterialBargainDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//租户
        // ownerId falls back to -1 when no USER_ID has been stored.
        int ownerId = SPTool.getInt("USER_ID",-1);//用户ID
        // The user list is queried a second time for the department; both values come from the
        // same first row.
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();//部门
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("contractType",1);
        map.put("id", view.getItemId());
        map.put("functionId", 0);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("ownerId", ownerId);
        map.put("dimDepart", departId);
        map.put("token", SPTool.getString("token",""));
        // Values go to setDetailsData while getDetails feeds setDetails, so the fragment receives
        // layout and values through two separate callbacks.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialBargainDetails(map)
                .subscribeOn(Schedulers.io())//请求数据在子线程
                .observeOn(AndroidSchedulers.mainThread())//响应view在主线程（UI线程）
                .subscribe(new Subscriber<MaterialBargainDetailsOneBean>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(MaterialBargainDetailsOneBean materialBargainDetailsOneBean) {
                        // A null bean skips setDetailsData; loading is hidden here and again in
                        // onCompleted.
                        view.hideLoading();
                        if (null != materialBargainDetailsOneBean) {
                            view.setDetailsData(materialBargainDetailsOneBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkApprove() {
        // Asks the server for the approval state of this record under category 46, using the
        // view's defined id, reimburse id and acceptNot flag; the answer goes to setCheckApprove.
        final MaterialBargainDetailsFragment view = (MaterialBargainDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//租户
        HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId().intValue();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId 46 is the material contract's category, the same in getApproveSubmit.
        map.put("belongId", 46);
        map.put("projectId", view.getProjecrId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        // The record id sent as id is the view's reimburse id, the same value getApproveSubmit
        // sends as reimburseId.
        map.put("id", view.getReimburseId());
        map.put("acceptNot",view.getAcceptNot());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io())//请求数据在子线程
                .observeOn(AndroidSchedulers.mainThread())//响应view在主线程（UI线程）
                .subscribe(new Subscriber<CheckFeeApproveBean>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CheckFeeApproveBean backData) {
                        // There is no null check here, so setCheckApprove must cope with whatever
                        // bean onNext delivers.
                        view.hideLoading();

                        view.setCheckApprove(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveSubmit() {
        // Every workflow field is read from the fragment at the moment of the call, so the view's
        // getters must already return the values for the node being submitted. submitId is the
        // stored USER_ID, or -1 if none is stored.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//租户
        final MaterialBargainDetailsFragment view = (MaterialBargainDetailsFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 46);
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getSubmitType());
        map.put("step", view.getStep());
        map.put("maxStep",view.getMaxStep());
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.getUserIds());//节点用户ID
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getRemark());
        // state is always 10 for this submission, whatever the view holds.
        map.put("state", 10);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
                .subscribeOn(Schedulers.io())//请求数据在子线程
                .observeOn(AndroidSchedulers.mainThread())//响应view在主线程（UI线程）
                .subscribe(new Subscriber<RequestStatusBean>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Success means statusCode is exactly "1". A bean with "0", any other
                            // code or a null code gets no fragment callback beyond hideLoading, so
                            // a refused submission shows nothing from here.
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
        // Lists the approvers for this record. Unlike checkApprove and getApproveSubmit, belongId
        // here is the view's reimburse id rather than the fixed 46, and no showLoading comes
        // before the callbacks' hideLoading.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//租户
        final MaterialBargainDetailsFragment view = (MaterialBargainDetailsFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
                .subscribeOn(Schedulers.io())//请求数据在子线程
                .observeOn(AndroidSchedulers.mainThread())//响应view在主线程（UI线程）
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载失败
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovalUserByBelongIdBean backData) {
                        // The bean reaches setApprovalUserByBelongId without a null check.
                        view.hideLoading();

                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        // Requests custom approval data for the approver list the view holds, sending that list id
        // and the view's data value; the response goes to customBeanData unchecked.
        final MaterialBargainDetailsFragment view = (MaterialBargainDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//租户
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("listId", view.getApprovalUserListId());
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
                .subscribeOn(Schedulers.io())//请求数据在子线程
                .observeOn(AndroidSchedulers.mainThread())//响应view在主线程（UI线程）
                .subscribe(new Subscriber<ApprovalCustomBean>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //加载失败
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

    @Override
    public void downLoadFile(final String name, final String url) {
        // A one-element array lets the worker thread below record the result, because anonymous
        // classes can capture only effectively final locals.
        final boolean[] isSuccess = new boolean[1];
        final MaterialBargainDetailsFragment view = (MaterialBargainDetailsFragment) getView();
        view.showLoading();
        // Files land in a hongyou folder at the root of external storage, which is created when
        // absent.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";// storage/emulated/0/ storage/sdcard
        File dirFile = new File(dir);
        if (!dirFile.exists()) {//判断文件目录是否存在
            dirFile.mkdirs();
        }
        final File file = new File(dir, name);
        // The target must resolve inside that folder. A name such as "../a.pdf" canonicalizes to
        // the storage root, fails isInsideDir, and the method reports downLoadFailed without any
        // network request.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // The base URL is the stored URL setting, or HYConstant.BASE_URL when none is saved.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // This client is built for this download only, with 90-second connect, read and write
        // timeouts plus the logging interceptor.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    // Wraps each response body in ProgressResponseBody so reads report progress;
                    // the listener below ignores the values, so nothing is shown during the
                    // transfer.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        //拦截
                        Response orginalResponse = chain.proceed(chain.request());
                        //包装响应体并返回
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean done) {
                                        //使用progress|total可以打到下载精度。
                                    }
                                }))
                                .build();
                    }
                })
                .build();
        HYService api = builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build().create(HYService.class);
        // The call yields a raw ResponseBody, so the bytes can be streamed to disk instead of
        // being converted to a bean.
        Call<ResponseBody> call = api.upData(url);


        Log.i("response", name);
        Log.i("response", url);
        // Retrofit on Android delivers these callbacks on the main thread. That is why the file
        // write moves to a new Thread and the result comes back through runOnUiThread.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 counts as success; a 404 or any other code goes straight to
                // downLoadFailed with nothing written.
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
                                // Opening the file can fail, for example without storage
                                // permission; the catch below turns that into a failed download.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll streams the whole body into the file, replacing any
                                // existing file with the same name.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                // The flag is set only after the full body has been written.
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                            } finally {
                                // The sink is closed whether or not the write succeeded, so the
                                // file handle is released on both paths.
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // If the fragment has been detached, getActivity is null and no result
                            // is reported, so this path never hides the spinner.
                            final Activity activity = view.getActivity();
                            if (activity == null) {
                                return;
                            }
                            // View methods are posted to the UI thread because this code runs on
                            // the worker thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("response", "6");
                                    view.hideLoading();
                                    if (isSuccess[0]) {
                                        view.downLoadSucceed();
                                    } else {
                                        view.downLoadFailed();
                                    }
                                }
                            });
                        }
                    }.start();
                } else {
                    // Non-200 responses are handled directly on the callback thread, before any
                    // file is opened.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Connection errors, timeouts and cancellation land here, and no file is written.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Compares canonical paths, which resolve ".." segments and symbolic links. The separator is
     * appended so a sibling folder sharing the prefix does not pass: with dir /sdcard/hongyou,
     * /sdcard/hongyou2/x does not start with /sdcard/hongyou/. Any IOException while resolving
     * counts as outside.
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
