/*
 * Fetches two independent pieces of permission data for PerformanceManagerFragment: the current
 * user's rights and a set of platform function flags for the user's tenant. Each method reads
 * identity from the local User table, adds the stored token, runs the request on the IO scheduler,
 * delivers on the main thread and registers the subscription through addSubscribe. The two calls
 * share no state, so they can be issued in either order.
 */
package com.fenvalix.projectmanager.performance.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.UserRightBean;
import com.fenvalix.projectmanager.performance.PerformanceManagerFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class PerformanceManagerPresenter extends PerformanceManagerContract.Presenter {
    @Override
    public void getUserRight() {
        // The cast requires a PerformanceManagerFragment as the attached view.
        final PerformanceManagerFragment view = (PerformanceManagerFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        // unique() gives null on an empty User table; the request is then sent with only the token
        // and no uid.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            Integer userId = user.getUserId();
            map.put("uid", userId);
        }
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getUserRight(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserRightBean>() {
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
                    public void onNext(UserRightBean userRightBean) {
                        view.hideLoading();
                        if (userRightBean != null) {
                            String code = userRightBean.getCode();
                            // Only code "1" reaches the view. Other codes report a failure;
                            // null bodies are dropped without a message.
                            if ("1".equals(code)) {
                                view.onUserRightArrived(userRightBean);
                            } else {
                                // The failure text here is a fixed local message, not the server's
                                // msg field used by the other presenters.
                                view.onFailed("获取用户权限失败");
                            }
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final PerformanceManagerFragment view = (PerformanceManagerFragment) getView();
        view.showLoading();
        // At least one stored user is required. On an empty table, loading is hidden and no
        // request is made.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        if (users.isEmpty()) {
            view.hideLoading();
            return;
        }
        // Only the first stored user's tenant is used when several rows exist.
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> arg = new HashMap<>();
        // The name parameter is a fixed string with two comma-separated entries; it does not
        // depend on the user.
        String name = "个人绩效,项目绩效";
        arg.put("name", name);
        arg.put("tenantId", tenantId);
        arg.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(arg)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        // The body goes to dataFuctionFlag as received, with no null or
                        // response-code check, so the view has to handle both a null bean and a
                        // non-success code. hideLoading runs again in onCompleted.
                        view.hideLoading();

                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
