/*
 * Loads paged stock-total lists for eight tab fragments, one presenter method per fragment, all
 * built on the same request pattern. Each method reads the tenant id from the first locally stored
 * user, casts the attached view to its own fragment type, shows loading, and builds a query map
 * from the fragment's project id, search text and page number plus the saved token. It then calls
 * getStockerTotalList, running the network work on the io scheduler and receiving results on the
 * Android main thread. Data that is not null goes to that fragment's own arrival callback, and
 * loading is hidden on completion or error. getAllData sends no type entry; the other seven each
 * add one fixed type value.
 */
package com.fenvalix.projectmanager.stockertotal.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.StockerTotalBean;
import com.fenvalix.projectmanager.stockertotal.StockerTotalAllFragment;
import com.fenvalix.projectmanager.stockertotal.StockerTotalEquipmentFragment;
import com.fenvalix.projectmanager.stockertotal.StockerTotalMachineFragment;
import com.fenvalix.projectmanager.stockertotal.StockerTotalMainMaterialFragment;
import com.fenvalix.projectmanager.stockertotal.StockerTotalMaterialFragment;
import com.fenvalix.projectmanager.stockertotal.StockerTotalOilFragment;
import com.fenvalix.projectmanager.stockertotal.StockerTotalOtherFragment;
import com.fenvalix.projectmanager.stockertotal.StockerTotalWorkerFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every method assumes getView() currently returns its matching fragment, because each casts it
 * without a check; any other attached view makes the cast throw ClassCastException before the
 * request starts.
 */
