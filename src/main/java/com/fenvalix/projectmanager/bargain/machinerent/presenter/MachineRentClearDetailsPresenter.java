/*
 * Presenter for the machine-rent settlement detail screen, with two independent requests reporting
 * to MachineRentClearDetailsFragment. getDetails fetches one settlement record by its id, and
 * deleteProjectMember sends that same id to deleteContracts. Both read the tenant from the first
 * stored User and the token from SPTool, run on the IO scheduler and report back on the main
 * thread.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.machinerent.MachineRentClearDetailsFragment;
import com.fenvalix.projectmanager.bargain.machinerent.presenter.contract.MachineRentClearDetailsContract;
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

public class MachineRentClearDetailsPresenter extends MachineRentClearDetailsContract.Presenter {
    @Override
    public void getDetails() {
        final MachineRentClearDetailsFragment view = (MachineRentClearDetailsFragment) getView();
        //登录状态
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The first stored user supplies the tenant, so with no stored user get(0) throws before
        // the request is built.
        User user = users.get(0);
        int tenantId = user.getTenantId(); //租户id
        // The row is looked up by its display name, and functionId is sent only when a matching
        // row exists.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("合同结算明细")).unique();
        Map<String, Object> params = new HashMap<>();
        params.put("id", view.getItemId());
        if (function!=null) {
            params.put("functionId", function.getId());
        }
        params.put("tenantId", String.valueOf(tenantId));
        params.put("token", SPTool.getString("token", ""));
        Subscription sbs=HttpRestService.getInstance().getRetrofitService().getMaterialBargainClearingActionDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialBargainClearActionDetailsBean>() {
                    // hideLoading runs in onNext, onCompleted and onError, so after a normal
                    // response it is called twice and the view has to accept repeated calls.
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
                        view.hideLoading();
                        // A null bean leaves the screen unchanged; otherwise the record is set
                        // before the function list taken from it.
                        if (materialBargainClearActionDetailsBean != null) {
                            view.setDetailsData(materialBargainClearActionDetailsBean);
                            List<MaterialBargainClearActionDetailsBean.FunctionBean> functionBeen = materialBargainClearActionDetailsBean.getFunction();
                            view.dataFuction(functionBeen);
                        }


                    }
                });
        addSubscribe(sbs);
    }


    //删除结算项 deleteContracts

    @Override
    public void deleteProjectMember() {
        final MachineRentClearDetailsFragment view = (MachineRentClearDetailsFragment) getView();
        //登录状态
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // The tenant again comes from the first stored user, and an empty table makes get(0) throw
        // before anything is sent.
        User user = users.get(0);
        int tenantId = user.getTenantId(); //租户id

        Map<String, Object> params = new HashMap<>();
        params.put("tenantId", String.valueOf(tenantId));
        // The current item's id alone is sent under the key 'ids'.
        params.put("ids", view.getItemId());
        params.put("token", SPTool.getString("token", ""));
        Subscription sbs=HttpRestService.getInstance().getRetrofitService().deleteContracts (params)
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
                        // On error only onFailed and hideLoading run, and deleteRes is not called.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();

                    }

                    // The server's status code string is passed to deleteRes unchanged, leaving
                    // the view to decide what counts as success. A null response produces no
                    // deleteRes call.
                    @Override
                    public void onNext(FeedBackRes feedBackRes) {
                        view.hideLoading();
                        if (feedBackRes != null) {
                            String delete = feedBackRes.getStatusCode();
                            view.deleteRes(delete);
                        }


                    }
                });
        addSubscribe(sbs);
    }
}
