/*
 * Drives the confirmation step of a phone change, first sending an SMS code to the number in
 * PhoneVerificationCodeFragment and then submitting that number as the user's phone. Both methods
 * read the number from the same view and the token from SPTool. Each runs its Retrofit call on an
 * IO thread with delivery on the main thread and reports errors through onFailed. The two methods
 * share no state, so the view alone decides when updatePhoneNumber follows sendMsgRequest.
 */
package com.fenvalix.projectmanager.modification.modificationphone.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.modification.modificationphone.PhoneVerificationCodeFragment;
import com.fenvalix.projectmanager.modification.modificationphone.presenter.contract.PhoneVerificationCodeContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhoneVerificationCodePresenter extends PhoneVerificationCodeContract.Presenter {
    @Override
    public void sendMsgRequest() {
        // The cast requires the attached view to be a PhoneVerificationCodeFragment.
        final PhoneVerificationCodeFragment view = (PhoneVerificationCodeFragment) getView();
        Map<String, Object> map = new HashMap<>();
        map.put("telphone", view.getPhoneNumber());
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
                        if (backData != null) {
                            view.msgDataArrived(backData);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void updatePhoneNumber() {
        final PhoneVerificationCodeFragment view = (PhoneVerificationCodeFragment) getView();
        // When no id has been saved, -1 is sent as the id.
        int user_id = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // Whatever the field holds at this moment is sent. If the user edited the number after
        // requesting the code, the new number goes out, not the one the code was sent to.
        map.put("telphone", view.getPhoneNumber());
        map.put("id", user_id);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().changePhoneNumber(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData backData) {
                        // Any non-null reply is forwarded whatever its content, so judging success
                        // is left to changePhone in the view.
                        if (backData != null) {
                            view.changePhone(backData);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
