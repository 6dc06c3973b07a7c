/*
 * Loads one change-of-visa record for the detail screen. getDetails reads the record id from the
 * attached fragment and the stored token, then calls the REST service's detail endpoint. It runs
 * that call on the IO scheduler and delivers the result to the fragment on the main thread. The
 * subscription is passed to addSubscribe. The attached view must be a ChangeOfVisaDetailFragment,
 * because getView() is cast to that class.
 */
package com.fenvalix.projectmanager.income.changeofvisa.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.income.changeofvisa.bean.ChangeOfVisaDetailBean;
import com.fenvalix.projectmanager.income.changeofvisa.fragment.ChangeOfVisaDetailFragment;
import com.fenvalix.projectmanager.income.changeofvisa.presenter.contract.ChangeOfVisaDetailContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeOfVisaDetailPresenter extends ChangeOfVisaDetailContract.Presenter {
     @Override
     public void getDetails() {

          // The cast is needed because onFailed, used in the callbacks below, is not declared on
          // the contract's View. Any other View implementation throws ClassCastException here.
          final ChangeOfVisaDetailFragment view = (ChangeOfVisaDetailFragment) getView();
          view.showLoading();

          Map<String, Object> map = new HashMap<>();
          map.put("id", view.getDetailId());
          // The token is read from SPTool. When none is stored, the default given here is sent
          // instead.
          map.put("token", SPTool.getString("token", ""));
          Subscription subscription = HttpRestService.getInstance().getRetrofitService().getChangeOfVisaDetail(map)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Subscriber<ChangeOfVisaDetailBean>() {
                       @Override
                       public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                       }

                       @Override
                       public void onError(Throwable e) {
                            // onError and onCompleted both call hideLoading, so the spinner is
                            // dismissed however the stream ends. The error message is passed to
                            // onFailed as is, and it may be null.
                            view.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            view.hideLoading();
                       }

                       @Override
                       public void onNext(ChangeOfVisaDetailBean changeOfVisaListBean) {
                            // Loading is hidden here and again in onCompleted. Only statusCode "1"
                            // reaches getDetailSuccess; other codes and a null bean are reported
                            // through onFailed.
                            view.hideLoading();
                            if (changeOfVisaListBean != null) {
                                 String statusCode = changeOfVisaListBean.getStatusCode();
                                 if ("1".equals(statusCode)) {
                                      view.getDetailSuccess(changeOfVisaListBean);
                                 } else {
                                      view.onFailed("statusCode: " + statusCode);
                                 }
                            } else {
                                 view.onFailed("empty response");
                            }
                       }
                  });
          addSubscribe(subscription);

     }
}
