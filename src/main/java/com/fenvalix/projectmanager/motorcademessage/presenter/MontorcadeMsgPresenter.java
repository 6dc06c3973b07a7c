/*
 * Loads one page of the fleet list. stockGroundList reads the tenant id from the first stored
 * User, an optional function id from the local Function table, and the paging start and search
 * text from MontorcadeMsgFragment, then calls carTeamList off the main thread. A response with a
 * body is passed to the fragment as the whole bean plus its function list. This request shows and
 * hides no loading dialog, and setLoading only changes the loadingShow flag.
 */
package com.fenvalix.projectmanager.motorcademessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.motorcademessage.fragment.MontorcadeMsgFragment;
import com.fenvalix.projectmanager.motorcademessage.presenter.contract.MontorcadeMsgContract;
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

public class MontorcadeMsgPresenter extends MontorcadeMsgContract.Presenter {
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    @Override
    public void getMontorcadeMessage() {
        stockGroundList();
    }

    private void stockGroundList() {
        MontorcadeMsgFragment view = (MontorcadeMsgFragment) getView();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        User user = users.get(0);
        int tenantId = user.getTenantId();
        List<Function> functions = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("车辆信息")).list();
        // -1 marks that no row matched. Only the first matching row is used, and the key is left
        // out of the request when there is none.
        int functionId = -1;
        if (functions != null && functions.size() > 0) {
            functionId = functions.get(0).getId().intValue();
        }
        Map<String, Object> param = new HashMap<>();
        param.put("limitStart", view.getStartLimit());
        // The end value is fixed at "10", whatever start value the fragment supplies.
        param.put("limitEnd", "10");
        param.put("tenantId", tenantId);
        param.put("projectId", String.valueOf(view.getprojectId()));
        if (functionId != -1) {
            param.put("functionId", String.valueOf(functionId));
        }

        param.put("searchName", view.getSearchName());
        param.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .carTeamList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarTeamListBean>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                    }

                    // Errors reach the fragment only through onFailed, since there is no dialog to
                    // cancel.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");

                    }

                    @Override
                    public void onNext(CarTeamListBean carTeamListBean) {
                        // dataArrived receives the whole bean before dataFuction gets the function
                        // list. A missing body delivers nothing.
                        if (carTeamListBean != null && carTeamListBean.getBody() != null) {
                            List<CarTeamListBean.FunctionBean> function = carTeamListBean.getFunction();
                            view.dataArrived(carTeamListBean);
                            view.dataFuction(function);
                        }

                    }
                });
        addSubscribe(subscription);
    }
}
