/*
 * Sends the edited fleet record. update collects the tenant id from the first stored User, the
 * project id, user id and token from SPTool, and the record id and four field values from
 * MontorcadeUpdateFragment, then calls updateCarTeam on the io scheduler. The result arrives on
 * the main thread, where the status code goes to updataRes, which treats "1" as success.
 */
package com.fenvalix.projectmanager.motorcademessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.motorcademessage.fragment.MontorcadeUpdateFragment;
import com.fenvalix.projectmanager.motorcademessage.presenter.contract.MontorcadeUpdateContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MontorcadeUpdatePresenter extends MontorcadeUpdateContract.Presenter {
    @Override
    public void updateMontorcade() {
        update();
    }

    private void update() {
        // Reads the same "id" preference as the fragment's getProjectId, defaulting to 0 when
        // unset.
        int projectId = SPTool.getInt("id", 0);
        // This is -1 when no user id is stored, and here it is sent only as updateby.
        int createbyId = SPTool.getInt("USER_ID", -1);
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();

        // The cast requires MontorcadeUpdateFragment. showLoading runs after the User lookup, so a
        // failing lookup throws before the dialog appears.
        MontorcadeUpdateFragment view = (MontorcadeUpdateFragment) getView();
        view.showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("projectId", String.valueOf(projectId));
        // fleetId goes in as a boxed int from getStockId, while the other ids are converted to
        // strings.
        param.put("fleetId", view.getStockId());
        param.put("vehicleName", view.getVehicleName());
        param.put("unitprice", view.getUnitPrice());
        param.put("valuation", view.getValuation());
        param.put("addprice", view.getAddPrice());
        param.put("updateby", String.valueOf(createbyId));
        param.put("tenantId", String.valueOf(tenantId));
        param.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .updateCarTeam(param)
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
                        // The dialog is cancelled here and again in onCompleted. A null BackData
                        // skips updataRes, so the edit screen stays open.
                        view.hideLoading();
                        if (backData != null) {
                            String res = backData.getStatusCode();
                            view.updataRes(res);
                        }
                    }

                });
        addSubscribe(subscription);
    }
}
