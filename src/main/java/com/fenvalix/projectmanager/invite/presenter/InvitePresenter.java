/*
 * Loads invitation info for the user id that the view supplies, and shows it only when the
 * response reports success. getInfo casts the view to InviteOneFragment and shows loading. It
 * performs the request off the main thread, handles the reply on the main thread, and registers
 * the subscription through addSubscribe.
 */
package com.fenvalix.projectmanager.invite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.invite.fragment.InviteOneFragment;
import com.fenvalix.projectmanager.invite.presenter.contract.InviteContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.InviteMsgBean;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvitePresenter extends InviteContract.Presenter {
    @Override
    public void getInfo() {
        final InviteOneFragment view = (InviteOneFragment) getView();
        view.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId",view.getUserId());
        Subscription subscription =
                HttpRestService.getInstance().getRetrofitService().getInfo(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<InviteMsgBean>() {
                            @Override
                            public void onCompleted() {
                                Log.i("TAG", "onCompleted");
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Transport and parsing errors reach the view through onFailed
                                // with the exception message, which can be null for exceptions
                                // created without one.
                                view.onFailed(e.getMessage());
                                Log.i("TAG", "onError");
                                view.hideLoading();
                            }

                            @Override
                            public void onNext(InviteMsgBean backData) {
                                view.hideLoading();
                                // Only a statusCode of "1" reaches showInfo. Any other code, or a
                                // null body, ends with the loading state cleared and nothing
                                // reported to the view. The constant comes first in equals, so a
                                // null statusCode does not throw.
                                if (backData != null && "1".equals(backData.getStatusCode())) {
                                    view.showInfo(backData);
                                }
                            }
                        });
        addSubscribe(subscription);
    }
}
