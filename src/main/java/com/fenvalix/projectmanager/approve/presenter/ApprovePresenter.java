/*
 * Builds and sends six approval-list requests, one per method, for whichever fragment is attached
 * to this presenter. Every method follows one path: cast getView() to its own fragment type, read
 * the first stored User for tenant and default project, and fill a parameter map from that user,
 * SPTool preferences and the fragment's paging limits. It then calls the matching Retrofit
 * endpoint, runs the request on the io scheduler and delivers callbacks on the Android main
 * thread. There the callbacks switch the fragment's loading indicator off and pass any non-null
 * response bean to the fragment's setter. Each method assumes the attached view is its own
 * fragment type and that at least one User row exists.
 */
package com.fenvalix.projectmanager.approve.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.ApproveAmountFragment;
import com.fenvalix.projectmanager.approve.ApproveCarFragment;
import com.fenvalix.projectmanager.approve.ApproveEquipmentFragment;
import com.fenvalix.projectmanager.approve.ApproveMaterialsFragment;
import com.fenvalix.projectmanager.approve.ApproveOilFragment;
import com.fenvalix.projectmanager.approve.ApproveWorkerFragment;
import com.fenvalix.projectmanager.approve.bean.ApproveAmountListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveCarListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveEquipmentListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveMaterialsListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveOilListBean;
import com.fenvalix.projectmanager.approve.bean.ApproveWorkerListBean;
import com.fenvalix.projectmanager.approve.presenter.contract.ApproveContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

/**
 * Subclasses ApproveContract.Presenter, which supplies getView and addSubscribe; it keeps no
 * fields of its own, so every call rebuilds its whole parameter map from scratch.
 */
public class ApprovePresenter extends ApproveContract.Presenter{

