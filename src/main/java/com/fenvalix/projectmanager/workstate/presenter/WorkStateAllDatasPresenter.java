/*
 * Loads paged work-state detail lists from the server for six kinds of data: workers, GCL amounts,
 * machines, materials, oil and cars. Every method runs the same steps. It casts the attached view
 * to its own detail fragment and takes the tenant id from the first locally stored User. It then
 * builds a parameter map from the view's paging, time range, project and optional principal id,
 * and adds the saved token. Next it starts the matching Retrofit call on the I/O scheduler and
 * handles the result on the main thread. Finally it passes the subscription to addSubscribe.
 */
package com.fenvalix.projectmanager.workstate.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AmountAllDatasBean;
import com.fenvalix.projectmanager.model.bean.CarAllDatasBean;
import com.fenvalix.projectmanager.model.bean.MachineAllDatasBean;
import com.fenvalix.projectmanager.model.bean.WorkerAllDatasBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.workstate.WorkStateAmountDetailsFragment;
import com.fenvalix.projectmanager.workstate.WorkStateCarDetailsFragment;
import com.fenvalix.projectmanager.workstate.WorkStateMachineDetailsFragment;
import com.fenvalix.projectmanager.workstate.WorkStateMaterialDetailsFragment;
import com.fenvalix.projectmanager.workstate.WorkStateOilDetailsFragment;
import com.fenvalix.projectmanager.workstate.WorkStateWorkerDetailsFragment;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class WorkStateAllDatasPresenter extends WorkStateAllDatasContract.Presenter {


    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void getWorkerAllDatas() {
        // The cast requires that the attached view be a WorkStateWorkerDetailsFragment; a
        // different fragment throws ClassCastException when this method is called.
        final WorkStateWorkerDetailsFragment view = (WorkStateWorkerDetailsFragment) getView();
        // Requires at least one User row in the local database; with an empty table, get(0) throws
        // IndexOutOfBoundsException before any request is made.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> param = new HashMap<>();
        // limitStart comes from the view while limitEnd is always the fixed value 20, so each call
        // requests one batch starting at the view's offset.
        param.put("limitStart", view.getStartLimit());
        param.put("limitEnd", 20);
        param.put("searchStartTime", view.getStartTime());
        param.put("searchEndTime", view.getEndTime());
        param.put("tenantId", tenantId);
        param.put("projectId", view.getProjectId());
        // A principal id of -1 leaves out the userId key, so the request is not filtered by
        // person.
        if (view.getPrincipalId() != -1) {
            param.put("userId", view.getPrincipalId());
        }
        // A missing token is sent as an empty string rather than left out.
        param.put("token", SPTool.getString("token", ""));
        // The network work runs on the I/O scheduler and the callbacks are delivered on the main
        // thread, so the fragment can update its views directly inside them.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkerDataList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkerAllDatasBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is passed on as it is and may be null for exceptions
                        // that carry no message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(WorkerAllDatasBean noticeEntity) {
                        // A null response or a response with null data reaches the view through no
                        // callback at all, because onCompleted only logs.
                        if (noticeEntity != null && noticeEntity.getData() != null) {
                            view.dataWorkerMoreArrived(noticeEntity);
                        }
                    }
                });
        // The subscription is handed to addSubscribe, inherited from BasePresenter, instead of
        // being kept here.
        addSubscribe(subscription);
    }

    @Override
    public void getGCLAllDatas() {
        // Requires the attached view to be a WorkStateAmountDetailsFragment. The steps match the
        // worker method, but the results go to dataGCLMoreArrived.
        final WorkStateAmountDetailsFragment view = (WorkStateAmountDetailsFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> param = new HashMap<>();
        // Uses the same offset and batch rule as the worker call: the view's offset plus a fixed
        // 20.
        param.put("limitStart", view.getStartLimit());
        param.put("limitEnd", 20);
        param.put("searchStartTime", view.getStartTime());
        param.put("searchEndTime", view.getEndTime());
        param.put("tenantId", tenantId);
        param.put("projectId", view.getProjectId());
        if (view.getPrincipalId() != -1) {
            param.put("userId", view.getPrincipalId());
        }
        param.put("token", SPTool.getString("token", ""));
        // The request goes through getAmountDataList and yields an AmountAllDatasBean.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAmountDataList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AmountAllDatasBean>() {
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
                    public void onNext(AmountAllDatasBean noticeEntity) {
                        if (noticeEntity != null && noticeEntity.getData() != null) {
                            view.dataGCLMoreArrived(noticeEntity);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getMachineAllDatas() {
        // Requires the attached view to be a WorkStateMachineDetailsFragment.
        final WorkStateMachineDetailsFragment view = (WorkStateMachineDetailsFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> param = new HashMap<>();
        param.put("limitStart", view.getStartLimit());
        param.put("limitEnd", 20);
        param.put("searchStartTime", view.getStartTime());
        param.put("searchEndTime", view.getEndTime());
        param.put("tenantId", tenantId);
        param.put("projectId", view.getProjectId());
        if (view.getPrincipalId() != -1) {
            param.put("userId", view.getPrincipalId());
        }
        param.put("token", SPTool.getString("token", ""));
        // The machine list is parsed into MachineAllDatasBean, a type that the material and oil
        // calls reuse.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMachineDataList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MachineAllDatasBean>() {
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
                    public void onNext(MachineAllDatasBean noticeEntity) {
                        // The data is delivered only when both the response and its data are
                        // non-null.
                        if (noticeEntity != null && noticeEntity.getData() != null) {
                            view.dataMachineMoreArrived(noticeEntity);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getMaterialAllDatas() {
        // Requires the attached view to be a WorkStateMaterialDetailsFragment. Material results
        // share MachineAllDatasBean with machines but arrive through dataMaterialMoreArrived.
        final WorkStateMaterialDetailsFragment view = (WorkStateMaterialDetailsFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> param = new HashMap<>();
        param.put("limitStart", view.getStartLimit());
        param.put("limitEnd", 20);
        param.put("searchStartTime", view.getStartTime());
        param.put("searchEndTime", view.getEndTime());
        param.put("tenantId", tenantId);
        param.put("projectId", view.getProjectId());
        // Again, -1 means no person filter.
        if (view.getPrincipalId() != -1) {
            param.put("userId", view.getPrincipalId());
        }
        param.put("token", SPTool.getString("token", ""));
        // Calls getMaterialDataList with the same parameter set as the other five methods.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialDataList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MachineAllDatasBean>() {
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
                    public void onNext(MachineAllDatasBean noticeEntity) {
                        if (noticeEntity != null && noticeEntity.getData() != null) {
                            view.dataMaterialMoreArrived(noticeEntity);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getOilAllDatas() {
        // Requires the attached view to be a WorkStateOilDetailsFragment. Oil results are also
        // parsed as MachineAllDatasBean.
        final WorkStateOilDetailsFragment view = (WorkStateOilDetailsFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> param = new HashMap<>();
        param.put("limitStart", view.getStartLimit());
        param.put("limitEnd", 20);
        param.put("searchStartTime", view.getStartTime());
        param.put("searchEndTime", view.getEndTime());
        param.put("tenantId", tenantId);
        param.put("projectId", view.getProjectId());
        if (view.getPrincipalId() != -1) {
            param.put("userId", view.getPrincipalId());
        }
        param.put("token", SPTool.getString("token", ""));
        // Calls getOilDataList, with I/O-thread execution and main-thread delivery as in the other
        // methods.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getOilDataList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MachineAllDatasBean>() {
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
                    public void onNext(MachineAllDatasBean noticeEntity) {
                        if (noticeEntity != null && noticeEntity.getData() != null) {
                            // The response goes to dataOilMoreArrived, not to the machine
                            // callback, even though the bean type is the same.
                            view.dataOilMoreArrived(noticeEntity);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getCarAllDatas() {
        // Requires the attached view to be a WorkStateCarDetailsFragment. Car results use their
        // own CarAllDatasBean.
        final WorkStateCarDetailsFragment view = (WorkStateCarDetailsFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> param = new HashMap<>();
        param.put("limitStart", view.getStartLimit());
        param.put("limitEnd", 20);
        param.put("searchStartTime", view.getStartTime());
        param.put("searchEndTime", view.getEndTime());
        param.put("tenantId", tenantId);
        param.put("projectId", view.getProjectId());
        if (view.getPrincipalId() != -1) {
            param.put("userId", view.getPrincipalId());
        }
        param.put("token", SPTool.getString("token", ""));
        // Calls getCarDataList. Failures reach the fragment through onFailed, as in the other five
        // methods.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarDataList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarAllDatasBean>() {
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
                    public void onNext(CarAllDatasBean noticeEntity) {
                        if (noticeEntity != null && noticeEntity.getData() != null) {
                            view.dataCarMoreArrived(noticeEntity);
                        }
                    }
                });
        // Like the other calls, the subscription is registered through addSubscribe and not stored
        // in a field.
        addSubscribe(subscription);
    }
}
