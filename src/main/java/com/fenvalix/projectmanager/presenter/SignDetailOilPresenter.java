/*
 * Drives the oil signing screen: it checks whether a sign needs examination, loads the examiners,
 * queries the available stock and submits the oil sign record. Each request method reads the
 * tenant id of the first locally stored User, shows the SignDetailOilFragment's loading state, and
 * builds a map from the saved token and the fragment's current field values. The request runs on
 * an IO thread with callbacks on the main thread. Results return through onExamArrived,
 * onExamersArrived, onDBStoreArrived, signSucceed or onFailed. Fragment fields are read when the
 * map is built, so they must be filled before oilStore or oilSign is called.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.SignDetailOilFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DBStoreBean;
import com.fenvalix.projectmanager.model.bean.ExamRes;
import com.fenvalix.projectmanager.model.bean.ExamersRes;
import com.fenvalix.projectmanager.model.bean.OilSignRes;
import com.fenvalix.projectmanager.presenter.contract.SignDetailOilContract;
import com.fenvalix.projectmanager.utils.DBUtil;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class SignDetailOilPresenter extends SignDetailOilContract.Presenter {
    @Override
    public void oilSign(int dayOrNight) {
        // dayOrNight is forwarded unchanged and becomes the signedflag value of the request.
        doOilSign(dayOrNight);
    }

    @Override
    public void isExamNeeded() {
        // The cast throws ClassCastException unless the attached view is a SignDetailOilFragment;
        // every request method here opens with the same cast.
        SignDetailOilFragment view = (SignDetailOilFragment) getView();

        //获得租户Id
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // With no User stored locally this throws IndexOutOfBoundsException before any loading
        // state appears, as in every request method of this class.
        User currUser = userList.get(0);
        int tenantId = currUser.getTenantId();

        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("belongId", view.getBelongId());
        // projectId takes view.getProName(), the same source that oilStore and oilSign use for
        // this key.
        map.put("projectId", view.getProName());
        // tenantId is sent as a string here, while doOilSign sends it as an int.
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
                        // On error the view gets two onFailed calls: first the exception message,
                        // then a fixed network notice.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ExamRes examRes) {
                        view.hideLoading();
                        if (null != examRes) {
                            String statusCode = examRes.getStatusCode();
                            // Only statusCode "1" passes the boolean body to onExamArrived; any
                            // other code, or a null reply, hides loading and gives no exam result.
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
        SignDetailOilFragment view = (SignDetailOilFragment) getView();

        //获得租户Id
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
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
                .getExamers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamersRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ExamersRes examRes) {
                        view.hideLoading();
                        if (null != examRes) {
                            String statusCode = examRes.getStatusCode();
                            // As in isExamNeeded, only statusCode "1" forwards the body to
                            // onExamersArrived, and other codes produce no callback.
                            if ("1".equals(statusCode)) {
                                view.onExamersArrived(examRes.getBody());
                            }
                        }

                    }
                });

        addSubscribe(getGPS_subscription);

    }

    @Override
    public void oilStore() {
        doGetDBStore();
    }

    private void doGetDBStore() {
        SignDetailOilFragment view = (SignDetailOilFragment) getView();
        //获得租户Id
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User currUser = userList.get(0);
        int tenantId = currUser.getTenantId();

        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProName());
        // materialInfoId, buildDepartId and code identify the stock item; doOilSign sends the same
        // three fields again.
        map.put("materialInfoId", view.getMaterialId());
        map.put("buildDepartId", view.getQingDanId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("code", view.getEncode());

        Subscription getGPS_subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .oilStore(map)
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
                            // Any reply other than statusCode "1" with a body reports a stock of
                            // 0. For example, code "1" with a body but no materialStock gives
                            // onDBStoreArrived(0), and code "0" with a full body also gives 0.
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

    private void doOilSign(int dayOrNight) {
        SignDetailOilFragment view = (SignDetailOilFragment) getView();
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
        // tenantId goes in as an int here, unlike the string form in the other requests of this
        // class.
        map.put("tenantId", tenantId);
        map.put("code", view.getEncode());
        map.put("materialmodel", view.getNormNum());
        map.put("name", view.getName());
        map.put("unit", view.getUnit());
        map.put("unitprice", view.getPrice());
        map.put("total", view.getOutDBNum());
        // The caller's dayOrNight becomes signedflag, and signedtype is always 0 for oil signs.
        map.put("signedflag", dayOrNight);
        map.put("signedtype", 0);
        map.put("storagetype", view.getSigningType());
        map.put("startpilenum", view.getOnSetStake());
        // Both end pile numbers are sent as empty strings; only the start pile numbers come from
        // the view.
        map.put("endpilenum", "");
        // signeddate, updateat and createat each call view.getTime() separately, so they match
        // only if that getter returns a stable value.
        map.put("signeddate", view.getTime());
        map.put("updateat", view.getTime());
        map.put("createat", view.getTime());
        map.put("signedaddress", view.getAddress());
        map.put("latitude", view.getLatitude());
        map.put("longitude", view.getLongtitude());
        map.put("tProjectId", view.getProIdIn());
        map.put("tBuildDepartId", view.getQingDanIdIn());
        map.put("tStartpilenum", view.getStartStackIn());
        map.put("tEndpilenum", "");
        map.put("supplier", view.getSupplier());
        // createby comes from DBUtil.getUserId() rather than from the view, while userId carries
        // view.getExamers().
        map.put("createby", DBUtil.getUserId());
        map.put("userId", view.getExamers());
        map.put("belongid", view.getBelongId());
        map.put("remark", view.getExplain());
        map.put("contractCode", view.getContractCode());

        Subscription getGPS_subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .oilSign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilSignRes>() {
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
                    public void onNext(OilSignRes cooks) {
                        // Loading clears before the status check, so it also hides for a failed
                        // sign; onCompleted clears it again.
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (null != cooks) {
                            // OilSignRes carries an int status code, so it is compared with 1
                            // rather than with the string "1" used by the stock and exam replies.
                            int statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            // Success calls signSucceed, any other code shows the server's msg
                            // through onFailed, and a null reply shows nothing.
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


}
