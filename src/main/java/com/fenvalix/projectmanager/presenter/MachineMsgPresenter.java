/*
 * Fetches one page of the material list for a MachineMsgFragment, filtered by the type and search
 * text the fragment supplies. Both the list response and its function entries go back to the
 * fragment. mateial builds the request from the first stored User row's tenant id, a function id
 * looked up by name when one exists, and a paging window. It then runs the request on an IO thread
 * with callbacks on the main thread. No loading indicator is shown or hidden on any path.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MachineMsgFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.presenter.contract.MachineMsgContract;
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

public class MachineMsgPresenter extends MachineMsgContract.Presenter {
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    //材料列表获取
    @Override
    public void getMaterial() {
        mateial();
    }

    public void mateial() {
        final MachineMsgFragment view = (MachineMsgFragment) getView();
        if (loadingShow) {
        }
        // An empty User table makes get(0) throw here, before the request map is built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Function framingJobManage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("人材机信息")).unique();

        Map<String, Object> map = new HashMap<>();
        if (framingJobManage != null) {
            map.put("functionId", framingJobManage.getId().intValue());
        }
        // The start offset comes from the fragment, while limitEnd is always sent as 20 whatever
        // the offset is.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 20);
        map.put("type", view.getType());
        // tenantId is sent here as an int rather than as a string.
        map.put("tenantId", tenantId);

        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialMachineOilData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error passes the throwable's message to onFailed; nothing is retried.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MaterialMachineOilData manage) {
                        // Responses without a body are ignored; otherwise the whole response goes
                        // to materialArrived before the function list is handed to dataFuction.
                        if (manage != null && manage.getBody() != null) {
                            List<MaterialMachineOilData.FunctionBean> functionBeans = manage.getFunction();
                            view.materialArrived(manage);
                            view.dataFuction(functionBeans);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
