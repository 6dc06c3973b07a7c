/*
 * Presenter for the reimbursement add and edit screen, connecting the ReimbursementAddFragment
 * view to the remote Retrofit service. Each public method reads its inputs from the fragment, from
 * the locally stored User row and from SPTool preferences (token, USER_ID, MANAGE_URL), then
 * builds a map of request fields. Most of them also show the view's loading indicator first. The
 * request runs on the RxJava io scheduler, and its result is delivered on the Android main thread
 * to a matching view callback. The upload methods also build multipart parts from file paths,
 * where an empty path means the view's in-memory bitmap, which saveBitmapFile writes to disk
 * first.
 */
package com.fenvalix.projectmanager.work.baoxiao.mvp;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementAddRes;
import com.fenvalix.projectmanager.model.bean.ReimbursementNewDetailsBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementAddFragment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Every method casts getView() to ReimbursementAddFragment, so this presenter only works when
 * attached to that fragment; any other view type makes the cast throw ClassCastException.
 */
public class ReimbursementPresenter extends ReimbursementContruct.Presenter {
    /**
     * Uploads the given local files as multipart parts to the contract-file action URL and hands
     * the server reply to view.dataSuccess. No extra form fields are sent.
     */
    @Override
    public void uploadPic(List<String> filePaths) {
        final ReimbursementAddFragment view = (ReimbursementAddFragment) getView();
        view.showLoading();
        // The base URL comes from the MANAGE_URL preference, falling back to
        // HYConstant.DEFAULT_WEB, with the action path appended; the same pattern is used by
        // addDraftFiles and editFiles.
        String financePath = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.CONTRACTFILEACTION;
        Map<String, Object> fields = new HashMap<>();
        // LinkedHashMap keeps the parts in the same order as filePaths.
        Map<String, RequestBody> body = new LinkedHashMap<>();
        // An empty list sends no request at all, and the loading is hidden again.
        if (filePaths.size() == 0) {
            view.hideLoading();
        } else {
            for (int x = 0; x < filePaths.size(); x++) {
                String filePathString = filePaths.get(x);
                File file = new File(filePathString);
                String fileName = file.getName();
                // The extension is split at the last dot, and any earlier dots become underscores.
                // The list index is then appended, so "a.b.jpg" at index 0 becomes "a_b0.jpg". A
                // name with no dot gives -1 here, and the substring call throws.
                int i = fileName.lastIndexOf(".");
                String head = fileName.substring(0, i);
                String tail = fileName.substring(i, fileName.length());
                String replace = head.replace(".", "_");
                // Because the index is appended, two files with the same name from different
                // folders still get distinct keys, for example img0.jpg and img1.jpg, so neither
                // part overwrites the other in the map.
                String real = replace + x + tail;
                // The key embeds quote characters so that, once placed into the part's
                // content-disposition header, it yields the field name files followed by a
                // filename attribute holding the rewritten name.
                body.put("files\"; filename=\"" + real, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }

            // The call is subscribed on Schedulers.io and observed on the main thread, so the view
            // callbacks below run on the UI thread.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveReimbursementDraftFiles(financePath, fields, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
                        // hideLoading is called both here and in onNext, so on success it runs
                        // twice; the view's hideLoading must tolerate repeated calls. The same
                        // pattern repeats in every subscriber below.
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The throwable's message, which may be null, is passed straight to
                            // the view as the failure text.
                            view.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            view.hideLoading();

                        }

                        @Override
                        public void onNext(FeedBackRes data) {
                            view.hideLoading();
                            if (data != null) {
                                view.dataSuccess(data);
                            }
                        }
                    });
            // The subscription is registered through the base presenter's addSubscribe so that it
            // is tracked with the presenter's other requests.
            addSubscribe(subscription);

        }

    }

    /**
     * Loads the reimbursement fee types for the user's tenant, user id and the view's department,
     * then passes a non-null result to view.setTypeBean.
     */
    @Override
    public void getFeeType() {
        final ReimbursementAddFragment view = (ReimbursementAddFragment) getView();
        view.showLoading();

        // The tenant id is read from the first User row stored in the local DAO. If no user is
        // stored, get(0) throws IndexOutOfBoundsException.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // USER_ID falls back to -1 when the preference is absent, and that value is sent as is.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("departId", view.departId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getReimburseName(map)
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
                        if (backData != null) {
                            view.setTypeBean(backData);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Asks the server for the approvers of this reimbursement. The view gets setFeeExamers only
     * when statusCode equals "1"; any other code is reported through onFailed.
     */
    @Override
    public void getFeeExamers() {
        final ReimbursementAddFragment view = (ReimbursementAddFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId().intValue();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId is a fixed value here, the same one that submmit sends.
        map.put("belongId", 31);
        map.put("projectId", view.getProId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        // The view's reimburse id goes out as the id field; it may be null for a new
        // reimbursement, and it is still put into the map.
        map.put("id", view.getReimburseId());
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
                            String code = backData.getStatusCode();
                            // The literal is compared first, so a null status code simply fails
                            // the check. In that case onFailed receives null, as the else branch
                            // shows.
                            if ("1".equals(code)) {
                                view.setFeeExamers(backData);

                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Uploads the files of a draft, together with the draft id, tenant, project, applicant,
     * department and the fee detail id list, to the reimbursement files URL. On any non-null reply
     * it calls view.draftFilesSucceed.
     */
    @Override
    public void addDraftFiles() {
        final ReimbursementAddFragment view = (ReimbursementAddFragment) getView();
        view.showLoading();

        String addDraftFilesPath = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPLOAD_REIMBURSEMENT_FILES;
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.draftFilesId());
        fields.put("tenantId", view.getTenantId());
        fields.put("projectId", view.getProId());
        fields.put("applicantId", view.getMineId());
        fields.put("departId", view.getDepartId());
        // The list of fee detail ids is sent as a single field value, next to the scalar fields.
        fields.put("feeDetailsIdList", view.getFeeReimburseIdList());
        fields.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> body = new LinkedHashMap<>();
        List<String> filePaths = view.getFeeFiles();
        // A null file list sends no request, and the loading is hidden again.
        if (filePaths != null) {
            for (String path : filePaths) {
                File file;
                String replace, fileName;

                if (path.equals("")) {
                    // an empty path stands for the in-memory bitmap, saved to a file first
                    file = saveBitmapFile(view.getBitmap());
                    // A bitmap that could not be saved is left out of the upload.
                    if (file == null) {
                        continue;
                    }
                    String name = file.getName();
                    int i1 = name.lastIndexOf(".");
                    String head = name.substring(0, i1);
                    String s = head.replace(".", "_");
                    // Every bitmap part uses the fixed name replacePicture. Several empty paths
                    // therefore produce the same key, and only one bitmap part remains in the map.
                    fileName = "replacePicture";
                    body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));

                } else {
                    file = new File(path);
                    fileName = file.getName();
                    // Unlike uploadPic, no index is appended here: "scan.v2.png" becomes
                    // "scan_v2.png". Two paths with the same file name produce the same key, so
                    // the later part replaces the earlier one.
                    int i = fileName.lastIndexOf(".");
                    String head = fileName.substring(0, i);
                    String tail = fileName.substring(i, fileName.length());
                    replace = head.replace(".", "_");
                    String real = replace + tail;
                    body.put("files\"; filename=\"" + real, RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }

            }
            // The same service method as in uploadPic is used, but with the draft-files URL and a
            // filled fields map.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveReimbursementDraftFiles(addDraftFilesPath, fields, body)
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
                                // Success is signalled without passing the reply on; only its
                                // being non-null is checked.
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            view.hideLoading();
        }
    }

    /**
     * Sends the approval request for the reimbursement, built from the view's approval flow values
     * (node, step, maxStep, submitter, chosen users). Any non-null reply goes to
     * view.submitSucceed.
     */
    @Override
    public void submmit() {
        final ReimbursementAddFragment view = (ReimbursementAddFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", view.getTenantId());
        map.put("belongId", 31);
        // reimburseId is added only when the view has one, so the key is left out for an item that
        // has not been saved yet.
        if (view.getReimburseId() != null)
            map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getSubmitType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", view.getSubmitId());
        map.put("userIds", view.getUserIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        // state is always sent as the fixed value 4, whatever the view holds.
        map.put("state", 4);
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
                    public void onNext(RequestStatusBean data) {
                        // The reply is logged through its toString before it is handled.
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data != null) {
                            view.submitSucceed(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the details of the item the user clicked and passes them to
     * view.reimbursementDetailArrived only when statusCode equals "1". Any other code produces no
     * view callback, though the loading has already been hidden.
     */
    @Override
    public void getReimbursementDetail() {
        final ReimbursementAddFragment view = (ReimbursementAddFragment) getView();
        // Tenant and user id come from the single stored User through unique(). If no user is
        // stored, the getter call on the result fails.
        Integer tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId();
        Integer userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getClickedItemId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getReimbursementDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReimbursementNewDetailsBean>() {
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
                    public void onNext(ReimbursementNewDetailsBean backData) {
                        view.hideLoading();
                        if (backData != null) {

                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.reimbursementDetailArrived(backData);

                            }
                        }
                    }
                });
        addSubscribe(subscription);

    }

    /**
     * Saves the text part of an existing reimbursement: total, remark, state, approver ids and fee
     * details for the clicked item. The reply is passed to view.onEidtWordArrived.
     */
    @Override
    public void editReimbursementWord() {
        final ReimbursementAddFragment view = (ReimbursementAddFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        int tenantId = user.getTenantId();
        // The department is taken from the stored User here, whereas addDraft takes it from the
        // view.
        Integer departId = user.getDepartId();
        user.getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProId());
        map.put("departId", departId);
        map.put("id", view.getClickedItemId());
        map.put("applicantId", view.getApplicantId());
        map.put("approvalerId", view.getApproveIds());
        map.put("total", view.getTotal());
        map.put("remark", view.getRemark());
        map.put("state", view.getState());
        // The fee detail objects come from the view and are placed in the map as a single value.
        map.put("feeReimburseDetails", view.getFeeReimburseDetails());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editReimbursementWord(map)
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
                        // Here the loading is hidden before the failure is reported, the reverse
                        // of the other error handlers.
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

    /**
     * Updates the files of an existing reimbursement, identified by the clicked item id, tenant
     * and project. The parts are built from the view's file list, and on a non-null reply the view
     * gets editFilesSucceed.
     */
    @Override
    public void editFiles() {
        final ReimbursementAddFragment view = (ReimbursementAddFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        view.showLoading();
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.getClickedItemId());
        fields.put("tenantId", user.getTenantId());
        fields.put("projectId", view.getProId());
        fields.put("token", SPTool.getString("token", ""));
        String updateFilesReimbursementPath = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPDATE_REIMBURSEMENT_FILES;
        // A plain HashMap is used here, so the order of the parts follows hashing rather than the
        // order of the file list, unlike addDraftFiles.
        Map<String, RequestBody> body = new HashMap<>();
        final List<String> filePaths = view.getFeeFiles();
        // A null file list sends no request, and the loading is hidden again.
        if (filePaths != null) {
            // Each path either names a real file or, when empty, stands for the view's bitmap. The
            // name handling matches addDraftFiles, including key collisions for files with equal
            // names.
            for (int pos = 0; pos < filePaths.size(); pos++) {
                File file;
                String fileName, replace;
                if (filePaths.get(pos).equals("")) {
                    // an empty path stands for the in-memory bitmap, saved to a file first
                    file = saveBitmapFile(view.getBitmap());
                    // A bitmap that could not be saved is left out of the upload.
                    if (file == null) {
                        continue;
                    }
                    String name = file.getName();
                    int i1 = name.lastIndexOf(".");
                    String head = name.substring(0, i1);
                    String tail = name.substring(i1, name.length());
                    String s = head.replace(".", "_");
                    fileName= "replacePicture";
                    body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));

                } else {
                    file = new File(filePaths.get(pos));
                    fileName = file.getName();
                    int i = fileName.lastIndexOf(".");
                    String head = fileName.substring(0, i);
                    String tail = fileName.substring(i, fileName.length());
                    replace = head.replace(".", "_");
                    // For example, "bill.2024.jpg" becomes "bill_2024.jpg": only the last dot is
                    // kept as the extension separator.
                    String real = replace + tail;
                    body.put("files\"; filename=\"" + real, RequestBody.create(MediaType.parse("multipart/form-data"), file));
                }

            }

            // Every path but an unsaved bitmap adds one part, so the map is empty only when the list
            // is empty or no bitmap could be saved. In that case the overload without parts is
            // called, sending only the fields.
            if (body.size() > 0) {
//                有新的上传文件
                Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateReimbursementFiles(updateFilesReimbursementPath, fields, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<SimpleRes>() {
                            // Callbacks for the request that carries file parts; they behave
                            // exactly like the fields-only branch below.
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
                // Fields-only overload of updateReimbursementFiles. It is used when the list had
                // entries but yielded no parts, or when the list was empty.
                Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateReimbursementFiles(updateFilesReimbursementPath, fields)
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
            }

        } else {
            view.hideLoading();
        }
    }

    /**
     * Creates a new reimbursement draft from the view's form values and passes the non-null
     * ReimbursementAddRes to view.addDraftWordsSuccess.
     */
    @Override
    public void addDraft() {
        final ReimbursementAddFragment view = (ReimbursementAddFragment) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", view.getTenantId());
        map.put("projectId", view.getProId());
        map.put("applicantId", view.getMineId());
        map.put("departId", view.getDepartId());
        map.put("total", view.getTotal());
        map.put("remark", view.getRemark());
        map.put("state", view.getState());
        map.put("feeReimburseDetails", view.getFeeReimburseDetails());
        // thinFat is forwarded unchanged from the view.
        map.put("thinFat", view.getThinFat());
        // A buildId of 0 means none is selected, so the key is left out of the request.
        if (view.getBuildId() != 0) {
            map.put("buildId", view.getBuildId());
        }
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveReimbursementDraft(map)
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
                        Log.d("TAG  ", "onNext() called with: data = [" + data + "]");
                        view.hideLoading();
                        if (data != null) {
                            view.addDraftWordsSuccess(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Writes the bitmap as a JPEG file and returns that file, or null when an IOException occurs
     * while opening or writing it. The upload methods skip the part in that case.
     */
    public File saveBitmapFile(Bitmap bitmap) {
        // The file always has the same name in the external storage root, so each call overwrites
        // the previous image. Several bitmap parts built in one loop all point to this one file.
        File file = new File(Environment.getExternalStorageDirectory(), "012" + ".jpg");

        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            // JPEG quality 80 out of 100 is used; the try-with-resources block closes the stream
            // after the flush.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Only IOException is caught here. A null bitmap would throw from the compress call
            // instead of returning null.
            file = null;
        }
        return file;

    }

    /**
     * Loads the current user's personal information and passes it to view.dataPersonalMsg only
     * when both the reply and its body are present. This request neither shows nor hides the
     * loading indicator.
     */
    @Override
    public void getPersonalMsg(){
        final ReimbursementAddFragment view = (ReimbursementAddFragment)getView();
        int userId=SPTool.getInt("USER_ID",-1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map=new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("userId",userId);
        // Here the tenant id is sent as a String, while the other methods put it as an int.
        map.put("tenantId",String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    // No hideLoading here, matching the fact that this method never showed the
                    // loading.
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

                        // A reply whose body is null is ignored without any view callback.
                        if (personalMsgBean!=null && personalMsgBean.getBody()!=null){
                            view.dataPersonalMsg(personalMsgBean);
                        }

                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Requests the custom approval setup for the view's data and tenant, and passes the reply to
     * view.customBeanData.
     */
    @Override
    public void approvalCustom() {
        final ReimbursementAddFragment view = (ReimbursementAddFragment)getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // A list id of 0 means none has been chosen, so the field is sent only for a non-zero id.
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
                        // Unlike the other handlers, the reply is passed on without a null check.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the approval users for the belong id and hands the reply, unchecked, to
     * view.setApprovalUserByBelongId.
     */
    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final ReimbursementAddFragment view = (ReimbursementAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The belongId field carries the view's reimburse id, not the fixed value used by
        // getFeeExamers and submmit.
        map.put("belongId", view.getReimburseId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalUserByBelongId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading is called although this method never calls showLoading, so
                        // any indicator still showing from another request is hidden as well.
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
        addSubscribe(subscription);
    }

}
