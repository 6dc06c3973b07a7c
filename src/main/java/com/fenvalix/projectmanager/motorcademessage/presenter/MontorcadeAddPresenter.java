/*
 * Sends a new fleet record to the server. add gathers the four inputs from MontorcadeAddFragment,
 * the tenant id from the first stored User, and the user id and token from SPTool, then posts them
 * with addCarTeam. The request runs on the io scheduler and its callbacks run on the main thread,
 * where the status code is handed to the fragment's addRes.
 */
package com.fenvalix.projectmanager.motorcademessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.motorcademessage.fragment.MontorcadeAddFragment;
import com.fenvalix.projectmanager.motorcademessage.presenter.contract.MontorcadeAddContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MontorcadeAddPresenter extends MontorcadeAddContract.Presenter {
    @Override
    public void addMontorcade() {
        add();
    }

    private void add() {
        // The cast means this presenter works only when attached to a MontorcadeAddFragment.
        MontorcadeAddFragment view = (MontorcadeAddFragment) getView();
        view.showLoading();
        int projectId = SPTool.getInt("id", 0);
        // When USER_ID is unset this is -1, sent as "-1" for both createby and updateby.
        int createbyId = SPTool.getInt("USER_ID", -1);
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Needs at least one stored User row, since get(0) throws on an empty list.
        User user = users.get(0);

        Map<String, Object> param = new HashMap<>();
        int tenantId = user.getTenantId();
        param.put("vehicleName", view.getVehicleName());
        param.put("unitprice", view.getUnitPrice());
        param.put("valuation", view.getValuation());
        param.put("addprice", view.getAddPrice());
        param.put("tenantId", tenantId);
        param.put("createby", String.valueOf(createbyId));
        param.put("updateby", String.valueOf(createbyId));
        param.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .addCarTeam(param)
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
                            String res = backData.getStatusCode();
                            view.addRes(res);
                        }

                    }
                });
        addSubscribe(subscription);
    }
}
