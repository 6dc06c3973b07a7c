/*
 * Drives the business-trip request screen shown by AddErrandApproveFragment: each public method
 * reads the tenant id from the first locally stored User, builds a parameter map from fragment
 * getters and stored preferences, and issues one Retrofit call through HttpRestService. Every
 * request runs on the RxJava io scheduler and delivers its result on the Android main thread,
 * where the subscriber passes the response to a fragment callback and, in most methods, hides the
 * loading indicator. Each Subscription is handed to addSubscribe. The presenter keeps no fields of
 * its own; every input is read from the fragment or from local storage at the moment of the call.
 */
package com.fenvalix.projectmanager.newoa.errand.presenter;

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
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.newoa.errand.AddErrandApproveFragment;
import com.fenvalix.projectmanager.newoa.errand.contract.AddErrandApproveContract;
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
 * 出差申请Presenter
 */

public class AddErrandAprovePresenter extends AddErrandApproveContract.Presenter{
    /**
     * Requests the title list for the tenant; any non-null response goes to setTitleData whatever
     * its content, while transport errors go to onFailed with the exception message.
     */
    @Override
    public void getTitleList() {
        final AddErrandApproveFragment view = getView();
        view.showLoading();
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Tenant id comes from the first row of the local User table; with an empty table get(0)
        // throws IndexOutOfBoundsException, after showLoading has run, and no request is sent.
        int tenantId = user.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The office type is sent as a fixed literal, so this presenter only ever asks for
        // business-trip titles.
        map.put("officeType", "出差");
        // The token is re-read from preferences on every call, with an empty string when none is
        // stored.
        map.put("token", SPTool.getString("token", ""));

        // Network work runs on the io scheduler and callbacks on the main thread, so the view
        // methods called inside the subscriber run on the main thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTitleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewOaTitleBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success hideLoading runs twice, once in onNext and again here; on
                        // error only onError runs, so both paths end with the indicator hidden.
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
                        if (data != null) {
                            view.setTitleData(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Resolves the people given by partInId; only a response with status code "1" reaches
     * refersArrived, and any other code ends with the indicator hidden and no message to the view.
     */
    @Override
    public void getReferNames() {
        // Here the tenant lookup runs before showLoading, so an empty User table throws before the
        // indicator appears.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final AddErrandApproveFragment view = getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // copyToIds is filled from partInId, the same ids that getApproveSaveDraft sends as peers.
        map.put("copyToIds", view.partInId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCopyTo(map)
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
                        if (backData != null){
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.refersArrived(backData);
                            }
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends the tenant, the current user and the department chosen in the view to
     * getReimburseName, and hands a non-null FeeTypeBean to setTypeBean.
     */
    @Override
    public void getDepartment() {
        final AddErrandApproveFragment view = getView();
        view.showLoading();
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // A missing USER_ID preference is sent as -1 rather than left out.
        map.put("userId", SPTool.getInt("USER_ID", -1));//用户Id
        map.put("departId",view.getDepartId());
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
     * Saves the trip request as a draft from the form fields in the view; only a status "1"
     * response reaches setApproveSaveDraft, and any other code is passed to onFailed.
     */
    @Override
    public void getApproveSaveDraft() {
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        final AddErrandApproveFragment view = getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // The state comes from view.status(), unlike getApproveSubmit, which always sends 5.
        map.put("state", view.status());
        map.put("tenantId", tenantId);
        map.put("approvalTypeName", view.getApproveTypeName());//审批类型名
        map.put("applicantId", view.getProposer());//申请人Id
        map.put("dimDepart", view.getDepartId());//申请人部门
        map.put("beginDate", view.getBeginDate());//开始日期
        map.put("endDate", view.getEndDate());//终止日期
        // The free-text reason is sent only when the chosen trip reason is the literal for
        // "other"; for any other choice an empty string is sent, so text typed in the reason field
        // is not submitted.
        if ("其他".equals(view.getTripReasons())) {
            map.put("reason", view.getReason());
        } else {
            map.put("reason", "");
        }
        map.put("typeTwo", view.getTypeTwo());//事由小类型Id
        map.put("title", view.getTitle());
        map.put("titleId", view.getTitle_id());
        map.put("duty", view.getDuty());
        map.put("setOut", view.getSetOut());//出发地
        map.put("destination", view.getDestination()); //目的地
        map.put("otherExpenses", view.getOtherExpenses());
        // peers reuses partInId, so the companions and the people resolved by getReferNames are
        // the same list.
        map.put("peers", view.partInId()); //同行人Ids
        map.put("tripReasons", view.getTripReasons()); //出差的事由
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveSaveDraft(map)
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
                        if (backData != null){
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setApproveSaveDraft(backData);
                            } else {
                                // A non-"1" status is passed to onFailed as the message itself, so
                                // the raw code string is what the view receives.
                                view.onFailed(code);
                            }
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Uploads the paths from getFeeFiles as multipart parts tied to the record from
     * getApproveMainId; any non-null FeedBackRes triggers draftFilesSucceed, without its status
     * being checked.
     */
    @Override
    public void addApprovePictureFiles() {
        final AddErrandApproveFragment view = getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        // The endpoint is a full URL: the stored MANAGE_URL, or DEFAULT_WEB when none is stored,
        // followed by the SAVE_APPROVE_PICTURE_FILES path.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.SAVE_APPROVE_PICTURE_FILES;

        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.getApproveMainId());
        fields.put("tenantId", tenantId);
        fields.put("applicantId", view.getProposer());
        fields.put("token", SPTool.getString("token", ""));

        Map<String, RequestBody> body = new HashMap<>();
        List<String> filePaths = view.getFeeFiles();
        // A null list ends the call with the indicator hidden and no request; an empty list passes
        // this check and still sends a request with no file parts.
        if (filePaths == null){
            view.hideLoading();
            return;
        }
        for (String path : filePaths){
            File file = new File(path);
            String fileName = file.getName();
            // Worked example: "scan.v2.jpg" gives lastIndexOf 7, the base "scan.v2" becomes
            // "scan_v2", and the name sent is "scan_v2.jpg".
            int size = fileName.lastIndexOf(".");
            // only the base name has its dots replaced; names without an extension stay as they are
            if (size >= 0) {
                String subPre = fileName.substring(0,size);
                String subferx = fileName.substring(size, fileName.length());
                subPre = subPre.replace(".","_");
                fileName = subPre + subferx;
            }
            // The key closes the part name's quote and appends a filename attribute, so a header
            // written as name="key" reads name="files"; filename="scan_v2.jpg", and every file
            // goes under the one field name "files" with media type multipart/form-data. Keys are
            // the cleaned names, so two paths with the same cleaned name share a key and the later
            // file replaces the earlier one in the HashMap.
            body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }


        Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(url, fields, body)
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
        addSubscribe(subscription);
    }

    /**
     * Submits the request for approval with a fixed state of 5 and the approvers from approveIds;
     * only status "1" reaches setSaveApproveSubmit, and other codes give no view callback apart
     * from hiding the indicator.
     */
    @Override
    public void getApproveSubmit() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final AddErrandApproveFragment view = getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());//返回Id
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());//所属公司
        map.put("reimburseId", view.getReimburseId());//申请id
        map.put("listId", view.getListId()); //申请抄送人Id
        map.put("nodeId", view.getNodeId());
        map.put("type",view.getType()); //审批类型
        map.put("step", view.getStep()); //当前审批节点
        map.put("maxStep", view.getMaxStep()); //最大的审批节点数
        // submitId is the stored user id, or -1 when none is stored.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds()); //审批人Ids
        map.put("acceptNot",view.getAcceptNot()); //是否通过
        map.put("approvalNumber", view.getApprovalNumber()); //审批人数
        // State is fixed here, whereas getApproveSaveDraft takes it from the view.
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
                           if ("1".equals(code)) {
                               view.setSaveApproveSubmit(backData);
                           }
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Checks the approval flow for the request id from getReimburseId under the user's default
     * project; status "1" goes to setCheckApprove and any other code reaches onFailed as the code
     * string.
     */
    @Override
    public void checkFeeApprove() {
        final AddErrandApproveFragment view = getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The User table is queried a second time for the default project id; tenant and project
        // both come from its first row.
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        map.put("userId",SPTool.getInt("USER_ID", -1));
        map.put("id", view.getReimburseId());//申请id
        map.put("definedId", view.getDefinedId()); //自定义Ids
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
                        if (backData != null){
                            String statusCode = backData.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            }else {
                                view.onFailed(statusCode);
                            }

                        }
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * Loads the current user's profile; unlike the other methods it neither shows nor hides the
     * loading indicator.
     */
    @Override
    public void getPersonalMsg() {
        final AddErrandApproveFragment view = getView();//获取v层对象

        //从本地获取用户Id
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // The tenant id is sent as a String here, while every other request in this class puts it
        // as an int.
        map.put("tenantId", String.valueOf(tenantId));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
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

                        // dataPersonalMsg is called only when both the response and its body are
                        // non-null; otherwise the screen gets no callback at all.
                        if (personalMsgBean != null) {
                            if (personalMsgBean.getBody() != null){
                                view.dataPersonalMsg(personalMsgBean); //将获取的数据展示到界面上
                            }
                        }
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * Sends the flow data from getData and passes the response to customBeanData with no null or
     * status check, so a null or failed ApprovalCustomBean reaches the fragment unchanged.
     */
    @Override
    public void approvalCustom() {

        final AddErrandApproveFragment view = getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("data", view.getData()); //流程数据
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
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }
}
