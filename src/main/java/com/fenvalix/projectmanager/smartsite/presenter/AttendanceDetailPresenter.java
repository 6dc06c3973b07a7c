/*
 * Loads one page of sign records for a worker and passes them to AttendanceDetailFragment's
 * dataArrived. getSignRecord shows loading, builds the query from the view and the stored token,
 * and runs the request on the io scheduler. The reply is handled on the main thread, where loading
 * is hidden again on reply, completion or error.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SignRecordBean;
import com.fenvalix.projectmanager.smartsite.AttendanceDetailFragment;
import com.fenvalix.projectmanager.smartsite.contract.AttendanceDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttendanceDetailPresenter extends AttendanceDetailContract.Presenter {
    @Override
    public void getSignRecord() {
        // The cast ties this presenter to AttendanceDetailFragment. Any other attached view throws
        // here, before loading is shown.
        final AttendanceDetailFragment view = (AttendanceDetailFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("workerId",view.getWorkerId());
        map.put("searchStartTime",view.getSearchTime());
        // Paging uses limitStart from the view and a fixed limitEnd of 10. Only a start time is
        // sent, with no end bound.
        map.put("limitStart",view.getLimitStart());
        map.put("limitEnd",10);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getSignRecord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignRecordBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // onFailed receives e.getMessage(), which is null for exceptions built
                        // without a message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }
                    @Override
                    public void onNext(SignRecordBean data) {
                        // On success hideLoading runs here and again in onCompleted, so repeated
                        // hides must be harmless.
                        view.hideLoading();
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
