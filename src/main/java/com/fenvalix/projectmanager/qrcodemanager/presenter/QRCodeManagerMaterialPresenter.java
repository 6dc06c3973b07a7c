/*
 * Requests one page of material-type QR-code records from the shared getList endpoint and returns
 * the response to the material list fragment. Paging, project and search filters come from the
 * fragment and the token from shared preferences. The call runs on the IO scheduler and reports on
 * the main thread, with no loading indicator.
 */
package com.fenvalix.projectmanager.qrcodemanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.qrcodemanager.QRCodeManagerMaterialListFragment;
import com.fenvalix.projectmanager.qrcodemanager.presenter.contract.QRCodeManagerMaterialContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QRCodeManagerMaterialPresenter extends QRCodeManagerMaterialContract.Presenter {
    @Override
    public void getMaterialQrcodeList() {
        final QRCodeManagerMaterialListFragment view = (QRCodeManagerMaterialListFragment) getView();

        //获取tenantId
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> params = new HashMap<>();
        params.put("limitStart", view.getStartLimit());
        params.put("limitEnd", 9);
        // Only this type value separates the request from the machine and oil list requests; the
        // page end is the integer 9.
        params.put("type", "材料");
        params.put("tenantId", tenantId);
        // projectIds is sent only for a non-empty project string, and getProjects must not return
        // null.
        if (!view.getProjects().equals("")) {
            //如果传项目Id
            params.put("projectIds", view.getProjects());
        }
        params.put("searchName", view.getSearchName());
        params.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getList(params)
                .subscribeOn(Schedulers.io())                //内部切换到子线程
                .observeOn(AndroidSchedulers.mainThread())   //转换到主线程，之后可以操作UI
                .subscribe(new Subscriber<MaterialMachineOilData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    //网络连接失败
                    @Override
                    public void onError(Throwable e) {
                        // Errors pass on only the exception message. onNext below forwards the
                        // response without any null or status check.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MaterialMachineOilData materialMachineOilData) {
                        view.getMaterialQRCodeListResponse(materialMachineOilData);
                    }
                });
        addSubscribe(subscription);
    }
}
