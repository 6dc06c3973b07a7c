/*
 * Drives the expense-reimbursement add and edit screen by reading inputs from the fragment, the
 * local user table and SPTool preferences, then sending each input set as a parameter map with the
 * saved token to a server call. Every Rx request runs on the IO scheduler, is observed on the main
 * thread, hands its result to a named fragment callback, and is registered through addSubscribe.
 * Draft text is saved by addDraft or editReimbursementWord, attachments by addDraftFiles or
 * editFiles, and approval goes through getFeeExamers and submmit. Empty attachment paths stand for
 * the fragment's bitmap, which saveBitmapFile writes out as a JPEG. downLoadFile builds its own
 * Retrofit client and writes the file to external storage on a background thread.
 */
package com.fenvalix.projectmanager.newoa.reimbursement.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.base.LogsInterceptor;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.NewReimbursementDetailsBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementAddRes;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.newoa.reimbursement.NewReimbursementAddFragment;
import com.fenvalix.projectmanager.newoa.reimbursement.contract.NewReimbursementAddContruct;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.ProgressListener;
import com.fenvalix.projectmanager.utils.ProgressResponseBody;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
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
 * Holds no fields of its own: every value it sends comes from the fragment, the user DAO or
 * SPTool, so each method can be called on its own at any time the view is attached.
 */
