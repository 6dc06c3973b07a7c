/*
 * Loads the detail record of one oil stock entry identified by the view's code.
 * getRepertoryDetails delegates to getDetails, which reads the tenant id from the first stored
 * User and sends code, tenantId and token through Retrofit on the io scheduler. The result is
 * handled on the main thread, and the loading indicator is shown before the request and hidden on
 * completion or error. Only the oil part of a non-null body reaches the view.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.fragment.OilRepertoryDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.presenter.contract.OillRepertoryDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.OilRepertoryDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class OillRepertoryDetailsPresenter extends OillRepertoryDetailsContract.Presenter {

    @Override
    public void getRepertoryDetails() {
        getDetails();
    }

    private void getDetails() {
        // Requires the attached view to be an OilRepertoryDetailsFragment, otherwise the cast
        // throws ClassCastException.
        final OilRepertoryDetailsFragment view = (OilRepertoryDetailsFragment) getView();
        // With no stored User rows, get(0) throws before the indicator is shown.
        User myUser = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = myUser.getTenantId();

        view.showLoading();
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("code", view.getCode());
        requestMap.put("tenantId", tenantId);
        requestMap.put("token", SPTool.getString("token",""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getOilRepertoryDetails(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilRepertoryDetailsBean>() {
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
                    public void onNext(OilRepertoryDetailsBean contactResponse) {
                        // On a null response or body nothing is delivered, and onCompleted still
                        // hides the indicator.
                        boolean dataSuccess = contactResponse == null || contactResponse.getBody() == null ? false : true;
                        if (dataSuccess){
                            OilRepertoryDetailsBean.BodyBean.OilBean getDetails = contactResponse.getBody().getOil();
                            view.dataArrived(getDetails);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
