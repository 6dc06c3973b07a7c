/*
 * Fetches the details of one bid RCJ entry for the bid details fragment. getRCJDetails combines
 * the tenant ID of the first stored user, the saved token and the entry fields read from the
 * fragment, including its RCJ tag. It posts them to getRCJDetails on the io scheduler. Results
 * arrive on the main thread, loading is hidden on every outcome, and only responses with a body
 * reach the fragment.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BidRCJDetailsFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BidRCJDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.RCJDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BidRCJDetailsPresenter extends BidRCJDetailsContract.Presenter {

    @Override
    public void getRCJDetails() {
        // Requires the attached view to be a BidRCJDetailsFragment, because the cast and all the
        // getters below depend on it.
        final BidRCJDetailsFragment view = (BidRCJDetailsFragment) getView();
        view.showLoading();
        //查询TenantId
        int mTenantId = HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder().list()
                .get(0).getTenantId();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId", String.valueOf(mTenantId));
        map.put("billId", view.getBillId());
        // Compared with the actual-details request, tag takes the place of projectId; the other
        // entry fields use the same keys.
        map.put("tag", view.getRCJTag());
        map.put("code", view.getCode());
        map.put("type", view.getType());
        map.put("name", view.getName());
        map.put("specifications", view.getSpecifications());
        map.put("unit", view.getUnit());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getRCJDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RCJDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends in onError without onCompleted, so this is the
                        // only place loading is hidden after an error.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RCJDetailsBean rcjDetailsBean) {
                        // A successful call hides loading here and again in onCompleted. A null
                        // bean or a null body is ignored.
                        view.hideLoading();
                        if(rcjDetailsBean != null && rcjDetailsBean.getBody() != null){
                            view.getDetails(rcjDetailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
