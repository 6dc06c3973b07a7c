/*
 * Fetches five independent pieces of data for the message screen and pushes each into a
 * MessageFragment: weather, a message list, schedule dots, top approvals and shortcut buttons.
 * Each public method casts getView() to MessageFragment and builds its request. It then subscribes
 * to a Retrofit service observable that runs on the IO scheduler and delivers on the Android main
 * thread, and passes the Subscription to addSubscribe. Four of the methods read tenant and user
 * ids from the first stored User row and attach the "token" preference. No method here depends on
 * another's result.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MessageFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ApproveTopBean;
import com.fenvalix.projectmanager.model.bean.FastRunBtnBean;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;
import com.fenvalix.projectmanager.model.bean.ScheduleDotBean;
import com.fenvalix.projectmanager.model.bean.WeatherBean;
import com.fenvalix.projectmanager.presenter.contract.MessageContract;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MessagePresenter extends MessageContract.Presenter {
    /**
     * Set only by getWeatherInfo. Its callbacks read this field when they fire, so a later
     * getWeatherInfo call sends still-pending weather callbacks to the newly stored view. The
     * other methods declare a local of the same name that shadows this field.
     */
    private MessageFragment view;
    private  String JHUrl=SPTool.getString("URL", HYConstant.BASE_URL) + "/weather/index?format=2&cityname=%E8%8B%8F%E5%B7%9E&key=您申请的KEY";
    @Override
    public void getWeatherInfo() {
        view = (MessageFragment) getView();
        view.showLoading();
        // subscribeOn(Schedulers.io()) runs the network call off the main thread, and
        // observeOn(mainThread()) moves every callback back onto it. The view calls below need
        // that, because Android views may only be touched from the main thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getLocalWeather(2,"北京","YOUR_WEATHER_API_KEY")

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<WeatherBean>() {

                    // On success onNext runs before onCompleted, so hideLoading is called twice.
                    // onError and onCompleted never both fire, so a failure hides loading once, in
                    // onError.
                    @Override
                    public void onCompleted() {

                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception text goes to the view unchanged, and it is null for
                        // exceptions created without a message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(WeatherBean workAmountDetailBean) {
                        view.hideLoading();
                        // A null item skips the update, but loading has already been hidden on the
                        // line above.
                        if(null!=workAmountDetailBean){
                            view.getWeatherInfo(workAmountDetailBean);
                        }

                    }

                });


        // Apart from this call, nothing holds a reference to the request once the method returns.
        addSubscribe(subscription);
    }

    @Override
    public void getMask() {
        MessageFragment view;
        view = (MessageFragment) getView();

        // get(0) requires at least one stored User row. With an empty table it throws
        // IndexOutOfBoundsException before any request is made, and with several rows only the
        // first row returned is used.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        // showLoading comes after the user lookup, so if that lookup throws, no indicator has been
        // shown.
        view.showLoading();
        map.put("managerId", userId);
        map.put("limitStart", 0);
        // Requests the window from limitStart 0 to limitEnd 5, the same window getApprove uses.
        map.put("limitEnd", 5);
        map.put("searchStartTime", view.getStartTime());
        map.put("searchEndTime", view.getStartTime());
        // tenantId is sent as a string here (7 becomes "7"), but getShortCut sends it as an int.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMessageMask(map)

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<MessageMaskBean>() {

                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MessageMaskBean selectProjectNameData) {
                        view.hideLoading();
                        if (null != selectProjectNameData) {
                            view.setMask(selectProjectNameData);
                        }

                    }

                });
        addSubscribe(subscription);
    }

    @Override
    public void getDot() {
        // getDot never calls showLoading, yet its onCompleted calls hideLoading. Completing this
        // request therefore also hides an indicator shown by another request still running.
        MessageFragment view;
        view = (MessageFragment) getView();

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        User user1 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        // The project comes from the stored user's default project id, so dots are requested for
        // that one project.
        int mProjectId = user1.getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", mProjectId);
        map.put("userId", userId);
        map.put("scheduleOnly", 0);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getScheduleDot(map)

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<ScheduleDotBean>() {

                    @Override
                    public void onCompleted() {

                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ScheduleDotBean selectProjectNameData) {

                        if (null != selectProjectNameData) {
                            view.setDot(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getApprove() {
        // Reads tenant, user and default project from the first stored User row, as getDot does.
        // It sends the user id under approvalUserId rather than userId.
        MessageFragment view;
        view = (MessageFragment) getView();

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        User user1 = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int mProjectId = user1.getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", mProjectId);
        map.put("approvalUserId", userId);
        map.put("searchStartTime", view.getStartTime());
        map.put("searchEndTime", view.getStartTime());
        map.put("limitStart", 0);
        map.put("limitEnd", 5);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getApproveTop5(map)

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<ApproveTopBean>() {

                    @Override
                    public void onCompleted() {

                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(ApproveTopBean selectProjectNameData) {


                        // A null ApproveTopBean leaves the view unchanged. Loading is hidden only
                        // in onCompleted, not here.
                        if (null != selectProjectNameData) {
                            view.setApprove(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getShortCut() {
        // Sends no project id, so the shortcut request carries only tenant (as an int), user and
        // token.
        MessageFragment view;
        view = (MessageFragment) getView();

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getShortCutNew(map)

                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<FastRunBtnBean>() {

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
                    public void onNext(FastRunBtnBean selectProjectNameData) {
                        // Loading is hidden before the null check, so the indicator goes away even
                        // when no shortcut data arrives.
                        view.hideLoading();
                        if (null != selectProjectNameData) {
                            view.setShortCut(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
