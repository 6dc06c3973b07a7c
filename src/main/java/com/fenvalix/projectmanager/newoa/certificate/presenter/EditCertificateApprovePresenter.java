/*
 * Presenter for an approval form's edit screen: each public method casts getView() to
 * EditCertificateApproveFragment, reads what it needs from that fragment and from values stored
 * through SPTool, and reports back through the fragment's callbacks. The network methods build a
 * parameter map that always carries the session token (empty string if none is stored), subscribe
 * on the io scheduler, observe on the main thread and register the Subscription with addSubscribe.
 * Wherever a response status code is checked, the string "1" is the success value. downLoadFile
 * works differently: it builds its own Retrofit client and writes the server file into a folder on
 * external storage from a background thread, after isInsideDir has checked the target path.
 */
package com.fenvalix.projectmanager.newoa.certificate.presenter;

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
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.newoa.certificate.EditCertificateApproveFragment;
import com.fenvalix.projectmanager.newoa.certificate.contract.EditCertificateApproveContract;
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
 * Holds no fields of its own, so nothing carries over between calls; every id a request sends
 * (approve main id, reimburse id, list id and so on) must already be set on the fragment when the
 * method runs.
 */
public class EditCertificateApprovePresenter extends EditCertificateApproveContract.Presenter {

    @Override
    public void getTitleList() {
        final EditCertificateApproveFragment view = (EditCertificateApproveFragment) getView();
        view.showLoading();
        // The tenant id comes from row 0 of the local User table, so a user row must be stored
        // before any request method here runs; with an empty table get(0) throws
        // IndexOutOfBoundsException before the indicator can be hidden.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("officeType", "用证申请");
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getTitleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewOaTitleBean>() {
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
                    public void onNext(NewOaTitleBean data) {
                        view.hideLoading();
                        if (data != null) {
                            view.setTitleData(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 修改保存草稿并提交
     */
    @Override
    public void getApproveSaveDraft() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditCertificateApproveFragment view = (EditCertificateApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
        map.put("sealsName", view.getSealsName());
        map.put("inductionDate", view.getInductionDate());
        // When the view returns an empty string, numberOfCopies is left out of the map rather than
        // sent empty. A null return would throw NullPointerException on equals, so the view must
        // return a non-null string.
        if (!view.getNumberOfCopies().equals("")) {
            map.put("numberOfCopies", view.getNumberOfCopies());
        }
        map.put("reason", view.getReason());
        map.put("state", view.status());
        // Matches the officeType string that getTitleList sends.
        map.put("approvalTypeName", "用证申请");
        map.put("title", view.getTitle());
        map.put("subtitle", view.getSubtitle());
        map.put("titleId", view.getTitle_id());
        map.put("applicantId", view.getProposer());
        map.put("dimDepart", view.getDepartId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .updateApproveSaveDraft(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveSaveDraftBean>() {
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
                    public void onNext(ApproveSaveDraftBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status code "1" reaches setApproveSaveDraft. Any other code is
                            // passed to onFailed; a null body ends with hideLoading only.
                            if ("1".equals(code)) {
                                view.setApproveSaveDraft(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void addApprovePictureFiles() {
        final EditCertificateApproveFragment view = (EditCertificateApproveFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPDATE_APPROVE_PICTURE_FILES;
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.getApproveMainId());
        fields.put("tenantId", tenantId);
        fields.put("applicantId", view.getProposer());
        fields.put("token", SPTool.getString("token", ""));

        Map<String, RequestBody> body = new HashMap<>();
        List<String> filePaths = null;
        //保存草稿照片
        filePaths = view.getFeeFiles();
        // A null or empty path list selects the overload without file parts, in the else branch
        // below.
        if (filePaths != null && filePaths.size() > 0) {
            File file = null;
            for (String path : filePaths) {
                file = new File(path);
                String fileName = file.getName();
                // Dots inside the base name become underscores and the last dot is kept as the
                // extension separator. Example: "scan.v2.jpg" gives i = 7, head "scan.v2" becomes
                // "scan_v2", tail is ".jpg", and the result is "scan_v2.jpg". Each name needs at
                // least one dot; otherwise i is -1 and substring throws
                // StringIndexOutOfBoundsException.
                int i = fileName.lastIndexOf(".");
                String head = fileName.substring(0, i);
                String tail = fileName.substring(i, fileName.length());
                head = head.replace(".", "_");
                fileName = head + tail;
                // The embedded quotes end the part name early. When the key is written as the
                // quoted part name of a multipart header, it reads name="files";
                // filename="scan_v2.jpg", so every file goes under the same part name "files". Two
                // paths with the same rewritten name share one key, and the later file replaces
                // the earlier one in the map.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            Subscription subscription = HttpRestService.getInstance()
                    .getRetrofitService()
                    .saveApprovePictureFiles(url, fields, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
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
                        public void onNext(FeedBackRes data) {
                            view.hideLoading();
                            if (data != null) {
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            // The two-argument overload sends only the fields. A record with no attachments still
            // makes the request and still ends in draftFilesSucceed.
            Subscription subscription_ = HttpRestService.getInstance()
                    .getRetrofitService()
                    .saveApprovePictureFiles(url, fields)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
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
                        public void onNext(FeedBackRes data) {
                            view.hideLoading();
                            if (data != null) {
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(subscription_);
        }
    }

    /**
     * 立即提交审批
     */
    @Override
    public void getApproveSubmit() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditCertificateApproveFragment view = (EditCertificateApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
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
        map.put("state", 5);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .sendNormalApprove(map)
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
                            // Only code "1" reaches setSaveApproveSubmit. Other codes and a null
                            // response get no failure callback and end with hideLoading only,
                            // unlike getApproveSaveDraft and checkFeeApprove, which pass the code
                            // to onFailed.
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 审批详情
     */
    @Override
    public void getApproveDetails() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        final EditCertificateApproveFragment view = (EditCertificateApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
        map.put("ownerId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApproveDetails(map)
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

                    @Override
                    public void onNext(ApproveDetailsBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setApproveDetails(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkFeeApprove() {
        final EditCertificateApproveFragment view = (EditCertificateApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Reads row 0 of the User table a second time, so tenantId and projectId both come from
        // the same stored user.
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("id", view.getReimburseId());
        map.put("definedId", view.getDefinedId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getNormalCheckApprove(map)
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
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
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

    @Override
    public void getPersonalMsg() {
        final EditCertificateApproveFragment view = (EditCertificateApproveFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // A null response and a response with a null body are both dropped without
                        // a callback, so dataPersonalMsg only receives a bean whose getBody() is
                        // non-null.
                        if (personalMsgBean == null) {
                            return;
                        }
                        if (personalMsgBean.getBody() == null) {
                            return;
                        }
                        view.dataPersonalMsg(personalMsgBean);
                    }
                });

        addSubscribe(subscription);
    }


    @Override
    public void approvalCustom() {
        final EditCertificateApproveFragment view = (EditCertificateApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        if (view.getApprovalUserListId() != 0) {
            map.put("listId", view.getApprovalUserListId());
        }
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApprovalCustom(map)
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
                        // The bean is passed on with no null or status check, so customBeanData
                        // has to judge the result itself.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditCertificateApproveFragment view = (EditCertificateApproveFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        //该字段为reimburseId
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

                    @Override
                    public void onNext(ApprovalUserByBelongIdBean backData) {
                        view.hideLoading();
                        // As in approvalCustom, the bean is handed over without a status check.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }
    
    @Override
    public void downLoadFile() {
        final boolean[] isSuccess = new boolean[1];
        final EditCertificateApproveFragment view = (EditCertificateApproveFragment) getView();
        view.showLoading();
        // The result of mkdirs is not checked. If the folder cannot be created, the later
        // Okio.sink call throws, the catch block handles it and the download is reported as
        // failed.
        String dir = Environment.getExternalStorageDirectory()+"/hongyou/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        final File file = new File(dir, view.getFileFormName());
        // Runs before any network work. A file name that resolves outside the folder, such as one
        // with ".." segments, is refused at once with downLoadFailed and no request is sent.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // Retrofit's build() needs a base URL, so the stored URL setting (default
        // HYConstant.BASE_URL) is supplied even though the request path comes from the view.
        Retrofit.Builder builder = new Retrofit.Builder()
        .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));


        //通过okhttp的拦截器拿到download的进度
        OkHttpClient client = new OkHttpClient.Builder()
        .connectTimeout(90, TimeUnit.SECONDS)
        .readTimeout(90, TimeUnit.SECONDS)
        .writeTimeout(90, TimeUnit.SECONDS)
        .addInterceptor(new LogsInterceptor())
        .addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                //拦截
                Response orginalResponse = chain.proceed(chain.request());
                //包装响应体并返回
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

        Retrofit retrofit = builder
        .client(client)
        .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
        .build();
        // The service interface is created from this local Retrofit instance, so upData runs on
        // the client configured above.
        HYService api = retrofit.create(HYService.class);
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        // On Android, Retrofit delivers enqueue callbacks on the main thread, so onResponse may
        // update the view directly but must not do disk writes there.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 starts the write. Any other code reports a failed download.
                if (response.code() == 200) {
                    // The body is written on a new plain thread to keep file IO off the main
                    // thread. That thread must switch back through runOnUiThread before it touches
                    // the view.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink opens the file for writing and truncates any existing
                                // file of that name. writeAll then streams the whole body source
                                // through the buffer. Any exception, such as a missing folder or a
                                // dropped connection, lands in the catch block.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");

                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // Fragment.getActivity() returns null once the fragment is
                                // detached. In that case no UI callback runs and the loading
                                // indicator is not hidden.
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
                                // This return still runs the finally block, so the sink is closed
                                // before the thread ends, and the success branch below is skipped.
                                return;
                            } finally {
                                // sink stays null when Okio.sink itself threw, so there is nothing
                                // to close.
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Reached only when writeAll returned normally. The finally block has
                            // already closed the sink, which flushes its buffer, so the file is
                            // complete on disk before downLoadSucceed runs.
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
                    // Any status other than 200, including other 2xx codes, writes nothing and
                    // reports failure directly, since this callback is already on the main thread.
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
     * Returns true only when file's canonical path lies under dir's canonical path. Canonical
     * paths resolve "." and ".." segments and symbolic links, and a separator is appended to the
     * folder path so that a sibling like /sdcard/hongyou2/a.pdf does not pass just because its
     * path starts with /sdcard/hongyou. Example: folder /sdcard/hongyou with name "../a.pdf"
     * resolves to /sdcard/a.pdf, which lacks the /sdcard/hongyou/ prefix, so the result is false.
     * The endsWith check covers a folder path that already ends in a separator, such as the root.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            // If canonicalization fails, the path is treated as outside the folder, so the caller
            // refuses the download.
            return false;
        }
    }
}
