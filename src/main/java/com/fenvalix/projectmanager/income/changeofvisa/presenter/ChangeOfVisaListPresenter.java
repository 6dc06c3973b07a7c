/*
 * Drives the change-of-visa list screen through three requests: a page of records, deleting one
 * record, and the permission flag for the management function. Each method takes its parameters
 * from the attached ChangeOfVisaListFragment and the stored token. It runs the call on the IO
 * scheduler, delivers the result on the main thread and registers the subscription through
 * addSubscribe. The loadingShow flag only affects getList; delete and getFuctionFlag always show
 * the spinner.
 */
package com.fenvalix.projectmanager.income.changeofvisa.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.income.changeofvisa.bean.ChangeOfVisaListBean;
import com.fenvalix.projectmanager.income.changeofvisa.fragment.ChangeOfVisaListFragment;
import com.fenvalix.projectmanager.income.changeofvisa.presenter.contract.ChangeOfVisaListContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class ChangeOfVisaListPresenter extends ChangeOfVisaListContract.Presenter {
     /**
      * Defaults to true, so getList shows the spinner unless setLoading(false) was called first.
      * The value stays as set for later calls until setLoading changes it.
      */
     private boolean loadingShow = true;

     public void setLoading(boolean loadingShow) {
          this.loadingShow = loadingShow;
     }

     @Override
     public void getList() {
          final ChangeOfVisaListFragment view = (ChangeOfVisaListFragment) getView();
          int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
          // When loadingShow is false the spinner is not shown here, but the callbacks below still
          // call hideLoading.
          if (loadingShow) {
               view.showLoading();
          }

          Map<String, Object> map = new HashMap<>();
          map.put("projectId", view.getProjectId());
           // The start offset comes from the fragment, while limitEnd is always sent as 10. The
           // fragment therefore controls paging only through getStartLimit.
           map.put("limitStart", view.getStartLimit());
           map.put("limitEnd", 10);
           // searchName is left out of the request entirely when the field is null or empty,
           // rather than being sent blank.
           if (!TextUtils.isEmpty(view.getSearchName())) {
               map.put("searchName", view.getSearchName());
           }
           map.put("token", SPTool.getString("token",""));


          Subscription subscription = HttpRestService.getInstance().getRetrofitService().getChangeOfVisaList(map)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<ChangeOfVisaListBean>() {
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
                       public void onNext(ChangeOfVisaListBean changeOfVisaListBean) {
                            view.hideLoading();
                            // There is no status-code check here: any non-null bean goes straight
                            // to showList. A null bean is dropped without calling showList or
                            // onFailed.
                            if (changeOfVisaListBean != null) {
                                 view.showList(changeOfVisaListBean);
                            }
                       }
                  });
          addSubscribe(subscription);
     }

     @Override
     public void delete(){
          // The id sent is whatever getDeleteId returns at this moment, so the fragment has to set
          // it before calling delete.
          final ChangeOfVisaListFragment view = (ChangeOfVisaListFragment) getView();
          view.showLoading();

          Map<String, Object> map = new HashMap<>();
          map.put("id", view.getDeleteId());
          map.put("token", SPTool.getString("token",""));
          Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteChangeOfVisa(map)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<BaseBean>() {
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
                       public void onNext(BaseBean baseBean) {
                            view.hideLoading();
                            // Any non-null BaseBean reaches deleteSuccess unchecked, which leaves
                            // reading the result to the fragment. A null result produces no
                            // callback at all.
                            if (baseBean != null) {
                                 view.deleteSuccess(baseBean);
                            }
                       }
                  });
          addSubscribe(subscription);
     }

     // 获取管理权限
     @Override
     public void getFuctionFlag() {
          final ChangeOfVisaListFragment view = (ChangeOfVisaListFragment) getView();
          view.showLoading();
          // Reads the tenant from the first user row in the local DAO. list().get(0) throws
          // IndexOutOfBoundsException when no user is stored.
          int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

          Map<String, Object> map = new HashMap<>();
          // The permission is looked up by this fixed function-name string together with the
          // tenant id read above.
          map.put("name", "变更签证单管理");
          map.put("tenantId", tenantId);
          map.put("token", SPTool.getString("token", ""));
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
                            // Unlike the other two requests, the bean is forwarded even when it is
                            // null, so dataFuctionFlag must cope with a null argument.
                            view.dataFuctionFlag(fuctionBean);
                       }
                  });
          addSubscribe(subscription);
     }
}
