/*
 * Loads one page of settlements for a contract and passes it to the settlement list fragment,
 * together with the Function list from the same response. The query combines the first stored
 * user's tenant, a Function row looked up by the same name the details presenter uses, the
 * fragment's contract id, paging and search text, and the saved token. Results arrive on the main
 * thread.
 */
package com.fenvalix.projectmanager.bargain.material.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainClearFragment;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainClearContract;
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

/**
 * 合同结算
 */

public class MaterialBargainClearPresenter extends MaterialBargainClearContract.Presenter {
    @Override
    public void getDetails() {
        final MaterialBargainClearFragment view = (MaterialBargainClearFragment) getView();
        // Expects at least one stored user: get(0) on an empty list throws
        // IndexOutOfBoundsException.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int id = user.getTenantId();
        //加载Function
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("合同结算明细")).unique();
        Map<String, Object> map = new HashMap<>();
        // tenantId goes in as the raw int here, while the attachment and details presenters send
        // it as a String.
        map.put("tenantId", id);
        map.put("contractId", view.getItemId());
        map.put("type", "M");
        map.put("limitStart", view.getLimitStart());
        // limitEnd is always 10, and limitStart comes from the fragment.
        map.put("limitEnd", 10);
        if (function != null) {
            map.put("functionId", function.getId());
        }
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        // No earlier request is cancelled, so when several requests are running, each onNext
        // reaches the fragment in the order the responses arrive.
        Subscription mySubscription = HttpRestService.getInstance().getRetrofitService().getMaterialBargainClearingAction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialBargainClearActionBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error message reaches the fragment. Loading is not touched on
                        // this path.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MaterialBargainClearActionBean materialBargainClearActionBean) {
                        // A null page is ignored. Otherwise the details are set before the
                        // Function list.
                        if (materialBargainClearActionBean != null) {
                            List<MaterialBargainClearActionBean.FunctionBean> functionBean = materialBargainClearActionBean.getFunction();
                            //loadDetails
                            view.setDetailsData(materialBargainClearActionBean);
                            //loadFunction
                            view.dataFuction(functionBean);
                        }
                    }
                });
        addSubscribe(mySubscription);

    }
}
