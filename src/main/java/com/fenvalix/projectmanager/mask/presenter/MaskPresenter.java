/*
 * Drives the main task-list screen (MaskFragment): it fetches weather, the task list, calendar dot
 * data, and sends complete, delay and delete actions for a selected item. Each call except the
 * weather request reads tenant and user ids from the first locally stored User and the token from
 * saved preferences, puts them in a parameter map, and sends one Retrofit request. Requests run on
 * the RxJava IO scheduler and deliver results on the Android main thread to a MaskFragment method.
 * Every method casts getView() to MaskFragment, so it needs that fragment to be the attached view.
 */
package com.fenvalix.projectmanager.mask.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.mask.MaskFragment;
import com.fenvalix.projectmanager.mask.presenter.contract.MaskContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;
import com.fenvalix.projectmanager.model.bean.ScheduleDotBean;
import com.fenvalix.projectmanager.model.bean.WeatherBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MaskPresenter extends MaskContract.Presenter {
    /**
     * Only getWeatherInfo assigns this field; the other methods use a local final view that hides
     * it.
     */
    private MaskFragment view;
    private String JHUrl = SPTool.getString("URL", HYConstant.BASE_URL) + "/weather/index?format=2&cityname=%E8%8B%8F%E5%B7%9E&key=您申请的KEY";

    /**
     * Weather is requested with fixed format, city and key arguments and does not read the local
     * user table.
     */
    @Override
    public void getWeatherInfo() {
        view = (MaskFragment) getView();
        view.showLoading();
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getLocalWeather(2,"北京","YOUR_WEATHER_API_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WeatherBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading may run twice for a successful response, once in onNext and
                        // again here, so it must tolerate repeated calls.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(WeatherBean data) {
                        view.hideLoading();
                        if (data != null) {
                            view.getWeatherInfo(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getMask() {
        // The first stored user supplies both ids, so an empty user table throws before
        // showLoading runs.
        final MaskFragment view = (MaskFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int userId = users.get(0).getUserId();
        final int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        view.showLoading();
        // The list is filtered by manager, and the logged-in user's id is used as managerId.
        map.put("managerId", userId);
        // Paging comes from the screen's limitStart with a fixed limitEnd of 10; for example,
        // limitStart 20 sends limitStart 20 and limitEnd 10.
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        // Both search bounds are read from view.getStartTime().
        map.put("searchStartTime", view.getStartTime());
        map.put("searchEndTime", view.getStartTime());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMessageMask(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MessageMaskBean>() {
                    @Override
                    public void onCompleted() {
                        // The spinner is hidden in onNext, onError and here, so it goes away
                        // whichever callback ends the stream.
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MessageMaskBean data) {
                        view.hideLoading();
                        if (data != null) {
                            view.setMask(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendMaskComplete() {
        final MaskFragment view = (MaskFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // getItemId must return the selected item's id before this is called, because that id
        // alone picks the item to mark done.
        map.put("id", view.getItemId());
        // The status is always the literal Y, so this call can only mark an item complete, never
        // undo it.
        map.put("status", "Y");
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendMaskComplete(map)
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
                            // maskComplete gets the raw status bean, and no spinner is shown or
                            // hidden on this path.
                            view.maskComplete(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDot() {
        final MaskFragment view = (MaskFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = users.get(0).getTenantId();
        final int userId = users.get(0).getUserId();
        // The user table is queried again, and its first row supplies defaultProjectId; this is
        // the same row whose ids were read above.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = userList.get(0);
        int mProjectId = user.getDefaultProjectId();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", mProjectId);
        map.put("userId", userId);
        // scheduleOnly is fixed at 1 in every dot request.
        map.put("scheduleOnly", 1);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getScheduleDot(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ScheduleDotBean>() {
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
                    public void onNext(ScheduleDotBean data) {
                        if (data != null) {
                            // setDot gets the bean only when it is non-null, and errors go to
                            // onFailed.
                            view.setDot(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendMaskDelay() {
        final MaskFragment view = (MaskFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = users.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        // Whether the item is a schedule comes from the screen's getIsSchdule, not from a literal
        // as in the details presenter.
        map.put("isSchedule", view.getIsSchdule());
        // The delay value is sent exactly as the screen returns it, with no conversion or range
        // check here.
        map.put("delay", view.getDelayTime());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendMaskDelay(map)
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
                            view.maskDelay(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendMaskDelete() {
        // Deletion sends only the item id, tenant id and token, the same three keys the details
        // presenter sends for deletion.
        final MaskFragment view = (MaskFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        final int tenantId = users.get(0).getTenantId();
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
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(RequestStatusBean data) {
                        if (data != null) {
                            // The delete result is reported through maskComplete, so the screen
                            // handles a delete response with the same callback it uses for
                            // completion.
                            view.maskComplete(data);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
