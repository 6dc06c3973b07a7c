/*
 * Loads the first-level list of bid RCJ entries for a bill and passes it to the bid RCJ fragment.
 * searchRCj sends the first stored user's tenant ID as a string, the bill ID, the fragment's RCJ
 * tag and the saved token to getFirstRCJ. It subscribes on the io scheduler and observes on the
 * main thread, so the fragment is only touched from the UI thread.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BidRCJFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BidRCJContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BidRCJPresenter extends BidRCJContract.Presenter {
    @Override
    public void searchRCj() {
        final BidRCJFragment view = (BidRCJFragment) getView();
        view.showLoading();
        //查询TenantId
        int mTenantId = HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder().list()
                .get(0).getTenantId();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantId", String.valueOf(mTenantId));
        map.put("billId", view.getBillId());
        // The tag from the fragment sets this request apart from the actual RCJ list, which sends
        // projectId instead.
        map.put("tag", view.getRCJTag());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getFirstRCJ(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FirstRCJBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError is terminal, so loading is hidden here rather than waiting for
                        // onCompleted.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FirstRCJBean bean) {
                        // On success hideLoading runs here and again in onCompleted. When the body
                        // is missing, getSearchRCJ is not called.
                        view.hideLoading();
                        if(bean != null && bean.getBody() != null){
                            view.getSearchRCJ(bean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