public class NewReimbursementAddPresenter extends NewReimbursementAddContruct.Presenter {
    /*获取报销单标题*/
    @Override
    public void getTitleList() {
        // getView() is cast to the concrete fragment so its accessors and callbacks can be used;
        // if the attached view is any other type the cast throws ClassCastException before
        // anything is shown.
        final NewReimbursementAddFragment view = (NewReimbursementAddFragment) getView();
        view.showLoading();
        // The tenant comes from the first stored user row; list().get(0) throws
        // IndexOutOfBoundsException when no user has been saved locally.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // officeType is a fixed literal meaning expense reimbursement, so the server returns
        // titles for that office type only.
        map.put("officeType", "费用报销");
        // The token is read fresh on each call; if none was ever saved the empty default is sent.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread)
        // makes every callback below safe to touch the view.
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getTitleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewOaTitleBean>() {
                    // On success RxJava delivers onNext and then onCompleted, so hideLoading runs
                    // twice; on failure only onError runs.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message is shown as is; it may be null for exceptions
                        // created without a message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(NewOaTitleBean data) {
                        view.hideLoading();
                        // A null body is ignored, so the view keeps its old titles and only the
                        // loader is hidden.
                        if (data != null) {
                            view.setTitleData(data);
                        }
                    }
                });
        // Registered with the base presenter like every request in this class, so its lifetime
        // follows whatever addSubscribe does with it.
        addSubscribe(subscription);

    }

    /* 获得费用报销类型*/
    @Override
    public void getFeeType() {
        final NewReimbursementAddFragment view = (NewReimbursementAddFragment) getView();
        view.showLoading();
        // Same first-row tenant lookup as getTitleList, with the same failure when the user table
        // is empty.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // USER_ID defaults to -1 when no user id was ever stored, and that -1 is sent to the
        // server unchanged.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        // The fee types depend on the department the fragment currently reports, so this should
        // run after a department is known.
        map.put("departId", view.departId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getReimburseName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeeTypeBean>() {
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
                    public void onNext(FeeTypeBean backData) {
                        view.hideLoading();
                        // Only a non-null result reaches setTypeBean; its content is not checked
                        // here.
                        if (backData != null) {
                            view.setTypeBean(backData);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    /* 提报 获得 审核人*/
    @Override
    public void getFeeExamers() {
        final NewReimbursementAddFragment view = (NewReimbursementAddFragment) getView();
        view.showLoading();
        // Tenant again comes from the first local user row.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId is the fixed value 69 here, the same constant submmit sends, so both requests
        // address the same approval category.
        map.put("belongId", 69);
        map.put("projectId", view.getProId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        // The record id may be null for a new reimbursement; it is put in the map either way.
        map.put("id", view.getReimburseId());
        // acceptNot is read from the view here and sent again by submmit, so both calls see the
        // same value if the view has not changed.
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
                            // The server reports success in statusCode rather than by HTTP status.
                            String bckData = backData.getStatusCode();
                            // Only the string "1" counts as success; for example a statusCode of
                            // "0" goes to onFailed("0"), so the raw code becomes the message.
                            if ("1".equals(bckData))
                                view.setFeeExamers(backData);
                            else {
                                // A null statusCode also lands here and is passed on as null.
                                view.onFailed(bckData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /* 添加报销单未提交的文件*/
    @Override
    public void addDraftFiles() {
        // Uploads attachments for a draft that has already been saved, keyed by draftFilesId.
        final NewReimbursementAddFragment view = (NewReimbursementAddFragment) getView();
        view.showLoading();
        // The upload URL is the MANAGE_URL preference, falling back to DEFAULT_WEB, plus a fixed
        // path; editFiles builds the same URL.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)
                + HYConstant.FEE_EXPENSE_ACTION_SAVE_FILES;
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.draftFilesId());
        fields.put("tenantId", view.getTenantId());
        fields.put("projectId", view.getProId());
        fields.put("applicantId", view.getMineId());
        fields.put("departId", view.getDepartId());
        // The fee detail id list is put into the form fields as the object the view returns,
        // without conversion.
        fields.put("feeDetailsIdList", view.getFeeReimburseIdList());
        fields.put("token", SPTool.getString("token", ""));
        // LinkedHashMap keeps parts in the order of the file list, so the server receives
        // attachments in the order the user added them.
        Map<String, RequestBody> body = new LinkedHashMap<>();
        // An empty string in this list marks the entry that stands for the fragment's in-memory
        // bitmap rather than a file path.
        List<String> filePaths = view.getFeeFiles();
        File file;
        // When the list is null no parts are built and no request is made.
        if (filePaths != null) {
            for (String newRemburse : filePaths) {
                // The empty-path entry is turned into a file by saveBitmapFile, which always
                // writes the same file name.
                if (newRemburse.equals("")) {
                    file = saveBitmapFile(view.getBitmap());
                    String fileName = file.getName();
                    // The saved file is named 012.jpg, so the dot is found at index 3 and the
                    // split always succeeds here.
                    int i = fileName.lastIndexOf(".");
                    String fileNamu = fileName.substring(0, i);
                    String fileType = fileName.substring(i, fileName.length());
                    fileNamu = fileNamu.replace(".", "_");
                    // The bitmap part is always sent under the name replacePicture, with no
                    // extension, whatever file saveBitmapFile produced.
                    fileName = "replacePicture";
                    // The key embeds closing and opening quotes so that, used as a multipart part
                    // name, it becomes name "files" followed by a filename attribute; two entries
                    // yielding the same key collapse to the last one.
                    body.put("files\"; filename=\"" + fileName,
                            RequestBody.create(MediaType.parse("multipart/form-data"), file));
                } else {
                    file = new File(newRemburse);
                    String fileName = file.getName();
                    // Each path's file name must contain a dot: with none, lastIndexOf returns -1
                    // and substring(0, -1) throws StringIndexOutOfBoundsException.
                    int i = fileName.lastIndexOf(".");
                    String fileNamu = fileName.substring(0, i);
                    String fileType = fileName.substring(i, fileName.length());
                    // Dots before the extension become underscores, for example a.b.c.png gives
                    // base a.b.c, then a_b_c, and the part name a_b_c.png.
                    fileNamu = fileNamu.replace(".", "_");
                    fileName = fileNamu + fileType;
                    body.put("files\"; filename=\"" + fileName,
                            RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }
            }


            // One request carries the form fields and all parts together; the request is only made
            // when the list was non-null.
            Subscription subscription = HttpRestService.getInstance()
                    .getRetrofitService()
                    .saveReimbursementDraftFiles(url, fields, body)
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
                            // Any non-null response counts as success; the result's own status is
                            // not checked before draftFilesSucceed.
                            if (data != null) {
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    /*提交*/
    @Override
    public void submmit() {
        // Sends the reimbursement into the approval flow using the step and approver data the
        // fragment holds.
        final NewReimbursementAddFragment view = (NewReimbursementAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", view.getTenantId());
        map.put("belongId", 69);
        // reimburseId is only added when present, so for a record without an id the key is left
        // out rather than sent as null.
        if (view.getReimburseId() != null) {
            map.put("reimburseId", view.getReimburseId());
        }
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getSubmitType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", view.getSubmitId());
        // userIds and approvalNumber are passed through as whatever objects the view supplies.
        map.put("userIds", view.getUserIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        // state is always sent as 4 on submit, unlike the draft methods which take state from the
        // view.
        map.put("state", 4);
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
                    public void onNext(RequestStatusBean data) {
                        // Logs the whole response through its toString before it is handed to the
                        // view.
                        Log.d("TAG  ", "onNext() called with: " + "data = [" + data + "]");
                        view.hideLoading();
                        // A null result hides the loader without any success or failure callback.
                        if (data != null) {
                            view.submitSucceed(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /*获得报销明细 */
    @Override
    public void getReimbursementDetail() {
        final NewReimbursementAddFragment view = (NewReimbursementAddFragment) getView();
        // unique() expects a single stored user; the user row is queried twice, once for tenant
        // and once for user id.
        Integer tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId();
        Integer userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The record to load is the one the user tapped in the list, taken from getClickedItemId.
        map.put("id", view.getClickedItemId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getNewReimbursementDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewReimbursementDetailsBean>() {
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
                    public void onNext(NewReimbursementDetailsBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only statusCode "1" reaches reimbursementDetailArrived; any other
                            // code is dropped silently after the loader is hidden.
                            if ("1".equals(code)) {
                                view.reimbursementDetailArrived(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }


    /*未提交编辑费用报销文字信息*/
    @Override
    public void editReimbursementWord() {
        // Updates the text fields of a draft that exists on the server, identified by the clicked
        // item id.
        final NewReimbursementAddFragment view = (NewReimbursementAddFragment) getView();
        view.showLoading();
        // The stored user is loaded here, but the map below takes tenantId from the view, not from
        // this user.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        int tenantId = user.getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getClickedItemId());
        map.put("projectId", view.getProId());
        map.put("total", view.getTotal());
        map.put("tenantId", view.getTenantId());
        map.put("state", view.getState());
        // The fee detail list from the view is sent as a single map entry, in the same form
        // addDraft sends it.
        map.put("feeReimburseDetails", view.getFeeReimburseDetails());
        map.put("departId", view.getDepartId());
        map.put("applicantId", view.getMineId());
        // The approver id is the locally stored user's own id, fetched with a second unique()
        // query.
        map.put("approvalerId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId());
        // type and typeTwo carry the same fixed expense-reimbursement literal, matching addDraft.
        map.put("type", "费用报销");
        map.put("typeTwo", "费用报销");
        map.put("title", view.getTitle());
        map.put("subtitle", view.getSubtitle());
        map.put("titleId", view.getTitle_id());
        map.put("feeTypeId", view.getFeeTypeId());
        map.put("useTime", view.getUseTime());
        map.put("payType", view.getPayType());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .editNewReimbursementWord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Here the loader is hidden before the failure is shown, the reverse of
                        // the other handlers.
                        view.hideLoading();
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(SimpleRes simpleRes) {
                        view.hideLoading();
                        if (simpleRes != null) {
                            view.onEidtWordArrived(simpleRes);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /* 未提交编辑费用报销文件集合*/
    @Override
    public void editFiles() {
        final NewReimbursementAddFragment view = (NewReimbursementAddFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        view.showLoading();
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.getClickedItemId());
        // Unlike addDraftFiles, the tenant here comes from the stored user rather than the view.
        fields.put("tenantId", user.getTenantId());
        fields.put("projectId", view.getProId());
        fields.put("token", SPTool.getString("token", ""));

        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.FEE_EXPENSE_ACTION_SAVE_FILES;

        File file;
        // A plain HashMap gives no part order, and entries with the same resulting file name
        // overwrite each other.
        Map<String, RequestBody> body = new HashMap<>();
        List<String> filePaths = view.getFeeFiles();

        if (filePaths != null) {
            for (int pos = 0; pos < filePaths.size(); pos++) {
                // As in addDraftFiles, an empty string stands for the fragment's bitmap and
                // becomes the replacePicture part.
                if (filePaths.get(pos).equals("")) {
                    file = saveBitmapFile(view.getBitmap());
                    String fileName = file.getName();
                    int i = fileName.lastIndexOf(".");
                    String fileNamu = fileName.substring(0, i);
                    String fileType = fileName.substring(i, fileName.length());
                    fileNamu = fileNamu.replace(".", "_");
                    fileName = "replacePicture";
                    body.put("files\"; filename=\"" + fileName,
                            RequestBody.create(MediaType.parse("multipart/form-data"), file));
                } else {
                    file = new File(filePaths.get(pos));
                    String fileName = file.getName();
                    // File names must contain a dot here too, or substring(0, -1) throws.
                    int i = fileName.lastIndexOf(".");
                    String fileNamu = fileName.substring(0, i);
                    String fileType = fileName.substring(i, fileName.length());

                    fileNamu = fileNamu.replace(".", "_");
                    // Example: report.v2.pdf is sent as report_v2.pdf, since only the last dot is
                    // kept.
                    fileName = fileNamu + fileType;
                    body.put("files\"; filename=\"" + fileName,
                            RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }
            }
            // Example: an empty list gives body.size() == 0, so the overload without parts is
            // called; a non-empty list takes the multipart overload.
            if (body.size() > 0) {
                Subscription subscription = HttpRestService.getInstance()
                        .getRetrofitService()
                        .updateReimbursementFiles(url, fields, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<SimpleRes>() {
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
                            public void onNext(SimpleRes data) {
                                view.hideLoading();
                                if (data != null) {
                                    view.editFilesSucceed(data);
                                }
                            }
                        });
                addSubscribe(subscription);
            } else {
                // The parts-free overload sends only the fields, so the server receives the id,
                // tenant, project and token alone.
                Subscription subscription = HttpRestService.getInstance()
                        .getRetrofitService()
                        .updateReimbursementFiles(url, fields)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<SimpleRes>() {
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
                            public void onNext(SimpleRes data) {
                                view.hideLoading();
                                if (data != null) {
                                    view.editFilesSucceed(data);
                                }
                            }
                        });
                // Each branch registers its own subscription, so exactly one request is tracked
                // per call when the list is non-null.
                addSubscribe(subscription);
            }
        }
    }

    /*添加报销单草稿信息*/
    @Override
    public void addDraft() {
        // Saves the text of a new draft; its result goes to addDraftWordsSuccess, and attachments
        // are sent separately by addDraftFiles.
        final NewReimbursementAddFragment view = (NewReimbursementAddFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // projectId comes from the first stored user's default project rather than from
        // view.getProId as in the edit methods.
        map.put("projectId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId());
        map.put("total", view.getTotal());
        map.put("tenantId", view.getTenantId());
        map.put("state", view.getState());
        map.put("feeReimburseDetails", view.getFeeReimburseDetails());
        map.put("departId", view.getDepartId());
        map.put("applicantId", view.getMineId());
        map.put("type", "费用报销");
        map.put("typeTwo", "费用报销");
        // thinFat is always 0 for a new draft; the edit request does not send this key.
        map.put("thinFat", 0);
        map.put("title", view.getTitle());
        map.put("subtitle", view.getSubtitle());
        map.put("titleId", view.getTitle_id());
        map.put("feeTypeId", view.getFeeTypeId());
        map.put("useTime", view.getUseTime());
        map.put("payType", view.getPayType());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .saveNewReimbursementDraft(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReimbursementAddRes>() {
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
                    public void onNext(ReimbursementAddRes data) {
                        Log.d("TAG  ", "onNext() called with: " + "data = [" + data + "]");
                        view.hideLoading();
                        if (data != null) {
                            // The whole ReimbursementAddRes is passed on without checking a status
                            // code.
                            view.addDraftWordsSuccess(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    /*将图片转换为文件*/
    public File saveBitmapFile(Bitmap bitmap) {
        // The name is fixed, so every call overwrites the previous 012.jpg and returns a file with
        // the same path.
        File file = new File(Environment.getExternalStorageDirectory(), "012.jpg");
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            // JPEG at quality 80 out of 100; flush before close pushes the buffered bytes to the
            // file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the caller gets null instead of a file.
            return null;
        }
        return file;
    }

    /*获取报销人信息*/
    @Override
    public void getPersonalMsg() {
        // No loader is shown for this request, so its handlers only report errors and deliver
        // data.
        final NewReimbursementAddFragment view = (NewReimbursementAddFragment) getView();
        // Same -1 default for a missing user id as the other methods.
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // The tenant is sent as a string here, while the other requests send it as an int.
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
                        if (personalMsgBean != null) {
                            // The view is only called when both the response and its body are
                            // present; otherwise nothing happens.
                            if (personalMsgBean.getBody() != null) {
                                view.dataPersonalMsg(personalMsgBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /*自定义审批*/
    @Override
    public void approvalCustom() {
        final NewReimbursementAddFragment view = (NewReimbursementAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // A list id of 0 means none, so the key is only sent for non-zero values.
        if (view.getApprovalUserListId() != 0) {
            map.put("listId", view.getApprovalUserListId());
        }
        map.put("tenantId", tenantId);
        // getData is forwarded as the server's data payload without being inspected.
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
                        // The result is forwarded even when null, so customBeanData must accept a
                        // null bean.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /*根据报销人belongId获得审批权限*/
    @Override
    public void getApprovalUserByBelongId() {
        // The tenant lookup runs before the view is fetched, so an empty user table throws before
        // any view call.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final NewReimbursementAddFragment view = (NewReimbursementAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // belongId is filled from view.getReimburseId here, not from the fixed 69 used by
        // getFeeExamers and submmit.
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
                    // This method never calls showLoading, yet its handlers still call
                    // hideLoading.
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
                        // Forwarded without a null check, unlike most handlers in this class.
                        view.setApprovalUserByBelongId(backData);

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Returns true only when file resolves to a location under dir, comparing canonical paths
     * after . and .. and links are resolved.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            // Appending the separator stops a sibling prefix from matching, for example
            // /x/hongyou2/a against base /x/hongyou/.
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            // Example: a name of ../a.txt resolves outside the hongyou folder, so its canonical
            // path lacks the base prefix and the result is false.
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // Any failure to resolve a path counts as outside.
            return false;
        }
    }

    /*下载报销文件*/
    @SuppressWarnings("AlibabaAvoidManuallyCreateThread")
    @Override
    public void downLoadFile() {
        // A one-element array so the anonymous thread can assign the outcome while the local
        // reference itself stays final.
        final boolean[] isSuccess = new boolean[1];
        final NewReimbursementAddFragment view = (NewReimbursementAddFragment) getView();
        view.showLoading();
        // Downloads go into a hongyou folder at the root of external storage, created on first
        // use.
        String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The file name comes from the view; the check below refuses it if it resolves outside the
        // folder.
        final File file = new File(dir, view.getFileFormName());
        // A rejected name ends the call at once with downLoadFailed and no network request.
        if (!isInsideDir(dirFile, file)) {
            view.hideLoading();
            view.downLoadFailed();
            return;
        }
        // A separate client is built per download, with 90-second timeouts, so long transfers are
        // not cut off by the shared client's settings.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(SPTool.getString("URL", HYConstant.BASE_URL));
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
                                .body(new ProgressResponseBody(orginalResponse.body(),
                                        new ProgressListener() {
                                            @Override
                                            public void onProgress(long progress, long total, boolean done) {
                                            }
                                        }))
                                .build();
                    }
                })
                .build();
        builder.client(client);

        // baseUrl is set again with the same preference value before building.
        Retrofit retrofit = builder
                .baseUrl(SPTool.getString("URL", HYConstant.BASE_URL))//设置网络请求的Url地址
                .build();

        HYService api = retrofit.create(HYService.class);
        // The file URL from the view is passed to upData, and the call is run asynchronously with
        // enqueue.
        Call<ResponseBody> call = api.upData(view.getFileFormUrl());
        Log.i("response", view.getFileFormName());
        Log.i("response", view.getFileFormUrl());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
                // Only HTTP 200 counts; any other code, including other 2xx codes, is reported as
                // a failed download.
                if (response.code() == 200) {
                    // Writing moves to a new thread because Retrofit on Android delivers enqueue
                    // callbacks on the main thread, and streaming a body there would block the UI.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            Log.i("response", "1");
                            BufferedSink sink = null;
                            Log.i("response", "2");
                            try {
                                Log.i("response", "3");
                                // Okio opens the target file, replacing any existing file of that
                                // name, and writeAll streams the whole body into it.
                                sink = Okio.buffer(Okio.sink(file));
                                Log.i("response", "4");
                                sink.writeAll(response.body().source());
                                Log.i("response", "5");
                                isSuccess[0] = true;
                            } catch (Exception e) {
                                isSuccess[0] = false;
                                e.printStackTrace();
                                // If the fragment is no longer attached, getActivity returns null
                                // and the failure is not shown.
                                final Activity activity = view.getActivity();
                                if (activity == null) {
                                    return;
                                }
                                // View calls must run on the UI thread, so failure is posted
                                // through the activity.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.hideLoading();
                                        view.downLoadFailed();
                                    }
                                });
                                // Returns after reporting failure; the finally block still closes
                                // the sink before the thread ends.
                                return;
                            } finally {
                                // The sink is null when opening the file failed, so there is
                                // nothing to close.
                                if (sink != null) {
                                    try {
                                        sink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Success is only reported after the sink is closed, so the file is
                            // complete when downLoadSucceed runs.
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
                    // Non-200 responses fail straight away on the callback thread without writing
                    // anything.
                    view.hideLoading();
                    view.downLoadFailed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers network errors and timeouts, reported the same way as a bad
                // status code.
                Log.i("response", "7");
                view.hideLoading();
                view.downLoadFailed();
            }
        });
    }
}
