/*
 * Drives a single car's detail screen: it loads the car's details, deletes the car, and requests
 * flag data for two named functions. Each request reads the tenant id from the first stored user,
 * builds a parameter map with the token saved in preferences, runs the Retrofit call on the IO
 * scheduler and reports back on the main thread. carMessageDetails and deleteCar only delegate to
 * private helpers, while getFuctionFlag does its work inline.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarDetails;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewCarMessageDetailsFragment;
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

public class NewCarMessageDetailsPresenter extends NewCarMessageDetailsContract.Presenter {

    @Override
    public void carMessageDetails() {
        getCarMessageDetails();
    }

    @Override
    public void deleteCar() {
        delete();
    }

    private void getCarMessageDetails() {
        // The cast ties this presenter to NewCarMessageDetailsFragment; any other view type throws
        // ClassCastException.
        NewCarMessageDetailsFragment view = (NewCarMessageDetailsFragment) getView();
        view.showLoading();
        List<User> list;
        UserDao userUao = HongYouApplication.getDaoSession().getUserDao();
        // With no stored user, get(0) throws after showLoading has already run, and no callback
        // will hide the indicator.
        list = userUao.queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", String.valueOf(view.getCarId()));
        // functionId is a fixed 0 for the detail lookup, the same value the add screen uses.
        map.put("functionId", 0);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarMessageDetails(map).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarDetails>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success hideLoading runs in onNext and again here, so the view must
                        // accept repeated hides.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(CarDetails data) {
                        view.hideLoading();
                        // A response with no body is dropped: loading is hidden, but the view
                        // receives nothing.
                        if (data != null && data.getBody() != null) {

                            view.dataArrived(data);

                        }
                    }
                });
        addSubscribe(subscription);
    }

    private void delete() {
        NewCarMessageDetailsFragment view = (NewCarMessageDetailsFragment) getView();
        List<User> list;
        UserDao userUao = HongYouApplication.getDaoSession().getUserDao();
        list = userUao.queryBuilder().list();
        // The tenant is read before showLoading, so an empty user table throws
        // IndexOutOfBoundsException without leaving a loading indicator up.
        int tenantId = list.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The car id is sent under the key "list" as a single number in text; for example, id 42
        // is sent as "42".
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
                        // Any non-null BackData goes to deleteRes; judging success from its
                        // contents is left to the view.
                        if (data != null) {
                            view.deleteRes(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        NewCarMessageDetailsFragment view = (NewCarMessageDetailsFragment)getView();
        view.showLoading();
        List<User> list;
        UserDao userUao = HongYouApplication.getDaoSession().getUserDao();
        list = userUao.queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Two names are joined by a comma in one value, so a single request covers both; the
        // strings are sent exactly as written.
        map.put("name", "车辆信息,机车油耗记录统计");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        // The result arrives as PlatformAuthoBean and is handled through the same three callbacks
        // as the other requests.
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
                        // The response is forwarded without a null check, so dataFuctionFlag must
                        // accept null.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }

}
