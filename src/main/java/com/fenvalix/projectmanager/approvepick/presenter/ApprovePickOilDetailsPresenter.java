/*
 * Drives the oil requisition approval detail screen by turning fragment state into server requests
 * and feeding the replies back to the same fragment. Every method casts getView() to
 * ApprovePickOilDetailsFragment and reads the tenant id from the first locally stored User row. It
 * takes the user id and token from SPTool and posts a parameter map through the shared Retrofit
 * service. Requests run on the RxJava io scheduler and deliver on the Android main thread, so
 * every fragment callback happens on the UI thread. The class keeps no fields: each Subscription
 * is handed to addSubscribe, and the fragment holds all state between calls.
 */
package com.fenvalix.projectmanager.approvepick.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approvepick.ApprovePickOilDetailsFragment;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickOilDetailsBean;
import com.fenvalix.projectmanager.approvepick.presenter.contract.ApprovePickOilDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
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
 *  描述 : 油料领用审批详情
 */
public class ApprovePickOilDetailsPresenter extends ApprovePickOilDetailsContract.Presenter{
    @Override
    public void getApprovePickOilDetailsData() {
        // The view is kept in a final local so the anonymous Subscriber can still reach it after
        // this method returns. The cast throws ClassCastException if the presenter is attached to
        // any other view type.
        final ApprovePickOilDetailsFragment mView = (ApprovePickOilDetailsFragment) getView();
        //获取tenantId
        List<User> userList=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // At least one User row must exist locally, because get(0) on an empty list throws
        // IndexOutOfBoundsException before any request is built. Here the tenant id goes out as a
        // String, while the other methods in this class send it as an int.
        int tenantId = userList.get(0).getTenantId();
        mView.showLoading();
        Map<String,Object> params = new HashMap();
        params.put("tenantId",String.valueOf(tenantId));
        params.put("id",mView.getItemId());
        // The view's own approvalUserId is sent only when it is 0. For any other value the stored
        // USER_ID is sent instead, or -101 if none is stored. For example, a view value of 7 with
        // a stored USER_ID of 42 sends 42.
        if(mView.getApprovalUserId() == 0){
            params.put("approvalUserId",mView.getApprovalUserId());
        }else{
            params.put("approvalUserId",SPTool.getInt("USER_ID",-101));
        }


        // A missing token is still sent, as an empty string, rather than being left out of the
        // map.
        params.put("token",SPTool.getString("token",""));

        Subscription subEmpData = HttpRestService.getInstance().getRetrofitService()
                .getNewApproveOilDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovePickOilDetailsBean>() {
                    // Loading is hidden in onNext, onCompleted and onError alike, so whichever
                    // callback arrives clears the indicator.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message goes to the view as the failure text, and
                        // Throwable.getMessage may be null.
                        mView.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        mView.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovePickOilDetailsBean detailsBean) {
                        mView.hideLoading();
                        // A null bean is dropped after hiding loading, so the view keeps whatever
                        // it showed before.
                        if (detailsBean!=null){
                            mView.setApprovePickOilDetailsData(detailsBean);
                        }
                    }
                });
        addSubscribe(subEmpData);
    }

    @Override
    public void getApprovalUserByBelongId() {
        // This request never calls showLoading, yet its callbacks still call hideLoading.
        List<User> userList=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        final ApprovePickOilDetailsFragment mView = (ApprovePickOilDetailsFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String,Object> params = new HashMap<>();
        // The fragment's item id is sent under the key belongId here, whereas the detail request
        // sends the same value as id.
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
                        // The bean is forwarded even when null, so setApprovalUserByBelongId
                        // receives whatever the service emitted.
                        mView.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subEmpData);
    }

    @Override
    public void checkFeeApprove() {
        final ApprovePickOilDetailsFragment mView = (ApprovePickOilDetailsFragment) getView();
        mView.showLoading();
        List<User> userList=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        int projectId = userList.get(0).getDefaultProjectId();
        Map<String,Object> params = new HashMap<>();
        params.put("tenantId",tenantId);
        // On this screen belongId is the fragment's store type, not a fixed value.
        params.put("belongId",mView.getStoreType());//当前类型id
        params.put("projectId",projectId);//项目id
        params.put("userId",SPTool.getInt("USER_ID", -1));//用户id
        params.put("definedId",mView.getDefinedId());//流程id(可用)
        params.put("id",mView.getItemId());//签报详情id(可用)----申请单Id
        params.put("acceptNot",mView.getAcceptNot());//是否能审批(可用)
        // billId is left out of the map when the department id is 0, so 0 means no department is
        // sent.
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
                            // Only the status "1" reaches setCheckApprove. Any other code,
                            // including a null one, for which equals is false, goes to onFailed as
                            // the message. A null body only hides loading.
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
        final ApprovePickOilDetailsFragment mView = (ApprovePickOilDetailsFragment) getView();
        mView.showLoading();
        List<User> userList=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> params =new HashMap<>();
        // listId is left out when the defined id is 0, so the server then receives no list id.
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
        final ApprovePickOilDetailsFragment mView = (ApprovePickOilDetailsFragment) getView();
        mView.showLoading();
        //获取tenantId
        List<User> userList= HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String,Object> params = new HashMap<>();
        // The fragment's belong id travels as signId and its item id as reimburseId. In
        // getApprovalUserByBelongId, by contrast, the item id goes out under belongId.
        params.put("signId",mView.getBelongId());//签报Id(可用)
        params.put("backId",mView.getBackId());//backId(可用)
        params.put("tenantId",tenantId);//租户id(可用)
        params.put("belongId",mView.getStoreType());//当前类型id(可用)
        params.put("reimburseId",mView.getItemId());//申请单Id(可用)
        params.put("listId",mView.getListId());//listId
        params.put("nodeId",mView.getNodeId());//当前流程nodeId
        params.put("type",mView.getType());//流程类型(可用)
        params.put("step",mView.getStep());//步骤(可用)
        params.put("maxStep",mView.getMaxStep());//最大步骤(可用)
        // submitId falls back to -1 when no USER_ID is stored, unlike the -101 fallback used for
        // approvalUserId in the detail request.
        params.put("submitId",SPTool.getInt("USER_ID", -1));//提交id
        params.put("userIds",mView.approveIds());//下级id(可用)
        params.put("acceptNot",mView.getAcceptNot());//acceptNot(可用)
        params.put("approvalNumber",mView.getApprovalNumber());//审批方式
        params.put("remark",mView.getCommitContent());//审批意见(可用)
        // The state sent by this screen is fixed at 23, while the worker presenter sends 21 to the
        // same sendNormalApprove call.
        params.put("state",23);//提交审批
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
                            // and a null body just hides loading.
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
}
