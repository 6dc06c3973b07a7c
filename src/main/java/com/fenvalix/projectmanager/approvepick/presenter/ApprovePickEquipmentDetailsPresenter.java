/*
 * Presenter for the equipment pick approval detail screen. Each public method reads its inputs
 * from the attached fragment, from the first locally stored User row and from SPTool values, then
 * builds a parameter map and fires one Retrofit request through HttpRestService. Requests run on
 * the io scheduler and deliver results on the Android main thread, where each subscriber pushes
 * data or an error message back to that same fragment. Every subscription is passed to
 * addSubscribe. The methods share no fields, so the only shared state is the view from getView()
 * and the stored user data. A view must be attached and at least one User row must exist before
 * any call.
 */
package com.fenvalix.projectmanager.approvepick.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approvepick.ApprovePickEquipmentDetailsFragment;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickEquipmentDetailsBean;
import com.fenvalix.projectmanager.approvepick.presenter.contract.ApprovePickEquipmentDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Each method downcasts getView() to ApprovePickEquipmentDetailsFragment, so any other attached
 * view type makes the first call fail with ClassCastException.
 */
public class ApprovePickEquipmentDetailsPresenter extends ApprovePickEquipmentDetailsContract.Presenter {
    /**
     * Loads the detail record for view.getItemId(). Loading is shown before the request and hidden
     * by whichever of onNext, onError or onCompleted runs. On success, onNext and then onCompleted
     * both call hideLoading.
     */
    @Override
    public void getApprovePickEquipmentDetailsData() {
        ApprovePickEquipmentDetailsFragment view = (ApprovePickEquipmentDetailsFragment) getView();
        // tenantId comes from the first User row in the local DAO. An empty table makes get(0)
        // throw IndexOutOfBoundsException before showLoading runs, so no indicator is left on
        // screen.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // tenantId is sent as a String here, while checkFeeApprove, approvalCustom and commit put
        // it as an int; the map holds Object values, so either type fits.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("id", view.getItemId());
        // A view approvalUserId of 0 is sent as 0. Any other value is replaced by the stored
        // USER_ID, or by -101 if none is stored. Example: the view returns 57 and the stored
        // USER_ID is 12, so approvalUserId = 12.
        if (view.getApprovalUserId() == 0) {
            map.put("approvalUserId", view.getApprovalUserId());
        } else {
            map.put("approvalUserId", SPTool.getInt("USER_ID", -101));
        }
        map.put("isShowApproval", view.getIsShowApproval());
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) moves the network work off the main thread, and observeOn(mainThread)
        // lets the callbacks touch the fragment's views directly.
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getApprovePickEquipmentDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovePickEquipmentDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() may return null for some Throwables; whatever it returns
                        // goes to onFailed unchanged.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApprovePickEquipmentDetailsBean backData) {
                        view.hideLoading();
                        // A null response is skipped, leaving the screen without data but with
                        // loading hidden.
                        if (backData != null) {
                            view.setApprovePickEquipmentDetailsData(backData);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Fetches the current user's profile. Unlike the other methods it neither shows nor hides the
     * loading indicator. The result reaches the view only when both the bean and its body are
     * non-null.
     */
    @Override
    public void getPersonalMsg() {
        ApprovePickEquipmentDetailsFragment view = (ApprovePickEquipmentDetailsFragment) getView();
        // USER_ID defaults to -1 here but to -101 in getApprovePickEquipmentDetailsData, so a
        // missing id is sent differently by the two requests.
        int userId = SPTool.getInt("USER_ID", -1);
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("userId", userId);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getPersonalInfo(map)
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
                        Log.i("TAG", "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(PersonalMsgBean personalMsgBean) {
                        if (personalMsgBean != null) {
                            if (personalMsgBean.getBody() != null) {
                                view.dataPersonalMsg(personalMsgBean);
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Requests the approval users for the current item, using getItemId() as belongId. It never
     * calls showLoading, yet its callbacks call hideLoading, so it can hide an indicator that
     * another request started.
     */
    @Override
    public void getApprovalUserByBelongId() {
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        ApprovePickEquipmentDetailsFragment view = (ApprovePickEquipmentDetailsFragment) getView();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getItemId());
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
                        // Unlike the details call, backData is forwarded to the view without a
                        // null check.
                        view.setApprovalUserByBelongId(backData);
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Asks the server to check approval for this record. A statusCode of "1" hands the bean to
     * setCheckApprove; any other code is passed to onFailed as the message.
     */
    @Override
    public void checkFeeApprove() {
        ApprovePickEquipmentDetailsFragment view = (ApprovePickEquipmentDetailsFragment) getView();
        view.showLoading();
        // tenantId and projectId come from two separate queries of the first User row. If the
        // table is empty, get(0) throws after showLoading has already run, so the indicator stays
        // visible.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId is the fixed string "19" on this screen, while the material presenter takes it
        // from getStoreType().
        map.put("belongId", "19");
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        // id is included only when getIsShowApproval() is non-zero. With 0 the key is absent from
        // the map rather than sent as 0.
        if (view.getIsShowApproval() != 0) {
            map.put("id", view.getItemId());
        }
        map.put("acceptNot", view.getAcceptNot());
        // billId is likewise left out when getBuildDepartId() is 0.
        if (view.getBuildDepartId() != 0) {
            map.put("billId", view.getBuildDepartId());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getNormalCheckApprove(map)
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
                            // Writing "1".equals(statusCode) keeps a null statusCode from
                            // throwing. A null code falls to the else branch and reaches
                            // onFailed(null).
                            if ("1".equals(statusCode)) {
                                view.setCheckApprove(backData);
                            } else {
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });
        addSubscribe(subscribe);

    }

    /**
     * Posts view.getData() for a custom approval lookup and forwards the bean to customBeanData
     * without a null check. listId is added only when getDefinedId() is non-zero.
     */
    @Override
    public void approvalCustom() {
        ApprovePickEquipmentDetailsFragment view = (ApprovePickEquipmentDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        if (view.getDefinedId() != 0) {
            map.put("listId", view.getDefinedId());
        }
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getApprovalCustom(map)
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
                        view.customBeanData(backData);
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Submits the approval decision with state 24 and belongId "19", copying view getters into the
     * map. signId is taken from getBelongId() and reimburseId from getItemId(). Success is
     * statusCode "1", which calls commitDraftSucceed; otherwise onFailed receives the code.
     */
    @Override
    public void commit() {
        ApprovePickEquipmentDetailsFragment view = (ApprovePickEquipmentDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("signId", view.getBelongId());
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", "19");
        map.put("reimburseId", view.getItemId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // submitId falls back to -1 when no USER_ID is stored.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getCommitContent());
        map.put("state", 24);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .sendNormalApprove(map)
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
                            if ("1".equals(code)) {
                                view.commitDraftSucceed();
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Sends edited sign-off values for record getBelongId(). Numeric text fields are parsed and
     * reformatted before any request. If a parse fails, the method hides loading, reports the
     * exception message via onFailed and returns without sending anything.
     */
    @Override
    public void editData() {
        ApprovePickEquipmentDetailsFragment view = (ApprovePickEquipmentDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getBelongId());
        map.put("updateby", SPTool.getInt("USER_ID", -1));
        try {
        // An empty oilwear string leaves the key out. Otherwise the value is parsed and formatted
        // to two decimals with Locale.US, so the decimal separator is a dot; for example "3.456"
        // becomes "3.46".
        if (!view.getOilwear().equals("")) {
            map.put("oilwear", String.format(Locale.US, "%.2f", Double.parseDouble(view.getOilwear())));
        }
        if (!view.getComplete().equals("")) {
            map.put("complete", String.format(Locale.US, "%.2f", Double.parseDouble(view.getComplete())));
            // totalprice is unit price times complete, formatted to two decimals: a unit price of
            // 12.5 and complete "4" give "50.00". complete is parsed once for each of the two
            // keys.
            map.put("totalprice", String.format(Locale.US, "%.2f",
                    view.getUnitprice() * Double.parseDouble(view.getComplete())));
        }
        } catch (NumberFormatException e) {
            // Only NumberFormatException from Double.parseDouble is caught here. Loading was shown
            // at the start of the method, so it must be hidden before returning.
            view.hideLoading();
            view.onFailed(e.getMessage());
            return;
        }
        map.put("endpilenum", view.getEndpilenum());
        map.put("remark", view.getApproveRemark());
        map.put("isShowApproval", view.getIsShowApproval());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .updateMechanicSigned(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        // editSuccess receives the BackData without a null check.
                        view.editSuccess(backData);
                    }
                });
        addSubscribe(subscribe);
    }
}
