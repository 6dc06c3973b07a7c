/*
 * Backs the people-cost edit screen with two requests: doGetServerTimer fetches the server time,
 * and EditPeopleCost sends the changed fields of an existing record, chosen by the view's
 * people-cost id. Both read the token from SPTool, show the loading indicator first, run on an IO
 * thread, call the view back on the main thread, and register the subscription through
 * addSubscribe. The server-time flow follows the add screen's, including the status code "1"
 * check.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.EditPeopleDirectFeesFragment;
import com.fenvalix.projectmanager.dataacquisition.directfees.peoplecost.contract.EditPeopleCostContract;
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

public class EditPeopleCostPresenter extends EditPeopleCostContract.Presenter {
    @Override
    public void doGetServerTimer() {
        final EditPeopleDirectFeesFragment view = (EditPeopleDirectFeesFragment) getView();
        // Requires at least one stored user row; the tenant id is sent as a String in this
        // request.
        final int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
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
                        // Each failure brings two onFailed calls: the exception message, then a
                        // fixed network message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime getServerTimeserverTime) {
                        view.hideLoading();
                        if (getServerTimeserverTime != null) {
                            String statusCode = getServerTimeserverTime.getStatusCode();
                            // Only status code "1" forwards the body; other codes and a null reply
                            // end with the indicator hidden and no callback.
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(getServerTimeserverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }
    @Override
    public void EditPeopleCost() {
        EditPeopleDirectFeesFragment view = (EditPeopleDirectFeesFragment) getView();
        view.showLoading();
        // Reads the first stored user row, so an empty user table throws here after loading is
        // shown.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Is -1 when no user id is saved; it is sent as updateby, and the record to change is
        // picked by id below, not by this user.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("updateby", userId);
        map.put("workType", view.getWorkType());//工种类型
        map.put("workTypeId", view.getWorkTypeId());//工种
        map.put("actualnumber", view.getActualnumber());//进场人数
        map.put("updateat", view.getUpdateat());//进场时间
        map.put("remark", view.getRemark());
        map.put("dayMoney", view.getDayMoney());
        map.put("buildtype", view.getBuildtype());
        map.put("memberNums", view.getMemberNums());
        // Identifies which existing record the server updates.
        map.put("id", view.getPeopleId());
        map.put("buildTypeName", view.getTeamName());
        // Zero means no report form, so the key is omitted; any other value, negative ones
        // included, is sent.
        if (view.getReportFormId() != 0) {
            map.put("reportFormId", view.getReportFormId());
        }
        map.put("contractCode", view.getContractCode());
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().EditPeopleCost(map)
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
                    public void onNext(AddBuilderDiaryActionBean banZuDetails) {
                        view.hideLoading();
                        // A non-null reply goes to dataAddNoticeArrived, the same callback name
                        // the add screen uses for its result.
                        if (banZuDetails != null) {
                            view.dataAddNoticeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
