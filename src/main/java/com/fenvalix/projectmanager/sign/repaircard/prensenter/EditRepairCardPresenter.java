/*
 * Backs the editing screen for an attendance sign request. It saves a draft, uploads attachment
 * files, submits into the approval flow, reloads the saved record and checks the approval route.
 * It also loads the user's profile, the approver list and custom approval data. Each method reads
 * its inputs from EditRepairCardFragment and SPTool when called and builds a request carrying the
 * session token. Results come back to the fragment on the main thread through one setter per
 * method. Status code "1" is the only success value where a code is checked at all, and the
 * presenter holds no state between calls.
 */
package com.fenvalix.projectmanager.sign.repaircard.prensenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.AttendanceSignByIdBean;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.sign.repaircard.EditRepairCardFragment;
import com.fenvalix.projectmanager.sign.repaircard.contract.EditRepairCardContract;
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
 * All methods cast getView() to EditRepairCardFragment, so the attached view must be that fragment
 * or the cast throws ClassCastException.
 */
public class EditRepairCardPresenter extends EditRepairCardContract.Presenter {
    /**
     * Saves the request as a draft and picks the endpoint by type name. Names containing the
     * marker text go to AttendanceActionAddSign with startTime, endTime and createBy. Every other
     * name goes to AttendanceActionLateSign with a single lateTime, the name itself as ptype and
     * the proposer as userId. Both branches send status from view.status() together with the
     * reason, file URLs and department.
     */
    @Override
    public void getApproveSaveDraft() {
        int tenantId = SPTool.getInt("TENANTID", -1);
        // Final so the Subscriber in either branch can call back into this fragment.
        final EditRepairCardFragment view = (EditRepairCardFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // contains is called on the type name directly, so getApproveTypeName must not return
        // null.
        if (view.getApproveTypeName().contains("旷工")) {
            map.put("id", view.getApproveMainId());//id
            map.put("startTime", view.getBeginDate());//开始时间
            map.put("endTime", view.getEndDate());//结束时间
            map.put("remark", view.getReason());//备注
            map.put("fileUrls", view.getUrls());//url
            map.put("status", view.status());//状态
            map.put("tenantId", tenantId);//租户id
            map.put("createBy", view.getProposer());//申请人id
            map.put("departId", view.getDepartId());
            map.put("token", SPTool.getString("token", ""));//令牌
            // The request runs on the IO scheduler and its callbacks are delivered on the Android
            // main thread.
            Subscription subscription = HttpRestService.getInstance()
                    .getRetrofitService()
                    .AttendanceActionAddSign(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BackResultBean>() {
                        // hideLoading runs in each terminal callback, so on success it is called
                        // twice, from onNext and then here.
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
                                // On code "1" the fragment receives the BackResultBean. Any other
                                // code is shown through onFailed, while a null response produces
                                // no callback at all.
                                if ("1".equals(code)) {
                                    view.setApproveSaveDraft(backData);
                                } else {
                                    view.onFailed(code);
                                }
                            }
                        }
                    });
            addSubscribe(subscription);
        } else {
            // This branch sends the begin date as lateTime and has no end time, and the applicant
            // is keyed as userId rather than createBy.
            map.put("id", view.getApproveMainId());//id
            map.put("userId", view.getProposer());//申请人id
            map.put("ptype", view.getApproveTypeName());//类型
            map.put("fileUrls", view.getUrls());//文件url
            map.put("lateTime", view.getBeginDate());//时间
            map.put("status", view.status());//状态信息
            map.put("remark", view.getReason());//备注
            map.put("tenantId", tenantId);//公司id
            map.put("departId", view.getDepartId());//部门id
            map.put("token", SPTool.getString("token", ""));//令牌
            Subscription subscription = HttpRestService.getInstance()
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

    /**
     * Uploads the local files from getFeeFiles as one multipart request to an absolute URL. The
     * URL joins the MANAGE_URL preference (HYConstant.DEFAULT_WEB when unset),
     * HYConstant.ATTENDANCEFILE and the token as a query parameter. The fields map is sent empty.
     */
    @Override
    public void addApprovePictureFiles() {
        final EditRepairCardFragment view = (EditRepairCardFragment) getView();
        view.showLoading();
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.ATTENDANCEFILE + "?token=" + SPTool.getString("token", "");
        Map<String, Object> fields = new HashMap<>();
        // LinkedHashMap keeps the parts in path order. Two files whose cleaned names match produce
        // the same key, so the later file replaces the earlier one.
        Map<String, RequestBody> body = new LinkedHashMap<>();
        List<String> filePaths = view.getFeeFiles();
        // When getFeeFiles returns null no request is made. An empty list still sends a request
        // with no file parts.
        if (filePaths != null) {
            for (String path : filePaths) {
                // No existence check is made here. RequestBody.create with a File reads the file
                // only when the body is written, so an unreadable path fails during the upload and
                // reaches onError.
                File file = new File(path);
                // The cleaned name is spliced into the part key as files"; filename="name. Once
                // the key is quoted for a form-data disposition, the part carries the name files
                // plus a filename attribute.
                String fileName = file.getName();
                int i = fileName.lastIndexOf(".");
                // keep only the extension dot; any other dots in the name become underscores
                if (i >= 0) {
                    // Example: for "scan.v2.jpg" the last dot is at 7, giving head "scan.v2" and
                    // foot ".jpg", and the result is "scan_v2.jpg". A name without a dot gives -1
                    // and stays unchanged. ".jpg" gives an empty head and stays ".jpg".
                    String headName = fileName.substring(0, i);
                    String footName = fileName.substring(i, fileName.length());
                    headName = headName.replace(".", "_");
                    fileName = headName + footName;
                }
                // the file name is carried inside the multipart part name
                body.put("files\"; filename=\"" + fileName,
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // The result goes to dataSuccess only if it is non-null, and no status code is checked
            // for this response.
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
                            if (data != null) {
                                view.dataSuccess(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    /**
     * Submits the record into the approval flow. The fields are the same as in
     * ApproveRepairCardPresenter.getApproveSubmit except remark, which this screen does not send.
     * The fixed state value and the current user as submitId are included.
     */
    @Override
    public void getApproveSubmit() {
        int tenantId = SPTool.getInt("TENANTID", -1);
        final EditRepairCardFragment view = (EditRepairCardFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());//表id
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());//总表id
        map.put("reimburseId", view.getReimburseId());//审批id
        map.put("listId", view.getListId());//自定义id
        map.put("nodeId", view.getNodeId());//审批的标题id
        map.put("type", view.getType());//状态
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());//是不是是最后一个
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("state", 31);//单据审批状态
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
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        // As in the draft save, code "1" goes to setSaveApproveSubmit, any other
                        // code goes to onFailed, and a null response is ignored.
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
     * Reloads a saved record by getApproveMainId. Only code "1" updates the fragment, and other
     * codes or a null response are dropped without calling onFailed.
     */
    @Override
    public void getApproveDetails() {
        int tenantId = SPTool.getInt("TENANTID", -1);
        SPTool.getInt("USER_ID", -1);
        final EditRepairCardFragment view = (EditRepairCardFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getApproveMainId());//taskid
        map.put("tenantId", tenantId);//租户id
        map.put("token", SPTool.getString("token", ""));//标识
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getAttendanceSignByBelongId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AttendanceSignByIdBean>() {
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
                    public void onNext(AttendanceSignByIdBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            if ("1".equals(code)) {
                                view.setApproveDetails(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Checks the approval route, sending the record id, the template id from getDefinedId, the
     * last-level flag and the user's default project. On code "1" the response goes to
     * setCheckApprove, and otherwise the code goes to onFailed.
     */
    @Override
    public void checkFeeApprove() {
        final EditRepairCardFragment view = (EditRepairCardFragment) getView();
        view.showLoading();
        int tenantId = SPTool.getInt("TENANTID", -1);
        // projectId comes from the first locally stored User. At least one row must exist, or
        // get(0) throws IndexOutOfBoundsException before the request is sent.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int projectId = user.getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());//员工id
        map.put("projectId", projectId);//项目id
        map.put("userId", SPTool.getInt("USER_ID", -1));//用户id
        map.put("id", view.getReimburseId());//审批id
        map.put("definedId", view.getDefinedId());//审批的标题id
        map.put("acceptNot", view.getAcceptNot());//审批的标识是否是最后一级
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
    /**
     * Fetches the current user's profile and neither shows nor hides the loading indicator.
     */
    @Override
    public void getPersonalMsg() {
        final EditRepairCardFragment view = (EditRepairCardFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = SPTool.getInt("TENANTID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // Here tenantId is sent as a String, while every other request in this presenter sends it
        // as an int.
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

                        // The fragment is called only when both the response and its body are
                        // non-null. Otherwise the result is ignored without onFailed.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {

                            view.dataPersonalMsg(personalMsgBean);
                        }



                    }
                });

        addSubscribe(subscription);

    }

    /**
     * Requests custom approval data for getData. The result goes to customBeanData without a null
     * or status check.
     */
    @Override
    public void approvalCustom() {
        final EditRepairCardFragment view = (EditRepairCardFragment) getView();
        view.showLoading();
        int tenantId = SPTool.getInt("TENANTID", -1);
        Map<String, Object> map = new HashMap<>();
        // When getApprovalUserListId returns 0 the listId key is left out, so the server receives
        // only tenantId, data and token.
        if (view.getApprovalUserListId() != 0) {
            map.put("listId", view.getApprovalUserListId());//审批id
        }
        map.put("tenantId", tenantId);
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
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);

    }

    /**
     * Loads the approvers for the record, sending getReimburseId under belongId. It calls no
     * showLoading, yet its callbacks call hideLoading.
     */
    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = SPTool.getInt("TENANTID", -1);
        final EditRepairCardFragment view = (EditRepairCardFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getReimburseId());//审批id
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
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
                        // The response is handed over without a null or status-code check, so
                        // setApprovalUserByBelongId must handle both.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);

    }


}
