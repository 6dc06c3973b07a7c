/*
 * Fetches the configuration-type list for the project shown by HomeDataAcquisitionTypeFragment. It
 * takes the tenant from the first stored user row, the token from preferences and the project id
 * from the view. It shows loading, runs the call on the io scheduler and delivers on the main
 * thread. There dataArrived receives the bean and onFailed receives the error message.
 */
package com.fenvalix.projectmanager.dataacquisition.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.HomeDataAcquisitionTypeFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationChoseTypeBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class HomeDataAcquisitionTypePresenter extends HomeDataAcquisitionTypeContract.Presenter {

    @Override
    public void getGeneralConfigurationType() {

        // The attached view must be a HomeDataAcquisitionTypeFragment, or this cast throws
        // ClassCastException.
        final HomeDataAcquisitionTypeFragment view = (HomeDataAcquisitionTypeFragment) getView();
        view.showLoading();
        // Needs at least one stored user row, since get(0) throws IndexOutOfBoundsException on an
        // empty table.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("tenantId", tenantId);
        bodyMap.put("projectId", view.getProjectId());
        bodyMap.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService().getGeneralConfigurationChoseType(bodyMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GeneralConfigurationChoseTypeBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(GeneralConfigurationChoseTypeBean generalConfigurationBean) {
                        // hideLoading runs here and again in onCompleted. The bean is passed on
                        // without the null or status check that the project-name fetch does.
                        view.hideLoading();
                        view.dataArrived(generalConfigurationBean);
                    }
                });
        addSubscribe(subscription);
    }

}
