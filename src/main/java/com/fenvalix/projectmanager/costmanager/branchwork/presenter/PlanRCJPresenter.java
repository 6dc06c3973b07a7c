/*
 * Searches the first level of RCJ entries for a bill and passes the result to PlanRCJFragment.
 * searchRCj reads the bill id and tag from the fragment, adds the first stored User's tenant id as
 * a String and the SPTool token, and calls getFirstRCJ on the IO scheduler. The result comes back
 * on the main thread through getSearchRCJ. The loading indicator is shown before the call and
 * hidden in every callback.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.PlanRCJFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.PlanRCJContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class PlanRCJPresenter extends PlanRCJContract.Presenter {
    @Override
    public void searchRCj() {
        // The cast requires the attached view to be a PlanRCJFragment, which supplies the bill id
        // and tag.
        final PlanRCJFragment view = (PlanRCJFragment) getView();
        view.showLoading();
        // Only the first stored User is used; an empty table throws at get(0) while the indicator
        // is already showing.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("billId", view.getBillId());
        // The request carries just bill id, tag, tenant and token, with no parent code, which is
        // what separates this call from the second-level search.
        map.put("tag", view.getRCJTag());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getFirstRCJ(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())       //请求完成后在主线程中执行
                .subscribe(new Subscriber<FirstRCJBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FirstRCJBean Data) {
                        // hideLoading is repeated in onCompleted; calling it here lets the
                        // fragment update its view with the indicator already cleared.
                        view.hideLoading();
                        // Responses that are null or have no body are ignored, so getSearchRCJ
                        // runs only with a populated response.
                        if (Data != null && Data.getBody() != null){
                            view.getSearchRCJ(Data);
                        }
                    }

                });
        addSubscribe(subscription);
    }
}
