/*
 * Fetches new-work data and red-dot data for the work screen and passes each reply to the attached
 * fragment. Both methods read the tenant from the first locally stored user row and the user id
 * and token from shared preferences. They send these values as a map through the Retrofit service
 * and observe the reply on the Android main thread. A failed request reaches the fragment's
 * onFailed with the error message, and each subscription goes to addSubscribe.
 */
package com.fenvalix.projectmanager.work.newworkpresenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.NewWorkBean;
import com.fenvalix.projectmanager.model.bean.RedDotBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.NewWorkFragment;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class NewWorkPresenter extends NewWorkContract.Presenter {
    @Override
    public void getNewWork() {
        // The cast requires the attached view to be a NewWorkFragment; the final local lets the
        // anonymous subscriber reach it later.
        final NewWorkFragment view = (NewWorkFragment) getView();
        // The tenant comes from the first stored user row, so at least one row must exist, or
        // get(0) throws before any request is sent.
        int  tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        // A missing USER_ID preference yields -1, which is still sent.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        // The tenant id is sent as a string here, while getRedDot sends it as an int.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        // The request runs on the io scheduler and callbacks come back on the main thread, so the
        // fragment can update views directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getNewWork(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewWorkBean>() {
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
                    public void onNext(NewWorkBean banZuDetails) {
                        // A null item is dropped, and the fragment is left unchanged.
                        if (banZuDetails != null) {
                            view.dataNewWorkArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    //获取红点提示
    @Override
    public void getRedDot() {
        final NewWorkFragment view = (NewWorkFragment) getView();
        int  tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)
                .getTenantId();
        // getNewWork sends this same USER_ID value under the key userId; here it goes under
        // applicantId.
        int applicantId = SPTool.getInt("USER_ID", -1);

        Map<String, Object> map = new HashMap<>();
        map.put("applicantId", applicantId);
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getRedDot(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RedDotBean>() {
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
                    public void onNext(RedDotBean redDotBean) {
                        if (redDotBean != null) {
                            view.onRedDotArrived(redDotBean);
                        }
                    }
                });
        addSubscribe(subscription);

    }


}
