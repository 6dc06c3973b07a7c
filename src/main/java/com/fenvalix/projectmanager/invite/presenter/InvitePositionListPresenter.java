/*
 * Requests one page of positions for the view's tenant and passes a non-null result to the
 * fragment. getPositionList builds the query from the view's tenant id, the view's page index and
 * the stored token. It subscribes on an IO thread and observes on the main thread. It then hands
 * the subscription to addSubscribe so the base presenter holds it.
 */
package com.fenvalix.projectmanager.invite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.invite.fragment.InvitePositionListFragment;
import com.fenvalix.projectmanager.invite.presenter.contract.InvitePositionListContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PositionListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 邀请新注册人员岗位列表
 */

public class InvitePositionListPresenter extends InvitePositionListContract.Presenter {
    @Override
    public void getPositionList() {
        final InvitePositionListFragment view = (InvitePositionListFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        // stateArr is sent as the String "1", while the other numeric values go in as boxed
        // Integers; the Object-typed map accepts both.
        params.put("stateArr","1");
        params.put("tenantId",view.getTenantId());
        params.put("pageNum",view.pageNum());
        // Page size is fixed at 20, and the page index is read from the view on every call, so the
        // fragment alone decides which page is fetched next.
        params.put("pageSize",20);
        // The token is read through SPTool with "" as the default argument, and the result is put
        // into the request as is.
        params.put("token", SPTool.getString("token",""));
        Subscription subscription =
                HttpRestService.getInstance().getRetrofitService().positionList(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<PositionListBean>() {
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
                            public void onNext(PositionListBean backData) {
                                view.hideLoading();
                                // A null body only clears the loading state, and the view receives
                                // neither data nor an error.
                                if (backData != null) {
                                    view.onPositionListArrived(backData);
                                }
                            }
                        });
        addSubscribe(subscription);
    }
}
