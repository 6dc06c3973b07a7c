/*
 * Loads and saves one scheduling date for AttendanceArrangementFragment through the REST service.
 * Both methods show loading, take the tenant id from the first stored User, and key the request by
 * getSchedulingDateId and the saved token. Each call runs on the io scheduler, delivers results on
 * the main thread and registers its subscription with addSubscribe. The loaded schedule goes to
 * addAttendance, and the save reply goes to editAttendance.
 */
package com.fenvalix.projectmanager.sign.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.SchedulingDateBean;
import com.fenvalix.projectmanager.sign.AttendanceArrangementFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class AttendanceArrangementPresenter extends AttendanceArrangementContract.Presenter {
    /**
     * Fetches the schedule for getSchedulingDateId. The bean reaches addAttendance only when both
     * the bean and its body are non-null.
     */
    @Override
    public void getSchedulingDate() {
        final AttendanceArrangementFragment view = (AttendanceArrangementFragment) getView();
        view.showLoading();
        // The first stored User supplies tenantId, and get(0) throws IndexOutOfBoundsException if
        // the table is empty.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("schedulingDateId", view.getSchedulingDateId());
        String token = SPTool.getString("token", "");
        map.put("token",token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSchedulingDate(map)
                .subscribeOn(Schedulers.io())               // doInBackground
                .observeOn(AndroidSchedulers.mainThread())  // onSucceed
                .subscribe(new Subscriber<SchedulingDateBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // onError replaces onCompleted in RxJava, so loading is hidden here as well
                    // and the message goes to onFailed.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(SchedulingDateBean banZuDetails) {
                        view.hideLoading();
                        boolean tag = banZuDetails != null;
                        boolean tag1 = banZuDetails.getBody() != null;
                        if (tag&tag1){
                            view.addAttendance(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
    /**
     * Saves the schedule. The view's details string goes out as schedulingDateList together with
     * getRulesId as rulesId, and any non-null reply goes to editAttendance.
     */
    @Override
    public void editSchedulingDate() {
        final AttendanceArrangementFragment view = (AttendanceArrangementFragment) getView();
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("schedulingDateId", view.getSchedulingDateId());
        map.put("schedulingDateList", view.getDetails());
        map.put("rulesId", view.getRulesId());
        // An empty token is still sent when none is stored.
        String token = SPTool.getString("token", "");
        map.put("token",token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editSchedulingDate(map)
                .subscribeOn(Schedulers.io())
                // doInBackground
                .observeOn(AndroidSchedulers.mainThread())  // onSucceed
                .subscribe(new Subscriber<FeedBackRes>() {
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
                    public void onNext(FeedBackRes banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.editAttendance(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
