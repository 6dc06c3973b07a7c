/*
 * Looks up the companies tied to the view's phone number through the register request and passes
 * the RegisterBean to the activity. The loading dialog is shown before the call and hidden from
 * whichever callback fires, with the work on an IO thread and the results on the main thread.
 */
package com.fenvalix.projectmanager.presenter.selectcompany;

import android.util.Log;

import com.fenvalix.projectmanager.activity.SelectCompanyActivity;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.RegisterBean;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCompanyPresenter extends SelectCompanyContract.Presenter {


    @Override
    public void getCompanies() {

        // The cast requires the view to be a SelectCompanyActivity, and loading is shown before
        // the request map is built.
        final SelectCompanyActivity view = (SelectCompanyActivity) getView();
        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        // secondInit is always sent as 0 by this lookup, next to the phone number under the
        // telphone key.
        map.put("secondInit", 0);
        map.put("telphone", view.phoneNum());


        Subscription subscription = HttpRestService.getInstance().getRetrofitService().registerRequest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RegisterBean>() {
                    @Override
                    public void onCompleted() {

                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // The error message reaches onFailed before loading is hidden, so every
                        // terminal path ends with hideLoading.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RegisterBean cooks) {
                        // Loading is hidden on the result as well, so the dialog closes before
                        // showCompanies runs, and hideLoading is called again in onCompleted.
                        view.hideLoading();

                        view.showCompanies(cooks);

                    }
                });

        addSubscribe(subscription);
    }
}
