/*
 * Drives the finance payment detail screen. It loads the payment detail and its payment count,
 * downloads an attached file to external storage, and runs approval steps: checking the flow,
 * submitting an action, listing approval users and fetching custom approval data. Each request
 * reads values from the view, from SPTool (token, user id) and, for every request except the
 * download, from the tenant id of the first locally stored User. These requests call the shared
 * Retrofit service on the IO scheduler and handle results on the main thread, then hand the
 * subscription to addSubscribe. downLoadFile instead builds its own Retrofit client and writes the
 * body on a worker thread.
 */
package com.fenvalix.projectmanager.financialmanage.mvp;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.financialmanage.NewFinancePayFormDetailFragment;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.AddFinancePaySettleListBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FkCountBean;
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

public class NewFinancePayFormDetailPresenter extends NewFinancePayFormDetailContract.Presenter {
    @Override
    public void getDetail() {

        // Every method here opens with this cast, so a view that is not a
        // NewFinancePayFormDetailFragment fails with ClassCastException; the get(0) below needs a
        // stored User, and an empty table throws IndexOutOfBoundsException before anything is
        // sent.
        final NewFinancePayFormDetailFragment view = (NewFinancePayFormDetailFragment) getView();

        //获取数据库的值
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //租户ID
        int tenantId = user.get(0).getTenantId();

        // In RxJava 1 a successful call runs onNext and then onCompleted, so hideLoading runs
        // twice on success and the view must tolerate repeated calls.
        view.showLoading();

        Map<String, Object> params = new HashMap<>();

        //token
        params.put("token", SPTool.getString("token", ""));
        //项目ID
        params.put("projectId", view.getProjecrId());
        //付款详情id
        params.put("id", view.getFinancialId());
        //租户ID
        params.put("tenantId", tenantId);

        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getAddSupplierPayDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddFinancePaySettleListBean>() {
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
                    public void onNext(AddFinancePaySettleListBean cooks) {

                        // Loading is hidden even for a null bean; setSuccess is only called with
                        // non-null data.
                        view.hideLoading();
                        //回调成功。解析成功的数据
                        if (cooks != null) {
                            view.setSuccess(cooks);
                        }
                    }
                });

