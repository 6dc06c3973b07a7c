/*
 * Runs the same paged list request as the list presenter, but reads its filters and offset from
 * the search fragment. getList copies the non-null file name, type and industry into the query map
 * and adds limitStart, a fixed limitEnd of 10 and the saved token. It calls
 * getEngineeringSpecificationsList on the io scheduler and delivers results on the main thread.
 * setLoading decides whether later calls show the indicator, and each callback hides it.
 */
package com.fenvalix.projectmanager.engineeringspecifications.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.engineeringspecifications.bean.EngineeringSpecificationsListBean;
import com.fenvalix.projectmanager.engineeringspecifications.fragment.EngineeringSpecificationsSearchFragment;
import com.fenvalix.projectmanager.engineeringspecifications.presenter.contract.EngineeringSpecificationsSearchContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EngineeringSpecificationsSearchPresenter extends EngineeringSpecificationsSearchContract.Presenter {


    /**
     * Defaults to true; setLoading(false) suppresses showLoading only, because the callbacks still
     * call hideLoading.
     */
    private boolean loadingShow =true;


    public void setLoading(boolean showORhide){
        loadingShow =showORhide;
    }

  @Override
  public void getList() {
    final EngineeringSpecificationsSearchFragment view = (EngineeringSpecificationsSearchFragment) getView();
    // Throws IndexOutOfBoundsException if no user row is stored, before any request is made.
    int tent = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
    if(loadingShow)    view.showLoading();
    Map<String, Object> fields = new HashMap<String, Object>();
    // Absent filters are omitted rather than sent as nulls, so the server sees only the criteria
    // the user actually set.
    if (view.getFileName() != null) {
      fields.put("fileName", view.getFileName());
    }
    if (view.getFileType() != null) {
      fields.put("fileType", view.getFileType());
    }
    if (view.getFileIndustry() != null) {
      fields.put("fileIndustry", view.getFileIndustry());
    }
    // The fragment's offset goes in limitStart while limitEnd stays at 10. For example, an offset
    // of 0 requests limitStart=0 and limitEnd=10.
    fields.put("limitStart", view.getStartLimit());
    fields.put("limitEnd", 10 );
    String token = SPTool.getString("token", "");
    fields.put("token", token);
    Subscription subscription = HttpRestService.getInstance().getRetrofitService().getEngineeringSpecificationsList(fields)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<EngineeringSpecificationsListBean>() {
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
          public void onNext(EngineeringSpecificationsListBean engineeringSpecificationsListBean) {
            view.hideLoading();
            // Results go to the search fragment only when the body is non-null.
            if (engineeringSpecificationsListBean != null) view.showList(engineeringSpecificationsListBean);
          }
        });
    addSubscribe(subscription);
  }


}