public class StockerTotalItemPresenter extends StockerTotalItemContract.Presenter {
    @Override
    public void getAllData() {
        // The tenant id comes from the first row the user DAO returns. With no stored user, get(0)
        // throws IndexOutOfBoundsException before loading is shown, so a user row must exist
        // before any of these methods runs.
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // The view is kept in a final local so the anonymous Subscriber below can call back into
        // it when the request finishes.
        final StockerTotalAllFragment view = ((StockerTotalAllFragment) getView());
        // Loading is shown before the query is built, and both ends of the stream, completion and
        // error, hide it again.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", id);
        // Page size is fixed at 10 for every request. The page number comes from the fragment, so
        // paging follows whatever page the fragment holds at call time.
        map.put("pageSize", 10);
        map.put("pid", view.getProjectId());
        map.put("name",view.getSearchName());
        map.put("pageNum", view.getPageNum());
        // The token saved in SPTool is sent with each request, and the given default is sent when
        // none is saved.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the HTTP call off the main thread, and observeOn(mainThread)
        // delivers all three callbacks on the UI thread so they may touch the fragment's views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getStockerTotalList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockerTotalBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // In RxJava 1 a successful stream calls onNext before onCompleted, so the
                        // data is handed over before loading is hidden.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message is passed as is and can be null for an exception
                        // created without one. No retry is attempted.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(StockerTotalBean selectProjectNameData) {
                        // A null response, or one whose getData() is null, is ignored and no
                        // arrival callback fires, so the fragment keeps what it shows. onCompleted
                        // still hides loading.
                        if (selectProjectNameData != null && selectProjectNameData.getData() != null) {
                            view.dataAllArrived(selectProjectNameData);
                        }
                    }
                });
        // The subscription goes to addSubscribe, inherited from the contract's Presenter. This
        // class declares no fields, so it keeps no state of its own between calls.
        addSubscribe(subscription);
    }

    @Override
    public void getWorkerData() {
        // The tenant lookup runs again on every call rather than being cached, so each request
        // uses whatever user row is first at that moment.
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final StockerTotalWorkerFragment view = ((StockerTotalWorkerFragment) getView());
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", id);
        map.put("pageSize", 10);
        map.put("pid", view.getProjectId());
        map.put("name",view.getSearchName());
        map.put("pageNum", view.getPageNum());
        // The type entry is what sets this request apart from getAllData. The category methods
        // differ from one another only in this literal, the fragment class cast, and the arrival
        // callback.
        map.put("type", "人工");
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getStockerTotalList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockerTotalBean>() {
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
                    public void onNext(StockerTotalBean selectProjectNameData) {
                        if (selectProjectNameData != null && selectProjectNameData.getData() != null) {
                            // Only the worker callback is used here, so each fragment receives
                            // only the category its own method requested.
                            view.dataWorkerArrived(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getEquipmentData() {
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final StockerTotalEquipmentFragment view = ((StockerTotalEquipmentFragment) getView());
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", id);
        map.put("pageSize", 10);
        map.put("pid", view.getProjectId());
        map.put("name",view.getSearchName());
        map.put("pageNum", view.getPageNum());
        // This is the equipment tab's type literal. It must stay paired with the
        // StockerTotalEquipmentFragment cast and dataEquipmentArrived, because nothing else in the
        // code links the three.
        map.put("type", "设备");
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getStockerTotalList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockerTotalBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        // hideLoading runs after onFailed, so the failure is reported while the
                        // loading indicator is still on screen.
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(StockerTotalBean selectProjectNameData) {
                        if (selectProjectNameData != null && selectProjectNameData.getData() != null) {
                            view.dataEquipmentArrived(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getMachineData() {
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final StockerTotalMachineFragment view = ((StockerTotalMachineFragment) getView());
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", id);
        map.put("pageSize", 10);
        map.put("pid", view.getProjectId());
        map.put("name",view.getSearchName());
        // pageNum is read when the map is built, so a fragment loading a further page must update
        // its page number before calling getMachineData.
        map.put("pageNum", view.getPageNum());
        map.put("type", "机械");
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getStockerTotalList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockerTotalBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError the Rx contract delivers no onNext or onCompleted, so this
                        // is the only place loading is hidden on failure.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(StockerTotalBean selectProjectNameData) {
                        if (selectProjectNameData != null && selectProjectNameData.getData() != null) {
                            view.dataMachineArrived(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getMainMaterialData() {
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final StockerTotalMainMaterialFragment view = ((StockerTotalMainMaterialFragment) getView());
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", id);
        map.put("pageSize", 10);
        map.put("pid", view.getProjectId());
        map.put("name",view.getSearchName());
        map.put("pageNum", view.getPageNum());
        // The main-material and material tabs send two different type literals, so the two
        // fragments request their lists separately even though they share one endpoint.
        map.put("type", "主材");
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getStockerTotalList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockerTotalBean>() {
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
                    public void onNext(StockerTotalBean selectProjectNameData) {
                        // Only a null response or a null getData() is filtered out; any other
                        // value is passed on unchanged.
                        if (selectProjectNameData != null && selectProjectNameData.getData() != null) {
                            view.dataMainMaterialArrived(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getMaterialData() {
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final StockerTotalMaterialFragment view = ((StockerTotalMaterialFragment) getView());
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", id);
        map.put("pageSize", 10);
        map.put("pid", view.getProjectId());
        map.put("name",view.getSearchName());
        map.put("pageNum", view.getPageNum());
        map.put("type", "材料");
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getStockerTotalList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockerTotalBean>() {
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
                    public void onNext(StockerTotalBean selectProjectNameData) {
                        if (selectProjectNameData != null && selectProjectNameData.getData() != null) {
                            // All seven category methods, like getAllData, use the same
                            // StockerTotalBean response type, so the fragment callbacks receive
                            // one shared bean shape whatever the category.
                            view.dataMaterialArrived(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getOilData() {
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final StockerTotalOilFragment view = ((StockerTotalOilFragment) getView());
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", id);
        map.put("pageSize", 10);
        map.put("pid", view.getProjectId());
        map.put("name",view.getSearchName());
        map.put("pageNum", view.getPageNum());
        map.put("type", "油料");
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getStockerTotalList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockerTotalBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error raised in the request chain lands here, whether it comes from
                        // the service call or from delivery of the response.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(StockerTotalBean selectProjectNameData) {
                        if (selectProjectNameData != null && selectProjectNameData.getData() != null) {
                            view.dataOilArrived(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getOtherData() {
        int id = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final StockerTotalOtherFragment view = ((StockerTotalOtherFragment) getView());
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", id);
        map.put("pageSize", 10);
        map.put("pid", view.getProjectId());
        map.put("name",view.getSearchName());
        map.put("pageNum", view.getPageNum());
        // Each method overrides one declared in StockerTotalItemContract.Presenter. Adding another
        // category tab therefore needs a declaration there, plus a method like this one with its
        // own literal, fragment cast and callback.
        map.put("type", "其它");
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getStockerTotalList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StockerTotalBean>() {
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
                    public void onNext(StockerTotalBean selectProjectNameData) {
                        if (selectProjectNameData != null && selectProjectNameData.getData() != null) {
                            view.dataOtherArrived(selectProjectNameData);
                        }
                    }
                });
        // No result is returned to the caller. The outcome reaches the fragment only through
        // showLoading, hideLoading, onFailed and the arrival callback.
        addSubscribe(subscription);
    }
}
