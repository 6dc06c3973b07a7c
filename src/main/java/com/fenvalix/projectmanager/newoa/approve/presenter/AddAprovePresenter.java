/*
 * Presenter for the add-approval screen. Each public method reads the tenant id from the first row
 * of the local user table and collects form values from the AddApproveFragment view, plus the
 * stored token and user id, into a parameter map. It then makes one Retrofit call on the io
 * scheduler and handles the result on the Android main thread. Results go back to the view through
 * its setter callbacks, and errors go to onFailed. Every subscription is passed to addSubscribe.
 * All methods except getPersonalMsg show a loading indicator first and hide it again in each
 * subscriber callback.
 */
package com.fenvalix.projectmanager.newoa.approve.presenter;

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
import com.fenvalix.projectmanager.newoa.approve.AddApproveFragment;
import com.fenvalix.projectmanager.newoa.approve.contract.AddApproveContract;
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
 * Extends the contract's Presenter, which supplies the unqualified getView and addSubscribe calls
 * used below. No state is kept in fields; each method reads everything it needs when it is called.
 */
public class AddAprovePresenter extends AddApproveContract.Presenter {
    /**
     * 请求该租用户下的所有主题
     */
    @Override
    public void getTitleList() {
        // The cast requires the attached view to be an AddApproveFragment, or a ClassCastException
        // is thrown. The variable is final so the anonymous Subscriber can capture it.
        final AddApproveFragment view = (AddApproveFragment) getView();
        view.showLoading();
        // list().get(0) throws IndexOutOfBoundsException if the local user table is empty, so the
        // call fails before any request is made. Every method here reads the tenant id this way.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("officeType", view.getApproveTypeName());
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) runs the network call off the main thread. observeOn(mainThread) makes
        // every view callback below run on the UI thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTitleList(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewOaTitleBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success hideLoading runs twice, once in onNext and again here, so the
                        // view's hideLoading must tolerate repeated calls.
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
                        // A null response is ignored apart from hiding the loading view, so
                        // setTitleData is never given null.
                        if (data != null) {
                            view.setTitleData(data);
                        }
                    }
                });
        // The subscription is handed to the base presenter; without this it would not be tracked
        // with the others.
        addSubscribe(subscription);
    }

    /**
     * 请求发起部门数据
     */
    @Override
    public void getDepartment() {
        final AddApproveFragment view = (AddApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // If no USER_ID is stored, -1 is sent as the user id.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("departId", view.getDepartId());
        map.put("token", SPTool.getString("token", ""));
        // The department data comes from getReimburseName, and the reply is delivered as a
        // FeeTypeBean through setTypeBean.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getReimburseName(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
     * 保存审批事由和主题
     */
    @Override
    public void getApproveSaveDraft() {
        // The tenant id is read before getView, unlike getTitleList, so an empty user table fails
        // here before the loading view is shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        final AddApproveFragment view = (AddApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The state comes from the view here, whereas getApproveSubmit always sends state 5.
        map.put("state", view.status());
        map.put("tenantId", tenantId);
        map.put("approvalTypeName", view.getApproveTypeName());
        map.put("applicantId", view.getProposer());
        map.put("dimDepart", view.getDepartId());
        map.put("beginDate", view.getBeginDate());
        map.put("endDate", view.getEndDate());
        map.put("reason", view.getReason());
        map.put("typeTwo", view.getTypeTwo());
        map.put("title", view.getTitle());
        map.put("titleId", view.getTitle_id());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveSaveDraft(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                            // Only status code "1" reaches setApproveSaveDraft. Any other code is
                            // reported through onFailed.
                            if ("1".equals(code)) {
                                view.setApproveSaveDraft(backData);
                            } else {
                                // A null status code also ends up here, because "1".equals(null)
                                // is false, so onFailed can receive null as its message.
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     *  保存草稿箱文件
     */
    @Override
    public void addApprovePictureFiles() {
        final AddApproveFragment view = (AddApproveFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        // The loading view is shown before the file list is checked, which is why the null branch
        // below must hide it before returning.
        view.showLoading();
        // The full endpoint URL is built at call time from the stored MANAGE_URL, or
        // HYConstant.DEFAULT_WEB when none is stored, followed by the SAVE_APPROVE_PICTURE_FILES
        // path, and is passed directly to the service call.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.SAVE_APPROVE_PICTURE_FILES;
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", view.getApproveMainId() );
        fields.put("tenantId", tenantId);
        fields.put("applicantId", view.getProposer());
        fields.put("token", SPTool.getString("token", ""));
        Map<String, RequestBody> body = new HashMap<>();
        List<String> filePaths = view.getFeeFiles();
        // A null file list hides the loading view and returns before any request is sent. An
        // empty list still posts the request, carrying only the form fields.
        if (filePaths != null) {
            for (String path : filePaths) {
                File file = new File(path);
                String fileName = file.getName();
                // Example: "scan.v2.final.jpg" gives i at ".jpg", so head "scan.v2.final" becomes
                // "scan_v2_final" and the sent name is "scan_v2_final.jpg". With no dot, i is -1
                // and the name is unchanged. With ".hidden", i is 0, head is empty and the name
                // stays ".hidden".
                int i = fileName.lastIndexOf(".");
                // 文件名中除扩展名外的点替换为下划线
                if (i >= 0) {
                    String head = fileName.substring(0, i);
                    String tail = fileName.substring(i, fileName.length());
                    head = head.replace(".", "_");
                    fileName = head + tail;
                }
                // The quote characters in the key close the part name and append a filename
                // attribute, so each file goes out under the part name files with its cleaned
                // name. Two paths with the same cleaned name produce one key, and only the later
                // file is kept. The path is not checked for existence here.
                body.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        } else {
            view.hideLoading();
            return;
        }
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(url, fields, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                            // Any non-null reply counts as success here; unlike the save, submit
                            // and check calls, no status code is checked.
                            view.draftFilesSucceed();
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 发起审批
     */
    @Override
    public void getApproveSubmit() {
        // As in getApproveSaveDraft, the tenant lookup comes before showLoading, so an empty user
        // table fails before the indicator appears.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        final AddApproveFragment view = (AddApproveFragment) getView();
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
        // The submitter is always the stored USER_ID, defaulting to -1, not a value from the form.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        // The approver ids come from view.approveIds() in whatever form that method returns them.
        map.put("userIds", view.approveIds());

        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        // The state is fixed at 5 for submission, whatever view.status() would return.
        map.put("state", 5);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                            // Only status code "1" is passed on to setSaveApproveSubmit. Other
                            // codes are reported through onFailed.
                            if ("1".equals(code)) {
                                // The full RequestStatusBean is passed on only for code "1".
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
     * 检查报销审批信息
     *
     */
    @Override
    public void checkFeeApprove() {
        final AddApproveFragment view = (AddApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        // The project id comes from the same first user row as the tenant id, through a second
        // query on the table; an empty table fails on the first lookup.
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", view.getBelongId());
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        // The id sent here is the view's reimburse id, the same value getApproveSubmit sends as
        // reimburseId.
        map.put("id", view.getReimburseId());
        // definedId and acceptNot are taken from the view as they are, with no defaults applied.
        map.put("definedId", view.getDefinedId());
        map.put("acceptNot", view.getAcceptNot());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                            // As in the save and submit calls, a code other than "1" is reported
                            // through onFailed, with the raw code as the message.
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            }else{
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 获取个人信息
     */
    @Override
    public void getPersonalMsg() {
        final AddApproveFragment view = (AddApproveFragment) getView();
        // No loading indicator is shown for this call, and none of its callbacks hide one, so it
        // does not interfere with the indicator state of any other request running at the same
        // time.
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // The tenant id is sent as a String here, while every other method puts it in the map as
        // an int.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        // Both the reply and its body must be non-null; otherwise dataPersonalMsg
                        // is not called and no error is reported.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 获取自定义审批数据
     */
    @Override
    public void approvalCustom() {
        final AddApproveFragment view = (AddApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The value from view.getData() is sent under the key data as it is, without any
        // conversion here.
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        // Unlike the other methods, the reply is passed on without a null check or
                        // status-code check, so customBeanData must handle null and failure
                        // responses itself.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

}
