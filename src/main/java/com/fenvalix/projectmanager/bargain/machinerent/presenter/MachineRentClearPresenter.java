/*
 * Presenter for the machine-rent settlement list. getDetails fetches one page of settlement
 * entries for a contract, filtered by the view's search text, and passes it to
 * MachineRentClearFragment. Only one list request is kept alive at a time through
 * listSubscription, so an earlier query can no longer deliver results once a newer one starts.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentClearFragment;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentClearContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class MachineRentClearPresenter extends MachineRentClearContract.Presenter {
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;

    @Override
    public void getDetails() {
        final MachineRentClearFragment view = (MachineRentClearFragment) getView();
        //登录状态
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The tenant comes from the first stored user, and an empty user table makes get(0) throw.
        User user = users.get(0);
        int tenantId = user.getTenantId();
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("合同结算明细")).unique();
        Map<String, Object> params = new HashMap<>();
        params.put("contractId", view.getItemId());
        params.put("type", "E");
        // limitStart follows the view's paging offset, while limitEnd is always sent as 10.
        params.put("limitStart", view.getLimitStart());
        params.put("limitEnd", 10);
        if (function!=null) {
            params.put("functionId", function.getId());
        }
        params.put("searchName", view.getSearchName());
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        // Cancelling the previous subscription stops its callbacks. If the user searches 'A' and
        // then 'AB', and the 'A' reply arrives last, that reply is dropped instead of overwriting
        // the 'AB' results.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The new subscription is stored in the field before it is handed to addSubscribe, so the
        // next call can cancel it.
        Subscription sbs = listSubscription = HttpRestService.getInstance().getRetrofitService().getMaterialBargainClearingAction(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialBargainClearActionBean>() {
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
                    public void onNext(MaterialBargainClearActionBean materialBargainClearActionBean) {
                        // Null responses are skipped; otherwise the data is set before the
                        // function list taken from the same bean.
                        if (materialBargainClearActionBean != null) {
                            List<MaterialBargainClearActionBean.FunctionBean> functionBeen = materialBargainClearActionBean.getFunction();
                            view.setDetailsData(materialBargainClearActionBean);
                            view.dataFuction(functionBeen);
                        }

                    }
                });
        addSubscribe(sbs);
    }
}
