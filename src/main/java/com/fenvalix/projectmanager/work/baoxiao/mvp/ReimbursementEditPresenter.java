/*
 * Loads, saves and submits one reimbursement for the edit fragment. Each method reads the stored
 * user row and the saved token, adds values taken from the view, and calls one Retrofit endpoint
 * on the io scheduler. Results come back on the Android main thread to the fragment.
 * getReimbursementDetail, getExamers and getFeeType fill the form; editReimbursementWord saves its
 * fields with state "D"; editFiles uploads attachments; submmit sends the approval with state 4.
 * Every method calls showLoading before its request and passes the subscription to addSubscribe.
 */
package com.fenvalix.projectmanager.work.baoxiao.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.ReimbursementNewDetailsBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.work.baoxiao.ReimbursementEditFragment;

import java.io.File;
import java.util.HashMap;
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
 * Each method casts getView() to ReimbursementEditFragment, so this presenter works only while
 * attached to that fragment; any other view type throws ClassCastException at the cast.
 */
public class ReimbursementEditPresenter extends ReimbursementEditContruct.Presenter {
    @Override
    public void getReimbursementDetail() {
        final ReimbursementEditFragment view = (ReimbursementEditFragment) getView();
        // The user query is built and run twice here, once for each field. If tenantId or userId
        // is null, the null goes into the map as it is, because HashMap accepts null values.
        Integer tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getTenantId();
        Integer userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getUserId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getClickedItemId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        // An empty string is sent when no token has been saved.
        map.put("token", SPTool.getString("token", ""));
        // Work runs on the io scheduler and callbacks run on the main thread, so the subscriber
        // may touch the fragment's views directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getReimbursementDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReimbursementNewDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // RxJava calls onCompleted or onError, never both, so either path ends the
                        // loading indicator even when onNext was never called.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed( e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ReimbursementNewDetailsBean backData) {
                        view.hideLoading();
                        // A null body is ignored silently; only onCompleted then hides the loading
                        // indicator.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status "1" reaches the view. Any other code shows a toast.
                            if ("1".equals(code)) {
                                view.reimbursementDetailArrived(backData);
                            } else {
                                ToastUtil.showToast(view.getContext(), "请求失败");
                            }
                        }
                    }
                });
        // The subscription is handed to the base presenter instead of being kept here.
        addSubscribe(subscription);
    }

    @Override
    public void getExamers() {
        final ReimbursementEditFragment view = (ReimbursementEditFragment) getView();
        view.showLoading();
        // Unlike the unique() calls elsewhere, this takes the first row of a list, so an empty
        // user table throws IndexOutOfBoundsException. A null tenantId or project id throws
        // NullPointerException when unboxed to int.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId is fixed at 31, the same value that submmit sends.
        map.put("belongId", 31);
        map.put("projectId", projectId);
        // userId comes from preferences and falls back to -1, whereas getReimbursementDetail reads
        // it from the user row.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("id", view.getClickedItemId());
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
                        view.onFailed( e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CheckFeeApproveBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.setFeeExamers(backData);
                            } else {
                                // A non-"1" status passes the server's own message to onFailed,
                                // where getReimbursementDetail shows a fixed toast instead.
                                view.onFailed( backData.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFeeType() {
        final ReimbursementEditFragment view = (ReimbursementEditFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Integer departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("departId", departId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                        view.onFailed( e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FeeTypeBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            // No status code is checked, so the fragment receives any non-null
                            // fee-type response, including a failed one.
                            view.setTypeBean(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void editReimbursementWord() {
        final ReimbursementEditFragment view = (ReimbursementEditFragment) getView();
        view.showLoading();
        // A single unique() result is reused for all three fields. Unboxing a null tenantId into
        // the int on the next line throws NullPointerException.
        User unique = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        int tenantId = unique.getTenantId();
        Integer departId = unique.getDepartId();
        Integer defaultProjectId = unique.getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("projectId", defaultProjectId);
        map.put("departId", departId);
        // The id comes from getItemId, not from the getClickedItemId used when loading.
        map.put("id", view.getItemId());
        map.put("applicantId", view.getApplicantId());
        map.put("approvalerId", view.getApproveIds());
        map.put("total", view.getTotal());
        // state is the string "D" here, while submmit sends the integer 4.
        map.put("state", "D");
        map.put("feeReimburseDetails", view.getFeeItems());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .editReimbursementWord(map)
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
                        view.onFailed( e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SimpleRes simpleRes) {
                        view.hideLoading();
                        if (simpleRes != null) {
                            // As in getFeeType, the response is forwarded without a status check,
                            // so the fragment must inspect it.
                            view.onEidtWordArrived(simpleRes);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void editFiles() {
        final ReimbursementEditFragment view = (ReimbursementEditFragment) getView();
        User unique = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        view.showLoading();
        // The base URL comes from preferences, falling back to HYConstant.DEFAULT_WEB. The full
        // URL is passed as the request address, so uploads can go to a different host from the
        // other calls.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.UPDATE_REIMBURSEMENT_FILES;
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.getItemId());
        fields.put("tenantId", unique.getTenantId());
        fields.put("projectId", unique.getDefaultProjectId());
        fields.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> body = new HashMap<>();
        List<String> filePaths = view.getEditFiles();
        // A null list ends loading with no request. An empty list still sends a request that has
        // the form fields and no file parts.
        if (filePaths != null) {
            for (String path : filePaths) {
                File file = new File(path);
                String filename = file.getName();
                // For "scan.v2.final.pdf", i is the last dot, name is "scan.v2.final" and fileEnd
                // is ".pdf", which gives "scan_v2_final.pdf". For "README", i is -1 and becomes 6,
                // so fileEnd is "" and the name is unchanged.
                int i = filename.lastIndexOf(".");
                if (i < 0) {
                    i = filename.length();
                }
                // Only the extension keeps its dot; other dots in the name become underscores
                String name = filename.substring(0, i);
                String fileEnd = filename.substring(i, filename.length());
                name = name.replace(".", "_");
                filename = name + fileEnd;
                // The key ends the part name early, so the multipart header reads name="files";
                // filename="...". Every file shares the part name "files" and keeps its own
                // filename. A repeated cleaned filename gets a numbered suffix, so each file keeps
                // its own map key.
                String key = "files\"; filename=\"" + filename;
                // For two paths that both end in photo.jpg, the first key uses "photo.jpg" and the
                // second uses "photo_1.jpg"; a third would use "photo_2.jpg". The loop goes on
                // while the candidate key is taken, so it also steps past an original file that
                // was already called "photo_1.jpg".
                for (int n = 1; body.containsKey(key); n++) {
                    key = "files\"; filename=\"" + name + "_" + n + fileEnd;
                }
                // Each file part is sent with the media type multipart/form-data, whatever the
                // file's real type.
                body.put(key, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                            view.onFailed( e.getMessage());
                            Log.i("TAG", "onError");
                            view.onFailed( "");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(SimpleRes data) {
                            // This handler does not hide the loading indicator, unlike the others,
                            // so it stays visible until onCompleted or onError runs.
                            if (data != null) {
                                view.onEditFileArrived(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            view.hideLoading();
        }
    }

    @Override
    public void submmit() {
        final ReimbursementEditFragment view = (ReimbursementEditFragment) getView();
        User unique = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", unique.getTenantId());
        map.put("belongId", 31);
        // reimburseId is left out of the map when null; every other view value is put in even when
        // null.
        if (view.getReimburseId() != null) {
            map.put("reimburseId", view.getReimburseId());
        }
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getSubmitType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", view.getSubmitId());
        map.put("userIds", view.getUserIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getRemark());
        // state is the integer 4, unlike the "D" string sent by editReimbursementWord.
        map.put("state", 4);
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
                        view.onFailed( e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed( "");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean data) {
                        // The whole response is logged through its toString.
                        Log.d("TAG", "onNext() called with: " + "data = [" + data + "]");
                        if (data != null) {
                            // Any non-null response is passed to submitSucceed with no status
                            // check, so the fragment decides whether the submission really
                            // succeeded.
                            view.submitSucceed(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
