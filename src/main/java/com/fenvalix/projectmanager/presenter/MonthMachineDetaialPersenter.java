/*
 * Loads and deletes a single machine record shown in MonthMachineDetailsFragment, with both
 * requests keyed by the fragment's getMachineId(). The detail request also attaches the id of the
 * locally stored Function row whose name matches a fixed label, plus the view's project and enable
 * status filters. The delete request sends only the tenant, the machine id under "list" and the
 * token. Both read the tenant from the first stored User row. They pass either the whole detail
 * bean or just the delete status code back to the view on the main thread.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MonthMachineDetailsFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MonthMachineDetailsBean;
import com.fenvalix.projectmanager.presenter.contract.MonthMachineDetaialContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class MonthMachineDetaialPersenter extends MonthMachineDetaialContract.Presenter {
    @Override
    public void getBanZuMumberDetails() {
        MonthMachineDetailsFragment view = (MonthMachineDetailsFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId=user.getTenantId();


        // greenDAO's unique() returns null when no Function row matches, and then functionId is
        // simply left out of the map. It throws if more than one row matches.
        Function manage =
                HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where
                        (FunctionDao.Properties.FunctionName.eq("包月设备")).unique();


        Map<String,Object> map=new HashMap<>();
        // The machine id is sent as a string, so 42 becomes "42".
        map.put("id",String.valueOf(view.getMachineId()));
        if (manage != null) {
            map.put("functionId", manage.getId().intValue());
        }
        map.put("tenantId",String.valueOf(tenantId));
        map.put("projectStatus",view.getProjectState());
        map.put("enableStatus",view.getEnableStatus());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getMonthMachineDetails(map)

                .subscribeOn(Schedulers.io()) //第一个切换线程

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<MonthMachineDetailsBean>() {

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
                    public void onNext(MonthMachineDetailsBean monthMachineDetailsBean) {
                        // hideLoading runs here and again in onCompleted, so on success it is
                        // called twice.
                        view.hideLoading();
                        if(null!=monthMachineDetailsBean){

                        view.dataArrived(monthMachineDetailsBean);

                        }
                    }
                });

        addSubscribe(subscription);

    }

    @Override
    public void deleteProjectMember() {
        MonthMachineDetailsFragment view = (MonthMachineDetailsFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId=user.getTenantId();
        view.showLoading();
        Map<String,Object> map=new HashMap<>();
        map.put("tenantId",String.valueOf(tenantId));
        // The single machine id travels as a string under the key "list", so one call removes one
        // record.
        map.put("list",String.valueOf(view.getMachineId()));
        map.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteMonthMachine(map)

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
                                  public void onNext(BackData backData) {
                                      view.hideLoading();
                                      if(null!=backData){

                                      String delete = backData.getStatusCode();


                                      // Only the status code reaches deleteRes, and a null code is
                                      // passed on unchanged.
                                      view.deleteRes(delete);

                                      }
                                  }
                              });

        addSubscribe(subscription);

    }
}
