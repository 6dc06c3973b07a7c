/*
 * Requests an SMS code for the phone number and tenant that the view provides, and passes the
 * reply to the fragment for checking. sendMsgCode runs the call on an IO thread and delivers the
 * reply on the main thread. It registers the subscription through addSubscribe, like the other
 * invite presenters.
 */
package com.fenvalix.projectmanager.invite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.invite.fragment.InviteTwoFragment;
import com.fenvalix.projectmanager.invite.presenter.contract.InviteTwoContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InviteTwoPresenter extends InviteTwoContract.Presenter {
    @Override
    public void sendMsgCode() {
        // No showLoading call precedes this request, yet each callback still calls hideLoading, so
        // hideLoading can run when no loading state is shown.
        final InviteTwoFragment view = (InviteTwoFragment) getView();
        Map<String, Object> params = new HashMap<>();
        // type is fixed at the Integer 9 for every call from this presenter.
        params.put("type",9);
        params.put("telphone",view.getPhone());
        params.put("tenantId",view.getTenantId());
        Subscription subscription =
                HttpRestService.getInstance().getRetrofitService().getMsgCode(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<MsgCheckBean>() {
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
                            public void onNext(MsgCheckBean backData) {
                                view.hideLoading();
                                // The reply is forwarded without checking its status code, which
                                // leaves the interpretation of MsgCheckBean entirely to
                                // checkMsgCode.
                                if (backData != null) {
                                    view.checkMsgCode(backData);
                                }
                            }
                        });
        addSubscribe(subscription);
    }
}
