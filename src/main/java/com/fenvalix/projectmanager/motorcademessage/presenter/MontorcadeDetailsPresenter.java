/*
 * Backs the fleet details screen with two requests that share one pattern. Each reads the tenant
 * id from the first stored User and the token from SPTool, builds a parameter map keyed by the
 * fragment's machine id, runs the call on the io scheduler and delivers the result on the main
 * thread. getBanZuMumberDetails fetches the record and its function list with carTeamDetails and
 * pushes both to the fragment. deleteProjectMember calls deleteCarTeam and passes the status code
 * to deleteRes.
 */
package com.fenvalix.projectmanager.motorcademessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.motorcademessage.bean.MontorcadeDetailsBean;
import com.fenvalix.projectmanager.motorcademessage.fragment.MontorcadeDetailsFragment;
import com.fenvalix.projectmanager.motorcademessage.presenter.contract.MontorcadeDetailsContract;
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

public class MontorcadeDetailsPresenter extends MontorcadeDetailsContract.Presenter {
    @Override
    public void getBanZuMumberDetails() {
        banZuDetails();
    }

    @Override
    public void deleteProjectMember() {
        delete();
    }

    private void banZuDetails() {
        // The cast ties this presenter to MontorcadeDetailsFragment.
        MontorcadeDetailsFragment view = (MontorcadeDetailsFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        // Looks up the local Function row whose name matches the given text. When this yields
        // null, the request goes out without a functionId.
        Function function = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("车辆信息")).unique();

        Map<String, Object> param = new HashMap<>();
        // Appending "" turns the int id into a String, so 15 becomes "15".
        param.put("id", view.getMachineId() + "");
        if (function != null) {
            param.put("functionId", String.valueOf(function.getId()));
        }

        param.put("tenantId", String.valueOf(tenantId));
        param.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .carTeamDetails(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MontorcadeDetailsBean>() {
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
                    public void onNext(MontorcadeDetailsBean montorcadeDetailsBean) {
                        view.hideLoading();
                        // Both the response and its body must be non-null; otherwise nothing
                        // reaches the view and only the loading dialog is cancelled. The function
                        // list is delivered first, so dataArrived runs after dataFuction.
                        if (montorcadeDetailsBean != null && montorcadeDetailsBean.getBody() != null) {
                            MontorcadeDetailsBean.BodyBean.FleetInfoBean banzu = montorcadeDetailsBean.getBody().getFleetInfo();
                            List<MontorcadeDetailsBean.FunctionBean> result = montorcadeDetailsBean.getFunction();
                            view.dataFuction(result);
                            view.dataArrived(banzu);

                        }

                    }
                });
        addSubscribe(subscription);
    }

    private void delete() {
        MontorcadeDetailsFragment view = (MontorcadeDetailsFragment) getView();

        // As in banZuDetails, the first stored User supplies the tenant id, and an empty table
        // makes get(0) throw before the dialog is shown.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        view.showLoading();

        Map<String, Object> param = new HashMap<>();

        // The "list" key carries only this one id, as a string.
        param.put("list", view.getMachineId() + "");
        param.put("tenantId", String.valueOf(tenantId));
        param.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteCarTeam(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        if (backData != null) {
                            String result = backData.getStatusCode();
                            view.deleteRes(result);
                        }

                    }
                });
        addSubscribe(subscription);
    }
}
