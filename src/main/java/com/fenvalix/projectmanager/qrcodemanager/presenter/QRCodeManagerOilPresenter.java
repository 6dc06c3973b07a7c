/*
 * Requests one page of oil-type QR-code records from the shared getList endpoint and passes the
 * response to the oil list fragment. Filters come from the fragment, the tenant from the first
 * stored user and the token from shared preferences. The request runs on the IO scheduler and its
 * callbacks run on the main thread, with no loading indicator.
 */
package com.fenvalix.projectmanager.qrcodemanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;
import com.fenvalix.projectmanager.qrcodemanager.QRCodeManagerOilListFragment;
import com.fenvalix.projectmanager.qrcodemanager.presenter.contract.QRCodeManagerOilContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QRCodeManagerOilPresenter extends QRCodeManagerOilContract.Presenter {
    @Override
    public void getOilQrcodeList() {
        final QRCodeManagerOilListFragment view = (QRCodeManagerOilListFragment) getView();

        //获取tenantId
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        Map<String, Object> params = new HashMap<>();
        params.put("limitStart", view.getStartLimit());
        params.put("limitEnd", 9);
        // This type value is the only difference from the material and machine list parameters;
        // the page end is the integer 9.
        params.put("type", "油料");
        params.put("tenantId", tenantId);
        params.put("searchName", view.getSearchName());
        // projectIds is sent only when the project string is non-empty. Putting it after
        // searchName has no effect, because a HashMap keeps no insertion order.
        if (!view.getProjects().equals("")) {
            //如果传项目Id
            params.put("projectIds", view.getProjects());
        }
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
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(MaterialMachineOilData materialMachineOilData) {
                        // The response goes to the fragment unchecked, even if it is null or
                        // reports a failure status.
                        view.getOilQRCodeListResponse(materialMachineOilData);
                    }
                });
        addSubscribe(subscription);
    }
}
