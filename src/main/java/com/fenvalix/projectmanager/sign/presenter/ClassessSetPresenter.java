/*
 * Presenter for the classes-set screen: it loads the attendance list and posts two edits that pair
 * an attendance id with a classes id. Each call builds a map from the first stored user's tenant
 * id, the saved token and the ClassesSetFragment's ids. It runs the request on an io thread and
 * reports back on the main thread.
 */
package com.fenvalix.projectmanager.sign.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AttendanceListBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.sign.ClassesSetFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ClassessSetPresenter extends ClassessSetContract.Presenter {
    /**
     * Requests the tenant's attendance list with only tenant id and token. The list reaches
     * dataAttendanceList only when both the reply and its body are non-null.
     */
    @Override
    public void getAttendanceList() {
        final ClassesSetFragment view = (ClassesSetFragment) getView();
        view.showLoading();

        // An empty local user table makes get(0) throw here, after showLoading has already run.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();  // 获取本地数据库中存储的数据
        //获取当前用户的租户id
        int tenantId = userList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));

        // The network work runs on the io scheduler, while callbacks, including the view calls
        // below, arrive on the Android main thread.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAttendanceList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AttendanceListBean>() {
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
                    public void onNext(AttendanceListBean banZuDetails) {
                        view.hideLoading();
                        // Because of the extra getBody check, a reply without a body is ignored,
                        // with the indicator already hidden on the line above.
                        if (banZuDetails != null && banZuDetails.getBody() != null) {
                            view.dataAttendanceList(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Submits an edit rather than reading anything: the view's classes id is sent under key
     * modelId and its attendance id under key id. The editModelId feedback goes to the view's
     * editModelId.
     */
    @Override
    public void getModelId() {
        final ClassesSetFragment view = (ClassesSetFragment) getView();
        view.showLoading();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();  // 获取本地数据库中存储的数据
        //获取当前用户的租户id
        int tenantId = userList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("modelId", view.getClassesId());
        map.put("id", view.getAttendanceId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editModelId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                            view.editModelId(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Builds exactly the same map as getModelId, with the classes id under modelId and the
     * attendance id under id; only the endpoint and the view callback, both named editCycleId,
     * differ.
     */
    @Override
    public void getCycleId() {
        final ClassesSetFragment view = (ClassesSetFragment) getView();
        view.showLoading();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();  // 获取本地数据库中存储的数据
        //获取当前用户的租户id
        int tenantId = userList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("modelId", view.getClassesId());
        map.put("id", view.getAttendanceId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editCycleId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedBackRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // onError replaces onCompleted on failure, so on that path this is the only
                    // place the indicator is cleared.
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
                            view.editCycleId(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
