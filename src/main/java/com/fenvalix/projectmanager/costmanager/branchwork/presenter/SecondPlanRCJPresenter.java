/*
 * Loads the child RCJ entries under a parent code of a plan bill for SecondPlanRCJFragment. It
 * gets the tenant id from the first stored User, builds a map with the bill id, tag, parent code
 * and saved token, and calls getSecondRCJ on the IO scheduler. The FirstRCJBean reply is handled
 * on the main thread, where loading is hidden and the bean goes to getSearchRCJ only when its body
 * is present.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.SecondPlanRCJFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.SecondPlanRCJContract;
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

public class SecondPlanRCJPresenter extends SecondPlanRCJContract.Presenter {
    @Override
    public void searchRCj() {
        final SecondPlanRCJFragment view = (SecondPlanRCJFragment) getView();
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Requires a stored User, since an empty list makes get(0) throw before the call.
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("billId", view.getBillId());
        map.put("tag", view.getRCJTag());
        // The parent code chosen in the fragment limits the reply to that entry's children.
        map.put("parentCode", view.getParentCode());
        map.put("token",SPTool.getString("token",""));
        // The network call runs on Schedulers.io(), and the results are observed on the main
        // thread so the view can be updated directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSecondRCJ(map)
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
                        // The exception's message, possibly null, is shown through onFailed.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FirstRCJBean bean) {
                        view.hideLoading();
                        // A null bean or body produces no view update and no error.
                        boolean isSuccess = (bean != null) && (bean.getBody() != null);
                        if (isSuccess) {
                            view.getSearchRCJ(bean);
                        }
                    }
                });
        // The subscription is passed to the base presenter.
        addSubscribe(subscription);
    }
}
