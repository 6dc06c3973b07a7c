/*
 * Drives the add and edit screen for a branch-work item through three requests. getUnitList loads
 * the unit list for the branch-work function. sendAddRequest creates an item and sendEditRequest
 * updates one, both from the CustomBean the fragment builds. Each reads the tenant ID from the
 * first stored user, attaches the saved token and hands results to the fragment on the main
 * thread, hiding loading on every outcome. Add and edit share getAddRequestStatus for their
 * result.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkAddFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchWorkAddContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CustomBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class BranchWorkAddPresenter extends BranchWorkAddContract.Presenter {

    @Override
    public void getUnitList() {
        final BranchWorkAddFragment view = (BranchWorkAddFragment) getView();
        view.showLoading();
        //查询TenantId
        int mTenantId = HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder().list()
                .get(0).getTenantId();

        // The Function row is matched by its fixed name. greenDAO's unique() yields null when no
        // row matches, and in that case functionId is left out of the request.
        Function manage = HongYouApplication.getDaoSession()
                .getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分部分项")).unique();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("limitStart", "");
        map.put("limitEnd", "");
        map.put("tenantId", String.valueOf(mTenantId));
        if (manage != null) {
            // getId() returns a Long, and intValue() narrows it to an int for the request.
            map.put("functionId", manage.getId().intValue());
        }

        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getDanWei(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DanweiData>() {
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
                    public void onNext(DanweiData danweiData) {
                        view.hideLoading();
                        // Units are passed on only when the response has a body; otherwise only
                        // loading is hidden.
                        if(danweiData != null && danweiData.getBody() != null){
                            view.setUnitList(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendAddRequest() {
        final BranchWorkAddFragment view = (BranchWorkAddFragment) getView();
        view.showLoading();
        //查询TenantId
        int mTenantId = HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder().list()
                .get(0).getTenantId();
        // A second query reads the same first user row again, this time for its department ID.
        // Both values come from row 0, so at least one user must be stored.
        int mDepartId = HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder().list()
                .get(0).getDepartId();

        Map<String, Object> map = new HashMap<String, Object>();
        // getBean() must return a non-null CustomBean, because every field below is read from it
        // without a check.
        CustomBean bean = view.getBean();
        map.put("parentId", view.getParentId());
        map.put("projectId", view.getProjectId());
        map.put("tenantId", mTenantId);
        // ownerid, createby and updateby all take the stored USER_ID. -101 is the default passed
        // when none is saved.
        map.put("ownerid", SPTool.getInt("USER_ID", -101));
        map.put("dimdepart", mDepartId);
        map.put("code", bean.getCode());
        map.put("name", bean.getName());
        map.put("unit", bean.getUnit());
        map.put("type", bean.getType());
        // The status is fixed to "B" for both add and edit, whatever the bean holds.
        map.put("status", "B");
        map.put("workcontent", bean.getWorkcontent());
        // Keys mix camelCase (planQuantity, planPrice, planTotalPrice) with lower-case predict
        // names while the getters are all lower-case. The map key, not the getter name, decides
        // what is sent.
        map.put("planQuantity", bean.getPlanquantity());
        map.put("planPrice", bean.getPlanprice());
        map.put("planTotalPrice", bean.getPlantotalprice());
        map.put("predictprice", bean.getPredictprice());
        map.put("predicttotal", bean.getPredicttotal());
        map.put("predictquantities", bean.getPredictquantities());
        map.put("predictlaborfee", bean.getPredictlaborfee());
        map.put("predictmaterialfee", bean.getPredictmaterialfee());
        map.put("predictmachinefee", bean.getPredictmachinefee());
        map.put("predictbegindate", bean.getPredictbegindate());
        map.put("predictenddate", bean.getPredictenddate());
        map.put("createby", SPTool.getInt("USER_ID", -101));
        map.put("updateby", SPTool.getInt("USER_ID", -101));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendBranchWorkAddRequest(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure skips onCompleted, so this is the only place loading ends
                        // after an error.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RequestStatusBean danweiData) {
                        view.hideLoading();
                        // Any non-null status bean is forwarded, and getAddRequestStatus decides
                        // what it means.
                        if (danweiData != null) {
                            view.getAddRequestStatus(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void sendEditRequest() {
        final BranchWorkAddFragment view = (BranchWorkAddFragment) getView();
        view.showLoading();
        //查询TenantId
        int mTenantId = HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder().list()
                .get(0).getTenantId();

        // Differs from the add request by sending the item ID and omitting ownerid, dimdepart and
        // createby; only updateby records the user.
        Map<String, Object> map = new HashMap<String, Object>();
        CustomBean bean = view.getBean();
        map.put("id", view.getItemId());
        map.put("parentId", view.getParentId());
        map.put("projectId", view.getProjectId());
        map.put("tenantId", mTenantId);
        map.put("code", bean.getCode());
        map.put("name", bean.getName());
        map.put("unit", bean.getUnit());
        map.put("type", bean.getType());
        map.put("status", "B");
        map.put("workcontent", bean.getWorkcontent());
        map.put("planQuantity", bean.getPlanquantity());
        map.put("planPrice", bean.getPlanprice());
        map.put("planTotalPrice", bean.getPlantotalprice());
        map.put("predictprice", bean.getPredictprice());
        map.put("predicttotal", bean.getPredicttotal());
        map.put("predictquantities", bean.getPredictquantities());
        map.put("predictlaborfee", bean.getPredictlaborfee());
        map.put("predictmaterialfee", bean.getPredictmaterialfee());
        map.put("predictmachinefee", bean.getPredictmachinefee());
        map.put("predictbegindate", bean.getPredictbegindate());
        map.put("predictenddate", bean.getPredictenddate());
        map.put("updateby", SPTool.getInt("USER_ID", -101));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .sendBranchWorkEditRequest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean danweiData) {
                        view.hideLoading();
                        if (danweiData != null) {
                            // Edit results go to the same getAddRequestStatus callback as add
                            // results, so the fragment handles both outcomes through one method.
                            view.getAddRequestStatus(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

}
