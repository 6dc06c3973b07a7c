/*
 * Presenter for a resignation approval screen. Each request method reads the tenant, user or
 * project from the first locally stored User row, reads USER_ID and token from SPTool, and adds
 * ids taken from the fragment into a parameter map. It sends the map through the shared Retrofit
 * service as an RxJava call that runs on the io scheduler and reports back on the Android main
 * thread. Each subscription is passed to addSubscribe. downLoadFile works differently: it builds
 * its own Retrofit and OkHttp client and writes the response body to external storage on a worker
 * thread. getView() must return a ResignAgreeOrDisAgreeFragment, and the User table must hold at
 * least one row, or the cast or list.get(0) throws before any request is sent.
 */
package com.fenvalix.projectmanager.newoa.resign.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.ApproveDetailsBean;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.newoa.resign.ResignAgreeOrDisAgreeFragment;
import com.fenvalix.projectmanager.newoa.resign.contract.ResignAgreeOrDisAgreeContract;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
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

/**
 * 离职同意/不同意的页面--Presenter层
 */

public class ResignAgreeOrDisAgreePresenter extends ResignAgreeOrDisAgreeContract.Presenter {
    /**
     * Loads the approval detail record whose id the fragment supplies. Only a response with status
     * code "1" reaches setApproveDetails.
     */
    @Override
    public void getApproveDetails() {
        // Every method reads the first User row, so an empty table throws
        // IndexOutOfBoundsException here before showLoading or any request.
        final List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        // If USER_ID was never stored, -1 is sent as ownerId instead of failing locally.
        int id = SPTool.getInt("USER_ID", -1);
        // A direct cast, not an interface call, because the getters used below belong to the
        // fragment class. Any other view type throws ClassCastException.
        final ResignAgreeOrDisAgreeFragment view = (ResignAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String, Object>  map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
        map.put("ownerId", id);
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the network call off the UI thread. observeOn(mainThread) lets the
        // callbacks touch the fragment's views directly.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getApproveDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveDetailsBean>() {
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

                    // On success, onNext and then onCompleted both call hideLoading, so
                    // hideLoading runs twice per successful request.
                    @Override
                    public void onNext(ApproveDetailsBean backData) {
                        view.hideLoading();
                        // A null body or any code other than "1" only hides the spinner. The
                        // fragment receives no failure callback in that case.
                        if (backData != null) {
                             String code = backData.getStatusCode();
                             if ("1".equals(code)) {
                                  view.setApproveDetails(backData);
                             }
                    }
                    }

                });
        // The subscription goes to the base presenter's addSubscribe rather than being kept in a
        // field here.
        addSubscribe(rxSubscription);
    }

    /**
     * Submits an approval decision for the current node. Almost every field comes from the
     * fragment, and the submitter is the stored USER_ID.
     */
    @Override
    public void getApproveSubmit() {
        final List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        final ResignAgreeOrDisAgreeFragment view = (ResignAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        Map<String, Object>  map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // As in the detail request, a missing USER_ID is sent as -1.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getRemark());
        // state is always 5 for this submission. revoke and delete send the same value.
        map.put("state", 5);
        map.put("interview", view.getInterview());
        map.put("interviewResult", view.getInterviewResult());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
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

                    // Only code "1" calls setSaveApproveSubmit. Other codes and a null body end
                    // with the spinner hidden and nothing else reported.
                    @Override
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {

                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }

                });
        addSubscribe(rxSubscription);
    }

    /**
     * Asks the server whether the reimbursement may go through approval, passing the user's
     * default project along with the belong and defined ids.
     */
    @Override
    public void checkFeeApprove() {
        // view is not declared final but is never reassigned, so the anonymous Subscriber can
        // still capture it.
        ResignAgreeOrDisAgreeFragment view = (ResignAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        final List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        // projectId comes from the stored User row, not from the fragment, so it is always the
        // user's default project.
        int defaultProjectId = list.get(0).getDefaultProjectId();
        Map<String, Object>  map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", defaultProjectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("id", view.getReimburseId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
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
                        // A null body is ignored. A non-"1" status is passed to onFailed as the
                        // message, so with code "2" the fragment receives onFailed("2"), and a
                        // null code arrives as null.
                        if (backData != null) {
                             String code = backData.getStatusCode();
                             if ("1".equals(code)) {
                                  view.setCheckApprove(backData);
                        }else{
                                  view.onFailed(code);
                             }
                        }

                    }

                });
        addSubscribe(rxSubscription);
    }

    /**
     * Fetches the approver list for the current item. Unlike the other requests, it never calls
     * showLoading, but its callbacks still call hideLoading.
     */
    @Override
    public void getApprovalUserByBelongId() {
        final List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        final ResignAgreeOrDisAgreeFragment view = (ResignAgreeOrDisAgreeFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The belongId parameter is filled from getReimburseId, not from getBelongId as in the
        // other requests.
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApprovalUserByBelongId(map)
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

                    // The bean is passed on with no null or status check, so the fragment must
                    // handle a failed status itself.
                    @Override
                    public void onNext(ApprovalUserByBelongIdBean bean) {
                        view.hideLoading();
                        view.setApprovalUserByBelongId(bean);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends the fragment's custom approver data for the list id from getApprovalUserListId and
     * passes the reply straight to customBeanData.
     */
    @Override
    public void approvalCustom() {
        final ResignAgreeOrDisAgreeFragment view = (ResignAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        final List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object>  map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("listId", view.getApprovalUserListId());
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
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

                    // As in getApprovalUserByBelongId, no status code is checked before handing
                    // the bean to the fragment.
                    @Override
                    public void onNext(ApprovalCustomBean approvalCustomBean) {
                        view.hideLoading();
                        view.customBeanData(approvalCustomBean);
                    }

                });
        addSubscribe(rxSubscription);
    }


    /**
     * Downloads the attachment named by getFileFormUrl into a folder under external storage, using
     * the file name from getFileFormName. The fragment hears back only through downLoadSucceed or
     * downLoadFailed.
     */
    @Override
    public void downLoadFile() {
        ResignAgreeOrDisAgreeFragment view = (ResignAgreeOrDisAgreeFragment) getView();
        view. showLoading();

            // Environment.getExternalStorageDirectory() is concatenated as a File, which gives its
            // absolute path followed by "/hongyou/".
            String path = Environment.getExternalStorageDirectory() +"/hongyou/";


            // A one-element array is used because a local captured by the anonymous Thread must be
            // effectively final, yet the thread needs to record an outcome.
            final boolean[] isSuccess = new boolean[1];
             //指定下载文件路径


            File dir = new File(path);
            //如果文件夹不存在，创建文件夹
            if(!dir.exists()) {
                // The result of mkdirs is not checked. If the folder cannot be created, the
                // failure shows up later when the sink is opened.
                dir.mkdirs();
            }
                // The name is joined to dir without cleaning, so a name such as "../x" would point
                // outside dir. The check below rejects that case.
                final File file = new File(dir, view.getFileFormName());
                // Stopping here, before any network call, means a rejected name never writes
                // anywhere. The spinner is hidden and downLoadFailed is reported instead.
                if (!isInsideDir(dir, file)) {
                    view.hideLoading();
                    view.downLoadFailed();
                    return;
                }
            //创建retrofit对象
                Retrofit.Builder retrofit = new Retrofit.Builder()
                    .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
             //创建okhttp实例
              OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .addInterceptor(new LogsInterceptor())
                    .addInterceptor(new Interceptor() {
                        // Wraps each response body in a ProgressResponseBody. The listener given
                        // here has an empty onProgress, so progress is measured but not shown.
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                               //下载进度接口
                                Response orginalResponse = chain.proceed(chain.request());
                                return orginalResponse.newBuilder()
                                        .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                             @Override
                                            public void onProgress(long progress, long total, boolean done) {}}))
                    .build();

                        }}).build();
                        //结合okhttp和retrofit,包装retrofit
                HYService api = retrofit.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build().create(HYService.class);

                // The full file URL from the fragment is passed to HYService.upData. The method
                // returns a raw ResponseBody, so the download is not parsed as JSON.
                final Call<ResponseBody> call = api.upData(view.getFileFormUrl());
                Log.i("response",view.getFileFormName());
                Log.i("response",view.getFileFormUrl());

                //发送请求下载文件
                call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    // Only HTTP 200 is treated as success. Any other status, including other 2xx
                    // codes, goes to downLoadFailed without the body being read.
                    if(response.code()==200){

                        // The body is streamed on a new thread because onResponse runs on the main
                        // thread, and writing the whole file there would block the UI.
                        new Thread(){
                            @Override
                            public void run() {
                                super.run();
                                Log.i("response","1");
                                BufferedSink sink = null;
                                Log.i("response","2");
                                try {
                                    Log.i("response","3");
                                    // Okio.sink(file) opens the file for writing and truncates any
                                    // existing file with the same name.
                                    sink = Okio.buffer(Okio.sink(file));
                                    Log.i("response","4");

                                    // writeAll drains the body source until it is exhausted. This
                                    // is the step where the file is actually fetched over the
                                    // network and written to disk.
                                    sink.writeAll(response.body().source());
                                    Log.i("response","5");

                                    isSuccess[0] = true;
                                } catch (Exception e) {
                                    isSuccess[0] = false;
                                    e.printStackTrace();
                                    // getActivity() returns null once the fragment is detached.
                                    // Returning then skips the failure callback, so the spinner is
                                    // never hidden.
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
                                    // Returning inside catch still runs the finally block, so the
                                    // sink is closed on the failure path as well.
                                    return;
                                } finally {
                                    // sink stays null if Okio.sink threw, so this check avoids a
                                    // NullPointerException when closing.
                                    if (sink != null) {
                                        try {
                                            sink.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }

                                // Reached only after writeAll finished and the sink was closed.
                                // The same detached-fragment rule applies: with no Activity,
                                // success is not reported.
                                final Activity activity = view.getActivity();
                                if (activity == null) {
                                    return;
                                }
                                // runOnUiThread is needed because this code runs on the worker
                                // thread and the fragment's views may only be changed on the main
                                // thread.
                                activity.runOnUiThread(new Runnable() {

                                    @Override

                                    public void run() {

                                        //主线程中通知下载完成
                                        Log.i("response","6");
                                        view.hideLoading();

                                       view.downLoadSucceed();


                                    }

                                });
                            }
                        }.start();
                    } else {
                        // A non-200 reply: this callback is already on the main thread, so the
                        // view is updated directly.
                        view.hideLoading();
                        view.downLoadFailed();
                    }
                }

                // Network errors, timeouts and cancellation end here. The spinner is hidden and
                // downLoadFailed is reported.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.i("response","7");
                    view.hideLoading();
                  view.downLoadFailed();
                }
            });
            }

    /**
     * Returns true only if file resolves to a path strictly inside dir. Canonical paths remove
     * ".." and symbolic links before the two paths are compared.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator keeps sibling folders from passing. With dir "/sd/hongyou",
            // base is "/sd/hongyou/", so "/sd/hongyou2/a" fails while "/sd/hongyou/a" passes.
            String base = dir.getCanonicalPath() + File.separator;
            // A name that resolves to dir itself, such as ".", gives "/sd/hongyou". That lacks the
            // trailing separator, so it is rejected.
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If either path cannot be resolved, the file is treated as outside the folder and the
            // download is refused.
            return false;
        }
    }

    /**
     * Withdraws the submitted item through backApproval with acceptNot 3. delete calls the same
     * endpoint, differing only by sending acceptNot 4.
     */
    @Override
    public void revoke() {
        final ResignAgreeOrDisAgreeFragment view = (ResignAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        final List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        // userId comes from the stored User row here, whereas most other requests send SPTool's
        // USER_ID.
        int userId = list.get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("state", 5);
        // acceptNot 3 is the only value that tells this request apart from delete's.
        map.put("acceptNot", 3);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .backApproval(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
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
                    public void onNext(BaseBean backData) {
                        view.hideLoading();
                        // A non-"1" status shows a failure toast instead of calling onFailed. A
                        // null body shows nothing.
                        if (backData != null) {
                         String code = backData.getStatusCode();
                         if ("1".equals(code)) {
                               view.revokeSuccess();
                         }else{
                            ToastUtil.showToast(view.getContext(),"撤回失败");
                        }
                    }
                    }
                });
        addSubscribe(subscription);

    }

    /**
     * Deletes the item through the same backApproval endpoint as revoke, with acceptNot 4.
     */
    @Override
    public void delete() {
        final ResignAgreeOrDisAgreeFragment view = (ResignAgreeOrDisAgreeFragment) getView();
        view.showLoading();
        final List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        int userId = list.get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("state", 5);
        // The endpoint and parameters match revoke except for this value.
        map.put("acceptNot", 4);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .backApproval(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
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
                    public void onNext(BaseBean backData) {
                        view.hideLoading();
                        // Only code "1" calls deleteSuccess. Other codes show a failure toast, and
                        // a null body is ignored.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.deleteSuccess();
                            }else{
                                ToastUtil.showToast(view.getContext(),"删除失败");
                        }
                    }
                    }
                });
        addSubscribe(subscription);

    }

}
