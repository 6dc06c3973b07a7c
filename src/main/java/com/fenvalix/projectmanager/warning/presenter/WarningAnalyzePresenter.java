/*
 * Loads warning analysis for one department. getList shows loading, then sends the view's
 * department id with the stored token through getAlarmReason and delivers the result on the main
 * thread. Loading is hidden on every outcome, a non-null bean goes to ListSuccessd, and failures
 * reach onFailed with the exception message.
 */
package com.fenvalix.projectmanager.warning.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.WarningAnalyzeBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.warning.WarningAnalyzeFragment;
import com.fenvalix.projectmanager.warning.contract.WarningAnalyzeContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WarningAnalyzePresenter extends WarningAnalyzeContract.Presenter {
    @Override
    public void getList() {
        // Requires a WarningAnalyzeFragment as the attached view, otherwise the cast throws.
        final WarningAnalyzeFragment view = (WarningAnalyzeFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getDepartId());
        map.put("token", SPTool.getString("token", ""));
        // The request runs on an IO thread and results are observed on the Android main thread so
        // the callbacks can update the fragment.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAlarmReason(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WarningAnalyzeBean>() {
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
                    public void onNext(WarningAnalyzeBean data) {
                        // Loading is hidden before the null check, so a null bean still clears the
                        // indicator but is not passed on.
                        view.hideLoading();
                        if (data != null) {
                            view.ListSuccessd(data);
                        }

                    }
                });
        addSubscribe(subscription);
    }
}
