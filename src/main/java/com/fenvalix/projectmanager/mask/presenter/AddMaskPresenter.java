/*
 * Saves a new task: it reads the tenant and user ids from the first stored user row and the form
 * values from AddMaskFragment, posts them through sendMaskSave, and reports the result back to
 * that fragment. The loading indicator is shown before the request and hidden on a response or an
 * error.
 */
package com.fenvalix.projectmanager.mask.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.mask.AddMaskFragment;
import com.fenvalix.projectmanager.mask.presenter.contract.AddMaskContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddMaskPresenter extends AddMaskContract.Presenter {
    @Override
    public void sendMaskSave() {
        // getView must return an AddMaskFragment while the presenter is attached, or this cast
        // throws ClassCastException.
        AddMaskFragment view = (AddMaskFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("userId",userId);
        map.put("theme",view.getTheme());//主题
        // The fragment's one chosen time is sent as endTime, the field MessageMaskRecyclerAdapter
        // shows for a task.
        map.put("endTime",view.getStartTime());//时间
        map.put("manager",view.getManagerName());//责任人
        map.put("managerId",view.getManagerId());//责任id
        map.put("userId",userId);//创建人id
        map.put("remind",view.getDelayTime());//提醒时间
        map.put("repeat",view.getRepeatTime());//重复时间
        map.put("importance",view.getImportance());//重要
        map.put("description",view.getRemark());//描述
        // Marks the record as a task; AddSchedulePresenter stores schedules through the same
        // endpoint by sending 日程.
        map.put("isSchedule","任务");
        map.put("player",view.getPlayerIds());
        map.put("token", SPTool.getString("token",""));//token
        // The request runs on the io scheduler and callbacks come back on the Android main thread,
        // where the fragment's views can be updated. A null body still hides the loading indicator
        // but skips maskSave.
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
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            view.maskSave(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
