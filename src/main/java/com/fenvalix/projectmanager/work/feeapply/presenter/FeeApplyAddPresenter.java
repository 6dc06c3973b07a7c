/*
 * Backs the screen for a new fee application. Each public method reads input from the
 * AddFeeApplyFragment view and from local storage, sends one request through the shared Retrofit
 * service, and hands the parsed bean back to the view. Requests run on the RxJava IO scheduler and
 * deliver on the Android main thread, so every view callback runs on the UI thread. Tenant and
 * default project come from the first locally stored user row, and the user id and token come from
 * SPTool. Every method except getPersonalMsg shows loading first and hides it when its request
 * ends.
 */
package com.fenvalix.projectmanager.work.feeapply.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddFeeApplyImageBean;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.NewOaTitleBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.feeapply.AddFeeApplyFragment;
import com.fenvalix.projectmanager.work.feeapply.presenter.contract.FeeApplyAddContract;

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

/**
 * Every method casts getView() to AddFeeApplyFragment, so it works only while that fragment is the
 * attached view; any other view type makes the call throw ClassCastException before a request is
 * built.
 */
public class FeeApplyAddPresenter extends FeeApplyAddContract.Presenter{


    /**
     * Asks the service for the titles available to a fee application, filtered by the user's
     * tenant and a fixed officeType value, and hands a non-null result to setTitleData.
     */
    @Override
    public void getTitleList() {
        AddFeeApplyFragment view= (AddFeeApplyFragment) getView();
        view.showLoading();

        // Loads every stored user row and takes the first. With no stored user, get(0) throws
        // IndexOutOfBoundsException here, after showLoading has run but before any request exists.
        int userTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> params = new HashMap<>();
        params.put("tenantId",userTenantId);
        params.put("officeType","费用申请");
        // The stored token goes with every request; SPTool yields an empty string when none is
        // saved.
        params.put("token",SPTool.getString("token", ""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService().getTitleList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewOaTitleBean>() {
                    // On success onNext hides loading and onCompleted hides it again, so
                    // hideLoading must tolerate two calls in a row.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null for some exceptions, so onFailed may receive
                        // null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(NewOaTitleBean data) {
                        view.hideLoading();
                        // A null bean is dropped quietly. Loading is still hidden by onCompleted.
                        if (data!=null) {
                            view.setTitleData(data);
                        }
                    }
                });
        // The subscription is handed to addSubscribe from the contract's Presenter base.
        addSubscribe(subscription);
    }


