/*
 * Loads the detail of one material statistics entry and the function permission flags for the
 * detail screen. Both methods take the tenant id from the first stored user and read the saved
 * token. Each then builds a parameter map and runs its Retrofit call on the io scheduler. Results
 * go on the main thread to the view, which is cast to StatisticsMaterialDetailFragment. Loading is
 * shown before each request and hidden in whichever terminal callback RxJava invokes.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.fragment.StatisticsMaterialDetailFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticsInfoRes;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class StatisticMaterialDetailPresenter extends StatisticMaterialDetailContract.Presenter {
    @Override
    public void getDetail() {
        StatisticsMaterialDetailFragment view = (StatisticsMaterialDetailFragment) getView();
        // list().get(0) throws IndexOutOfBoundsException if no user row exists.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId =user.getTenantId();
        view.showLoading();
        Map<String ,Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        // Filters are copied from the view when the call is made. The view's bill id is sent under
        // the buildDepartId key.
        map.put("storagetype",view.getStoragetype());
        map.put("projectId",view.getProjectId());
        map.put("buildDepartId",view.getQingDanID());
        map.put("contractCode",view.getContractCode());
        // The start parameter is filled from getOtherTime and the end parameter from getStartTime,
        // so the view must return its two dates in that sense.
        map.put("searchStartTime",view.getOtherTime());
        map.put("searchEndTime",view.getStartTime());
        map.put("name",view.getSearchName());
        map.put("tenantId",tenantId);
        map.put("code",view.getCode());
        // Any level other than 1 leaves the mLevel key out of the map entirely rather than sending
        // a different value.
        if(view.getMLevel()==1){
            map.put("mLevel",1);
        }

        Subscription subscription= HttpRestService.getInstance().getRetrofitService().getMaterialStaticsInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialStatisticsInfoRes>() {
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
            public void onNext(MaterialStatisticsInfoRes cooks) {
                Log.i("TAG", "onNext");
                // Only a status code equal to the string "1" delivers the record. Any other
                // status, or a null response, is dropped, and the only visible effect is the
                // spinner closing.
                if(cooks!=null&&"1".equals(cooks.getStatusCode())){
                    view.datailArrived(cooks.getBody().getMaterialSigned());
                }
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        StatisticsMaterialDetailFragment view = (StatisticsMaterialDetailFragment) getView();
        view.showLoading();
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = user.getTenantId();
        Map<String,Object> map=new HashMap<>();
        // The permission lookup is keyed by a fixed module name plus the tenant, and takes nothing
        // from the view.
        map.put("name", "数据记录统计");
        map.put("tenantId",tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription= HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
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
                // hideLoading runs here and again in onCompleted, so the view's hideLoading must
                // tolerate being called twice.
                view.hideLoading();
                view.dataFuctionFlag(fuctionBean);
            }
        });
        addSubscribe(subscription);
    }
}
