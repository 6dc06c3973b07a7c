/*
 * Presenter for a resignation approval form: each public method reads form values from the
 * EditResignApproveFragment view, takes the tenant id from the first locally stored user row and
 * the token from SPTool, puts them into a parameter map and calls one Retrofit endpoint. RxJava
 * calls run on the IO scheduler and report on the main thread to view callbacks such as
 * setTitleData, setApproveSaveDraft or onFailed, and each subscription goes to addSubscribe. Most
 * methods show the loading indicator before the request and hide it in every callback. Uploads
 * pick a multipart or a plain request depending on whether attachment paths exist. downLoadFile
 * builds its own OkHttp client, streams the response into a file under external storage on a
 * worker thread, and posts the result back through the fragment's Activity.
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
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.newoa.resign.EditResignApproveFragment;
import com.fenvalix.projectmanager.newoa.resign.contract.EditResignApproveContract;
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
 * 描    述：OA审批新建离职申请Presenter
 */

public class EditResignApprovePresenter extends EditResignApproveContract.Presenter {
    /**
     * Loads the selectable titles for office type "员工辞职" and hands a non-null result to
     * setTitleData. hideLoading is called from onNext and again from onCompleted, so the view must
     * accept repeated hide calls.
     */
    @Override
    public void getTitleList() {
        // getView() is cast directly, so every method here assumes the attached view is an
        // EditResignApproveFragment; any other view type fails with ClassCastException before a
        // request is made.
        final EditResignApproveFragment view = (EditResignApproveFragment) getView();

        view.showLoading();
        // The tenant id comes from the first row of the local user table. If the table is empty,
        // get(0) throws IndexOutOfBoundsException and no request is sent. The same lookup repeats
        // in most methods below.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("officeType", "员工辞职");
        // A missing token is sent as an empty string rather than being left out, so the server
        // decides how to treat it.
        map.put("token", SPTool.getString("token", ""));
        // Subscribing on Schedulers.io keeps the network call off the main thread; observeOn
        // switches back so the callbacks can touch the view.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTitleList(map)
                .subscribeOn(Schedulers.io())                       //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())          //回到主线程处理请求结果
                .subscribe(new Subscriber<NewOaTitleBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null for some exceptions, and that null is passed
                        // to onFailed unchanged.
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
        // The subscription is handed to the inherited addSubscribe, so its lifetime is managed
        // together with the other requests this presenter starts.
        addSubscribe(subscription);
    }

    /**
     * Saves the current form as a draft, with the record id and the state taken from the view.
     */
    @Override
    public void getApproveSaveDraft() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditResignApproveFragment view = (EditResignApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("state", view.status());
        map.put("tenantId", tenantId);
        map.put("approvalTypeName",view.getApproveTypeName());
        map.put("applicantId", view.getProposer());
        map.put("dimDepart", view.getDepartId());
        // The request keys do not match the getter names: inductionDate comes from getBeginDate,
        // planLeave from getEndDate, and leaveDate from getApplicationDate. Keep these pairs
        // aligned when editing the form.
        map.put("inductionDate", view.getBeginDate());
        map.put("planLeave", view.getEndDate());
        map.put("leaveDate", view.getApplicationDate());
        map.put("reason",view.getReason());
        map.put("typeTwo",view.getTypeTwo());
        map.put("title", view.getTitle());
        map.put("titleId", view.getTitle_id());

        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .updateApproveSaveDraft(map)
                .subscribeOn(Schedulers.io())                       //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())          //回到主线程处理请求结果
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
                        // A null response only hides the loading indicator; the view gets neither
                        // a success nor a failure callback.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status code "1" reaches setApproveSaveDraft. Any other code is
                            // passed to onFailed.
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

    /**
     * Uploads the form's attachment files for the approval record. The target URL is the
     * MANAGE_URL preference, falling back to HYConstant.DEFAULT_WEB, followed by the fixed
     * UPDATE_APPROVE_PICTURE_FILES path.
     */
    @Override
    public void addApprovePictureFiles() {
        final EditResignApproveFragment view = (EditResignApproveFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPDATE_APPROVE_PICTURE_FILES;
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.getApproveMainId());
        fields.put("tenantId", tenantId);
        fields.put("applicantId", view.getProposer());
        fields.put("token", SPTool.getString("token", ""));

        Map<String, RequestBody> body = new HashMap<>();
        List<String> filePaths = view.getFeeFiles();
        // A null or empty path list takes the else branch, which calls the overload without a file
        // map, so the record fields are still sent with no parts.
        if (filePaths != null && filePaths.size() > 0 ) {
            for (String path : filePaths) {
                File file = new File(path);
                String fileName = file.getName();
                // Example: "scan.v2.jpg" has its last dot at index 7, so head is "scan.v2", which
                // becomes "scan_v2", and the result is "scan_v2.jpg". A name with no dot gives -1
                // and stays as it is. ".hidden" gives 0, an empty head, and so also stays
                // unchanged.
                int i = fileName.lastIndexOf(".");
                // 只保留最后一个点作为扩展名分隔符
                if (i >= 0) {
                    String head = fileName.substring(0, i);
                    String tail = fileName.substring(i, fileName.length());
                    head = head.replace(".", "_");
                    fileName = head + tail;
                }
                // The key holds quote characters so that, when it is written as a form-data part
                // name, the part reads as field "files" with its own filename. Keys are per file
                // name, so two paths that end up with the same name leave only the last one in the
                // HashMap.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                    .saveApprovePictureFiles(url, fields, body)
                    .subscribeOn(Schedulers.io())                       //在IO线程进行网络请求
                    .observeOn(AndroidSchedulers.mainThread())          //回到主线程处理请求结果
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
                            // Any non-null FeedBackRes counts as success here; its content is not
                            // inspected before draftFilesSucceed is called.
                            view.hideLoading();
                            if (data != null) {
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            Subscription subscription_ = HttpRestService.getInstance().getRetrofitService()
                    .saveApprovePictureFiles(url, fields)
                    .subscribeOn(Schedulers.io())                       //在IO线程进行网络请求
                    .observeOn(AndroidSchedulers.mainThread())          //回到主线程处理请求结果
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
                            // Same handling as the multipart branch: any non-null response is
                            // reported through draftFilesSucceed.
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
     * Submits the approval with the flow ids held by the view. state is always 5 here, and
     * submitId falls back to -1 when USER_ID was never stored.
     */
    @Override
    public void getApproveSubmit() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditResignApproveFragment view = (EditResignApproveFragment) getView();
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
        // userIds carries the approver ids chosen in the view through approveIds().
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("state", 5);

        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendNormalApprove(map)
                .subscribeOn(Schedulers.io())                       //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())          //回到主线程处理请求结果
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
                        // Only status code "1" reaches setSaveApproveSubmit. Any other code, like
                        // a null body, ends with just hideLoading and no onFailed call.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches an existing approval record by the view's main id, with the stored USER_ID sent as
     * ownerId.
     */
    @Override
    public void getApproveDetails() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        final EditResignApproveFragment view = (EditResignApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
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
                            // Unlike the draft and check requests, a non-"1" status here is
                            // dropped without notifying the view.
                            if ("1".equals(code)) {
                                view.setApproveDetails(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);

    }

    /**
     * Runs the approval check for the record. It reads the tenant id and the default project id
     * from the same first user row, which is queried twice.
     */
    @Override
    public void checkFeeApprove() {
        final EditResignApproveFragment view = (EditResignApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        // id is filled from getReimburseId, while belongId above comes from getBelongId. The two
        // are separate view values.
        map.put("id", view.getReimburseId());
        map.put("definedId", view.getDefinedId());
        map.put("acceptNot", view.getAcceptNot());

        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io())                       //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())          //回到主线程处理请求结果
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
                            // A status other than "1" is passed as the message to onFailed, so the
                            // view sees the raw code string.
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            }else{
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the signed-in user's profile without showing or hiding the loading indicator. It can
     * therefore run alongside another request without ending that request's indicator.
     */
    @Override
    public void getPersonalMsg() {
        final EditResignApproveFragment view = (EditResignApproveFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // tenantId is sent as a String here, whereas the other requests put it in as an int.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getPersonalInfo(map)
                .subscribeOn(Schedulers.io())                       //在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())          //回到主线程处理请求结果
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
                        // The view is called only when both the response and its body are present;
                        // otherwise nothing visible happens.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取自定义审批流程
    @Override
    public void approvalCustom() {
        final EditResignApproveFragment view = (EditResignApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // A list id of 0 means none is selected, so the key is left out of the map entirely rather
        // than sent as 0.
        if (view.getApprovalUserListId() != 0 ) {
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
                        // backData is forwarded without a null check, so customBeanData must
                        // accept null.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the approvers for the record. No showLoading is called here, but every callback still
     * calls hideLoading and can end an indicator started by another request.
     */
    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditResignApproveFragment view = (EditResignApproveFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The belongId parameter is filled from getReimburseId, not from getBelongId.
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
                        view.hideLoading();
                        // Like approvalCustom, the result goes to the view even when it is null.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 下载文件
     */
    @Override
    public void downLoadFile() {
        // A one-element array lets the anonymous worker thread assign the flag, because a captured
        // local must be effectively final.
        final boolean[] isSuccess = new boolean[1];
        final EditResignApproveFragment view = (EditResignApproveFragment) getView();
        view.showLoading();
        // Files are saved into a "hongyou" folder under the external storage root, which is
        // created along with any missing parents on first use.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }//判断文件夹是否存在
        final File file = new File(dir, view.getFileFormName());
        // The name comes from the view and can contain path parts. For example, "../x.pdf"
        // resolves outside the folder, so the method reports downLoadFailed without sending a
        // request.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }

        // The base URL set here is set again at the build below from the same preference, so the
        // later call decides the value.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));

        // This client is separate from HttpRestService, with 90-second connect, read and write
        // timeouts. Its second interceptor wraps each response body in a ProgressResponseBody
        // whose listener ignores progress.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override public Response intercept(Interceptor.Chain chain) throws IOException {
                        Response orginalResponse = chain.proceed(chain.request());
                        //包装响应体并返回
                        return orginalResponse.newBuilder()
                                .body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                                    @Override public void onProgress(long progress, long total, boolean done) {
                                        //可不写,也可拿到进度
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

        // This is a plain Retrofit Call rather than an Rx Subscription, so it is enqueued directly
        // and never passed to addSubscribe.
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());

        // Retrofit delivers enqueue callbacks on the Android main thread, which is why the else
        // branch and onFailure can call the view directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 is treated as success; any other status, including other 2xx
                // codes, reports downLoadFailed.
                if (response.code() == 200) {
                    // Writing the body is blocking I/O over the whole stream, so it runs on a new
                    // worker thread instead of the main-thread callback.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink(File) opens the file without append, so an earlier
                                // download with the same name is overwritten.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // If the fragment is no longer attached, getActivity() returns
                                // null and the thread exits without any callback, leaving the
                                // loading indicator as it was.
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
                                return;
                            } finally {
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // Success is reported only after the sink has been closed, so the file
                            // is fully flushed when downLoadSucceed runs on the UI thread.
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
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            // Called for transport errors such as timeouts or an unreachable host, and when the
            // call is cancelled.
            @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Compares canonical paths, which resolves ".." and symbolic links. The separator is appended
     * to the base so that a sibling folder sharing the prefix does not match: "/sd/hongyou2/a"
     * does not start with "/sd/hongyou/". If path resolution throws IOException, the file is
     * treated as outside.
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
