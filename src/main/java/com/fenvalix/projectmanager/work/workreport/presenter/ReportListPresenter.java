/*
 * Drives the work-report list screen through four server calls: loading a page of reports,
 * deleting one report, marking all as read, and fetching the flags for the work-report function.
 * Each method reads its inputs from WorkReportListFragment, adds the saved token, runs the request
 * on the io scheduler and delivers the result to that fragment on the main thread. Each shows the
 * loading indicator first and hides it on error or completion. Each subscription is passed to
 * addSubscribe.
 */
package com.fenvalix.projectmanager.work.workreport.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.NewReportListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.work.workreport.WorkReportListFragment;
import com.fenvalix.projectmanager.work.workreport.presenter.contract.ReportListContract;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * <pre>
 *    desc   : 工作报告列表P层
 * </pre>
 */
public class ReportListPresenter extends ReportListContract.Presenter {

    @Override
    public void requestListData() {
        final WorkReportListFragment view = (WorkReportListFragment) getView();
        view.showLoading();
        // The tenant comes from the first stored user, so a user row must exist. The owner id
        // falls back to -1 when USER_ID was never saved.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        final int tenantId = user.getTenantId();
        int ownerId = SPTool.getInt("USER_ID",-1);
        Map<String, Object> map = new HashMap<>();//拼凑成Map上传到服务器
        map.put("tenantId", String.valueOf(tenantId));
        // The fragment supplies limitStart, while limitEnd is always 10.
        map.put("limitStart", view.getLimitStart());
        map.put("limitEnd", 10);
        map.put("ownerId", ownerId);
        map.put("type", view.getType());
        map.put("status", view.getStatus());
        // For type 2 the status value is also sent as isRead, so one filter also acts as the read
        // flag.
        if (view.getType() == 2) {
            map.put("isRead", view.getStatus());
        }
        map.put("searchName", view.getSearchName());
        map.put("searchStartTime", view.getSearchStartTime());
        map.put("searchEndTime", view.getSearchEndTime());
        map.put("token", SPTool.getString("token",""));

        // Errors pass their message to onFailed, and a null page is ignored. Loading is hidden
        // only in onCompleted or onError.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getNewReportList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<NewReportListBean>() {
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
                    public void onNext(NewReportListBean contactListBean) {
                        if (contactListBean != null)
                            view.getListDataRequest(contactListBean);
                    }
                });

        addSubscribe(subscription);

    }

    @Override
    public void deletaData() {
        final WorkReportListFragment view = (WorkReportListFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();//拼凑成Map上传到服务器
        // The id is read from the fragment when the call is made, so it must be set before this
        // method runs.
        map.put("id", view.getDeleteId());
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteOfficeReport(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddBuilderDiaryActionBean>() {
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
                    public void onNext(AddBuilderDiaryActionBean redDotBean) {
                        // Loading is hidden here and again in onCompleted; a null reply only skips
                        // the success callback.
                        view.hideLoading();
                        if (redDotBean != null)
                            view.deleteSucessed(redDotBean);
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void readAllData() {
        final WorkReportListFragment view = (WorkReportListFragment) getView();
        int ownerId = SPTool.getInt("USER_ID",-1);
        view.showLoading();
        Map<String, Object> map = new HashMap<>();//拼凑成Map上传到服务器
        // Marks reports read for the current user, sent as reviewId; this is -1 when USER_ID is
        // unset.
        map.put("reviewId", ownerId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getAllRead(map)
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
                    public void onNext(BackData redDotBean) {
                        view.hideLoading();
                        if (redDotBean != null)
                            view.readAllSuccessed(redDotBean);
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final WorkReportListFragment view = (WorkReportListFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        final int tenantId = user.getTenantId();
        Map<String, Object> map = new HashMap<>();//拼凑成Map上传到服务器
        // Looks up the permission entry by function name and tenant. The tenant id is sent as a
        // number here, while requestListData sends it as a string.
        map.put("name", "工作报告");
        map.put("tenantId", tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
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
                        // The bean is passed on as received, with no null check before
                        // dataFuctionFlag.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });

        addSubscribe(subscription);
    }
}
