/*
 * Loads, edits and deletes one task or schedule item and its partner list for the two detail
 * screens, using the item id the screen reports. Each method reads the first locally stored User
 * for tenant (and sometimes user) ids, builds a parameter map with the saved token, and sends one
 * Retrofit request through RxJava. The request runs on the IO scheduler and the result comes back
 * on the Android main thread, where it goes to a method of the screen. The schedule methods cast
 * getView() to ScheduleDetailsFragment and the task methods cast it to MaskDetailsFragment, so
 * each method may only be called while the matching screen is attached.
 */
package com.fenvalix.projectmanager.mask.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.mask.MaskDetailsFragment;
import com.fenvalix.projectmanager.mask.ScheduleDetailsFragment;
import com.fenvalix.projectmanager.mask.presenter.contract.MaskDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaskDetailsBean;
import com.fenvalix.projectmanager.model.bean.PartnerBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * The schedule and task variants of each call share an endpoint and differ only in the fragment
 * type they cast to, the parameters they take from it and the view callback they report to.
 */
public class MaskDetailsPresenter extends MaskDetailsContract.Presenter {
    @Override
    public void getScheduleDetails() {
        // A hard cast, so calling this while a MaskDetailsFragment is the attached view throws
        // ClassCastException.
        final ScheduleDetailsFragment view = (ScheduleDetailsFragment) getView();
        // Only the first row of the local user table is used; an empty table makes get(0) throw
        // IndexOutOfBoundsException before any request is sent.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        // The spinner is shown before the request, and both onError and onNext hide it again.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        // tenantId goes out as a String here, while the edit and partner methods put it in as an
        // int.
        map.put("tenantId", String.valueOf(tenantId));
        // The token falls back to an empty string when none has been saved, and the request is
        // still sent.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn moves the network call to the IO scheduler and observeOn returns each
        // callback to the main thread, so the view methods below run on the UI thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMessageMaskDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaskDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets the throwable's message, which may be null for exceptions
                        // created without one.
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MaskDetailsBean data) {
                        view.hideLoading();
                        // A null body still hides the spinner but leaves the screen's contents
                        // unchanged.
                        if (data != null) {
                            view.setScheduleDetails(data);
                        }
                    }
                });
        // The subscription is handed to the base presenter's addSubscribe so it is tracked with
        // this presenter's other requests.
        addSubscribe(subscription);
    }

    @Override
    public void getMaskDetails() {
        // This is the same request as getScheduleDetails, but the result goes to setMaskDetails on
        // a MaskDetailsFragment.
        final MaskDetailsFragment view = (MaskDetailsFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        view.showLoading();
        map.put("id", view.getItemId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMessageMaskDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaskDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MaskDetailsBean data) {
                        view.hideLoading();
                        if (data != null) {
                            view.setMaskDetails(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteMask() {
        // Unlike deleteSchedule, this method shows no spinner and its callbacks never call
        // hideLoading.
        final MaskDetailsFragment view = (MaskDetailsFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        // Tasks and schedules are both deleted through the sendMaskDelete endpoint with the same
        // three parameters.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendMaskDelete(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean data) {
                        if (data != null) {
                            // The server's status bean is passed on whole, so the screen decides
                            // what a failed status means.
                            view.deleteMask(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteSchedule() {
        // Schedule deletion reuses the task delete request, but it wraps the call in showLoading
        // and hideLoading.
        final ScheduleDetailsFragment view = (ScheduleDetailsFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendMaskDelete(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(RequestStatusBean data) {
                        view.hideLoading();
                        if (data != null) {
                            // The result goes to the fragment's deleteMask callback even though
                            // this is a schedule screen.
                            view.deleteMask(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendScheduleEdit() {
        final ScheduleDetailsFragment view = (ScheduleDetailsFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        // This reads the same first user row a second time to get the user id.
        final int userId = users.get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        view.showLoading();
        map.put("id", view.getItemId());
        // In the edit request tenantId and userId go into the map as ints, not as strings.
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        // Every field is copied from the screen's current inputs at call time, so the screen has
        // to be filled in before this is called.
        map.put("theme", view.getTheme());
        map.put("location", view.getLocation());
        map.put("beginTime", view.getStartTime());
        map.put("endTime", view.getEndTime());
        map.put("manager", view.getManagerName());
        map.put("managerId", view.getManagerId());
        map.put("remind", view.getDelayTime());
        map.put("repeat", view.getRepeatTime());
        map.put("importance", view.getImportance());
        map.put("description", view.getRemark());
        // isSchedule is a fixed literal that marks this edit as a schedule, and sendMaskEdit sends
        // a different literal for tasks.
        map.put("isSchedule", "日程");
        // The participant ids are sent in whatever form getPlayerIds returns them.
        map.put("player", view.getPlayerIds());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendMaskEdit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(RequestStatusBean data) {
                        view.hideLoading();
                        if (data != null) {
                            // editSchedule is only called for a non-null body, but the spinner is
                            // hidden either way.
                            view.editSchedule(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendMaskEdit() {
        // The task edit sends fewer fields than the schedule edit: it has no location or beginTime
        // keys.
        final MaskDetailsFragment view = (MaskDetailsFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        final int userId = users.get(0).getUserId();
        Map<String, Object> map = new HashMap<>();
        view.showLoading();
        map.put("id", view.getItemId());
        map.put("tenantId", tenantId);
        map.put("userId", userId);
        map.put("theme", view.getTheme());
        map.put("endTime", view.getStartTime());
        map.put("manager", view.getManagerName());
        map.put("managerId", view.getManagerId());
        map.put("remind", view.getDelayTime());
        map.put("repeat", view.getRepeatTime());
        map.put("importance", view.getImportance());
        map.put("description", view.getRemark());
        // This fixed literal tells the shared edit endpoint to treat the item as a task, not a
        // schedule.
        map.put("isSchedule", "任务");
        map.put("player", view.getPlayerIds());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendMaskEdit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(RequestStatusBean data) {
                        view.hideLoading();
                        if (data != null) {
                            view.editMask(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getSchedulePartner() {
        // Partner loading shows no spinner, so failures only reach the view through onFailed.
        final ScheduleDetailsFragment view = (ScheduleDetailsFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The item id is sent under scheduleId for this endpoint, not under id.
        map.put("scheduleId", view.getItemId());
        map.put("tenantId", tenantId);
        // The window is always limitStart 0 and limitEnd 20, and no method here asks for a later
        // window.
        map.put("limitStart", 0);
        map.put("limitEnd", 20);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .RequestMaskPartner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PartnerBean>() {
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
                    public void onNext(PartnerBean data) {
                        if (data != null) {
                            // setSchedulePartner gets the whole PartnerBean only when the body is
                            // non-null.
                            view.setSchedulePartner(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getMaskPartner() {
        final MaskDetailsFragment view = (MaskDetailsFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        final int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // This builds the same map as getSchedulePartner, with the item id taken from the task
        // screen.
        map.put("scheduleId", view.getItemId());
        map.put("tenantId", tenantId);
        map.put("limitStart", 0);
        map.put("limitEnd", 20);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .RequestMaskPartner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PartnerBean>() {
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
                    public void onNext(PartnerBean data) {
                        if (data != null) {
                            // A null body is ignored without any callback to the screen.
                            view.setMaskPartner(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
