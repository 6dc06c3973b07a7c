/*
 * Loads the home screen's data from the backend through four independent requests: summary data,
 * chart data for a search time, a notice list, and a permission flag for a named module. Each
 * method reads the tenant id from the first locally stored user and the token from SPTool. It
 * builds a parameter map and subscribes to a Retrofit observable on the IO scheduler, with
 * callbacks delivered on the Android main thread. Every request shows the view's loading state
 * first and hides it from onNext, onCompleted or onError. It then passes the result or the error
 * message back to the HomeFragment, and hands the subscription to addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.HomeFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.NoticeListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SmartSiteIndexActionBean;
import com.fenvalix.projectmanager.model.bean.SmartSiteIndexActionGraphBean;
import com.fenvalix.projectmanager.presenter.contract.HomeContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class HomePresenter extends HomeContract.Presenter {

    /**
     * Requests the summary data for the view's current project; the response goes unchanged to
     * dataAll, and any failure message goes to onFailed.
     */
    @Override
    public void getAll() {
        final HomeFragment view = getView();
        view.showLoading();
        // Takes the tenant id from the first row of the local user table, so at least one user
        // must be stored; with an empty table get(0) throws after showLoading has already run and
        // before any request is sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> param = new HashMap<>();
        param.put("projectId", view.getProjectId());
        param.put("tenantId", tenantId);
        // A token that was never saved falls back to the empty string, so the request is still
        // sent, just without a usable token.
        param.put("token", SPTool.getString("token",""));
        // The network call runs on the IO scheduler and the callbacks run on the main thread,
        // which is what lets them call the fragment directly.
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService().getSmartSiteIndexAction(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SmartSiteIndexActionBean>() {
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
                    public void onNext(SmartSiteIndexActionBean fuctionBean) {
                        // On success hideLoading runs here and again in onCompleted, so the view
                        // sees two hide calls for one request.
                        view.hideLoading();
                        view.dataAll(fuctionBean);
                    }
                });
        this.addSubscribe(rxSubscription);
    }

    /**
     * Requests chart data; the same project id is sent under both projectId and projectIds,
     * together with the view's search start time, and no end time is sent.
     */
    @Override
    public void getGraphData(){
        final HomeFragment view = getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> param = new HashMap<>();
        param.put("projectId",view.getProjectId());
        param.put("projectIds",view.getProjectId());
        param.put("searchStartTime",view.getSearchTime());
        param.put("tenantId",tenantId);
        param.put("token", SPTool.getString("token",""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getSmartSiteIndexActionGraphData(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SmartSiteIndexActionGraphBean>() {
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
                    public void onNext(SmartSiteIndexActionGraphBean fuctionBean) {
                        view.hideLoading();
                        view.dataGraphData(fuctionBean);
                    }
                });
        this.addSubscribe(rxSubscription);
    }

    /**
     * Requests notices from offset 0 with an end of 30; limitStart is sent as the int 0 while
     * limitEnd is sent as the string "30".
     */
    @Override
    public void getNoticeList() {
        final HomeFragment view = getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // USER_ID defaults to -1 when it was never saved, and that value is sent as createBy
        // unchanged.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> param = new HashMap<>();
        param.put("tenantId", tenantId);
        param.put("limitStart", 0);
        param.put("limitEnd", "30");
        // departId comes from unique() on the user query, whereas tenantId comes from the first
        // listed row.
        param.put("departId", HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique().getDepartId());
        param.put("createBy", userId);
        param.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService().getNoticeList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NoticeListBean>() {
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
                    public void onNext(NoticeListBean banZuDetails) {
                        view.hideLoading();
                        // Only a response with a non-null body reaches the view; otherwise the
                        // loading indicator is hidden and nothing else happens.
                        if (banZuDetails != null) {
                            if (banZuDetails.getBody() != null) {
                                view.dataNoticeListArrived(banZuDetails);
                            }
                        }
                    }
                });
        this.addSubscribe(rxSubscription);
    }


    /**
     * Asks the permission endpoint about one fixed module name at level 2, and passes the whole
     * PlatformAuthoBean to dataFuctionFlag without inspecting it.
     */
    @Override
    public void getFuctionFlag() {
        final HomeFragment view = getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> param = new HashMap<>();
        param.put("name", "智慧工地管理");
        param.put("level", 2);
        param.put("tenantId", tenantId);
        param.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance()
                .getRetrofitService().getTwoAutho(param)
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
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        this.addSubscribe(rxSubscription);
    }
}
