/*
 * Fetches pages of machine records for MonthMachineMsgFragment. The results are filtered by
 * project, search text, project status, enable status and, when such a row exists locally, the
 * Function row matching a fixed label. Each getMonthMachine call builds the request from the
 * fragment's current paging and filter values and cancels the previous list request. It then
 * delivers the bean and its function list to the view on the main thread. The listSubscription
 * field carries the request in flight from one call to the next.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MonthMachineMsgFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MonthMachineBean;
import com.fenvalix.projectmanager.presenter.contract.MonthMachineMsgContract;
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
import www.hy.com.User;

public class MonthMachineMsgPresenter extends MonthMachineMsgContract.Presenter {
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;
    private boolean loadingShow = true;
    public void setLoading(boolean loading){
        this.loadingShow = loading;
    }
    @Override
    public void getMonthMachine() {

        monthMachineList();

    }


    private void monthMachineList(){
        MonthMachineMsgFragment view = (MonthMachineMsgFragment) getView();
        if(loadingShow){
        }

        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId=user.getTenantId();


        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("包月设备")).
                unique();

        Map<String,Object> map=new HashMap<>();
        // Paging starts at the fragment's getStartLimit(), with limitEnd sent as the string "10".
        map.put("limitStart",view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("projectId",String.valueOf(view.getprojectId()));
        // When the Function lookup finds nothing, the request simply omits functionId.
        if (manage != null) {
            map.put("functionId", manage.getId().intValue());
        }
        map.put("searchName",view.getSearchName());
        map.put("projectStatus",view.getProjectState());
        map.put("enableStatus",view.getEnableStatus());
        map.put("token", SPTool.getString("token",""));

        // Unsubscribing first stops an older, slower response from calling dataArrived after a
        // newer request has been issued.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The same Subscription is kept in the field for the next cancellation and is also passed
        // to addSubscribe.
        Subscription subscription = listSubscription = HttpRestService.getInstance().getRetrofitService()
                             .getMonthMachineList(map)

                              .subscribeOn(Schedulers.io()) //第一个切换线程

                              .observeOn(AndroidSchedulers.mainThread())

                              .subscribe(new Subscriber<MonthMachineBean>() {

                                  // No callback in this request touches the loading indicator.
                                  @Override
                                  public void onCompleted() {

                                      Log.i("TAG","onCompleted");
                                  }

                                  @Override
                                  public void onError(Throwable e) {
                                      view.onFailed(e.getMessage());
                                      Log.i("TAG","onError");
                                  }

                                  @Override
                                  public void onNext(MonthMachineBean monthMachineBean) {
                                      // dataArrived and dataFuction run only when the body is
                                      // present. The function list is passed on even if it is
                                      // null.
                                      if(null!=monthMachineBean&&null!=monthMachineBean.getBody()){

                                          //功能按钮
                                          List<MonthMachineBean.FunctionBean> function = monthMachineBean.getFunction();
                                          //数据
                                          view.dataArrived(monthMachineBean);
                                          //功能
                                          view.dataFuction(function);

                                      }
                                  }
                              });

        addSubscribe(subscription);
    }
}
