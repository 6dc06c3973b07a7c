/*
 * Serves a MaterialListSelectSecondFragment with a paged item list, item deletion, a day-or-night
 * status query, the server time and a permission bean. Its methods follow the same steps as
 * MaterialListPresenter's. Each reads its inputs from the fragment, adds the saved token and,
 * except getDayOrNightStatus, the first User row's tenant id. It then runs the request on the io
 * scheduler and hands results to fragment callbacks on the main thread. The list request differs
 * in also carrying level 2. Only delete and getFuctionFlag drive the loading indicator, and every
 * subscription is passed to addSubscribe.
 */
package com.fenvalix.projectmanager.projectmessage.material.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.projectmessage.material.fragment.MaterialListSelectSecondFragment;
import com.fenvalix.projectmanager.projectmessage.material.presenter.contract.MaterialListSelectSecondContract;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MaterialListSelectSecondPresenter extends MaterialListSelectSecondContract.Presenter {
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    /**
     * The contract's list call forwards to mateial; both entry points send an identical request.
     */
    @Override
    public void getMaterial() {
        mateial();
    }

    @Override
    public void delete() {
        // The cast requires MaterialListSelectSecondFragment as the attached view; any other type
        // throws ClassCastException.
        final MaterialListSelectSecondFragment view = (MaterialListSelectSecondFragment) getView();

        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // An empty User table makes get(0) throw IndexOutOfBoundsException before showLoading
        // runs, so no request goes out.
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> paramMap = new HashMap<>();
        // getItemId is sent as is under the key "list", so its runtime type decides how the
        // service encodes it.
        paramMap.put("list", view.getItemId());
        paramMap.put("tenantId", String.valueOf(tenantId));
        paramMap.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .delectMessage(paramMap)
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
                        // On success hideLoading runs here and again in onCompleted, while onError
                        // closes the indicator on failure.
                        view.hideLoading();
                        if (backData != null) {
                            view.deleteRes(backData);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    /**
     * Builds one page request: limitStart from the fragment and limitEnd always 20, e.g. a
     * fragment at start 60 sends limitStart 60 and limitEnd 20. No loading indicator is shown or
     * hidden here.
     */
    public void mateial() {
        final MaterialListSelectSecondFragment view = (MaterialListSelectSecondFragment) getView();
        if (loadingShow) {
        }
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("functionId", 0);
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 20);
        map.put("type", view.getType());
        map.put("tenantId", tenantId);
        map.put("searchName", view.getSearchName());
        // projectIds is sent only when getProjects returns a non-empty string; otherwise the
        // request has no project filter.
        if (!view.getProjects().equals("")) {
            map.put("projectIds", view.getProjects());
        }
        // This request adds level with the integer 2, which the plain list presenter does not
        // send.
        map.put("level", 2);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialMachineOilData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are reported by message only; no indicator was opened, so none
                        // is closed.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }


                    @Override
                    public void onNext(MaterialMachineOilData materialMachineOilData) {
                        // Pages with a null response or null body are dropped, and the fragment
                        // receives no callback for them.
                        if (materialMachineOilData != null && materialMachineOilData.getBody() != null) {
                            view.materialArrived(materialMachineOilData);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getDayOrNightStatus() {
        // No tenant lookup or loading indicator is involved, so this call works even with an empty
        // User table.
        final MaterialListSelectSecondFragment view = (MaterialListSelectSecondFragment) getView();
        Map<String, Object> map = new HashMap<>();
        map.put("name", view.getType());
        // The selected item's id is sent as projectMemberId, the same value delete sends under
        // "list".
        map.put("projectMemberId", view.getItemId());
        // searchStartTime is always today's date from DateUtils, while signeddate is whatever time
        // the fragment reports.
        map.put("searchStartTime", DateUtils.getCurrentDate());
        map.put("signeddate", view.getTime());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getDayOrNightStatus(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean workerData) {
                        // The response goes to the fragment unchecked, including when it is null.
                        view.getDayOrNightStatusResponse(workerData);
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void doGetServerTimer() {
        final MaterialListSelectSecondFragment view = (MaterialListSelectSecondFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // tenantId is sent as a string, e.g. tenant 3 becomes "3", together with the token.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getServerTime(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is notified twice on error: once with the exception message and
                        // once with a fixed message string.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            // "1".equals tolerates a null status code; only code "1" passes the
                            // body on, and a null response or any other code produces no view
                            // callback.
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void getFuctionFlag() {
        final MaterialListSelectSecondFragment view = (MaterialListSelectSecondFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        // One of three fixed permission names is chosen from the view's type; an unmatched type
        // omits "name" from the map.
        if(view.getType().equals("材料")) {
            map.put("name", "材料信息");
        }else if(view.getType().equals("油料")){
            map.put("name", "油料信息");
        }else if(view.getType().equals("设备")){
            map.put("name", "机械信息");
        }
        // tenantId is put as an int here, whereas delete and doGetServerTimer send it as a string.
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(map)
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
                        // The permission bean is passed to the fragment without a null check.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscribe);
    }
}
