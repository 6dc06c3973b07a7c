/*
 * Drives the people dashboard with two independent requests to the same PeopleFragment.
 * getSignRecordByDay sends the project id and token to getWorkerEnterCount and passes the
 * SignRecordByDayBean on. getFuctionFlag asks getTwoAutho about a fixed set of modules for the
 * current tenant, taking the tenant id from the first locally stored User row, and passes the
 * PlatformAuthoBean on. Both run the request on the IO scheduler, report back on the main thread,
 * and register their subscription with addSubscribe.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SignRecordByDayBean;
import com.fenvalix.projectmanager.smartsite.PeopleFragment;
import com.fenvalix.projectmanager.smartsite.contract.PeopleContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class PeoplePresenter extends PeopleContract.Presenter {
    /**
     * Comma-separated list of six module names, sent as one single "name" parameter rather than as
     * separate values.
     */
    private static final String MODULE_NAME = "花名册,征信库,人员进出场,考勤统计,数据分析,人员定位";

    @Override
    public void getSignRecordByDay() {
        final PeopleFragment view = (PeopleFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkerEnterCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SignRecordByDayBean>() {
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
                    public void onNext(SignRecordByDayBean data) {
                        // Unlike the other handlers, this onNext does not hide loading; it is
                        // hidden only in onCompleted or onError.
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final PeopleFragment view = (PeopleFragment) getView();
        view.showLoading();
        // Reads every User row through the application's DAO session on the calling thread, before
        // the request is subscribed.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        Map<String, Object> paraMap = new HashMap<>();
        paraMap.put("name", MODULE_NAME);
        // Precondition: at least one User must be stored; an empty list makes get(0) throw
        // IndexOutOfBoundsException, after showLoading has already run.
        paraMap.put("tenantId", userList.get(0).getTenantId());
        paraMap.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(paraMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // The result goes to dataFuctionFlag, a separate view callback from the
                        // dataArrived used by getSignRecordByDay.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }


}
