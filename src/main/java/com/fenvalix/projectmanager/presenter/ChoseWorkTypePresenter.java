/*
 * Loads one of three kinds of lists into ChoseWorkTypeFragment, picked by the string the fragment
 * returns from getType(). The "banzu" and "work" kinds share the getWorkTypesOrLeaders call and
 * differ only in the integer type parameter. The "safety" kind calls getSafetyHats with the
 * fragment's project id added. All three parse into WorkTypesBean and go to dataArrived. Every
 * branch starts from the same map holding the tenant id of the first stored User and the token
 * from SPTool, runs the request on the io scheduler and delivers on the main thread.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ChoseWorkTypeFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.WorkTypesBean;
import com.fenvalix.projectmanager.presenter.contract.ChoseWorkTypeContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * 描述：选择工种的P层的类，都是判断请求数据的
 */
public class ChoseWorkTypePresenter extends ChoseWorkTypeContract.Presenter {
    @Override
    public void getData() {
        final ChoseWorkTypeFragment view = (ChoseWorkTypeFragment) getView();
        // showLoading runs before the User lookup, so an empty User table makes get(0) throw with
        // the indicator still showing.
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder()
                .list().get(0);
        final int tenantId = user.getTenantId();
            // The shared map is built before the branch; if getType() matches none of "banzu",
            // "work" or "safety", it is never sent and the indicator shown above stays up.
            Map<String, Object> map = new HashMap<>();
            map.put("tenantId", String.valueOf(tenantId));
            map.put("token", SPTool.getString("token", ""));

//            判断是班组、工种还是安全帽
            if (view.getType().equals("banzu")){
                // In the "banzu" branch the type parameter is 0; a null getType() would already
                // have thrown NullPointerException at the equals check above.
                map.put("type", 0);
                Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                        .getWorkTypesOrLeaders(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<WorkTypesBean>() {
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
                            public void onNext(WorkTypesBean danweiData) {
                                // hideLoading runs here and again in onCompleted; on failure
                                // onError reports the message and hides the indicator once.
                                view.hideLoading();
                                view.dataArrived(danweiData);
                            }
                        });
                addSubscribe(subscription);
            }else if (view.getType().equals("work")){
                // "work" sends type 1 to the same endpoint, so for getType() = "work" the map
                // holds tenantId, token and type = 1.
                map.put("type", 1);
                Subscription subscription =HttpRestService.getInstance().getRetrofitService()
                        .getWorkTypesOrLeaders(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<WorkTypesBean>() {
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
                            public void onNext(WorkTypesBean danweiData) {
                                view.hideLoading();
                                view.dataArrived(danweiData);
                            }
                        });
                addSubscribe(subscription);
            }else if (view.getType().equals("safety")){
                //传递projectid
                map.put("projectId", view.getProjectId());
                // The safety branch adds projectId instead of a type and calls getSafetyHats, yet
                // still expects a WorkTypesBean back.
                Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                        .getSafetyHats(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<WorkTypesBean>() {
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
                            public void onNext(WorkTypesBean danweiData) {
                                view.hideLoading();
                                view.dataArrived(danweiData);
                            }
                        });
                addSubscribe(subscription);
            }

        }
}
