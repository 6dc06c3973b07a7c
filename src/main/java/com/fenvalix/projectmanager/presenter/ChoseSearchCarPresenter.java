/*
 * Drives a car search screen through three server calls that share one pattern. Each reads the
 * tenant from the first stored user, builds a parameter map with the saved token, runs the
 * Retrofit call on the io scheduler and delivers the result on the main thread to
 * ChoseSearchCarFragment. carMessage loads a page of cars filtered by search text and projects,
 * deleteCar removes the car the view reports, and getFuctionFlag fetches permission flags for the
 * car screen. The calls only read the view and the local database, so none depends on another
 * having run first.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ChoseSearchCarFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ChoseSearchCarPresenter extends ChoseSearchCarContract.Presenter {

    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void carMessage() {
        // carMessage forwards to the private getCarMessage and never calls showLoading, unlike the
        // delete and flag requests.
        getCarMessage();

    }

    @Override
    public void deleteCar() {
        final ChoseSearchCarFragment view = (ChoseSearchCarFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        // Loading is shown before the request is built. onNext, onCompleted and onError each call
        // hideLoading, so a successful delete hides it twice.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The car id goes under "list" as a string, so id 42 becomes "42". tenantId is stringified
        // too here, while the car list request sends it as an int.
        map.put("list", String.valueOf(view.getCarId()));
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteCar(map)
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
                    public void onNext(BackData backData) {
                        // A null BackData still clears loading but skips deleteRes, so the
                        // fragment gets no result callback.
                        view.hideLoading();
                        if (backData != null) {
                            view.deleteRes(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void getCarMessage() {
        final ChoseSearchCarFragment view = (ChoseSearchCarFragment) getView();
        if (loadingShow) {

        }
        List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", view.getStartLimit());
        // Only the start offset comes from the view. A page at offset "20" sends limitStart "20"
        // and limitEnd "10".
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("functionId", 0);
        // searchName is always sent, even when empty; only projectIds is conditional on a
        // non-empty value.
        map.put("searchName", view.getSearchName());
        if (!view.getProjects().equals("")) {
            map.put("projectIds", view.getProjects());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(CarData carData) {
                        // A null response or body is ignored, so the list in the fragment stays as
                        // it was.
                        if (carData != null && carData.getBody() != null) {
                            view.dataArrived(carData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final ChoseSearchCarFragment view = (ChoseSearchCarFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The screen name is the fixed string "车辆信息", so the flags requested never depend on the
        // view's state.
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
                        // Unlike the list callbacks, this passes the bean on without a null check,
                        // so dataFuctionFlag must cope with a null value if one is emitted.
                        view.dataFuctionFlag(fuctionBean);

                    }
                });
        addSubscribe(subscription);

    }
}
