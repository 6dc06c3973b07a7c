/*
 * Backs the contract plan detail screen with three independent server calls, all built the same
 * way. Each reads the tenant id of the first locally stored User and the token from SPTool, puts
 * them into a parameter map with values from the screen, runs the Retrofit call on the io
 * scheduler and handles the result on the Android main thread. getBanZuMumberDetails loads one
 * plan by the view's id and hands the bean to dataArrived. deleteProjectMember deletes that plan
 * and reports the server status code to deleteRes, and getFuctionFlag requests permission data
 * under a fixed function name and passes it to dataFuctionFlag. Each call shows the loading
 * indicator first, and each subscriber callback hides it.
 */
package com.fenvalix.projectmanager.bargainplan.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargainplan.BargainPlanDetailsFragment;
import com.fenvalix.projectmanager.bargainplan.presenter.contract.BargainPlanDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BargainPlanDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class BargainPlanDetailsPresenter extends BargainPlanDetailsContract.Presenter {

    @Override
    public void getBanZuMumberDetails() {
        // The cast requires getView to return a BargainPlanDetailsFragment; the local is final so
        // the subscriber can call back into it.
        final BargainPlanDetailsFragment view = (BargainPlanDetailsFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // At least one stored User is needed; on an empty table get(0) throws here, before the
        // loading indicator is shown.
        User user = users.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getBargainId());
        // functionId is sent as a literal 0, while the project status and enable status come from
        // the view.
        map.put("functionId", 0);
        // The tenant id goes out as a string in this request.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("projectStatus", view.getProjectState());
        map.put("enableStatus", view.getEnableStatus());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .BargainPlanDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BargainPlanDetailsBean>() {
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
                    public void onNext(BargainPlanDetailsBean backData) {
                        // Loading is hidden on the first result; a null response is ignored and
                        // dataArrived is not called.
                        view.hideLoading();
                        if (backData != null) {
                            view.dataArrived(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteProjectMember() {
        final BargainPlanDetailsFragment view = (BargainPlanDetailsFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Only the plan id, the tenant id and the token are sent to identify the plan to delete.
        map.put("id", view.getBargainId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .delectBargainPlan(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        // A null response skips deleteRes, so the view receives no delete status
                        // for it.
                        if (backData != null) {
                            String delete = backData.getStatusCode();
                            view.deleteRes(delete);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final BargainPlanDetailsFragment view = (BargainPlanDetailsFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The function name is a fixed string, and the tenant id is sent here as an int rather
        // than the string form used by the other two requests.
        map.put("name", "合同计划");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(map)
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
                        // There is no null check here, so dataFuctionFlag receives whatever bean
                        // the service emits.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);


    }
}
