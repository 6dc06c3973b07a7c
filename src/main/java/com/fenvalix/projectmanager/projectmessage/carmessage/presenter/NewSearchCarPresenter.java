/*
 * Builds request maps for the car list, car deletion and the permission lookup, sends each through
 * the shared Retrofit service on an io thread, and hands the results back to NewSearchCarFragment
 * on the main thread. Every request reads the tenant id from the first stored user and the token
 * from SPTool, so a stored user row must exist before any call. Each subscription is passed to
 * addSubscribe so the base presenter holds it. deleteCar and getFuctionFlag show the loading
 * dialog and close it on every ending, while the list request never touches the dialog.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.projectmessage.carmessage.NewSearchCarFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewSearchCarPresenter extends NewSearchCarContract.Presenter {
    private boolean loadingShow = true;

    public void setLoading(boolean isLoading) {
        loadingShow = isLoading;
    }

    @Override
    public void carMessage() {
        getCarMessage();
    }

    @Override
    public void deleteCar() {
        final NewSearchCarFragment view = (NewSearchCarFragment) getView();
        // get(0) takes the first user row, so with no stored user this throws before the dialog is
        // shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        // The single selected car id is sent as text under the key list.
        map.put("list", String.valueOf(view.getCarId()));
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteCar(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    // On success both onNext and onCompleted run, so hideLoading is reached twice;
                    // on failure onError is the only exit and closes the dialog there.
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
                        view.hideLoading();
                        // A null answer is dropped, so the view gets no deleteRes call and only
                        // the dialog closes.
                        if (backData != null) {
                            view.deleteRes(backData);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    private void getCarMessage() {
        final NewSearchCarFragment view = (NewSearchCarFragment) getView();
        if (loadingShow) {
        }
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // limitStart comes from the view, while limitEnd is always sent as the fixed text 10.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        // functionId is always 0 here, whereas SearchCarPresenter looks the id up in the local
        // Function table.
        map.put("functionId", 0);
        map.put("searchName", view.getSearchName());
        // projectIds is added only when the view has a project filter; getProjects must not return
        // null, or equals throws.
        if (!view.getProjects().equals(""))
            map.put("projectIds", view.getProjects());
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
                    public void onNext(CarData backData) {
                        // A null bean or a null body never reaches dataArrived, so the view gets
                        // no callback for that answer.
                        if (backData != null && backData.getBody() != null) {
                            view.dataArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final NewSearchCarFragment view = (NewSearchCarFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The permission lookup is keyed by this literal function name; onNext passes the bean to
        // dataFuctionFlag without a null check.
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
                        view.dataFuctionFlag(fuctionBean);

                    }
                });
        addSubscribe(subscription);
    }
}
