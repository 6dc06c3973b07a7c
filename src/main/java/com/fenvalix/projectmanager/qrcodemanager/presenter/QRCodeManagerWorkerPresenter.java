/*
 * Serves the worker QR-code list fragment with three requests: a paged member list, a day-or-night
 * status lookup for the selected member, and a server-time query. Each method casts getView() to
 * the worker list fragment and builds a parameter map carrying the shared-preferences token. Each
 * then subscribes on the IO scheduler, observes on the main thread and registers the subscription
 * through addSubscribe. Only the status and server-time calls show and hide a loading state.
 * Unlike the other list presenters, the list callback filters out responses that lack a body.
 */
package com.fenvalix.projectmanager.qrcodemanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.WorkerData;
import com.fenvalix.projectmanager.qrcodemanager.QRCodeManagerWorkerListFragment;
import com.fenvalix.projectmanager.qrcodemanager.presenter.contract.QRCodeManagerWorkerContract;
import com.fenvalix.projectmanager.utils.DateUtils;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class QRCodeManagerWorkerPresenter extends QRCodeManagerWorkerContract.Presenter {
    @Override
    public void getWorkerQrcodeList() {

        final QRCodeManagerWorkerListFragment view = (QRCodeManagerWorkerListFragment) getView();

        //获取tenantId
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> params = new HashMap<>();
        params.put("limitStart", view.getStartLimit());
        // The page end is sent as the string "9", the same as in the car presenter, while the
        // other list presenters send an integer.
        params.put("limitEnd", "9");
        params.put("tenantId", tenantId);
        params.put("searchName", view.getSearchName());
        // projectIds is included only for a non-empty project string, and getProjects must not
        // return null.
        if (!view.getProjects().equals("")) {
            //如果传项目Id
            params.put("projectIds", view.getProjects());
        }
        params.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorker(params)
                .subscribeOn(Schedulers.io())                //内部切换到子线程
                .observeOn(AndroidSchedulers.mainThread())   //转换到主线程，之后可以操作UI
                .subscribe(new Subscriber<WorkerData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    //网络连接失败
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(WorkerData workerData) {
                        // The flag is true only when both the response and its body are non-null.
                        // Otherwise the reply is dropped, and the fragment gets neither data nor
                        // an error callback.
                        boolean empty = workerData != null && workerData.getBody() != null;
                        if (empty) {
                            view.getWorkerQRCodeListResponse(workerData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDayOrNightStatus() {
        final QRCodeManagerWorkerListFragment view = (QRCodeManagerWorkerListFragment) getView();
        // Loading is shown before the request. onNext and onCompleted both hide it on success, and
        // onError hides it on failure.
        view.showLoading();

        Map<String, Object> params = new HashMap<>();
        // This name value differs from the machine presenter's, which is how the same status
        // endpoint is asked about workers instead of equipment.
        params.put("name", "人工");
        // The member id and sign date are taken from the fragment's state at call time.
        // searchStartTime is today's date from DateUtils.
        params.put("projectMemberId", view.getItemId());
        params.put("searchStartTime", DateUtils.getCurrentDate());
        params.put("signeddate", view.getTime());
        params.put("token", SPTool.getString("token","") );

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDayOrNightStatus(params)
                .subscribeOn(Schedulers.io())                //内部切换到子线程
                .observeOn(AndroidSchedulers.mainThread())   //转换到主线程，之后可以操作UI
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    //网络连接失败
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean workerData) {
                        view.hideLoading();
                        // The status bean is forwarded as received, with no status check here.
                        view.getDayOrNightStatusResponse(workerData);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void doGetServerTimer() {
        final QRCodeManagerWorkerListFragment view = (QRCodeManagerWorkerListFragment) getView();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String, Object> params = new HashMap<>();
        // The tenant id is sent as a string here, while the list request puts the int.
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getServerTime(params)
                .subscribeOn(Schedulers.io())                //内部切换到子线程
                .observeOn(AndroidSchedulers.mainThread())   //转换到主线程，之后可以操作UI
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    //网络连接失败
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        // A failure makes the fragment receive two onFailed calls: the exception
                        // message, then a fixed network-trouble message.
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        // The body is delivered only when the response is non-null and its status
                        // code is the string "1". Any other code, such as "0", is dropped after
                        // loading is hidden. "1".equals(...) keeps a null status code from
                        // throwing.
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
