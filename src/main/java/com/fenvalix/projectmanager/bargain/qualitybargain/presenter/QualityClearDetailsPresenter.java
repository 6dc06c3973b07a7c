/*
 * Loads one contract clearing record and deletes it, reporting to a
 * QualityBargainClearDetailsFragment. getDetails sends the view's item id with the tenant, the
 * token and an optional function id, then passes the returned bean and its function list to the
 * view. deleteProjectMember sends the same item id as the ids parameter and hands the response
 * status code to deleteRes. Both run the request on the io scheduler, deliver callbacks on the
 * main thread, and end the view's loading state in every callback.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainClearDetailsFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityClearDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.QualityClearDetailsBean;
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

public class QualityClearDetailsPresenter extends QualityClearDetailsContract.Presenter{
    @Override
    public void getDetails() {
        final QualityBargainClearDetailsFragment view = getView();

        // get(0) on the local user table throws if no user row is stored, before any request is
        // made.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Uses the same function label as QualityClearPresenter. When unique() finds no row, the
        // functionId key is left out.
        Function unique = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("合同结算明细")).unique();

        Map<String, Object> deTailsParams = new HashMap<>();
        deTailsParams.put("id", view.getItemId());
        if (unique != null){
            deTailsParams.put("functionId", unique.getId());
        }

        deTailsParams.put("tenantId", String.valueOf(tenantId));
        deTailsParams.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance()
                .getRetrofitService().getBargainClearingActionDetails(deTailsParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityClearDetailsBean>() {
                    @Override
                    public void onCompleted() {

                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(QualityClearDetailsBean selectProjectNameData) {
                        // hideLoading runs here and again in onCompleted, so a successful response
                        // calls it twice and the view must accept repeated calls.
                        view.hideLoading();
                        if (selectProjectNameData != null){
                            view.setDetailsData(selectProjectNameData);
                            // 权限
                            final List<QualityClearDetailsBean.FunctionBean> function = selectProjectNameData.getFunction();
                            view.dataFuction(function);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

    @Override
    public void deleteProjectMember() {
        final QualityBargainClearDetailsFragment view = getView();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> deTailsParams = new HashMap<>();
        // The key is "ids" here while getDetails uses "id"; both carry the view's item id. No
        // functionId is sent for deletion.
        deTailsParams.put("ids", view.getItemId());

        deTailsParams.put("tenantId", String.valueOf(tenantId));
        deTailsParams.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance()
                .getRetrofitService().deleteContracts(deTailsParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedBackRes>() {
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
                    public void onNext(FeedBackRes feedBackRes) {
                        view.hideLoading();
                        if (feedBackRes != null){
                            // Only the status code string is passed on; the rest of the
                            // FeedBackRes is not read here.
                            String delete = feedBackRes.getStatusCode();
                            view.deleteRes(delete);
                        }
                    }
                });
        addSubscribe(subscribe);
    }

}
