/*
 * Backs the branch-work details fragment with four server calls: fetch the item, delete it, and
 * check whether editing or deleting is allowed. Each call builds its map from the fragment's item
 * id, the first stored user's tenant (sent as an int) and the saved token. Each call subscribes on
 * the io scheduler and delivers results on the main thread. Only the fetch and delete calls drive
 * the loading indicator. The two limit checks report only through checkUpdateLimit,
 * checkDeleteLimit or onFailed. getView() is cast to BranchWorkDetailsFragment in every method, so
 * the attached view must be that type.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.costmanager.branchwork.fragment.BranchWorkDetailsFragment;
import com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract.BranchWorkDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BranchWorkDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class BranchWorkDetailsPresenter extends BranchWorkDetailsContract.Presenter {
    /**
     * Fetches one item's details using the id and status the fragment currently holds. The
     * indicator is shown before the tenant lookup, so an empty user table makes get(0) throw and
     * leaves it showing.
     */
    @Override
    public void getDetailsData() {
        BranchWorkDetailsFragment view = (BranchWorkDetailsFragment) getView();
        view.showLoading();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // greenDAO's unique() gives null when no Function row has this name and throws if several
        // do. The null case is handled by the check below.
        Function manage = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分部分项")).unique();
        Map<String, Object> map = new HashMap<>();
        map.put("id", view.getItemId());
        map.put("status", view.getStatus());
        // Without the local function row the request simply omits functionId rather than sending a
        // placeholder.
        if(manage!=null){
            map.put("functionId", manage.getId().intValue());
        }
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getBranchWorkDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BranchWorkDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // onError is terminal and onCompleted will not follow, so the indicator is
                    // hidden here as well as on success.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BranchWorkDetailsBean danweiData) {
                        // Successful streams reach both onNext and onCompleted, so hideLoading
                        // runs twice per success.
                        view.hideLoading();
                        // Beans with a null body are ignored silently. The view keeps whatever it
                        // showed before, and no error is reported.
                        if (danweiData != null && danweiData.getBody() != null) {
                            view.setData(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Deletes the item. The id is placed under the key list instead of id, and the view's status
     * is sent. Here the tenant is looked up before showLoading, so a missing user throws before
     * the indicator appears.
     */
    @Override
    public void deleteItem() {
        BranchWorkDetailsFragment view = (BranchWorkDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object>map=new HashMap<>();
        map.put("list",view.getItemId());
        map.put("status",view.getStatus());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().sendBranchWorkDeleteRequest(map)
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
                            view.checkedDeleteResponse(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }


    /**
     * Checks the server's edit limit for the item with only id, tenant and token. It runs without
     * a loading indicator, so nothing needs hiding on error.
     */
    @Override
    public void checkUpdate() {
        BranchWorkDetailsFragment view = (BranchWorkDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object>map=new HashMap<>();
        map.put("id",view.getItemId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkBranchUpdateLimit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(RequestStatusBean danweiData) {
                        // A null response is dropped, so the view gets no callback for this check.
                        if (danweiData != null) {
                            view.checkUpdateLimit(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Mirrors checkUpdate against checkBranchDeleteLimit. The status bean is passed to
     * checkDeleteLimit when it is non-null.
     */
    @Override
    public void checkDelete() {
        BranchWorkDetailsFragment view = (BranchWorkDetailsFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String,Object>map=new HashMap<>();
        map.put("id",view.getItemId());
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().checkBranchDeleteLimit(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RequestStatusBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(RequestStatusBean danweiData) {
                        if (danweiData != null) {
                            view.checkDeleteLimit(danweiData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
