/*
 * Fetches one professional subcontract's details for the fragment's item id and passes the bean to
 * the view. The request carries the owner id from SPTool and the department and tenant of the
 * first stored User, plus the saved token. The loader is shown before the request is built and is
 * cleared from whichever callback ends it.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.profession.ProfessionOneFragment;
import com.fenvalix.projectmanager.bargain.profession.presenter.contract.ProfessionDetailContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ProfessionDetailBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;
import www.hy.com.User;

public class ProfessionDetailPresenter extends ProfessionDetailContract.Presenter {

    @Override
    public void getDetail() {
        final ProfessionOneFragment view = (ProfessionOneFragment) getView();
        view.showLoading();
        // get(0) throws IndexOutOfBoundsException when no User row is stored, so a saved user is
        // required before this call.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        // When no USER_ID is stored the default -1 is used and is still sent as ownerId.
        int ownerId = SPTool.getInt("USER_ID", -1);
        // The user table is queried again to read the department id from the same first row that
        // supplied the tenant.
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("专业分包合同"))
                .unique();
        Map<String, Object> params = new HashMap<>();
        params.put("id", view.getItemId());
        if (function != null)
            params.put("functionId", function.getId().intValue());
        params.put("ownerId", ownerId);
        params.put("dimDepart", departId);
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        Subscription st = HttpRestService.getInstance().getRetrofitService().getProfessionDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfessionDetailBean>() {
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
                    public void onNext(ProfessionDetailBean professionDetailBean) {
                        // hideLoading runs in onNext, onCompleted and onError, so the loader
                        // clears whatever ends the request. A null bean leaves the view unchanged.
                        view.hideLoading();
                        if (professionDetailBean != null) {
                            view.setDetailsData(professionDetailBean);
                        }
                    }
                });
        addSubscribe(st);
    }
}
