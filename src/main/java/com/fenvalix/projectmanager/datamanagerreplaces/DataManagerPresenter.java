/*
 * Fetches data for DataManagerFragment over Retrofit with RxJava. Each request runs on an IO
 * thread, delivers its result on the main thread, and hands its subscription to the base presenter
 * through addSubscribe. getList passes a flat function list to setList, and getFuctionFlag passes
 * the permission tree for a fixed set of function names to dataFuctionFlag. Both cast the attached
 * view to DataManagerFragment, so this presenter works only with that view.
 */
package com.fenvalix.projectmanager.datamanagerreplaces;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DataManagerBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DataManagerPresenter extends DataManagerContract.Presenter{

    @Override
    public void getList() {
        final DataManagerFragment view = (DataManagerFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // The stored token is sent with the request, or an empty string when none is saved.
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getDataManagementItems(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DataManagerBean>() {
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
                    public void onNext(DataManagerBean cooks) {
                        view.hideLoading();
                        // Responses without a body are dropped, so setList never gets a null body
                        // from this path.
                        if (cooks != null && cooks.getBody() != null) {
                            view.setList(cooks);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final DataManagerFragment view = (DataManagerFragment) getView();
        view.showLoading();
        // Takes the tenant id from the first stored user row; with no stored user, get(0) throws
        // before any request is made.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // Comma-separated list of the nine function names that dataFuctionFlag looks for in the
        // server's response.
        map.put("name","数据记录统计,数据库存统计,成本报表分析(按人材机统计),成本报表分析(按清单项统计),成本报表分析(按项目统计),机车油耗记录统计,施工日志,车牌号记录统计,人工全站仪测量记录");//功能标识
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // Passed on without checks, unlike in getList; dataFuctionFlag's try block
                        // absorbs a missing data list.
                        view.dataFuctionFlag(fuctionBean);

                    }
                });
        addSubscribe(subscription);

    }


}
