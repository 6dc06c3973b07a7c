/*
 * Backs the paged car list: it requests one page of cars for the current tenant, optionally
 * narrowed by selected project ids, deletes a car by id, and fetches flag data for the vehicle
 * function. Every request reads the tenant id from the first stored user, adds the token saved in
 * preferences, runs on the IO scheduler and calls back on the main thread. Unlike the other two
 * requests, the page load neither shows nor hides a loading indicator.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewCarMessageFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;
import www.hy.com.UserDao;

public class NewCarMessagePresenter extends NewCarMessageContract.Presenter {


    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    @Override
    public void carMessage() {
        getCarMessage();
    }

    /**
     * Deletes the car whose id the view reports. The request has the same shape as the detail
     * screen's delete: the id under "list", tenantId as text, plus the token.
     */
    @Override
    public void deleteCar() {
        // The cast requires the attached view to be NewCarMessageFragment; any other view type
        // throws ClassCastException.
        NewCarMessageFragment view = (NewCarMessageFragment) getView();
        List<User> list;
        UserDao userUao = HongYouApplication.getDaoSession().getUserDao();
        list = userUao.queryBuilder().list();
        // The tenant is read before showLoading, so an empty user table throws without leaving the
        // loading indicator visible.
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("list", String.valueOf(view.getCarId()));
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteCar(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(BackData data) {
                        view.hideLoading();
                        // Any non-null BackData reaches deleteRes; deciding success is left to the
                        // view.
                        if (data != null) {
                            view.deleteRes(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Requests one page of cars starting at the view's offset. Example: if getStartLimit() returns
     * "20", the request sends limitStart "20" and limitEnd "10".
     */
    private void getCarMessage() {
        NewCarMessageFragment view = (NewCarMessageFragment) getView();
        if (loadingShow) {
        }
        List<User> list;
        UserDao userUao = HongYouApplication.getDaoSession().getUserDao();
        list = userUao.queryBuilder().list();
        // get(0) needs at least one stored user; with an empty table it throws
        // IndexOutOfBoundsException before any request is built.
        int tenantId = list.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        // The offset is sent as text, exactly as the view returns it.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("functionId", 0);
        // getProjects must not return null, since equals is called on it; an empty string leaves
        // the projectIds key out of the request.
        if (!view.getProjects().equals("")) {
            map.put("projectIds", view.getProjects());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarMessage(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarData>() {

                    // No loading indicator is touched in these callbacks, matching the absence of
                    // showLoading before the request.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are reported through onFailed; the message may be null, and
                        // nothing here hides a loading indicator.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(CarData data) {
                        // A null response or a response without a body is ignored, with no message
                        // to the view.
                        if (data != null && data.getBody() != null) {

                            view.dataArrived(data);

                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        NewCarMessageFragment view = (NewCarMessageFragment)getView();
        // Unlike the page load, this request shows loading and hides it again in every callback.
        view.showLoading();
        List<User> list;
        UserDao userUao = HongYouApplication.getDaoSession().getUserDao();
        list = userUao.queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Only the single vehicle function name is sent here, while the detail screen asks for two
        // names in one value.
        map.put("name", "车辆信息");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread())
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
                        // Forwarded without a null check, so dataFuctionFlag must accept null.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
