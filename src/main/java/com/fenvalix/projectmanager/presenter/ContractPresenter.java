/*
 * Requests one page of contracts for ContractChoiceFragment, filtered by contract type, search
 * text and, when one is set, a project id. getContracts reads the tenant id from the first stored
 * User row and the token from SPTool, then runs the call on the io scheduler. On the main thread
 * it hands any response with a non-null body to contractsArrived, and failures go to onFailed. No
 * loading indicator is shown or hidden here.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ContractChoiceFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ContractsBean;
import com.fenvalix.projectmanager.presenter.contract.Contract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ContractPresenter extends Contract.Presenter {

    private boolean isLoading = true;//是否正在加载

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public void getContracts() {
        final ContractChoiceFragment view = (ContractChoiceFragment) getView();
        // An empty User table makes get(0) throw IndexOutOfBoundsException before any request is
        // built.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0);
        final int tenantId = user.getTenantId();

        Map<String, Object> map = new HashMap<>();
        // getPorjectId() must not return null; when it returns an empty string, projectIds is left
        // out of the map entirely.
        if (!view.getPorjectId().equals("")){
            map.put("projectIds", view.getPorjectId());
        }
        map.put("type", view.contractType());
        // Both paging bounds come from the fragment, and tenantId is sent as an int.
        map.put("limitEnd", view.getLimitEnd());
        map.put("limitStart", view.getLimitStart());
        map.put("tenantId", tenantId);
        map.put("searchName",view.getSearchName());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getContracts(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ContractsBean>() {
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
                    public void onNext(ContractsBean contractsBean) {
                        // Responses with a null body are dropped without a callback, so the
                        // fragment only hears of pages that parsed.
                        if (contractsBean != null && contractsBean.getBody() != null) {
                            view.contractsArrived(contractsBean);
                        }
                    }
                });
        addSubscribe(subscription);

    }


}
