/*
 * Drives the add, edit and approval screen for a contract receivable: each method reads its inputs
 * from the attached fragment, adds the session token from preferences (plus, for most requests,
 * the tenant id of the first locally stored user and the stored user id), and sends one request
 * through the shared Retrofit service. Every request subscribes on the io scheduler and delivers
 * to the main thread. Results go back to fragment callbacks, and a status code of "1" counts as
 * success. Subscriptions are registered with addSubscribe. Attachments are uploaded as multipart
 * parts. Downloads are streamed on a worker thread into a file under external storage, after the
 * file's path is checked against that directory.
 */
package com.fenvalix.projectmanager.income.contractreceivables.presenter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.income.contractreceivables.bean.ContractRecivablesDetailBean;
import com.fenvalix.projectmanager.income.contractreceivables.fragment.ContractRecivablesAddFragment;
import com.fenvalix.projectmanager.income.contractreceivables.presenter.contract.ContractRecivablesAddContract;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.UrlsStringListBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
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
 * 添加收款
 */

public class ContractRecivablesAddPresenter extends ContractRecivablesAddContract.Presenter {
    /**
     * Loads the current user's profile and hands it to the fragment. Nothing is shown if either
     * the bean or its body is null.
     */
    @Override
    public void getPersonalMsg() {
        // The view is cast to the concrete fragment so that its getters and callbacks can be used.
        // Any other view type throws ClassCastException here, and the same cast is repeated in
        // every method.
        final ContractRecivablesAddFragment view = (ContractRecivablesAddFragment) getView();
        //获取到用户的ID
        int userId = SPTool.getInt("USER_ID", -1);
        //获取到企业的ID
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The tenant comes from the first row of the local user table, so an empty table makes
        // get(0) throw IndexOutOfBoundsException before any request is built. A missing USER_ID
        // preference yields -1, and that -1 is still sent.
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // Here the tenant id is sent as a String. The other requests put the int directly.
        map.put("tenantId", String.valueOf(tenantId));
        // The request runs on the io scheduler and its callbacks on the main thread, so the view
        // can be touched directly inside the subscriber.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors reach the fragment only as the exception's
                        // message text.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // A null bean or a null body is ignored silently, so the fragment gets
                        // neither data nor an error.
                        if (personalMsgBean != null) {
                            if (personalMsgBean.getBody() != null) {
                                view.dataPersonalMsg(personalMsgBean);
                            }
                        }
                    }
                });
        // The subscription is registered so the presenter base can manage it along with the
        // others.
        addSubscribe(subscription);
    }

    @Override
    public void checkApprove() {
        final ContractRecivablesAddFragment view = (ContractRecivablesAddFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        int projectId = users.get(0).getDefaultProjectId().intValue();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", 65);   //收款申请单
        map.put("projectId", view.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("acceptNot", view.getAcceptNot());
        if (view.isApprovalar()) {
            map.put("id", view.getBelongId());  //当有审批权限的情况这个字段是有belongid变成 id
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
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
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            // Only "1" is passed on as data. Any other code is reported through
                            // onFailed with the raw code string as the message. A null response
                            // only hides the loading indicator.
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            } else {
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the custom approval configuration for the data the fragment provides.
     */
    @Override
    public void approvalCustom() {
        final ContractRecivablesAddFragment view = (ContractRecivablesAddFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        // The process id is added as listId only in the approver case, matching the id swap in
        // checkApprove.
        if (view.isApprovalar()) {
            map.put("listId", view.getDefinedId());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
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
                        // The response is forwarded without a null or status check, so the
                        // fragment must handle a null or failed bean itself.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void commit() {
        final ContractRecivablesAddFragment view = (ContractRecivablesAddFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 65);
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        // The state field is always this fixed value for this submission.
        map.put("state", 34);
        if (view.isApprovalar()) {
            // An approver's remark is attached only when the fragment reports approver rights.
            map.put("remark", view.getApproveRemark());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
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
                            // Only "1" triggers commitSucceed. Any other code ends with the
                            // loading indicator hidden and no message shown.
                            if ("1".equals(code)) {
                                view.commitSucceed(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void add() {
        final ContractRecivablesAddFragment view = (ContractRecivablesAddFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("contractId", view.getContractId());
        map.put("declareId", view.getDeclareId());
        map.put("money", view.getMoney());
        // fileImg takes whatever the fragment's getFile returns. Nothing here checks that an
        // upload has finished first.
        map.put("fileImg", view.getFile());
        map.put("remark", view.getRemark());
        map.put("status", view.getStatus());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addContractReceivables(map)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Subscriber<RequestSpecialBean>() {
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
                    public void onNext(RequestSpecialBean requestSpecialBean) {
                        view.hideLoading();
                        if (requestSpecialBean != null) {
                            String statusCode = requestSpecialBean.getStatusCode();
                            if ("1".equals(statusCode)) {
                                // A non-"1" status produces no callback, the same as in commit.
                                view.addSuccess(requestSpecialBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void postFileList() {
        final ContractRecivablesAddFragment view = (ContractRecivablesAddFragment) getView();
        view.showLoading();
        // The path is appended directly, so the stored MANAGE_URL or the default must end with a
        // slash for the URL to be valid.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + "revenueContractFileAction/uploadFiles";
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));

        Map<String, RequestBody> body = new HashMap<>();

        List<String> filePaths = view.getFilePathList();
        // With a null path list no request is sent and no callback is made. An empty list still
        // sends a request carrying only the token.
        if(filePaths != null) {
            for (String path : filePaths) {
                File file = new File(path);
                String fileName = file.getName();//获取文件名称
                // The name is split at its last dot so that only earlier dots are replaced. For
                // example, "report.v2.pdf" splits into "report.v2" and ".pdf" and becomes
                // "report_v2.pdf". "notes" has no dot, so i becomes 5, the extension is "", and
                // the name stays "notes".
                int i = fileName.lastIndexOf(".");// 找到.的位置
                if (i < 0) {
                    i = fileName.length();
                }
                String substring1 = fileName.substring(0, i);// 截取文件名
                String substring2 = fileName.substring(i, fileName.length());// 截取文件类型
                substring1 = substring1.replace(".", "_");
                fileName = substring1 + substring2;
                // Each file is sent as a multipart/form-data body read from its path when the
                // request is written. No check is made that the file exists.
                RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

                // The key closes the quoted part name and opens a filename attribute, so a header
                // built as name="<key>" reads name="files"; filename="<fileName>". Entries are
                // keyed by the cleaned name, so two files whose names clean to the same value keep
                // only the last one.
                body.put("files\"; filename=\"" + fileName, imgBody);
            }

            Subscription subscription = HttpRestService.getInstance().getRetrofitService().postFileList(url, map, body)
                    .subscribeOn(Schedulers.io())//请求数据的事件发生在io
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                    .subscribe(new Subscriber<UrlsStringListBean>() {
                        @Override
                        public void onCompleted() {
                            view.hideLoading();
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
                        public void onNext(UrlsStringListBean urlsStringListBean) {
                            view.hideLoading();

                            // The upload result reaches the fragment only when the bean is
                            // non-null and its status is "1".
                            if (urlsStringListBean != null && "1".equals(urlsStringListBean.getStatusCode())) {

                                view.postFileListSuccess(urlsStringListBean);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    @Override
    public void getDetails() {
        final ContractRecivablesAddFragment view = (ContractRecivablesAddFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getDetailId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getContractReceivablesDetail(map)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Subscriber<ContractRecivablesDetailBean>() {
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
                    public void onNext(ContractRecivablesDetailBean
                                               contractRecivablesDetailBean) {
                        view.hideLoading();
                        if (contractRecivablesDetailBean != null) {
                            String statusCode = contractRecivablesDetailBean.getStatusCode();
                            if ("1".equals(statusCode)) {
                                // getDetailSuccess is called only for status "1". The fragment
                                // gets nothing for a null bean or another code.
                                view.getDetailSuccess(contractRecivablesDetailBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void update() {
        final ContractRecivablesAddFragment view = (ContractRecivablesAddFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getDetailId());
        map.put("belongId", view.getBelongId());
        map.put("contractId", view.getContractId());
        map.put("declareId", view.getDeclareId());
        map.put("money", view.getMoney());
        map.put("fileImg", view.getFile());
        map.put("remark", view.getRemark());
        map.put("status", view.getStatus());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateContractReceivables(map)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Subscriber<RequestSpecialBean>() {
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
                    public void onNext(RequestSpecialBean requestSpecialBean) {
                        view.hideLoading();
                        if (requestSpecialBean != null) {
                            String statusCode = requestSpecialBean.getStatusCode();
                            if ("1".equals(statusCode)) {
                                // As with add, only status "1" reaches the fragment.
                                view.updateSuccess(requestSpecialBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 根据belongId获取审核人列表
     */
    @Override
    public void getApprovalUserByBelongId() {
        // This request does not call showLoading, yet each of its callbacks calls hideLoading. It
        // uses the fragment's belongId rather than a fixed value.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        final ContractRecivablesAddFragment view = (ContractRecivablesAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getBelongId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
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
                        // The approver list is passed on as received, so a null bean or a non-"1"
                        // status must be handled by the fragment.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void downLoadFile() {
        final boolean[] isSuccess = new boolean[1];
        final ContractRecivablesAddFragment view = (ContractRecivablesAddFragment) getView();
        view.showLoading();
        // Files are stored in one fixed subdirectory of external storage, which is created when it
        // is missing.
        String dir = Environment.getExternalStorageDirectory()
                + "/hongyou/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        //定义一个File，存储下载下来的文件
        final File file = new File(dir, view.getFileFormName());
        // The target is rejected before any network call when its resolved path falls outside the
        // download directory, for example a name containing "..". Loading is hidden and a failure
        // is reported.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // A separate Retrofit instance is built on every call, so the longer timeouts and the
        // progress interceptor apply only to this download.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        //okhttp设置
        OkHttpClient client = new OkHttpClient.Builder()
                //设置超时
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    // The response body is wrapped in ProgressResponseBody so that bytes can be
                    // counted as they are read. The listener here does nothing with the counts.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        //用ProgressResponseBody包装响应体以监听下载进度
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override
                                    public void onProgress(long progress, long total, boolean done) {
                                        //progress当前写的字节数，total总共的字节，done是否写完

                                    }
                                }))
                                .build();
                    }
                })
                .build();
        HYService api = builder
                .client(client)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build()
                .create(HYService.class);

        // The service method receives the fragment's file URL and returns the raw body, with no
        // bean conversion.
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());

        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        // On Android, Retrofit delivers these callbacks on the main thread. That is why the else
        // branch and onFailure can update the view directly, while the disk write is moved onto
        // its own thread.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only an HTTP 200 response writes the file. Any other code reports a failed
                // download.
                if (response.code() == 200) {
                    // Reading the network stream and writing the file block, so they run off the
                    // main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            //服务器请求返回的数据，输出流的目的地址
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink on a File opens it without append, so an existing file
                                // with the same name is overwritten.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                //okhttp下载文件
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // A fragment that is no longer attached has no activity. In that
                                // case the failure is dropped without touching the view.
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
                                // The finally block still runs before this return, so the body and
                                // sink are closed on failure too.
                                return;
                            } finally {
                                // The response body is closed on every path to release the
                                // connection. The sink is closed only if it was opened.
                                response.body().close();
                                if (sink != null)
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                            }
                            // Success is posted to the UI thread only after the finally block has
                            // closed the file, so the fragment sees a complete file.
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
                            }); //更新界面需要在UI线程中进行
                        }
                    }.start();
                } else {
                    // Any status other than 200 is treated as a failure without reading the body.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers connection failures and timeouts, including the 90-second limits set
                // above.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Returns true only when the file's canonical path lies under the directory's canonical path.
     * Canonical paths resolve ".." and symbolic links. If resolving either path throws
     * IOException, the file counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // A separator is appended before the prefix test so that a sibling directory does not
            // match. With dir "/sdcard/dl", the file "/sdcard/dl/a.pdf" passes the test
            // "/sdcard/dl/", while "/sdcard/dl2/a.pdf" fails it even though it starts with
            // "/sdcard/dl".
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
