/*
 * Carries out the server calls behind the change-of-visa add screen: personal info, the approval
 * check, custom approval data, approval users, detail lookup, add, update, and submit for
 * approval. Each method reads its inputs from the attached view cast to ChangeOfVisaAddFragment,
 * plus the token and often the user id from SPTool, and in several cases the tenant id from the
 * first row of the local user table. It builds a parameter map, runs the Retrofit call on the io
 * scheduler with results delivered on the main thread, and registers the subscription through
 * addSubscribe. Results and failures return to the fragment through its callbacks.
 */
package com.fenvalix.projectmanager.income.changeofvisa.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.income.changeofvisa.bean.ChangeOfVisaDetailBean;
import com.fenvalix.projectmanager.income.changeofvisa.fragment.ChangeOfVisaAddFragment;
import com.fenvalix.projectmanager.income.changeofvisa.presenter.contract.ChangeOfVisaAddContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.model.bean.RequestSpecialBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ChangeOfVisaAddPresenter extends ChangeOfVisaAddContract.Presenter {
    private static final String TAG = "TAG";

    @Override
    public void getPersonalMsg() {
        // The cast fails if the attached view is not a ChangeOfVisaAddFragment. The view is kept
        // final so the anonymous subscriber can call it.
        final ChangeOfVisaAddFragment view = (ChangeOfVisaAddFragment) getView();

        // Falls back to -1 when no user id is stored, and that value is sent unchanged.
        int userId = SPTool.getInt("USER_ID", -1);
        // The tenant id comes from the first row of the local user table. If the table is empty,
        // get(0) throws before any request is made, and the same applies to every method that does
        // this lookup.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        // The tenant id is sent as a String here, while checkApprove, approvalCustom, commit and
        // getApprovalUserByBelongId send the int.
        map.put("tenantId", String.valueOf(tenantId));

        // This call shows no loading indicator. The fragment hears from it only on an error or on
        // a response that has a body.
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getPersonalInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PersonalMsgBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        // No status code is checked; any response with a non-null body is
                        // forwarded.
                        if(personalMsgBean != null && personalMsgBean.getBody()!= null){
                            view.dataPersonalMsg(personalMsgBean);
                        }

                    }
                });
        this.addSubscribe(subscribe);
    }

    @Override
    public void checkApprove() {

        final ChangeOfVisaAddFragment addFragment = (ChangeOfVisaAddFragment) getView();
        // Every callback below calls hideLoading, so on a normal response it runs twice, once in
        // onNext and once in onCompleted.
        addFragment.showLoading();


        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId().intValue();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // The fixed value 66 is also sent as belongId by commit.
        map.put("belongId", 66);
        // The project id comes from the fragment, not from the user table.
        map.put("projectId", addFragment.getProjectId());
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", addFragment.getDefinedId());
        map.put("acceptNot", addFragment.getAcceptNot());
        // The record id is added only when the fragment reports approver mode through
        // isApprovalar.
        if (addFragment.isApprovalar()) {
            map.put("id", addFragment.getBelongId());
        }
        map.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getNormalCheckApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CheckFeeApproveBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                        addFragment.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        addFragment.onFailed(e.getMessage());
                        Log.i(TAG, "onError");
                        addFragment.hideLoading();
                    }

                    @Override
                    public void onNext(CheckFeeApproveBean CheckFeeApproveBean) {

                        // The loader is hidden before the null check, so it also goes away when
                        // the bean is null, which otherwise produces no callback.
                        addFragment.hideLoading();
                        if (CheckFeeApproveBean != null) {
                            String code = CheckFeeApproveBean.getStatusCode();
                            // Status "1" hands the bean to setCheckApprove. Any other code goes to
                            // onFailed as the message text.
                            if ("1".equals(code)) {

                                addFragment.setCheckApprove(CheckFeeApproveBean);
                            } else {
                                addFragment.onFailed(code);
                            }
                        }
                    }
                });
        this.addSubscribe(subscription);
    }

    @Override
    public void approvalCustom() {
        final ChangeOfVisaAddFragment view = (ChangeOfVisaAddFragment) getView();
        view.showLoading();


        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();


        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // "data" carries whatever the fragment's getData returns.
        map.put("data", view.getData());
        // In approver mode, listId is filled from getDefinedId.
        if (view.isApprovalar()) {
            map.put("listId", view.getDefinedId());
        }
        map.put("token", SPTool.getString("token", ""));


        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getApprovalCustom(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalCustomBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i(TAG, "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovalCustomBean backData) {

                        view.hideLoading();
                        // The response is forwarded with no status or null check, so
                        // customBeanData also receives failure responses.
                        view.customBeanData(backData);
                    }
                });
        this.addSubscribe(subscription);
    }


    @Override
    public void commit() {
        final ChangeOfVisaAddFragment view = (ChangeOfVisaAddFragment) getView();
        view.showLoading();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", 66);
        map.put("reimburseId", view.getReimburseId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // The same -1 fallback as in getPersonalMsg applies when no user id is stored.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber",view.getApprovalNumber());
        map.put("state", 36);
        if(view.isApprovalar()){
            // The approver's remark is sent only in approver mode.
            map.put("remark", view.getApproveRemark());
        }
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendNormalApprove(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i(TAG, "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Codes other than "1" are passed to onFailed as the message.
                            if ("1".equals(code)) {
                                view.commitSucceed(backData);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });

        this.addSubscribe(subscription);
    }

    @Override
    public void add() {
        final ChangeOfVisaAddFragment view = (ChangeOfVisaAddFragment)getView() ;
        view.showLoading();



        Map<String , Object> map = new HashMap<>();
        map.put("contractId"   , view.getContractId());
        map.put("changeName"   , view.getChangeName());
        map.put("changeCause"   , view.getChangeCause());
        map.put("changeMoney"   , view.getChangeMoney());
        map.put("remark"   , view.getRemark());
        map.put("status",view.getStatus());
        map.put("token" ,  SPTool.getString("token" ,""));



        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .addChangeOfVisa(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestSpecialBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG , "onCompleted");
                       view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i(TAG , "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestSpecialBean requestSpecialBean) {

                        view.hideLoading();

                        if(requestSpecialBean != null){
                            String code = requestSpecialBean.getStatusCode();
                            // Status "1" reports success through addSuccess. Other codes go to
                            // onFailed as the message, and a null bean only hides the loader.
                            if("1".equals(code)){
                                view.addSuccess(requestSpecialBean);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });


        this.addSubscribe(subscription);
    }

    @Override
    public void getDetails() {
        final ChangeOfVisaAddFragment view = (ChangeOfVisaAddFragment)getView() ;
        view.showLoading();



        Map<String , Object> map = new HashMap<>();
        map.put("id"   , view.getDetailId());
        map.put("token" ,  SPTool.getString("token" ,""));



        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getChangeOfVisaDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ChangeOfVisaDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG , "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i(TAG , "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ChangeOfVisaDetailBean changeOfVisaDetailBean) {

                        view.hideLoading();

                        if(changeOfVisaDetailBean != null){
                            String code = changeOfVisaDetailBean.getStatusCode();
                            // A non-"1" code is passed to onFailed as the message.
                            if("1".equals(code)){
                                view.getDetailSuccess(changeOfVisaDetailBean);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });


        this.addSubscribe(subscription);
    }

    @Override
    public void update() {

        final ChangeOfVisaAddFragment view = (ChangeOfVisaAddFragment)getView() ;
        view.showLoading();



        Map<String , Object> map = new HashMap<>();
        map.put("id"   , view.getDetailId());
        map.put("belongId"   ,view.getBelongId());
        map.put("contractId"   , view.getContractId());
        map.put("changeName"   , view.getChangeName());
        map.put("changeCause"   , view.getChangeCause());
        map.put("changeMoney"   , view.getChangeMoney());
        map.put("remark"   , view.getRemark());
        map.put("status",view.getStatus());

        map.put("token" ,  SPTool.getString("token" ,""));



        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .updateChangeOfVisa(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestSpecialBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG , "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i(TAG , "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestSpecialBean requestSpecialBean) {

                        view.hideLoading();

                        if(requestSpecialBean != null){
                            String code = requestSpecialBean.getStatusCode();
                            // As in add, status "1" is reported as success; other codes are
                            // passed to onFailed.
                            if("1".equals(code)){
                                view.updateSuccess(requestSpecialBean);
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });


        this.addSubscribe(subscription);

    }

    @Override
    public void getApprovalUserByBelongId() {
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final ChangeOfVisaAddFragment view = (ChangeOfVisaAddFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();

        map.put("belongId", view.getBelongId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getApprovalUserByBelongId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovalUserByBelongIdBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i(TAG, "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovalUserByBelongIdBean backData) {
                        view.hideLoading();
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        this.addSubscribe(subscribe);
    }
}
