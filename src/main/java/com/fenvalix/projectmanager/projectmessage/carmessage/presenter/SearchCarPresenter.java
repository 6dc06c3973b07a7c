/*
 * Fetches the car-team list for SearchCarFragment. It builds the query from the view's paging
 * start, search text and project filter, then adds the tenant id from the first stored user, a
 * function id looked up in the local Function table and the stored token. The fleet list is
 * delivered to dataArrived on the main thread, and only one list request is live at a time.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.projectmessage.carmessage.SearchCarFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class SearchCarPresenter  extends SearchCarContract.Presenter{
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;
    @Override
    public void getCar() {
        final SearchCarFragment view = (SearchCarFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // unique() expects at most one row with this literal name; when there is none, functionId
        // is simply left out of the map.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("车辆信息")).unique();
        Map<String,Object> map  = new HashMap<>();
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd",10);
        map.put("tenantId",tenantId);
        if (manage!=null)
        map.put("functionId", String.valueOf(manage.getId().intValue()));
        map.put("searchName",view.searchName());
        if(!view.getProjects().equals(""))
            map.put("projectIds",view.getProjects());
        map.put("token", SPTool.getString("token", ""));

        // Cancelling first means a late answer from an older search can no longer call dataArrived
        // after a newer one.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The same subscription is kept in listSubscription for the next call and also registered
        // through addSubscribe.
        Subscription subscription = listSubscription = HttpRestService.getInstance().getRetrofitService().carTeamList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarTeamListBean>() {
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
                    public void onNext(CarTeamListBean carTeamListBean) {
                        view.hideLoading();
                        // Only the body's fleet list reaches the view; a null bean or null body
                        // just closes the dialog.
                        if (carTeamListBean != null && carTeamListBean.getBody() != null) {
                            List<CarTeamListBean.BodyBean.FleetInfosBean> danwei = carTeamListBean.getBody().getFleetInfos();
                            view.dataArrived(danwei);
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
