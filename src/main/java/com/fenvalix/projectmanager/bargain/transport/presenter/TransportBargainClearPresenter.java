/*
 * Requests one page of settlement entries for a transport contract and passes the result and its
 * function list to the fragment on the main thread. The query combines the fragment's contract id,
 * offset and search text with the first stored user's tenant and an optional function id.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.transport.TransportBargainClearFragment;
import com.fenvalix.projectmanager.bargain.transport.presenter.contract.TransportBargainClearContract;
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

public class TransportBargainClearPresenter extends TransportBargainClearContract.Presenter {


    @Override
    public void getDetails() {
        final TransportBargainClearFragment view = (TransportBargainClearFragment) getView();
        // Throws on an empty user table, since get(0) needs at least one stored user.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("合同结算明细")).unique();

        Map<String, Object> map = new HashMap<>();
        // tenantId is sent as its raw value here, not converted to a String.
        map.put("tenantId", user.getTenantId());
        map.put("contractId", view.getItemId());
        map.put("type", "T");
        map.put("limitStart", view.getLimitStart());
        // The offset comes from the fragment; limitEnd is always sent as 10.
        map.put("limitEnd", 10);
        // functionId is added only when a function row with the fixed name exists.
        if (function != null) {
            map.put("functionId", function.getId());
        }
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService
                .getInstance()
                .getRetrofitService()
                .getMaterialBargainClearingAction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialBargainClearActionBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error message reaches the fragment; this method shows no
                        // loading indicator, so none is hidden.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MaterialBargainClearActionBean materialBargainClearActionBean) {
                        // A null body is ignored; otherwise details are set before the function
                        // list is passed on.
                        if (materialBargainClearActionBean != null) {
                            List<MaterialBargainClearActionBean.FunctionBean> datafunction = materialBargainClearActionBean.getFunction();
                            view.setDetailsData(materialBargainClearActionBean);
                            view.dataFuction(datafunction);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