    /**
     * Sends the whole form to addFeeApply. The state value comes from view.status(), so the same
     * call carries whatever state the view reports. A non-null response goes to saveDraftSucceed.
     */
    @Override
    public void saveDraft() {
        AddFeeApplyFragment view= (AddFeeApplyFragment) getView();
        view.showLoading();

        int userTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The user table is queried a second time just for the default project id. Both values
        // come from the same first row.
        int userProId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();

        Map<String, Object> params = new HashMap<>();
        params.put("tenantId",userTenantId);
        params.put("remark",view.getEtReason());//事由
        params.put("projectId",userProId);//项目id
        // If no USER_ID is stored, -1 is sent as the applicant.
        params.put("applicantId", SPTool.getInt("USER_ID",-1));//申请人id
        params.put("departId",view.getDepartId());//部门id
        params.put("total",view.getTotal());//金额
        params.put("state", view.status());
        params.put("feeReimburseDetails", view.getDetails());
        params.put("details", view.getEtDetail());//费用明细
        params.put("useTime", view.getTime());
        params.put("title", view.getTitle());
        params.put("subtitle", view.getSubtitle());
        params.put("titleId", view.getTitle_id());
        // urls is included only when the view reports a non-empty string. getUrls() must not
        // return null, because equals is called on its result.
        if(!view.getUrls().equals("")){
            params.put("urls",view.getUrls());
        }
        params.put("token",SPTool.getString("token", ""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService().addFeeApply(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestSpecialBean>() {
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
                    public void onNext(RequestSpecialBean backData) {
                        view.hideLoading();
                        if (backData!=null) {
                            view.saveDraftSucceed(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Submits the application into approval through sendNormalApprove. Most fields are workflow
     * values the view holds (back, reimburse, list and node ids, type, step and maxStep, approver
     * ids), and each is passed through unchanged.
     */
    @Override
    public void commit() {
        AddFeeApplyFragment view= (AddFeeApplyFragment) getView();
        view.showLoading();

        int userTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();


        Map<String, Object> params = new HashMap<>();
        params.put("backId",view.getBackId());
        params.put("tenantId",userTenantId);
        // belongId is the fixed value 30, the same one checkFeeApprove sends.
        params.put("belongId",30);
        params.put("reimburseId",view.getReimburseId());
        params.put("listId",view.getListId());
        params.put("nodeId",view.getNodeId());
        params.put("type",view.getType());
        params.put("step",view.getStep());
        params.put("maxStep",view.getMaxStep());
        // The submitter is the current user, or -1 when no USER_ID is stored.
        params.put("submitId",SPTool.getInt("USER_ID",-1));
        params.put("userIds",view.approveIds());
        params.put("acceptNot",view.getAcceptNot());
        params.put("approvalNumber",view.getApprovalNumber());
        // state is always 3 here, while saveDraft takes its state from the view.
        params.put("state",3);
        params.put("token",SPTool.getString("token", ""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService().sendNormalApprove(params)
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
                        if (backData!=null) {
                            String code = backData.getStatusCode();
                            // Only status code "1" reaches commitDraftSucceed. Any other code is
                            // handed to onFailed; a null body ends with the loading hidden and
                            // nothing reported to the view.
                            if("1".equals(code)){
                                view.commitDraftSucceed();
                            }else{
                                view.onFailed(code);
                            }


                        }
                    }
                });
        addSubscribe(subscription);
    }
    /**
     * Fetches the fee types for the user's tenant, user id and the view's department, and hands a
     * non-null result to setFeeType.
     */
    @Override
    public void getFeeType() {
        AddFeeApplyFragment view= (AddFeeApplyFragment) getView();
        view.showLoading();

        int userTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId",userTenantId);
        params.put("userId", SPTool.getInt("USER_ID",-1));
        params.put("departId", view.getDepartId());
        params.put("token",SPTool.getString("token", ""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService().getFeeType(params)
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
                        if (backData!=null) {
                            view.setFeeType(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Asks getNormalCheckApprove for the approval route that applies to this application. It sends
     * tenant, project, user, the view's definedId and acceptNot, and hands the result to
     * setCheckApprove only on status code "1".
     */
    @Override
    public void checkFeeApprove() {
        final AddFeeApplyFragment view= (AddFeeApplyFragment) getView();
        view.showLoading();

        int userTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userProId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();


        Map<String, Object> params = new HashMap<>();
        params.put("tenantId",userTenantId);
        params.put("belongId",30);
        params.put("projectId",userProId);
        params.put("userId",SPTool.getInt("USER_ID",-1));
        params.put("definedId",view.getDefinedId());
        // A new application has no id yet: it is sent empty.
        params.put("id", "");
        params.put("acceptNot",view.getAcceptNot());




        params.put("token",SPTool.getString("token", ""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService().getNormalCheckApprove(params)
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
                        if (backData!=null) {
                            String statusCode = backData.getStatusCode();
                            // The comparison is written as "1".equals(statusCode), so a null
                            // status code falls through to onFailed(null) instead of throwing.
                            if("1".equals(statusCode)){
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
     * Loads the current user's profile. Unlike the other methods it never shows or hides loading,
     * so it can run alongside them without touching the loading state.
     */
    @Override
    public void getPersonalMsg() {
        final AddFeeApplyFragment activity = (AddFeeApplyFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        params.put("token", SPTool.getString("token", ""));
        params.put("userId", userId);
        // tenantId goes as a String here, while the other methods put the int itself.
        params.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // dataPersonalMsg is called only when both the bean and its body are
                        // present. Anything else is ignored without notifying the view.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            activity.dataPersonalMsg(personalMsgBean);
                        }
                    }
                });
        addSubscribe(subscription);

    }


    /**
     * Sends the view's data value to getApprovalCustom and hands the response to customBeanData.
     */
    @Override
    public void approvalCustom() {
        final AddFeeApplyFragment view= (AddFeeApplyFragment) getView();
        view.showLoading();

        int userTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId",userTenantId);
        params.put("data",view.getData());
        params.put("token",SPTool.getString("token", ""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService().getApprovalCustom(params)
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
                        // The bean is passed on without a null check, so customBeanData receives
                        // whatever the service emitted.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * Uploads the files listed by the view in one multipart request to a URL built from stored
     * settings, and hands a non-null result to draftFilesSucceed.
     */
    @Override
    public void addApprovePictureFiles() {
        final AddFeeApplyFragment view= (AddFeeApplyFragment) getView();
        view.showLoading();

       // The base URL is the stored MANAGE_URL, or HYConstant.DEFAULT_WEB when unset, followed by
       // the save-file path and a fixed query of type=1.
       String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)+HYConstant.FEE_REUMBYRSE_ACTION_SAVE_FILE+"?type="+1;

        // No plain fields are sent, so this map stays empty and is passed only because the service
        // method takes one.
        Map<String, Object> params = new HashMap<>();//其他类型的字段



        // LinkedHashMap keeps the parts in the order of the view's list.
        Map<String, RequestBody> fileParams=new LinkedHashMap<>();//文件类型的字段
        List<String> feeFiles = view.getFeeFiles();
        // When getFeeFiles returns null, no request or subscriber is created, so nothing in this
        // method reaches hideLoading. An empty list still sends a request with no file parts.
        if(feeFiles!=null){
            for (String path : feeFiles) {
                File file = new File(path);
                String name = file.getName();

                // 文件名主体中的点替换为下划线，保留扩展名
                int begin = name.lastIndexOf(".");
                // Because keys are built from the cleaned name, two paths that clean to the same
                // name (say a.b.jpg and a_b.jpg) share one key, and the later file replaces the
                // earlier.
                String i = name;
                // Example: for "a.b.jpg", begin is 3, pre is "a.b" and next is ".jpg", giving
                // "a_b.jpg". With no dot, "photo" stays unchanged. ".env" has begin 0 and an empty
                // pre, so it stays ".env".
                if (begin >= 0) {
                    String pre = name.substring(0, begin);
                    String next = name.substring(begin, name.length());
                    i = pre.replace(".", "_");
                    i = i + next;
                }

                // The part body is the whole file read from its path, labelled
                // multipart/form-data. Its key embeds a quote and a filename, so a form-data
                // name="…" header built around the key reads name="files"; filename="<cleaned
                // name>".
                RequestBody requestFilesBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
                //将文件放在Map集合当中
                fileParams.put("files\"; filename=\""+i,requestFilesBody);
            }
            // A single request carries every file part. It is sent once, after the loop has filled
            // the map.
            Subscription subscription= HttpRestService.getInstance().getRetrofitService().saveFeeApplyDraftFiles(url,params,fileParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AddFeeApplyImageBean>() {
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
                        public void onNext(AddFeeApplyImageBean data) {
                            view.hideLoading();
                            if (data!=null) {
                                view.draftFilesSucceed(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }
}
