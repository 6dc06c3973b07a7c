/*
 * Backs MonthMachineAddFragment with three requests: a device list to pick a machine from, a page
 * of item bill models for the fragment's project, and an add request built from the form fields.
 * Each public contract method only delegates to a private method. That method builds a parameter
 * map from the first stored User row, the fragment's getters and the stored token, then subscribes
 * on the IO scheduler with callbacks on the main thread. Results return through dataMachineName,
 * dataBack and addRes, and the fragment interprets the raw status code passed to addRes.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MonthMachineAddFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.DeviceListRes;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.presenter.contract.MonthMachineAddContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MonthMachineAddPresenter extends MonthMachineAddContract.Presenter {
    @Override
    public void selectMachine() {

        doGetMachineList();

    }

    @Override
    public void addMachine() {
        add();
    }

    @Override
    public void selectQingdanName() {
        getQingDanName();
    }

    /**
     * Only a response whose status code equals "1" passes its material list to the view.
     */
    private void doGetMachineList() {
        MonthMachineAddFragment view = (MonthMachineAddFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getDeviceList(map)

                .subscribeOn(Schedulers.io()) //第一个切换

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<DeviceListRes>() {

                    @Override
                    public void onCompleted() {

                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        // The view receives two failure messages in a row: the exception text
                        // first, then a fixed message.
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(DeviceListRes deviceListRes) {
                        view.hideLoading();
                        if(null!=deviceListRes){

                            String statusCode = deviceListRes.getStatusCode();
                            // Calling equals on the literal keeps a null status code from
                            // throwing. Any other code, for example "0", leaves the view without
                            // data, with loading already hidden.
                            if(("1").equals(statusCode)){

                                view.dataMachineName(deviceListRes.getBody().getMaterialInfoList());

                            }

                        }
                    }
                });


        addSubscribe(subscription);
    }


    /**
     * The project id comes from the "id" preference with default 0, and the creator from "USER_ID"
     * with default -1. The User row supplies only the tenant here.
     */
    private void add() {
        MonthMachineAddFragment view = (MonthMachineAddFragment) getView();
        view.showLoading();
        int projectId = SPTool.getInt("id", 0);
        int createbyId=SPTool.getInt("USER_ID",-1);
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();


        Map<String,Object> map=new HashMap<>();
        map.put("projectId",String.valueOf(projectId));
        map.put("materialId",String.valueOf(view.getMachineId()));
        // rent and price both carry view.getPrice(), so a price of 1200 is sent as "1200" under
        // both keys.
        map.put("rent",String.valueOf(view.getPrice()));
        map.put("starttime",String.valueOf(view.getStartTime()));
        map.put("endtime",String.valueOf(view.getEndTime()));
        map.put("price",String.valueOf(view.getPrice()));
        map.put("remark",String.valueOf(view.getInfo()));
        // tenantId is sent as an int, while most other values in this map are converted to
        // strings.
        map.put("tenantId",tenantId);
        // The same id fills createby and updateby, so a new record starts with its creator equal
        // to its last editor.
        map.put("createby",String.valueOf(createbyId));
        map.put("updateby",String.valueOf(createbyId));
        map.put("buildDepartId",view.getBuildDepartId());
        map.put("startpilenum",view.getStartZhuanghao());
        map.put("endpilenum",view.getEndZhuanghao());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .addMonthMachine (map)

                .subscribeOn(Schedulers.io()) //第一个切换线程

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<BackData>() {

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
                    public void onNext(BackData  backData) {
                        view.hideLoading();
                        if(null!=backData){

                        // Only the status code is forwarded and the rest of BackData is dropped.
                        // addRes receives null if the response carried no code.
                        String add = backData.getStatusCode();

                        view.addRes(add);

                        }
                    }
                });

        addSubscribe(subscription);
    }

    private void getQingDanName(){
        MonthMachineAddFragment view = (MonthMachineAddFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();
        // The project id comes from the fragment here, whereas add() reads the stored "id"
        // preference.
        map.put("id",view.getProjectId());
        map.put("limitStart",0);
        // Asks for the window from limitStart 0 to limitEnd 10.
        map.put("limitEnd",10);
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)

                              .subscribeOn(Schedulers.io()) //第一个切换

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

                                      // Both the response and its body must be non-null before the
                                      // list is read.
                                      if(null!=selectQingDanNameData&&null!=selectQingDanNameData.getBody()){

                                          List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody().
                                                  getItemBillModels();

                                          // dataBack runs only for a non-empty list, so an empty
                                          // result leaves the view untouched. Loading is hidden in
                                          // onCompleted, not here.
                                          if(qingdanName.size()>0){
                                              view.dataBack(qingdanName);
                                          }
                                      }
                                  }
                              });
        addSubscribe(subscription);
    }
}
