/*
 * Loads the child RCJ entries under one parent code of a bid bill for SecondBidRCJFragment.
 * searchRCj takes the tenant id from the first stored User and puts it in a parameter map with the
 * bill id, tag, parent code and saved token. It calls getSecondRCJ on an IO thread. The
 * FirstRCJBean reply is handled on the main thread, where loading is hidden and getSearchRCJ is
 * called only when the bean has a body.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.SecondBidRCJFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.SecondBidRCJContract;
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

public class SecondBidRCJPresenter extends SecondBidRCJContract.Presenter {
    @Override
    public void searchRCj() {
        final SecondBidRCJFragment view = (SecondBidRCJFragment) getView();
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Needs at least one stored User. An empty table makes get(0) throw before the request is
        // sent, and the loading indicator is left showing.
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("billId", view.getBillId());
        map.put("tag", view.getRCJTag());
        // parentCode picks whose children are listed, whereas the detail presenters send code,
        // type, name, specifications and unit instead.
        map.put("parentCode", view.getParentCode());
        map.put("token", SPTool.getString("token", ""));
        // The threading matches the details call, with the request on Schedulers.io() and the
        // callbacks on the main thread.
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
                        // The view gets only the exception message, which can be null.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FirstRCJBean bean) {
                        view.hideLoading();
                        // A missing bean or body leaves the fragment's list untouched and reports
                        // nothing.
                        boolean isSuccess = (bean != null) && (bean.getBody() != null);
                        if (isSuccess) {
                            view.getSearchRCJ(bean);
                        }
                    }
                });
        // Handed to the base presenter along with every other request it starts.
        addSubscribe(subscription);
    }
}
