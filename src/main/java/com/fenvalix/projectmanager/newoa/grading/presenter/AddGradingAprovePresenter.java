/*
 * Presenter for an employment-grading approval form: each method reads the tenant id from the
 * first locally stored User, gathers form values from the fragment and adds the saved session
 * token to a parameter map. It then calls a Retrofit service on the io scheduler and delivers the
 * result on the Android main thread. Results go to the fragment's callbacks (setTitleData,
 * setTypeBean, setApproveSaveDraft and others), and errors go to onFailed with the exception
 * message. Every request subscription is passed to addSubscribe, so the base presenter holds them.
 * Every method except getPersonalMsg shows the fragment's loading indicator before the request and
 * hides it again from the callbacks.
 */
package com.fenvalix.projectmanager.newoa.grading.presenter;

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
import com.fenvalix.projectmanager.newoa.grading.AddGradingApproveFragment;
import com.fenvalix.projectmanager.newoa.grading.contract.AddGradingApproveContract;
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
 * Every method casts getView() to the concrete AddGradingApproveFragment rather than using the
 * contract's view type, so attaching any other view type makes these calls throw
 * ClassCastException.
 */
public class AddGradingAprovePresenter extends AddGradingApproveContract.Presenter{
    /**
     * Loads the title list for the form, filtered by tenant and by a fixed office type, and hands
     * a non-null response to setTitleData.
     */
    @Override
    public void getTitleList() {
        // The local variable has the same name as its class; inside this method the identifier
        // resolves to the variable, so the calls below are instance calls on the current view.
        AddGradingApproveFragment AddGradingApproveFragment= (AddGradingApproveFragment) getView();
        AddGradingApproveFragment.showLoading();
        // Assumes at least one User row is stored locally: with an empty table get(0) throws
        // IndexOutOfBoundsException before any request is made or the loader is hidden.
        List<User> userList= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId=userList.get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        // A fixed office-type string selects which titles the server returns for this form.
        map.put("officeType","录用定级");
        map.put("token", SPTool.getString("token",""));
        // Network work runs on Schedulers.io() and the callbacks run on the main thread, because
        // they touch fragment views.
        Subscription subscription= HttpRestService.getInstance().getRetrofitService().getTitleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewOaTitleBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        // hideLoading is also called from onNext and onError, so a successful
                        // response hides the loader twice; hideLoading has to tolerate repeated
                        // calls.
                        AddGradingApproveFragment.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        AddGradingApproveFragment.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        AddGradingApproveFragment.hideLoading();
                    }
                    @Override
                    public void onNext(NewOaTitleBean data) {
                        AddGradingApproveFragment.hideLoading();
                        // A null response only hides the loader; the fragment gets no data and no
                        // error message.
                        if (null != data){
                            AddGradingApproveFragment.setTitleData(data);
                        }

                    }
                });
        addSubscribe(subscription);
    }



    /**
     * Fetches the type list for the selected department through the reimbursement-name endpoint
     * and hands a non-null FeeTypeBean to setTypeBean.
     */
    @Override
    public void getDepartment() {
        AddGradingApproveFragment AddGradingApproveFragment= (AddGradingApproveFragment) getView();
        AddGradingApproveFragment.showLoading();
        List<User> userList= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId=userList.get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        // When no USER_ID is saved, -1 is sent as the userId.
        map.put("userId", SPTool.getInt("USER_ID",-1));
        // The department id is read from the fragment at call time, so a department should be
        // chosen before this runs.
        map.put("departId",AddGradingApproveFragment.getDepartId());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService().getReimburseName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeeTypeBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        AddGradingApproveFragment.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        AddGradingApproveFragment.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        AddGradingApproveFragment.hideLoading();
                    }
                    @Override
                    public void onNext(FeeTypeBean backData) {
                        AddGradingApproveFragment.hideLoading();
                        if(null != backData ){
                            AddGradingApproveFragment.setTypeBean(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Saves the form as a draft, with state taken from status(). Only statusCode "1" reaches
     * setApproveSaveDraft. Other codes are passed to onFailed; a null body is dropped without any
     * message to the user.
     */
    @Override
    public void getApproveSaveDraft() {
        List<User> userList= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId=userList.get(0).getTenantId();
        AddGradingApproveFragment AddGradingApproveFragment= (AddGradingApproveFragment) getView();
        AddGradingApproveFragment.showLoading();
        Map<String,Object> map = new HashMap<>();
        // The draft's state value comes from the fragment's status(), unlike the submit call
        // below, which sends the fixed state 5.
        map.put("state", AddGradingApproveFragment.status());
        map.put("tenantId", tenantId);
        map.put("approvalTypeName", AddGradingApproveFragment.getApproveTypeName());
        map.put("applicantId", AddGradingApproveFragment.getProposer());
        map.put("dimDepart", AddGradingApproveFragment.getDepartId());
        map.put("reason", AddGradingApproveFragment.getReason());
        map.put("typeTwo", AddGradingApproveFragment.getTypeTwo());
        map.put("title", AddGradingApproveFragment.getTitle());
        map.put("titleId", AddGradingApproveFragment.getTitle_id());
        map.put("duty", AddGradingApproveFragment.getDuty());
        map.put("employDepartId", AddGradingApproveFragment.getEmployDepartId());
        map.put("employName", AddGradingApproveFragment.getEmployName());
        map.put("employMajor", AddGradingApproveFragment.getEmployMajor());
        map.put("employEducation", AddGradingApproveFragment.getEmployEducation());
        map.put("employLevel", AddGradingApproveFragment.getEmployLevel());
        map.put("employPeriod", AddGradingApproveFragment.getEmployPeriod());
        map.put("employDelimit", AddGradingApproveFragment.getEmployDelimit());
        // leaveDate is filled from the fragment's getTime() value, while inductionDate has its own
        // getter.
        map.put("leaveDate", AddGradingApproveFragment.getTime());
        map.put("inductionDate", AddGradingApproveFragment.getInductionDate());
        map.put("bridgeToll", AddGradingApproveFragment.getBridgeToll());
        map.put("parkingRate", AddGradingApproveFragment.getParkingRate());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService().getApproveSaveDraft(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveSaveDraftBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        AddGradingApproveFragment.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        AddGradingApproveFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        AddGradingApproveFragment.hideLoading();
                    }
                    @Override
                    public void onNext(ApproveSaveDraftBean backData) {
                        // The loader is hidden before the status code is checked, so the
                        // fragment's success and failure handlers run with the loader already
                        // gone.
                        AddGradingApproveFragment.hideLoading();
                        if(null != backData ){
                            String code = backData.getStatusCode();
                            if("1".equals(code)){
                                AddGradingApproveFragment.setApproveSaveDraft(backData);
                            }else {
                                AddGradingApproveFragment.onFailed(code);
                            }
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Uploads the attached files for the approval identified by getApproveMainId(), sending the
     * id, tenant, applicant and token as fields and each file as a multipart body.
     */
    @Override
    public void addApprovePictureFiles() {
        // Declared final so the anonymous Subscriber below can capture it; the other methods
        // capture theirs as effectively final.
        final AddGradingApproveFragment AddGradingApproveFragment = (AddGradingApproveFragment) getView();
        List<User> userList= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId=userList.get(0).getTenantId();
        AddGradingApproveFragment.showLoading();
        // The upload URL is the saved MANAGE_URL (or HYConstant.DEFAULT_WEB when none is saved)
        // with the SAVE_APPROVE_PICTURE_FILES path appended, and it is passed to the service as a
        // full URL.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.SAVE_APPROVE_PICTURE_FILES;
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", AddGradingApproveFragment.getApproveMainId());
        fields.put("tenantId",tenantId);
        fields.put("applicantId", AddGradingApproveFragment.getProposer());
        fields.put("token", SPTool.getString("token",""));
        Map<String, RequestBody> files = new HashMap<>();
        // A null list skips the request altogether and only hides the loader (see the else
        // branch). An empty list still sends a request with no files.
        List<String> filePath = AddGradingApproveFragment.getFeeFiles();
        if (filePath != null){
            for (String str : filePath) {
                File file = new File(str);
                String fileName1 = file.getName();
                // A name without a dot is kept whole, with an empty extension.
                int index = fileName1.lastIndexOf(".");
                if (index < 0) {
                    index = fileName1.length();
                }
                // Splits the name at its last dot. For "scan.v2.jpg", index is 7, str1 is
                // "scan.v2" and str2 is ".jpg"; the replace below turns this into "scan_v2.jpg",
                // so only the extension keeps a dot.
                String str1 = fileName1.substring(0, index);
                String str2 = fileName1.substring(index, fileName1.length());
                str1 = str1.replace(".", "_");
                fileName1 = str1 + str2;
                // The map key ends the part name and adds a filename attribute, so a header
                // written as name="<key>" reads name="files"; filename="scan_v2.jpg". Two files
                // whose rewritten names match share one key, and the later one replaces the
                // earlier in the HashMap.
                files.put("files\"; filename=\"" + fileName1, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
            // One request carries all collected files; it is built only after the loop, so files
            // added while it runs are not included.
            Subscription subscription= HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(url,fields,files)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<FeedBackRes>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG","onCompleted");
                            AddGradingApproveFragment.hideLoading();
                        }
                        @Override
                        public void onError(Throwable e) {
                            AddGradingApproveFragment.onFailed(e.getMessage());
                            Log.i("TAG","onError");
                            AddGradingApproveFragment.hideLoading();
                        }
                        @Override
                        public void onNext(FeedBackRes data) {
                            AddGradingApproveFragment.hideLoading();
                            if (null != data){
                                // The response body is not inspected; any non-null FeedBackRes
                                // counts as success.
                                AddGradingApproveFragment.draftFilesSucceed();
                            }

                        }
                    });
            addSubscribe(subscription);
        } else {
            // Without this call the loader shown above would stay visible, because no subscriber
            // exists to hide it.
            AddGradingApproveFragment.hideLoading();
        }


    }

    /**
     * Sends the approval for processing with the flow position (node, step, max step) and the
     * chosen approver ids. Only statusCode "1" reaches setSaveApproveSubmit; any other code, or a
     * null body, only hides the loader.
     */
    @Override
    public void getApproveSubmit() {
        List<User> userList= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId=userList.get(0).getTenantId();
        AddGradingApproveFragment AddGradingApproveFragment= (AddGradingApproveFragment) getView();
        AddGradingApproveFragment.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("backId", AddGradingApproveFragment.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", AddGradingApproveFragment.getBelongId());
        map.put("reimburseId", AddGradingApproveFragment.getReimburseId());
        map.put("listId", AddGradingApproveFragment.getListId());
        map.put("nodeId", AddGradingApproveFragment.getNodeId());
        map.put("type",AddGradingApproveFragment.getType());
        map.put("step", AddGradingApproveFragment.getStep());
        map.put("maxStep", AddGradingApproveFragment.getMaxStep());
        // The submitter is the saved USER_ID, or -1 when none is saved.
        map.put("submitId",SPTool.getInt("USER_ID",-1));
        map.put("userIds", AddGradingApproveFragment.approveIds());
        map.put("acceptNot", AddGradingApproveFragment.getAcceptNot());
        map.put("approvalNumber", AddGradingApproveFragment.getApprovalNumber());
        // The state is fixed at 5 here, whatever status() returns.
        map.put("state",5);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        AddGradingApproveFragment.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        AddGradingApproveFragment.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        AddGradingApproveFragment.hideLoading();
                    }
                    @Override
                    public void onNext(RequestStatusBean backData) {
                        AddGradingApproveFragment.hideLoading();
                        if(null != backData ){
                            String code = backData.getStatusCode();
                            if("1".equals(code)){
                                AddGradingApproveFragment.setSaveApproveSubmit(backData);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Checks the approval before submission. Unlike the submit call, a status code
     * other than "1" is passed to onFailed as the message text.
     */
    @Override
    public void checkFeeApprove() {
        // Checks the approval against the tenant's default project, read from the first stored
        // User.
        AddGradingApproveFragment  AddGradingApproveFragment= (AddGradingApproveFragment) getView();
        AddGradingApproveFragment.showLoading();
        List<User> userList= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId=userList.get(0).getTenantId();
        // Runs the user query a second time to read the default project id from the same first
        // row; an empty table makes either query's get(0) throw.
        int projectId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("belongId", AddGradingApproveFragment.getBelongId());
        map.put("projectId",projectId);
        map.put("userId",SPTool.getInt("USER_ID",-1));
        map.put("id", AddGradingApproveFragment.getReimburseId());
        map.put("definedId", AddGradingApproveFragment.getDefinedId());
        map.put("acceptNot", AddGradingApproveFragment.getAcceptNot());
        map.put("token", SPTool.getString("token",""));
        // A non-null response with code "1" goes to setCheckApprove; a null response only hides
        // the loader.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        AddGradingApproveFragment.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        AddGradingApproveFragment.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        AddGradingApproveFragment.hideLoading();
                    }
                    @Override
                    public void onNext(CheckFeeApproveBean backData) {
                        AddGradingApproveFragment.hideLoading();
                        if(null != backData ){
                            String statusCode = backData.getStatusCode();
                            if("1".equals(statusCode)){
                                AddGradingApproveFragment.setCheckApprove(backData);
                            }else{
                                AddGradingApproveFragment.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the current user's personal details and passes them to dataPersonalMsg only when both
     * the response and its body are non-null.
     */
    @Override
    public void getPersonalMsg() {
        AddGradingApproveFragment AddGradingApproveFragment = (AddGradingApproveFragment) getView();
        // A missing USER_ID is sent as -1.
        int userId = SPTool.getInt("USER_ID", -1);
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // tenantId is sent as a String here, while the other requests put it in the map as an int.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    // This request never calls showLoading, so none of its callbacks hide the
                    // loader.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        AddGradingApproveFragment.onFailed(e.getMessage());
                        // Unlike the other methods, the log line here includes the exception
                        // message.
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean PersonalMsgBean) {
                        if (PersonalMsgBean != null) {
                            if (PersonalMsgBean.getBody() != null) {
                                AddGradingApproveFragment.dataPersonalMsg(PersonalMsgBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Sends the fragment's getData() value with the tenant id to the approval-custom endpoint and
     * passes the response to customBeanData.
     */
    @Override
    public void approvalCustom() {
        AddGradingApproveFragment AddGradingApproveFragment = (AddGradingApproveFragment) getView();
        AddGradingApproveFragment.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("data", AddGradingApproveFragment.getData());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        AddGradingApproveFragment.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        AddGradingApproveFragment.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        AddGradingApproveFragment.hideLoading();
                    }
                    @Override
                    public void onNext(ApprovalCustomBean backData) {
                        AddGradingApproveFragment.hideLoading();
                        // Unlike the other handlers there is no null check here, so a null
                        // response reaches customBeanData unchanged.
                        AddGradingApproveFragment.customBeanData(backData);
                    }
                });
        // Registering the subscription with the base presenter lets it be handled together with
        // the others rather than left running on its own.
        addSubscribe(subscription);
    }
}
