/*
 * Backs the subcontractor detail screen with two server calls keyed by the id that getdanWeiId
 * returns: danWeiDetails loads the record and deleteDanWei removes it. Both build a parameter map
 * from the view, SPTool preferences and the first local user row, run the Retrofit call on the io
 * scheduler and handle results on the main thread. Results go back to
 * SubcontractorMessageDetailsFragment: the detail bean plus its function list for a load, and the
 * server status code for a delete. Each subscription is handed to addSubscribe on the base
 * presenter.
 */
package com.fenvalix.projectmanager.subcontractor.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageDetailsBean;
import com.fenvalix.projectmanager.subcontractor.SubcontractorMessageDetailsFragment;
import com.fenvalix.projectmanager.subcontractor.presenter.contract.SubcontractorMessageDetailsContract;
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

public class SubcontractorMessageDetailsPresenter extends SubcontractorMessageDetailsContract.Presenter {
    @Override
    public void danWeiDetails() {
        final SubcontractorMessageDetailsFragment view = getView();
        view.showLoading();
        int createby = SPTool.getInt("USER_ID", -1);
        // Tenant and department both read the first local user row, so the user table must hold at
        // least one row or get(0) throws before the request is built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        // Looks up the locally stored Function row by its exact name; unique() yields null when no
        // row matches, and the map building below allows for that.
        Function uniqueFunction = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分包方信息")).unique();

        Map<String,Object> map1=new HashMap<>();
        map1.put("id",view.getdanWeiId());
        // functionId is sent only when that row exists; otherwise the key is left out of the
        // request entirely.
        if (uniqueFunction!=null) {
            map1.put("functionId", uniqueFunction.getId());
        }
        map1.put("createBy",createby);
        map1.put("dimDepart",departId);
        // Here tenantId is sent as a String, while the add, update and list presenters put the int
        // directly.
        map1.put("tenantId",String.valueOf(tenantId));
        map1.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSupplierMessageDetails(map1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuppilerMessageDetailsBean>() {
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
                    public void onNext(SuppilerMessageDetailsBean  suppilerMessageDetailsBean) {
                        view.hideLoading();
                        // Both view callbacks need a non-null bean and body; otherwise the view
                        // only gets hideLoading, and when they do run, dataFuction is called
                        // before dataArrived.
                        if (suppilerMessageDetailsBean!=null&&suppilerMessageDetailsBean.getBody()!=null ) {
                            List<SuppilerMessageDetailsBean.FunctionBean> function=suppilerMessageDetailsBean.getFunction();
                            view.dataFuction(function);
                            view.dataArrived(suppilerMessageDetailsBean);
                        }

                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void deleteDanWei() {

        final SubcontractorMessageDetailsFragment view = getView();
        // The delete request carries only id, tenantId and token, with both ids converted to
        // String; no creator, department or functionId is sent.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();

        Map<String,Object> map1=new HashMap<>();
        map1.put("id",String.valueOf(view.getdanWeiId()));

        map1.put("tenantId",String.valueOf(tenantId));

        map1.put("token", SPTool.getString("token",""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteSupplierMessage(map1)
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
                    public void onNext(BackData  backData) {
                        view.hideLoading();
                        // The status code string is forwarded unchanged to deleteRes; a null
                        // response skips that call.
                        if (backData != null   ) {
                            String delete=backData.getStatusCode();
                            view.deleteRes( delete);
                        }

                    }

                });

        addSubscribe(subscription);

    }
}
