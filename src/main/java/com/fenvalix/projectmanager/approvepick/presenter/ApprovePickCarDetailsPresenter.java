/*
 * Loads and updates the details of a vehicle pick/signing approval record for the screen that
 * getView returns, cast each time to ApprovePickCarDetailsFragment. Every method follows the same
 * path: it reads the tenant (and sometimes more) from the first User row in the local database,
 * fills a parameter map from the fragment's getters plus the stored USER_ID and token, and fires
 * one request through the shared Retrofit service. The request runs on the io scheduler and
 * delivers results on the Android main thread, where each callback hides the loading indicator and
 * hands the result or error text back to the fragment. The only state shared between calls is the
 * fragment itself and the preferences read through SPTool, so the methods don't depend on each
 * other's results inside this class.
 */
package com.fenvalix.projectmanager.approvepick.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.approvepick.ApprovePickCarDetailsFragment;
import com.fenvalix.projectmanager.approvepick.bean.ApprovePickCarDetailsBean;
import com.fenvalix.projectmanager.approvepick.presenter.contract.ApprovePickCarDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApprovalCustomBean;
import com.fenvalix.projectmanager.model.bean.ApprovalUserByBelongIdBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarFeeRes;
import com.fenvalix.projectmanager.model.bean.CheckFeeApproveBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Every public method builds a new map and subscription per call, so calling a method twice sends
 * two independent requests whose results both reach the view.
 */
