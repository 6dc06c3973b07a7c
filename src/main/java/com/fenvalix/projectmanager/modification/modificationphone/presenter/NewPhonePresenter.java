/*
 * Requests an SMS code for the phone number typed into NewPhoneNumberFragment. sendMsgRequest puts
 * that number, a type of 3 and the saved token into a map and calls checkMsgCode on an IO thread.
 * The result reaches the fragment on the main thread, and errors reach onFailed with the exception
 * message. No loading indicator is shown for this request.
 */
package com.fenvalix.projectmanager.modification.modificationphone.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.modification.modificationphone.NewPhoneNumberFragment;
import com.fenvalix.projectmanager.modification.modificationphone.presenter.contract.NewPhoneContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewPhonePresenter extends NewPhoneContract.Presenter {
    @Override
    public void sendMsgRequest() {
        final NewPhoneNumberFragment view = (NewPhoneNumberFragment) getView();
        Map<String, Object> map = new HashMap<>();
        map.put("telphone", view.getPhoneNumber());
        // PhoneVerificationCodePresenter.sendMsgRequest builds the same keys and the same type
        // value, so both screens send an identical request.
        map.put("type", 3);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().checkMsgCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgCheckBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MsgCheckBean backData) {
                        // A null result is skipped and never reaches the view.
                        if (backData != null) {
                            view.msgDataArrived(backData);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

}
