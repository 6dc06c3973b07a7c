/*
 * Loads the user's work entries and saves their new arrangement for the work edit fragment. Each
 * uses a Retrofit call that runs on the io scheduler, with results on the main thread. Both
 * requests send the user id, the first stored user's tenant id as a string, and the saved token;
 * updateNewWork also sends the ids string the view builds. The attached view must be a
 * NewWorkEditFragment, and a user record must be stored before either method runs.
 */
package com.fenvalix.projectmanager.work.newworkpresenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.NewWorkBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.NewWorkEditFragment;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewWorkEditPresenter extends NewWorkEditContract.Presenter {

    @Override
    public void getNewWork() {
        final NewWorkEditFragment view = (NewWorkEditFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // USER_ID falls back to -1 if absent, and that -1 is sent as it is.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // Sent as a string here, whereas the approval list presenter sends the int value.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));//登录后返回的token
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNewWork(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewWorkBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is not called after an error, so the spinner must be hidden
                        // here as well.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(NewWorkBean headBean) {
                        // A null body is dropped, so dataNewWorkArrived only ever receives a
                        // loaded bean.
                        view.hideLoading();
                        if (headBean != null) {
                            view.dataNewWorkArrived(headBean);
                        }

                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void updateNewWork() {
        final NewWorkEditFragment view = (NewWorkEditFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        // The ids are sent exactly as getWorkIds formats them; nothing here parses or checks them.
        map.put("ids", view.getWorkIds());
        map.put("userId", userId);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));//登录后返回的token
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateNewWork(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(FeedBackRes headBean) {
                        // Hidden here and again in onCompleted, so hideLoading must tolerate being
                        // called twice.
                        view.hideLoading();
                        if (headBean != null) {
                            view.dataUpdateArrived(headBean);
                        }

                    }
                });

        addSubscribe(subscription);
    }
}
