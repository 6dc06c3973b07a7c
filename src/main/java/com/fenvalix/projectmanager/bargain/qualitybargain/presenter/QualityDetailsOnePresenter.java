/*
 * Loads the details of one contract for a QualityBargainDetailsOneFragment, showing the loading
 * state before the request and clearing it in every callback. The request carries the view's item
 * id, the stored user id, the department and tenant of the first local user row, and the token.
 * When a matching Function row exists, it also carries that row's id. Results are observed on the
 * main thread, and a non-null bean is passed to setDetailsData.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainDetailsOneFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityDetailsOneContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.QualityDetailsOneBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class QualityDetailsOnePresenter extends QualityDetailsOneContract.Presenter{
    @Override
    public void getDetails() {
        final QualityBargainDetailsOneFragment view = getView();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // USER_ID falls back to -1 when the preference is missing, and -1 is then sent as ownerId.
        int userId = SPTool.getInt("USER_ID", -1);
        // Department and tenant both come from the first user row. An empty user table makes
        // get(0) throw before showLoading runs.
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();

        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("劳务分包合同")).unique();

        view.showLoading();
        Map<String, Object> deTailsParams = new HashMap<>();
        deTailsParams.put("id", view.getItemId());
        if (manage != null){
            // The id is unboxed with intValue so the map holds an Integer, whereas the other
            // presenters put the id object as returned.
            deTailsParams.put("functionId", manage.getId().intValue());
        }

        // ownerId and dimDepart are sent only by this presenter, scoping the request to the
        // current user and department.
        deTailsParams.put("ownerId", userId);
        deTailsParams.put("dimDepart", departId);
        deTailsParams.put("tenantId", String.valueOf(tenantId));
        deTailsParams.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance()
                .getRetrofitService().getQualityDetails(deTailsParams)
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
                        // hideLoading is called here and again in onCompleted, so on success it
                        // runs twice and the view must accept repeated calls.
                        view.hideLoading();
                        if (selectProjectNameData != null){
                            view.setDetailsData(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

}
