/*
 * Builds and sends each request of the petty cash add screen and hands the replies back to the
 * fragment. Every method follows the same path: it casts the view to AddPettyCashFragment, reads
 * the tenant from the first row of the local user table, and reads the user id and token from
 * preferences. It then adds form values taken from the fragment's getters and sends one call
 * through the shared REST service on an IO thread. The reply comes back on the main thread to a
 * fragment callback. The methods share no state except the view and the subscriptions passed to
 * addSubscribe, and the shown code imposes no order between them.
 */
package com.fenvalix.projectmanager.pettycash.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.DepartmentDataBean;
import com.fenvalix.projectmanager.model.bean.FeeTypeBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.pettycash.fragment.AddPettyCashFragment;
import com.fenvalix.projectmanager.pettycash.presenter.contract.PettyCashAddContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All methods assume getView() returns an AddPettyCashFragment; any other view type fails with a
 * ClassCastException at the cast.
 */
public class PettyCashAddPresenter extends PettyCashAddContract.Presenter {
    /**
     * Saves the form as it stands. Project, applicant, department, cause, total, use date and
     * remark all come from the fragment, and the state comes from view.status(), so the fragment
     * decides which state is stored. A non-null reply goes to saveDraftSucceed without any status
     * check, so the fragment must read the reply's code itself.
     */
    @Override
    public void saveDraft() {
        final AddPettyCashFragment view = (AddPettyCashFragment) getView();
        view.showLoading();
        // The tenant id comes from the first stored user row. With an empty user table, get(0)
        // throws IndexOutOfBoundsException before any request is built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("applicantId", view.getApplicantId());
        map.put("departId", view.getDepartId());
        map.put("cause", view.getCause());
        map.put("money", view.getTotal());
        map.put("useDate", view.getTime());
        map.put("remark", view.getRemark());
        map.put("state", view.status());
        // The token is read from preferences on each call, so a token stored between two calls is
        // picked up by the later one.
        map.put("token", SPTool.getString("token", ""));

        // subscribeOn(io) runs the network call off the main thread. observeOn(mainThread) runs
        // every callback below on the UI thread, which is why they can touch the view directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().addPettyCash(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestSpecialBean>() {
                    // A successful call reaches onNext and then onCompleted, so hideLoading runs
                    // twice. The fragment's hideLoading has to tolerate repeated calls.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures pass the exception message to onFailed, and
                        // Throwable.getMessage() can be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestSpecialBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            view.saveDraftSucceed(backData);
                        }

                    }
                });
        // The subscription goes to the base presenter through addSubscribe, together with those of
        // the other calls.
        addSubscribe(subscription);
    }

    /**
     * Submits the application into approval. The workflow position (backId, reimburseId, listId,
     * nodeId, type, step, maxStep, approvalNumber) and the approver ids are all read from the
     * fragment, so the fragment must hold them before this runs.
     */
    @Override
    public void commit() {
        final AddPettyCashFragment view = (AddPettyCashFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        // This is the same belongId constant that checkFeeApprove sends.
        map.put("belongId", 50);
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // The submitter is the logged-in user id from preferences. If none is stored, -1 is sent
        // as is.
        map.put("submitId", SPTool.getInt("USER_ID", -1));

        // The approver ids are passed exactly as approveIds() returns them.
        map.put("userIds", view.approveIds());
        map.put("acceptNot", 0);
        map.put("approvalNumber", view.getApprovalNumber());
        //报销审批状态 14 提交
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
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only status "1" counts as success. Any other code closes the loader
                            // and passes the raw status code to onFailed.
                            if ("1".equals(code)) {
                                // commitDraftSucceed takes no argument, so nothing from the reply
                                // body reaches the fragment on success.
                                view.commitDraftSucceed();
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the fee types for the current user in the department chosen in the fragment, so
     * getDepartId() should already return a selection. A non-null reply goes straight to
     * setFeeType without a status check.
     */
    @Override
    public void getFeeType() {
        final AddPettyCashFragment view = (AddPettyCashFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The user id falls back to -1 when preferences hold none, as in the other methods.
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
                        if (backData != null) {
                            view.setFeeType(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 验证是否可以提交数据
     */
    @Override
    public void checkFeeApprove() {
        // Asks the server whether this user may submit for the chosen project and definedId, with
        // the same belongId and acceptNot values that commit uses. Only status "1" hands the bean
        // to setCheckApprove; any other code reaches onFailed as the raw code.
        final AddPettyCashFragment view = (AddPettyCashFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("belongId", 50);
        map.put("projectId", view.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        // A new application has no id yet: it is sent empty.
        map.put("id", "");
        map.put("acceptNot", 0);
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
                        // The loader is hidden before the status is checked, so it closes on
                        // success and on refusal alike.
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
     * Fetches the project names of the tenant for the fragment's project picker. Only status "1"
     * delivers the list of project info models.
     */
    @Override
    public void getPro() {
        final AddPettyCashFragment view = (AddPettyCashFragment) getView();
        // Here the tenant is read before showLoading. With no stored user, the exception is thrown
        // before the loader appears.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // This method sends the tenant id as a string (tenant 7 becomes "7"), where most other
        // methods put the int.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token",  SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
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
                    public void onNext(SelectProjectNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)) {
                                // getBody() is dereferenced without a null check, so a status "1"
                                // reply must carry a body.
                                view.proNamesArrived(cooks.getBody().getProjectInfoModels());
                            } else {
                                // On failure this passes the server's message text, not the status
                                // code that commit and checkFeeApprove pass.
                                view.onFailed(msg);

                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 获取部门
     */
    @Override
    public void requestDepartmentData() {
        // Loads the tenant's departments. Like getPro, it sends the tenant id as a string.
        final AddPettyCashFragment view = (AddPettyCashFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId",  String.valueOf(tenantId));
        map.put("token",  SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().departmentDataGET(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DepartmentDataBean>() {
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
                    public void onNext(DepartmentDataBean departmentDataBean) {
                        view.hideLoading();
                        // This reply is checked with getCode() rather than getStatusCode(). A code
                        // other than "1" is dropped without calling onFailed, so the fragment gets
                        // neither data nor an error.
                        if (departmentDataBean != null && "1".equals(departmentDataBean.getCode())) {
                            view.initDepartmentData(departmentDataBean);
                        }
                    }

                });
        addSubscribe(subscription);
    }

    /**
     * 获取员工信息
     */
    @Override
    public void getPersonalMsg() {
        // Loads the logged-in employee's details. Unlike the other requests, it never calls
        // showLoading or hideLoading, so it does not close a loader that another request opened.
        final AddPettyCashFragment view = (AddPettyCashFragment) getView();
        // The user id is sent as the int from preferences, or -1 when none is stored. The tenant
        // id is sent as a string, as in getPro.
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPersonalInfo(map)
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
                        // Only this method logs the error message itself. onFailed still receives
                        // the same, possibly null, message.
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // A null bean and a bean with a null body are both ignored without any
                        // callback, so the fragment only hears of this call through onFailed or
                        // dataPersonalMsg.
                        if (personalMsgBean != null && personalMsgBean.getBody() != null) {
                            view.dataPersonalMsg(personalMsgBean);
                        }
                    }

                });
        addSubscribe(subscription);
    }

    /**
     * Sends whatever view.getData() returns as the data field, together with the tenant and token.
     */
    @Override
    public void approvalCustom() {
        final AddPettyCashFragment view = (AddPettyCashFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("data",view.getData());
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
                        // The reply goes to customBeanData with no null or status check, so the
                        // fragment must handle both failed and successful codes.
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscription);
    }
}
