/*
 * Loads one engineering-specification record and downloads its file for the detail fragment,
 * showing the fragment's loading indicator around each request. getDetail sends the fragment's
 * detail id and the saved token through the Retrofit service. The call runs on the io scheduler
 * and results arrive on the Android main thread, and the subscription is passed to addSubscribe.
 * downloadFile hands the url and save path to OkHttp.downloadPdf_ES and reports the outcome to the
 * fragment as a boolean. Both methods cast getView() to the concrete detail fragment, so the
 * attached view must be of that type.
 */
package com.fenvalix.projectmanager.engineeringspecifications.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.engineeringspecifications.bean.EngineeringSpecificationsDetailBean;
import com.fenvalix.projectmanager.engineeringspecifications.fragment.EngineeringSpecificationsDetailFragment;
import com.fenvalix.projectmanager.engineeringspecifications.presenter.contract.EngineeringSpecificationsDetailContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.OkHttp;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EngineeringSpecificationsDetailPresenter extends EngineeringSpecificationsDetailContract.Presenter {


  @Override
  public void getDetail() {
    final EngineeringSpecificationsDetailFragment view = (EngineeringSpecificationsDetailFragment) getView();
    // Reads the first row of the local user table. list().get(0) throws IndexOutOfBoundsException
    // when no user is stored, and this happens before the loading indicator is shown.
    int tent = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
    view.showLoading();
    Map<String, Object> fields = new HashMap<String, Object>();
    fields.put("id", view.getDetailId());
    // The token defaults to the empty string when none is saved, and it is sent either way.
    String token = SPTool.getString("token", "");
    fields.put("token", token);
    Subscription subscription = HttpRestService.getInstance().getRetrofitService().getEngineeringSpecificationsDetail(fields)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<EngineeringSpecificationsDetailBean>() {
          @Override
          public void onCompleted() {
            Log.i("TAG", "onCompleted");
            // hideLoading runs here and also in onNext, so a successful request hides the
            // indicator twice.
            view.hideLoading();
          }
          @Override
          public void onError(Throwable e) {
            // The failure message goes to the view before the indicator is hidden, so a failed
            // request never leaves the spinner showing.
            view.onFailed(e.getMessage());
            Log.i("TAG", "onError");
            view.hideLoading();
          }
          @Override
          public void onNext(EngineeringSpecificationsDetailBean engineeringSpecificationsListBean) {
            view.hideLoading();
            // A null body skips showDetail, so the screen keeps its previous content once the
            // spinner is gone.
            if (engineeringSpecificationsListBean != null) view.showDetail(engineeringSpecificationsListBean);
          }
        });
    addSubscribe(subscription);
  }



  @Override
  public void downloadFile(String url, String savepath) {
    final EngineeringSpecificationsDetailFragment view = (EngineeringSpecificationsDetailFragment) getView();
    view.showLoading();
    // Both callbacks hide the indicator first and then report false on failure or true on success.
    // The result string passed on success is ignored.
    OkHttp.downloadPdf_ES(url, savepath, new OkHttp.DataCallBack() {
      @Override
      public void requestFailure(Request request, IOException e) {
        view.hideLoading();
        view.dowonFileSuccess(false);
      }
      @Override
      public void requestSuccess(String result) throws Exception {
        view.hideLoading();
        view.dowonFileSuccess(true);
      }
    });
  }


}
