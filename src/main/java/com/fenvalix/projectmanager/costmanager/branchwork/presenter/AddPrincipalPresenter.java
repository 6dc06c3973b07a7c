/*
 * Backs the add-principal screen with two requests that follow one pattern. getList fetches
 * candidates for the current bill and project, and save posts the selected user IDs for the bill.
 * Both read the tenant ID from the first stored user, attach the saved token, run on the io
 * scheduler and report back on the main thread. getList forwards only results whose data is
 * present, while save forwards any non-null result. The two calls are independent, and each
 * registers its own subscription through addSubscribe.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.AddPrincipalFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.AddPrincipalContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddPrincipalListBean;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddPrincipalPresenter extends AddPrincipalContract.Presenter {

    @Override
    public void getList() {
        final AddPrincipalFragment view = (AddPrincipalFragment) getView();
        view.showLoading();
        //查询TenantId
        int mTenantId = HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder().list()
                .get(0).getTenantId();

        Map<String, Object> map = new HashMap<String, Object>();
        // The keys here are bid and pid rather than billId and projectId. tenantId goes in as an
        // int, not as the string the RCJ presenters send.
        map.put("bid", view.getBillId());
        map.put("pid", view.getProjectId());
        map.put("tenantId", mTenantId);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .getAddPrincipalList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddPrincipalListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() on the throwable may return null, and that null is what
                        // onFailed would receive.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(AddPrincipalListBean rcjDetailsBean) {
                        view.hideLoading();
                        // The list is passed on only when getData() is non-null; a response
                        // without data just hides loading.
                        if(rcjDetailsBean != null && rcjDetailsBean.getData() != null){
                            view.getPrincipalList(rcjDetailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void save() {
        final AddPrincipalFragment view = (AddPrincipalFragment) getView();
        view.showLoading();
        //查询TenantId
        int mTenantId = HongYouApplication.getDaoSession()
                .getUserDao().queryBuilder().list()
                .get(0).getTenantId();

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("bid", view.getBillId());
        // uids carries whatever the fragment's partInId() returns as the chosen users. No project
        // ID is sent with the save.
        map.put("uids", view.partInId());
        map.put("tenantId", mTenantId);
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .savePrincipal(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackResultBean>() {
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
                    public void onNext(BackResultBean rcjDetailsBean) {
                        // hideLoading runs here and again in onCompleted. Any non-null result
                        // reaches saveArrived, whatever status it holds.
                        view.hideLoading();
                        if(rcjDetailsBean != null ){
                            view.saveArrived(rcjDetailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
