/*
 * Fetches the department tree for the tenant that the view reports and hands the result back to
 * the fragment. getData casts the attached view to the concrete fragment and shows a loading
 * state. It runs the request on an IO thread and delivers the callbacks on the Android main
 * thread. It then gives the subscription to the base presenter through addSubscribe, so the
 * request is tracked with the presenter's other subscriptions.
 */
package com.fenvalix.projectmanager.invite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.invite.bean.InviteDepartBean;
import com.fenvalix.projectmanager.invite.fragment.InviteDepartTreeFragment;
import com.fenvalix.projectmanager.invite.presenter.contract.InviteDepartTreeContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InviteDepartTreePresenter extends InviteDepartTreeContract.Presenter {
    @Override
    public void getData() {
        // The cast assumes the attached view is an InviteDepartTreeFragment; any other View
        // implementation makes this line throw ClassCastException.
        final InviteDepartTreeFragment view = (InviteDepartTreeFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("tenantId",view.getTenantId());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDepartTree(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InviteDepartBean>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(InviteDepartBean data) {
                        // hideLoading runs here and again in onCompleted, so the loading state is
                        // already cleared when the tree reaches dataArrived.
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
