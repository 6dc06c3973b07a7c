/*
 * Loads and deletes a single supplier record for SupplierMessageDetailsFragment, both keyed by the
 * id the fragment returns from getdanWeiId. danWeiDetails builds a request from that id, the
 * current user, the first stored user's tenant and department, and the local Function row named
 * 供应商信息, then sends it through getSupplierMessageDetails. deleteDanWei sends only id, tenant and
 * token through deleteSupplierMessage. Both run on the io scheduler, deliver on the main thread
 * and clear the loading indicator in every callback. Results go back to the fragment as the
 * details bean with its function list, or as a delete status code.
 */
package com.fenvalix.projectmanager.suppliermessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageDetailsBean;
import com.fenvalix.projectmanager.suppliermessage.SupplierMessageDetailsFragment;
import com.fenvalix.projectmanager.suppliermessage.presenter.contract.SupplierMessageDetailsContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

/**
 * 描述:供应商信息详情
 */
public class SupplierMessageDetailsPresenter extends SupplierMessageDetailsContract.Presenter {

    @Override
    public void danWeiDetails() {
        final SupplierMessageDetailsFragment view = (SupplierMessageDetailsFragment) getView();
        view.showLoading();
        int userId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        int departId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        // When no stored function has this name, unique() yields null and the functionId key is
        // left out of the request rather than sent as null.
        Function  functionId= HongYouApplication.getDaoSession().getFunctionDao()
                .queryBuilder()
                .where(FunctionDao.Properties.FunctionName.eq("供应商信息"))
                .unique();

        Map<String, Object> map = new HashMap<>();
        // The id goes in unchanged here, while deleteDanWei sends it as text.
        map.put("id", view.getdanWeiId());
        if (functionId!=null){
            map.put("functionId", functionId.getId());
        }
        map.put("createBy", userId);
        map.put("dimDepart", departId);
        // Tenant is sent as a decimal string, so 12 becomes "12", while createBy and dimDepart
        // stay integers.
        map.put("tenantId", tenantId + "");
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getSupplierMessageDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuppilerMessageDetailsBean>() {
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
                    public void onNext(SuppilerMessageDetailsBean suppilerMessageDetailsBean) {
                        view.hideLoading();
                        // Responses without a body are dropped without notice; the fragment
                        // receives nothing and only the loading indicator is cleared.
                        if (suppilerMessageDetailsBean != null && suppilerMessageDetailsBean.getBody() != null) {
                            List<SuppilerMessageDetailsBean.FunctionBean> function = suppilerMessageDetailsBean.getFunction();
                            // The function list reaches the fragment first, then the whole bean
                            // goes to dataArrived.
                            view.dataFuction(function);
                            view.dataArrived(suppilerMessageDetailsBean);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteDanWei() {
        final SupplierMessageDetailsFragment view = (SupplierMessageDetailsFragment) getView();
        // The tenant lookup runs before showLoading, so an empty user table throws before the
        // indicator appears.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Id and tenant are both stringified; an id of 7 is sent as "7".
        map.put("id", view.getdanWeiId() + "");
        map.put("tenantId", tenantId + "");
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteSupplierMessage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        // The raw status code is passed to deleteRes, and the fragment decides
                        // from it whether the delete succeeded.
                        if (backData != null) {
                            String  delete = backData.getStatusCode();
                            view.deleteRes(delete);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
