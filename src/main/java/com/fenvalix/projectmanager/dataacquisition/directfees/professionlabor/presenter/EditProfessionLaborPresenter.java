/*
 * Mirrors the add presenter for updating an existing record and adds a server time request. Each
 * method builds a parameter map from the edit fragment's getters and the first stored user row.
 * The map is sent through the shared Retrofit service on the io scheduler, and results are handled
 * on the main thread. Each Subscription goes to addSubscribe. Every method casts the view to the
 * concrete edit fragment, so a view of any other type throws ClassCastException.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.EditProfessionLaborFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.utils.DateCalculator;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditProfessionLaborPresenter extends EditProfessionLaborContract.Presenter {
    @Override
    public void EditProfessionLabor(int documentType) {
        // Final so the anonymous Subscriber can reach the same fragment when the response arrives.
        final EditProfessionLaborFragment laborFragment = (EditProfessionLaborFragment) getView();
        laborFragment.showLoading();
        // Needs at least one stored user row; with none, get(0) throws IndexOutOfBoundsException
        // and no request is sent.
        int tenantId = (HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)).getTenantId();
        // This id is sent as updateBy, while createBy keeps the creator read from the form, so an
        // edit does not change the recorded creator.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));
        map.put("name", laborFragment.getName());
        map.put("remark", laborFragment.getRemark());
        map.put("tenantId", tenantId);
        map.put("unitPrice", laborFragment.getUnitPrice());
        // createAt resends the record's original creation time, while updateAt takes the form's
        // current time.
        map.put("createAt", laborFragment.getCreatTime());
        map.put("updateAt", laborFragment.getTime());
        map.put("createBy", laborFragment.getCreatId());
        map.put("updateBy", userId);
        map.put("collectionType", documentType);
        map.put("projectId", laborFragment.getProjectId());
        map.put("buildDepartId", laborFragment.getBuildDepartId());
        // Puts tenantId again with the same value; a HashMap keeps one entry per key, so the map
        // still holds a single tenantId.
        map.put("tenantId", tenantId);
        map.put("id", laborFragment.getLaborId());
        // The fields follow the same rule as the add request. Type 1 sends the bill quantity, an
        // optional week plan, and contract and supplier data. Type 2 sends workDays or proAmount
        // by billing mode, plus contract and supplier data. Any other type sends only proAmount
        // and unit. For example, type 2 with a non-matching mode sends proAmount and no workDays.
        if (documentType == 1) {
            map.put("proAmount", laborFragment.getWorkDays());
            map.put("unit", laborFragment.getUnit());
            map.put("completeBillQuantities", laborFragment.getQingdan());
            // A week plan id of 0 leaves the key out of the map entirely.
            if (laborFragment.getWeekPlanId() != 0){
                map.put("weekPlanId", laborFragment.getWeekPlanId());
            }
            map.put("contractCode", laborFragment.getContractCode());
            map.put("supplierId", laborFragment.getSupplierId());
            map.put("supplierName", laborFragment.getSupplierName());
        } else if (documentType == 2) {
            map.put("unit", laborFragment.getUnit());
            // The literal comes first, so a null billing mode goes to proAmount instead of
            // throwing.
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
        // A report form id of 0 is never sent, so such edits carry no reportFormId key.
        if (laborFragment.getReportFormId() != 0){
            map.put("reportFormId", laborFragment.getReportFormId());
        }
        // Runs on the io scheduler and delivers on the main thread, so the callbacks below may
        // update the fragment.
        Subscription subscribe = HttpRestService.getInstance().getRetrofitService()
                .EditProfessionLabor(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddBuilderDiaryActionBean>() {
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
                    public void onNext(AddBuilderDiaryActionBean laborFeesBaseBean) {
                        // On success the indicator is hidden here and again in onCompleted. A null
                        // response gives the view no result callback.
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
        doGetQingDanName(projectId);
    }

    @Override
    public void danWei() {
        // Sends the danWei request with empty-string paging keys. No loading indicator is shown or
        // hidden for this call.
        final EditProfessionLaborFragment laborFragment = (EditProfessionLaborFragment) getView();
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
                // A null response or a null body is dropped without informing the view.
                if (danweiData != null && danweiData.getBody() != null) {
                    laborFragment.dataArrived(danweiData);
                }
            }
        });
        addSubscribe(subscribe);
    }
    //获取服务器时间
    public void doGetServerTimer() {
        // Shows loading and sends only tenantId, as a string, and the token.
        final EditProfessionLaborFragment laborFragment = (EditProfessionLaborFragment) getView();
        int tenantId = (HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)).getTenantId();
        laborFragment.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getServerTime(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ServerTime>() {
            @Override
            public void onCompleted() {
                Log.i("TAG", "onCompleted");
                laborFragment.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // onFailed is called twice per error, first with the exception message and then
                // with a fixed text.
                laborFragment.onFailed(e.getMessage());
                Log.i("TAG", "onError");
                laborFragment.onFailed("网络不通畅，请检查网络");
                laborFragment.hideLoading();
            }

            @Override
            public void onNext(ServerTime serverTime) {
                laborFragment.hideLoading();
                if (serverTime != null) {
                    String code = serverTime.getStatusCode();
                    // Only statusCode "1" forwards the body string to onServerTimeArrived. Other
                    // codes and a null response end silently, unlike the Qingdan request, which
                    // reports msg.
                    if ("1".equals(code)) {
                        laborFragment.onServerTimeArrived(serverTime.getBody());
                    }
                }
            }
        });
        addSubscribe(subscription);

    }

    /**
     * 查询请单信息
     *
     * @param projectId 项目ID
     */
    private void doGetQingDanName(String projectId) {
        final EditProfessionLaborFragment laborFragment = (EditProfessionLaborFragment) getView();
        // Tenant and user id both come from the first stored user row, read by two separate
        // queries.
        int tenantId = (HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)).getTenantId();
        int userId = (HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0)).getUserId();
        laborFragment.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", projectId);
        // Requests the first page, with limitStart as the number 0 and limitEnd as the string
        // "10".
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
                    // Code "1" passes the item bill models to onQingDanListArrived; any other code
                    // shows the server's msg through onFailed.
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