        addSubscribe(rxSubscription);
    }

    @Override
    public void downLoadFile() {

        final boolean[] isSuccess = new boolean[1];

        final NewFinancePayFormDetailFragment view = (NewFinancePayFormDetailFragment) getView();

        view.showLoading();

        // Files go to a fixed hongyou folder at the root of external storage; mkdirs creates any
        // missing parents, and if it cannot, opening the file later throws and the download
        // reports failure.
        final String path = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dir = new File(path);

        //判断文件路径是否存在，如果不存在则新建
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The file name comes from the view unchanged and may contain path segments; the check
        // below decides whether the result stays inside the folder.
        final File file = new File(path, view.getFileName());

        // Example: with folder /sdcard/hongyou and name ../a.pdf, the file resolves to
        // /sdcard/a.pdf, which does not start with /sdcard/hongyou/, so the method stops with
        // downLoadFailed and no request is sent.
        if (!isInsideDir(dir, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        // A dedicated Retrofit instance is built for each download, using the stored URL
        // preference or HYConstant.BASE_URL when none is stored, with a client that has 90-second
        // connect, read and write timeouts.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    // Passes the request on unchanged and rebuilds the response with its body
                    // wrapped in ProgressResponseBody, so every read of the body goes through that
                    // wrapper and its listener.
                    @Override
                    public Response intercept(Chain chain) throws IOException {

                        //这个chain里面包含了request和response，所以你要什么都可以从这里拿
                        Response orginalResponse = chain.proceed(chain.request());
                        //把orginalResponse 用我们自己的进度条，再回传给上层，以便把进度显示给调用者
                        return orginalResponse.newBuilder().body(
                                new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long totalBytes, long bytesWritten, boolean contentDone) {
                                    }
                                })).build();
                    }
                })
                .build();


        // The client is attached and the base URL set again from the same preference before build,
        // so the instance uses the same address as the builder above.
        Retrofit retrofit = builder.client(okHttpClient).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build();
        //创建网络请求接口的实例
        HYService api = retrofit.create(HYService.class);

        //创建带有进度的请求call
        final Call<ResponseBody> call = api.upData(view.getUrl());

        Log.i("response", view.getFileName());
        Log.i("response", view.getUrl());


        // enqueue runs the upData call for the view's URL asynchronously, and Retrofit on Android
        // delivers onResponse and onFailure on the main thread.
        call.enqueue(new Callback<ResponseBody>() {
            // Only HTTP 200 saves the file; any other status, including other 2xx codes such as
            // 206, is reported as a failed download.
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                //保存响应的文件到指定目录
                if (response.code() == 200) {
                    // The body is written on a new thread so disk and body I/O stay off the main
                    // thread where this callback runs; the view's UI methods are reached again
                    // only through runOnUiThread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink(file) creates or overwrites the file; if opening
                                // throws, sink stays null and control goes to the catch block.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll reads the body source until it is exhausted; an I/O
                                // error in the middle of the copy also lands in the catch block.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // The partial file is deleted, so a failed download leaves nothing
                                // behind at that path.
                                file.delete();
                                final Activity activity = view.getActivity();
                                // A null activity means the fragment is no longer attached; the
                                // thread then returns without hiding loading or notifying the
                                // view.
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
                            } finally {
                                // sink stays null if opening the file threw. The finally block
                                // runs even after the return in catch, and releases the body.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            //执行到这里，已经是在子线程中了，通过runOnUiThread跑到UI线程弹出提示
                            final Activity activity = view.getActivity();
                            // Same detach guard as in the catch block: with no activity, a
                            // finished download goes unreported and loading stays visible.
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
                    // This branch runs in the main-thread callback, so the view is called
                    // directly.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            // Covers transport errors such as no connection or a timeout after the 90 seconds set
            // above; the file is never opened on this path.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });

    }

    /**
     * Appending the separator keeps a sibling folder from passing: /sdcard/hongyou2/x starts with
     * /sdcard/hongyou but not with /sdcard/hongyou/. Canonical paths resolve dot segments and
     * symbolic links first, and any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void checkApprove() {

        final NewFinancePayFormDetailFragment view = (NewFinancePayFormDetailFragment) getView();

        // Loading is shown before the user query here, so an empty User table throws with the
        // indicator still showing.
        view.showLoading();

        //获取数据库的值
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //租户ID
        int tenantId = users.get(0).getTenantId();

        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //获取默认项目的ID
        user.get(0).getDefaultProjectId();

        // userId comes from preferences and is sent as -1 when none is stored.
        Map<String, Object> params = new HashMap<>();

        //租户ID
        params.put("tenantId", tenantId);
        //所属
        params.put("belongId", 43);
        //项目ID
        params.put("projectId", view.getProjecrId());
        //用户ID
        params.put("userId", SPTool.getInt("USER_ID", -1));
        //单据ID
        params.put("id", view.getReimburseId());
        //紧急度
        params.put("definedId", view.getDefinedId());
        //单据ID合同ID
        params.put("id", view.getReimburseId());
        //操作类型 0 为新建 不扣减，1为编辑 扣减
        params.put("acceptNot", view.getAcceptNot());
        //token
        params.put("token", SPTool.getString("token", ""));

        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getNormalCheckApprove(params)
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


                        // Unlike getDetail, the bean goes to setCheckApprove without a null check,
                        // so the view receives whatever onNext delivers.
                        view.hideLoading();
                        view.setCheckApprove(backData);
                    }
                });

        addSubscribe(rxSubscription);
    }

    @Override
    public void getApproveSubmit() {

        //获取数据库的值
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();

        //租户ID
        int tenantId = user.get(0).getTenantId();

        final NewFinancePayFormDetailFragment view = (NewFinancePayFormDetailFragment) getView();

        view.showLoading();

        // submitId is the current user from preferences, or -1 if none is stored, while userIds is
        // a separate string from the view; state is sent as a fixed 8 whatever the submit type.
        Map<String, Object> params = new HashMap<>();

        //提交ID
        params.put("backId", view.getBackId());
        //租户ID
        params.put("tenantId", tenantId);
        //所属ID
        params.put("belongId", 43);
        //单据ID
        params.put("reimburseId", view.getReimburseId());

        //	审批主表ID
        params.put("listId", view.getListId());
        //节点ID
        params.put("nodeId", view.getNodeId());
        //类型(1:审批同意 2:审批驳回 3:审批拒绝) 4 提交人拒绝 5 退回编辑
        params.put("type", view.getSubmitType());
        //当前步骤
        params.put("step", view.getStep());
        //总步骤
        params.put("maxStep", view.getMaxStep());
        //提交人id
        params.put("submitId", SPTool.getInt("USER_ID", -1));
        //提交人id 字符串
        params.put("userIds", view.getUserIds());
        //操作类型
        params.put("acceptNot", view.getAcceptNot());
        //申请审批编号
        params.put("approvalNumber", view.getApprovalNumber());
        //备注
        params.put("remark", view.getRemark());
        //状态
        params.put("state", 8);
        //token
        params.put("token", SPTool.getString("token", ""));

        //提交参数

        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .sendNormalApprove(params)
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

                        //回调成功。解析成功的数据

                        view.hideLoading();

                        // Only statusCode "1" counts as success. Any other code goes to onFailed;
                        // a null bean ends with loading hidden and no call to the view.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.submitSucceed(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });

        addSubscribe(rxSubscription);
    }

    @Override
    public void getFkCount() {

        final NewFinancePayFormDetailFragment view = (NewFinancePayFormDetailFragment) getView();

        //获取数据库的值
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();

        //租户ID
        int tenantId = user.get(0).getTenantId();

        view.showLoading();


        Map<String, Object> params = new HashMap<>();

        //token
        params.put("token", SPTool.getString("token", ""));
        //付款详情id
        params.put("id", view.getFinancialId());
        //租户ID
        params.put("tenantId", tenantId);


        // Like getDetail it is keyed on getFinancialId with the tenant id, but it sends no project
        // id.
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getFkCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FkCountBean>() {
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
                    public void onNext(FkCountBean cooks) {

                        // As in getDetail, loading is hidden before the null check, and FkCount
                        // only receives non-null data.
                        view.hideLoading();
                        //回调成功。解析成功的数据
                        if (cooks != null) {
                            view.FkCount(cooks);

                        }
                    }
                });

        addSubscribe(rxSubscription);
    }

    @Override
    public void getApprovalUserByBelongId() {

        final NewFinancePayFormDetailFragment view = (NewFinancePayFormDetailFragment) getView();

        //获取数据库的值
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();

        //租户ID
        int tenantId = user.get(0).getTenantId();

        // -1 is sent when no user id is stored in preferences.
        int userId = SPTool.getInt("USER_ID", -1);

        // belongId takes the view's reimburse id here, while checkApprove and getApproveSubmit
        // send a fixed belongId.
        Map<String, Object> params = new HashMap<>();

        //所属ID
        params.put("belongId",view.getReimburseId());
        params.put("tenantId",tenantId);
        params.put("userId",userId);

        params.put("token",SPTool.getString("token",""));

        // This request does not call showLoading first, but each callback still calls hideLoading.
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApprovalUserByBelongId(params)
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


                        // setApprovalUserByBelongId receives the bean without a null check.
                        view.hideLoading();
                        view.setApprovalUserByBelongId(backData);
                    }
                });


        addSubscribe(rxSubscription);
    }

    @Override
    public void approvalCustom() {

        final NewFinancePayFormDetailFragment view = (NewFinancePayFormDetailFragment) getView();

        view.showLoading();

        //获取数据库的值
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();

        //租户ID
        int tenantId = user.get(0).getTenantId();

        Map<String, Object> params = new HashMap<>();

        //租户ID
        params.put("tenantId", tenantId);
        // listId comes from getApprovalUserListId, a separate view value from the getListId sent
        // in getApproveSubmit.
        params.put("listId", view.getApprovalUserListId());
        params.put("data", view.getData());
        params.put("token", SPTool.getString("token", ""));

        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApprovalCustom(params)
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

                        //回调成功。解析成功的数据

                        view.hideLoading();

                        // The bean reaches customBeanData without a null check.
                        view.customBeanData(backData);

                    }
                });

        addSubscribe(rxSubscription);
    }
}
