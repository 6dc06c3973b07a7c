/*
 * Drives the worker list screen. It pages workers by search name and an optional project filter,
 * deletes a worker by id, reads a member's day/night status for a date, and fetches the server
 * time and a permission flag. Each request builds a map with the SPTool token, calls a Retrofit
 * endpoint subscribed on an io thread and observed on the main thread, hands the result to a
 * WorkerMsgFragment callback and registers the subscription with addSubscribe. Most requests also
 * add the tenant id from the first stored user. Every method except worker() shows a loading
 * indicator first and hides it in each callback.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.fragment.WorkerMsgFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.WorkerData;
import com.fenvalix.projectmanager.presenter.contract.WorkerContract;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkerPresenter extends WorkerContract.Presenter {
    /**
     * Defaults to true and changes only through setLoading; worker() is the only method that reads
     * it.
     */
    private boolean loadingShow = true;


    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    @Override
    public void getWorker() {
        worker();
    }

    @Override
    public void getDayOrNightStatus() {
        final WorkerMsgFragment view = (WorkerMsgFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // This request carries no tenant id. It sends the fixed name "人工", the member id from
        // getItemId, today's date as DateUtils.getCurrentDate formats it as the search start, and
        // the fragment's getTime value as the signed date.
        map.put("name", "人工");
        map.put("projectMemberId", view.getItemId());
        map.put("searchStartTime",DateUtils.getCurrentDate());
        map.put("signeddate", view.getTime());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getDayOrNightStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean workerData) {
                        // The status bean is forwarded with no null check, before the loading
                        // indicator is hidden.
                        view.getDayOrNightStatusResponse(workerData);
                        view.hideLoading();
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * 获取服务器时间
     */
    @Override
    public void doGetServerTimer() {
        final WorkerMsgFragment view = (WorkerMsgFragment) getView();
        // Reading the tenant from get(0) throws when no user row is stored locally.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Two messages reach onFailed in order, the exception's own message and
                        // then a fixed network-problem message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            // Only status code "1" forwards the body to onServerTimeArrived. Any
                            // other code, or a null response, just hides the indicator and gives
                            // the fragment no callback.
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    public void worker() {
        WorkerMsgFragment view = (WorkerMsgFragment) getView();
        if (loadingShow) {
        }
        // Same stored-user precondition as the other requests: an empty user table makes get(0)
        // throw.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("functionId", 0);
        // limitStart comes from the fragment's paging position, while limitEnd is the fixed string
        // "10" on every page.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("searchName", view.getSearchName());
        // The project filter is added only when getProjects is non-empty, so an empty string sends
        // no projectIds key. A null return would throw on equals, so the fragment must return a
        // string.
        if (!view.getProjects().equals("")) {
            map.put("projectIds", view.getProjects());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getWorker(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkerData>() {
                    // Unlike the other handlers, these callbacks never touch the loading
                    // indicator, because worker() never shows one.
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
                    public void onNext(WorkerData workerData) {
                        // The whole WorkerData goes to workerArrived only when a body is present;
                        // otherwise the page result is silently dropped.
                        boolean msg = workerData != null && workerData.getBody() != null;
                        if (msg) {
                            view.workerArrived(workerData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void delete(int id) {
        final WorkerMsgFragment view = (WorkerMsgFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // The id is sent as a boxed Integer under "list"; WorkerDetailsPresenter sends the same
        // key as a string.
        map.put("list", id);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .delectWorker(map)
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
                        view.hideLoading();
                        // A null response is ignored; otherwise the status code is passed to
                        // deleteRes unchanged.
                        if (backData != null) {
                            String delete = backData.getStatusCode();
                            view.deleteRes(delete);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final WorkerMsgFragment view = (WorkerMsgFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The permission name and tenant id match what WorkerDetailsPresenter.getFuctionFlag
        // sends.
        map.put("name", "人工信息");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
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
                        // The bean reaches dataFuctionFlag without a null check.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
