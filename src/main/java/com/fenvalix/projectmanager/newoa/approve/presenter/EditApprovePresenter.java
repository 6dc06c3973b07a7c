/*
 * Sends the edit-approval screen's requests to the server and hands the results back to its
 * fragment. Most methods read values from the fragment, the tenant id from the first stored user
 * row, and the user id and token from SPTool, then put them in a parameter map for a call on the
 * shared Retrofit service. These calls run on the io scheduler, deliver results on the Android
 * main thread, and register their subscription through addSubscribe. Most methods show the
 * fragment's loading indicator before the call and hide it in each callback. downLoadFile builds
 * its own OkHttp client and Retrofit instance, writes the response body to a file under external
 * storage on a separate thread, and posts the outcome back through the activity's UI thread.
 */
package com.fenvalix.projectmanager.newoa.approve.presenter;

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
import com.fenvalix.projectmanager.newoa.approve.EditApproveFragment;
import com.fenvalix.projectmanager.newoa.approve.contract.EditApproveContract;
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
 * getView and addSubscribe are not declared here, so they come from EditApproveContract.Presenter
 * or above it. Each method casts the view to EditApproveFragment, so a view of any other class
 * fails with ClassCastException when the method is called.
 */
public class EditApprovePresenter extends EditApproveContract.Presenter {

