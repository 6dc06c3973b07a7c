/*
 * Saves a new schedule the same way AddMaskPresenter saves a task, through the same sendMaskSave
 * endpoint, but adds a location, separate begin and end times and sets isSchedule to 日程. Tenant
 * and user ids come from the first stored user row and the rest from AddScheduleFragment. The
 * loading indicator wraps the request until a response or an error arrives.
 */
package com.fenvalix.projectmanager.mask.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.mask.AddScheduleFragment;
import com.fenvalix.projectmanager.mask.presenter.contract.AddScheduleContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddSchedulePresenter extends AddScheduleContract.Presenter {
    @Override
    public void sendScheduleSave() {
        AddScheduleFragment view = (AddScheduleFragment) getView();
        // Both ids come from the first row of the user table, so at least one stored user is
        // required; each line runs its own query.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();
        map.put("tenantId",tenantId);
        // HashMap keeps one entry per key, so the later userId put replaces this one with the same
        // value.
        map.put("userId",userId);
        map.put("theme",view.getTheme());//主题
        map.put("location",view.getLocation());
        map.put("beginTime",view.getStartTime());//开始时间
        map.put("endTime",view.getEndTime());//结束时间
        map.put("manager",view.getManagerName());//责任人
        map.put("managerId",view.getManagerId());//责任id
        map.put("userId",userId);//创建人id
        map.put("remind",view.getDelayTime());//提醒时间
        map.put("repeat",view.getRepeatTime());//重复时间
        map.put("importance",view.getImportance());//重要
        map.put("description",view.getRemark());//描述
        // MessageMaskRecyclerAdapter switches on this value to show the begin–end range and the
        // used time.
        map.put("isSchedule","日程");
        map.put("player",view.getPlayerIds());
        map.put("token", SPTool.getString("token",""));//token
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendMaskSave(map)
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
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean selectProjectNameData) {
                        // Loading is hidden before the null check, so the indicator clears even
                        // when the body is null.
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            view.maskSave(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
