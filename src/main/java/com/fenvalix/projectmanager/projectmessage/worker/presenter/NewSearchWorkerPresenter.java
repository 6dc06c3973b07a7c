/*
 * Runs the network requests behind the worker search fragment. Each public method reads its inputs
 * from the attached NewSearchWorkerFragment and the stored token, and most also read the tenant id
 * of the first locally stored user. The request is sent through the shared Retrofit service on the
 * io scheduler and the result is delivered on the main thread. Each subscription goes to
 * addSubscribe. The methods do not depend on one another and can be called in any order. Each one
 * hands its result to its own view callback.
 */
package com.fenvalix.projectmanager.projectmessage.worker.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.WorkerData;
import com.fenvalix.projectmanager.projectmessage.worker.NewSearchWorkerFragment;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewSearchWorkerPresenter extends NewSearchWorkerContract.Presenter {
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;

    }

    @Override
    public void getWorker() {
        // Delegates directly to worker().
        worker();

    }

    //根据token获取人工信息
    public void worker() {
        // Sends a paged worker query. functionId is 0, limitEnd is fixed at "10", and the page
        // start and search text come from the view.
        final NewSearchWorkerFragment view = (NewSearchWorkerFragment) getView();
        if (loadingShow) {
        }
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("functionId", 0);
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("searchName", view.searchName());
        // An empty project string leaves projectIds out of the request. Any other value is sent as
        // it is.
        if (!view.getProjects().equals("")) {
            map.put("projectIds", view.getProjects());
        }
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorker(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkerData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure reaches the view only as onFailed with the exception's
                        // message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(WorkerData workerData) {
                        // Only a non-null response with a non-null body reaches workerArrived.
                        boolean result = workerData != null && workerData.getBody() != null;
                        if (result) {
                            workerData.getFunction();
                            view.workerArrived(workerData);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void delete(int id) {
        final NewSearchWorkerFragment view = (NewSearchWorkerFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The tenant id is sent as a String here, while worker and getFuctionFlag put the int
        // value in directly.
        map.put("tenantId", String.valueOf(tenantId));
        // The "list" key carries the single worker id passed to delete.
        map.put("list", id);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().delectWorker(map)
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
                        // The raw status code is passed to deleteRes, and the view decides what
                        // counts as success.
                        if (backData != null) {
                            String delete = backData.getStatusCode();
                            view.deleteRes(delete);
                        }

                    }

                });
        addSubscribe(subscription);
    }

    @Override
    public void getDayOrNightStatus() {
        // This request needs no tenant id. It uses the view's item id, the device's current date
        // from DateUtils and the view's chosen time, with the fixed name "人工".
        final NewSearchWorkerFragment view = (NewSearchWorkerFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "人工");
        map.put("projectMemberId", view.getItemId());
        map.put("searchStartTime", DateUtils.getCurrentDate());
        map.put("signeddate", view.getTime());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDayOrNightStatus(map)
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
                    public void onNext(RequestStatusBean status) {

                        // The status is passed on without a null check, and the view is notified
                        // before the spinner is hidden.
                        view.getDayOrNightStatusResponse(status);
                        view.hideLoading();
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void doGetServerTimer() {
        final NewSearchWorkerFragment view = (NewSearchWorkerFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        // Only the tenant id, as a String, and the token are sent.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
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
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        // onFailed is called twice: first with the exception message, then with a
                        // fixed network warning.
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            // The time body is delivered only when statusCode equals "1". Any
                            // other code, including null, ends silently with the spinner hidden.
                            if ("1".equals(statusCode)) {
                                String time = serverTime.getBody();
                                view.onServerTimeArrived(time);
                            }
                        }
                    }

                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        // Queries permission flags for the fixed name "人工信息" under the current tenant.
        final NewSearchWorkerFragment view = (NewSearchWorkerFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "人工信息");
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
                        // The response object is forwarded as received, with no null or status
                        // check.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
