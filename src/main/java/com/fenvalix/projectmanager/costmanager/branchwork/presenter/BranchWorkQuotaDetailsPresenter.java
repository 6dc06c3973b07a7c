/*
 * Loads one branch-work item's details for the quota details fragment. It calls the same details
 * endpoint as the other detail presenters but fixes status to B instead of reading it from the
 * view. The request runs on the io scheduler and its results arrive on the main thread. The
 * loading indicator is shown first and hidden on error, on each result and on completion.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchQuotaDetailFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchDetailsQuotaContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class BranchWorkQuotaDetailsPresenter extends BranchDetailsQuotaContract.Presenter {
    /**
     * Builds the map from the fragment's item id, the first stored user's tenant as an int, and
     * the token. functionId is added only if a local Function row with the name literal exists. An
     * empty user table makes get(0) throw after showLoading.
     */
    @Override
    public void getDetailsData() {
        BranchQuotaDetailFragment view = (BranchQuotaDetailFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分部分项")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("status", "B");
        if(manage!=null){
            map.put("functionId", manage.getId().intValue());
        }
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBranchWorkDetails(map)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BranchWorkDetailsBean>() {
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
                    public void onNext(BranchWorkDetailsBean danweiData) {
                        // Success calls hideLoading here and again in onCompleted. A bean with a
                        // null body never reaches setData.
                        view.hideLoading();
                        if (danweiData != null && danweiData.getBody() != null) {
                            view.setData(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