    @Override
    public void getTitleList() {

        // The view is held in a final local so the anonymous subscriber below can call back into
        // it after the request finishes.
        final EditApproveFragment view = (EditApproveFragment) getView();

        view.showLoading();

        // The query loads every user row and takes the first. With an empty user table, get(0)
        // throws IndexOutOfBoundsException, no request is made, and the loading indicator already
        // shown stays up.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("officeType", view.getApproveTypeName());
        // When no token is stored, the SPTool default is sent in its place. The same applies to
        // every other method here.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn keeps the network call off the main thread, and observeOn moves the
        // callbacks onto it so they can touch the fragment's views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTitleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewOaTitleBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading is called in onNext, onError and onCompleted, so the
                        // indicator is cleared whether the request succeeds or fails.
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
                        // A null result is skipped without calling onFailed, so the view gets no
                        // data and no error.
                        if (data != null) {

                            view.setTitleData(data);

                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveSaveDraft() {
        // The tenant lookup runs before showLoading here. If the user table is empty, the method
        // throws before any loading indicator appears.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();


        final EditApproveFragment view = (EditApproveFragment) getView();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The keys are the parameter names the updateApproveSaveDraft call sends. The state value
        // comes from view.status(), so the view decides which state the saved record gets.
        map.put("id", view.getApproveMainId());
        map.put("state", view.status());
        map.put("tenantId", tenantId);
        map.put("approvalTypeName", view.getApproveTypeName());
        map.put("applicantId", view.getProposer());
        map.put("dimDepart", view.getDepartId());
        map.put("beginDate", view.getBeginDate());
        map.put("endDate", view.getEndDate());
        map.put("reason", view.getReason());
        map.put("typeTwo", view.getTypeTwo());
        map.put("title",view.getTitle());
        map.put("titleId", view.getTitle_id());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateApproveSaveDraft(map)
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
                            // Only status code "1" hands the result to the view. Any other code
                            // is passed to onFailed; a null body is dropped without a message.
                            if ("1".equals(code)) {


                                view.setApproveSaveDraft(backData);

                            } else {
                                // The raw status code, not a readable message, is what onFailed
                                // receives. For example, a response with code "0" shows up in the
                                // view as "0".
                                view.onFailed(code);
                            }
                        }


                    }
                });
        addSubscribe(subscription);
    }


    /**
     * The upload has two branches. With at least one file path, it uses the three-argument service
     * call with a multipart part map. With no files, it uses the two-argument overload that sends
     * only the form fields. Both branches report success through draftFilesSucceed.
     */
    @Override
    public void addApprovePictureFiles() {

        final EditApproveFragment view = (EditApproveFragment) getView();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();

        // The full endpoint address is built from the stored MANAGE_URL, or HYConstant.DEFAULT_WEB
        // when none is stored, plus the UPDATE_APPROVE_PICTURE_FILES path. It is passed to the
        // service as an argument.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPDATE_APPROVE_PICTURE_FILES;
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.getApproveMainId());
        fields.put("tenantId", tenantId);
        fields.put("applicantId", view.getProposer());
        fields.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> body = new HashMap<>();
        // A null list and an empty list both take the fields-only branch below.
        List<String> filePaths = view.getFeeFiles();
        if (filePaths != null && filePaths.size() > 0) {
            for (String path : filePaths) {
                // The file is not checked here. RequestBody.create with a File reads it only when
                // the request body is written, so a missing path fails during the upload and
                // reaches onError.
                File file = new File(path);
                String fileName = file.getName();
                // A name without a dot has no extension and is sent as it is. Only the last dot
                // stays as the extension separator and the others become underscores:
                // "scan.v2.final.jpg" is sent as "scan_v2_final.jpg".
                int i = fileName.lastIndexOf(".");
                // A name with no dot sets i to the length. head then becomes the whole name and
                // tail is empty: "scan" stays "scan".
                if (i < 0) {
                    i = fileName.length();
                }
                String head = fileName.substring(0, i);
                String tail = fileName.substring(i, fileName.length());
                head = head.replace(".", "_");
                fileName = head + tail;
                // The key closes the quoted part name and adds a filename attribute, so the part
                // header carries name "files" plus the cleaned file name. Because the parts live
                // in a HashMap keyed by that string, two paths with the same cleaned name, such as
                // "a/x.jpg" and "b/x.jpg", collapse into one entry, and only the last one is sent.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }


            // The variable named map holds the Subscription. The fields map built above is what
            // the request carries.
            Subscription map = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(
                    url, fields, body)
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

                                // Any non-null FeedBackRes counts as success. Its contents are not
                                // inspected before draftFilesSucceed is called.
                                view.draftFilesSucceed();
                            }
                        }
                    });


            addSubscribe(map);
        } else {
            // This branch has the same callbacks as the multipart branch. It only calls the
            // two-argument overload, with the form fields and no file parts.
            Subscription map = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(
                    url, fields)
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


            addSubscribe(map);
        }


    }

    @Override
    public void getApproveSubmit() {
        // As in getApproveSaveDraft, an empty user table throws before the view is fetched or
        // loading is shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditApproveFragment view = (EditApproveFragment) getView();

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
        // A USER_ID that was never stored is sent as -1.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        // The state is fixed at 5 for this submit call. getApproveSaveDraft instead takes the
        // state from view.status().
        map.put("state", 5);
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
                            // Only code "1" reaches setSaveApproveSubmit. Any other code, and a
                            // null body, end with the indicator hidden and no callback to the
                            // view, not even onFailed.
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
        // The current user id is sent as ownerId. It is -1 when no USER_ID is stored.
        int userId = SPTool.getInt("USER_ID", -1);


        final EditApproveFragment view = (EditApproveFragment) getView();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
        map.put("ownerId", userId);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveDetails(map)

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
                            // As in getApproveSubmit, a status other than "1" produces no onFailed
                            // call, so the view keeps whatever details it showed before.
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
        final EditApproveFragment view = (EditApproveFragment) getView();
        view.showLoading();

        // The two lines each run their own query over the user table and both read row 0. Tenant
        // and project therefore come from the same first user as long as the table does not change
        // between them.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        // userId comes from SPTool, while tenantId and projectId come from the stored user row.
        // The two sources are not checked against each other.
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
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            // Status "1" goes to setCheckApprove. Any other status is passed to
                            // onFailed as the raw code, the same as in getApproveSaveDraft.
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
     * 获取个人信息
     */
    @Override
    public void getPersonalMsg() {
        // This request neither shows nor hides the loading indicator, so it can run alongside
        // another request's indicator without clearing it.
        final EditApproveFragment view = (EditApproveFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // The tenant id is sent as a String here, while the other methods put the int into the
        // map.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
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
                        if (personalMsgBean != null) {
                            // Both the response and its body must be non-null. The whole bean, not
                            // just the body, is then passed to dataPersonalMsg.
                            if (personalMsgBean.getBody() != null) {
                                view.dataPersonalMsg(personalMsgBean);
                            }
                        }

                    }
                });
        addSubscribe(subscribe);

    }


    /**
     * 获取自定义审批
     */
    @Override
    public void approvalCustom() {

        final EditApproveFragment view = (EditApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // A list id of 0 leaves the listId key out of the request entirely instead of sending 0.
        if (view.getApprovalUserListId() != 0) {
            map.put("listId", view.getApprovalUserListId());
        }
        map.put("tenantId", tenantId);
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

                        // The result goes to customBeanData without a null or status check, so the
                        // view must handle a null bean and any status code itself.
                        view.customBeanData(backData);


                    }
                });
        addSubscribe(subscription);
    }


    /**
     * 拥有审批权限的用户集合
     */
    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();


        final EditApproveFragment view = (EditApproveFragment) getView();

        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();

        // The request's belongId is filled from getReimburseId, not getBelongId.
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));

        // No showLoading call precedes this request, but its callbacks still call hideLoading,
        // which clears any indicator another request has shown.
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

                        // As with approvalCustom, the bean is forwarded as is, including null,
                        // with no status check.
                        view.setApprovalUserByBelongId(backData);


                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void downLoadFile() {
        // A one-element array lets the anonymous thread write the flag, since captured locals must
        // be effectively final.
        final boolean[] isSuccess = new boolean[1];
        final EditApproveFragment view = (EditApproveFragment) getView();
        view.showLoading();
        // The target folder is hongyou under the external storage root. It is created, with any
        // missing parents, before the path check below.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The file name comes from the view, so it may contain path parts. The check below stops
        // names that resolve outside the folder. For example, "../a.pdf" resolves to the folder's
        // parent and fails before any network call is made.
        final File file = new File(dir, view.getFileFormName());
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // Application interceptors run in the order they are added. LogsInterceptor therefore
        // wraps the progress interceptor and gets back the response whose body is already wrapped
        // in ProgressResponseBody. All three timeouts are 90 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The request goes on unchanged. Only the response body is swapped, so the
                        // status code and headers reach Retrofit as received.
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
        HYService api = builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build().create(HYService.class);

        // getFileFormUrl is handed straight to upData. The base URL above applies only if that
        // value is a relative path.
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on the
        // main thread, which is why the view is called directly in the non-200 and failure paths.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only status 200 counts. Any other code, including other 2xx codes, goes to
                // downLoadFailed without reading the body.
                if (response.code() == 200) {
                    // The body is still streaming from the network at this point. Reading it to
                    // the file is moved onto a new thread so the main thread never blocks on the
                    // download.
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
                                // writeAll drains the whole response source into the buffered file
                                // sink. For a 200 response, Retrofit supplies a non-null body, so
                                // this call does not meet a null.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;


                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // With no activity, for example when the fragment is no longer
                                // attached, the thread ends without telling the view, and the
                                // loading indicator is not hidden.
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
                                // This return stops the success path below. The finally block
                                // still runs first and closes the sink.
                                return;
                            } finally {
                                // The sink is null when opening the file threw. Closing a
                                // BufferedSink flushes its buffered bytes, so the file is complete
                                // on disk before the success callback is posted.
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }


                            }
                            // This is reached only when writeAll finished without an exception.
                            // The result is posted to the UI thread because the view must not be
                            // touched from this worker thread.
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
                    // For a non-200 response, this runs on the main thread, so the view is updated
                    // directly.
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
     * Canonical paths resolve ".." and symbolic links before comparing. The added separator stops
     * a sibling such as "hongyou2/x" from matching the "hongyou" prefix. If either path cannot be
     * resolved, the IOException makes the result false, and the file is treated as outside the
     * folder.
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
