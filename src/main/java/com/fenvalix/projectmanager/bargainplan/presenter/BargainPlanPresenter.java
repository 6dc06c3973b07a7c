/*
 * Loads pages of contract plans for the list screen, along with the permission data that goes with
 * them. getBanZuMumber builds a query from the view's paging start, project id, search text and
 * status filters, plus the tenant id of the first stored User and the SPTool token. It runs the
 * query on the io scheduler and, on the main thread, hands any response with a non-null body to
 * dataArrived. getFuctionFlag requests permission data under a fixed function name and passes the
 * result to dataFuctionFlag. The loadingShow flag, set through setLoading, decides only whether
 * getBanZuMumber shows the loading indicator; getFuctionFlag always shows it.
 */
package com.fenvalix.projectmanager.bargainplan.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargainplan.BargainPlanFragment;
import com.fenvalix.projectmanager.bargainplan.presenter.contract.BargainPlanContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BargainPlanListBean;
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

public class BargainPlanPresenter extends BargainPlanContract.Presenter {

    /**
     * The flag starts true, so list requests show the indicator until a caller turns it off, and
     * the value stays until it is changed again.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    @Override
    public void getBanZuMumber() {
        final BargainPlanFragment view = (BargainPlanFragment) getView();
        // Even when the indicator is not shown, each callback below still calls hideLoading.
        if (loadingShow) {
            view.showLoading();
        }
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // At least one stored User is required, because get(0) throws on an empty table.
        User user = users.get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", view.getStartLimit());
        // limitEnd stays the fixed string "10" for every request; only limitStart varies, and it
        // is taken from the view.
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("projectId", view.getprojectId());
        // functionId is sent as 0, the same value the detail request uses.
        map.put("functionId", 0);
        map.put("searchName", view.getSearchName());
        map.put("projectStatus", view.getProjectState());
        map.put("enableStatus", view.getEnableStatus());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getAllPlans(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BargainPlanListBean>() {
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
                    public void onNext(BargainPlanListBean weekLogListBean) {
                        view.hideLoading();
                        // A response is passed on only when both it and its body are non-null;
                        // otherwise the view receives nothing and only the indicator is hidden.
                        if (weekLogListBean != null && weekLogListBean.getBody() != null) {
                            weekLogListBean.getFunction();
                            view.dataArrived(weekLogListBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final BargainPlanFragment view = (BargainPlanFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();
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
                        // The bean is passed through without a null check.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);


    }
}
