/*
 * Presenter for the first contract detail tab. getDetails reads the tenant and department from the
 * first stored user and the user id from preferences, then requests the contract details for the
 * fragment's item. The call runs on the IO scheduler, and the view hides its loading indicator on
 * every outcome before showing the data or the error message.
 */
package com.fenvalix.projectmanager.bargain.build.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.build.QualityBargainDetailsOneFragment;
import com.fenvalix.projectmanager.bargain.build.presenter.contract.QualityDetailsOneContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.QualityDetailsOneBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class QualityDetailsOnePresenter extends QualityDetailsOneContract.Presenter {

    @Override
    public void getDetails() {
        final QualityBargainDetailsOneFragment view = getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int id = users.get(0).getTenantId();
        // When no "USER_ID" preference is stored, ownerId is sent as -1.
        int jobId = SPTool.getInt("USER_ID",-1);
        // The user table is queried a second time only to read the department id from the same
        // first row; an empty table throws here as on the line above.
        List<User> usersDe = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int departId = usersDe.get(0).getDepartId();
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("劳务分包合同")).unique();
        // Loading is shown before the request is built, and every callback below hides it again.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        if (manage != null) {
            // The id is narrowed with intValue, so functionId goes out as an int.
            map.put("functionId", manage.getId().intValue());
        }
        map.put("ownerId",jobId);
        map.put("dimDepart",departId);
        map.put("tenantId", String.valueOf(id));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getQualityDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityDetailsOneBean>() {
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
                    public void onNext(QualityDetailsOneBean selectProjectNameData) {
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            view.setDetailsData(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
