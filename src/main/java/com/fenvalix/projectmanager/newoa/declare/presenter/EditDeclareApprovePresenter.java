/*
 * Presenter for the declaration ("申报") approval edit screen. Most public methods read their inputs
 * from the EditDeclareApproveFragment view, from the first stored user row (tenant and default
 * project ids) and from SPTool preferences (token, user id, server URLs), put them in a parameter
 * map and send one request. The RxJava calls run the request on the io scheduler and deliver
 * results on the Android main thread. The Subscription is then passed to addSubscribe, and results
 * go back through view callbacks, mostly only when the status code is "1". downLoadFile works
 * differently: it builds its own Retrofit client, streams the response into external storage on a
 * worker thread, and refuses target paths outside its folder by calling isInsideDir.
 */
package com.fenvalix.projectmanager.newoa.declare.presenter;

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
import com.fenvalix.projectmanager.newoa.declare.EditDeclareApproveFragment;
import com.fenvalix.projectmanager.newoa.declare.contract.EditDeclareApproveContract;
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
 * Every method casts getView() to EditDeclareApproveFragment, so this presenter works only with
 * that concrete fragment; any other view type would make the cast throw ClassCastException.
 */
public class EditDeclareApprovePresenter extends EditDeclareApproveContract.Presenter {
    @Override
    public void getTitleList() {
        final EditDeclareApproveFragment view = (EditDeclareApproveFragment) getView();
        view.showLoading();
        // The tenant id comes from the first row the user DAO returns. At least one user must be
        // stored, because get(0) on an empty list throws before any request is built or sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The office type is the fixed declaration label, so the server returns only titles for
        // this approval kind.
        map.put("officeType", "申报");
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // lets the callbacks below touch the fragment directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                        // A successful single response reaches onNext and then onCompleted, so
                        // hideLoading runs twice. A failure goes only through onError, which hides
                        // the indicator itself.
                        view.hideLoading();
                        // A null title bean is dropped silently; the loading indicator is still
                        // hidden.
                        if (data != null) {
                            view.setTitleData(data);
                        }
                    }
                });
        addSubscribe(subscription);

    }


    @Override
    public void getApproveSaveDraft() {
        // Same precondition as getTitleList: an empty user table makes get(0) throw before
        // showLoading is reached.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditDeclareApproveFragment view = (EditDeclareApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // approveId
        map.put("id", view.getApproveMainId());
        // 是否是草稿
        map.put("state", view.status());
        map.put("tenantId", tenantId);
        //审批类型
        map.put("approvalTypeName", "申报");
        //第二类型
        map.put("typeTwo", "申报");
        //印章
        map.put("sealsName", view.getSealsName());
        //目的地
        map.put("destination", view.getDestination());
        //原因
        map.put("reason", view.getReason());
        //原因
        map.put("tripReasons", view.getTripReasons());
        //归档日期
        map.put("inductionDate", view.getInductionDate());
        //标题
        map.put("title", view.getTitle());
        //副标题
        map.put("subtitle", view.getSubtitle());
        //标题id
        map.put("titleId", view.getTitle_id());
        //申请人
        map.put("applicantId", view.getProposer());
        //部门
        map.put("dimDepart", view.getDepartId());
        // The token is read from preferences with an empty default. If no token is stored, the
        // request still goes out with an empty value instead of failing locally.
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                        // A null response body skips both branches, so neither success nor failure
                        // is reported to the view.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status "1" reaches setApproveSaveDraft; any other status code
                            // is passed to onFailed after the indicator is hidden.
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

        final EditDeclareApproveFragment view = (EditDeclareApproveFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        // The upload URL is the stored MANAGE_URL, or HYConstant.DEFAULT_WEB when none is stored,
        // joined with the picture-files path. It is passed as a full URL instead of relying on the
        // service's base URL.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPDATE_APPROVE_PICTURE_FILES;

        Map<String, Object> fields = new HashMap<>();
        //id
        fields.put("id", view.getApproveMainId());
        //租户ID
        fields.put("tenantId", tenantId);
        //申请人id
        fields.put("applicantId", view.getProposer());
        //token
        fields.put("token", SPTool.getString("token", ""));

        // Each file becomes one map entry keyed by its cleaned name. Because this is a HashMap,
        // two paths whose cleaned names are equal collapse into one part, and the later file
        // replaces the earlier one.
        Map<String, RequestBody> body = new HashMap<>();
        List<String> filePaths = view.getFeeFiles();
        if (filePaths != null && filePaths.size() > 0) {
            for (String path : filePaths) {
                File file = new File(path);
                String fileName = file.getName();
                // Example: "scan.v2.jpg" has its last dot at index 7, so head "scan.v2" becomes
                // "scan_v2" and the name becomes "scan_v2.jpg". A name without a dot gives -1 and
                // stays as it is. ".png" gives index 0, an empty head, and also stays unchanged.
                int i = fileName.lastIndexOf(".");
                // 文件名中除扩展名外的点替换为下划线
                if (i >= 0) {
                    String head = fileName.substring(0, i);
                    String tail = fileName.substring(i, fileName.length());
                    head = head.replace(".", "_");
                    fileName = head + tail;
                }
                // The map key smuggles the filename into the part name. The resulting
                // Content-Disposition reads name="files"; filename="<name>", so every file is sent
                // under the same "files" field with its own filename.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // Files present: the multipart overload carries the text fields and the file parts
            // together.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                                // Any non-null response counts as success here; its status code is
                                // not inspected, unlike the draft and submit calls.
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            // With a null or empty file list, the overload without a body map is used, so only the
            // id, tenant, applicant and token fields are sent.
            Subscription subscription_ = HttpRestService.getInstance().getRetrofitService()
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

    @Override
    public void getApproveSubmit() {
        // The tenant lookup happens before the view cast, so an empty user table throws before
        // showLoading.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditDeclareApproveFragment view = (EditDeclareApproveFragment) getView();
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
        // submitId is the stored USER_ID; -1 is sent when no user id was saved.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        // userIds is the list of approvers chosen in the view, sent with the current node, step
        // and maxStep so the server can move the flow forward.
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        // state is fixed at 5 for this submit, while the draft save takes its state from
        // view.status().
        map.put("state", 5);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                            // Only status "1" reaches setSaveApproveSubmit. Any other code just
                            // hides the indicator, and nothing is passed to onFailed.
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveDetails() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        final EditDeclareApproveFragment view = (EditDeclareApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
        // ownerId is the stored USER_ID (or -1), so the details are asked for on behalf of the
        // current user.
        map.put("ownerId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                            // As in getApproveSubmit, a non-"1" status is dropped without calling
                            // onFailed; only the indicator is hidden.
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
        final EditDeclareApproveFragment view = (EditDeclareApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Tenant and default project both come from the first user row, read twice through two
        // separate DAO queries.
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        // The record id sent here is the view's reimburse id, alongside its belong id and defined
        // id.
        map.put("id", view.getReimburseId());
        map.put("definedId", view.getDefinedId());
        //审批同意
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                            // Unlike submit and details, a non-"1" status here is forwarded to
                            // onFailed as the raw status code.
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
        // No loading indicator is shown or hidden in this method, so this lookup can run beside
        // another request without affecting the spinner.
        final EditDeclareApproveFragment view = (EditDeclareApproveFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // tenantId is sent as a String here, while the other methods put it in the map as an int.
        map.put("tenantId", String.valueOf(tenantId));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                        // The view is updated only when both the bean and its body are non-null;
                        // otherwise nothing is reported.
                        if (null != personalMsgBean && null != personalMsgBean.getBody()) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        final EditDeclareApproveFragment view = (EditDeclareApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // listId is added only when the view holds a non-zero id, so with 0 the map carries just
        // tenantId, data and token.
        if (view.getApprovalUserListId() != 0) {
            map.put("listId", view.getApprovalUserListId());
        }
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                        // backData is passed on without a null or status check, so customBeanData
                        // must cope with any response the server returns.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);

    }

    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditDeclareApproveFragment view = (EditDeclareApproveFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The belongId parameter is filled from the view's reimburse id, not from getBelongId().
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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

                        // showLoading is never called in this method, yet hideLoading is called on
                        // each outcome. Any indicator left by an earlier call is cleared here too.
                        view.hideLoading();
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void downLoadFile() {
        final boolean isSuccess[] = new boolean[1];
        final EditDeclareApproveFragment view = (EditDeclareApproveFragment) getView();
        view.showLoading();
        // Downloads go into a "hongyou" folder at the external storage root. It is created on
        // first use, along with any missing parents.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);  //目录转化成文件夹
        if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
            dirFile.mkdirs();
        }

        // The target name comes from the view. Before anything is fetched, it is checked to
        // resolve inside the download folder.
        final File file = new File(dir, view.getFileFormName());
        // A name that escapes the folder, such as "../x", ends the method before any network call.
        // The failure is reported at once on the calling thread.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // A separate client with 90-second connect, read and write timeouts allows for large
        // files. The shared HttpRestService client is not used.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Each response body is wrapped in a ProgressResponseBody so bytes can be
                        // reported as they are read. The listener is empty, so no progress reaches
                        // the view.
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
        // The base URL is set on the builder twice, both times from the same stored "URL"
        // preference with HYConstant.BASE_URL as fallback.
        Retrofit retrofit = builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build();

        HYService api = retrofit.create(HYService.class);
        // upData is called with the view's file URL. The body is streamed from the response rather
        // than buffered, so it must be read and closed in the callback.
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        // With Retrofit on Android, enqueue delivers onResponse and onFailure on the main thread.
        // That is why the non-200 and failure branches can call the view directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 starts the write; any other code reports a failed download.
                if (response.code() == 200) {
                    // Writing the body means reading the network stream and writing to disk, so it
                    // runs on a new thread to keep both off the main thread.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll pulls the whole body source into the file sink until
                                // the stream ends.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // getActivity() returns null once the fragment is detached. In
                                // that case the failure is not shown and the thread simply ends.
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
                                // the sink are closed on the failure path as well.
                                return;
                            } finally {
                                // The body is closed in every case, because a streamed body holds
                                // the connection open until it is closed.
                                response.body().close();
                                try {
                                    // sink stays null if Okio.sink(file) threw, so it is closed
                                    // only when it was opened. An error while closing is only
                                    // logged.
                                    if (sink != null)
                                        sink.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The success path checks the activity again before going back to the
                            // UI thread, so the view is never touched after it is detached.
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
                    // Any status other than 200, including other 2xx codes, is treated as a failed
                    // download, and nothing is written.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers transport errors such as timeouts or no connection. It hides
                // the indicator and reports the failure on the main thread.
                Log.i("response", "7");

                view.hideLoading();
                view.downLoadFailed();

            }
        });
    }

    /**
     * Returns true only when file resolves, after symbolic links and "." or ".." segments are
     * resolved, to a path strictly below dir.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator blocks sibling folders that share a prefix. For dir
            // "/sd/hongyou", base is "/sd/hongyou/", so "/sd/hongyou2/a" fails while
            // "/sd/hongyou/a.pdf" passes. dir itself also fails, because its own path lacks the
            // trailing separator.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // If either path cannot be resolved, the file is treated as outside the folder, so
            // downLoadFile reports a failure instead of writing.
            return false;
        }
    }

}
