/*
 * Backs the labour dispatch approval detail screen, sending fragment state to the server and
 * handing the replies back to ApprovePickWorkerDetailsFragment. Each method casts getView() to
 * that fragment and reads the tenant id from the first stored User row. It adds the user id and
 * token from SPTool, then runs a Retrofit call on the io scheduler with results observed on the
 * Android main thread. Besides loading details, the approver list, the approval check, custom
 * approval data and the commit, the class can post an attendance edit through editData. It holds
 * no fields; each Subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.approvepick.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approvepick.ApprovePickWorkerDetailsFragment;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickWorkerDetailsBean;
import com.fenvalix.projectmanager.approvepick.presenter.contract.ApprovePickWorkerDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 *  描述 : 劳务派遣审批详情
 */
public class ApprovePickWorkerDetailsPresenter extends ApprovePickWorkerDetailsContract.Presenter{

    @Override
    public void getApprovePickWorkerDetailsData() {
        // The view is captured in a final local for the anonymous Subscriber. Casting fails with
        // ClassCastException if the attached view is of another type.
        final ApprovePickWorkerDetailsFragment mView = (ApprovePickWorkerDetailsFragment) getView();
        //获取tenantId
        List<User> userList= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // get(0) throws IndexOutOfBoundsException when no User row is stored, so a local user must
        // exist first. The tenant id is sent as a String here.
        int tenantId = userList.get(0).getTenantId();
        mView.showLoading();
        Map<String,Object> params = new HashMap<>();

        params.put("token",SPTool.getString("token",""));
        params.put("tenantId",String.valueOf(tenantId));
        params.put("id",mView.getItemId());
        // The view's approvalUserId is sent only when it equals 0. Otherwise the stored USER_ID
        // replaces it, defaulting to -101. For example, a view value of 3 with a stored USER_ID of
        // 10 sends 10.
        if(mView.getApprovalUserId() == 0){
            params.put("approvalUserId",mView.getApprovalUserId());
        }else{
            params.put("approvalUserId",SPTool.getInt("USER_ID",-101));
        }
        // The same isShowApproval flag is also sent by editData and decides in checkFeeApprove
        // whether the item id is included.
        params.put("isShowApproval",mView.getIsShowApproval());

        Subscription subEmpData = HttpRestService.getInstance().getRetrofitService()
                .getApprovePickWorkerDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovePickWorkerDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message, possibly null, becomes the failure text, and
                        // the loading indicator is then hidden.
                        mView.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovePickWorkerDetailsBean detailsBean) {
                        mView.hideLoading();
                        if (detailsBean!=null){
                            mView.setApprovePickWorkerDetailsData(detailsBean);
                        }
                    }
                });
        addSubscribe(subEmpData);
    }

    @Override
    public void getPersonalMsg() {
        // This call neither shows nor hides loading, so an error surfaces only through onFailed.
        final ApprovePickWorkerDetailsFragment mView = (ApprovePickWorkerDetailsFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        //获取tenantId
        List<User> userList=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String,Object> params = new HashMap<>();
        params.put("token",SPTool.getString("token",""));
        params.put("userId",userId);
        // As in the detail request, the tenant id is sent as a String, while the later requests
        // send the int value.
        params.put("tenantId",String.valueOf(tenantId));
        Subscription subEmpData = HttpRestService.getInstance().getRetrofitService()
                .getPersonalInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        // Completion only logs, since this request never started a loading
                        // indicator.
                        Log.i("TAG", "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFailed(e.getMessage());
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // Both the bean and its body must be non-null before dataPersonalMsg is
                        // called. Otherwise the reply is dropped with no message to the view.
                        if (personalMsgBean!=null){
                            if (personalMsgBean.getBody() != null){
                                mView.dataPersonalMsg(personalMsgBean);
                            }
                        }
                    }
                });
        addSubscribe(subEmpData);
    }

    @Override
    public void getApprovalUserByBelongId() {
        List<User> userList=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        final ApprovePickWorkerDetailsFragment mView = (ApprovePickWorkerDetailsFragment) getView();
        // The user id falls back to -1 when none is stored, and that value is still sent.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String,Object> params = new HashMap<>();
        // The fragment's item id is sent under the key belongId for this lookup.
        params.put("belongId",mView.getItemId());
        params.put("tenantId",tenantId);
        params.put("userId",userId);
        params.put("token",SPTool.getString("token",""));

        Subscription subEmpData = HttpRestService.getInstance().getRetrofitService()
                .getApprovalUserByBelongId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovalUserByBelongIdBean backData) {
                        mView.hideLoading();
                        // The bean is forwarded even if null, with no status check before the view
                        // receives it.
                        mView.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subEmpData);
    }

    @Override
    public void checkFeeApprove() {
        final ApprovePickWorkerDetailsFragment mView = (ApprovePickWorkerDetailsFragment) getView();
        mView.showLoading();
        List<User> userList=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        int projectId = userList.get(0).getDefaultProjectId();
        Map<String,Object> params = new HashMap<>();
        params.put("tenantId",tenantId);
        // Instead of reading a type from the fragment, this request sends the fixed string "18" as
        // belongId, and commit sends the same value.
        params.put("belongId","18");//当前类型id
        params.put("projectId",projectId);//项目id
        params.put("userId",SPTool.getInt("USER_ID", -1));//用户id
        params.put("definedId",mView.getDefinedId());//流程id(可用)
        // The item id is added only when isShowApproval is non-zero. With 0 the check is made
        // without an id.
        if (mView.getIsShowApproval() != 0){
            params.put("id",mView.getItemId());//签报详情id(可用)----申请单Id
        }
        params.put("acceptNot",mView.getAcceptNot());//是否能审批(可用)
        // billId is omitted when the department id is 0.
        if (mView.getBuildDepartId() != 0){
            params.put("billId",mView.getBuildDepartId());//总部部门id
        }
        params.put("token",SPTool.getString("token",""));

        Subscription subEmpData = HttpRestService.getInstance().getRetrofitService()
                .getNormalCheckApprove(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(CheckFeeApproveBean backData) {
                        mView.hideLoading();
                        if (backData!=null){
                            String statusCode = backData.getStatusCode();
                            // Status "1" goes to setCheckApprove. Any other code, a null one
                            // included, is passed to onFailed. A null body just hides loading.
                            if ("1".equals(statusCode)){
                                mView.setCheckApprove(backData);
                            }else {
                                mView.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subEmpData);
    }


    @Override
    public void approvalCustom() {
        final ApprovePickWorkerDetailsFragment mView = (ApprovePickWorkerDetailsFragment) getView();
        mView.showLoading();
        List<User> userList=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> params =new HashMap<>();
        // listId is included only for a non-zero defined id.
        if (mView.getDefinedId() != 0){
            params.put("listId",mView.getDefinedId());//定义好的Id
        }
        params.put("tenantId",tenantId);
        params.put("data",mView.getData());
        params.put("token",SPTool.getString("token",""));
        Subscription subEmpData= HttpRestService.getInstance().getRetrofitService()
                .getApprovalCustom(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovalCustomBean backData) {
                        mView.hideLoading();
                        mView.customBeanData(backData);
                    }
                });
        addSubscribe(subEmpData);
    }

    @Override
    public void commit() {
        final ApprovePickWorkerDetailsFragment mView = (ApprovePickWorkerDetailsFragment) getView();
        mView.showLoading();
        //获取tenantId
        List<User> userList= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String,Object> params = new HashMap<>();
        // signId takes the fragment's belong id and reimburseId its item id, while belongId stays
        // the fixed "18".
        params.put("signId",mView.getBelongId());//签报Id(可用)
        params.put("backId",mView.getBackId());//backId(可用)
        params.put("tenantId",tenantId);//租户id(可用)
        params.put("belongId","18");//当前类型id(可用)
        params.put("reimburseId",mView.getItemId());//申请单Id(可用)
        params.put("listId",mView.getListId());//listId
        params.put("nodeId",mView.getNodeId());//当前流程nodeId
        params.put("type",mView.getType());//流程类型(可用)
        params.put("step",mView.getStep());//步骤(可用)
        params.put("maxStep",mView.getMaxStep());//最大步骤(可用)
        // submitId is -1 when no USER_ID is stored.
        params.put("submitId",SPTool.getInt("USER_ID", -1));//提交id
        params.put("userIds",mView.approveIds());//下级id(可用)
        params.put("acceptNot",mView.getAcceptNot());//acceptNot(可用)
        params.put("approvalNumber",mView.getApprovalNumber());//审批方式
        params.put("remark",mView.getCommitContent());//审批意见(可用)
        // This screen always commits with state 21, whereas the oil presenter sends 23 in the same
        // field.
        params.put("state",21);//提交审批
        params.put("token",SPTool.getString("token",""));
        Subscription sub = HttpRestService.getInstance().getRetrofitService()
                .sendNormalApprove(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean backData) {
                        mView.hideLoading();
                        if (backData!=null){
                            String code = backData.getStatusCode();
                            // Only "1" reaches commitDraftSucceed. Any other code goes to onFailed,
                            // and a null body only hides loading.
                            if ("1".equals(code)){
                                mView.commitDraftSucceed();
                            }else {
                                mView.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(sub);
    }

    @Override
    public void editData() {
        final ApprovePickWorkerDetailsFragment mView = (ApprovePickWorkerDetailsFragment) getView();
        mView.showLoading();
        //获取tenantId
        List<User> userList= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String,Object> params = new HashMap<>();

        // The edited record is addressed by the fragment's belong id, not its item id. updateby is
        // the stored user id, or -1.
        params.put("id",mView.getBelongId());
        params.put("updateby",SPTool.getInt("USER_ID", -1));

        /**
         * 1代表考勤修改  0代表非考勤修改
         * */
        if (mView.getSignedtype() == 0){
            // For a non-empty head count, both amounts are sent with two decimals. An actualnumber
            // of "3" with a dayMoney of 150 gives actualnumber "3.00" and actualtotal "450.00".
            // Empty text leaves both keys out. Text that is not a number throws
            // NumberFormatException before the request, after showLoading has already run.
            if(!mView.getActualnumber().equals("")){
                params.put("actualnumber", String.format("%.2f",Double.parseDouble(mView.getActualnumber())));//实到人数
                params.put("actualtotal", String.format("%.2f",mView.getDayMoney()*Double.parseDouble(mView.getActualnumber())));
            }
        }else if(mView.getSignedtype() == 1){
            // The typed total fills both actualtotal and dayMoney, so "200" sends "200.00" for
            // each. Empty text sends neither, and any signedtype other than 0 or 1 sends no amount
            // keys at all.
            if (!mView.getActualtotal().equals("")){
                params.put("actualtotal",String.format("%.2f",Double.parseDouble(mView.getActualtotal())));
                params.put("dayMoney",String.format("%.2f",Double.parseDouble(mView.getActualtotal())));
            }
        }
        // The pile count, remark and isShowApproval are sent whichever branch ran above.
        params.put("endpilenum",mView.getEndpilenum());//完桩数量
        params.put("remark",mView.getApproveRemark());//考勤备注
        params.put("isShowApproval",mView.getIsShowApproval());
        params.put("token",SPTool.getString("token",""));
        Subscription subEmpData = HttpRestService.getInstance().getRetrofitService()
                .updateProjectMemberSigned(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(BackData backData) {
                        mView.hideLoading();
                        // editSuccess receives the reply as is, with no status-code check and no
                        // null check.
                        mView.editSuccess(backData);
                    }
                });
        addSubscribe(subEmpData);
    }


}
