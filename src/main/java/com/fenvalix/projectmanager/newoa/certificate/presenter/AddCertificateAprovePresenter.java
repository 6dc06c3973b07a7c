/*
 * Implements the presenter for the new certificate-use request screen by sending each form action
 * to the server and reporting back to the fragment. Every method casts getView() to
 * AddCertificateApproveFragment, reads the tenant id from the first user row in the local database
 * and builds a parameter map that always carries the stored token. Except when there are no files
 * to upload, it then calls a Retrofit service that returns an RxJava Observable. Requests run on
 * the io scheduler, results arrive on the main thread, and each Subscription is handed to
 * addSubscribe.
 */
package com.fenvalix.projectmanager.newoa.certificate.presenter;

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
import com.fenvalix.projectmanager.newoa.certificate.AddCertificateApproveFragment;
import com.fenvalix.projectmanager.newoa.certificate.contract.AddCertificateApproveContract;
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
 * 新增用证申请时的接口具体实现
 */
public class AddCertificateAprovePresenter extends AddCertificateApproveContract.Presenter {
    /**
     * Loads the titles defined for the fixed office type 用证申请 in the current tenant. The loading
     * indicator is shown first, a non-null NewOaTitleBean goes to setTitleData, and an error's
     * message goes to onFailed.
     */
    @Override
    public void getTitleList() {
        final AddCertificateApproveFragment view = (AddCertificateApproveFragment) this.getView();
        view.showLoading();
        // get(0) requires at least one stored user row; with an empty table it throws
        // IndexOutOfBoundsException before any request is made. Every other method reads the
        // tenant id the same way.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("officeType", "用证申请");
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTitleList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<NewOaTitleBean>() {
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

                    // On success RxJava calls onNext and then onCompleted, so hideLoading runs
                    // twice; on failure only onError runs, which is why each of the three
                    // callbacks hides the indicator itself.
                    @Override
                    public void onNext(NewOaTitleBean data) {
                        view.hideLoading();
                        if (null != data) {
                            view.setTitleData(data);
                        }
                    }
                });
        this.addSubscribe(subscription);
    }

    /**
     * Requests fee type data for the user's department through getReimburseName and hands a
     * non-null FeeTypeBean to setTypeBean. The department id is read from the fragment at call
     * time.
     */
    @Override
    public void getDepartment() {
        final AddCertificateApproveFragment view = (AddCertificateApproveFragment) this.getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // USER_ID is read with -1 as the default, so a missing user id is sent as -1 rather than
        // left out.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("departId", view.getDepartId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getReimburseName(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeeTypeBean>() {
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
                        if (null != backData) {
                            view.setTypeBean(backData);
                        }
                    }
                });
        this.addSubscribe(subscription);
    }

    /**
     * Saves the form as a draft. It sends seal name, induction date, reason, title fields,
     * applicant and department, with the state taken from status() and the fixed approval type
     * name.
     */
    @Override
    public void getApproveSaveDraft() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final AddCertificateApproveFragment view = (AddCertificateApproveFragment) this.getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("sealsName", view.getSealsName());
        map.put("inductionDate", view.getInductionDate());
        // getNumberOfCopies must not return null, since equals is called on it. An empty string
        // leaves the key out: "" sends no numberOfCopies, while "3" sends numberOfCopies as the
        // string "3".
        if (!view.getNumberOfCopies().equals("")) {
            map.put("numberOfCopies", view.getNumberOfCopies());
        }
        map.put("reason", view.getReason());
        map.put("state", view.status());
        map.put("approvalTypeName", "用证申请");
        map.put("title", view.getTitle());
        map.put("subtitle", view.getSubtitle());
        map.put("titleId", view.getTitle_id());
        map.put("applicantId", view.getProposer());
        // The department id travels under the key dimDepart here, not departId as in
        // getDepartment.
        map.put("dimDepart", view.getDepartId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveSaveDraft(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApproveSaveDraftBean>() {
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

                    // Only statusCode "1" reaches setApproveSaveDraft. Any other code is reported
                    // through onFailed, with the raw status code as its message.
                    @Override
                    public void onNext(ApproveSaveDraftBean backData) {
                        view.hideLoading();
                        // A null response skips both branches: the indicator is hidden, but
                        // neither setApproveSaveDraft nor onFailed runs.
                        if (null != backData) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setApproveSaveDraft(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        this.addSubscribe(subscription);
    }

    /**
     * Uploads the attached files for the request whose id is getApproveMainId(), together with the
     * tenant and applicant ids, as one multipart request. Unlike the other calls, the endpoint URL
     * is built here from the stored MANAGE_URL, or HYConstant.DEFAULT_WEB when none is stored,
     * plus SAVE_APPROVE_PICTURE_FILES.
     */
    @Override
    public void addApprovePictureFiles() {
        final AddCertificateApproveFragment view = (AddCertificateApproveFragment) this.getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.SAVE_APPROVE_PICTURE_FILES;
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.getApproveMainId());
        fields.put("tenantId", tenantId);
        fields.put("applicantId", view.getProposer());
        fields.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> body = new HashMap<>();
        List<String> fileList = view.getFeeFiles();
        // A null list sends nothing and only hides the indicator. An empty list still sends the
        // request with the fields but no file parts, and still reaches draftFilesSucceed if a
        // non-null response arrives.
        if (null != fileList) {
            for (String path : fileList) {
                File file = new File(path);
                String fileName = file.getName();
                // dots inside the base name become underscores, the extension is kept
                int dotIndex = fileName.lastIndexOf(".");
                // Example: "scan.v2.jpg" has its last dot at index 7, giving head "scan.v2" then
                // "scan_v2" and tail ".jpg", so the result is "scan_v2.jpg". A name with no dot is
                // unchanged, and ".png" has its dot at index 0, so the empty head leaves it as
                // ".png".
                if (dotIndex >= 0) {
                    String head = fileName.substring(0, dotIndex);
                    String tail = fileName.substring(dotIndex, fileName.length());
                    head = head.replace(".", "_");
                    fileName = head + tail;
                }
                // The key closes the quoted part name after files and appends a filename
                // attribute, so as a multipart part name each file goes out under the field files
                // with its adjusted name. Two paths with the same adjusted name give the same key,
                // and the later one replaces the earlier in the HashMap.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }

            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(url, fields, body).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeedBackRes>() {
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
                            if (null != data) {
                                // Any non-null FeedBackRes counts as success; its content is not
                                // inspected.
                                view.draftFilesSucceed();
                            }
                        }
                    });
            this.addSubscribe(subscription);
        } else {
            view.hideLoading();
        }
    }

    /**
     * Submits the request into the approval flow through sendNormalApprove. The fragment supplies
     * the flow position (backId, belongId, reimburseId, listId, nodeId, type, step, maxStep), the
     * approver ids string, and the acceptNot and approvalNumber values. The current user is sent
     * as submitId.
     */
    @Override
    public void getApproveSubmit() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final AddCertificateApproveFragment view = (AddCertificateApproveFragment) this.getView();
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
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        // The state is the constant 5 here, whereas the draft save sends whatever status()
        // returns.
        map.put("state", 5);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RequestStatusBean>() {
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

                    // As with the draft, only statusCode "1" is passed on; other codes are
                    // reported through onFailed.
                    @Override
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        if (null != backData) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setSaveApproveSubmit(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        this.addSubscribe(subscription);
    }

    /**
     * Runs the approval check for the request. The reimburse id is sent under the key id, and the
     * project id is the default project of the first stored user, read with a second query. A
     * statusCode other than "1" is passed to onFailed as its message.
     */
    @Override
    public void checkFeeApprove() {
        final AddCertificateApproveFragment view = (AddCertificateApproveFragment) this.getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("id", view.getReimburseId());
        map.put("definedId", view.getDefinedId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CheckFeeApproveBean>() {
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
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            } else {
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        this.addSubscribe(subscription);
    }

    /**
     * Fetches the current user's profile without showing or hiding the loading indicator. The
     * tenant id is sent as a String here, while every other method sends it as an int. A response
     * reaches dataPersonalMsg only when both it and its body are non-null.
     */
    @Override
    public void getPersonalMsg() {
        final AddCertificateApproveFragment view = (AddCertificateApproveFragment) this.getView();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PersonalMsgBean>() {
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
        this.addSubscribe(subscription);
    }

    /**
     * Sends the fragment's getData() string to getApprovalCustom. Unlike the other callbacks,
     * onNext passes the response on without a null check or status check, so customBeanData must
     * accept null.
     */
    @Override
    public void approvalCustom() {
        final AddCertificateApproveFragment view = (AddCertificateApproveFragment) this.getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApprovalCustomBean>() {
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
                        view.customBeanData(backData);
                    }
                });
        this.addSubscribe(subscription);
    }
}
