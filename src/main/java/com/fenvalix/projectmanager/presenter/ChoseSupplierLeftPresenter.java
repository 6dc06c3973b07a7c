/*
 * Loads one page of supplier entries for ChoseSupplierLeftFragment. The request is filtered by the
 * view's type and project selection, and scoped to the stored user id and to the tenant and
 * department of the first stored user. The map goes to getSupplierMessage on the io scheduler. On
 * the main thread, a response with a body reaches dataArrived and an error reaches onFailed.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ChoseSupplierLeftFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;
import com.fenvalix.projectmanager.presenter.contract.ChoseSupplierLeftContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoseSupplierLeftPresenter extends ChoseSupplierLeftContract.Presenter{

    @Override
    public void getList() {
        final ChoseSupplierLeftFragment view = (ChoseSupplierLeftFragment) getView();
        // USER_ID defaults to -1 when nothing is saved, and that -1 is still sent as createBy
        // rather than the key being left out.
        int userId = SPTool.getInt( "USER_ID",-1);
        // The user table is queried twice, once per field, and both reads use row 0, so an empty
        // table throws before the map is built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        Map<String, Object> map = new HashMap<>();
        // Because type comes from the view rather than a constant, the same presenter serves
        // whichever category the fragment reports.
        map.put("type",view.getType());
        map.put("functionId",0);
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd","10");
        map.put("tenantId",tenantId);
        map.put("createBy",userId);
        map.put("dimDepart",departId);
        // projectIds is sent only for a non-empty string; a null value throws NullPointerException
        // at this check.
        if (!view.getProjects().equals("")) {
            map.put("projectIds", view.getProjects());
        }
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSupplierMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuppilerMessageListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                    }

                    @Override
                    public void onNext(SuppilerMessageListBean suppilerMessageListBean) {
                        // A null response or body ends the request with no callback to the
                        // fragment.
                        if (suppilerMessageListBean != null && suppilerMessageListBean.getBody()!=null) {
                            view.dataArrived(suppilerMessageListBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
