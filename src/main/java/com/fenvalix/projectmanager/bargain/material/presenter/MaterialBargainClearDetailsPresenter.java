/*
 * Serves the settlement detail screen with two requests. getDetails loads one settlement by id
 * together with its Function list. deleteProjectMember sends the same id to the contract delete
 * endpoint and hands the returned status code to the fragment. Each request builds its parameters
 * from the first stored user's tenant and the saved token, runs on the io scheduler and reports on
 * the main thread. hideLoading is called in onNext, onError and onCompleted, so a successful call
 * invokes it twice and the fragment must tolerate repeated calls.
 */
package com.fenvalix.projectmanager.bargain.material.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.material.MaterialBargainClearDetailsFragment;
import com.fenvalix.projectmanager.bargain.material.presenter.contract.MaterialBargainClearDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionDetailsBean;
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

public class MaterialBargainClearDetailsPresenter extends MaterialBargainClearDetailsContract.Presenter {
    @Override
    public void getDetails() {
        final MaterialBargainClearDetailsFragment view = (MaterialBargainClearDetailsFragment) getView();
        // Expects at least one stored user: get(0) on an empty list throws
        // IndexOutOfBoundsException.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int id = user.getTenantId();
        //加载Function
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("合同结算明细")).unique();
        // functionId is sent only when a Function row has the fixed detail name.
        // MaterialBargainClearPresenter looks up the same name.
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        if (function != null) {
            map.put("functionId", function.getId());
        }
        map.put("tenantId", String.valueOf(id));
        map.put("token", SPTool.getString("token", ""));
        // Earlier requests are not cancelled here. The Subscription is only passed to
        // addSubscribe.
        Subscription mySubscription = HttpRestService.getInstance().getRetrofitService().getMaterialBargainClearingActionDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialBargainClearActionDetailsBean>() {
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
                    public void onNext(MaterialBargainClearActionDetailsBean materialBargainClearActionDetailsBean) {
                        // A null bean still hides loading but leaves the screen unchanged.
                        view.hideLoading();
                        if (materialBargainClearActionDetailsBean != null) {
                            //loadDetails
                            view.setDetailsData(materialBargainClearActionDetailsBean);
                            List<MaterialBargainClearActionDetailsBean.FunctionBean> functionBean = materialBargainClearActionDetailsBean.getFunction();
                            //loadFunction
                            view.dataFuction(functionBean);
                        }
                    }
                });
        addSubscribe(mySubscription);
    }

    /**
     * 删除合同
     */
    @Override
    public void deleteProjectMember() {
        final MaterialBargainClearDetailsFragment view = (MaterialBargainClearDetailsFragment) getView();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int id = user.getTenantId();
        // ids carries the single item id. No Function is looked up, so no functionId is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("ids", view.getItemId());
        map.put("tenantId", String.valueOf(id));
        map.put("token", SPTool.getString("token", ""));
        Subscription mySubscription = HttpRestService.getInstance().getRetrofitService().deleteContracts(map)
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
                        // A null response passes nothing to deleteRes. Otherwise the raw status
                        // code string is passed through unchanged, and the fragment decides what
                        // it means.
                        if (feedBackRes != null) {
                            String s = feedBackRes.getStatusCode();
                            view.deleteRes(s);
                        }
                    }
                });
        addSubscribe(mySubscription);
    }
}
