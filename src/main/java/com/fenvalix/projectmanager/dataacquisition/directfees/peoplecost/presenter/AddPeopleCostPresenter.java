/*
 * Sends two requests for the people-cost entry screen: doGetServerTimer fetches the server's time,
 * and addPeopleCost posts a new people-cost record built from the screen's fields. Both read the
 * token from SPTool, run the call on an IO thread, call the view back on the Android main thread,
 * and register the subscription through addSubscribe. Each shows the loading indicator before the
 * call. On success hideLoading runs in both onNext and onCompleted.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.AddPeopleDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.contract.AddPeopleCostContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddPeopleCostPresenter extends AddPeopleCostContract.Presenter {

    @Override
    public void doGetServerTimer() {
        // The cast holds only when this presenter is attached to AddPeopleDirectFeesFragment; any
        // other view throws ClassCastException here, before loading is shown.
        final AddPeopleDirectFeesFragment view = (AddPeopleDirectFeesFragment) getView();
        // Needs at least one user row in the local database; with none, get(0) throws before any
        // request is made.
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Sent as a String here, while addPeopleCost sends the same tenant id as an int.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view gets two onFailed calls for one failure: the exception message
                        // first, then a fixed network message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime getServerTimeserverTime) {
                        view.hideLoading();
                        // Only a non-null reply with status code "1" reaches the view; any other
                        // code is dropped after the indicator is hidden, and no failure is
                        // reported.
                        if (getServerTimeserverTime != null) {
                            String statusCode = getServerTimeserverTime.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(getServerTimeserverTime.getBody());
                            }
                        }

                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void addPeopleCost() {
        AddPeopleDirectFeesFragment view = (AddPeopleDirectFeesFragment) getView();
        view.showLoading();
        // The user id comes from preferences and is -1 when none is saved; tenant, name and
        // department come from the first stored user row.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);
        String name = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getName();
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("tenantId", tenantId);
        map.put("projectId", view.getProjectId());
        map.put("dimDepart", HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId());
        map.put("buildDepartId", view.getBuildDepartId());
        map.put("workType", view.getWorkType());
        map.put("workTypeId", view.getWorkTypeId());
        map.put("actualnumber", view.getWorkDays());
        map.put("createby", userId);
        map.put("name", name);
        map.put("dayMoney", view.getDayMoney());
        map.put("buildtype", view.getBuildtype());
        map.put("buildTypeName", view.getTeamName());
        map.put("memberNums", view.getMemberNums());
        // Fixed value, independent of anything on the screen.
        map.put("thinFat", 1);
        // All four date fields get the same getTime value, so sign-in, sign-out, creation and
        // update dates are equal on a new record.
        map.put("signeddate", view.getTime());
        map.put("signedoutdate", view.getTime());
        map.put("createat", view.getTime());
        map.put("updateat", view.getTime());
        map.put("updateby", userId);
        map.put("remark", view.getRemark());
        // The key is left out only for an exact empty string; a null from getZhang is not equal to
        // "" and is still put as a null value.
        if (!"".equals(view.getZhang())) {
            map.put("zhang", view.getZhang());
        }
        map.put("industry", view.getIndustry());
        map.put("contractCode", view.getContractCode());
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().AddPeopleCost(map)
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
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(AddBuilderDiaryActionBean banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataAddNoticeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
