/*
 * Loads one project member's details, deletes that member, and fetches a permission flag for the
 * worker details fragment. Each operation builds a parameter map with the tenant id from the first
 * stored user and the token from SPTool, calls a Retrofit endpoint on an io thread, and delivers
 * the result on the main thread to a WorkerDetailsFragment callback. The member being shown or
 * deleted is identified by the fragment's getBanZuId. getBanZuMumberDetails and
 * deleteProjectMember only forward to private helpers. Every subscription goes to addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.WorkerDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkerDetails;
import com.fenvalix.projectmanager.presenter.contract.WorkerDetailsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkerDetailsPresenter extends WorkerDetailsContract.Presenter {


    @Override
    public void getBanZuMumberDetails() {
        banZuDetails();
    }

    @Override
    public void deleteProjectMember() {
        delete();
    }

    private void banZuDetails() {
        // The view is not declared final but is never reassigned, so Java lets the anonymous
        // subscriber capture it.
        WorkerDetailsFragment view = (WorkerDetailsFragment) getView();
        view.showLoading();
        // list().get(0) throws when the local user table is empty, so a stored user must exist
        // before details are requested.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The member id is sent as a string, while functionId is sent as the Integer 0 and
        // tenantId is converted to a string.
        map.put("id", String.valueOf(view.getBanZuId()));
        map.put("functionId", 0);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getWorkerDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkerDetails>() {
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
                    public void onNext(WorkerDetails workerDetails) {
                        view.hideLoading();
                        // Guards both a null response and a missing body; in either case nothing
                        // reaches the fragment except the hidden loading indicator.
                        boolean msg = workerDetails != null && workerDetails.getBody() != null;
                        if (msg) {
                            // Only the project-member section of the body is handed to
                            // dataArrived.
                            WorkerDetails.BodyBean.ProjectMemberBean banzu = workerDetails.getBody().getProjectMember();
                            workerDetails.getFunction();
                            view.dataArrived(banzu);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    private void delete() {
        WorkerDetailsFragment view = (WorkerDetailsFragment) getView();
        // Same stored-user precondition as the details request: get(0) fails when no user row
        // exists.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        // The member id is sent under the key "list" as a string; WorkerPresenter.delete calls the
        // same delectWorker endpoint but sends the id as an int.
        map.put("list", String.valueOf(view.getBanZuId()));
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
                        // A null response is dropped; otherwise the raw status code goes to
                        // deleteRes for the fragment to interpret.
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
        final WorkerDetailsFragment view = (WorkerDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The permission lookup is keyed by this fixed name plus the tenant id;
        // WorkerPresenter.getFuctionFlag sends the same two values.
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
                        // The bean is passed on without the null check that the other handlers in
                        // this class apply.
                        view.hideLoading();
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
