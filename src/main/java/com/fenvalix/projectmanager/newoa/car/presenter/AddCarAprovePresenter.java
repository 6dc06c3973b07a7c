/*
 * Presenter for the car-use approval form. It loads titles and the department fee-type list, saves
 * a draft, uploads attachment files, checks and submits the approval, and fetches the user's
 * personal data and custom approval settings. Each method reads the tenant id from the first
 * stored user row and gathers values from the fragment and shared preferences into a map. It sends
 * one request on the io scheduler, handles the result on the Android main thread and registers the
 * subscription through addSubscribe. The view's getters are read when each method is called, so
 * every request carries whatever ids and fields the fragment holds at that moment.
 */
package com.fenvalix.projectmanager.newoa.car.presenter;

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
import com.fenvalix.projectmanager.newoa.car.AddCarApproveFragment;
import com.fenvalix.projectmanager.newoa.car.contract.AddCarApproveContract;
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
 * Implements the contract presenter for the car approval screen. The methods share no fields;
 * their only shared state is the view returned by getView, which every method casts to
 * AddCarApproveFragment, so a view of any other type makes the cast throw ClassCastException.
 */
public class AddCarAprovePresenter extends AddCarApproveContract.Presenter {


    @Override
    @SuppressWarnings("unchecked")
    public void getTitleList() {
        // The reference is final because the anonymous subscriber below uses it after this method
        // has returned.
        final AddCarApproveFragment view = (AddCarApproveFragment) getView();
        view.showLoading();
        // The tenant id comes from the first row of the user table; if no user is stored, get(0)
        // throws IndexOutOfBoundsException before any request is made. Every method except
        // getPersonalMsg repeats this lookup after showLoading, so the loading indicator would
        // stay visible.
        int tenant_id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenant_id);
        // The same literal is sent as approvalTypeName when the draft is saved, so titles and
        // drafts are tied to one approval type.
        map.put("officeType", "用车申请");
        map.put("token", SPTool.getString("token", ""));

        // The request runs on the io scheduler, and its callbacks are delivered on the main thread
        // so they may touch the fragment's views directly.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getTitleList(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewOaTitleBean>() {
                    // hideLoading runs both here and in onNext, so on success it is called twice
                    // and the view must accept repeated calls.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets the throwable's message, which can be null for some
                        // exceptions.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(NewOaTitleBean data) {
                        view.hideLoading();

