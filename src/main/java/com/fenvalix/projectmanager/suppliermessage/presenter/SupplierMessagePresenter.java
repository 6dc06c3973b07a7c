/*
 * Requests a page of supplier records for SupplierMessageFragment through getSupplierMessage and
 * pushes each response that has a body back to it. The request carries type S, the fragment's
 * start offset and search text, a fixed limitEnd of "10", and the user, tenant, department and
 * token from local storage. Unlike the add, update and details presenters, this one never shows or
 * hides a loading indicator; errors only reach view.onFailed. Work runs on the io scheduler and
 * callbacks arrive on the main thread.
 */
package com.fenvalix.projectmanager.suppliermessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;
import com.fenvalix.projectmanager.suppliermessage.SupplierMessageFragment;
import com.fenvalix.projectmanager.suppliermessage.presenter.contract.SupplierMessageContract;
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

/**
 * 描述:供应商信息
 */
public class SupplierMessagePresenter extends SupplierMessageContract.Presenter {

    private boolean loadingShow = true;

    public void setLoading(boolean loadingShow) {
        this.loadingShow = loadingShow;
    }

    @Override
    public void getWorker() {
        final SupplierMessageFragment view = (SupplierMessageFragment) getView();
        if (loadingShow) {
            // no loading indicator is shown for this list
        }
        int userId = SPTool.getInt("USER_ID", -1);
        // Both lookups read the first stored user row and throw if none is saved.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Function functionId = HongYouApplication.getDaoSession().getFunctionDao()
                .queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("供应商信息"))
                .unique();
        Map<String, Object> map = new HashMap<>();
        map.put("type", "S");
        map.put("functionId", 0);
        // With getStartLimit returning 20 and a search text of abc, the map holds limitStart 20,
        // limitEnd "10" and searchName abc.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", "10");
        map.put("tenantId", tenantId);
        map.put("searchName", view.getSearchName());
        map.put("createBy", userId);
        map.put("dimDepart", departId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSupplierMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuppilerMessageListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message reaches the fragment; there is no loading
                        // state to reset on this screen.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(SuppilerMessageListBean suppilerMessageListBean) {
                        // Responses with an empty body are dropped without telling the fragment.
                        if (suppilerMessageListBean != null && suppilerMessageListBean.getBody() != null) {
                            List<SuppilerMessageListBean.FunctionBean> function = suppilerMessageListBean.getFunction();
                            // The whole bean is delivered before the function list, the reverse of
                            // the order on the details screen.
                            view.workerArrived(suppilerMessageListBean);
                            view.dataFuction(function);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
