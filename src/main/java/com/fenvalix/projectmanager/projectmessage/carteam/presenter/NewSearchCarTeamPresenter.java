/*
 * Drives NewSearchCarTeamFragment and works like NewCarTeamPresenter, but the list request also
 * carries the view's search text. Each request takes the tenant id from the first stored User and
 * the token from SPTool, and builds a parameter map from these and the fragment's getters. The
 * call runs on the io scheduler with results observed on the main thread, and the subscription is
 * registered through addSubscribe. Results go back to the fragment through dataArrived, deleteRes
 * or dataFuctionFlag, and errors go through onFailed.
 */
package com.fenvalix.projectmanager.projectmessage.carteam.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.carteam.NewSearchCarTeamFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewSearchCarTeamPresenter extends NewSearchCarTeamContract.Presenter {
    /**
     * Written only by setLoading; the request methods below do not consult it.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void getMontorcadeMessage() {
        // Delegates to stockGroundList, which builds and sends the search request.
        stockGroundList();
    }

    @Override
    public void delete() {
        // The cast requires that the attached view is a NewSearchCarTeamFragment, or
        // ClassCastException is thrown.
        final NewSearchCarTeamFragment view = (NewSearchCarTeamFragment) getView();
        // If no User is stored, get(0) throws before the loading indicator is shown.
        final List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = userList.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Sends the single item id under "list", with the id and tenant both converted to strings.
        map.put("list", String.valueOf(view.getItemId()));
        map.put("tenantId", String.valueOf(tenantId));
        // An empty string is sent when no token is saved.
        map.put("token", SPTool.getString("token", ""));
        // Work happens on the io scheduler and callbacks arrive on the main thread, where the view
        // may update widgets.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteCarTeam(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                        // Both onNext and onCompleted hide the indicator, so a success hides it
                        // twice.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error only onError runs, so the indicator must be hidden here.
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
                            // A null reply reaches the view only as a hidden loading indicator.
                            view.deleteRes(backData);
                        }
                    }
                });

        // Hands the subscription to the BasePresenter helper.
        addSubscribe(subscription);
    }

    /**
     * 请求车队列表的网络请求
     */
    private void stockGroundList() {
        final NewSearchCarTeamFragment view = (NewSearchCarTeamFragment) getView();
        final List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Paging start comes from the view, and limitEnd is always "10"; a start of "0" sends
        // limitStart "0" and limitEnd "10".
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("functionId", 0);
        // The search text is sent as returned, including null or empty values; this is the only
        // parameter the non-search presenter lacks.
        map.put("searchName", view.getSearchName());
        // A null project string throws here; an empty one omits projectIds so no project filter is
        // sent.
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
                        // The list request shows no loading indicator, so completion only logs.
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error reaches the view through onFailed; it never receives
                        // dataArrived.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");

                    }

                    @Override
                    public void onNext(CarTeamListBean bean) {

                        // Both the bean and its body must be non-null; anything else is dropped
                        // without notice.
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
        final NewSearchCarTeamFragment view = (NewSearchCarTeamFragment) getView();
        // The indicator appears before the User lookup, so an exception from an empty table leaves
        // it showing.
        view.showLoading();
        final List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // This fixed name is what the server receives to pick the flag.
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
                        // The flag bean goes to the view unchecked, so it may be null.
                        view.dataFuctionFlag(fuctionBean);

                    }
                });

        addSubscribe(subscription);
    }
}
