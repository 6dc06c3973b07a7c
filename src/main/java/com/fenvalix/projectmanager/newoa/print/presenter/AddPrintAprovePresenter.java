/*
 * Turns the new-request form into Retrofit calls on HttpRestService, run with RxJava on the io
 * scheduler and delivered on the Android main thread. Most methods follow one pattern: show
 * loading, fill a parameter map with the tenant id of the first locally stored user and the saved
 * token, subscribe, and hand the Subscription to addSubscribe. Responses reach the fragment
 * through its typed setters. Errors, and status codes other than 1 where one is checked, go to
 * onFailed. No method calls another, so ordering, such as saving a draft before uploading files
 * against getApproveMainId, is up to the caller.
 */
package com.fenvalix.projectmanager.newoa.print.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApproveSaveDraftBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.newoa.print.AddPrintApproveFragment;
import com.fenvalix.projectmanager.newoa.print.contract.AddPrintApproveContract;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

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

/**
 * Holds no fields. All inputs are read fresh from the view, SPTool and the local user table on
 * each call.
 */
public class AddPrintAprovePresenter extends AddPrintApproveContract.Presenter {
    @Override
    public void getTitleList() {
        // The cast requires the attached view to be an AddPrintApproveFragment. Any other view
        // makes it throw ClassCastException.
        final AddPrintApproveFragment view = (AddPrintApproveFragment) getView();
        view.showLoading();
        // Tenant id comes from the first row of the local user table. An empty table makes get(0)
        // throw IndexOutOfBoundsException.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // This fixed office-type string is the same one that getApproveSaveDraft sends as
        // approvalTypeName.
        map.put("officeType", "用印申请");
        map.put("token", SPTool.getString("token", ""));
        // The request runs on the io scheduler and the callbacks below run on the main thread, so
        // they can touch the view directly.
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
                        // getMessage can be null for some exceptions, in which case onFailed
                        // receives null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(NewOaTitleBean data) {
                        // Loading is hidden here as well as in onCompleted, so it clears as soon
                        // as data arrives. A null response leaves the view's title data untouched.
                        view.hideLoading();
                        if (data != null) {
                            view.setTitleData(data);
                        }
                    }
                });
        // The presenter keeps no reference of its own; the subscription lives only in what
        // addSubscribe does with it.
        addSubscribe(subscription);
    }

    @Override
    public void getDepartment() {
        final AddPrintApproveFragment view = (AddPrintApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // USER_ID falls back to -1 when no user id has been saved.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("departId", view.getDepartId());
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

    @Override
    public void getApproveSaveDraft() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final AddPrintApproveFragment view = (AddPrintApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("sealsName", view.getSealsName());
        map.put("inductionDate", view.getInductionDate());
        // An empty copies field is omitted rather than sent as an empty string.
        if (!view.getNumberOfCopies().equals("")) {
            map.put("numberOfCopies", view.getNumberOfCopies());
        }
        map.put("reason", view.getReason());
        // The draft's state comes from the view, whereas getApproveSubmit always sends 5.
        map.put("state", view.status());
        map.put("approvalTypeName", "用印申请");
        map.put("title", view.getTitle());
        map.put("subtitle", view.getSubtitle());
        map.put("titleId", view.getTitle_id());
        map.put("applicantId", view.getProposer());
        // dimDepart takes the same department id that getDepartment sends as departId.
        map.put("dimDepart", view.getDepartId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getApproveSaveDraft(map)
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
                            // Status code 1 reaches setApproveSaveDraft. Any other code is passed
                            // to onFailed.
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
        final AddPrintApproveFragment view = (AddPrintApproveFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        // The upload URL is the saved MANAGE_URL, or HYConstant.DEFAULT_WEB when none is saved,
        // followed by the upload path.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.SAVE_APPROVE_PICTURE_FILES;
        Map<String, Object> fields = new HashMap<>();
        // The id is the view's approve main id, the record the files attach to.
        fields.put("id", view.getApproveMainId());
        fields.put("tenantId", tenantId);
        fields.put("applicantId", view.getProposer());
        fields.put("token", SPTool.getString("token", ""));
        // body is a HashMap, so the parts are not guaranteed to follow the order of getFeeFiles.
        Map<String, RequestBody> body = new HashMap<>();
        List<String> filePaths = view.getFeeFiles();
        if (filePaths != null) {
            for (String filePath : filePaths) {
                File file = new File(filePath);
                String fileName = file.getName();
                // For "report.v2.pdf", lastIndexOf gives 9, so head "report.v2" becomes
                // "report_v2" and tail ".pdf" is kept. A name with no dot skips the block
                // unchanged.
                int i = fileName.lastIndexOf(".");
                // dots in the base name are replaced so only the extension keeps its dot
                if (i >= 0) {
                    String head = fileName.substring(0, i);
                    String tail = fileName.substring(i, fileName.length());
                    head = head.replace(".", "_");
                    fileName = head + tail;
                }
                // The key closes the part name's quote and appends a filename attribute, giving
                // name="files"; filename="report_v2.pdf". A repeated name gets extra spaces before
                // filename=, so each file keeps its own part and its name.
                String keyPrefix = "files\";";
                // The loop adds one space for each key already taken. A third "a.jpg" gets two
                // spaces because the keys with zero and one space exist.
                while (body.containsKey(keyPrefix + " filename=\"" + fileName)) {
                    keyPrefix += " ";
                }
                // Every file is tagged multipart/form-data, whatever its actual content.
                body.put(keyPrefix + " filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // An empty path list still sends the request, with the fields only and no file parts.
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
                                // Any non-null response counts as success. Unlike save, submit and
                                // check, no status code is examined here.
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            // A null path list ends here with only the loading indicator cleared.
            view.hideLoading();
        }
    }

    @Override
    public void getApproveSubmit() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final AddPrintApproveFragment view = (AddPrintApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // All flow values come from the view, typically filled from an earlier checkFeeApprove
        // result. Only submitId and state are set here.
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // The submitter is the saved current user, or -1 when none is saved.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        // approveIds is passed as one string, not as a list.
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        // state is a fixed 5 here, unlike the draft save, which takes it from view.status().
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
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Checks the approval flow for the record. As with save and submit, a status code other than 1
     * is passed to onFailed as the message.
     */
    @Override
    public void checkFeeApprove() {
        final AddPrintApproveFragment view = (AddPrintApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // projectId is the first stored user's default project, read with a second query of the
        // same table rather than from the form.
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        // The record id goes under the key id here but under reimburseId on submit.
        map.put("id", view.getReimburseId());
        map.put("definedId", view.getDefinedId());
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
        // Unlike the other calls, this one never shows or hides the loading indicator.
        final AddPrintApproveFragment view = (AddPrintApproveFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // tenantId is sent as a String here, whereas the other requests put the int.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    // onCompleted only logs, since no loading indicator was shown.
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
                        // The view is called only when both the response and its body are
                        // non-null. Otherwise the result is silently dropped.
                        if (personalMsgBean != null) {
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
        final AddPrintApproveFragment view = (AddPrintApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // data is whatever string the view holds, sent without checks.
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
                        // backData is handed on without the null check the other handlers use, so
                        // customBeanData receives null if the response was null.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }
}
