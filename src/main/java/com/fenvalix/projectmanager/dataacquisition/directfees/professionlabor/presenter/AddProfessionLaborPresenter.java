/*
 * Builds request parameter maps from the add fragment's getters and from the first locally stored
 * user row. It sends them through the shared Retrofit service and passes the results back to the
 * fragment. Every request subscribes on the io scheduler and observes on the Android main thread,
 * so the callbacks may touch the fragment directly. Each Subscription is handed to addSubscribe.
 * The view is cast to the concrete fragment type, so a view of any other type makes these methods
 * throw ClassCastException.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.AddProfessionLaborFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddProfessionLaborPresenter extends AddProfessionLaborContract.Presenter {
    @Override
    public void addProfessionLabor(int documentType) {
        // Final so the anonymous Subscriber below can call back into this same fragment after the
        // request returns.
        final AddProfessionLaborFragment laborFragment = (AddProfessionLaborFragment) getView();
        laborFragment.showLoading();
        // Reads the whole user table and takes the first row. With no stored user, get(0) throws
        // IndexOutOfBoundsException before any request is made.
        int tenantId = (HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)).getTenantId();
        // The creator id comes from SPTool under USER_ID, with -1 as the fallback argument, not
        // from the user row used for tenantId.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("thinFat", laborFragment.getThinFat());
        map.put("tenantId", tenantId);
        map.put("dimDepart", (HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)).getDepartId());
        map.put("projectId", laborFragment.getProjectId());
        map.put("buildDepartId", laborFragment.getBuildDepartId());
        map.put("name", laborFragment.getName());
        // documentType picks the fields to send. Type 1 sends proAmount, unit,
        // completeBillQuantities, an optional weekPlanId, and the contract and supplier data. Type
        // 2 sends unit, then workDays or proAmount, plus contract and supplier data. Any other
        // value sends only proAmount and unit. All three take the amount from getWorkDays(). For
        // example, documentType 3 sends no contractCode or supplierId at all.
        if (documentType == 1) {
            map.put("proAmount", laborFragment.getWorkDays());
            map.put("unit", laborFragment.getUnit());
            map.put("completeBillQuantities", laborFragment.getQingdan());
            // A week plan id of 0 is never sent; the key is left out of the map instead.
            if (laborFragment.getWeekPlanId() != 0) {
                map.put("weekPlanId", laborFragment.getWeekPlanId());
            }
            map.put("contractCode", laborFragment.getContractCode());
            map.put("supplierId", laborFragment.getSupplierId());
            map.put("supplierName", laborFragment.getSupplierName());
        } else if (documentType == 2) {
            map.put("unit", laborFragment.getUnit());
            // The literal is compared first, so a null from getJLFS() takes the else branch
            // without a NullPointerException. A match sends the amount as workDays; anything else
            // sends it as proAmount.
            if ("工日计费".equals(laborFragment.getJLFS())) {
                map.put("workDays", laborFragment.getWorkDays());
            } else {
                map.put("proAmount", laborFragment.getWorkDays());
            }
            map.put("contractCode", laborFragment.getContractCode());
            map.put("supplierId", laborFragment.getSupplierId());
            map.put("supplierName", laborFragment.getSupplierName());
        } else {
            map.put("proAmount", laborFragment.getWorkDays());
            map.put("unit", laborFragment.getUnit());
        }
        // These keys go out for every type. createAt and updateAt both take getTime(), so a new
        // record starts with equal create and update times.
        map.put("createBy", userId);
        map.put("unitPrice", laborFragment.getUnitPrice());
        // Echoes the method argument, so the server receives the same type that chose the fields
        // above.
        map.put("collectionType", documentType);
        map.put("remark", laborFragment.getRemark());
        map.put("createAt", laborFragment.getTime());
        map.put("updateAt", laborFragment.getTime());
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().AddProfessionLabor(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AddBuilderDiaryActionBean>() {
            @Override
            public void onCompleted() {
                Log.i("TAG", "onCompleted");
                laborFragment.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // e.getMessage() may be null for some exceptions, and it is passed on to onFailed
                // as is.
                laborFragment.onFailed(e.getMessage());
                Log.i("TAG", "onError");
                laborFragment.hideLoading();
            }

            @Override
            public void onNext(AddBuilderDiaryActionBean laborFeesBaseBean) {
                // On success hideLoading runs here and again in onCompleted. A null response is
                // dropped without any callback to the view.
                laborFragment.hideLoading();
                if (laborFeesBaseBean != null) {
                    laborFragment.dataAddNoticeArrived(laborFeesBaseBean);
                }
            }
        });
        addSubscribe(subscribe);
    }

    @Override
    public void getQingDanName(String projectId) {
        // All the work happens in the private helper below.
        doGetQingDanName(projectId);
    }

    @Override
    public void danWei() {
        // Fetches the danWei data for the tenant, with both paging keys sent as empty strings.
        // Unlike the other two requests, it neither shows nor hides the loading indicator.
        final AddProfessionLaborFragment laborFragment = (AddProfessionLaborFragment) getView();
        int tenantId = (HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("limitStart", "");
        map.put("limitEnd", "");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService().getDanWei(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DanweiData>() {
            @Override
            public void onCompleted() {
                Log.i("TAG", "onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                laborFragment.onFailed(e.getMessage());
                Log.i("TAG", "onError");
            }

            @Override
            public void onNext(DanweiData danweiData) {
                // Only a response with a non-null body reaches dataArrived. Anything else is
                // ignored without telling the view.
                if (danweiData != null && danweiData.getBody() != null) {
                    laborFragment.dataArrived(danweiData);
                }
            }
        });
        addSubscribe(subscribe);
    }

    /**
     * 查询请单信息
     *
     * @param projectId 项目ID
     */
    private void doGetQingDanName(String projectId) {
        final AddProfessionLaborFragment laborFragment = (AddProfessionLaborFragment) getView();
        // Tenant and user id both come from the first stored user row, read by two separate
        // queries. Here the user id is not taken from SPTool.
        int tenantId = (HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)).getTenantId();
        int userId = (HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)).getUserId();
        laborFragment.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", projectId);
        // Asks for the first page, with limitStart as the number 0 and limitEnd as the string
        // "10". tenantId is sent as a string here, while addProfessionLabor sends it as an int.
        map.put("searchStartTime", DateCalculator.getCurrentTime());
        map.put("limitStart", 0);
        map.put("limitEnd", "10");
        map.put("uid", userId);
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SelectQingDanNameData>() {
            @Override
            public void onCompleted() {
                Log.i("TAG", "onCompleted");
                laborFragment.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                laborFragment.onFailed(e.getMessage());
                Log.i("TAG", "onError");
                laborFragment.hideLoading();
            }

            @Override
            public void onNext(SelectQingDanNameData selectQingDanNameData) {
                laborFragment.hideLoading();
                Log.i("TAG", "onNext");
                if (selectQingDanNameData != null) {
                    String code = selectQingDanNameData.getStatusCode();
                    String msg = selectQingDanNameData.getMsg();
                    // A statusCode of "1" passes the body's item bill models to
                    // onQingDanListArrived. Any other code shows the server's msg through
                    // onFailed.
                    if ("1".equals(code)) {
                        laborFragment.onQingDanListArrived(selectQingDanNameData.getBody().getItemBillModels());
                    } else {
                        laborFragment.onFailed(msg);
                    }
                }
            }
        });
        addSubscribe(subscription);
    }
}
