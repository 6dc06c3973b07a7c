/*
 * Sends attendance-rule requests to the REST service and routes the replies back to
 * AddCheckingRuleFragment. All four operations take the same path: show loading, read the tenant
 * id from the first stored User, and build a parameter map from the fragment's getters plus the
 * saved token. The call then runs on the io scheduler, its callbacks run on the main thread, and
 * the subscription is handed to addSubscribe. Create and edit send the same rule fields. Edit,
 * details and delete also send the rule id from getClassesId.
 */
package com.fenvalix.projectmanager.sign.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AttendanceListDetailsBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.sign.AddCheckingRuleFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class AddCheckingRulePresenter extends AddCheckingRuleContract.Presenter {
    /**
     * Loads one rule by getClassesId and passes the result to dataAttendanceDetails.
     */
    @Override
    public void getAttendanceDetails() {
        final AddCheckingRuleFragment view = (AddCheckingRuleFragment) getView();
        view.showLoading();
        // At least one User row must exist locally, because get(0) on an empty list throws
        // IndexOutOfBoundsException. Only the first row's tenant id is used.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getClassesId());
        // The token is read from SPTool under the key "token". When none is stored, the empty
        // default is still sent as a parameter.
        String token = SPTool.getString("token", "");
        map.put("token",token);
        // subscribeOn moves the network call to the io scheduler, and observeOn brings every
        // callback back to the main thread, where Android requires view updates to run.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAttendanceDetails(map)
                .subscribeOn(Schedulers.io())               // doInBackground
                .observeOn(AndroidSchedulers.mainThread())  // onSucceed
                .subscribe(new Subscriber<AttendanceListDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // In RxJava onError ends the stream without onCompleted, so loading must be
                    // hidden here as well. The throwable's message goes to onFailed.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(AttendanceListDetailsBean banZuDetails) {
                        // hideLoading runs again in onCompleted. Calling it here clears the
                        // indicator before the view handles the bean.
                        view.hideLoading();
                        boolean tag = banZuDetails != null;
                        boolean tag1 = banZuDetails.getBody() != null;
                        // The bean reaches dataAttendanceDetails only when both the bean and its
                        // body are non-null. Otherwise the screen is left as it was.
                        if (tag&tag1){
                            view.dataAttendanceDetails(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
    /**
     * Updates the rule named by getClassesId. The map carries the same keys as getAddAttendance
     * plus id, and any non-null reply goes to editAttendance without a status check.
     */
    @Override
    public void getEditAttendance() {
        final AddCheckingRuleFragment view = (AddCheckingRuleFragment) getView();
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getClassesId());
        map.put("earliestWorkTime", view.getEarliestWorkTime());
        // TextUtils.isEmpty treats both null and "" as empty, so a blank elastic time leaves the
        // elasticTime key out entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(view.getElasticTime())) {
            map.put("elasticTime", view.getElasticTime());
        }
        map.put("name", view.getName());
        // Three work/off-work pairs follow, and each off-work value goes under a restTime key. For
        // example, getOffWorkTime2 is sent as restTime2.
        map.put("workTime1", view.getWorkTime1());
        map.put("restTime1", view.getOffWorkTime1());
        map.put("workTime2", view.getWorkTime2());
        map.put("restTime2", view.getOffWorkTime2());
        map.put("workTime3", view.getWorkTime3());
        map.put("restTime3", view.getOffWorkTime3());
        // workType goes out as the int from the view, unconverted.
        map.put("workType", view.getWorkType());
        String token = SPTool.getString("token", "");
        map.put("token",token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editAttendance(map)
                .subscribeOn(Schedulers.io())// doInBackground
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
    /**
     * Creates a new rule. No id key is put, which is the only parameter difference from
     * getEditAttendance. A non-null reply goes to addAttendance.
     */
    @Override
    public void getAddAttendance() {
        final AddCheckingRuleFragment view = (AddCheckingRuleFragment) getView();
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("earliestWorkTime", view.getEarliestWorkTime());
        if (!TextUtils.isEmpty(view.getElasticTime())) {
            map.put("elasticTime", view.getElasticTime());
        }
        map.put("name", view.getName());
        map.put("workTime1", view.getWorkTime1());
        map.put("restTime1", view.getOffWorkTime1());
        map.put("workTime2", view.getWorkTime2());
        map.put("restTime2", view.getOffWorkTime2());
        map.put("workTime3", view.getWorkTime3());
        map.put("restTime3", view.getOffWorkTime3());
        map.put("workType", view.getWorkType());
        String token = SPTool.getString("token", "");
        map.put("token",token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveAttendance(map)
                .subscribeOn(Schedulers.io())               // doInBackground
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
                            view.addAttendance(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
    /**
     * Deletes the rule named by getClassesId, sending only tenantId, id and token. A non-null
     * reply goes to delectAttendance.
     */
    @Override
    public void getDeleteAttendance() {
        final AddCheckingRuleFragment view = (AddCheckingRuleFragment) getView();
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getClassesId());
        String token = SPTool.getString("token", "");
        map.put("token",token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteAttendance(map)
                .subscribeOn(Schedulers.io())               // doInBackground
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
                            view.delectAttendance(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
