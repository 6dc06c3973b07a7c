/*
 * Fetches the list of login addresses from the server and hands it to the address screen.
 * setLoginAddress shows the activity's loading state, then sends a getProList request with
 * HYConstant.MULTI_URLS on an IO thread. Results are delivered on the main thread: the URL entries
 * of a non-null response go to dataArrived, and an error message goes to onFailed.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.activity.SetLoginAddressActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProInfo;
import com.fenvalix.projectmanager.presenter.contract.SetLoginAddressContract;
import com.fenvalix.projectmanager.utils.HYConstant;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetLoginAddressPresenter extends SetLoginAddressContract.Presenter {
    @Override
    public void setLoginAddress() {
        proInfoList();
    }

    private void proInfoList() {
        // The cast throws ClassCastException if the attached view is not a
        // SetLoginAddressActivity.
        SetLoginAddressActivity view = (SetLoginAddressActivity) getView();
        view.showLoading();
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getProList(HYConstant.MULTI_URLS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProInfo>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // For a successful single response, onNext has already called hideLoading,
                        // so the view must tolerate it being called twice.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(ProInfo cooks) {
                        view.hideLoading();

                        // A null response only clears loading, and dataArrived is not called.
                        if (null != cooks) {
                            List<ProInfo.UrlsBean> setUrls = cooks.getUrls();
                            view.dataArrived(setUrls);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
