/*
 * Gathers the fields of a resignation approval form and sends them to the server as RxJava 1
 * Retrofit requests, then hands each reply back to the AddResignApproveFragment. Each public
 * method follows the same steps. It reads the tenant id from the first User row in the local
 * database, fills a parameter map from the fragment's getters and stored preferences, runs the
 * call on an IO thread, and delivers the result on the Android main thread. Success, failure and
 * the loading indicator are all reported through the view. Each subscription is passed to
 * addSubscribe.
 */
package com.fenvalix.projectmanager.newoa.resign.presenter;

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
import com.fenvalix.projectmanager.newoa.resign.AddResignApproveFragment;
import com.fenvalix.projectmanager.newoa.resign.contract.AddResignApproveContract;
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

import www.hy.com.User;

/**
 * Presenter side of AddResignApproveContract; it keeps no state of its own and holds no fields, so
 * everything a request needs is read fresh from the view, SPTool and the User table at call time.
 */
public class AddResignAprovePresenter extends AddResignApproveContract.Presenter{
    @Override
    public void getTitleList() {
        // The view is stored in a final local because the anonymous Subscriber below captures it
        // and calls back into it when the reply arrives.
        final AddResignApproveFragment view = getView();
        view.showLoading();
        // Loads every stored User and uses only the first; if the table is empty, users.get(0)
        // throws IndexOutOfBoundsException before any request is built.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //tenantId
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The fixed officeType string selects which set of titles the server returns for this
        // form.
        map.put("officeType", "员工辞职");
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(Schedulers.io()) keeps the network call off the UI thread, and
        // observeOn(AndroidSchedulers.mainThread()) makes onNext, onError and onCompleted run on
        // the main thread, where the fragment's view methods are called.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTitleList(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<NewOaTitleBean>() {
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
                    public void onNext(NewOaTitleBean data) {
                        // hideLoading runs here and again in onCompleted, so on a successful reply
                        // it is called twice; onError is the only path that hides it once.
                        view.hideLoading();
                        // A null reply skips setTitleData, and the view only sees the loading
                        // indicator go away.
                        if (data != null) {
                            view.setTitleData(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDepartment() {
        final AddResignApproveFragment view = getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //tenantId
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // A missing USER_ID preference is sent as -1.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("departId", view.getDepartId());
        map.put("token", SPTool.getString("token", ""));
        // The department lookup goes through getReimburseName, and its FeeTypeBean reply is handed
        // to setTypeBean.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getReimburseName(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<FeeTypeBean>() {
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
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //tenantId
        int tenantId = users.get(0).getTenantId();
        final AddResignApproveFragment view = getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The draft state comes from the view here, while getApproveSubmit always sends state 5.
        map.put("state",view.status());
        map.put("tenantId",tenantId);
        map.put("approvalTypeName",view.getApproveTypeName());
        map.put("applicantId",view.getProposer());
        map.put("dimDepart",view.getDepartId());
        // The server keys differ from the getter names: inductionDate takes getBeginDate,
        // planLeave takes getEndDate, and leaveDate takes getApplicationDate.
        map.put("inductionDate",view.getBeginDate());
        map.put("planLeave",view.getEndDate());
        map.put("leaveDate",view.getApplicationDate());
        map.put("reason",view.getReason());
        map.put("typeTwo",view.getTypeTwo());
        map.put("title",view.getTitle());
        map.put("titleId",view.getTitle_id());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveSaveDraft(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ApproveSaveDraftBean>() {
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
                            // Only status code "1" reaches the view; any other code is passed
                            // to onFailed, and a null reply only hides the loading.
                            if ("1".equals(code)){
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
        final AddResignApproveFragment view = getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //tenantId
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        // The upload URL is the stored MANAGE_URL preference, or HYConstant.DEFAULT_WEB when none
        // is stored, followed by the SAVE_APPROVE_PICTURE_FILES path.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.SAVE_APPROVE_PICTURE_FILES;
        Map<String, Object> fields = new HashMap<>();
        // id is the approval main record the uploaded files are attached to, as reported by the
        // view's getApproveMainId.
        fields.put("id",view.getApproveMainId());
        fields.put("tenantId",tenantId);
        fields.put("applicantId",view.getProposer());
        fields.put("token", SPTool.getString("token",""));
        Map<String, RequestBody> body = new HashMap<>();
        // With a null list, no request is made and no callback reaches the view; an empty list
        // still sends the request with the form fields and no file parts.
        List<String> filePaths = view.getFeeFiles();
        if (filePaths != null) {
            for (String path :filePaths) {
                File file = new File(path);
                String fileName = file.getName();
                // lastIndexOf finds the final dot, so only the last extension is kept as the tail.
                int i =fileName.lastIndexOf(".");
                // names without an extension are sent unchanged
                if (i >= 0) {
                    String head = fileName.substring(0,i);
                    String tail = fileName.substring(i,fileName.length());
                    // Dots inside the base name become underscores, e.g. "scan.v2.jpg" splits into
                    // "scan.v2" and ".jpg" and is sent as "scan_v2.jpg".
                    head = head.replace(".","_");
                    fileName = head+tail;
                }
                // The map key closes and reopens the quoted part name, so the part header reads
                // name="files"; filename="<fileName>". Every file then goes under the same "files"
                // field with its own filename. Two paths with the same cleaned name share a key,
                // and the later one replaces the earlier.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // The full URL is passed in per call rather than taken from the Retrofit base URL, so
            // the upload follows the MANAGE_URL preference.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(url,fields,body)
                    .subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Subscriber<FeedBackRes>() {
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
                                    // Any non-null FeedBackRes counts as success; its contents are
                                    // not inspected before draftFilesSucceed is called.
                                    if (data != null) {
                                        view.draftFilesSucceed();
                                    }
                                }
                            });
            addSubscribe(subscription);
        }
    }

    @Override
    public void getApproveSubmit() {
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //tenantId
        int tenantId = users.get(0).getTenantId();
        final AddResignApproveFragment view = getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The submit request is built from identifiers the view already holds, such as backId,
        // belongId, reimburseId, listId and nodeId, together with the step fields, rather than
        // from the form fields.
        map.put("backId",view.getBackId());
        map.put("tenantId",tenantId);
        map.put("belongId",view.getBelongId());
        map.put("reimburseId",view.getReimburseId());
        map.put("listId",view.getListId());
        map.put("nodeId",view.getNodeId());
        map.put("type",view.getType());
        map.put("step",view.getStep());
        map.put("maxStep",view.getMaxStep());
        // submitId is the logged-in user from preferences, and -1 when none is stored.
        map.put("submitId",SPTool.getInt("USER_ID",-1));
        // userIds carries the approver ids chosen in the view.
        map.put("userIds",view.approveIds());
        map.put("acceptNot",view.getAcceptNot());
        map.put("approvalNumber",view.getApprovalNumber());
        // A fixed state of 5 is sent for a submission, unlike the draft save, which takes its
        // state from the view.
        map.put("state",5);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<RequestStatusBean>() {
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
                            // Only status code "1" reaches setSaveApproveSubmit. Any other code
                            // produces no view callback apart from hideLoading, unlike the draft
                            // save and the approval check, which pass the code to onFailed.
                            if ("1".equals(code)){
                                view.setSaveApproveSubmit(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void checkFeeApprove() {
        final AddResignApproveFragment view = getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //tenantId
        int tenantId = users.get(0).getTenantId();
        // projectId also comes from the first stored User, through its default project.
        int projectId = users.get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("belongId",view.getBelongId());
        map.put("projectId",projectId);
        map.put("userId",SPTool.getInt("USER_ID",-1));
        // The record being checked is sent as "id", using the view's reimburse id.
        map.put("id",view.getReimburseId());
        map.put("definedId",view.getDefinedId());
        map.put("acceptNot",view.getAcceptNot());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<CheckFeeApproveBean>() {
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
                            // A "1" status goes to setCheckApprove; any other status code,
                            // including null, is shown through onFailed.
                            if ("1".equals(statusCode)){
                                view.setCheckApprove(backData);
                            }else {
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getPersonalMsg() {
        // This request never calls showLoading, and none of its callbacks call hideLoading, so it
        // can run alongside the others without touching the indicator.
        final AddResignApproveFragment view = (AddResignApproveFragment) getView();
        int userId = SPTool.getInt("USER_ID",-1);
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //tenantId
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // tenantId is sent as a String here, while every other request in this presenter puts it
        // as an int.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<PersonalMsgBean>() {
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
                        // The reply reaches dataPersonalMsg only when both it and its body are
                        // non-null; otherwise nothing happens and there is no error callback.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        final AddResignApproveFragment view = getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        //tenantId
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        // data is whatever payload the view builds for the custom approval lookup; it is passed
        // through unchanged.
        map.put("data",view.getData());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ApprovalCustomBean>() {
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
                        // The reply reaches customBeanData with no null or status check, so the
                        // view receives whatever the server returned.
                        view.customBeanData(backData);

                    }
                });
        addSubscribe(subscription);
    }
}