    /**
     * Worker list request. The cast throws ClassCastException unless the attached view is an
     * ApproveWorkerFragment, and list().get(0) throws if the User table is empty; both happen
     * before showLoading, so in those cases no loading indicator is shown.
     */
    @Override
    public void getApproveWorkerListData() {
        final ApproveWorkerFragment view = (ApproveWorkerFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Loading is shown before the map is built, and only the subscriber callbacks below hide
        // it again.
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0);
        Map<String ,Object> map=new HashMap<>();
        map.put("tenantId",String.valueOf(tenantId));
        // The approver id comes from the "USER_ID" preference; when it is absent the request
        // carries -101 rather than failing on the device.
        map.put("approvalUserId",SPTool.getInt("USER_ID",-101));
        // 18 为人员
        map.put("belongid","18");
        map.put("projectId",user.getDefaultProjectId());
        // Both bounds read the same "date" preference, so the search always spans a single day:
        // the stored value, or, when none is stored, today's date in LocalDate.toString form
        // (yyyy-MM-dd) for both start and end.
        map.put("searchStartTime",SPTool.getString("date", LocalDate.now().toString()));
        map.put("searchEndTime",SPTool.getString("date",LocalDate.now().toString()));
        // The paging window comes from the fragment, so the fragment decides which slice is
        // fetched; this presenter does no page arithmetic itself.
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd",view.getEndLimit());
        // A missing token is sent as an empty string rather than being left out of the map.
        map.put("token",SPTool.getString("token",""));
        // subscribeOn(Schedulers.io()) moves the HTTP call off the main thread, and
        // observeOn(mainThread()) brings every callback back so it may touch the fragment's views.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveWorkerList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveWorkerListBean>() {
                    // After a successful onNext this also runs, so on success hideLoading is
                    // called twice, once in each callback.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null for exceptions built without a message, and
                        // that null is handed to onFailed unchanged.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveWorkerListBean workDayStatisticsData) {
                        view.hideLoading();
                        // A null bean is skipped: loading is hidden but the fragment keeps
                        // whatever list it already showed.
                        if(workDayStatisticsData!=null){
                            view.setApproveWorkerListData(workDayStatisticsData);
                        }
                    }
                });
        // The Subscription returned by subscribe is passed to addSubscribe instead of being
        // discarded.
        addSubscribe(subscription);
    }

    /**
     * Materials list request, with the same flow, casts and preconditions as the worker request,
     * except that the map carries no belongid key.
     */
    @Override
    public void getApproveMaterialsListData() {
        final ApproveMaterialsFragment view = (ApproveMaterialsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String ,Object> map=new HashMap<>();
        User user = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0);
        map.put("tenantId",String.valueOf(tenantId));
        map.put("projectId",user.getDefaultProjectId());
        map.put("approvalUserId",SPTool.getInt("USER_ID",-101));
        // Same single-day window as the worker request: both bounds come from the one "date"
        // preference.
        map.put("searchStartTime",SPTool.getString("date", LocalDate.now().toString()));
        map.put("searchEndTime",SPTool.getString("date",LocalDate.now().toString()));
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd",view.getEndLimit());
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveMaterialsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveMaterialsListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveMaterialsListBean workDayStatisticsData) {
                        view.hideLoading();
                        // As with workers, a null response leaves the fragment's list untouched.
                        if(workDayStatisticsData!=null){
                            view.setApproveMaterialsListData(workDayStatisticsData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Oil list request; its map has exactly the keys of the materials request, and only the
     * fragment cast, the getApproveOilList endpoint and the bean type differ.
     */
    @Override
    public void getApproveOilListData() {
        final ApproveOilFragment view = (ApproveOilFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String ,Object> map=new HashMap<>();
        User user = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0);
        map.put("tenantId",String.valueOf(tenantId));
        map.put("projectId",user.getDefaultProjectId());
        map.put("approvalUserId",SPTool.getInt("USER_ID",-101));
        map.put("searchStartTime",SPTool.getString("date", LocalDate.now().toString()));
        map.put("searchEndTime",SPTool.getString("date",LocalDate.now().toString()));
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd",view.getEndLimit());
        map.put("token",SPTool.getString("token",""));
        // Runs on the io scheduler with callbacks on the main thread, like every request here.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveOilList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveOilListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveOilListBean workDayStatisticsData) {
                        // Hiding happens before the null check, so the indicator is cleared even
                        // when nothing is displayed.
                        view.hideLoading();
                        if(workDayStatisticsData!=null){
                            view.setApproveOilListData(workDayStatisticsData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Car list request; it sends the same keys as the materials and oil requests, again with no
     * belongid.
     */
    @Override
    public void getApproveCarListData() {
        final ApproveCarFragment view = (ApproveCarFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String ,Object> map=new HashMap<>();
        User user = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0);
        map.put("tenantId",String.valueOf(tenantId));
        map.put("projectId",user.getDefaultProjectId());
        map.put("approvalUserId",SPTool.getInt("USER_ID",-101));
        map.put("searchStartTime",SPTool.getString("date", LocalDate.now().toString()));
        map.put("searchEndTime",SPTool.getString("date",LocalDate.now().toString()));
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd",view.getEndLimit());
        map.put("token",SPTool.getString("token",""));
        // The response is parsed into ApproveCarListBean and handed to setApproveCarListData only
        // when it is non-null.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveCarList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveCarListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure reports the message to the fragment first and then hides
                        // loading, the same order the other requests use.
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveCarListBean workDayStatisticsData) {
                        view.hideLoading();
                        if(workDayStatisticsData!=null){
                            view.setApproveCarListData(workDayStatisticsData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Amount list request; it follows the worker flow but sends belongid "21", which is what
     * separates it from the other requests that carry that key.
     */
    @Override
    public void getApproveAmountListData() {
        final ApproveAmountFragment view = (ApproveAmountFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String ,Object> map=new HashMap<>();
        User user = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0);
        map.put("tenantId",String.valueOf(tenantId));
        map.put("projectId",user.getDefaultProjectId());
        // belongid is sent as the string "21", matching the string form used by the worker and
        // equipment requests.
        map.put("belongid","21");
        map.put("approvalUserId",SPTool.getInt("USER_ID",-101));
        map.put("searchStartTime",SPTool.getString("date", LocalDate.now().toString()));
        map.put("searchEndTime",SPTool.getString("date",LocalDate.now().toString()));
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd",view.getEndLimit());
        map.put("token",SPTool.getString("token",""));
        // Paging keys come from ApproveAmountFragment, so this list pages independently of the
        // other fragments.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveAmountList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveAmountListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveAmountListBean workDayStatisticsData) {
                        view.hideLoading();
                        if(workDayStatisticsData!=null){
                            // Only a non-null bean reaches setApproveAmountListData.
                            view.setApproveAmountListData(workDayStatisticsData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Equipment list request; it follows the worker flow with belongid "19".
     */
    @Override
    public void getApproveEquipmentListData() {
        final ApproveEquipmentFragment view = (ApproveEquipmentFragment) getView();
        // The User table is queried three times in this method; each query takes the first row
        // with get(0) and therefore needs at least one stored user.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String ,Object> map=new HashMap<>();
        User user = HongYouApplication.getDaoSession().getUserDao()
                .queryBuilder().list().get(0);
        map.put("tenantId",String.valueOf(tenantId));
        map.put("projectId",user.getDefaultProjectId());
        map.put("belongid","19");
        map.put("approvalUserId",SPTool.getInt("USER_ID",-101));
        map.put("searchStartTime",SPTool.getString("date", LocalDate.now().toString()));
        map.put("searchEndTime",SPTool.getString("date",LocalDate.now().toString()));
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd",view.getEndLimit());
        // projectId is put a second time from a fresh query; HashMap.put replaces the earlier
        // entry, so the request still carries a single projectId, taken from the first User row.
        map.put("projectId",HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDefaultProjectId());
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getApproveEquipmentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ApproveEquipmentListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ApproveEquipmentListBean workDayStatisticsData) {
                        // As in the other requests, onCompleted hides loading again after this, so
                        // on success hideLoading runs twice.
                        view.hideLoading();
                        if(workDayStatisticsData!=null){
                            view.setApproveEquipmentListData(workDayStatisticsData);
                        }
                    }
                });
        // As in every method, the subscription is handed to addSubscribe before the method
        // returns, while the request may still be in flight.
        addSubscribe(subscription);
    }
}
