/*
 * Sends an edit of one stock ground record and reports the server's status code back to the
 * fragment. update first shows the loading indicator. It then builds the request from the project
 * id and user id saved in SPTool, the tenant of the first locally stored user, and the id,
 * distance, name and pile number taken from the fragment. The call runs on the IO scheduler with
 * callbacks on the main thread, and every callback path hides the indicator again.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.StockGroundUpdateFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.StockGroundUpdateContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class StockGroundUpdatePresenter extends StockGroundUpdateContract.Presenter {
    @Override
    public void updateStockGround() {
        update();

    }

    private void update() {
        // Missing preferences fall back to 0 for the project and -1 for the editing user, and
        // these defaults are still sent to the server.
        int projectId = SPTool.getInt("id", 0);
        int createbyId = SPTool.getInt("USER_ID", -1);
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        // Needs at least one row in the local user table; with none, get(0) throws and the loading
        // indicator shown below is never raised.
        int tenantId = users.get(0).getTenantId();
        final StockGroundUpdateFragment view = (StockGroundUpdateFragment) getView();

        view.showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("projectId", String.valueOf(projectId));
        map.put("id", view.getStockId());//料场编号
        map.put("distance", view.getDistance());//运距
        map.put("name", view.getName());//名称
        map.put("pilenum", view.getRoadZhuanghao());//桩号
        map.put("updateby", String.valueOf(createbyId));
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().updateStock(map)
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
                    public void onNext(BackData qualityCheckConstructBean) {
                        // On success hideLoading runs here and again in onCompleted, so the
                        // fragment's hideLoading must tolerate repeated calls.
                        view.hideLoading();
                        // A null response hides the indicator but never calls updataRes, so the
                        // fragment gets no result for that request.
                        if (qualityCheckConstructBean != null) {
                            String updata = qualityCheckConstructBean.getStatusCode();
                            view.updataRes(updata);
                        }
                    }
                });
        addSubscribe(subscription);


    }
}
