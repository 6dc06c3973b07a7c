/*
 * Loads, saves, submits and checks one staff-supplement approval form for
 * EditSupplementApproveFragment, and downloads its attached file. Each request method reads form
 * values from the fragment, the tenant from the first locally stored user row and the token from
 * SPTool, then builds a parameter map for the shared REST service. The Rx calls run on the io
 * scheduler and deliver on the Android main thread, so every view callback runs on the UI thread.
 * Each subscription is handed to addSubscribe. downLoadFile instead builds its own Retrofit
 * client, streams the body to external storage on a worker thread and posts the result back
 * through the fragment's Activity.
 */
package com.fenvalix.projectmanager.newoa.supplement.presenter;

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
import com.fenvalix.projectmanager.newoa.supplement.EditSupplementApproveFragment;
import com.fenvalix.projectmanager.newoa.supplement.contract.EditSupplementApproveContract;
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
 * Relies on the inherited getView() and addSubscribe(); each method casts getView() to
 * EditSupplementApproveFragment, so a view of any other type makes the cast throw
 * ClassCastException.
 */
public class EditSupplementApprovePresenter extends EditSupplementApproveContract.Presenter {

    /**
     * Requests the title list for the current tenant, filtered by a fixed officeType label, and
     * passes any non-null result to setTitleData.
     */
    @Override
    public void getTitleList() {
        // Held in a final local so the anonymous Subscriber can use it after this method returns.
        final EditSupplementApproveFragment view = (EditSupplementApproveFragment) getView();
        view.showLoading();
        // Needs at least one stored user row, because get(0) on an empty result list throws
        // IndexOutOfBoundsException before any request is sent. The same lookup repeats in every
        // request method.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("officeType", "人员增补");
        map.put("token",SPTool.getString("token",""));
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // makes every view call below run on the UI thread.
        Subscription s = HttpRestService.getInstance().getRetrofitService().getTitleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewOaTitleBean>() {
                    @Override
                    public void onCompleted() {
                        // hideLoading runs in onNext and again in onCompleted, so one successful
                        // request hides the indicator twice; the view must tolerate repeated
                        // calls.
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
                        if (data != null)
                            view.setTitleData(data);
                    }
                });
        // Registering the Subscription lets the base presenter keep track of it after this method
        // returns.
        addSubscribe(s);
    }

    /**
     * Sends the whole editable form as a draft update keyed by the approval's main id, with the
     * state the view reports. Only status code "1" reaches setApproveSaveDraft.
     */
    @Override
    public void getApproveSaveDraft() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        final EditSupplementApproveFragment view = (EditSupplementApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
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
        map.put("title", view.getTitle());
        map.put("titleId", view.getTitle_id());
        map.put("duty", view.getDuty());
        map.put("numberOfCopies", view.getNumberOfCopies());
        map.put("inductionDate", view.getInductionDate());
        map.put("tripReasons", view.getTripReasons());
        map.put("employName", view.getEmployName());
        map.put("employEducation", view.getEmployEducation());
        map.put("employLevel", view.getEmployLevel());
        map.put("sealsName", view.getSealsName());
        map.put("employMajor", view.getEmployMajor());
        map.put("peers", view.getPeers());
        map.put("otherInstructions", view.getOtherInstructions());
        map.put("employPeriod", view.getEmployPeriod());
        map.put("employDelimit", view.getEmployDelimit());
        // Same key and same getter as the earlier "reason" entry, so HashMap keeps one entry
        // holding that value.
        map.put("reason", view.getReason());
        // With no stored token the empty-string default is sent, and the outcome is left to the
        // server response or onError.
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService().updateApproveSaveDraft(map)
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
                            // The constant comes first, so a null status code compares false
                            // instead of throwing. Any code other than "1" is passed to onFailed
                            // and leaves the view's data unchanged.
                            if (("1").equals(code))
                                view.setApproveSaveDraft(backData);
                            else
                                view.onFailed(code);
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Uploads the files the view lists for this approval. A null or empty list takes the second
     * overload, which sends only the text fields; both branches end in draftFilesSucceed on a
     * non-null reply.
     */
    @Override
    public void addApprovePictureFiles() {
        final EditSupplementApproveFragment view = (EditSupplementApproveFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        // A full URL is built from the stored MANAGE_URL, or the default web base when none is
        // stored, plus the upload path constant, and is passed to the service per call.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPDATE_APPROVE_PICTURE_FILES;
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.getApproveMainId());
        fields.put("tenantId", tenantId);
        fields.put("applicantId", view.getProposer());
        fields.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> body = new HashMap<>();
        List<String> filePaths = view.getFeeFiles();
        // The null check comes first, so a null list never reaches size() and falls to the
        // fields-only branch.
        if (null != filePaths && filePaths.size() > 0) {
            for (String path : filePaths) {
                File file = new File(path);
                String fileName = file.getName();
                // Only dots before the last one become underscores, keeping the extension.
                // "scan.v2.jpg" has its last dot at index 7, giving head "scan.v2" → "scan_v2" and
                // tail ".jpg", so "scan_v2.jpg". A name with no dot gives -1 and stays unchanged.
                int i = fileName.lastIndexOf(".");
                if (i >= 0) {
                    String head = fileName.substring(0, i);
                    String tail = fileName.substring(i, fileName.length());
                    head = head.replace(".", "_");
                    fileName = head + tail;
                }
                // the map key carries the multipart file name after the "files" part name
                body.put("files\"; filename=\"" + fileName,
                        okhttp3.RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // The multipart overload sends the fields map and the file parts in one request.
            Subscription s =
                    HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(url, fields, body)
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
                                    if (data != null)
                                        view.draftFilesSucceed();
                                }
                            });
            addSubscribe(s);
        } else {
            // Fields-only request used when the view reports no files.
            Subscription s_ =
                    HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(url, fields)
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
                                    if (data != null)
                                        view.draftFilesSucceed();

                                }
                            });
            addSubscribe(s_);
        }
    }

    /**
     * Submits the approval to the next step, sending the routing ids, step counters and chosen
     * approver ids from the view, with state fixed at 5. Only status code "1" reaches
     * setSaveApproveSubmit.
     */
    @Override
    public void getApproveSubmit() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        final EditSupplementApproveFragment view = (EditSupplementApproveFragment) getView();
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
        // SPTool returns -1 when no USER_ID is stored, and that value is sent as the submitter.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("state", 5);
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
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
                            // Unlike the draft save, a code other than "1" triggers no view
                            // callback; the user only sees the loading indicator disappear.
                            if (("1").equals(code))
                                view.setSaveApproveSubmit(backData);
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Fetches the approval's details by main id, scoped to the tenant and to the stored user as
     * owner. Only status code "1" reaches setApproveDetails.
     */
    @Override
    public void getApproveDetails() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        final EditSupplementApproveFragment view = (EditSupplementApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
        map.put("ownerId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService().getApproveDetails(map)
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
                            if (("1").equals(code))
                                view.setApproveDetails(backData);
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Asks the server to check the approval flow for this belong id, reimburse id and defined id.
     * Code "1" goes to setCheckApprove and any other code to onFailed.
     */
    @Override
    public void checkFeeApprove() {
        final EditSupplementApproveFragment view = (EditSupplementApproveFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        // projectId is the default project of the same first user row, read through a second
        // identical query.
        User user1= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int projectId=user1.getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        // The record's own id is taken from getReimburseId.
        map.put("id", view.getReimburseId());
        map.put("definedId", view.getDefinedId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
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
                            if (("1").equals(statusCode))
                                view.setCheckApprove(backData);
                            else
                                view.onFailed(statusCode);
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Loads the signed-in user's personal profile. No loading indicator is shown or hidden, and a
     * reply whose body is null is dropped without telling the view.
     */
    @Override
    public void getPersonalMsg() {
        final EditSupplementApproveFragment view = (EditSupplementApproveFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // Here tenantId is sent as a String, while the other methods put the int.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription s = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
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
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(s);
    }

    /**
     * Sends the view's custom approval data for the tenant and hands the reply to customBeanData.
     */
    @Override
    public void approvalCustom() {
        final EditSupplementApproveFragment view = (EditSupplementApproveFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // A listId of 0 is taken as "none", so the key is left out of the request entirely rather
        // than sent as 0.
        if (view.getApprovalUserListId() != 0)
            map.put("listId", view.getApprovalUserListId());
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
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
                        // No null or status-code check here, so customBeanData receives whatever
                        // the service emits.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(s);
    }

    /**
     * Loads the approvers tied to this record for the current user and passes the reply straight
     * to setApprovalUserByBelongId without any check. This method never calls showLoading,
     * although its callbacks call hideLoading.
     */
    @Override
    public void getApprovalUserByBelongId() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        final EditSupplementApproveFragment view = (EditSupplementApproveFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The belongId parameter is filled from getReimburseId, not getBelongId.
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription s = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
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
        addSubscribe(s);
    }

    /**
     * Downloads the attachment named by the view into a folder on external storage. Retrofit's
     * enqueue delivers onResponse on the main thread, so the body is written on a new Thread, and
     * the UI is then updated through runOnUiThread.
     */
    @Override
    public void downLoadFile() {
        final boolean[] isSuccess = new boolean[1];
        final EditSupplementApproveFragment view = (EditSupplementApproveFragment) getView();
        view.showLoading();
        // If mkdirs fails, the later write throws and is handled by the failure path in the worker
        // thread.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The view supplies the file name, and the isInsideDir check below rejects any name that
        // resolves outside the folder, such as "../x.pdf", before any request is made.
        final File file = new File(dir, view.getFileFormName());
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // The 90-second connect, read and write timeouts apply only to this client, which is built
        // fresh on every download.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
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
        // The request target comes from view.getFileFormUrl() and is resolved by this Retrofit
        // instance against the stored URL base.
        final Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only exactly 200 counts as success; any other code, including other 2xx codes,
                // is reported as a failed download.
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
                                // Okio.sink(File) opens the file for writing from the start, so an
                                // existing file with the same name is overwritten.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll copies the whole response source into the file in one
                                // pass on this worker thread.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                file.delete();
                                // A null Activity means the fragment is detached, so no UI update
                                // is posted and the thread just ends.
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
                                // If the write fails, the partial file is deleted, the finally block still closes the sink
                                // and the body, and this return skips posting downLoadSucceed.
                                return;
                            } finally {
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Runs on both the success and the failure path, so the response
                                // body is closed once the copy attempt finishes.
                                response.body().close();
                            }
                            // Reached only after a complete write; checked again because the
                            // fragment may have detached while the file was being written.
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
                    // Runs on Retrofit's callback thread, which is the main thread on Android, so
                    // the view can be updated directly.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers network failures and errors raised while building the request; the view
                // gets the same downLoadFailed call as a non-200 reply.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Returns true only when target's canonical path begins with base's canonical path plus a
     * separator. Canonical paths resolve "..", and the trailing separator keeps a sibling like
     * "/sdcard/hongyou2/a" from matching base "/sdcard/hongyou".
     */
    private static boolean isInsideDir(File base, File target) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            // Any failure to resolve either canonical path is treated as outside the folder, so
            // the download is refused.
            return false;
        }
    }
}
