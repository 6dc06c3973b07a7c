/*
 * Drives the revenue contract list screen: it pages through contracts, deletes one, and fetches a
 * module permission flag. Each method reads its inputs from the fragment and adds the saved token.
 * It then runs a shared Retrofit request on the io scheduler, observes on the main thread and
 * registers the Subscription with addSubscribe. The loadingShow field, set through setLoading, can
 * suppress the loader for getList only; delete and getFuctionFlag always show it. getList and
 * getFuctionFlag read the first stored User from the application's DAO session.
 */
package com.fenvalix.projectmanager.income.revenuecontract.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractListBean;
import com.fenvalix.projectmanager.income.revenuecontract.fragment.RecenueContractListFragment;
import com.fenvalix.projectmanager.income.revenuecontract.presenter.contract.RecenueContractListContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class RecenueContractListPresenter extends RecenueContractListContract.Presenter{
    /**
     * Defaults to true, so getList shows the loader unless setLoading(false) was called first.
     */
    private boolean loadingShow = true;

    public void setLoading(boolean loading) {
        this.loadingShow = loading;
    }
    @Override
    public void getList() {
        final RecenueContractListFragment view = (RecenueContractListFragment) getView();
        // Requires at least one stored User. An empty table makes get(0) throw
        // IndexOutOfBoundsException before any request is sent.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        if(loadingShow) {
            view.showLoading();
        }
        Map<String,Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        // limitStart is the view's current offset, while limitEnd is the constant 10.
        map.put("limitStart", view.getStartLimit());
        map.put("limitEnd", 10);
        // searchName is sent only when it is non-empty. TextUtils.isEmpty treats null and ""
        // alike, so both leave the filter out.
        if(!TextUtils.isEmpty(view.getSearchName())){
            map.put("searchName",view.getSearchName());
        }
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getRecenueContractList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecenueContractListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(RecenueContractListBean bean) {
                        // Unlike the detail screen, any non-null bean is shown whatever its status
                        // code.
                        view.hideLoading();
                        if(null!=bean){
                            view.showList(bean);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void delete() {
        final RecenueContractListFragment view = (RecenueContractListFragment) getView();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        // Only the contract id chosen in the view and the token are sent.
        map.put("id", view.getDeleteId());
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .deleteRevenueContract(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        view.hideLoading();
                        // The raw bean goes to deleteSuccess, so checking its status is left to
                        // the view.
                        if (null!=baseBean){
                            view.deleteSuccess(baseBean);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    @Override
    public void getFuctionFlag() {
        final RecenueContractListFragment view = (RecenueContractListFragment) getView();
        view.showLoading();
        // Same precondition as getList: an empty User table throws here before the loader is
        // hidden.
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = list.get(0).getTenantId();
        Map<String,Object> map = new HashMap<>();
        // A fixed module name is paired with the user's tenant id so the server returns this
        // module's permissions.
        map.put("name","施工承包合同管理");
        map.put("tenantId",tenantId);
        map.put("token", SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // There is no null check here, unlike the other two methods, so the view
                        // receives whatever bean was emitted.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(subscription);
    }
}
