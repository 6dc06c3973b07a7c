/*
 * Loads data for the electricity detail screen with two independent requests: one for the
 * project's equipment of type "EM", and one for the latest state of a single device. Both read
 * their parameters from the attached fragment and add the stored token and the tenant id of the
 * first locally stored user. Each call runs on an IO thread and delivers its results on the main
 * thread. Loading is shown before each call and hidden on result, error or completion, and each
 * subscription is handed to the base presenter.
 */
package com.fenvalix.projectmanager.smartsite.electricity.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AllEquipmentBean;
import com.fenvalix.projectmanager.model.bean.NewStateBean;
import com.fenvalix.projectmanager.smartsite.electricity.ElectricityDetailFragment;
import com.fenvalix.projectmanager.smartsite.electricity.contract.ElectricityDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ElectricityDetailPresenter extends ElectricityDetailContract.Presenter {
    @Override
    public void getList() {
        // The view is cast to the concrete fragment, so this presenter works only while attached
        // to an ElectricityDetailFragment.
        final ElectricityDetailFragment view = (ElectricityDetailFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId",view.getProjectId());
        map.put("type", "EM");
        // Uses the tenant of the first stored user; with no stored user, get(0) throws before any
        // request is made.
        List<User> users=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        map.put("tenantId",users.get(0).getTenantId());
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAllEquipment(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AllEquipmentBean>() {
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
                    public void onNext(AllEquipmentBean cooks) {
                        // hideLoading runs again in onCompleted after this, so the view must
                        // accept repeated calls.
                        view.hideLoading();
                        // A null result is skipped, which leaves the view's list as it was.
                        if (cooks != null ) {
                            view.setList(cooks);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getDetail() {
        final ElectricityDetailFragment view = (ElectricityDetailFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId",view.getProjectId());
        map.put("devsn", view.getSerialNo());
        // Same tenant lookup as getList, with the same need for at least one stored user.
        List<User> users=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        map.put("tenantId",users.get(0).getTenantId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNewState(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewStateBean>() {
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
                    public void onNext(NewStateBean data) {
                        view.hideLoading();
                        // Unlike getList, the result is passed to the view without a null check.
                        view.dataArrived(data);
                    }
                });
        addSubscribe(subscription);
    }
}
