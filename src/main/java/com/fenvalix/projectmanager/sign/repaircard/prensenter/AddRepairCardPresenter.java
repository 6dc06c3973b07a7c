/*
 * Sends an attendance sign request and its approval steps to the server for AddRepairCardFragment.
 * Each action reads form values from the fragment, and the tenant id, user id and token from
 * SPTool preferences. It builds a map of request fields and subscribes to one call on the shared
 * HttpRestService, which runs on the io scheduler and delivers on the Android main thread. The
 * draft-save, submit and check handlers forward a reply only when its status code is "1" and
 * otherwise pass the code to onFailed; the other handlers forward a reply without a status check.
 * Every subscription is handed to addSubscribe from the base presenter.
 */
package com.fenvalix.projectmanager.sign.repaircard.prensenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.sign.repaircard.AddRepairCardFragment;
import com.fenvalix.projectmanager.sign.repaircard.contract.AddRepairCardContract;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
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
 * Every action casts getView() to AddRepairCardFragment, so any other View implementation fails
 * with ClassCastException on the first call.
 */
public class AddRepairCardPresenter extends AddRepairCardContract.Presenter {
    @Override
    public void getDepartment() {
        final AddRepairCardFragment view= (AddRepairCardFragment) getView();
        view.showLoading();
        // Missing preferences are sent as -1 for ids and as an empty token, here and in every
        // other action.
        int tenantId = SPTool.getInt("TENANTID", -1);
        Map<String,Object> map=new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("userId",SPTool.getInt("USER_ID",-1));
        map.put("departId",view.getDepartId());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription= HttpRestService.getInstance()
                .getRetrofitService()
                .getReimburseName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeeTypeBean>() {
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
                    public void onNext(FeeTypeBean backData) {
                        // hideLoading runs both in onNext and in onCompleted. A successful call
                        // therefore hides the indicator twice, and a failed one hides it once in
                        // onError.
                        view.hideLoading();
                        if (backData!=null){
                            // Any non-null FeeTypeBean reaches setTypeBean without a status-code
                            // check.
                            view.setTypeBean(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveSaveDraft() {
        int tenantId = SPTool.getInt("TENANTID", -1);
        final AddRepairCardFragment view= (AddRepairCardFragment) getView();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();
        // A type name containing 旷工 posts a start and end time range, with the proposer as
        // createBy, to AttendanceActionAddSign. Any other name posts a single lateTime taken from
        // getBeginDate to AttendanceActionLateSign, with the proposer as userId and the name
        // itself as ptype. A null name throws NullPointerException here, after loading is shown.
        if (view.getApproveTypeName().contains("旷工")) {
            map.put("id", view.getSignId());
            map.put("startTime", view.getBeginDate());
            map.put("endTime", view.getEndDate());
            // The reason text from getReason fills the server's remark field here and in the other
            // branch.
            map.put("remark", view.getReason());
            map.put("fileUrls", view.getUrls());
            map.put("status", view.status());
            map.put("tenantId", tenantId);
            map.put("createBy", view.getProposer());
            map.put("departId", view.getDepartId());
            map.put("token", SPTool.getString("token",""));
            Subscription subscription= HttpRestService.getInstance()
                    .getRetrofitService()
                    .AttendanceActionAddSign(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BackResultBean>() {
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
                        public void onNext(BackResultBean backData) {
                            view.hideLoading();
                            if (backData != null) {
                                String code = backData.getStatusCode();
                                // Only status code "1" reaches setApproveSaveDraft. Any other code
                                // is passed to onFailed after loading is hidden.
                                if ("1".equals(code)) {
                                    view.setApproveSaveDraft(backData);
                                } else {
                                    view.onFailed(code);
                                }
                            }
                        }
                    });
            addSubscribe(subscription);
        }else {
            map.put("id", view.getSignId());
            // The proposer is sent as userId on this branch, where the other branch sends it as
            // createBy.
            map.put("userId",  view.getProposer());
            map.put("ptype",  view.getApproveTypeName());
            map.put("fileUrls",  view.getUrls());
            map.put("lateTime",  view.getBeginDate());
            map.put("status",  view.status());
            map.put("remark",  view.getReason());
            map.put("tenantId", tenantId);
            map.put("departId", view.getDepartId());
            map.put("token", SPTool.getString("token",""));
            Subscription subscription= HttpRestService.getInstance()
                    .getRetrofitService()
                    .AttendanceActionLateSign(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BackResultBean>() {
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
                        public void onNext(BackResultBean backData) {
                            view.hideLoading();
                            if (backData != null) {
                                String code = backData.getStatusCode();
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
    }

    @Override
    public void addApprovePictureFiles() {
        final AddRepairCardFragment view= (AddRepairCardFragment) getView();
        view.showLoading();
        // The upload URL is the MANAGE_URL preference, or HYConstant.DEFAULT_WEB when that is
        // unset, plus HYConstant.ATTENDANCEFILE. The token goes in the query string rather than as
        // a form field, and fields stays empty.
        String mountainTop = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        String peakUrl = mountainTop + HYConstant.ATTENDANCEFILE + "?token=" + SPTool.getString("token","");
        Map<String, Object> fields = new HashMap<>();
        // LinkedHashMap keeps the parts in the order of getFeeFiles. Two paths whose file names
        // come out equal share one key, so only the later file is sent.
        Map<String, RequestBody> body = new LinkedHashMap<>();
        List<String> filePaths = view.getFeeFiles();
        // When getFeeFiles returns null, no request is made. An empty list still sends a request
        // with no file parts.
        if(filePaths!=null){
            for (String list:filePaths
            ) {
                File file = new File(list);
                String fileName = file.getName();
                // Every file name must contain a dot. Otherwise lastIndexOf returns -1 and
                // substring(0, -1) throws StringIndexOutOfBoundsException.
                int i = fileName.lastIndexOf(".");
                String head = fileName.substring(0, i);
                String tail = fileName.substring(i,fileName.length());
                // Dots before the extension become underscores. For example, scan.v2.png splits
                // into head scan.v2 and tail .png, and the head becomes scan_v2, giving
                // scan_v2.png.
                head=head.replace(".","_");
                fileName=head+tail;
                // The key closes the part name early. When it is placed inside name="...", the
                // header reads name="files"; filename="scan_v2.png", so every file goes under the
                // same part name with its own filename.
                body.put("files\"; filename=\""+ fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            Subscription subscription= HttpRestService.getInstance()
                    .getRetrofitService()
                    .saveReimbursementDraftFiles(peakUrl, fields, body)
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
                                // Any non-null reply reaches dataSuccess without a status-code
                                // check.
                                view.dataSuccess(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    @Override
    public void getApproveSubmit() {
        final AddRepairCardFragment view= (AddRepairCardFragment) getView();
        view.showLoading();
        int tenantId = SPTool.getInt("TENANTID", -1);
        Map<String,Object> map=new HashMap<>();
        // The approval-flow position fields (backId, belongId, listId, nodeId, type, step and
        // maxStep) are sent exactly as the View reports them. The submitter comes from the USER_ID
        // preference, not from the View.
        map.put("backId",view.getBackId());
        map.put("tenantId",tenantId);
        map.put("belongId",view.getBelongId());
        map.put("reimburseId",view.getReimburseId());
        map.put("listId",view.getListId());
        map.put("nodeId",view.getNodeId());
        map.put("type",view.getType());
        map.put("step",view.getStep());
        map.put("maxStep",view.getMaxStep());
        map.put("submitId",SPTool.getInt("USER_ID",-1));
        // All recipient ids go in one string from approveIds rather than as a list.
        map.put("userIds",view.approveIds());
        map.put("acceptNot",view.getAcceptNot());
        map.put("approvalNumber",view.getApprovalNumber());
        //状态为提交状态
        map.put("state",31);
        map.put("token", SPTool.getString("token",""));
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
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status code "1" reaches setSaveApproveSubmit. Other codes go
                            // to onFailed.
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

    @Override
    public void checkFeeApprove() {
        final AddRepairCardFragment view= (AddRepairCardFragment) getView();
        view.showLoading();
        // Takes the first locally stored User for its default project id. With no stored user,
        // get(0) throws IndexOutOfBoundsException before any request is built.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int projectId=user.getDefaultProjectId();
        int tenantId = SPTool.getInt("TENANTID", -1);
        Map<String,Object> map=new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("belongId",view.getBelongId());
        map.put("projectId",projectId);
        map.put("userId",SPTool.getInt("USER_ID",-1));
        // The reimburse id is sent under the key id here, but under reimburseId in
        // getApproveSubmit.
        map.put("id",view.getReimburseId());
        map.put("definedId",view.getDefinedId());
        map.put("acceptNot",view.getAcceptNot());
        map.put("token", SPTool.getString("token",""));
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
                        if (backData!=null){
                            String statusCode = backData.getStatusCode();
                            if ("1".equals(statusCode)){
                                // Only a reply with status code "1" reaches setCheckApprove; a
                                // non-null reply with any other code sends that code to onFailed.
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
        final AddRepairCardFragment view= (AddRepairCardFragment) getView();
        // Unlike the other actions, this one neither shows nor hides the loading indicator.
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = SPTool.getInt("TENANTID", -1);
        Map<String,Object> map=new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("userId",userId);
        // The tenant id is sent as a String here, while every other action sends it as an int.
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
                    public void onNext(PersonalMsgBean data) {
                        // A reply with a null body is dropped with no callback. Only onError
                        // reports a failure, through onFailed.
                        if (data != null && data.getBody() != null) {
                            view.dataPersonalMsg(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        final AddRepairCardFragment view= (AddRepairCardFragment) getView();
        view.showLoading();
        int tenantId = SPTool.getInt("TENANTID", -1);
        Map<String,Object> map=new HashMap<>();
        map.put("tenantId",tenantId);
        // The View's getData string is the only form value this request carries.
        map.put("data",view.getData());
        map.put("token", SPTool.getString("token",""));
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
                        // The reply is forwarded without a null or status-code check, so
                        // customBeanData receives whatever the call emitted, including null.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }
}