public class ApprovePickCarDetailsPresenter extends ApprovePickCarDetailsContract.Presenter {
    @Override
    public void getApprovePickCarDetailsData() {
        final ApprovePickCarDetailsFragment view = (ApprovePickCarDetailsFragment) getView();
        // list().get(0) needs at least one User row stored locally, or an
        // IndexOutOfBoundsException is thrown before any loading state changes. The tenant id goes
        // out as a String here but as an Integer in the later methods.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("id", view.getItemId());
        // When the fragment reports approval user 0, that 0 is sent as is; any other value is
        // replaced by the stored USER_ID, which falls back to -101 when no id was saved.
        if (view.getApprovalUserId() == 0) {
            map.put("approvalUserId", view.getApprovalUserId());
        } else {
            map.put("approvalUserId", SPTool.getInt("USER_ID", -101));
        }
        map.put("token", SPTool.getString("token", ""));

        // hideLoading is called in onNext and again in onCompleted, so on success the fragment's
        // hide runs twice and must tolerate that.
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getNewApproveCarDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApprovePickCarDetailsBean>() {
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
                    public void onNext(ApprovePickCarDetailsBean data) {
                        view.hideLoading();
                        // A null body still hides the loading indicator but leaves the screen's
                        // data unchanged.
                        if (data != null) {
                            view.setApprovePickCarDetailsData(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getTotalFee() {
        final ApprovePickCarDetailsFragment view = (ApprovePickCarDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // Capacity and haul price are sent exactly as the fragment returns them, with no
        // formatting or parsing here, unlike editData which rounds them.
        map.put("realitycapacity", view.getCapacity());
        map.put("haulprice", view.getPrice());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getCarFee(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarFeeRes>() {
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
                        // onFeeFailed runs after the generic onFailed so the fragment can reset
                        // its fee display separately from showing the error message.
                        view.onFeeFailed();
                    }

                    @Override
                    public void onNext(CarFeeRes data) {
                        view.hideLoading();
                        if (data != null) {
                            // The fee body is turned into text with toPlainString, so the view
                            // receives a plain decimal string rather than exponent notation.
                            view.onCarFeeArrived(data.getBody().toPlainString());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApprovalUserByBelongId() {
        // Unlike the other methods, this one never calls showLoading, yet its callbacks still call
        // hideLoading.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final ApprovePickCarDetailsFragment view = (ApprovePickCarDetailsFragment) getView();
        // A missing stored user id is sent as -1.
        final int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("belongId", view.getItemId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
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
                    public void onNext(ApprovalUserByBelongIdBean data) {
                        view.hideLoading();
                        // The result is forwarded even when it is null; the fragment has to handle
                        // a null bean.
                        view.setApprovalUserByBelongId(data);
                    }
                });

        addSubscribe(subscription);
    }

    /**
     * 财务审批的校验（正常审批），定义人，状态和状态名称
     */
    @Override
    public void checkFeeApprove() {
        final ApprovePickCarDetailsFragment view = (ApprovePickCarDetailsFragment) getView();
        view.showLoading();
        // Tenant and default project both come from the same first User row, read with two
        // separate queries.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int projectId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // belongId is the fixed string "20", the same value commit sends.
        map.put("belongId", "20");
        map.put("projectId", projectId);
        map.put("userId", SPTool.getInt("USER_ID", -1));
        map.put("definedId", view.getDefinedId());
        map.put("id", view.getItemId());
        map.put("acceptNot", view.getAcceptNot());
        // billId is added only for a nonzero linked document id, so a value of 0 means no linked
        // document and the key is left out entirely.
        if (view.getBuildDepartId() != 0) {
            //如果有关联单据编号，就传
            map.put("billId", view.getBuildDepartId());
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
                    public void onNext(CheckFeeApproveBean data) {
                        view.hideLoading();
                        if (data != null) {
                            // Status "1" means the check passed and the whole bean goes to
                            // setCheckApprove; for any other status the raw code string, not a
                            // readable message, is passed to onFailed. A null body does nothing
                            // beyond hiding the loading indicator.
                            String statusCode = data.getStatusCode();
                            if ("1".equals(statusCode)) //校验通过
                            {
                                view.setCheckApprove(data);
                            } else {
                                //校验不通过，提醒原因
                                view.onFailed(statusCode);
                            }
                        }
                    }
                });

        addSubscribe(subscription);

    }

    @Override
    public void approvalCustom() {
        final ApprovePickCarDetailsFragment view = (ApprovePickCarDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // listId is left out when the defined id is 0, so the server receives only tenantId, data
        // and token.
        if (view.getDefinedId() != 0) {
            map.put("listId", view.getDefinedId());
        }
        map.put("tenantId", tenantId);
        map.put("data", view.getData());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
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
                    public void onNext(ApprovalCustomBean data) {
                        view.hideLoading();
                        // As in getApprovalUserByBelongId, a null bean is passed straight to
                        // customBeanData without a check.
                        view.customBeanData(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void commit() {
        final ApprovePickCarDetailsFragment view = (ApprovePickCarDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The fragment's belong id is sent as signId, and the item id, used as id in the other
        // requests, is sent as reimburseId.
        map.put("signId", view.getBelongId());
        map.put("backId", view.getBackId());
        map.put("tenantId", tenantId);
        map.put("belongId", "20");
        map.put("reimburseId", view.getItemId());
        map.put("listId", view.getListId());
        map.put("nodeId", view.getNodeId());
        map.put("type", view.getType());
        map.put("step", view.getStep());
        map.put("maxStep", view.getMaxStep());
        // submitId is the stored user id with -1 as fallback, while userIds comes from the
        // fragment's selected approvers.
        map.put("submitId", SPTool.getInt("USER_ID", -1));
        map.put("userIds", view.approveIds());
        map.put("acceptNot", view.getAcceptNot());
        map.put("approvalNumber", view.getApprovalNumber());
        map.put("remark", view.getCommitContent());
        // state is always the fixed value 25 for this submission; the fragment cannot change it.
        map.put("state", 25);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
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
                    public void onNext(RequestStatusBean data) {

                        view.hideLoading();
                        if (data != null) {
                            String code = data.getStatusCode();
                            // Only status code "1" triggers commitDraftSucceed. Any other code
                            // goes to onFailed.
                            if ("1".equals(code)) {
                                view.commitDraftSucceed();
                            } else {
                                view.onFailed(code);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void editData() {
        final ApprovePickCarDetailsFragment view = (ApprovePickCarDetailsFragment) getView();
        view.showLoading();
        // The User row is kept as an object, but only its tenant id is read, and tenantId is not
        // put into this request.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getBelongId());
        map.put("updateby", SPTool.getInt("USER_ID", -1));
        // An empty capacity string skips both capacity and transport price, so only id, updateby
        // and token are sent. A non-numeric, non-empty string makes Double.parseDouble throw
        // NumberFormatException on the calling thread after showLoading, so no request is made.
        if (!view.getRealitycapacity().equals("")) {
            // Both values are rounded to two decimals with String.format. For example, capacity
            // "12.5" with a haul price of 8.4 sends realitycapacity "12.50" and transportprice
            // "105.00".
            map.put("realitycapacity", String.format("%.2f", Double.parseDouble(view.getRealitycapacity())));  //两位小数
            map.put("transportprice", String.format("%.2f", view.getHaulprice() * Double.parseDouble(view.getRealitycapacity())));//运输费，两位小数
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .updateVehicleSigned(map)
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
                    public void onNext(BackData event) {
                        view.hideLoading();
                        // The returned BackData is passed to editSuccess without checking for null
                        // or for its content, so the fragment decides whether the update really
                        // succeeded.
                        view.editSuccess(event);
                    }
                });
        addSubscribe(subscription);
    }
}
