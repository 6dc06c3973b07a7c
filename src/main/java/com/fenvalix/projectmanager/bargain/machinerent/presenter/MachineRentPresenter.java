/*
 * Runs the requests behind the machine-rent list screen: the list page, the project names, a
 * delete and a permission-flag lookup. Each method reads ids from the first stored user record and
 * the token from SPTool, builds a parameter map and sends one Retrofit call. The call works on the
 * io scheduler and delivers on the Android main thread. Results go to the view through setList,
 * initProjectList, deleteResponse or dataFuctionFlag, and errors go to onFailed. Each subscription
 * is passed to addSubscribe, but only the list call is also kept in listSubscription, so only list
 * requests replace one another.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentFragment;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MachineRentListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * getView and addSubscribe are inherited. The view must be a MachineRentFragment, or the cast at
 * the start of each method throws ClassCastException.
 */
public class MachineRentPresenter extends MachineRentContract.Presenter {
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;
    @Override
    public void getList() {
        // The view is captured once as a final local, so the callbacks report to the view that
        // started the request.
        final MachineRentFragment view = (MachineRentFragment) getView();
        // When USER_ID is missing it falls back to -1, so ownerId is then sent as the string "-1".
        int createbyId = SPTool.getInt("USER_ID", -1);
        // Department and tenant both come from element 0 of the full user table, which is queried
        // twice. An empty table makes get(0) throw IndexOutOfBoundsException before any request is
        // built.
        int dimPartId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getDepartId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("ownerId", String.valueOf(createbyId));
        map.put("dimDepart", dimPartId);
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        // limitStart is passed on exactly as the view returns it, while limitEnd stays 10 whatever
        // the start, so only the view's limitStart changes from page to page.
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        map.put("functionId", 0);
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));

        // The older list call is cancelled first, so its late reply cannot reach setList after the
        // newer request has been sent.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The chained assignment stores the same subscription in the field, for the next getList
        // to cancel, and in the local that goes to addSubscribe.
        Subscription subscription = listSubscription = HttpRestService.getInstance().getRetrofitService()
                .getMachineRentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MachineRentListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() can be null, and that null is handed to onFailed
                        // unchanged.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MachineRentListBean machineRentListBean) {
                        // A null reply is dropped, so the view gets neither setList nor onFailed
                        // for it.
                        if (machineRentListBean != null) {
                            view.setList(machineRentListBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void requestProjectListData() {
        // Listing project names needs only the tenant id and the token, not the user or department
        // ids.
        final MachineRentFragment view = (MachineRentFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success hideLoading runs twice, once in onNext and again here, so the
                        // view's hideLoading must allow repeated calls.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        view.hideLoading();
                        // Both the reply and its body are checked, so a reply without a body skips
                        // initProjectList and reports nothing.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            view.initProjectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Deletes one record by id within the current tenant. The reply goes to deleteResponse
     * unchanged, and that callback decides what success means.
     */
    @Override
    public void sendDeleteRequest(int itemId) {
        final MachineRentFragment view = (MachineRentFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", itemId);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .deleteMachine(map)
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
                    public void onNext(BackData selectProjectNameData) {
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            view.deleteResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Unlike the other methods here it calls showLoading itself, and each outcome below (next,
     * completion, error) calls hideLoading.
     */
    @Override
    public void getFuctionFlag() {
        final MachineRentFragment view = (MachineRentFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        // The lookup is keyed by this fixed name plus the tenant, never by a value from the view.
        map.put("name", "设备租赁合同");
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
                        // There is no null check here, unlike the other onNext handlers, so
                        // dataFuctionFlag gets whatever the call emits.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
