/*
 * Sends three network requests for the car-team list screen and hands each result back to
 * NewCarTeamFragment. Each request reads the tenant id from the first locally stored User and the
 * token from SPTool. It puts them into a parameter map, runs the call on the io scheduler and
 * delivers callbacks on the Android main thread. Each subscription is registered through
 * addSubscribe. The list and delete requests depend on the fragment's getters, so the view must be
 * attached and populated before they are called.
 */
package com.fenvalix.projectmanager.projectmessage.carteam.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.carteam.NewCarTeamFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewCarTeamPresenter extends NewCarTeamContract.Presenter {
    /**
     * Set through setLoading; none of the request methods below read it.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void getMontorcadeMessage() {
        // Delegates to stockGroundList, which builds and sends the list request.
        stockGroundList();
    }

    @Override
    public void delete() {
        // getView() must return a NewCarTeamFragment; any other BaseView implementation throws
        // ClassCastException here.
        final NewCarTeamFragment view = (NewCarTeamFragment) getView();
        // The first row of the User table supplies the tenant; an empty table throws
        // IndexOutOfBoundsException before any request is sent.
        final List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = userList.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The id and tenant are sent as strings here, while the list and flag requests put
        // tenantId as an Integer.
        map.put("list", String.valueOf(view.getItemId()));
        map.put("tenantId", String.valueOf(tenantId));
        // Falls back to an empty token when none is stored, and the request is still sent.
        map.put("token", SPTool.getString("token", ""));
        // The call runs on the io scheduler and is observed on the main thread, so the view
        // callbacks below run on the UI thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteCarTeam(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                        // hideLoading runs in onNext and again here, so a successful delete hides
                        // the indicator twice.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure goes to onFailed with the exception message, which may be
                        // null, and onCompleted does not follow it.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        /**
                         * 回传数据
                         */
                        if (backData != null) {
                            // Replies that are null are dropped, so the view then sees only the
                            // hidden loading indicator.
                            view.deleteRes(backData);
                        }
                    }
                });

        // Registers the subscription with the BasePresenter helper.
        addSubscribe(subscription);
    }

    /**
     * 请求车队列表的网络请求
     */
    private void stockGroundList() {
        final NewCarTeamFragment view = (NewCarTeamFragment) getView();
        final List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The start offset comes from the view while limitEnd stays fixed at "10"; for example, a
        // view returning "20" sends limitStart "20" and limitEnd "10".
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("functionId", 0);
        // getProjects must not return null, or equals throws; an empty string leaves projectIds
        // out of the map entirely.
        if (!view.getProjects().equals("")) {
            map.put("projectIds", view.getProjects());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().carTeamList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarTeamListBean>() {
                    @Override
                    public void onCompleted() {
                        // This request never calls showLoading, so no callback here hides it.
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");

                    }

                    @Override
                    public void onNext(CarTeamListBean bean) {

                        // A response whose body is null is ignored without any message to the
                        // view.
                        if (bean != null &&
                                bean.getBody() != null) {
                            view.dataArrived(bean);
                        }
                    }
                });

        addSubscribe(subscription);
    }


    @Override
    public void getFuctionFlag() {
        final NewCarTeamFragment view = (NewCarTeamFragment) getView();
        // The loading indicator shows before the User lookup, so an empty User table throws while
        // it is still visible.
        view.showLoading();
        final List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // A fixed name selects which function flag the server returns.
        map.put("name", "车辆信息");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        view.hideLoading();
                        // The bean is forwarded even when it is null.
                        view.dataFuctionFlag(fuctionBean);

                    }
                });

        addSubscribe(subscription);
    }
}
