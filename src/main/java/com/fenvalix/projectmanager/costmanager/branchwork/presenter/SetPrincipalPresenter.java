/*
 * Lists the principals attached to a bill and removes one of them, for SetPrincipalFragment.
 * getList and delete follow the same steps. Each shows loading, reads the tenant id from the first
 * stored User, builds its own parameter map with the saved token, runs the REST call on the IO
 * scheduler and handles the reply on the main thread. getList sends the bill id under "id" and
 * forwards a PrincipalListBean only when its data is present. delete sends the bill under "bid"
 * and the chosen principal under "uid", and forwards any non-null BackResultBean. The two methods
 * share no state.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.SetPrincipalFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.SetPrincipalContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.PrincipalListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class SetPrincipalPresenter extends SetPrincipalContract.Presenter {
    @Override
    public void getList() {
        // The cast to SetPrincipalFragment supplies getBillId here and principalInfoId in delete.
        final SetPrincipalFragment view = (SetPrincipalFragment) getView();
        view.showLoading();
        // An empty User table makes get(0) throw before the request, with loading still shown.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The bill id goes under "id", not "billId", and tenantId is put as an int rather than the
        // String used by the RCJ presenters.
        map.put("id", view.getBillId());
        map.put("tenantId", tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getPrincipalList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PrincipalListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed list request reports only the exception message, which can be
                        // null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(PrincipalListBean rcjDetailsBean) {
                        view.hideLoading();
                        // Success here means a non-null data field, not a body as in the RCJ
                        // replies. Otherwise the current list stays as it is.
                        boolean isSuccess = (rcjDetailsBean != null) && (rcjDetailsBean.getData() != null);
                        if (isSuccess) {
                            view.getPrincipalList(rcjDetailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void delete() {
        final SetPrincipalFragment view = (SetPrincipalFragment) getView();
        view.showLoading();
        // Same precondition as getList, since at least one stored User must exist.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The bill goes under "bid" and the principal selected in the fragment under "uid".
        map.put("bid", view.getBillId());
        map.put("uid", view.principalInfoId());
        map.put("tenantId", tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deletePrincipal(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackResultBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed delete reaches the view only through onFailed, and onDelArrived
                        // is not called.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackResultBean rcjDetailsBean) {
                        // Loading is hidden on arrival and again in onCompleted.
                        view.hideLoading();
                        // No field of the BackResultBean is checked here, so the view receives any
                        // non-null reply whatever it reports.
                        boolean isSuccess = (rcjDetailsBean != null);
                        if (isSuccess) {
                            view.onDelArrived(rcjDetailsBean);
                        }
                    }
                });
        // The delete subscription is handed to addSubscribe like the list request.
        addSubscribe(subscription);
    }
}
