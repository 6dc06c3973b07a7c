/*
 * Backs the 用印申请 approval form. Each public method reads form values from the attached
 * EditPrintApproveFragment, adds the tenant id of the first locally stored User and the saved
 * token, and sends one request through the shared Retrofit service. Each request runs on the io
 * scheduler, and its result comes back on the main thread. There the view's loading indicator is
 * hidden and the data or error goes to a matching view callback. Each Rx subscription is handed to
 * addSubscribe. downLoadFile differs: it builds its own client, streams the body to external
 * storage on a worker thread and reports back through runOnUiThread.
 */
package com.fenvalix.projectmanager.newoa.print.presenter;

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
import com.fenvalix.projectmanager.newoa.print.EditPrintApproveFragment;
import com.fenvalix.projectmanager.newoa.print.contract.EditPrintApproveContract;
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
 * 用印申请
 */

public class EditPrintApprovePresenter extends EditPrintApproveContract.Presenter {

    /**
     * Fetches the header list for this tenant, filtered by the fixed office type 用印申请. A normal
     * reply calls hideLoading twice, once in onNext and once in onCompleted. A null reply hides
     * the indicator without touching the titles.
     */
    @Override
    public void getTitleList() {
        // getView() must return an EditPrintApproveFragment. Any other view type fails this cast
        // with a ClassCastException before a request is built.
        final EditPrintApproveFragment view = (EditPrintApproveFragment) getView();
        view.showLoading();
        // The tenant id always comes from the first row of the local User table. An empty table
        // makes get(0) throw IndexOutOfBoundsException before any request is sent.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("tenantId", tenantId);
        queryParams.put("officeType", "用印申请");
        // The token falls back to the supplied default when none is saved. It travels as an
        // ordinary map entry alongside the other parameters.
        queryParams.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) is
        // needed because every callback below touches the view.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getTitleList(queryParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewOaTitleBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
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
        // The subscription is passed to the inherited addSubscribe rather than kept in a field.
        // Every request method here ends the same way.
        addSubscribe(rxSubscription);
    }

    /** 保存草稿箱数据 */
    @Override
    public void getApproveSaveDraft() {
        // Saves the form as a draft. The record is identified by getApproveMainId, and
        // approvalTypeName is fixed to 用印申请.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        final EditPrintApproveFragment view = (EditPrintApproveFragment) getView();
        view.showLoading();
        Map<String, Object> commitParams = new HashMap<>();
        commitParams.put("id", view.getApproveMainId());
        commitParams.put("tenantId", tenantId); //公司id
        commitParams.put("sealsName", view.getSealsName());
        commitParams.put("inductionDate", view.getInductionDate()); //使用时间
        // An empty copies value leaves numberOfCopies out of the map rather than sending it blank.
        // The getter must not return null, since equals is called on its result.
        if(!view.getNumberOfCopies().equals("")){
            commitParams.put("numberOfCopies", view.getNumberOfCopies());//份数
        }
        commitParams.put("reason", view.getReason());//事由
        // Unlike getApproveSubmit, which always sends state 5, the draft state is whatever
        // view.status() reports.
        commitParams.put("state", view.status());
        commitParams.put("approvalTypeName", "用印申请");//审批类型
        commitParams.put("title", view.getTitle());//所属抬头
        commitParams.put("subtitle", view.getSubtitle());
        commitParams.put("titleId", view.getTitle_id());
        commitParams.put("applicantId", view.getProposer());//申请人
        commitParams.put("dimDepart", view.getDepartId());//申请人部门id
        commitParams.put("token", SPTool.getString("token", ""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().updateApproveSaveDraft(commitParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveSaveDraftBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveSaveDraftBean backData) {
                        // A null backData skips both branches below, so neither
                        // setApproveSaveDraft nor onFailed is called. The indicator is still
                        // hidden.
                        view.hideLoading();
                        if (null != backData) {
                            String code = backData.getStatusCode();
                            // Only status "1" reaches setApproveSaveDraft. Any other code is
                            // passed to onFailed after the loading indicator is cleared.
                            if("1".equals(code)){
                                view.setApproveSaveDraft(backData);
                            }else {
                                // onFailed receives the raw status code string here, whereas
                                // onError passes the exception message.
                                view.onFailed(code);
                            }
                        }
                    }

                });
        addSubscribe(rxSubscription);
    }

    /** 上传审批附件 */
    @Override
    public void addApprovePictureFiles() {
        // Uploads the attachment paths from getFeeFiles for the record getApproveMainId, with the
        // current applicant and tenant.
        final EditPrintApproveFragment view = (EditPrintApproveFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        view.showLoading();
        // The upload URL is the MANAGE_URL preference, or HYConstant.DEFAULT_WEB when unset, plus
        // a fixed path. It is passed with the call instead of coming from the service's base URL.
        String baseUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        String url = baseUrl + HYConstant.UPDATE_APPROVE_PICTURE_FILES;
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
        map.put("applicantId",view.getProposer());
        map.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> createFile = new HashMap<>();
        List<String> filePath = view.getFeeFiles();
        // A null or empty path list takes the else branch. That branch uses the overload without a
        // file map, so the request still runs and draftFilesSucceed can be reached with no files.
        if (filePath != null && filePath.size() > 0) {
            for (String path : filePath) {
                File file = new File(path);
                String fileName = file.getName();
                // 文件名中除扩展名前的点以外的点替换为下划线
                int lastIndexOf = fileName.lastIndexOf(".");
                // The split uses the last dot. "a.b.pdf" gives name "a.b" and suffix ".pdf", which
                // become "a_b.pdf". A name without any dot is kept whole with an empty suffix.
                String name = lastIndexOf < 0 ? fileName : fileName.substring(0, lastIndexOf);
                String suffix = lastIndexOf < 0 ? "" : fileName.substring(lastIndexOf, fileName.length());
                name = name.replace(".","_");
                String upLoadFileName = name + suffix;

                // The key closes the part name and appends a filename attribute, so a header
                // written as name="<key>" becomes name="files"; filename="a_b.pdf". Two paths
                // whose cleaned names match, such as a.b.pdf and a_b.pdf, give the same key, and
                // the later file replaces the earlier one in the HashMap.
                createFile.put("files\"; filename=\"" + upLoadFileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(url, map, createFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG","onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFailed(e.getMessage());
                            Log.i("TAG","onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(FeedBackRes data) {
                            // Any non-null reply counts as success. Its content is not inspected
                            // before draftFilesSucceed.
                            view.hideLoading();
                            if (data != null) {
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(rxSubscription);
        } else {
            // Same request without file parts, carrying only id, tenantId, applicantId and token.
            // The subscriber mirrors the one above.
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(url, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG","onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFailed(e.getMessage());
                            Log.i("TAG","onError");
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
            addSubscribe(rxSubscription);
        }
    }

    /** 提交审批接口数据 */
    @Override
    public void getApproveSubmit() {
        // Submits the application into the approval flow. It sends the node, step, maxStep and
        // chosen approvers from approveIds that the fragment already holds. submitId is the stored
        // USER_ID, or -1 when none is saved.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        final EditPrintApproveFragment view = (EditPrintApproveFragment) getView();
        view.showLoading();
        Map<String, Object> commitParams = new HashMap<>();
        commitParams.put("backId", view.getBackId());
        commitParams.put("tenantId", tenantId);
        commitParams.put("belongId", view.getBelongId());//关联id
        commitParams.put("reimburseId", view.getReimburseId());
        commitParams.put("listId", view.getListId()); //用户自定义列表id
        commitParams.put("nodeId", view.getNodeId());//节点id
        commitParams.put("type", view.getType());//审批类型
        commitParams.put("step", view.getStep());//审批步骤
        commitParams.put("maxStep", view.getMaxStep());//总步骤数
        commitParams.put("submitId", SPTool.getInt("USER_ID", -1));//申请人id
        commitParams.put("userIds", view.approveIds());//所选审批人id
        commitParams.put("acceptNot", view.getAcceptNot());//是否填写审批金额
        commitParams.put("approvalNumber", view.getApprovalNumber());
        commitParams.put("state", 5);//审批状态
        commitParams.put("token", SPTool.getString("token", ""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(commitParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        if (null != backData) {
                            String code = backData.getStatusCode();
                            // Only status "1" reaches setSaveApproveSubmit. Any other code, or a
                            // null body, ends with the indicator hidden and no view callback at
                            // all.
                            if("1".equals(code)){
                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }

                });
        addSubscribe(rxSubscription);
    }

    /** 审批详情接口 */
    @Override
    public void getApproveDetails() {
        // Loads the stored application for getApproveMainId and sends the current USER_ID, or -1,
        // as ownerId.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        final int user = SPTool.getInt("USER_ID", -1);
        final EditPrintApproveFragment view = (EditPrintApproveFragment) getView();
        view.showLoading();
        Map<String, Object> commitParams = new HashMap<>();
        commitParams.put("id", view.getApproveMainId());
        commitParams.put("tenantId", tenantId);
        commitParams.put("ownerId", user);
        commitParams.put("token", SPTool.getString("token", ""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getApproveDetails(commitParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveDetailsBean backData) {
                        view.hideLoading();
                        if (null != backData) {
                            String code = backData.getStatusCode();
                            // As with submit, codes other than "1" produce no callback, so the
                            // view keeps whatever details it already shows.
                            if("1".equals(code)){
                                view.setApproveDetails(backData);
                            }
                        }
                    }

                });
        addSubscribe(rxSubscription);
    }

    /** 判断是否填写审批金额 */
    @Override
    public void checkFeeApprove() {
        // Asks the server whether an approval amount must be filled in for this record.
        final EditPrintApproveFragment view = (EditPrintApproveFragment) getView();
        view.showLoading();
        List<User> db_user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = db_user.get(0).getTenantId();
        // tenantId and defaultProjectId are both read from the same first User row, so they always
        // belong to one stored user.
        int projectId = db_user.get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId",projectId);
        map.put("userId",SPTool.getInt("USER_ID",-1));
        // The reimburse id goes out under id here. getApprovalUserByBelongId sends the same value
        // under belongId.
        map.put("id", view.getReimburseId());//id
        map.put("definedId", view.getDefinedId());//列表id
        map.put("acceptNot", view.getAcceptNot());//是否填写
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
                        if (null != backData) {
                            String statusCode = backData.getStatusCode();
                            // Status "1" goes to setCheckApprove. Any other code is passed to
                            // onFailed as its raw string, matching the draft save.
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            } else {
                                view.onFailed(statusCode);
                            }
                        }
                    }

                });
        addSubscribe(rxSubscription);
    }

    /** 获取个人信息 */
    @Override
    public void getPersonalMsg() {
        // Loads the current user's profile. Unlike the other requests, it never shows or hides the
        // loading indicator.
        final EditPrintApproveFragment view = (EditPrintApproveFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int company = userList.get(0).getTenantId();
        Map<String, Object> parmas =new HashMap<>();
        parmas.put("token",SPTool.getString("token",""));
        parmas.put("userId",userId);
        // tenantId is sent as a String here, while the other methods put the int directly.
        parmas.put("tenantId",String.valueOf(company));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(parmas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        String message = e.getMessage();
                        view.onFailed(message);
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // The profile is passed on only when both the bean and its body are
                        // non-null. Otherwise nothing reaches the view and no error is shown.
                        if (null != personalMsgBean && null != personalMsgBean.getBody()) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /** 自定义审批流程 */
    @Override
    public void approvalCustom() {
        // Requests the custom approval flow, sending whatever getData returns under the data key.
        final EditPrintApproveFragment view = (EditPrintApproveFragment) getView();
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> commitParams = new HashMap<>();
        // A list id of 0 is treated as absent, so the listId key is omitted. Any other value,
        // negatives included, is sent.
        if(view.getApprovalUserListId() != 0) {
            commitParams.put("listId", view.getApprovalUserListId());
        }
        commitParams.put("tenantId", tenantId);
        commitParams.put("data", view.getData());
        commitParams.put("token", SPTool.getString("token", ""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(commitParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovalCustomBean backData) {
                        view.hideLoading();
                        // backData goes to customBeanData unchecked. The fragment therefore
                        // receives null replies and any status code and has to handle them itself.
                        view.customBeanData(backData);
                    }

                });
        addSubscribe(rxSubscription);
    }

    /** 判断是否根据belongid自定义审批 */
    @Override
    public void getApprovalUserByBelongId() {
        // Checks whether a custom approval flow exists for this record. The reimburse id is sent
        // under the belongId key together with the current USER_ID.
        List<User> user_list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user_list.get(0).getTenantId();
        // No showLoading call happens here, though each callback below calls hideLoading.
        final EditPrintApproveFragment view = (EditPrintApproveFragment) getView();
        int user = SPTool.getInt("USER_ID", -1);
        Map<String, Object> commitParams = new HashMap<>();
        commitParams.put("belongId", view.getReimburseId());
        commitParams.put("tenantId", tenantId);
        commitParams.put("userId", user);
        commitParams.put("token", SPTool.getString("token", "")); //令牌
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(commitParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovalUserByBelongIdBean backData) {

                        view.hideLoading();

                        // The bean is passed through with no null or status check.
                        view.setApprovalUserByBelongId(backData);
                    }

                });
        addSubscribe(rxSubscription);
    }


    /**
     * Downloads the file at getFileFormUrl into a projectmanager folder on external storage, saved
     * under getFileFormName. Retrofit delivers onResponse and onFailure on the main thread on
     * Android. That is why the file write moves to a new Thread and results return through
     * runOnUiThread.
     */
    @Override
    public void downLoadFile() {
        final boolean[] isSuccess = new boolean[1];
        final EditPrintApproveFragment view = (EditPrintApproveFragment) getView();
        view.showLoading();
        // mkdirs creates any missing parent folders too. If creation fails, the error appears
        // later when the sink is opened and takes the download-failed path.
        final String filepath = Environment.getExternalStorageDirectory()+ "/projectmanager/";
        final File dirPath = new File(filepath);
        if (!dirPath.exists()) {
            dirPath.mkdirs(); // mkdirs()创建的是多层目录
        }
        // The name comes from the view and may contain separators or .. segments. isInsideDir
        // rejects any name that resolves outside the folder before network work starts, and this
        // branch hides the indicator before returning.
        final File file = new File(filepath, view.getFileFormName());
        if (!isInsideDir(dirPath, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // A separate client is built on every call, with 90-second connect, read and write
        // timeouts. Its base URL comes from the URL preference, not the MANAGE_URL used for
        // uploads.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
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
        // baseUrl is set again on the same builder, and Retrofit keeps the last value. build()
        // throws IllegalArgumentException if the stored URL does not end in a slash.
        Retrofit retrofit = builder.client(okHttpClient)
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))
                .build();
        HYService api = retrofit.create(HYService.class);
        // upData receives the file's URL as the view provides it. The two log lines record the
        // target name and URL before the call is queued.
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response",view.getFileFormName());
        Log.i("response",view.getFileFormUrl());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                int code = response.code();
                // Only HTTP 200 counts as a download. Any other code, including other 2xx values
                // such as 206, goes straight to downLoadFailed on the main thread.
                if (code == 200) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response","1");
                            BufferedSink sink = null;
                            Log.i("response","2");
                            try {
                                Log.i("response","3");
                                // Okio.sink(file) opens a FileOutputStream, so an existing file
                                // with the same name is truncated and overwritten, not appended
                                // to.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response","4");
                                // writeAll drains the whole response source into the file. An
                                // IOException partway leaves a partly written file in place and
                                // goes to the catch block.
                                sink.writeAll(response.body().source());
                                Log.i("response","5");
                                isSuccess[0] = true;

                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // The fragment may have been detached while the thread ran. With
                                // no Activity, the failure is not reported and nothing is posted.
                                final Activity failed = view.getActivity();
                                if (failed != null) {
                                    failed.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            view.hideLoading();
                                            view.downLoadFailed();
                                        }
                                    });
                                }
                                // Returning from the catch block still runs finally, so the body
                                // and sink are closed on the failure path as well as on success.
                                return;
                            } finally {
                                // The response body is closed first to release the connection. The
                                // sink is closed next, and its close also flushes any buffered
                                // bytes to the file.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Success is posted only while an Activity is attached. Otherwise the
                            // thread ends with no UI update.
                            final Activity activity = view.getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("response","6");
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

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors reach here. The view gets the same hideLoading and downLoadFailed
                // pair as a non-200 code.
                Log.i("response","7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }

    /**
     * Both paths are made canonical, which resolves . and .. segments and symbolic links, before
     * the prefix test. The separator added to the base stops a sibling such as projectmanager2/x
     * from passing. Example: with dir /s/projectmanager and name ../a.txt, the file resolves to
     * /s/a.txt, which lacks the prefix /s/projectmanager/, so the result is false. An IOException
     * from either lookup also returns false.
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
