/*
 * Loads one revenue contract for the detail form screen. getDetails reads the detail id from the
 * attached RecenueContractDetailFormFragment and sends it with the stored token to the detail
 * endpoint that RecenueContractAddPresenter also uses. The request runs on the io scheduler, and
 * the result comes back to the fragment on the main thread.
 */
package com.fenvalix.projectmanager.income.revenuecontract.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractDetailBean;
import com.fenvalix.projectmanager.income.revenuecontract.fragment.RecenueContractDetailFormFragment;
import com.fenvalix.projectmanager.income.revenuecontract.presenter.contract.RecenueContractDetailFormContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecenueContractDetailFormPresenter extends RecenueContractDetailFormContract.Presenter{

    @Override
    public void getDetails() {
        // The view must be RecenueContractDetailFormFragment, or this cast throws
        // ClassCastException.
        final RecenueContractDetailFormFragment view = (RecenueContractDetailFormFragment) getView();
        view.showLoading();

        Map<String ,Object> map = new HashMap<>();
        map.put("id" , view.getDetailId());
        map.put("token" , SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getRecenueContractDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecenueContractDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError is terminal, so loading has to be hidden here as well as in
                        // onCompleted.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RecenueContractDetailBean recenueContractDetailBean) {
                        view.hideLoading();
                        if(recenueContractDetailBean != null){
                            String code = recenueContractDetailBean.getStatusCode();
                            // Only status "1" reaches getDetailSuccess. Other codes and a null
                            // bean just hide loading, with no message to the view.
                            if("1".equals(code)){
                                view.getDetailSuccess(recenueContractDetailBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);

    }
}
