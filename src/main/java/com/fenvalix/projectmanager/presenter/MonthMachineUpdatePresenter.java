/*
 * Submits an edit of a monthly machine record and loads the first page of bill names for a
 * MonthMachineUpdateFragment. The public contract methods only delegate to the private update and
 * getQingDanName workers. Each worker reads the tenant id from the first stored user row and
 * attaches the saved token. It then shows the loading indicator and sends an RxJava request that
 * runs on the io scheduler and reports back on the main thread. The update result reaches the
 * fragment as a status code through updataRes, and the bill-name list through dataBack.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MonthMachineUpdateFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.presenter.contract.MonthMachineUpdateContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


/**
 * 包月设备修改
 */
public class MonthMachineUpdatePresenter extends MonthMachineUpdateContract.Presenter{
    @Override
    public void projectMemberUpdata() {
        update();
    }

    @Override
    public void selectQingdanName() {
        getQingDanName();
    }

    private void update() {
        // The tenant id comes from row 0 of the local user table, so at least one user must be
        // stored; on an empty table get(0) throws before any request is built.
        int tenantId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // When the keys are missing, the project id falls back to 0 and the editor id to -1, and
        // these defaults are sent as they are.
        int projectId=SPTool.getInt("id", 0);
        int createbyId= SPTool.getInt("USER_ID", -1);
        // The cast requires the attached view to be a MonthMachineUpdateFragment; it is final so
        // the anonymous subscriber below can use it.
        final MonthMachineUpdateFragment view= (MonthMachineUpdateFragment) getView();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();
        // Values wrapped in String.valueOf are sent as text, and a null object would arrive as the
        // four letters "null" rather than being left out.
        map.put("projectId",String.valueOf(projectId));
        map.put("id",String.valueOf(view.getMachineId()));
        map.put("rent",String.valueOf(view.getPrice()));
        map.put("starttime",String.valueOf(view.getStartTime()));
        map.put("endtime",String.valueOf(view.getEndTime()));
        map.put("remark",String.valueOf(view.getInfo()));
        map.put("updateby",String.valueOf(createbyId));
        // These three entries go in exactly as the fragment returns them, without the
        // String.valueOf conversion used for the other fields.
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("startpilenum",view.getStartZhuanghao());
        map.put("endpilenum",view.getEndZhuanghao());
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        // The request runs on an io thread, and observeOn moves every callback to the main thread
        // so the fragment's view methods run there.
        Subscription subscription= HttpRestService.getInstance().getRetrofitService()
                .updateMonthMachine(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        // On success onNext has already hidden the indicator, so hideLoading runs
                        // twice; after onError, onCompleted is not called.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        // A null response is ignored; otherwise only the status code is passed on,
                        // and the fragment decides whether it means success.
                        if(backData !=null){
                            String  update=backData.getStatusCode();
                            view.updataRes(update);
                        }

                    }
                });
        // The subscription is registered with the base presenter through addSubscribe, as in every
        // request here.
        addSubscribe(subscription);
    }

    private void getQingDanName() {
        final MonthMachineUpdateFragment view= (MonthMachineUpdateFragment) getView();
        int tenantId=HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();
        map.put("id",view.getProjectId());
        // Only one fixed page is asked for: limitStart 0 and limitEnd 10, both sent as integers.
        map.put("limitStart",0);
        map.put("limitEnd",10);
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService()
                .selectQingDanName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {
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
                    public void onNext(SelectQingDanNameData selectQingDanNameData) {
                        // onNext never hides the indicator; that is left to onCompleted or
                        // onError. A missing body means dataBack is not called.
                        if(selectQingDanNameData != null &&
                                selectQingDanNameData.getBody() !=null){
                            List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName=selectQingDanNameData.getBody().getItemBillModels();
                            view.dataBack(qingdanName);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
