/*
 * Sends add, edit and detail requests for surface monitoring records on behalf of the add/edit
 * fragment and routes the answers back to it. Each method reads form values from the fragment and
 * builds a map of request fields plus the saved token. It then subscribes to the matching Retrofit
 * call, with the network work on the io scheduler and the callbacks on the main thread. Add and
 * edit both report success through addSurfaceMonitoringRecordSuccess. The detail call fills the
 * form through getSurfaceMonitoringRecordDetailSuccess.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.surfacemonitoringrecord.bean.SurfaceMonitoringRecordDetailBean;
import com.fenvalix.projectmanager.surfacemonitoringrecord.fragment.SurfaceMonitoringRecordAddFragment;
import com.fenvalix.projectmanager.surfacemonitoringrecord.presenter.contract.SurfaceMonitoringRecordAddContract;
import com.fenvalix.projectmanager.utils.DateUtil;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SurfaceMonitoringRecordAddPresenter extends SurfaceMonitoringRecordAddContract.Presenter {


    @Override
    public void addSurfaceMonitoringRecord() {
        // The cast requires the attached view to be a SurfaceMonitoringRecordAddFragment; any
        // other implementation of the contract fails here with a ClassCastException before loading
        // is shown.
        SurfaceMonitoringRecordAddFragment view = (SurfaceMonitoringRecordAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());//项目id
        map.put("serialNo", view.getSerialNo());//编号
        map.put("measurePoint", view.getMeasurePoint());//测点名称
        map.put("mileage", view.getMileage());//测点里程
        map.put("initTime", view.getInitTime());//初始日期
        map.put("initValue", view.getInitValue());//初始值
        map.put("beforeValue", view.getBeforeValue());//上次值
        map.put("thisValue", view.getThisValue());//本次值
        map.put("settlementAmount", view.getSettlementAmount());//沉降量
        map.put("speed", view.getSpeed());//沉降速度
        map.put("settlementAmountTotal", view.getsettlementAmountTotal());//累计
        map.put("remark", view.getRemark());//备注
        // A new record is stamped with today's date from DateUtil, whereas an edit sends the
        // record date held by the fragment.
        map.put("recordTime", DateUtil.getCurrentTimeYMD());//记录日期
        // The token is read from SPTool at call time with an empty string as the default, so a
        // missing token is still sent, as an empty value.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn moves the request off the main thread, and observeOn brings every callback
        // back to it, so the fragment's views can be touched directly.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .addSurfaceMonitoringRecord(map)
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
                        // e.getMessage() can be null, so onFailed may receive null rather than
                        // text.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData backData) {
                        // hideLoading is called in onNext and again in onCompleted, so the loading
                        // indicator is hidden whichever terminal path runs. A null body only hides
                        // loading and skips the success callback.
                        view.hideLoading();
                        if (backData != null) {
                            view.addSurfaceMonitoringRecordSuccess(backData);
                        }
                    }
                });
        // The subscription is passed to the base presenter through addSubscribe rather than kept
        // in a field here.
        addSubscribe(subscription);

    }

    @Override
    public void editSurfaceMonitoringRecord() {
        SurfaceMonitoringRecordAddFragment view = (SurfaceMonitoringRecordAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The fragment's detail id tells the server which existing record to update; the remaining
        // fields match the add request except recordTime.
        map.put("id", view.getDetailId());//id
        map.put("projectId", view.getProjectId());//项目id
        map.put("serialNo", view.getSerialNo());//编号
        map.put("measurePoint", view.getMeasurePoint());//测点名称
        map.put("mileage", view.getMileage());//测点里程
        map.put("initTime", view.getInitTime());//初始日期
        map.put("initValue", view.getInitValue());//初始值
        map.put("beforeValue", view.getBeforeValue());//上次值
        map.put("thisValue", view.getThisValue());//本次值
        map.put("settlementAmount", view.getSettlementAmount());//沉降量
        map.put("speed", view.getSpeed());//沉降速度
        map.put("settlementAmountTotal", view.getsettlementAmountTotal());//累计
        map.put("remark", view.getRemark());//备注
        map.put("recordTime", view.getRecordTime());//记录日期
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .editSurfaceMonitoringRecord(map)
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
                        if (backData != null) {
                            // Edit success uses the same fragment callback as add, so the fragment
                            // handles both outcomes in one place.
                            view.addSurfaceMonitoringRecordSuccess(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getSurfaceMonitoringRecordDetail() {
        SurfaceMonitoringRecordAddFragment view = (SurfaceMonitoringRecordAddFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Only the record id and the token are sent to fetch one record for filling the form.
        map.put("id", view.getDetailId());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getSurfaceMonitoringRecordDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SurfaceMonitoringRecordDetailBean>() {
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
                    public void onNext(SurfaceMonitoringRecordDetailBean surfaceMonitoringRecordDetailBean) {
                        view.hideLoading();
                        if (surfaceMonitoringRecordDetailBean != null) {
                            view.getSurfaceMonitoringRecordDetailSuccess(surfaceMonitoringRecordDetailBean);
                        }
                    }
                });
        // Like the other two calls, this subscription goes to addSubscribe once the request has
        // started.
        addSubscribe(subscription);
    }
}
