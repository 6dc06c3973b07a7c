/*
 * Drives the material signing screen against a SignDetailMaterialFragment: an exam-needed check, a
 * stock query and the material sign submission. Each working method takes the tenant id of the
 * first locally stored User, shows loading, and builds a map from the saved token and the
 * fragment's fields. The request runs on an IO thread with callbacks on the main thread. Replies
 * reach the fragment through onExamArrived, onDBStoreArrived, signSucceed and onFailed; getExamers
 * sends no request.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.SignDetailMaterialFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DBStoreBean;
import com.fenvalix.projectmanager.model.bean.ExamRes;
import com.fenvalix.projectmanager.model.bean.SignMaterialRes;
import com.fenvalix.projectmanager.presenter.contract.SignDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class SignDetailPresenter extends SignDetailContract.Presenter {
    @Override
    public void materialSign(int dayOrNight) {
        // dayOrNight reaches the request as materialflag, converted to a string.
        doMaterialSign(dayOrNight);
    }

    @Override
    public void isExamNeeded() {
        SignDetailMaterialFragment view = (SignDetailMaterialFragment) getView();

        //获得租户Id
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // With no User stored this throws IndexOutOfBoundsException before the loading state
        // appears.
        User currUser = userList.get(0);
        int tenantId = currUser.getTenantId();

        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("belongId", view.getBelongId());
        map.put("projectId", view.getProName());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription getGPS_subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .isExaminationNeeded(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        // The view gets two messages on error: the exception text, then a fixed
                        // network notice.
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ExamRes examRes) {
                        view.hideLoading();
                        if (null != examRes) {
                            String statusCode = examRes.getStatusCode();
                            // Only the string code "1" forwards the boolean body; other codes and
                            // null replies give no exam callback.
                            if ("1".equals(statusCode)) {
                                view.onExamArrived(examRes.isBody());
                            }
                        }

                    }
                });

        addSubscribe(getGPS_subscription);

    }

    @Override
    public void getExamers() {
    }

    @Override
    public void dbStore() {
        doGetDBStore();
    }

    private void doMaterialSign(int dayOrNight) {
        SignDetailMaterialFragment view = (SignDetailMaterialFragment) getView();
        //获得租户Id
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User currUser = userList.get(0);
        int tenantId = currUser.getTenantId();

        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProName());
        map.put("materialInfoId", view.getMaterialId());
        map.put("buildDepartId", view.getQingDanId());
        // This tenantId from view.getTenantID() is replaced further down, because a HashMap keeps
        // only the last value put for each key.
        map.put("tenantId", view.getTenantID());
        map.put("code", view.getEncode());
        map.put("name", view.getName());
        map.put("unit", view.getUnit());
        map.put("unitprice", view.getPrice());
        map.put("total", view.getOutDBNum());
        map.put("materialtype", view.getMaterialType());
        map.put("materialflag", String.valueOf(dayOrNight));
        map.put("storagetype", view.getType());
        // actualtotal, actualconstructsite and tActualconstructsite are always sent empty, while
        // the end pile numbers here do come from the view.
        map.put("actualtotal", "");
        map.put("materialmodel", view.getNormNum());
        map.put("supplier", view.getProvider());
        map.put("actualconstructsite", "");
        map.put("startpilenum", view.getOnSetStake());
        map.put("endpilenum", view.getEndStackNum());
        // Each of the three timestamp keys reads view.getTime() in its own call.
        map.put("signeddate", view.getTime());
        map.put("updateat", view.getTime());
        map.put("createat", view.getTime());
        map.put("signedaddress", view.getAddress());
        map.put("latitude", view.getLatitude());
        map.put("longitude", view.getLongtitude());
        // remark carries the view's car number in this request.
        map.put("remark", view.getCarNum());
        map.put("tProjectId", view.getProIdIn());
        map.put("tBuildDepartId", view.getQingDanIdIn());
        map.put("tActualconstructsite", "");
        map.put("tStartpilenum", view.getStartStackIn());
        map.put("tEndpilenum", view.getEndStackIn());
        // createby comes from the view's getCreater, and userId from getExamers.
        map.put("createby", view.getCreater());
        map.put("userId", view.getExamers());
        map.put("belongid", view.getBelongId());
        // This is the last put for tenantId, so the request sends the stored user's tenant id as a
        // string; for example, tenant 7 goes out as "7".
        map.put("tenantId", String.valueOf(tenantId));

        Subscription getGPS_subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .signBYMaterial(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignMaterialRes>() {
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
                    public void onNext(SignMaterialRes cooks) {
                        // Loading clears before the status check, so it hides for failures too;
                        // onCompleted hides it again.
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (null != cooks) {
                            // The int status code is compared with 1: success calls signSucceed,
                            // any other code shows msg via onFailed, and a null reply shows
                            // nothing.
                            int statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if (1 == statusCode) {
                                view.signSucceed();
                            } else {
                                view.onFailed(msg);
                            }

                        }
                    }
                });

        addSubscribe(getGPS_subscription);

    }

    private void doGetDBStore() {
        SignDetailMaterialFragment view = (SignDetailMaterialFragment) getView();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty user table throws IndexOutOfBoundsException here, before loading is shown.
        User currUser = userList.get(0);
        int tenantId = currUser.getTenantId();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProName());
        map.put("materialInfoId", view.getMaterialId());
        map.put("buildDepartId", view.getQingDanId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("code", view.getEncode());

        Subscription getGPS_subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getDBStore(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DBStoreBean>() {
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
                    public void onNext(DBStoreBean cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // A null reply gets no stock callback at all.
                        if (null != cooks) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            DBStoreBean.BodyBean body = cooks.getBody();
                            // The stock falls back to 0 whenever the code is not "1", the body is
                            // null or materialStock is null. For example, code "0" with a full
                            // body still yields onDBStoreArrived(0).
                            if ("1".equals(statusCode) && null != body) {
                                DBStoreBean.BodyBean.MaterialStockBean materialStock = body.getMaterialStock();
                                if (null != materialStock) {
                                    view.onDBStoreArrived(materialStock.getValidatestock());
                                } else {
                                    view.onDBStoreArrived(0);
                                }

                            } else {
                                view.onDBStoreArrived(0);
                            }
                        }
                    }
                });

        addSubscribe(getGPS_subscription);
    }

}
