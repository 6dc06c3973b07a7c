/*
 * Builds a password-change request from the stored user id and token plus the old and new
 * passwords read from the attached view. The request runs on an IO thread, and its result comes
 * back on the main thread to the view's password or onFailed callback. The subscription is handed
 * to the base presenter through addSubscribe.
 */
package com.fenvalix.projectmanager.modification.modificationpassword.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.modification.modificationpassword.ModificationPasswordFragment;
import com.fenvalix.projectmanager.modification.modificationpassword.presenter.contract.ModificationPasswordContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModificationPasswordPresenter extends ModificationPasswordContract.Presenter{
    @Override
    public void changePassword() {
        // Falls back to -1 when no id is stored, and that value is sent to the server as it is.
        int userId = SPTool.getInt("USER_ID", -1);
        // The cast expects the attached view to be a ModificationPasswordFragment; any other view
        // makes this throw ClassCastException.
        ModificationPasswordFragment view = (ModificationPasswordFragment) getView();
        Map<String, Object> map= new HashMap<String, Object>();
        map.put("id", userId);
        map.put("oldPassWord", view.getOldPassword());
        map.put("newPassWord", view.getNewPassword());
        map.put("token",SPTool.getString("token","") );
        // subscribeOn moves the network call off the UI thread, and observeOn brings the callbacks
        // back to the main thread so they can touch views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().changePassword(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {

                        // The exception message can be null, and it is passed to the view
                        // unchanged.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(BackData backData) {
                        // A null response is dropped, and then the view gets no callback at all
                        // for this request.
                        if (backData != null) {
                            view.password(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
