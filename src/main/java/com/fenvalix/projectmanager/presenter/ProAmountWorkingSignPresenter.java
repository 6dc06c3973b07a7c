/*
 * Drives the sign-in side of ProAmountWorkingFragment with the same pattern as the sign-out
 * presenter. Public contract methods forward to private do* methods, each building a parameter map
 * with the SPTool token. Each sends one Retrofit call on an IO thread and hands the parsed result
 * to the fragment on the main thread. The fragment supplies the selected project, the QingDan
 * items, location and sign time that sign sends. Only sign checks the form first, through
 * isValide, which reports the first missing input and stops the request.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ProAmountWorkingFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.QingDanItemBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.SignProAmountRes;
import com.fenvalix.projectmanager.presenter.contract.ProAmountWorkingConstruct;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 移动考勤情况（工程量签到）
 */
public class ProAmountWorkingSignPresenter extends ProAmountWorkingConstruct.Presenter {

    /**
     * The id goes out under the key "id", together with the current time, in the QingDan item
     * query.
     */
    @Override
    public void getQingDanName(String id) {
        doGetQingDanName(id);
    }

    @Override
    public void getServerTime() {
        doGetServerTimer();
    }

    /**
     * Fetches the server time for the tenant. It matches the sign-out presenter's version: status
     * "1" passes the body to onServerTimeArrived, and other statuses show a fixed failure text.
     */
    private void doGetServerTimer() {
        final ProAmountWorkingFragment view = (ProAmountWorkingFragment) getView();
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
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        // A failure calls onFailed twice, first with the exception message and
                        // then with a fixed message.
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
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
     * dayOrNight is forwarded unchanged and sent as the signedflag string.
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
     * Checks two things in order: the project name must pass StringUtil.isValid, then the QingDan
     * item list must be non-null and non-empty. Only the first failing check is reported through
     * onFailed. Returning false makes doSign stop before the loader is shown, so no spinner is
     * left on screen.
     */
    private boolean isValide(ProAmountWorkingFragment view) {
        if (!StringUtil.isValid(view.getProName())) {
            view.onFailed("请选择项目名称");
            return false;

        } else if (view.getQingDanItems() == null || view.getQingDanItems().size() <= 0) {
            view.onFailed("请输入完整信息");
            return false;

        }
        return true;
    }

    /**
     * Submits a sign-in with the chosen QingDan items, location, address and sign time from the
     * fragment. Success calls signSucceed; a status other than 1 shows the server's msg.
     */
    private void doSign(int dayOrNight) {
        final ProAmountWorkingFragment view = (ProAmountWorkingFragment) getView();
        List<QingDanItemBean> qingDanItems = view.getQingDanItems();
        // Reads the user with unique() instead of list().get(0) as the other methods do. The read
        // happens before validation, so it runs even when the form is then rejected.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        Integer tenantId = user.getTenantId();
        if (!isValide(view)) {
            return;
        }
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The item list itself, not a string, is put under billName. The map therefore mixes a
        // list, strings and an Integer tenantId when passed to signProAmountJson.
        map.put("billName", qingDanItems);
        map.put("createby", view.getFunctionary());
        map.put("projectId", view.getProName());
        map.put("longitude", view.getLongtitude());
        map.put("token", SPTool.getString("token", ""));
        // completquanty, planquanty, startpilenum, buildDepartId and unit are sent as empty
        // strings on every sign-in.
        map.put("completquanty", "");
        map.put("planquanty", "");
        map.put("startpilenum", "");
        map.put("signeddatetime", view.getSignTime());
        map.put("buildDepartId", "");
        // signedflag is sent as a string here, while doSign in the sign-out presenter sends the
        // int.
        map.put("signedflag", String.valueOf(dayOrNight));
        map.put("latitude", view.getLatitude());
        map.put("signedaddress", view.getAddress());
        map.put("unit", "");
        map.put("belongid", "21");
        map.put("tenantId", tenantId);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().signProAmountJson(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignProAmountRes>() {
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
                    public void onNext(SignProAmountRes cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            int statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            // The status is an int compared with 1; a null response is ignored
                            // without any message.
                            if (1 == statusCode) {
                                view.signSucceed();
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * Loads project names of type "Y" for the tenant, exactly as the sign-out presenter does. The
     * body's ProjectInfoModels go to proNamesArrived, and a non-"1" status shows the server's msg.
     */
    private void doGetProName() {
        final ProAmountWorkingFragment view = (ProAmountWorkingFragment) getView();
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
     * Selects QingDan items for the given id. It sends DateCalculator.getCurrentTime() as
     * searchStartTime and "engineer" as orderByClause, with tenant and user ids.
     */
    private void doGetQingDanName(String id) {

        final ProAmountWorkingFragment view = (ProAmountWorkingFragment) getView();
        // Like the other lookups, this needs at least one stored user. An empty table makes get(0)
        // throw before the loader appears.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("id", id);
        map.put("searchStartTime", DateCalculator.getCurrentTime());
        map.put("orderByClause", "engineer");
        map.put("tenantId", user.getTenantId());
        map.put("uid", user.getUserId());

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {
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
                    public void onNext(SelectQingDanNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        if (cooks != null) {
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();

                            // On status "1" the body's ItemBillModels, not a lists field as in the
                            // sign-out presenter, go to onQingDanListArrived.
                            if ("1".equals(statusCode)) {
                                view.onQingDanListArrived(cooks.getBody().getItemBillModels());
                            } else {
                                view.onFailed(msg);

                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }


}
