/*
 * Fetches one page of engineering-specification entries for the list fragment, filtered by
 * whichever of file name, type and industry the fragment supplies. getList builds the query map
 * from the fragment's getters and adds the paging fields and the saved token. It runs the Retrofit
 * call on the io scheduler, observes on the main thread and passes the subscription to
 * addSubscribe. setLoading controls only whether later getList calls show the indicator; every
 * callback hides it regardless.
 */
package com.fenvalix.projectmanager.engineeringspecifications.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.engineeringspecifications.bean.EngineeringSpecificationsListBean;
import com.fenvalix.projectmanager.engineeringspecifications.fragment.EngineeringSpecificationsFragment;
import com.fenvalix.projectmanager.engineeringspecifications.presenter.contract.EngineeringSpecificationsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EngineeringSpecificationsPresenter extends EngineeringSpecificationsContract.Presenter {


    /**
     * Starts as true, so the indicator shows on every request until setLoading(false) is called.
     */
    private boolean loadingShow =true;


    public void setLoading(boolean showORhide){
        loadingShow =showORhide;
    }

  @Override
  public void getList() {
    final EngineeringSpecificationsFragment view = (EngineeringSpecificationsFragment) getView();
    // Reads the first stored user; list().get(0) throws IndexOutOfBoundsException when the user
    // table is empty.
    int tent = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
    if(loadingShow)    view.showLoading();
    Map<String, Object> fields = new HashMap<String, Object>();
    // A null filter is left out of the map entirely, while an empty string is still sent as a
    // value.
    if (view.getFileName() != null) {
      fields.put("fileName", view.getFileName());
    }
    if (view.getFileType() != null) {
      fields.put("fileType", view.getFileType());
    }
    if (view.getFileIndustry() != null) {
      fields.put("fileIndustry", view.getFileIndustry());
    }
    // limitStart comes from the fragment and limitEnd is always 10. For example, a fragment
    // returning 20 sends limitStart=20 and limitEnd=10.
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
            // A null body skips showList, so the displayed list is left as it was.
            if (engineeringSpecificationsListBean != null) view.showList(engineeringSpecificationsListBean);
          }
        });
    addSubscribe(subscription);
  }


}
