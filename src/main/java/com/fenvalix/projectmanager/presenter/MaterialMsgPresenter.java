/*
 * Loads a paged material list for MaterialMsgFragment: getMaterial calls mateial, which builds a
 * request from the view's paging offset, type and search text plus the saved tenant id and token,
 * and delivers the results on the Android main thread. Unlike the outbound presenter, it never
 * shows or hides a loading indicator and never checks a status code.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.MaterialMsgFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.presenter.contract.MaterialMsgContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MaterialMsgPresenter extends MaterialMsgContract.Presenter {

    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        loadingShow = loading;
    }

    @Override
    public void getMaterial() {
        mateial();
    }

    /**
     * limitEnd is fixed at 20 while limitStart comes from getStartLimit(), so only the offset
     * changes between calls; the tenant id is put in as an int, not as a string.
     */
    public void mateial() {
        MaterialMsgFragment view = (MaterialMsgFragment) getView();
        if (loadingShow) {
        }
        // Needs at least one stored user: on an empty table get(0) throws before any request is
        // built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();//数据库获取

        Map<String, Object> params = new HashMap<>();
        params.put("functionId", 0);
        params.put("limitStart", view.getStartLimit());
        params.put("limitEnd", 20);
        params.put("type", view.getType());
        params.put("tenantId", tenantId);
        params.put("searchName", view.getSearchName());
        params.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialMachineOilData>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    // Results reach the view only when both the response and its body are
                    // non-null; the whole response goes to materialArrived first, then its
                    // function list, which is not null-checked, goes to dataFuction.
                    @Override
                    public void onNext(MaterialMachineOilData materialMachineOilData) {
                        if (materialMachineOilData != null && materialMachineOilData.getBody() != null) {
                            List<MaterialMachineOilData.FunctionBean> dataFunction = materialMachineOilData.getFunction();
                            view.materialArrived(materialMachineOilData);
                            view.dataFuction(dataFunction);

                        }
                    }
                });
        addSubscribe(subscription);
    }
}
