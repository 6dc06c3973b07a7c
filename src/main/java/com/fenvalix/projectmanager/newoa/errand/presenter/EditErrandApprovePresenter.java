/*
 * Loads, saves and submits one approval form by turning the fields of an EditErrandApproveFragment
 * into request maps. Every method first reads the tenant from the first locally stored user and
 * the session token from SPTool. Most requests go through the shared Retrofit service as Rx calls
 * that run on the io scheduler and report back to the fragment on the main thread, and each
 * subscription is handed to addSubscribe. Most handlers accept a response only when its statusCode
 * is "1". downLoadFile works differently: it builds its own OkHttp client, checks that the target
 * file stays inside an external-storage folder, and copies the response body to that file on a
 * worker thread.
 */
package com.fenvalix.projectmanager.newoa.errand.presenter;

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
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.newoa.errand.EditErrandApproveFragment;
import com.fenvalix.projectmanager.newoa.errand.contract.EditErrandApproveContract;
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
 * Every method casts getView() to EditErrandApproveFragment, so this presenter works only while
 * that concrete fragment is its view; any other view implementation would fail with a
 * ClassCastException at the first call.
 */
public class EditErrandApprovePresenter extends EditErrandApproveContract.Presenter {
    /**
     * Compares canonical paths, so "..", "." and symlinks are resolved before the check. For
     * example, with dir "/sdcard/hongyou" and a name of "../x.txt", the canonical target is
     * "/sdcard/x.txt", which does not start with "/sdcard/hongyou/", so the result is false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // The trailing separator stops a sibling such as "/sdcard/hongyou2/a" from matching
            // the prefix "/sdcard/hongyou". It also means a file equal to the directory itself
            // returns false.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            // If either path cannot be resolved, the file is treated as outside the folder, so the
            // caller refuses to write.
            return false;
        }
    }

    @Override
    public void getTitleList() {
        final EditErrandApproveFragment view = (EditErrandApproveFragment) getView();
        view.showLoading();
        // This needs at least one user row in the local DAO, because get(0) throws on an empty
        // list. The tenant of the first row is used, and the same lookup repeats in every method
        // below.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The office type is the fixed literal "出差" for this screen, so the title list is always
        // filtered by it.
        map.put("officeType", "出差");
        // A missing token is sent as an empty string, never omitted, so the key is present in
        // every request.
        map.put("token",SPTool.getString("token", ""));
        // The request runs on the io scheduler and its callbacks run on the Android main thread,
        // which is why the handlers can touch the view directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTitleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewOaTitleBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // In RxJava 1 a successful call delivers onNext and then onCompleted, so
                        // hideLoading runs twice on success and once on error; the view must
                        // tolerate repeated hides.
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable message reaches the view, and it may be null for some
                        // exceptions.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(NewOaTitleBean data) {
                        view.hideLoading();
                        // A null payload is skipped quietly, so the view keeps whatever titles it
                        // already had.
                        if (data != null) {
                            view.setTitleData(data);
                        }

                    }
                });
        // The subscription is registered with the base presenter rather than kept locally, so it
        // is not held by this class.
        addSubscribe(subscription);
    }

    @Override
    public void getReferNames() {
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        EditErrandApproveFragment view = (EditErrandApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // partInId() is sent here as copyToIds and is sent again as peers when a draft is saved,
        // so both requests use the same id value.
        map.put("copyToIds", view.partInId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getCopyTo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReferNamesRes>() {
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
                    public void onNext(ReferNamesRes backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status "1" is delivered. Any other code is dropped without
                            // calling onFailed, unlike the draft save below.
                            if ("1".equals(code)) {
                                view.refersArrived(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveSaveDraft() {
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        EditErrandApproveFragment view = (EditErrandApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The draft is updated in place under the form's main id, so this expects an existing
        // approval record.
        map.put("id", view.getApproveMainId());
        map.put("state", view.status());
        map.put("tenantId", tenantId);
        map.put("approvalTypeName", view.getApproveTypeName());
        map.put("applicantId", view.getProposer());
        map.put("dimDepart", view.getDepartId());
        map.put("beginDate", view.getBeginDate());
        map.put("endDate", view.getEndDate());
        //            判断其他原因
        if ("其他".equals(view.getTripReasons())) {
            map.put("reason", view.getReason());
        } else {
            // An empty string is sent rather than leaving the key out, so the server always
            // receives a reason field.
            map.put("reason", "");
        }
        map.put("typeTwo", view.getTypeTwo());
        map.put("title", view.getTitle());
        map.put("titleId", view.getTitle_id());
        map.put("duty", view.getDuty());
        map.put("setOut", view.getSetOut());
        map.put("destination", view.getDestination());
        map.put("otherExpenses", view.getOtherExpenses());
        map.put("peers", view.partInId());
        // The trip reason choice is sent as its own field alongside the reason text chosen above.
        map.put("tripReasons", view.getTripReasons());
        map.put("token",SPTool.getString("token", ""));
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
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // A successful save hands the whole bean to the view, which can then
                            // read the saved draft from it.
                            if ("1".equals(code)) {
                                view.setApproveSaveDraft(backData);
                            } else {
                                // A failed save shows the raw status code string as the failure
                                // message, for example "0", not a readable text.
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void addApprovePictureFiles() {
        EditErrandApproveFragment view = (EditErrandApproveFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        // The upload URL is absolute: the stored MANAGE_URL, or HYConstant.DEFAULT_WEB when none
        // is stored, followed by the picture-files path. The shared service therefore gets the
        // full endpoint instead of its base URL.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPDATE_APPROVE_PICTURE_FILES;
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.getApproveMainId());
        fields.put("tenantId", tenantId);
        fields.put("applicantId", view.getProposer());
        fields.put("token",SPTool.getString("token", ""));
        Map<String, RequestBody> body = new HashMap<>();
        // A null or empty list takes the else branch, which sends only the form fields, so the
        // server's attachment set is still updated with no files.
        List<String> filePaths = view.getFeeFiles();
        if (filePaths != null && filePaths.size() > 0) {
            for (String path : filePaths) {
                File file = new File(path);
                String fileName = file.getName();
                //文件名中多余的点替换为下划线，保留扩展名
                int i = fileName.lastIndexOf(".");
                if (i >= 0) {
                    String head = fileName.substring(0, i);
                    String tail = fileName.substring(i, fileName.length());
                    head = head.replace(".", "_");
                    fileName = head + tail;
                }
                // Each key starts with the part name "files", closes its quote and appends a
                // filename attribute, so in a multipart part map each entry's disposition header
                // names the cleaned file. Two files that clean to the same name share one key, and
                // the later one replaces the earlier.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // The same callback logic is written twice, once for each saveApprovePictureFiles
            // overload; a change to one handler must be repeated in the other.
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
                                // No status code is checked here: any non-null response counts as
                                // success.
                                view.draftFilesSucceed();
                            }

                        }
                    });
            addSubscribe(subscription);
        } else {
            // This overload sends no file parts at all, only the id, tenant, applicant and token
            // fields.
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
        // Submitting takes its ids from the view (back, belong, reimburse, list, node) and sends
        // them unchanged, so the view must hold the ids from an earlier details load or check.
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        EditErrandApproveFragment view = (EditErrandApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId",view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // The submitter is the stored USER_ID, and -1 is sent when none is stored.
        map.put("submitId", SPTool.getInt("USER_ID",-1));
        // The chosen approver ids come from approveIds() and are sent together with the current
        // step and maxStep.
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        // The state is always the fixed value 5 on submit, whatever status() the view reports for
        // drafts.
        map.put("state", 5);
        map.put("token",SPTool.getString("token", ""));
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
                            // Only status "1" reaches setSaveApproveSubmit. Other codes end with
                            // the loading hidden and no message shown.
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
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The current user is read from SPTool; a missing USER_ID becomes -1 and is sent as
        // ownerId.
        int userId = SPTool.getInt("USER_ID",-1);
        EditErrandApproveFragment view = (EditErrandApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());
        map.put("tenantId", tenantId);
        map.put("ownerId", userId);
        map.put("token",SPTool.getString("token", ""));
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
                            if ("1".equals(code)) {
                                // Details arrive only for status "1". The view fills the form from
                                // this bean, and the later draft and submit calls read it back
                                // through the getters.
                                view.setApproveDetails(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkFeeApprove() {
        EditErrandApproveFragment view = (EditErrandApproveFragment) getView();
        view.showLoading();
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The user list is queried a second time for the same first row, this time for its default
        // project id.
        final int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID",-1));
        map.put("id", view.getReimburseId());
        // The defined id and acceptNot value from the view are sent with the reimburse id as "id",
        // so the check targets the record being edited.
        map.put("definedId", view.getDefinedId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token",SPTool.getString("token", ""));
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
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            } else {
                                // As in the draft save, a non-"1" status is shown as the raw code.
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getPersonalMsg() {
        EditErrandApproveFragment view = (EditErrandApproveFragment) getView();
        // This method never calls showLoading, and its callbacks never hide it, so it can run
        // alongside another request's indicator without affecting it.
        int userId = SPTool.getInt("USER_ID",-1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token", ""));
        map.put("userId", userId);
        // The tenant is sent as a String here, while the other requests put an int.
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
                        if (personalMsgBean != null) {
                            // Data reaches the view only when both the bean and its body are
                            // present, so dataPersonalMsg can assume a body.
                            if (personalMsgBean.getBody() != null) {
                                view.dataPersonalMsg(personalMsgBean);
                            }
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        final EditErrandApproveFragment view = (EditErrandApproveFragment) getView();
        view.showLoading();
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // listId is included only when it is non-zero, so 0 works as "no list chosen" and the key
        // is left out of the map.
        if (view.getApprovalUserListId() != 0) {
            map.put("listId", view.getApprovalUserListId());
        }
        map.put("tenantId", tenantId);
        // The payload in getData() is passed through as one value; this presenter does not inspect
        // it.
        map.put("data", view.getData());
        map.put("token",SPTool.getString("token", ""));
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
                        // The bean is passed without a null check or status test, so
                        // customBeanData must handle a null or failed result itself.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApprovalUserByBelongId() {
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final EditErrandApproveFragment view = (EditErrandApproveFragment) getView();
        // No showLoading is called here, but the callbacks still call hideLoading, so they may
        // hide an indicator that another request started.
        int userId = SPTool.getInt("USER_ID",-1);
        Map<String, Object> map = new HashMap<>();
        // The belongId key is filled from getReimburseId(), not from getBelongId().
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token",SPTool.getString("token", ""));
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
                        // As in approvalCustom, the result is handed over without a null or status
                        // check.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void downLoadFile() {
        final boolean[] isSuccess = new boolean[1];
        final EditErrandApproveFragment view = (EditErrandApproveFragment) getView();
        view.showLoading();
//生成路径
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        //判断文件夹是否存在,如果不存在就创建，否则不创建
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            // The folder is created on first use, including any missing parent folders. Its result
            // is not checked, so a failure shows up only when the file is written.
            dirFile.mkdirs();

        }
        // The file name comes from the view and may contain path parts, which is why it is checked
        // before any network work starts.
        final File file = new File(dir, view.getFileFormName());
        // A name that resolves outside the folder ends the download at once with the failure
        // callback, and no request is sent.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
        // A separate client is built for each download, with 90-second connect, read and write
        // timeouts, instead of the shared service's settings.
        OkHttpClient client = new OkHttpClient
                .Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .addInterceptor(new LogsInterceptor())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Each response body is wrapped in ProgressResponseBody before Retrofit
                        // sees it; the listener given here has an empty callback body.
                        Response orginalResponse = chain.proceed(chain.request());
                        return orginalResponse.newBuilder().body(new ProgressResponseBody(orginalResponse.body(), new ProgressListener() {
                            @Override
                            public void onProgress(long progress, long total, boolean done) {
                                // 如果需要获取进度可以在这里设置
                            }
                        })).build();
                    }
                }).build();

        // The service is built on the stored URL, or HYConstant.BASE_URL when none is stored, but
        // upData receives the file URL from the view.
        HYService api = builder.client(client).baseUrl(SPTool.getString("URL", HYConstant.BASE_URL)).build().create(HYService.class);

        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        // Retrofit 2 on Android runs these callbacks on the main thread by default, so the view
        // calls in the non-200 and failure paths need no thread switch.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 writes the file. Any other code reports a failed download.
                if (response.code() == 200) {

                    // The body is copied on a new thread, because reading a network stream and
                    // writing to disk must stay off the main thread where onResponse runs.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio.sink opens the file for writing and truncates it, so an
                                // existing file with the same name is overwritten.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                // writeAll drains the whole source into the file in one call. The
                                // download counts as done only after the last byte is written.
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (final Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // getActivity() is null once the fragment is detached, and then
                                // the failure is not shown at all.
                                final Activity activity = view.getActivity();
                                if (activity == null) {
                                    return;
                                }
                                // The view is changed through runOnUiThread, because this code
                                // runs on the copy thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.hideLoading();
                                        view.downLoadFailed();
                                    }
                                });
                                // On failure the finally block still closes the sink, but the
                                // return skips the success post below.
                                return;
                            } finally {
                                // The finally block runs on both success and failure, closing the
                                // response body and then the sink, so the file handle and
                                // connection are released before the UI is told.
                                response.body().close();
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }

                            // On success the activity is checked again, because the fragment may
                            // have detached while the copy was running.
                            final Activity activity = view.getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.i("response", "6");
                                    view.hideLoading();


                                    // downLoadSucceed is called only after the sink is closed, so
                                    // the file is complete on disk when the view reacts.
                                    view.downLoadSucceed();

                                }
                            });
                        }
                    }.start();
                } else {
                    // Any status other than 200, including other 2xx codes, is reported as a
                    // failure without touching the file.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and timeouts land here, before any body exists, and are shown as
                // a download failure.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();

            }
        });
    }
}
