/*
 * Presenter that loads one progress payment declaration for the detail form. getDetails reads the
 * record id from the attached ProgressPaymentDeclarationDetailFormFragment and sends it with
 * isUpdate fixed at 1 and the stored token. The request runs on an IO thread, the result is
 * observed on the main thread, and the subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationDetailBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment.ProgressPaymentDeclarationDetailFormFragment;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter.contract.ProgressPaymentDeclarationDetailFormContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ProgressPaymentDeclarationDetailForm
 */

public class ProgressPaymentDeclarationDetailFormPresenter extends ProgressPaymentDeclarationDetailFormContract.Presenter {

    /**
     * Loading is shown before the request and hidden in onNext, onError and onCompleted. The bean
     * reaches getDetailSuccess only when it is non-null with statusCode "1"; other codes only
     * clear the indicator.
     */
    @Override
    public void getDetails() {
        final ProgressPaymentDeclarationDetailFormFragment view = (ProgressPaymentDeclarationDetailFormFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getDetailId());
        // isUpdate is always 1 here, whereas the add presenter's getDetails takes the value from
        // its fragment.
        map.put("isUpdate", 1);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProgressPaymentDeclarationDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProgressPaymentDeclarationDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed receives the throwable's message, which is null for exceptions
                        // created without one.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ProgressPaymentDeclarationDetailBean progressPaymentDeclarationDetailBean) {
                        view.hideLoading();
                        if (progressPaymentDeclarationDetailBean != null) {
                            String statusCode = progressPaymentDeclarationDetailBean.getStatusCode();
                            if ("1".equals(statusCode)) {
                                view.getDetailSuccess(progressPaymentDeclarationDetailBean);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
