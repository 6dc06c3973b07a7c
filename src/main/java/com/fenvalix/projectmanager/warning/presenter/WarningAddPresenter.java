/*
 * Sends a warning reason to the server. saveData shows loading and builds a request map from the
 * view's id and text plus the stored user id and token. It then runs setAlarmReason on an IO
 * thread with callbacks on the main thread, passing a non-null reply to dataSuccessd and an error
 * message to onFailed.
 */
package com.fenvalix.projectmanager.warning.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.warning.WarningAddFragment;
import com.fenvalix.projectmanager.warning.contract.WarningAddContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WarningAddPresenter  extends WarningAddContract.Presenter{
    @Override
    public void saveData() {
        // The cast needs the attached view to be a WarningAddFragment; any other view throws
        // ClassCastException before loading is shown.
        final WarningAddFragment view = (WarningAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getDepartId());
        map.put("alarmReason",view.getContent());
        // Stored values fall back to the given defaults when absent, so a missing user id is sent
        // as 0.
        map.put("reasonBy", SPTool.getInt("USER_ID", 0));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().setAlarmReason(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError----------" + e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData data) {
                        // Loading is hidden on each reply and again in onCompleted when the stream
                        // ends; a null reply is dropped without telling the view.
                        view.hideLoading();
                        if (data != null) {
                            view.dataSuccessd(data);
                        }

                    }
                });
        addSubscribe(subscription);
    }
}
