/*
 * Presenter behind the petty-cash edit screen. It loads the fee types, projects, departments,
 * personal info, approval flow and record details the form needs, then saves a draft or submits it
 * for approval. Every method follows the same path: it reads the tenant id from the first row of
 * the local user table and pulls form values from the EditPettyCashFragment view. It adds the
 * token stored in SPTool, sends the map through the Retrofit service on the IO scheduler, and
 * hands the result to a view callback on the Android main thread. The presenter keeps no fields of
 * its own. All state lives in the view, the local user table and SPTool, and each subscription is
 * registered through addSubscribe.
 */
package com.fenvalix.projectmanager.pettycash.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.DepartmentDataBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.PettyCashDetailsBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.pettycash.fragment.EditPettyCashFragment;
import com.fenvalix.projectmanager.pettycash.presenter.contract.EditPettyCashContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Each override casts getView() to EditPettyCashFragment, so the attached view must be that
 * fragment or the cast throws ClassCastException before any request is sent.
 */
public class EditPettyCashPresenter extends EditPettyCashContract.Presenter {

    /**
     * Saves the current form through sendPettyCashEdit, with the record id from getReimburseId and
     * the state taken from view.status(). Any non-null response goes straight to saveDraftSucceed;
     * no status code is checked here, unlike commit.
     */
    @Override
    public void saveDraft() {
        // Declared final so the anonymous Subscriber below can call back into the same view.
        final EditPettyCashFragment view = (EditPettyCashFragment) getView();//获得fragment
        view.showLoading();
        //获取用于参数传递的数据
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//tenantId 租户id
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("id",view.getReimburseId());
        map.put("tenantId",tenantId);
        map.put("projectId",view.getProjectId());
        map.put("applicantId",view.getApplicantId());
        map.put("departId",view.getDepartId());
        map.put("cause",view.getCause());
        map.put("money",view.getTotal());
        map.put("belongId",view.getBelongId());
        map.put("useDate",view.getTime());
        map.put("remark",view.getRemark());
        map.put("state",view.status());
        map.put("token", SPTool.getString("token",""));
        // The request runs on Schedulers.io() and its callbacks are delivered on the main thread,
        // which is why the subscriber can touch the view directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendPettyCashEdit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestSpecialBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        // On success RxJava calls onNext and then onCompleted, so hideLoading runs
                        // twice. On a failure only onError runs, and it hides loading itself.
                        // Either way the spinner ends hidden.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() may be null, so the view has to accept a null
                        // failure message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestSpecialBean backData) {
                        view.hideLoading();
                        // A null response is dropped with no message, and loading has already been
                        // hidden.
                        if (backData != null) {
                            view.saveDraftSucceed(backData);
                        }
                    }
                });
        // Registering the subscription lets the base presenter manage its lifetime along with the
        // others.
        addSubscribe(subscription);
    }

    /**
     * Submits the form for approval through sendNormalApprove. Here the key "belongId" is always
     * the constant 50, and the view's belong id travels under "reimburseId". For example, if
     * getBelongId() returns 7, the map carries belongId=50 and reimburseId=7. The approval fields
     * (listId, nodeId, type, step, maxStep, approvalNumber) and the approver ids all come from the
     * view, so the approval flow must be loaded into it first.
     */
    @Override
    public void commit() {
        final EditPettyCashFragment view = (EditPettyCashFragment) getView();//获得fragment
        view.showLoading();
        //获取用于参数传递的数据
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//tenantId 租户id
        Map<String, Object> map = new HashMap<>();
        map.put("backId",view.getBackId());
        map.put("tenantId",tenantId);
        map.put("belongId",50);
        map.put("reimburseId",view.getBelongId());
        map.put("listId",view.getListId());
        map.put("nodeId",view.getNodeId());
        map.put("type",view.getType());
        map.put("step",view.getStep());
        map.put("maxStep",view.getMaxStep());
        // The submitter is the stored USER_ID, which falls back to -1 when no id has been saved.
        map.put("submitId", SPTool.getInt("USER_ID",-1));
        map.put("userIds",view.approveIds());
        map.put("acceptNot",0);
        map.put("approvalNumber",view.getApprovalNumber());
        // acceptNot and state are fixed values sent with every submission, whatever state the
        // draft was saved with.
        map.put("state",14);
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendNormalApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                        // A null response is ignored here too, so the user sees neither success
                        // nor failure.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status code "1" counts as success. Any other code is passed
                            // to the view through onFailed.
                            if("1".equals(code)){
                                view.commitDraftSucceed();
                            }else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the fee types available to the current user in the department selected in the view.
     * The result goes to setFeeType without a status-code check.
     */
    @Override
    public void getFeeType() {
        final EditPettyCashFragment view = (EditPettyCashFragment) getView();//获得fragment
        view.showLoading();
        //获取用于参数传递的数据
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        // The user comes from SPTool rather than from the user table row used for the tenant id.
        map.put("userId", SPTool.getInt("USER_ID",-1));
        map.put("departId",view.getDepartId());
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getFeeType(map)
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
                        view.hideLoading();
                        if (backData != null) {
                            view.setFeeType(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Asks the server for the approval flow that applies to this record and project. The record is
     * sent as "id" from getBelongId, and "belongId" is again the constant 50. Only status "1"
     * hands the bean to setCheckApprove. Any other code, say "0", reaches onFailed as the raw
     * string "0", so the view shows a code, not a text message.
     */
    @Override
    public void checkFeeApprove() {
        final EditPettyCashFragment view = (EditPettyCashFragment) getView();//获得fragment
        view.showLoading();
        //获取用于参数传递的数据
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//租户id
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("belongId",50);
        map.put("projectId",view.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID",-1));
        map.put("definedId",view.getDefinedId());
        map.put("id",view.getBelongId());
        map.put("acceptNot",0);
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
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
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            if("1".equals(statusCode)){
                                view.setCheckApprove(backData);
                            }else {
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads one petty-cash record by the item id held in the view. The request map carries only
     * belongId and the token, and any non-null bean is passed to setDetails without a status
     * check.
     */
    @Override
    public void getDetails() {
        final EditPettyCashFragment view = (EditPettyCashFragment) getView();//获得fragment
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//tenantId 租户id(暂时无用)
        Map<String, Object> map = new HashMap<>();
        map.put("belongId",view.getItemId());
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getPettyCashDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PettyCashDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted and onError skip the log calls the other methods make but
                        // still hide loading.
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
                            view.setDetails(backData);
                        }
                    }
                });
        addSubscribe(subscription);

    }

    /**
     * Loads the project names offered in the form.
     */
    @Override
    public void getPro() {
        final EditPettyCashFragment view = (EditPettyCashFragment) getView();//获得fragment
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//获取租户id
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The tenant id is sent as a String here, so tenant 12 goes out as "12", while saveDraft
        // and commit put the int itself into the map.
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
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
                    public void onNext(SelectProjectNameData backData) {
                        view.hideLoading();
                        Log.i("TAG","onNext");
                        if (backData != null) {
                            String statusCode = backData.getStatusCode();
                            String msg = backData.getMsg();
                            // On status "1" the body is dereferenced without a null check, so a
                            // success reply must carry a body. For other codes the server's msg
                            // text is shown, not the code as in checkFeeApprove.
                            if ("1".equals(statusCode)) {
                                view.proNamesArrived(backData.getBody().getProjectInfoModels());
                            }else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the department list for the tenant, again sending the tenant id as a String.
     */
    @Override
    public void requestDepartmentData() {
        final EditPettyCashFragment view = (EditPettyCashFragment) getView();//获得fragment
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//获取租户id
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().departmentDataGET(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DepartmentDataBean>() {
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
                    public void onNext(DepartmentDataBean departmentDataBean) {
                        view.hideLoading();
                        // This bean is judged by getCode(), not getStatusCode(). A null bean or
                        // any code other than "1" is dropped without calling onFailed, so the
                        // department list simply stays empty and only loading is hidden.
                        if (departmentDataBean != null&&"1".equals(departmentDataBean.getCode())) {
                            view.initDepartmentData(departmentDataBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Fetches the current user's profile for the form. Unlike most methods here it never shows or
     * hides loading, so it can run alongside another request without touching the spinner.
     */
    @Override
    public void getPersonalMsg() {
        final EditPettyCashFragment view = (EditPettyCashFragment) getView(); //绑定view
        int userId = SPTool.getInt("USER_ID",-1);//获取个人id
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token",""));
        map.put("userId", userId);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        // Both the bean and its body must be non-null before dataPersonalMsg is
                        // called. Otherwise nothing happens and no error is shown.
                        if (personalMsgBean != null) {
                            if (personalMsgBean.getBody() != null) {
                                view.dataPersonalMsg(personalMsgBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Requests the custom approver setup for the data the view supplies.
     */
    @Override
    public void approvalCustom() {
        final EditPettyCashFragment view = (EditPettyCashFragment) getView();//获得fragment
        view.showLoading();
        //获取用于参数传递的数据
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//租户id
        Map<String, Object> map = new HashMap<>();
        // listId is only sent when the view's list id is non-zero. A value of 0 leaves the key out
        // entirely, while 5 sends listId=5, so 0 stands for "no list chosen".
        if(view.getApprovalUserListId() != 0){
            map.put("listId",view.getApprovalUserListId());
        }
        map.put("tenantId",tenantId);
        map.put("data",view.getData());
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getApprovalCustom(map)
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
                        // The bean is passed on even when it is null and without a status check,
                        // so customBeanData must handle both cases itself.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);

    }

    /**
     * Loads the approvers linked to the view's belong id for the current user. Loading is never
     * shown here, yet hideLoading still runs on every callback, so this call can hide a spinner
     * that another request started.
     */
    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//tenantId租户id
        final EditPettyCashFragment view = (EditPettyCashFragment) getView(); //绑定view
        int userId = SPTool.getInt("USER_ID",-1);//获取个人id
        Map<String, Object> map = new HashMap<>();
        map.put("belongId",view.getBelongId());
        map.put("tenantId",tenantId);
        map.put("userId",userId);
        map.put("token", SPTool.getString("token",""));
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
                        // The raw bean goes to the view unchecked, whether it is null or carries a
                        // failure status.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscription);
    }
}
