/*
 * Sends an edited worker record to the server and reports the returned status code to the update
 * fragment; projectMemberUpdata just forwards to update. update reads the project id and user id
 * from SPTool preferences and takes the tenant id from the first stored user. It collects the
 * form, including the member id from getBanZuId, and posts it through updateWorker on an io
 * thread, with results delivered on the main thread. The subscription is registered with
 * addSubscribe.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.WorkerUpdateFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.WorkerUpdataContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkerUpdataPresenter extends WorkerUpdataContract.Presenter {


    @Override
    public void projectMemberUpdata() {
        update();
    }

    private void update() {

        // Preference defaults are 0 for the project id and -1 for the user id when nothing is
        // stored.
        int projectId = SPTool.getInt("id", 0);
        int createbyId = SPTool.getInt("USER_ID", -1);
        // list().get(0) throws IndexOutOfBoundsException if the local user table is empty.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final WorkerUpdateFragment view = (WorkerUpdateFragment) getView();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();

        map.put("projectId",String.valueOf(projectId));
        // The id selects which record is changed. Only updateby carries the user id here, and the
        // add request's createby is not sent.
        map.put("id",String.valueOf(view.getBanZuId()));
        map.put("name",String.valueOf(view.getName()));
        map.put("sex",String.valueOf(view.getSex()));
        map.put("cardid",String.valueOf(view.getCardId()));
        map.put("worktype",String.valueOf(view.getWorkType()));
        map.put("buildtype",String.valueOf(view.getBuildtype()));
        map.put("daymoney",String.valueOf(view.getDaymoney()));
        map.put("updateby",String.valueOf(createbyId));
        // contractCode is put as the fragment returns it, without String.valueOf, unlike the other
        // fields.
        map.put("contractCode",view.contractCode());
        // The tenant id is sent as a string here, whereas WorkerAddPresenter puts it as an
        // Integer.
        map.put("tenantId",String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .updateWorker(map)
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
                        // A null response is ignored; otherwise the raw status code goes to
                        // updataRes.
                        if (backData!=null){
                            String update = backData.getStatusCode();
                            view.updataRes(update);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
