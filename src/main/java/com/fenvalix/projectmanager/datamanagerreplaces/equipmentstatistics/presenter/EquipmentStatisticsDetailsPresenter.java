/*
 * Fetches the detail record for one equipment statistic and a function-permission flag.
 * getWordAmountStatisticsDetails forwards to getDetails, which collects project, build depart,
 * time, start and end zhuanghao, contract code, name and code filters from the view. It adds the
 * first stored user's tenant id and the saved token, then posts the request. getFuctionFlag posts
 * a fixed name with the same tenant and token. Both requests run on the io scheduler, deliver on
 * the main thread and report errors through onFailed.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.fragment.EquipmentStatisticsDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.presenter.contract.EquipmentStatisticsDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EquipmentStatisticsDetailsPresenter extends EquipmentStatisticsDetailsContract.Presenter {



    /**
     * Requires getView() to be an EquipmentStatisticsDetailsFragment and at least one stored user;
     * otherwise the cast or get(0) throws before the request starts.
     */
    private void getDetails() {
        final EquipmentStatisticsDetailsFragment view = (EquipmentStatisticsDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();

        map.put("projectId", view.getProjectId());
        map.put("buildDepartId", view.getBuildDepartId());
        map.put("searchStartTime",view.getOtherTime()) ;
        map.put("searchEndTime",view.getStartTime()) ;
        map.put("startpilenum",view.getStartZhuanghao()) ;
        map.put("endpilenum",view.getEndZhuanghao()) ;
        map.put("contractCode",view.getContractCode()) ;
        map.put("name",view.getSearchName()) ;
        map.put("tenantId", tenantId);
        map.put("code", view.getCode());

        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getEquipmentStatisticsDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EquipmentStatisticsDetailsBean>() {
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
                    public void onNext(EquipmentStatisticsDetailsBean equipmentStatisticsDetailsBean) {
                       // A null bean or body delivers nothing to the view; only the mechanicSigned
                       // part of the body is passed to dataArrived.
                       boolean isResponseHeader = equipmentStatisticsDetailsBean != null;
                        isResponseHeader = isResponseHeader && (equipmentStatisticsDetailsBean.getBody() != null);
                        if (isResponseHeader) {
                           EquipmentStatisticsDetailsBean.BodyBean.MechanicSignedBean details = equipmentStatisticsDetailsBean.getBody().getMechanicSigned();
                           view.dataArrived(details);
                        }


                    }
                });
        addSubscribe(subscription);
    }


    @Override
    public void getWordAmountStatisticsDetails() {
        getDetails();

    }

    @Override
    public void getFuctionFlag() {
        // Needs the same view type and a non-empty user table as getDetails.
        final EquipmentStatisticsDetailsFragment view = (EquipmentStatisticsDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        // The lookup is keyed by this fixed name rather than by any value taken from the view.
        map.put("name","数据记录统计");
        map.put("tenantId",tenantId);
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(map)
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
                            view.dataFuctionFlag(fuctionBean);


                    }
                });
        addSubscribe(subscription);
    }
}
