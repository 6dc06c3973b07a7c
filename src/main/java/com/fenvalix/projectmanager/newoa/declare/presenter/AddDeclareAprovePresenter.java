/*
 * Sends the create-declaration requests behind AddDeclareApproveFragment. Each public method takes
 * the tenant id from the first user row in the local database and fills a map with values from the
 * fragment's getters plus the token and user id saved in SPTool. It then calls one Retrofit
 * endpoint on the io scheduler, with results observed on the Android main thread. Outcomes reach
 * the fragment through its callbacks and errors through onFailed. Every subscription is passed to
 * addSubscribe. All methods except getPersonalMsg wrap the call in showLoading and hideLoading.
 */
package com.fenvalix.projectmanager.newoa.declare.presenter;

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
import com.fenvalix.projectmanager.newoa.declare.AddDeclareApproveFragment;
import com.fenvalix.projectmanager.newoa.declare.contract.AddDeclareApproveContract;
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

public class AddDeclareAprovePresenter extends AddDeclareApproveContract.Presenter {

    @Override
    public void getTitleList() {
        // getView() is cast to the concrete fragment, so this presenter works only when attached
        // to AddDeclareApproveFragment; any other view throws ClassCastException here.
        final AddDeclareApproveFragment view= (AddDeclareApproveFragment) getView();
        view.showLoading();
        // list().get(0) throws IndexOutOfBoundsException when no user row is stored, before any
        // request is made; the whole user table is loaded just to read the first row's tenant id.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        // The declaration category literal is fixed here, and the same literal is sent as
        // approvalTypeName and typeTwo in getApproveSaveDraft.
        map.put("officeType","申报");
        map.put("token", SPTool.getString("token",""));
        // The request runs on the io scheduler, and observeOn moves every callback to the main
        // thread so the fragment's views can be touched from it.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTitleList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<NewOaTitleBean>() {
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
            public void onNext(NewOaTitleBean data) {
                // hideLoading runs here and again in onCompleted, so a normal response hides the
                // loader twice.
                view.hideLoading();
                // A null bean is skipped without any callback; onCompleted still clears the
                // loader.
                if (data!=null){
                    view.setTitleData(data);
                }
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void getDepartment() {
        final AddDeclareApproveFragment view= (AddDeclareApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        // USER_ID falls back to -1 when nothing is saved, and that -1 is then sent as the user id.
        map.put("userId",SPTool.getInt("USER_ID",-1));
        map.put("departId",view.getDepartId());
        map.put("token", SPTool.getString("token",""));
        // Reimbursement names for the fragment's department come back as a FeeTypeBean and, when
        // non-null, are handed to setTypeBean.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getReimburseName(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeeTypeBean>() {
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
                view.hideLoading();
                if (backData!=null)
                    view.setTypeBean(backData);
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveSaveDraft() {
        // Unlike getTitleList, the tenant lookup happens before showLoading, so a missing user row
        // throws before the loader appears.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final AddDeclareApproveFragment view= (AddDeclareApproveFragment) getView();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        // The state comes from the fragment's status(), whereas getApproveSubmit always sends
        // state 5.
        map.put("state",view.status());
        map.put("tenantId",tenantId);
        map.put("approvalTypeName","申报");
        map.put("typeTwo","申报");
        map.put("sealsName",view.getSealsName());
        map.put("destination",view.getDestination());
        map.put("reason",view.getReason());
        map.put("tripReasons",view.getTripReasons());
        map.put("inductionDate",view.getInductionDate());
        map.put("title",view.getTitle());
        map.put("subtitle",view.getSubtitle());
        map.put("titleId",view.getTitle_id());
        // applicantId is the proposer string from the fragment, and dimDepart is the same
        // department id that getDepartment sends as departId.
        map.put("applicantId",view.getProposer());
        map.put("dimDepart",view.getDepartId());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveSaveDraft(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ApproveSaveDraftBean>() {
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
            public void onNext(ApproveSaveDraftBean backData) {
                view.hideLoading();
                if (backData!=null){
                    String code = backData.getStatusCode();
                    // Any other status code, including null, is passed to onFailed.
                    if ("1".equals(code)){
                        view.setApproveSaveDraft(backData);
                    }else {
                        // The raw status code, not a message, becomes the failure text; a code of
                        // "0", for example, calls onFailed("0").
                        view.onFailed(code);
                    }
                }
            }
        });

        addSubscribe(subscription);
    }

    @Override
    public void addApprovePictureFiles() {
        final AddDeclareApproveFragment view = (AddDeclareApproveFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        // The upload URL is the saved MANAGE_URL, or HYConstant.DEFAULT_WEB when none is saved,
        // followed by the SAVE_APPROVE_PICTURE_FILES path, and it is passed whole to Retrofit.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)+HYConstant.SAVE_APPROVE_PICTURE_FILES;
        Map<String, Object> fields = new HashMap<>();
        // These plain fields travel beside the file parts: the approval's main id, the tenant, the
        // proposer and the token.
        fields.put("id",view.getApproveMainId());
        fields.put("tenantId",tenantId);
        fields.put("applicantId",view.getProposer());
        fields.put("token", SPTool.getString("token",""));
        Map<String,RequestBody> body = new HashMap<>();
        List<String> filePaths=view.getFeeFiles();
        // A null path list hides the loader and returns with no request; an empty list skips the
        // loop and still posts the fields with no files.
        if (filePaths!=null){
            for (String path:filePaths){
                File file = new File(path);
                String fileName = file.getName();
                int i=fileName.lastIndexOf(".");
                // only the extension keeps its dot; names without one stay as they are
                if (i>=0){
                    // Worked example: "a.b.png" has its last dot at index 3, so head "a.b" becomes
                    // "a_b", tail is ".png", and the sent name is "a_b.png".
                    String head=fileName.substring(0, i);
                    String tail=fileName.substring(i, fileName.length());
                    head=head.replace(".","_");
                    fileName=head+tail;
                }
                // With a Retrofit part map the key becomes the form-data name, so the embedded
                // closing quote and filename= make every file a "files" part carrying its own file
                // name. Two paths whose cleaned names match share one key, and only the last one
                // stays in the HashMap.
                body.put("files\"; filename=\""+fileName, RequestBody.create(MediaType.parse("multipart/form-data"),file));
            }
        }else{
            view.hideLoading();
            return;
        }
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveApprovePictureFiles(url, fields, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedBackRes>() {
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
                    public void onNext(FeedBackRes data) {
                        // Any non-null FeedBackRes counts as success; its content is not inspected
                        // before draftFilesSucceed is called.
                        view.hideLoading();
                        if (data!=null){
                            view.draftFilesSucceed();
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApproveSubmit() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final AddDeclareApproveFragment view= (AddDeclareApproveFragment) getView();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        // The routing values backId, belongId, listId, nodeId, type, step and maxStep all come
        // from the fragment's getters. submitId is the saved user id, or -1 if none is saved.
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
        map.put("userIds",view.approveIds());
        map.put("acceptNot",view.getAcceptNot());
        map.put("approvalNumber",view.getApprovalNumber());
        // state is fixed at 5 for a submission, independent of the fragment's status().
        map.put("state",5);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendNormalApprove(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RequestStatusBean>() {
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
            public void onNext(RequestStatusBean backData) {
                view.hideLoading();
                // Only status code "1" reaches setSaveApproveSubmit; any other code or a null bean
                // just hides the loader, with no onFailed call, unlike the draft and check paths.
                if (backData!=null){
                    String code = backData.getStatusCode();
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
        final AddDeclareApproveFragment view= (AddDeclareApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // projectId is the first user's default project, read by a second full query of the user
        // table.
        int projectId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("belongId",view.getBelongId());
        map.put("projectId",projectId);
        map.put("userId",SPTool.getInt("USER_ID",-1));
        // The id checked is the reimbursement id, sent with the definedId and acceptNot taken from
        // the fragment.
        map.put("id",view.getReimburseId());
        map.put("definedId",view.getDefinedId());
        map.put("acceptNot",view.getAcceptNot());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CheckFeeApproveBean>() {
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
            public void onNext(CheckFeeApproveBean backData) {
                view.hideLoading();
                if (backData!=null){
                    String statusCode=backData.getStatusCode();
                    // "1" passes the bean to setCheckApprove; any other code, null included, is
                    // sent to onFailed as the failure text.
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
        // No loading indicator is shown for this lookup, and onCompleted does not touch the view.
        final AddDeclareApproveFragment view = (AddDeclareApproveFragment) getView();
        int userId= SPTool.getInt("USER_ID",-1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map=new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("userId",userId);
        // tenantId goes as a String here, while every other request in this class sends it as an
        // int.
        map.put("tenantId",String.valueOf(tenantId));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // The fragment receives the bean only when both the bean and its body are
                        // non-null.
                        if (personalMsgBean != null && personalMsgBean.getBody()!=null){
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        final AddDeclareApproveFragment view = (AddDeclareApproveFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map= new HashMap<>();
        map.put("tenantId",tenantId);
        // data is whatever string the fragment's getData returns.
        map.put("data",view.getData());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService().getApprovalCustom(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {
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
                    public void onNext(ApprovalCustomBean backData) {
                        view.hideLoading();
                        // customBeanData is called without a null check, so a null reply reaches
                        // the fragment as null.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }

}
