/*
 * Drives the petty cash detail screen: each public method reads inputs from the
 * PettyCashDetailsFragment returned by getView, adds the user id and token from SPTool, and posts
 * the map through the shared Retrofit service. Most requests also carry the tenant id taken from
 * the first stored User row. Requests run on the io scheduler and their results come back on the
 * Android main thread, where they go to a fragment setter or to onFailed. Every method except
 * getApprovalUserByBelongId calls showLoading first, and each callback calls hideLoading. The
 * methods share no fields, so the fragment that calls them decides their order; each Subscription
 * is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.pettycash.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.PettyCashDetailsBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.pettycash.fragment.PettyCashDetailsFragment;
import com.fenvalix.projectmanager.pettycash.presenter.contract.PettyCashDetailsContract;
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
 * Holds no state of its own; the view and subscription tracking come from
 * PettyCashDetailsContract.Presenter.
 */
public class PettyCashDetailsPresenter extends PettyCashDetailsContract.Presenter {

    //保存草稿
    @Override
    public void saveDraft() {
        int tenantId;

        // The cast requires the attached view to be a PettyCashDetailsFragment, or it throws
        // ClassCastException. The variable is final so the anonymous Subscriber below can call
        // back into it.
        final PettyCashDetailsFragment view = (PettyCashDetailsFragment) getView();
        view.showLoading();

        // The tenant id comes from the first User row in the local database; with no stored user,
        // get(0) throws before any request is sent.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        tenantId = userList.get(0).getTenantId();
        // The default project id is read from that same first row with a second query.
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();

        Map<String, Object> map = new HashMap<>();
        // The view's reimburse id picks the record being saved; remark, department, total, state
        // and details are sent as the fragment reports them.
        map.put("id", view.getReimburseId());
        map.put("tenantId", tenantId);

        map.put("remark", view.getRemark());

        map.put("projectId", projectId);
        // applicantId is -1 when no USER_ID has been stored.
        map.put("applicantId", SPTool.getInt("USER_ID", -1));
        map.put("departId", view.getDepartId());
        map.put("total", view.getTotal());
        map.put("state", view.status());
        map.put("feeReimburseDetails", view.getDetails());
        map.put("token", SPTool.getString("token", ""));

        // subscribeOn moves the network call to the io scheduler and observeOn brings the
        // callbacks to the main thread, so the view methods below run on the UI thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendFeeApplyEdit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestSpecialBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success both onNext and onCompleted call hideLoading, so hideLoading
                        // runs twice and must tolerate repeated calls.
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed save passes the error text to onFailed and hides the indicator.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestSpecialBean backData) {
                        view.hideLoading();

                        // A null result still hides loading, but saveDraftSucceed is not called
                        // and no failure is reported.
                        if (backData != null) {
                            view.saveDraftSucceed(backData);
                        }
                    }
                });
        // Handing the subscription to addSubscribe lets the base presenter track it with the
        // others.
        addSubscribe(subscription);
    }

    //确认（审批提交）
    @Override
    public void commit() {
        int tenantId;
        final PettyCashDetailsFragment view = (PettyCashDetailsFragment) getView();
        view.showLoading();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        tenantId = userList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        // backId, listId, nodeId, type, step and maxStep describe the fragment's current approval
        // position; this method passes them on without checking them.
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 50);//备用金申请id
        map.put("reimburseId", view.getItemId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        // The chosen approvers, the accept flag and the approval remark also come from the
        // fragment.
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getApproveRemark());
        // state is always 14 for this request, whereas saveDraft sends whatever view.status()
        // returns.
        map.put("state", 14);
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
                        // A null result gives the view neither commitDraftSucceed nor onFailed.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Writing the constant first keeps a null status code from throwing.
                            // Any code other than "1" is passed to the view through onFailed.
                            if ("1".equals(code)) {
                                // commitDraftSucceed takes no argument, so the status bean is not
                                // passed to the view.
                                view.commitDraftSucceed();
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取费用类型
    @Override
    public void getFeeType() {
        int tenantId;
        final PettyCashDetailsFragment view = (PettyCashDetailsFragment) getView();
        view.showLoading();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        tenantId = userList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // Fee types are requested for the current user, the tenant and the department the fragment
        // has selected.
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("departId", view.getDepartId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFeeType(map)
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

                        // Only a non-null bean reaches setFeeType.
                        if (backData != null) {
                            view.setFeeType(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //校验审批（获取校验结果）
    @Override
    public void checkFeeApprove() {
        int tenantId;
        final PettyCashDetailsFragment view = (PettyCashDetailsFragment) getView();
        view.showLoading();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        tenantId = userList.get(0).getTenantId();
        int projectId;
        // projectId is the first user's default project, the same value saveDraft sends.
        projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", 50);//备用金申请id
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        // definedId and the view's belong id (sent as id) select what is checked; belongId 50
        // matches the value commit sends.
        map.put("definedId", view.getDefinedId());
        map.put("id", view.getBelongId());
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

                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            // Only status "1" delivers the bean to setCheckApprove; for example, a
                            // status "0" reaches onFailed as the string "0", and a null status
                            // also goes to onFailed.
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

    //获取备用金明细
    @Override
    public void getDetails() {
        int tenantId;
        final PettyCashDetailsFragment view = (PettyCashDetailsFragment) getView();
        view.showLoading();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        tenantId = userList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        // Details are fetched by the fragment's item id alone, sent as belongId with the token; no
        // tenant or user id goes into this request.
        map.put("belongId", view.getItemId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPettyCashDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PettyCashDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(PettyCashDetailsBean backData) {
                        view.hideLoading();

                        if (backData != null) {
                            // The whole bean is handed to setDetails, which fills the screen from
                            // it.
                            view.setDetails(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApprovalUserByBelongId() {
        // The tenant id is read inline from the first stored User, so an empty user table throws
        // here as in the other methods.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // No showLoading is called before this request, though each callback below still calls
        // hideLoading.
        PettyCashDetailsFragment view = (PettyCashDetailsFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // Approvers are looked up by the fragment's belong id for the current user and tenant.
        map.put("belongId", view.getBelongId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                        // backData is passed on without a null check, so setApprovalUserByBelongId
                        // must accept null.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {

        int tenantId;
        final PettyCashDetailsFragment view = (PettyCashDetailsFragment) getView();
        view.showLoading();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        tenantId = userList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // listId is the approval user list id the fragment holds, and data is whatever getData
        // returns.
        map.put("listId", view.getApprovalUserListId());
        map.put("data", view.getData());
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
                        // As in getApprovalUserByBelongId, the result reaches customBeanData
                        // without a null check.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }
}
