/*
 * Fetches one page of type-C supplier records for SubcontractorMessageFragment, filtered by the
 * view's search text and starting offset. The request map combines view values, SPTool preferences
 * and the first local user row, is sent on the io scheduler and is answered on the main thread. It
 * never calls showLoading or hideLoading, and on success it hands the list bean to workerArrived
 * before passing the function list to dataFuction.
 */
package com.fenvalix.projectmanager.subcontractor.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;
import com.fenvalix.projectmanager.subcontractor.SubcontractorMessageFragment;
import com.fenvalix.projectmanager.subcontractor.presenter.contract.SubcontractorMessageContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubcontractorMessagePresenter extends SubcontractorMessageContract.Presenter {
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        this.loadingShow = loading;
    }

    @Override
    public void getWorker() {

        final SubcontractorMessageFragment view = getView();
        if (loadingShow) {}

        int createby = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();


        Map<String,Object> map1=new HashMap<>();
        map1.put("type","C");
        // functionId is sent as 0 here, whereas the details presenter sends the id of the
        // looked-up Function row.
        map1.put("functionId", 0);
        // Paging depends on the view: limitStart is whatever getStartLimit returns and limitEnd
        // stays the string 10 on every call, so reaching another page means the view must change
        // its start value before getWorker is called again.
        map1.put("limitStart",view.getStartLimit());
        map1.put("limitEnd","10");
        map1.put("tenantId",tenantId);
        map1.put("searchName",view.getSearchName());
        map1.put("createBy",createby);
        map1.put("dimDepart",departId);
        map1.put("token",SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSupplierMessage(map1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuppilerMessageListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");

                    }

                    @Override
                    public void onNext(SuppilerMessageListBean suppilerMessageListBean) {
                        // A null bean or null body is dropped without notice, so neither
                        // workerArrived nor dataFuction fires.
                        if (suppilerMessageListBean!=null && suppilerMessageListBean.getBody() != null) {
                            List<SuppilerMessageListBean.FunctionBean> function=suppilerMessageListBean.getFunction();
                            view.workerArrived(suppilerMessageListBean);
                            view.dataFuction(function);
                        }

                    }
                });

        addSubscribe(subscription);

    }
}
