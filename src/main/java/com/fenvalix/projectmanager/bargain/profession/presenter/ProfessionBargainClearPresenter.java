/*
 * Loads one page of settlement entries for a contract, filtered by the view's search text, and
 * hands the bean and its function list to the fragment. Only one list request is kept live: each
 * call cancels the previous one before subscribing, so an older response that arrives late cannot
 * overwrite newer results.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.profession.ProfessionBargainClearFragment;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionBargainClearContract;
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

public class ProfessionBargainClearPresenter extends ProfessionBargainClearContract.Presenter {
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;


    @Override
    public void getDetails() {
        final ProfessionBargainClearFragment view = (ProfessionBargainClearFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("合同结算明细"))
                .unique();
        Map<String, Object> params = new HashMap<>();
        // The tenant id is sent as an int here, while the detail presenters send it as a String.
        params.put("tenantId", tenantId);
        params.put("contractId", view.getItemId());
        params.put("type", "P");
        params.put("limitStart", view.getLimitStart());
        // Fixed at 10 whatever limitStart is.
        params.put("limitEnd", 10);
        if (function != null)
            params.put("functionId", function.getId());
        params.put("searchName", view.getSearchName());
        params.put("token", SPTool.getString("token", ""));
        // Example: a search for "a" is still running when the text becomes "ab"; the first
        // subscription is cancelled here, so only the "ab" response reaches setDetailsData. On the
        // first call the field is null and nothing is cancelled.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The new subscription is both kept in listSubscription for the next call and passed to
        // addSubscribe.
        Subscription st = listSubscription = HttpRestService.getInstance().getRetrofitService().getMaterialBargainClearingAction(params)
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
                        // A null bean leaves the shown list unchanged, and no error is reported.
                        if (materialBargainClearActionBean != null) {
                            List<MaterialBargainClearActionBean.FunctionBean> functionBeanList = materialBargainClearActionBean.getFunction();
                            view.setDetailsData(materialBargainClearActionBean);
                            view.dataFuction(functionBeanList);
                        }
                    }
                });
        addSubscribe(st);
    }
}
