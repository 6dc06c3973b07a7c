/*
 * Drives the sign-out screen of ProAmountUnworkingFragment. Each public contract method forwards
 * to a private do* method, which builds a parameter map and sends one Retrofit request through
 * HttpRestService on an IO thread. The parsed response comes back to the fragment on the main
 * thread. Every request carries the token from SPTool, and every one reads the first stored User
 * for tenant and user ids. The fragment both supplies the sign-out form values and receives
 * results through callbacks such as onServerTimeArrived, onQingDanListArrived and signSucceed,
 * with failures going to onFailed. Each subscription is handed to addSubscribe from the base
 * presenter.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ProAmountUnworkingFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FindDetailedSignedQingDanRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.SignOutProAmountRes;
import com.fenvalix.projectmanager.model.bean.SignedQingDanRes;
import com.fenvalix.projectmanager.presenter.contract.ProAmountUnworkingSignConstruct;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Keeps no fields of its own: the fragment, the stored User and SPTool hold all state. doSign
 * therefore sends whatever the fragment holds at the moment sign is called.
 */
public class ProAmountUnWorkingSignPresenter extends ProAmountUnworkingSignConstruct.Presenter {
    /**
     * The id is sent as projectId in the signed-list query built by doGetQingDanName.
     */
    @Override
    public void getQingDanName(String id) {
        doGetQingDanName(id);
    }

    @Override
    public void getServerTime() {
        doGetServerTimer();
    }

    @Override
    public void getWhetherSigned(String qinDanID) {
        doGetWhetherSigned(qinDanID);
    }

    /**
     * Asks whether a QingDan has been signed, sending qinDanID as buildDepartId with tenant and
     * creator ids. On status "1" the EngineerSignedBean from the body goes to onDetailInfoArrived.
     * Any other status, or a null response, only hides the loader and gives no result callback.
     */
    private void doGetWhetherSigned(String qinDanID) {
        // The cast requires the attached view to be a ProAmountUnworkingFragment. The variable is
        // final so the anonymous subscriber below can call it.
        final ProAmountUnworkingFragment view = (ProAmountUnworkingFragment) getView();
        // Takes the first row of the local user table. An empty table makes get(0) throw before
        // the loader is shown or any request is sent.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // With no stored token the empty string is sent, so the request still goes out and the
        // server decides.
        map.put("token", SPTool.getString("token", ""));
        map.put("buildDepartId", qinDanID);
        // tenantId and createby go in as their raw values here, whereas doGetServerTimer and
        // doSign convert tenantId with String.valueOf.
        map.put("tenantId", user.getTenantId());
        map.put("createby", user.getUserId());


        // subscribeOn(io) runs the network call off the main thread, and observeOn(mainThread)
        // delivers every callback back on it, which the view calls below rely on.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWetherSigned(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FindDetailedSignedQingDanRes>() {
                    // On success this runs after onNext, so hideLoading is called twice. On
                    // failure only onError runs.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message is shown first and then a fixed message, so
                        // onFailed is called twice for one failure.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FindDetailedSignedQingDanRes cookie) {
                        view.hideLoading();
                        // A null response is ignored. Comparing on the literal "1" keeps a null
                        // status from throwing.
                        if (cookie != null) {
                            String statusCode = cookie.getStatusCode();
                            if ("1".equals(statusCode)) {
//                                现获取是否签到成功
                                FindDetailedSignedQingDanRes.BodyBean.EngineerSignedBean engineerSigned = cookie.getBody().getEngineerSigned();
                                view.onDetailInfoArrived(engineerSigned);
                            }
                        }
                    }
                });
        addSubscribe(subscription);

    }

    /**
     * Fetches the server time for the user's tenant, with tenantId sent as a string. Status "1"
     * passes the body to onServerTimeArrived; any other status shows a fixed failure message.
     */
    private void doGetServerTimer() {
        final ProAmountUnworkingFragment view = (ProAmountUnworkingFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in doGetWhetherSigned, a failure reaches onFailed twice: first the
                        // exception message, then a fixed message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        // A null response gives neither the time nor an error message.
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(serverTime.getBody());

                            } else {
                                view.onFailed("获取服务器时间失败");
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * dayOrNight is forwarded unchanged and becomes the signedflag of the sign-out request.
     */
    @Override
    public void sign(int dayOrNight) {
        doSign(dayOrNight);
    }

    @Override
    public void getProName() {
        doGetProName();
    }


    /**
     * Submits the sign-out form. Apart from token, tenantId, the flag and belongid, every field is
     * read from the fragment's getters at call time. Unlike the sign-in presenter, nothing is
     * validated before sending.
     */
    private void doSign(int dayOrNight) {
        final ProAmountUnworkingFragment view = (ProAmountUnworkingFragment) getView();

        // The loader is shown before the user query here, the reverse of the order in the other
        // methods of this class.
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // getSignOutId names which record is being signed out, so the fragment must already hold
        // it when sign is called.
        map.put("id", view.getSignOutId());
        map.put("tenantId", String.valueOf(tenantId));
        // dayOrNight goes in as an int, while the sign-in presenter sends the same key as a
        // string.
        map.put("signedflag", dayOrNight);
        map.put("endpilenum", view.getEndStakeNum());
        map.put("completquanty", view.getFinishedAmount());
        map.put("signedoutdate", view.getOffWorkTime());
        map.put("signedoutaddress", view.getAddress());
        map.put("signedoutlongitude", view.getLongtitude());
        map.put("signedoutlatitude", view.getLatitude());
        map.put("updateby",view.getExitFunctionary());
        map.put("unitprice", view.getUnitPrice());
        // belongid is the constant "21" here and in the sign-in request.
        map.put("belongid", "21");
        map.put("remark", view.getExPlain());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().signOutProAmount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignOutProAmountRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed sign-out shows only the exception message, without the second
                        // fixed message used by the lookup calls.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SignOutProAmountRes cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            // This response type carries an int status compared with 1, while the
                            // lookup responses use the string "1".
                            int statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if (1 == statusCode) {
                                view.signSucceed();
                            } else {
                                // A rejected sign-out shows the server's own msg instead of a
                                // fixed text.
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * Loads project names of type "Y" for the tenant. On status "1" the body's ProjectInfoModels
     * go to proNamesArrived; otherwise the server's msg goes to onFailed.
     */
    private void doGetProName() {
        final ProAmountUnworkingFragment view = (ProAmountUnworkingFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("type", "Y");
        map.put("tenantId", String.valueOf(tenantId));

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
                                view.proNamesArrived(cooks.getBody().getProjectInfoModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Requests signed QingDan for one project and user. limitStart and limitEnd are fixed at 0 and
     * 10, so only that one window is ever asked for, whatever the list size. On status "1" the
     * body's lists go to onQingDanListArrived.
     */
    private void doGetQingDanName(String id) {
        final ProAmountUnworkingFragment view = (ProAmountUnworkingFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", id);
        map.put("limitStart", 0);
        map.put("limitEnd", 10);
        map.put("tenantId", user.getTenantId());
        map.put("uid", user.getUserId());


        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSignedQingDanList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignedQingDanRes>() {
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
                    public void onNext(SignedQingDanRes cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();

                            if ("1".equals(statusCode)) {
                                view.onQingDanListArrived(cooks.getBody().getLists());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