                        // A null body is ignored without a callback to the view; only the
                        // hideLoading above shows that the request ended.
                        if (data != null) {
                            view.setTitleData(data);
                        }
                    }
                });
        // The subscription is handed to the base presenter so that its lifetime can be managed
        // outside this method.
        addSubscribe(rxSubscription);
    }

    /**
     * Loads the department's fee types for the current user through the getReimburseName endpoint
     * and delivers them to the view as a FeeTypeBean through setTypeBean.
     */
    @Override
    public void getDepartment() {
        final AddCarApproveFragment view = (AddCarApproveFragment) getView();
        view.showLoading();
        int tenant_id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenant_id);
        // USER_ID falls back to -1 when the preference is absent, and -1 is then sent to the
        // server as the user id.
        map.put("userId",SPTool.getInt("USER_ID", -1));
        // The same department id is later sent under the dimDepart key when the draft is saved.
        map.put("departId",view.getDepartId());
        map.put("token", SPTool.getString("token", ""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getReimburseName(map)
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
        addSubscribe(rxSubscription);
    }

    @Override
    public void getApproveSaveDraft() {
        int tenant_id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final AddCarApproveFragment view = (AddCarApproveFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        // The saved state comes from the view, so the same call is used for whichever state value
        // the fragment reports.
        map.put("state", view.status());
        map.put("tenantId", tenant_id);
        map.put("approvalTypeName", "用车申请");
        map.put("typeTwo", view.getTypeTwo());
        map.put("setOut", view.getSetOut());
        map.put("destination", view.getDestination());
        map.put("reason", view.getReason());
        map.put("beginDate", view.getBeginDate());
        map.put("endDate", view.getEndDate());
        // The cost fields and kilometre readings are sent exactly as the getters return them; no
        // parsing or range check happens here.
        map.put("bridgeToll",view.getBridgeToll());
        map.put("parkingRate" ,view.getParkingRate() );
        map.put("otherExpenses",view.getOherExpenses() );
        map.put("startKilometre" ,view.getStartKilometre() );
        map.put("endIdKilometre" ,view.getEndIdKilometre() );
        map.put("title",view.getTitle() );
        map.put("subtitle",view.getSubtitle() );
        map.put("titleId" ,view.getTitle_id() );
        // The applicant id comes from the view's proposer value rather than from USER_ID, so the
        // applicant can differ from the logged-in user.
        map.put("applicantId" ,view.getProposer() );
        map.put("dimDepart" ,view.getDepartId());
        map.put("token", SPTool.getString("token", ""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getApproveSaveDraft(map)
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
                        // A null response body is skipped entirely, so neither the success
                        // callback nor onFailed runs.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status code "1" reaches setApproveSaveDraft; any other code,
                            // or a null code, is passed to onFailed.
                            if ("1".equals(code)){
                                view.setApproveSaveDraft(backData);
                            }else {
                                view.onFailed(code);
                            }

                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    @Override
    public void addApprovePictureFiles() {

        final AddCarApproveFragment view = (AddCarApproveFragment) getView();
        int tenant_id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        // url
        String url = (SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.SAVE_APPROVE_PICTURE_FILES);
        // 基本参数集合
        Map<String, Object> fields = new HashMap<>();
        // The main id is read from the view, so the draft it names must already exist on the
        // server for the files to be attached to it.
        fields.put("id", view.getApproveMainId());
        fields.put("tenantId", tenant_id);
        fields.put("applicantId", view.getProposer());
        fields.put("token", SPTool.getString("token", ""));
        //文件集合
        Map<String, RequestBody> files = new HashMap<>();
        List<String> paths = view.getFeeFiles();
        if (paths != null) {
            for (String path : paths) {
                // The file is streamed from disk when the request body is written, not here; a
                // missing path fails inside the upload and reaches onError.
                File  file = new File(path);
                String fileName = file.getName();
                // Dots before the last one are replaced with underscores, so "my.photo.v2.jpg"
                // becomes "my_photo_v2.jpg". A name without a dot, such as "photo", is kept
                // unchanged. A name such as ".hidden" has its dot at index 0, so s1 is empty and
                // the name stays the same.
                int index = fileName.lastIndexOf(".");
                // only names with an extension get their inner dots replaced
                if (index >= 0) {
                    String s1=fileName.substring(0,index);
                    String s2=fileName.substring(index,fileName.length());
                    s1=s1.replace(".","_");
                    fileName=s1+s2;
                }
                // The map key becomes the multipart part name. The embedded quote and filename
                // text turn the header into name="files"; filename="<name>", so all parts share
                // the field name files. Two paths with the same final file name produce the same
                // key, and only the last file is kept.
                files.put("files\"; filename=\"" + fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }

            // 上传请求
            Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(url, fields, files)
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

                            // Any non-null response counts as success; unlike the save and submit
                            // calls, no status code is checked here.
                            if (data != null) {
                                view.draftFilesSucceed();
                            }
                        }
                    });
            addSubscribe(rxSubscription);
        }
    }

    @Override
    public void getApproveSubmit() {
        int tenant_id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final AddCarApproveFragment view = (AddCarApproveFragment) getView();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        /**
         * 保存成功后返回值
         */
        map.put("backId", view.getBackId());//main id
        map.put("tenantId", tenant_id);
        map.put("belongId", view.getBelongId());
        map.put("reimburseId" ,view.getReimburseId() );
        map.put("listId", view.getListId());
        map.put("nodeId",view.getNodeId() );
        map.put("type",view.getType() );
        // step and maxStep are forwarded as the view reports them; this method does not compare or
        // limit them.
        map.put("step",view.getStep() );
        map.put("maxStep",view.getMaxStep() );
        // The submitter is the logged-in USER_ID, while the save call sent the view's proposer as
        // the applicant.
        map.put("submitId" ,SPTool.getInt("USER_ID", -1));
        // The approver ids are passed in whatever form approveIds() returns; no conversion happens
        // here.
        map.put("userIds", view.approveIds());//审批人员groupsId
        map.put("acceptNot",view.getAcceptNot() );
        map.put("approvalNumber",view.getApprovalNumber() );
        map.put("state", 5);//提交审批
        map.put("token", SPTool.getString("token", ""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map)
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
                           String code=  backData.getStatusCode();

                           // As with the draft save, only status code "1" is passed on and other
                           // codes are reported through onFailed.
                           if ("1".equals(code)){
                               view.setSaveApproveSubmit(backData);
                           }else {
                               view.onFailed(code);
                           }

                        }
                    }
                });
        addSubscribe(rxSubscription);
    }


    @Override
    public void checkFeeApprove() {
        final AddCarApproveFragment view = (AddCarApproveFragment) getView();
        view.showLoading();
        int tenant_id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // This runs the user query a second time to read the default project id from the same
        // first row; it fails the same way as the tenant lookup when the table is empty.
        int project_id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();


        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenant_id);
        map.put("belongId", view.getBelongId());
        map.put("projectId", project_id);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        // The server's id parameter carries the reimburse id, the same value sent as reimburseId
        // on submit.
        map.put("id",view.getReimburseId() );
        map.put("definedId",view.getDefinedId() );
        map.put("acceptNot",view.getAcceptNot() );
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map)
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
                            String  stateCode = backData.getStatusCode();
                            // As with the save and submit calls, a code other than "1" is reported,
                            // and onFailed receives the raw status code, not a message.
                            if ("1".equals(stateCode)){
                                view.setCheckApprove(backData);
                            }else {
                                view.onFailed(stateCode);
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }


    @Override
    public void getPersonalMsg() {
        final AddCarApproveFragment view = (AddCarApproveFragment) getView();
        int id = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", id);
        // Here the tenant id is sent as a String, while the other methods put the int itself into
        // the map.
        map.put("tenantId", String.valueOf(tenantId));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<PersonalMsgBean>() {
            @Override
            public void onCompleted() {
                Log.i("TAG", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                view.onFailed(e.getMessage());
                // The log message carries the error message, which may be null.
                Log.i("TAG", "onError: " + e.getMessage());
            }

            @Override
            public void onNext(PersonalMsgBean personalMsgBean) {
                // The view is called only when both the response and its body are non-null.
                // Otherwise nothing happens, and no failure is reported.
                if (personalMsgBean != null && personalMsgBean.getBody() != null)
                    view.dataPersonalMsg(personalMsgBean);
            }
        });
        addSubscribe(rxSubscription);

    }

    @Override
    public void approvalCustom() {
        final AddCarApproveFragment view = (AddCarApproveFragment) getView();

        view.showLoading();
        int tenant_id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenant_id);
        // The data value is passed through unchanged; its type and format are whatever the
        // fragment returns.
        map.put("data", view.getData());

        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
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

                        // Unlike the other handlers, this one does no null check, so
                        // customBeanData must accept a null bean.
                        view.customBeanData(backData);

                    }
                });
        addSubscribe(rxSubscription);
    }

}
